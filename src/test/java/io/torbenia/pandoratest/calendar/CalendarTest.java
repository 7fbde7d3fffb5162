package io.torbenia.pandoratest.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import okhttp3.HttpUrl;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CalendarTest {

    private static Activity openCalendar() {
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Мой календарь");
        try { Screen.waitForText(main, "Анализ крови"); } catch (AssertionError e) { System.out.println("DESCRIBE-0 " + Screen.describe(main) + StandInApp.server.lastRequest("calendar/event/list")); }
        return main;
    }

    @Test
    public void aDailyUserEventIsCreatedAndShownInTheCalendar() {
        Activity main = openCalendar();
        System.out.println("DESCRIBE-CAL " + Screen.describe(main));
        main.findViewById(R.id.addEvent).performClick();
        Screen.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.eventUser).performClick();
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditUserEventFragment"));
        System.out.println("DESCRIBE-EDIT " + Screen.describe(main));
        ((EditText) main.findViewById(R.id.eventName)).setText("Зарядка");
        main.findViewById(R.id.viewRepeatMode).performClick();
        Screen.idle();
        Dialog repeat = ShadowDialog.getLatestDialog();
        repeat.findViewById(R.id.textViewDaily).performClick();
        repeat.findViewById(R.id.btnOk).performClick();
        Screen.idle();
        shadowOf(main).clickMenuItem(R.id.actionSave);
        try { Screen.waitUntil(() -> Screen.fragments(main).contains("CalendarFragment")); } catch (AssertionError e) { System.out.println("DESCRIBE-SAVE " + Screen.describe(main) + StandInApp.server.lastRequest("setting/save") + Screen.dialogTexts()); }
        Screen.waitUntil(() -> Screen.fragments(main).contains("CalendarFragment"));
        Screen.waitForText(main, "Зарядка");
        HttpUrl saved = StandInApp.server.lastRequest("calendar/setting/save").getRequestUrl();
        assertEquals("Зарядка", saved.queryParameter("name"));
        assertEquals("DAILY", saved.queryParameter("periodicity"));
    }
}
