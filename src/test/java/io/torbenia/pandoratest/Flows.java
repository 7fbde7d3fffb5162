package io.torbenia.pandoratest;

import android.app.Activity;
import android.content.Intent;

import io.torbenia.pandoratest.ui.activity.SplashActivity;
import stubs.server.Screen;

/** The steps that many job tests begin with, done as a user would. */
public final class Flows {

    public static final String PIN = "12345";
    public static final String TEST_USER_BUTTON = "Войти как тестовый пользователь";

    private Flows() {
    }

    /** Starts the app from the launcher and follows the screens it opens by itself. */
    public static Activity launchApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("io.torbenia.pandoratest", SplashActivity.class.getName());
        return Screen.follow(Screen.launch(SplashActivity.class, launcher));
    }

    /** Opens the main screen's drawer and clicks the menu item with this title, as a user does. */
    public static void openMenu(Activity main, String title) {
        inMenu(main, () -> Screen.click(main, title));
    }

    /** Opens the main screen's drawer and taps this item of it, as a user does. */
    public static void tapInMenu(Activity main, android.view.View item) {
        inMenu(main, () -> Screen.tap(item));
    }

    private static void inMenu(Activity main, Runnable tap) {
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        Screen.idle();
        tap.run();
        // the app closes the drawer with an animation, which the paused looper does not finish
        drawer.closeDrawer(androidx.core.view.GravityCompat.START, false);
        Screen.idle();
    }

    /** Types a PIN on the lock screen's keyboard. */
    public static void enterPin(Activity lock, String pin) {
        for (char digit : pin.toCharArray()) {
            Screen.click(lock, String.valueOf(digit));
        }
    }

    /** Starts the app, signs in as the test user, sets the PIN, and returns the main screen. */
    public static Activity signIn() {
        return signIn(launchApp());
    }

    /** Signs in as the test user from the login screen, sets the PIN, and returns the main screen. */
    public static Activity signIn(Activity login) {
        Screen.waitForText(login, TEST_USER_BUTTON);
        Screen.click(login, TEST_USER_BUTTON);
        Activity lock = Screen.waitForStarted(login);
        enterPin(lock, PIN);
        enterPin(lock, PIN);
        Screen.waitUntil(lock::isFinishing);
        Screen.returnResult(login, lock);
        return Screen.waitForStarted(login);
    }
}
