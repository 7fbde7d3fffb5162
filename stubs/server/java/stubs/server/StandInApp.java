/*
 * Host wiring for the tests and the start command (not part of the app): the app's own Application,
 * started by Robolectric with a fresh stand-in server and the app's server setting pointed at it
 * before the app builds its API objects; the device's keystore is the stand-in StandInKeyStore.
 */
package stubs.server;

import java.io.IOException;
import java.io.UncheckedIOException;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import io.torbenia.pandoratest.App;

public class StandInApp extends App {

    /** The stand-in server of the running app (a new one for every start). */
    public static StandInServer server;

    @Override
    public void onCreate() {
        try {
            if (server != null) {
                server.shutdown();
            }
            server = StandInServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        getDataStorage().setServerUrl(server.url());
        StandInKeyStore.install();
        // Android creates the manifest's content providers before Application.onCreate; Robolectric only on first use
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        super.onCreate();
    }
}
