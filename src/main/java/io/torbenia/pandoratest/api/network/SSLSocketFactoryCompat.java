/*
 * Wraps the platform's default TLS socket factory so that each socket it returns also has TLS 1.1
 * and TLS 1.2 enabled whenever that socket reports them as supported. The constructor builds the
 * delegate once. Each createSocket overload asks the delegate for a socket and passes it through
 * upgrade before returning it. Cipher-suite queries go straight to the delegate unchanged.
 */
package io.torbenia.pandoratest.api.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The platform's TLS socket factory with TLS 1.1 and 1.2 switched on in every socket it makes,
 * where the platform supports them but leaves them off (old Android versions).
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {

    /**
     * upgrade appends these names, in this order, after the protocols the socket already enables.
     */
    private static final String[] MODERN_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory delegate;

    public SSLSocketFactoryCompat() throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null arguments make the context use the default key managers, trust managers and random
        // source.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    private Socket upgrade(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) socket;
            // Starting from the enabled list keeps every protocol that is already on, in its
            // order, and the set drops duplicates; e.g. enabled {TLSv1, TLSv1.2} with both modern
            // protocols supported becomes {TLSv1, TLSv1.2, TLSv1.1}.
            Set<String> protocols = new LinkedHashSet<>(Arrays.asList(ssl.getEnabledProtocols()));
            Set<String> supported = new LinkedHashSet<>(Arrays.asList(ssl.getSupportedProtocols()));
            for (String protocol : MODERN_PROTOCOLS) {
                // Only supported names are added, because setEnabledProtocols throws
                // IllegalArgumentException for a name the socket does not support.
                if (supported.contains(protocol)) {
                    protocols.add(protocol);
                }
            }
            ssl.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        // Sockets that are not SSLSocket instances come back untouched.
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return upgrade(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return upgrade(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return upgrade(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return upgrade(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return upgrade(delegate.createSocket(address, port, localAddress, localPort));
    }
}
