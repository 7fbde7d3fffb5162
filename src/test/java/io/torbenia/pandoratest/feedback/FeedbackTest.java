package io.torbenia.pandoratest.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.fragment.feedback.FeedbackFragment;
import okhttp3.HttpUrl;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FeedbackTest {

    /**
     * Returns only once the fragment is attached and the permission check has been requested, so
     * callers fill a form whose check result has been asked for; the extra idle runs the work
     * still queued after that.
     */
    private static Activity openFeedback() {
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Обратная связь");
        Screen.waitUntil(() -> Screen.fragments(main).contains("FeedbackFragment")
                && StandInApp.server.lastRequest("smoAppeal/checkAllowed") != null);
        Screen.idle();
        return main;
    }

    /**
     * typePosition is the spinner index; in the tests index 2 comes out as type COMPLAINT and
     * index 0 as QUESTION in the sent request.
     */
    private static void fill(Activity main, int typePosition, String text) {
        ((Spinner) main.findViewById(R.id.spinnerType)).setSelection(typePosition);
        ((EditText) main.findViewById(R.id.editTextMessage)).setText(text);
        Screen.idle();
    }

    private static void send(Activity main) {
        // The send button is an options menu item, so it is pressed through the activity shadow
        // rather than tapped as a view.
        shadowOf(main).clickMenuItem(R.id.actionSend);
        Screen.idle();
    }

    @Test
    public void aComplaintIsSentToTheInsurerAndTheScreenCloses() {
        Activity main = openFeedback();
        // With the stub's default check result the phone field stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.editTextPhone).getVisibility());

        fill(main, 2, "Долго ждал приёма");
        send(main);

        // The screen closing marks the send as done, and only then is the smoAppeal/send request
        // read.
        Screen.waitUntil(() -> !Screen.fragments(main).contains("FeedbackFragment"));
        HttpUrl sent = StandInApp.server.lastRequest("smoAppeal/send").getRequestUrl();
        assertEquals("COMPLAINT", sent.queryParameter("type"));
        assertEquals("Долго ждал приёма", sent.queryParameter("text"));
    }

    @Test
    public void whenThePhoneIsRequiredItIsAskedForAndSentOnlyWhenValid() {
        // the server's state is read when the screen opens
        Activity main = Flows.signIn();
        // The check reply now carries result PHONE_REQUIRED, which is what brings up the phone
        // field the next lines wait for.
        StandInApp.server.object("smoAppeal/checkAllowed").addProperty("result", "PHONE_REQUIRED");
        Flows.openMenu(main, "Обратная связь");
        Screen.waitUntil(() -> main.findViewById(R.id.editTextPhone) != null
                && main.findViewById(R.id.editTextPhone).getVisibility() == View.VISIBLE);

        fill(main, 0, "Вопрос о полисе");
        ((EditText) main.findViewById(R.id.editTextPhone)).setText("+7 916 123");
        // The shortened number "+7 916 123" must be held back, so after idling no send request may
        // have reached the server.
        send(main);
        Screen.idle();
        assertNull(StandInApp.server.lastRequest("smoAppeal/send"));

        ((EditText) main.findViewById(R.id.editTextPhone)).setText("+7 916 123-45-67");
        // The complete number is accepted and passed on unchanged as the phone query parameter.
        send(main);
        Screen.waitUntil(() -> StandInApp.server.lastRequest("smoAppeal/send") != null);
        HttpUrl sent = StandInApp.server.lastRequest("smoAppeal/send").getRequestUrl();
        assertEquals("QUESTION", sent.queryParameter("type"));
        assertEquals("+7 916 123-45-67", sent.queryParameter("phone"));
    }

    @Test
    public void withoutAnEmailTheUserIsToldToGiveOne() {
        Activity main = Flows.signIn();
        // With EMAIL_REQUIRED the user gets a dialog asking for an email address instead of a
        // usable form.
        StandInApp.server.object("smoAppeal/checkAllowed").addProperty("result", "EMAIL_REQUIRED");
        Flows.openMenu(main, "Обратная связь");
        Screen.waitUntil(() -> Screen.dialogTexts().contains("Для подтверждения укажите адрес электронной почты"));
    }

    @Test
    public void aFailedCheckIsReported() {
        Activity main = Flows.signIn();
        // A 500 on the check itself is reported in a dialog.
        StandInApp.server.failNext("smoAppeal/checkAllowed", 500);
        Flows.openMenu(main, "Обратная связь");
        Screen.waitUntil(() -> Screen.dialogTexts().contains("Не удалось проверить возможность подтверждения"));
    }

    @Test
    public void aFailedSendIsReported() {
        Activity main = openFeedback();
        fill(main, 2, "Долго ждал приёма");
        // The failure is armed after the screen's check has already succeeded, so only the send
        // request fails.
        StandInApp.server.failNext("smoAppeal/send", 500);
        send(main);
        Screen.waitForText(main, "Внутренняя ошибка приложения");
    }
}
