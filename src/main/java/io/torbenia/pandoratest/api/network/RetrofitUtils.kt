/*
 * Builds the OkHttp client for the REST calls. buildOkHttpClient adds a logging interceptor and
 * 120-second read and connect timeouts. It then hands the same builder to setAuthenticator and
 * setSslSocketFactory, which change it in place. Both must run before build(), because later
 * builder changes do not reach a client that is already built.
 */
package io.torbenia.pandoratest.api.network

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

fun setAuthenticator(builder: OkHttpClient.Builder) {
    // basic auth is only added for the non-production hosts
    if ("https://portal.example" in listOf("https://beta.portal.example", "https://alfa.portal.example", "https://test.portal.example")) {
        builder.authenticator { _, response ->
            val credential = Credentials.basic("SIZL", "PASSWORD_PLACEHOLDER")
            // OkHttp calls this on a 401 reply. If the failed request already carried this exact
            // credential, the lambda returns null and the retries stop; otherwise the request is
            // resent with the header, so at most one authenticated retry happens.
            if (credential == response.request.header(HEADER_AUTHORIZATION)) null else response.request.newBuilder()
                .header(HEADER_AUTHORIZATION, credential)
                .build()
        }
    }
}

fun buildOkHttpClient(): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .addInterceptor(buildLoggingInterceptor())
        .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
    setAuthenticator(builder)
    setSslSocketFactory(builder)
    return builder.build()
}

fun buildLoggingInterceptor(): HttpLoggingInterceptor {
    val logging = HttpLoggingInterceptor()
    // Level NONE lets every request and reply pass through the interceptor without anything being
    // logged.
    logging.level = HttpLoggingInterceptor.Level.NONE

    return logging
}

fun setSslSocketFactory(builder: OkHttpClient.Builder) {
    try {
        val sslSocketFactory = SSLSocketFactoryCompat()
        // Initializing with a null KeyStore loads the platform's default trusted certificates. The
        // compat socket factory is installed only when this yields exactly one X509 trust manager;
        // otherwise the builder is left as it was.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        val trustManagers = factory.trustManagers
        if (trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            val x509TrustManager = trustManagers[0] as X509TrustManager
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager)
        }
    } catch (ex: Exception) {
        // the client keeps its default socket factory
    }
}

const val TIMEOUT_IN_SECONDS: Long = 120
const val HEADER_AUTHORIZATION: String = "Authorization"
