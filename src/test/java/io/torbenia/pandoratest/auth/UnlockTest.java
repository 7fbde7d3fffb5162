/*
 * Robolectric tests of the PIN screen on a later start. laterStart signs in, moves the
 * last-activity time 31 minutes back and relaunches the splash from a launcher intent, and each
 * test works with the lock screen the splash opens. A right PIN logs in again through
 * user/login/byRefreshToken and opens the main screen, while a wrong one is refused in place.
 * Resetting the PIN unregisters the device and clears the session, and a failed refresh-token
 * login leads to the login screen. ConsentTest uses laterStart too.
 */
package io.torbenia.pandoratest.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.SplashActivity;
import io.torbenia.pandoratest.ui.activity.LoginActivity;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** Unlocking with the PIN on a later start (the session has gone idle for more than 30 minutes). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class UnlockTest {

    @Test
    public void laterStartAsksForThePinAndOpensTheMainScreen() {
        Activity splash = laterStart();
        Activity lock = Screen.waitForStarted(splash);

        // The PIN is entered once here because it already exists from sign-in, unlike a first
        // login, which sets it and confirms it.
        Flows.enterPin(lock, Flows.PIN);
        Screen.waitUntil(lock::isFinishing);
        Screen.returnResult(splash, lock);

        assertTrue(Screen.waitForStarted(splash) instanceof MainActivity);
        assertTrue(StandInApp.server.lastRequest("user/login/byRefreshToken") != null);
    }

    @Test
    public void wrongPinIsRefused() {
        Activity lock = Screen.waitForStarted(laterStart());

        // Any PIN other than Flows.PIN must leave the lock screen open and show the error.
        Flows.enterPin(lock, "54321");

        Screen.waitForText(lock, lock.getString(R.string.error_incorrect_pin_code));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void resetPinSignsOutToTheLoginScreen() {
        Activity lock = Screen.waitForStarted(laterStart());

        Screen.click(lock, lock.getString(R.string.btn_forgot_pin_code));
        Screen.clickInDialog(lock.getString(R.string.btn_reset).toUpperCase());

        assertTrue(Screen.waitForStarted(lock) instanceof LoginActivity);
        assertTrue(StandInApp.server.lastRequest("mobile/device/unregister") != null);
        assertFalse(App.getInstance().getDataStorage().getHasSessionId());
        assertFalse(App.getInstance().hasPinCode());
    }

    @Test
    public void refusedRefreshTokenSendsToLogin() {
        Activity splash = laterStart();
        Activity lock = Screen.waitForStarted(splash);
        // The failure is armed after the lock screen is up, so it hits the refresh-token request
        // made after the PIN.
        StandInApp.server.failNext("user/login/byRefreshToken", 500);

        Flows.enterPin(lock, Flows.PIN);
        Screen.waitUntil(lock::isFinishing);
        Screen.returnResult(splash, lock);

        assertTrue(Screen.waitForStarted(splash) instanceof LoginActivity);
    }

    /**
     * Signs in, lets 31 minutes pass, and starts the app from the launcher again; returns the splash
     * that asks for the PIN (it restarts itself for an expired session).
     */
    static Activity laterStart() {
        Flows.signIn();
        // 31 minutes is one past the 30-minute idle limit, so the splash treats the session as
        // expired.
        App.getInstance().getDataStorage().setLastUserActivityTime(System.currentTimeMillis() - 31 * 60_000L);
        // A launcher intent starts the app the way the home screen does.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("io.torbenia.pandoratest", SplashActivity.class.getName());
        // The splash launched here restarts itself for an expired session, so the activity it
        // starts is returned rather than the first one.
        return Screen.waitForStarted(Screen.launch(SplashActivity.class, launcher));
    }
}
