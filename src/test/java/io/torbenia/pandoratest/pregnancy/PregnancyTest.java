/*
 * Robolectric tests for the pregnancy screens. Each test signs in, places a fragment on the main
 * screen with replaceFragment and steps through it with Screen helpers. Two tests start at
 * CommonPregnancyFragment, which shows CurrentPregnancyFragment; one sends a question to the
 * doctor and the other saves a complication and opens the complications again. The third test
 * places a ChannelFragment directly to check that a blank message cannot be sent.
 */
package io.torbenia.pandoratest.pregnancy;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import io.torbenia.pandoratest.ui.fragment.chat.ChannelFragment;
import io.torbenia.pandoratest.ui.fragment.pregnancy.common.CommonPregnancyFragment;
import stubs.server.Screen;
import stubs.server.StandInApp;

/**
 * The legacy pregnancy module. Nothing in the app opens CommonPregnancyFragment (the menu's
 * pregnancy item opens the online doctor, and Settings.pregnancy/currentPregnancy are read nowhere),
 * so the test hands it to the main screen as the menu hands over its sections, and drives it from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PregnancyTest {

    @Test
    public void currentPregnancyIsShownAndAMessageToTheDoctorIsSent() {
        MainActivity main = (MainActivity) Flows.signIn();
        // The test waits for CurrentPregnancyFragment rather than the fragment it placed, so the
        // check covers the child that CommonPregnancyFragment shows.
        main.replaceFragment(new CommonPregnancyFragment(), false);
        Screen.waitUntil(() -> Screen.fragments(main).contains("CurrentPregnancyFragment"));

        Screen.tap(main.findViewById(R.id.viewAskDoctor));
        Screen.waitUntil(() -> Screen.fragments(main).contains("ChannelFragment"));
        EditText input = main.findViewById(R.id.editTextMessage);
        input.setText("Можно ли мне плавать?");
        Screen.tap(main.findViewById(R.id.viewSend));

        // Sending is taken as done once the field is cleared and the text appears on screen.
        // Either condition alone would not show that the message was both taken and listed.
        Screen.waitUntil(() -> input.length() == 0 && Screen.texts(main).contains("Можно ли мне плавать?"));
    }

    /** A complication saved with its kind is listed when the complications are opened again. */
    @Test
    public void aSavedComplicationIsListedAgain() {
        MainActivity main = (MainActivity) Flows.signIn();
        main.replaceFragment(new CommonPregnancyFragment(), false);
        Screen.waitUntil(() -> Screen.fragments(main).contains("CurrentPregnancyFragment"));
        Screen.tap(main.findViewById(R.id.viewComplications));
        Screen.waitUntil(() -> Screen.fragments(main).contains("ComplicationsFragment"));
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.actionAdd);
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditComplicationFragment"));
        // The date dialog is accepted with the date it offers, so only the kind is chosen
        // explicitly.
        Screen.tap(main.findViewById(R.id.viewDate));
        Screen.clickInDialog(main.getString(R.string.btn_ok));
        Screen.tap(main.findViewById(R.id.layoutKind));
        Screen.clickInDialog("Тошнота");
        Screen.clickInDialog(main.getString(R.string.btn_ok));
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> Screen.fragments(main).contains("ComplicationsFragment"));
        // Going back and reopening the complications makes the list load again, so the name must
        // come from the saved complication, not from the editor just left.
        main.onBackPressed();
        Screen.waitUntil(() -> Screen.fragments(main).contains("CurrentPregnancyFragment"));
        Screen.tap(main.findViewById(R.id.viewComplications));
        Screen.waitForText(main, "Тошнота");
    }

    @Test
    public void aBlankMessageCannotBeSent() {
        MainActivity main = (MainActivity) Flows.signIn();
        // The channel is opened straight from a topic path, without the pregnancy screen in front
        // of it.
        main.replaceFragment(ChannelFragment.newInstance("/user/topic/pregnancy/unread"), false);
        Screen.waitUntil(() -> Screen.fragments(main).contains("ChannelFragment"));

        ((EditText) main.findViewById(R.id.editTextMessage)).setText("   ");

        // The input holds only spaces, and that alone must leave the send button disabled.
        assertFalse(main.findViewById(R.id.viewSend).isEnabled());
    }
}
