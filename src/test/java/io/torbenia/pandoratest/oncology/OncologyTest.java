package io.torbenia.pandoratest.oncology;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import io.torbenia.pandoratest.ui.fragment.oncology.OncologyFragment;
import stubs.server.Screen;
import stubs.server.StandInApp;

/**
 * Oncology monitoring. Nothing in the app opens OncologyFragment (no menu item, home button
 * or push leads to it, and Settings.onco/currentOnco are read nowhere), so the test hands it to the
 * main screen as the menu hands over its sections, and drives it from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OncologyTest {

    @Test
    public void currentMonitoringIsShownAndAMessageToTheDoctorIsSent() {
        MainActivity main = (MainActivity) Flows.signIn();
        // "C50" showing is the sign that the current monitoring has loaded.
        main.replaceFragment(OncologyFragment.newInstance(), false);
        Screen.waitForText(main, "C50");

        // The ask-doctor view leads to the channel's chat screen.
        Screen.tap(main.findViewById(R.id.viewAskDoctor));
        Screen.waitUntil(() -> Screen.fragments(main).contains("ChannelFragment"));
        EditText input = main.findViewById(R.id.editTextMessage);
        input.setText("Когда следующий приём?");
        Screen.tap(main.findViewById(R.id.viewSend));

        // The input clearing while the message text shows in the list means the message was sent
        // and displayed.
        Screen.waitUntil(() -> input.length() == 0 && Screen.texts(main).contains("Когда следующий приём?"));
    }
    @Test
    public void anEventIsConfirmed() {
        MainActivity main = (MainActivity) Flows.signIn();
        main.replaceFragment(OncologyFragment.newInstance(), false);
        Screen.waitForText(main, "C50");

        Screen.tap(main.findViewById(R.id.viewEvents));
        Screen.waitForText(main, "Приём онколога");
        Screen.click(main, "Приём онколога");
        Screen.waitUntil(() -> Screen.fragments(main).contains("EventFragment"));
        Screen.tap(main.findViewById(R.id.viewConfirmation));
        Screen.idle();
        // Screen.dialog returns the shown DialogFragment, and its Dialog holds the picker.
        Dialog dialog = Screen.dialog(main).getDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2024, 5, 12);
        // DatePicker months count from zero, so month 5 set above is sent as 06; the request must
        // also carry event id 211.
        Screen.tap(dialog.findViewById(R.id.btnOk));

        Screen.waitUntil(() -> StandInApp.server.lastRequest("onco/current/event/confirm") != null);
        assertTrue(StandInApp.server.lastRequest("onco/current/event/confirm").getPath().contains("id=211&date=2024-06-12"));
    }
}
