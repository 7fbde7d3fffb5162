package io.torbenia.pandoratest.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.fragment.Searchable;
import okhttp3.HttpUrl;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ServicesTest {

    /**
     * Returns once the service's details are shown, which the clinic's name signals.
     */
    private static Activity openService() {
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Мои услуги");
        Screen.waitForText(main, "Приём терапевта");
        Screen.click(main, "Приём терапевта");
        Screen.waitForText(main, "Городская поликлиника № 1");
        return main;
    }

    /** Picks the thumb (up or down) in the confirmation dialog and presses OK. */
    private static void answer(Activity main, int thumb) {
        Screen.click(main, "Подтвердить оказание услуги");
        // The dialog is taken as the latest one shown, which assumes the confirm action opened it
        // just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.tap(dialog.findViewById(thumb));
        Screen.tap(dialog.findViewById(R.id.btnOk));
        Screen.idle();
    }

    private static void star(Dialog dialog, int review, int stars) {
        // Star n is child n − 1 of the bar; 4 stars taps child 3.
        Screen.tap(((ViewGroup) dialog.findViewById(review)).getChildAt(stars - 1));
    }

    @Test
    public void aReceivedServiceIsConfirmedAndRated() {
        Activity main = openService();

        answer(main, R.id.btnThumbUp);
        Screen.waitForText(main, "Услуга оказана");
        // The confirmation is read after its success text appears, so the request has been
        // recorded by then.
        HttpUrl confirmation = StandInApp.server.lastRequest("services/confirmation").getRequestUrl();
        assertEquals("s1", confirmation.queryParameter("serviceId"));
        assertEquals("CONFIRMED", confirmation.queryParameter("status"));

        // The review dialog is the newest dialog once the confirmation has succeeded.
        Dialog review = ShadowDialog.getLatestDialog();
        star(review, R.id.reviewSatisfaction, 4);
        star(review, R.id.reviewAvailability, 5);
        Screen.tap(review.findViewById(R.id.btnOk));
        Screen.waitUntil(() -> StandInApp.server.lastRequest("services/review") != null);
        HttpUrl sent = StandInApp.server.lastRequest("services/review").getRequestUrl();
        assertEquals("4", sent.queryParameter("satisfaction"));
        assertEquals("5", sent.queryParameter("availability"));
    }

    @Test
    public void searchKeepsOnlyTheMatchingServices() {
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Мои услуги");
        Screen.waitForText(main, "Приём терапевта");
        // the search field in the toolbar, as the app's search intent fills it
        Searchable list = (Searchable) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Calls the fragment's search directly, as the search intent would, with a term no service
        // matches, so the empty view must show.
        list.search("хирург");
        Screen.waitUntil(() -> main.findViewById(R.id.textViewEmpty).getVisibility() == View.VISIBLE);
        assertFalse(Screen.texts(main).contains("Приём терапевта"));
        // A matching term must bring the service back.
        list.search("терапевт");
        Screen.waitForText(main, "Приём терапевта");
    }

    @Test
    public void theFilterKeepsOnlyTheCheckedSources() {
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Мои услуги");
        Screen.waitForText(main, "Приём терапевта");
        shadowOf(main).clickMenuItem(R.id.actionFilter);
        Screen.waitUntil(() -> Screen.dialogTexts().contains("Скорая помощь"));
        // The checkbox is looked up by id and its label is checked too, so the tap is known to hit
        // the emergency source.
        CheckBox emergency = ShadowDialog.getLatestDialog().findViewById(R.id.checkboxTypeEmergency);
        assertEquals("Скорая помощь", emergency.getText().toString());
        // Checking only the emergency source must leave the list empty.
        Screen.tap(emergency);
        Screen.clickInDialog("ОК");
        Screen.waitForText(main, "Услуг не найдено");
        assertFalse(Screen.texts(main).contains("Приём терапевта"));
    }

    @Test
    public void aDeniedServiceAsksWhyBeforeItIsSent() {
        Activity main = openService();
        answer(main, R.id.btnThumbDown);
        Screen.waitUntil(() -> Screen.fragments(main).contains("ConfirmationFeedbackFragment"));
        // Thumb down opens the feedback screen first, so no confirmation request exists yet.
        assertNull(StandInApp.server.lastRequest("services/confirmation"));
    }

    @Test
    public void aFailedConfirmationCheckIsReportedAndNothingIsSent() {
        Activity main = openService();
        // The permission check fails with 500, and then neither a message nor a request may be
        // missing: the error text must show and no confirmation is sent.
        StandInApp.server.failNext("user/confirmation/checkAllowed", 500);
        answer(main, R.id.btnThumbUp);
        Screen.waitForText(main, "Не удалось проверить возможность подтверждения");
        assertNull(StandInApp.server.lastRequest("services/confirmation"));
    }

    @Test
    public void aServerErrorLeavesTheListWithARetry() {
        Activity main = Flows.signIn();
        // Armed before the menu opens, so the first list load fails and the retry's load succeeds.
        StandInApp.server.failNext("services/list", 500);
        Flows.openMenu(main, "Мои услуги");
        Screen.waitForText(main, "Повторить");
        Screen.click(main, "Повторить");
        Screen.waitForText(main, "Приём терапевта");
    }
}
