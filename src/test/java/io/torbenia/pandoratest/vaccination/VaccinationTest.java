/*
 * Drives the vaccination screens end to end against StandInApp's server. Each test signs in
 * through Flows, opens the vaccination calendar from the main screen's button, and then checks
 * both the fragments shown and the requests the server recorded. Screen's wait helpers poll until
 * a text, fragment or condition appears, so every step after a tap waits on them instead of on
 * timing. The expected texts, such as the one upcoming vaccination and the already confirmed
 * measles entry, come from the server's seeded data.
 */
package io.torbenia.pandoratest.vaccination;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import io.torbenia.pandoratest.App;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.SplashActivity;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class VaccinationTest {

    /**
     * Opens the confirmation form for the first calendar event; idle lets the fragment transaction
     * run before the wait checks for the form.
     */
    private static Activity openCalendarConfirmation() {
        Activity main = Flows.signIn();
        Screen.waitForText(main, "Предстоит 1 прививка");
        Screen.tap(main.findViewById(R.id.btnMoreVaccination));
        Screen.waitForText(main, "Дифтерия, столбняк");
        Screen.tap(main.findViewById(R.id.eventConfirmLayout));
        Screen.idle();
        Screen.waitUntil(() -> Screen.allFragments(main).contains("VaccinationConfirmationFragment"));
        return main;
    }

    /**
     * Reads the Save item from the toolbar's menu, whose enabled state the form changes as fields
     * fill.
     */
    private static boolean saveEnabled(Activity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.actionSave).isEnabled();
    }

    @Test
    public void aCalendarVaccinationIsConfirmed() {
        Activity main = openCalendarConfirmation();
        ((EditText) main.findViewById(R.id.editTextMo)).setText("Поликлиника № 1");
        ((EditText) main.findViewById(R.id.editTextVaccine)).setText("АДС-М");

        // clickMenuItem goes through the activity's options-menu handling, as a tap on the toolbar
        // item would.
        shadowOf(main).clickMenuItem(R.id.actionSave);

        Screen.waitUntil(() -> Screen.allFragments(main).contains("VaccinationsCalendarFragment"));
        // The recorded body must carry the typed vaccine name, which shows the form's text reached
        // the request.
        String body = StandInApp.server.lastRequest("confirmation/save/withSurvey").getBody().readUtf8();
        assertTrue(body.contains("АДС-М"));
        // The calendar reloads after the save, so the checkbox is polled until it turns on.
        Screen.waitUntil(() -> ((CheckBox) main.findViewById(R.id.eventConfirmed)).isChecked());
    }

    private static CheckBox confirmedBox(Activity main, String event) {
        // The checkbox is searched in the row that holds the event's text view, found through that
        // view's parent.
        return ((View) Screen.viewWithText(main, event).getParent()).findViewById(R.id.eventConfirmed);
    }

    @Test
    public void aCalendarConfirmationIsDeleted() {
        String event = "Корь, краснуха, паротит";
        Activity main = Flows.signIn();
        Screen.waitForText(main, "Предстоит 1 прививка");
        Screen.tap(main.findViewById(R.id.btnMoreVaccination));
        Screen.waitForText(main, event);
        // The server's data starts with this event already confirmed.
        assertTrue(confirmedBox(main, event).isChecked());

        Screen.tap(((View) Screen.viewWithText(main, event).getParent()));
        Screen.waitUntil(() -> Screen.allFragments(main).contains("VaccinationInfoFragment"));
        shadowOf(main).clickMenuItem(R.id.actionDelete);
        // Deletion waits for a confirm dialog, which is answered with its "ДА" button.
        Screen.clickInDialog("ДА");

        Screen.waitUntil(() -> Screen.allFragments(main).contains("VaccinationsCalendarFragment"));
        Screen.waitUntil(() -> !confirmedBox(main, event).isChecked());
        // The delete request names the event as a query parameter.
        assertTrue(StandInApp.server.lastRequest("confirmation/delete").getPath().contains("eventId=93"));
    }

    @Test
    public void anExpiredSessionReturnsToTheStart() {
        Activity main = Flows.signIn();
        Screen.waitForText(main, "Предстоит 1 прививка");
        // Once sessions end on the server, the next call fails, and the app goes back to
        // SplashActivity and finishes the main activity.
        StandInApp.server.endSessions();

        Screen.tap(main.findViewById(R.id.btnMoreVaccination));

        assertTrue(Screen.waitForStarted(main) instanceof SplashActivity);
        assertTrue(main.isFinishing());
    }

    @Test
    public void saveNeedsTheOrganisationAndTheVaccine() {
        Activity main = openCalendarConfirmation();
        ((EditText) main.findViewById(R.id.editTextMo)).setText("Поликлиника № 1");
        // idle lets the text change reach the menu before its state is read.
        Screen.idle();
        assertFalse(saveEnabled(main));

        ((EditText) main.findViewById(R.id.editTextVaccine)).setText("АДС-М");
        Screen.idle();
        assertTrue(saveEnabled(main));
    }

    @Test
    public void anEpidemicVaccinationIsAddedFromItsTab() {
        Activity main = Flows.signIn();
        Screen.waitForText(main, "Предстоит 1 прививка");
        Screen.tap(main.findViewById(R.id.btnMoreVaccination));
        Screen.waitForText(main, "Эпидемические показания");
        Screen.click(main, "Эпидемические показания");
        Screen.click(main, "Добавить прививку");
        Screen.waitUntil(() -> Screen.allFragments(main).contains("VaccinationConfirmationFragment"));
        // A new epidemic entry starts with Save off, as no infection is chosen yet.
        assertFalse(saveEnabled(main));

        // the list of epidemic vaccinations opens once it has loaded
        Screen.waitUntil(() -> {
            // The tap is repeated on each poll, because a tap before the list has loaded opens no
            // popup.
            Screen.tap(main.findViewById(R.id.textViewTitle));
            return shadowOf(App.getInstance()).getLatestPopupWindow() != null;
        });
        ((EditText) main.findViewById(R.id.editTextMo)).setText("Поликлиника № 1");
        ((EditText) main.findViewById(R.id.editTextVaccine)).setText("Ваксигрип");
        ListView events = (ListView) shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        // Picking the first item, with a null view, chooses the infection, the last field Save
        // needs.
        events.performItemClick(null, 0, 0);
        Screen.idle();
        assertTrue(saveEnabled(main));
        shadowOf(main).clickMenuItem(R.id.actionSave);

        // After the save the epidemic tab shows again, with the new flu entry listed.
        Screen.waitUntil(() -> Screen.allFragments(main).contains("VaccinationsEpidemicFragment"));
        Screen.waitForText(main, "Грипп");
        String body = StandInApp.server.lastRequest("epidemic/save/withSurvey").getBody().readUtf8();
        assertTrue(body.contains("Ваксигрип"));
    }
}
