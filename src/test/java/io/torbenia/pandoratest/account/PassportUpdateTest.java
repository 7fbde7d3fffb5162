/*
 * Tests the passport-correction path reached from the confirmation icon in my data. With
 * passportDataIncorrectVersion set to 4, the test answers yes twice and reaches a request form.
 * There it picks a reason from a dialog and sends, and the request is recorded with reason ERROR.
 * When the correction check answers CONTACTS_MISSED, a not-allowed message appears and the
 * feedback form never opens. reportMistake is the shared first step; each test edits
 * StandInApp.server before calling it.
 */
package io.torbenia.pandoratest.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.R;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** Ask for the passport data to be updated from the data the sign-in service holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PassportUpdateTest {

    @Test
    public void aPassportUpdateIsRequestedWithTheChosenReason() {
        // The setting is changed before sign-in, so the client settings the app loads already hold
        // it.
        StandInApp.server.object("client/settings").addProperty("passportDataIncorrectVersion", 4);
        Activity main = reportMistake();
        Screen.waitUntil(() -> Screen.fragments(main).contains("UpdatePassportFragment"));
        Screen.click(main, "Да");
        // Two confirmations follow: a yes on the screen, then a yes in a dialog.
        Screen.clickInDialog("ДА");
        Screen.waitUntil(() -> Screen.fragments(main).contains("RequestUpdatePassportFragment"));
        // The request form must show the user's phone.
        assertTrue(Screen.texts(main).contains("+79000000001"));

        // Tapping the reason row opens a choice dialog; the chosen reason must then appear on the
        // form before sending.
        Screen.tap(main.findViewById(R.id.layoutReason));
        Screen.clickInDialog("Ошибка в данных");
        Screen.waitForText(main, "Ошибка в данных");
        Screen.click(main, "Отправить");

        Screen.waitUntil(() -> Screen.dialogTexts().contains("Запрос на исправление документов отправлен"));
        // The reason goes out as a query parameter with the value ERROR.
        assertEquals("ERROR", StandInApp.server.lastRequest("correctFromAuth").getRequestUrl().queryParameter("reason"));
    }

    @Test
    public void withoutContactsNoCorrectionIsOffered() {
        // The correction check is edited before sign-in, so the very first check after
        // reportMistake already refuses.
        StandInApp.server.object("user/confirmation/passportData/correctionAllowed").addProperty("code", "CONTACTS_MISSED");
        Activity main = reportMistake();
        Screen.waitUntil(() -> Screen.dialogTexts().contains(main.getString(R.string.msg_documents_correction_not_allowed)));
        // The refusal must stop the flow, so the feedback form is never reached.
        assertFalse(Screen.fragments(main).contains("ConfirmationFeedbackFragment"));
    }

    private static Activity reportMistake() {
        Activity main = Account.openMyData();
        Screen.tap(main.findViewById(R.id.iconMyDataConfirmation));
        Screen.clickInDialog("ДА");
        return main;
    }
}
