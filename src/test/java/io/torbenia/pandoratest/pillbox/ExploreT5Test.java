package io.torbenia.pandoratest.pillbox;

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
public class ExploreT5Test {
    @Test
    public void explore() throws Exception {
        Activity main = Flows.signIn();
        int[] ids = {R.id.itemViewPillbox, R.id.itemViewWomanCalendar, R.id.itemViewDoctorAppointment, R.id.itemViewMyAppeals};
        for (int id : ids) {
            try {
            main.findViewById(id).performClick();
            for (int i = 0; i < 40; i++) { Screen.idle(); Thread.sleep(50); }
            } catch (Throwable t) { t.printStackTrace(System.out); }
            System.out.println("EXPLORE " + Screen.describe(main));
        }
    }
}
