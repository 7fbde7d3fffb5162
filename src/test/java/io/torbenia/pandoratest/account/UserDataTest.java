package io.torbenia.pandoratest.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.R;
import okhttp3.mockwebserver.RecordedRequest;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** Job 5: view my data, confirm it or report a mistake in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class UserDataTest {

    @Test
    public void myDataShowsTheProfileAndAMistakeInThePassportIsReported() {
        Activity main = Account.openMyData();
        assertTrue(Screen.texts(main).contains("45 10 123456"));
        assertTrue(Screen.texts(main).contains("test@127.0.0.1"));

        main.findViewById(R.id.iconMyDataConfirmation).performClick();
        Screen.clickInDialog("ДА");
        Screen.waitUntil(() -> Screen.fragments(main).contains("ConfirmationFeedbackFragment"));
        ((EditText) main.findViewById(R.id.editTextFeedback)).setText("Неверная серия");
        Screen.idle();
        Screen.click(main, "Отправить");

        Screen.waitUntil(() -> Screen.fragments(main).contains("UserDataFragment"));
        RecordedRequest sent = StandInApp.server.lastRequest("user/confirmation/passportData?");
        assertEquals("false", sent.getRequestUrl().queryParameter("confirmed"));
        assertEquals("Неверная серия", sent.getRequestUrl().queryParameter("comment"));
    }
}
