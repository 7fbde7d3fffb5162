package io.torbenia.pandoratest.womancalendar;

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
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        android.view.Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) System.out.println("MENU " + menu.getItem(i).getTitle() + " " + main.getResources().getResourceEntryName(menu.getItem(i).getItemId()));
        System.out.println("TABS " + Screen.describe(main));
    }
}
