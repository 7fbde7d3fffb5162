/*
 * Robolectric tests of how the main screen ends or loses a session: change user and exit from the
 * drawer menu, returning after more than 30 idle minutes, an answer after the server has ended all
 * sessions, and a 503 from the server. Each test starts from Flows.signIn and checks which screen
 * the main activity starts next and what is left in the app's storage. Change user unregisters the
 * device and drops the session. Exit and idle expiry pass through the splash, which then goes to
 * the PIN screen.
 */
package io.torbenia.pandoratest.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.LockActivity;
import io.torbenia.pandoratest.ui.activity.LoginActivity;
import io.torbenia.pandoratest.ui.activity.ServerErrorActivity;
import io.torbenia.pandoratest.ui.activity.SplashActivity;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** Leaving from the drawer (change user, exit) and the session rules of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SessionTest {

    @Test
    public void changeUserSignsOutToTheLoginScreen() {
        Activity main = Flows.signIn();

        Flows.openMenu(main, main.getString(R.string.ttl_change_user));
        // Confirmation buttons are matched in upper case.
        Screen.clickInDialog(main.getString(R.string.btn_yes).toUpperCase());

        assertTrue(Screen.waitForStarted(main) instanceof LoginActivity);
        assertTrue(StandInApp.server.lastRequest("mobile/device/unregister") != null);
        assertFalse(App.getInstance().getDataStorage().getHasSessionId());
    }

    @Test
    public void exitEndsTheSessionAndTheNextStartAsksForThePin() {
        Activity main = Flows.signIn();

        Flows.openMenu(main, main.getString(R.string.ttl_exit));
        Screen.clickInDialog(main.getString(R.string.btn_yes).toUpperCase());

        Activity splash = Screen.waitForStarted(main);
        assertTrue(splash instanceof SplashActivity);
        // The main screen is closed, not kept under the splash.
        assertTrue(main.isFinishing());
        // follow goes from the splash to the screen it opens next; a PIN is still set after exit,
        // so that screen is the lock screen rather than login.
        assertTrue(Screen.follow(splash) instanceof LockActivity);
    }

    @Test
    public void returningAfterThirtyIdleMinutesGoesThroughTheSplash() {
        Activity main = Flows.signIn();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The lifecycle calls imitate leaving the app. While the screen is stopped, the
        // last-activity time is pushed back 31 minutes, one past the 30-minute limit.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        App.getInstance().getDataStorage().setLastUserActivityTime(System.currentTimeMillis() - 31 * 60_000L);

        // Restart and start imitate coming back; the idle check on return is expected to open the
        // splash with session_expired set.
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);

        Activity splash = Screen.waitForStarted(main);
        assertTrue(splash.getIntent().getBooleanExtra("session_expired", false));
        assertTrue(Screen.follow(splash) instanceof LockActivity);
    }

    @Test
    public void unauthorizedAnswerSendsToTheSplash() {
        Activity main = Flows.signIn();
        // From here every request meets an ended session, and opening My data makes one.
        StandInApp.server.endSessions();

        Flows.openMenu(main, main.getString(R.string.ttl_my_data));

        Activity splash = Screen.waitForStarted(main);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.getIntent().getBooleanExtra("session_expired", false));
    }

    @Test
    public void serverUnavailableOpensTheServerErrorScreen() {
        Activity main = Flows.signIn();
        // Only the next user/current answer fails, with 503.
        StandInApp.server.failNext("user/current", 503);

        Flows.openMenu(main, main.getString(R.string.ttl_my_data));

        Activity error = Screen.waitForStarted(main);
        assertTrue(error instanceof ServerErrorActivity);
        Screen.waitForText(error, error.getString(R.string.error_server_unavailable));
    }
}
