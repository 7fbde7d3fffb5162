package io.torbenia.pandoratest.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import okhttp3.HttpUrl;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w411dp-h1600dp")
public class CalendarTest {

    private static Activity openCalendar() {
        // Today's date at a fixed 10:00 keeps the event on the current day, whatever day the test
        // runs.
        StandInApp.server.collection("calendar/event").get(0).getAsJsonObject()
                .addProperty("startDate", new java.text.SimpleDateFormat("yyyy-MM-dd 10:00:00").format(new java.util.Date()));
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Мой календарь");
        Screen.waitForText(main, "Анализ крови");
        return main;
    }

    /** Opens the editor of a new user event from the calendar's add button and names the event. */
    private static void newUserEvent(Activity main, String name) {
        Screen.tap(main.findViewById(R.id.addEvent));
        Screen.idle();
        // The add button opens a choice, and the user-event entry leads to the editor fragment.
        Screen.clickInDialog("Своё событие");
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditUserEventFragment"));
        ((EditText) main.findViewById(R.id.eventName)).setText(name);
    }

    @Test
    public void aDailyUserEventIsCreatedAndShownInTheCalendar() {
        Activity main = openCalendar();
        newUserEvent(main, "Зарядка");
        Screen.tap(main.findViewById(R.id.viewRepeatMode));
        Screen.idle();
        Screen.clickInDialog("Ежедневно");
        Screen.clickInDialog("ОК");
        EditText count = main.findViewById(R.id.textDaysCount);
        // The count is set between requestFocus and clearFocus, the way a user edit would be.
        count.requestFocus();
        count.setText("5");
        count.clearFocus();
        // Save is the editor's options-menu item, clicked through the activity's shadow.
        shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> Screen.fragments(main).contains("CalendarFragment"));
        Screen.waitForText(main, "Зарядка");
        HttpUrl saved = StandInApp.server.lastRequest("calendar/setting/save").getRequestUrl();
        assertEquals("Зарядка", saved.queryParameter("name"));
        assertEquals("DAILY", saved.queryParameter("periodicity"));
        assertEquals("5", saved.queryParameter("repetitionsCount"));
        // Five daily repetitions that start today end four days later; for example, from the 28th
        // of a 30-day month that is the 2nd of the next month, which Calendar.add rolls over.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 4);
        // parseToInt gives the yyyyMMdd int that marked compares with each day's date.
        int fifth = io.torbenia.pandoratest.util.DateUtils.parseToInt(day.getTime());
        Screen.waitUntil(() -> marked(main.getWindow().getDecorView(), fifth));
    }

    /** Whether a month view under this view marks the day (yyyyMMdd) as having events. */
    private static boolean marked(android.view.View view, int date) {
        // Children are searched first, depth first, so a month view anywhere under the decor view
        // is found, on any ViewPager page that exists and not only the one shown.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (marked(((android.view.ViewGroup) view).getChildAt(i), date)) return true;
            }
        }
        if (!(view instanceof io.torbenia.pandoratest.ui.view.MonthView)) return false;
        try {
            // mDays, date and checked are private fields; a missing field ends the test with an
            // AssertionError rather than a silent false.
            java.lang.reflect.Field days = view.getClass().getDeclaredField("mDays");
            days.setAccessible(true);
            for (Object day : (Object[]) days.get(view)) {
                java.lang.reflect.Field at = day.getClass().getDeclaredField("date"), checked = day.getClass().getDeclaredField("checked");
                at.setAccessible(true);
                checked.setAccessible(true);
                // A day counts only when its date matches and checked is set.
                if (at.getInt(day) == date && checked.getBoolean(day)) return true;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return false;
    }

    @Test
    public void backInTheMonthViewTheSelectedDaysMonthIsShown() {
        Activity main = openCalendar();
        // the user picks a day in the third week row (the 8th to the 21st, never the 1st), whatever today is
        ViewPager pager = main.findViewById(R.id.monthViewPager);
        // The current month view is looked up by its pager position used as the view tag.
        View month = pager.findViewWithTag(pager.getCurrentItem());
        // Draws the month once into a throwaway bitmap before it is touched.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        Screen.touch(month, month.getWidth() / 2f, month.getHeight() / 2f);
        // The settings dialog runs twice, first choosing week and then month; afterwards the title
        // must name the current month, since the picked day lies in it.
        for (String type : new String[] {"Неделя", "Месяц"}) {
            shadowOf(main).clickMenuItem(R.id.actionSettings);
            Screen.idle();
            Screen.clickInDialog(type);
            Screen.clickInDialog("ОК");
        }
        // The months array is indexed by Calendar.MONTH, which runs from 0 for January to 11 for
        // December.
        String thisMonth = main.getResources().getStringArray(R.array.months)[Calendar.getInstance().get(Calendar.MONTH)];
        assertEquals(thisMonth, ((TextView) main.findViewById(R.id.textViewMonth)).getText().toString());
    }

    @Test
    public void aUserEventIsDeletedAfterTheUserConfirms() {
        Activity main = openCalendar();
        Screen.tap(main.findViewById(R.id.btnDelete));
        Screen.idle();
        // The confirmation names the event in guillemets.
        assertTrue(Screen.dialogTexts().contains("Удалить событие «Анализ крови»?"));
        Screen.clickInDialog("ОК");
        Screen.waitUntil(() -> !Screen.texts(main).contains("Анализ крови"));
        // The delete request must carry the id of the shown event, read from its query string.
        assertEquals("21", StandInApp.server.lastRequest("calendar/setting/delete").getRequestUrl().queryParameter("id"));
    }

    @Test
    public void aFailedSaveIsReportedAndTheEditorStays() {
        Activity main = openCalendar();
        newUserEvent(main, "Зарядка");
        // Only the next save fails, so the error text must appear while the editor stays open.
        StandInApp.server.failNext("calendar/setting/save", 500);
        shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitForText(main, "Не удалось сохранить событие");
        assertTrue(Screen.fragments(main).contains("EditUserEventFragment"));
    }
}
