/*
 * Tests my data. The profile's passport, email and birth date must be shown. A mistake reported
 * from the confirmation icon is sent with confirmed=false and the typed comment. For a ward whose
 * check answers PHONE_REQUIRED, send stays disabled until a phone is typed. A server error on
 * sending keeps the form open with an error, and an ended session sends the app back to
 * SplashActivity. sendEnabled reads the send action's enabled state from the toolbar menu.
 */
package io.torbenia.pandoratest.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.R;
import okhttp3.mockwebserver.RecordedRequest;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** View my data, confirm it or report a mistake in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class UserDataTest {

    @Test
    public void myDataShowsTheProfileAndAMistakeInThePassportIsReported() {
        Activity main = Account.openMyData();
        assertTrue(Screen.texts(main).contains("45 10 123456"));
        assertTrue(Screen.texts(main).contains("test@127.0.0.1"));
        assertTrue(Screen.texts(main).contains("17 мая 1990"));

        Screen.tap(main.findViewById(R.id.iconMyDataConfirmation));
        Screen.clickInDialog("ДА");
        Screen.waitUntil(() -> Screen.fragments(main).contains("ConfirmationFeedbackFragment"));
        // With the remark still empty, the send action is disabled.
        assertFalse(sendEnabled(main));
        ((EditText) main.findViewById(R.id.editTextFeedback)).setText("Неверная серия");
        Screen.idle();
        Screen.click(main, "Отправить");

        Screen.waitUntil(() -> Screen.fragments(main).contains("UserDataFragment"));
        // The key includes the '?' that starts a query string, so it names passportData itself
        // followed by parameters, not a longer path under it.
        RecordedRequest sent = StandInApp.server.lastRequest("user/confirmation/passportData?");
        // queryParameter returns decoded values, so the Cyrillic comment compares as typed.
        assertEquals("false", sent.getRequestUrl().queryParameter("confirmed"));
        assertEquals("Неверная серия", sent.getRequestUrl().queryParameter("comment"));
    }

    @Test
    public void aWardsMistakeNeedsAPhoneWhenTheServerAsksForOne() {
        // Both answers are edited before sign-in: the current user becomes a ward, and the
        // confirmation check demands a phone.
        StandInApp.server.object("user/current").addProperty("ward", true);
        StandInApp.server.object("user/confirmation/checkAllowed").addProperty("result", "PHONE_REQUIRED");
        Activity main = Account.openMyData();
        // For a ward, the report starts from the identity document item's icon rather than from
        // iconMyDataConfirmation.
        Screen.tap(main.findViewById(R.id.itemIdentityDocument).findViewById(R.id.viewIcon));
        Screen.clickInDialog("ДА");
        Screen.waitUntil(() -> Screen.fragments(main).contains("ConfirmationFeedbackFragment"));

        ((EditText) main.findViewById(R.id.editTextFeedback)).setText("Неверный номер");
        Screen.idle();
        // A remark alone is not enough here; send turns on only once the phone field is filled as
        // well.
        assertFalse(sendEnabled(main));
        ((EditText) main.findViewById(R.id.editTextPhone)).setText("9001112233");
        Screen.idle();
        Screen.click(main, "Отправить");

        Screen.waitUntil(() -> StandInApp.server.lastRequest("user/confirmation/passportData?") != null);
        // The phone is sent as typed, ten digits with no prefix.
        assertEquals("9001112233", StandInApp.server.lastRequest("user/confirmation/passportData?").getRequestUrl().queryParameter("phone"));
    }

    @Test
    public void aRemarkTheServerRejectsKeepsTheFormOpenWithAnError() {
        Activity main = Account.openMyData();
        Screen.tap(main.findViewById(R.id.iconMyDataConfirmation));
        Screen.clickInDialog("ДА");
        Screen.waitUntil(() -> Screen.fragments(main).contains("ConfirmationFeedbackFragment"));
        // The 500 is queued only after the form is open, ahead of the send, so it is the send that
        // meets it.
        StandInApp.server.failNext("user/confirmation/passportData?", 500);
        ((EditText) main.findViewById(R.id.editTextFeedback)).setText("Неверная серия");
        Screen.idle();
        Screen.click(main, "Отправить");

        // The expected error text is read from the app's resources, so the check follows the shown
        // language.
        Screen.waitForText(main, main.getString(R.string.error_send_information));
        assertTrue(Screen.fragments(main).contains("ConfirmationFeedbackFragment"));
    }

    @Test
    public void anEndedSessionSendsTheUserBackToTheStartWhenMyDataLoads() {
        Activity main = io.torbenia.pandoratest.Flows.signIn();
        // Sessions end after sign-in, so the requests made when my data opens are the first to
        // meet the ended session.
        StandInApp.server.endSessions();
        io.torbenia.pandoratest.Flows.openMenu(main, "Мои данные");

        // The test waits until an activity start is pending, then takes it and checks its class
        // name.
        Screen.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("io.torbenia.pandoratest.ui.activity.SplashActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Besides starting SplashActivity, the main activity must be finishing.
        assertTrue(main.isFinishing());
    }

    private static boolean sendEnabled(Activity main) {
        // findItem returns null when the toolbar menu lacks actionSend, and isEnabled would then
        // throw a NullPointerException.
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionSend).isEnabled();
    }
}
