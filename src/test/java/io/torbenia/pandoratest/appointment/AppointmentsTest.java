package io.torbenia.pandoratest.appointment;

import static org.junit.Assert.assertNotNull;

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
public class AppointmentsTest {

    static Activity openAppointments() {
        Activity main = Flows.signIn();
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.drawerLayout))
                .openDrawer(androidx.core.view.GravityCompat.START, false);
        main.findViewById(R.id.itemViewDoctorAppointment).performClick();
        Screen.waitForText(main, "Активные записи");
        return main;
    }

    @Test
    public void makeAnAppointmentBySpecialityDoctorDateAndTime() {
        Activity main = openAppointments();
        Screen.click(main, "Записаться");
        Screen.waitForText(main, "Продолжить");
        Screen.click(main, "Продолжить");
        Screen.waitForText(main, "Терапевт");
        System.out.println("STEP1 " + Screen.describe(main));
        Screen.click(main, "Терапевт");
        try { Screen.waitUntil(() -> Screen.fragments(main).contains("DoctorsFragment") && Screen.texts(main).contains("Врачев П. П.")); }
        finally { System.out.println("STEP2 " + Screen.describe(main)); }
        System.out.println("STEP2 " + Screen.describe(main));
        Screen.click(main, "Врачев П. П.");
        Screen.waitUntil(() -> Screen.fragments(main).contains("DateAppointmentFragment"));
        Screen.waitUntil(() -> StandInApp.server.lastRequest("emias/doctor/schedule") != null);
        Screen.idle();
        System.out.println("STEP3 " + Screen.describe(main));
    }
}
