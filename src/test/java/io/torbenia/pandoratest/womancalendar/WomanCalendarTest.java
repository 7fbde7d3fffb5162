/*
 * Exercises the woman-calendar section against StandInApp's server. openWomanCalendar signs in,
 * opens the section from the menu and waits for its cycle-length text, and each test starts there.
 * Some tests first add events to the server's event collection, so the screens load that data. Two
 * tests check drawing: the divider insets of a scrolled cycle list and the top icons of the month
 * grid after a day is tapped. saveEnabled idles the main looper before it reads the toolbar, so
 * the latest text change has reached the menu.
 */
package io.torbenia.pandoratest.womancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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
        Flows.tapInMenu(main, main.findViewById(R.id.itemViewWomanCalendar));
        Screen.waitForText(main, "Средняя длительность цикла");
        return main;
    }

    @Test
    public void addAnEventSetTheCycleDurationAndSeeTheStatistics() {
        Activity main = openWomanCalendar();
        Screen.tap(main.findViewById(R.id.imageViewAddEvent));
        Screen.clickInDialog("Овуляция");
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditEventFragment"));
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> !Screen.fragments(main).contains("EditEventFragment"));
        // The saved event's JSON body must carry the type chosen in the dialog.
        assertTrue(StandInApp.server.lastRequest("womanCalendar/event/save").getBody().readUtf8().contains("\"type\":\"OVULATION\""));
        Screen.waitUntil(() -> main.findViewById(R.id.recyclerViewEvents).getVisibility() == android.view.View.VISIBLE);
        // The events list appears only once it has content, and then it holds the single saved
        // event.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recyclerViewEvents)).getAdapter().getItemCount());

        // The cycle-length editor opens from the icon inside that row, not from the row itself.
        Screen.tap(main.findViewById(R.id.itemViewCycleDuration).findViewById(R.id.viewIcon));
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditCycleDurationFragment"));
        ((android.widget.EditText) main.findViewById(R.id.editTextDays)).setText("30");
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> !Screen.fragments(main).contains("EditCycleDurationFragment"));
        Screen.waitForText(main, "30 дней");

        Screen.click(main, "Статистика");
        // The period text comes from the server's seeded cycle data.
        Screen.waitForText(main, "с 24.04.2024 по 21.05.2024");

        Screen.tap(main.findViewById(R.id.chartView));
        Screen.waitUntil(() -> Screen.fragments(main).contains("CyclesFragment"));
        Screen.waitForText(main, "24 апреля 2024");
    }

    @Test
    public void cycleDurationSavesOnlyAChangedPositiveValue() {
        Activity main = openWomanCalendar();
        Screen.tap(main.findViewById(R.id.itemViewCycleDuration).findViewById(R.id.viewIcon));
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditCycleDurationFragment"));
        android.widget.EditText days = main.findViewById(R.id.editTextDays);
        // 28, the value the editor starts with here, is unchanged and keeps Save off, and 0 does
        // too as it is not positive; only 30 turns it on.
        days.setText("28");
        assertFalse(saveEnabled(main));
        days.setText("0");
        assertFalse(saveEnabled(main));
        days.setText("30");
        assertTrue(saveEnabled(main));
    }

    @Test
    public void aScrolledCycleListDrawsEachDividerForItsOwnRow() {
        // ten days in the cycle, each a header row and four event rows
        for (int i = 0; i < 40; i++) {
            // i / 4 puts four events on each of ten days in a row, with ids 600 to 639.
            StandInApp.server.collection("womanCalendar/event").add(JsonParser.parseString(
                    "{\"id\": " + (600 + i) + ", \"type\": \"OVULATION\", \"date\": \"2024-05-" + (10 + i / 4) + " 00:00:00\"}"));
        }
        Activity main = openWomanCalendar();
        Screen.click(main, "Статистика");
        Screen.waitForText(main, "с 24.04.2024 по 21.05.2024");
        Screen.tap(main.findViewById(R.id.chartView));
        Screen.click(main, "24 апреля 2024");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        Screen.waitUntil(() -> list.getChildCount() > 0);
        // Scrolling to row 32 makes the list reuse views, so each drawn divider must follow its
        // row's own position.
        list.scrollToPosition(32);
        Screen.idle();
        List<Float> starts = new ArrayList<>();
        // The Canvas records the startX of every drawLine in order, and the check below pairs the
        // i-th line with the i-th child.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                starts.add(startX);
            }
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            int row = list.getChildAdapterPosition(list.getChildAt(i));
            // only the divider between two events of one day is inset
            assertEquals("row " + row, row % 5 > 0 && row % 5 < 4, starts.get(i) > 0);
        }
    }

    @Test
    public void selectingADayLeavesNoIconOnDaysWithoutEvents() {
        // days 1 to 11 of next month fill the last row of this month's grid
        Calendar next = Calendar.getInstance();
        // The events go into next month, dated through %tF as year-month-day, with ids 701 to 711.
        next.add(Calendar.MONTH, 1);
        for (int day = 1; day <= 11; day++) {
            next.set(Calendar.DAY_OF_MONTH, day);
            StandInApp.server.collection("womanCalendar/event").add(JsonParser.parseString("{\"id\": " + (700 + day)
                    + ", \"type\": \"MENSTRUATION_START\", \"date\": \"" + String.format("%tF", next) + " 00:00:00\"}"));
        }
        Activity main = openWomanCalendar();
        ViewPager pager = main.findViewById(R.id.viewPagerMonth);
        // The current month's grid is the page tagged with the pager's current position as a
        // string.
        RecyclerView month = pager.findViewWithTag(String.valueOf(pager.getCurrentItem()));
        Screen.waitUntil(() -> topIcons(month) > 0);
        // The icon count, once the grid shows any, is the baseline that selecting a day must keep.
        int icons = topIcons(month);

        View day15 = null;
        for (int i = 0; i < month.getChildCount(); i++) {
            TextView day = month.getChildAt(i).findViewById(R.id.textViewDay);
            // This keeps the last laid-out cell labelled 15.
            if (day != null && day.getText().toString().equals("15")) day15 = month.getChildAt(i);
        }
        // The touch lands at 5, 5 inside the cell.
        Screen.touch(day15, 5, 5);
        // the day is selected once the double-tap timeout has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(icons, topIcons(month));
    }

    /**
     * Counts the visible top icons only among the grid cells now laid out.
     */
    private static int topIcons(RecyclerView month) {
        int shown = 0;
        for (int i = 0; i < month.getChildCount(); i++) {
            View icon = month.getChildAt(i).findViewById(R.id.imageViewIconTop);
            if (icon != null && icon.getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    private static boolean saveEnabled(Activity main) {
        Screen.idle();
        return ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.actionSave).isEnabled();
    }
}
