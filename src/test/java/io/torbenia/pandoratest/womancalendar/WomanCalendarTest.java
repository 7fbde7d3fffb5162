package io.torbenia.pandoratest.womancalendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WomanCalendarTest {

    static Activity openWomanCalendar() {
        Activity main = Flows.signIn();
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.drawerLayout))
                .openDrawer(androidx.core.view.GravityCompat.START, false);
        main.findViewById(R.id.itemViewWomanCalendar).performClick();
        Screen.waitForText(main, "Средняя длительность цикла");
        return main;
    }

    @Test
    public void addAnEventAndSeeTheCycles() {
        Activity main = openWomanCalendar();
        main.findViewById(R.id.imageViewAddEvent).performClick();
        try { Screen.clickInDialog("Овуляция"); } finally { System.out.println("TYPES " + Screen.dialogTexts()); }
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditEventFragment"));
        System.out.println("EDIT " + Screen.describe(main));
        Object daysBefore = StandInApp.server.lastRequest("womanCalendar/day/list");
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> StandInApp.server.lastRequest("womanCalendar/day/list") != daysBefore);
        Screen.waitUntil(() -> !Screen.fragments(main).contains("EditEventFragment"));
        System.out.println("DAYS " + io.torbenia.pandoratest.App.getInstance().getWomanCalendarManager().getDays(new java.util.Date(0), new java.util.Date()).blockingGet());
        Screen.click(main, "15");
        try { Screen.waitForText(main, "Овуляция"); } finally { System.out.println("SAVED " + Screen.describe(main)); }

        main.findViewById(R.id.itemViewCycleDuration).findViewById(R.id.viewIcon).performClick();
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditCycleDurationFragment"));
        ((android.widget.EditText) main.findViewById(R.id.editTextDays)).setText("30");
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> StandInApp.server.lastRequest("womanCalendar/setCycleDuration") != null);
        Screen.idle();
        System.out.println("DURATION " + StandInApp.server.lastRequest("womanCalendar/setCycleDuration").getBody().readUtf8() + Screen.describe(main));

        Screen.click(main, "Статистика");
        Screen.waitUntil(() -> Screen.fragments(main).contains("StatisticsFragment"));
        Screen.idle();
        System.out.println("STATS " + Screen.describe(main));
    }

    @Test
    public void cycleDurationSavesOnlyAChangedPositiveValue() {
        Activity main = openWomanCalendar();
        main.findViewById(R.id.itemViewCycleDuration).findViewById(R.id.viewIcon).performClick();
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditCycleDurationFragment"));
        android.widget.EditText days = main.findViewById(R.id.editTextDays);
        days.setText("28");
        assertFalse(saveEnabled(main));
        days.setText("0");
        assertFalse(saveEnabled(main));
        days.setText("30");
        assertTrue(saveEnabled(main));
    }

    private static boolean saveEnabled(Activity main) {
        Screen.idle();
        return ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.actionSave).isEnabled();
    }
}
