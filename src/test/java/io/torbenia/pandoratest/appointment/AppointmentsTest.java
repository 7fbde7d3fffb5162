/*
 * Tests doctor appointments reached from the drawer. The tests book by speciality, doctor,
 * calendar day and time, and shift an existing appointment. They then turn its reminder on and
 * leave at once, open referrals and prescriptions (also after the prescription counter's request
 * failed), and retry a failed list load. openAppointments is the shared entry point. tapDay taps a
 * date cell on MonthView by reading its private fields through reflection, and find searches the
 * view tree for the calendar.
 */
package io.torbenia.pandoratest.appointment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.MonthView;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AppointmentsTest {

    static Activity openAppointments() {
        Activity main = Flows.signIn();
        Flows.tapInMenu(main, main.findViewById(R.id.itemViewDoctorAppointment));
        Screen.waitForText(main, "Активные записи");
        return main;
    }

    /** Taps the day (yyyyMMdd) on the month calendar that shows it. */
    static void tapDay(Activity main, int day) {
        // find starts at the window's decor view, so the first MonthView met depth-first is the
        // one tapped. A window without a MonthView leaves month null, and the next line throws a
        // NullPointerException.
        MonthView month = find(main.getWindow().getDecorView(), MonthView.class);
        try {
            // The view is drawn once onto an offscreen ARGB bitmap before its fields are read.
            // Math.max keeps both sizes at least 1 because Bitmap.createBitmap rejects zero sizes,
            // such as those of a view not yet laid out.
            month.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                    Math.max(1, month.getWidth()), Math.max(1, month.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
            Object[] days = (Object[]) field(month, "mDays");
            // The loop stops at the first cell whose date equals the wanted yyyyMMdd int. A day
            // not in mDays runs the index past the end and throws ArrayIndexOutOfBoundsException,
            // which the catch below does not wrap.
            int index = 0;
            while ((int) field(days[index], "date") != day) index++;
            // Cells run in rows of seven, so the index gives column index % 7 and row index / 7,
            // and the tap lands on the cell's centre. For example, index 9 is column 2, row 1, so
            // x is 2.5 × mDayWidth and y is mSizeHeader + 1.5 × mDayHeight.
            float x = (index % 7 + 0.5f) * (float) field(month, "mDayWidth");
            float y = (float) field(month, "mSizeHeader") + (index / 7 + 0.5f) * (float) field(month, "mDayHeight");
            Screen.touch(month, x, y);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a renamed field, become an AssertionError that fails
            // the test, since tapDay declares no checked exception.
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, not its superclasses;
        // setAccessible lets private fields be read.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Depth-first pre-order search: the root is checked first, then each child subtree from the
     * first child on. It returns the first instance of the type, or null when there is none.
     */
    static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void makeAnAppointmentBySpecialityDoctorDateAndTime() {
        Activity main = openAppointments();
        Screen.click(main, "Записаться");
        Screen.waitForText(main, "Продолжить");
        Screen.click(main, "Продолжить");
        Screen.waitForText(main, "Терапевт");
        Screen.click(main, "Терапевт");
        Screen.waitForText(main, "Врачев Пётр Петрович");
        Screen.click(main, "Врачев Пётр Петрович");
        Screen.waitUntil(() -> Screen.fragments(main).contains("DateAppointmentFragment"));
        // The day is tapped only after the doctor's schedule has been requested and the month name
        // is shown.
        Screen.waitUntil(() -> StandInApp.server.lastRequest("emias/doctor/schedule") != null);
        Screen.waitForText(main, "Январь");
        // 20300110 is 10 January 2030 in the yyyyMMdd form tapDay expects.
        tapDay(main, 20300110);
        Screen.waitUntil(() -> Screen.fragments(main).contains("TimeAppointmentFragment"));
        Screen.click(main, "09:00");
        Screen.waitUntil(() -> Screen.fragments(main).contains("CreateAppointmentFragment"));
        Screen.click(main, "Записаться");
        Screen.waitUntil(() -> StandInApp.server.lastRequest("emias/appointment/create") != null);
        Screen.waitForText(main, "Вы записаны");
        // The create request's path must carry the doctor ids, the date and the URL-encoded start
        // time, in which %20 is the space and %3A the colon.
        assertTrue(StandInApp.server.lastRequest("emias/appointment/create").getPath()
                .contains("doctorId=81&doctorComplexId=82&date=2030-01-10&startTime=2030-01-10%2009%3A00%3A00"));
        Screen.click(main, "Закрыть");
        Screen.waitForText(main, "Активные записи");
        // The list text is checked as one string, so the day and time only need to appear
        // somewhere in it.
        assertTrue(Screen.texts(main).toString().contains("10 января 09:00"));
        assertFalse(Screen.texts(main).contains("Прошедшие записи"));
    }

    /**
     * Shifting an appointment from its details screen lists it at the new time, and its details show the new time;
     * turning its reminder on and leaving at once scrolls no screen that is gone. Nothing throws on the way.
     */
    @Test
    public void aShiftedAppointmentIsListedAtItsNewTime() {
        // failOnUncaught wraps the whole flow, so anything thrown along the way fails the test,
        // not only a failed assertion.
        Screen.failOnUncaught(() -> {
            Activity main = openAppointments();
            Screen.tap(main.findViewById(R.id.itemLayout));
            Screen.waitUntil(() -> Screen.fragments(main).contains("DoctorAppointmentDetailsFragment"));
            shadowOf(main).clickMenuItem(R.id.actionTransfer);
            Screen.waitUntil(() -> Screen.fragments(main).contains("DateAppointmentFragment"));
            Screen.waitForText(main, "Январь");
            tapDay(main, 20300110);
            Screen.click(main, "09:00");
            Screen.waitUntil(() -> Screen.fragments(main).contains("CreateAppointmentFragment"));
            Screen.click(main, "Перенести");
            Screen.waitUntil(() -> StandInApp.server.lastRequest("emias/appointment/shift") != null);
            Screen.click(main, "Закрыть");
            Screen.waitForText(main, "Активные записи");
            assertTrue(Screen.texts(main).toString().contains("10 января 09:00"));
            // After the shift, the old day no longer appears in the list.
            assertFalse(Screen.texts(main).toString().contains("15 января"));

            Screen.tap(main.findViewById(R.id.itemLayout));
            Screen.waitUntil(() -> Screen.fragments(main).contains("DoctorAppointmentDetailsFragment"));
            assertTrue(Screen.texts(main).toString(), Screen.texts(main).toString().contains("10 января 09:00"));
            // the reminder switch turned on by a finger (a pressed switch scrolls down 300 ms later), and Back at once
            android.view.View reminder = main.findViewById(R.id.reminderSwitch);
            // The switch is pressed by a touch at (10, 10) rather than set in code, so the same
            // path as a finger runs.
            Screen.touch(reminder, 10, 10);
            // The switch must be on at once, before Back is pressed.
            assertTrue(((android.widget.Checkable) reminder).isChecked());
            main.onBackPressed();
            // 500 ms of looper time covers the switch's delayed scroll, so that callback runs
            // after the details screen has been left.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Screen.waitUntil(() -> Screen.fragments(main).contains("DoctorAppointmentsFragment"));
        });
    }

    @Test
    public void openTheReferrals() {
        Activity main = openAppointments();
        Screen.tap(main.findViewById(R.id.referrals_block));
        Screen.waitForText(main, "Анализ крови");
    }

    @Test
    public void openThePrescriptions() {
        Activity main = openAppointments();
        // The counter must be visible before the block is tapped, so its load has finished.
        Screen.waitUntil(() -> main.findViewById(R.id.recipesCount).getVisibility() == android.view.View.VISIBLE);
        Screen.tap(main.findViewById(R.id.recipes_block));
        Screen.waitForText(main, "Аспирин");
        Screen.click(main, "Аспирин");
        Screen.waitForText(main, "Аптека № 1");
    }

    @Test
    public void prescriptionsLoadOnTheirScreenWhenTheCounterFailed() {
        // The first prescription request fails, so the counter's load gets the 500 while the
        // prescriptions screen's own load can succeed.
        StandInApp.server.failNext("emias/prescription", 500);
        Activity main = openAppointments();
        // Waiting for the failed request ensures the counter has tried before the block is tapped.
        Screen.waitUntil(() -> StandInApp.server.lastRequest("emias/prescription") != null);
        Screen.tap(main.findViewById(R.id.recipes_block));
        Screen.waitForText(main, "Аспирин");
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.drawerLayout)).closeDrawer(androidx.core.view.GravityCompat.START, false);
        // The drawer is closed first, then Back returns to the appointments list.
        main.onBackPressed();
        Screen.waitUntil(() -> Screen.fragments(main).contains("DoctorAppointmentsFragment"));
        // Back on the list, the counter must be visible even though its first load failed.
        assertTrue(main.findViewById(R.id.recipesCount).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aServerErrorOnTheListOffersARetry() {
        // The first list load fails; the retry's request then reaches StandInApp.server and the
        // list appears.
        StandInApp.server.failNext("emias/appointment/list", 500);
        Activity main = Flows.signIn();
        Flows.tapInMenu(main, main.findViewById(R.id.itemViewDoctorAppointment));
        Screen.waitForText(main, "Повторить");
        Screen.click(main, "Повторить");
        Screen.waitForText(main, "Активные записи");
    }
}
