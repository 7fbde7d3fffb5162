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
        resetManagers();
        resetFileProviderRoots();
        StandInKeyStore.install();
        // Android's runtime always has a default handler for uncaught exceptions, which Crashlytics passes them on to
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        // Android creates the manifest's content providers before Application.onCreate; Robolectric only on first use
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        super.onCreate();
    }

    /** FileProvider keeps the roots of the first start's folders in a static cache; each test has new folders. */
    private static void resetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ManagersLayer's lazy managers as they were before first use, by field. */
    private static final java.util.Map<java.lang.reflect.Field, Object> initializers = new java.util.HashMap<>();

    /**
     * The app builds ManagersLayer's managers once per process, with the storage and server of that start;
     * Robolectric keeps statics between tests, but every test is a new start: the managers are built anew.
     */
    private static void resetManagers() {
        try {
            Class<?> lazy = Class.forName("kotlin.SynchronizedLazyImpl");
            java.lang.reflect.Field initializer = lazy.getDeclaredField("initializer");
            java.lang.reflect.Field value = lazy.getDeclaredField("_value");
            initializer.setAccessible(true);
            value.setAccessible(true);
            Object none = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null);
            for (java.lang.reflect.Field f : io.torbenia.pandoratest.manager.ManagersLayer.class.getDeclaredFields()) {
                if (!kotlin.Lazy.class.isAssignableFrom(f.getType())) continue;
                f.setAccessible(true);
                Object delegate = f.get(null);
                initializers.putIfAbsent(f, initializer.get(delegate));
                initializer.set(delegate, initializers.get(f));
                value.set(delegate, none);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
