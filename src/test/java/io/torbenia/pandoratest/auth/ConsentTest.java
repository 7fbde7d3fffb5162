package io.torbenia.pandoratest.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.LicenseActivity;
import io.torbenia.pandoratest.ui.activity.LoginActivity;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** Consent to personal-data processing, asked when the profile has not given it (confirmations.personalData). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ConsentTest {

    @Test
    public void profileWithoutConsentSeesTheLicenseAndAcceptingOpensMain() {
        // Consent is withdrawn before launch, so the profile fetched during sign-in already lacks
        // it.
        withdrawConsent();
        Activity login = Flows.launchApp();
        Activity license = Flows.signIn(login);
        assertTrue(license instanceof LicenseActivity);
        Screen.waitForText(license, "ФИО: Тестова Анна Ивановна");

        Screen.click(license, license.getString(R.string.btn_accept));
        Screen.waitUntil(license::isFinishing);
        // The license screen was started for a result, and handing that result back to login is
        // what lets login go on to the main screen.
        Screen.returnResult(login, license);

        assertTrue(Screen.waitForStarted(login) instanceof MainActivity);
        // The answer is checked in the query string of the last personalDataAccess request, where
        // confirmed carries it as text.
        assertEquals("true", StandInApp.server.lastRequest("personalDataAccess").getRequestUrl().queryParameter("confirmed"));
    }

    @Test
    public void rejectingAtLoginClearsTheSession() {
        withdrawConsent();
        Activity login = Flows.launchApp();
        Activity license = Flows.signIn(login);

        Screen.click(license, license.getString(R.string.btn_reject));
        Screen.waitUntil(license::isFinishing);
        Screen.returnResult(login, license);

        assertFalse(App.getInstance().getDataStorage().getHasSessionId());
        assertFalse(App.getInstance().hasPinCode());
        // The login screen stays open so the user can sign in again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void consentWithdrawnSinceTheLastStartIsAskedAfterThePinAndRejectingGoesToLogin() {
        Activity splash = UnlockTest.laterStart();
        // Withdrawal comes after the sign-in inside laterStart, so the first session had consent
        // and only this later start finds it missing.
        withdrawConsent();
        Activity lock = Screen.waitForStarted(splash);
        Flows.enterPin(lock, Flows.PIN);
        Screen.waitUntil(lock::isFinishing);
        Screen.returnResult(splash, lock);
        Activity license = Screen.waitForStarted(splash);
        assertTrue(license instanceof LicenseActivity);

        Screen.click(license, license.getString(R.string.btn_reject));
        Screen.waitUntil(license::isFinishing);
        Screen.returnResult(splash, license);

        assertTrue(Screen.waitForStarted(splash) instanceof LoginActivity);
    }

    private static void withdrawConsent() {
        StandInApp.server.object("user/current").getAsJsonObject("confirmations").addProperty("personalData", false);
    }
}
