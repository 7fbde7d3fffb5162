/*
 * Robolectric tests drive the app's pillbox screens under StandInApp, whose server records each
 * request and can fail the next one to a given path. Each test signs in, uses openDrugSearch to
 * reach the drug search, types a name with type and picks a found drug. It then checks the saved
 * course on the server and what the pillbox and schedule tabs show. type locates the toolbar's
 * SearchView with the depth-first find, and tapDay picks a day on the schedule's paged week strip
 * by touching the centre of its column. Results appear only after loading, so checks wait on
 * Screen helpers rather than asserting at once.
 */
package io.torbenia.pandoratest.pillbox;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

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
public class PillboxTest {

    /** Opens the pillbox's drug tab and starts adding a course, which opens the drug search. */
    static Activity openDrugSearch() {
        // Tab 1 of the pillbox is the drug tab; the tab is selected through TabLayout directly,
        // and idle lets its content settle before views are looked up.
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Моя аптечка");
        Screen.waitForText(main, "Препараты");
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        Screen.idle();
        View add = main.findViewById(R.id.viewAddDrug);
        // The add row exists in two places; the body one is used when it is visible, otherwise the
        // header one, and the edit button is looked up inside whichever was chosen.
        if (add.getVisibility() != View.VISIBLE) add = main.findViewById(R.id.viewAddDrugHeader);
        View button = add.findViewById(R.id.btnEdit);
        // The button is tapped only once it is actually shown on screen.
        Screen.waitUntil(button::isShown);
        Screen.tap(button);
        // Returns only when the search fragment is attached, so callers can type into it straight
        // away.
        Screen.waitUntil(() -> Screen.fragments(main).contains("SearchDrugFragment"));
        return main;
    }

    /** Types into the search field of the toolbar. */
    static void type(Activity main, String text) {
        // Searches the whole window from its decor view, so the field is found wherever in the
        // toolbar it sits.
        SearchView search = find(main.getWindow().getDecorView(), SearchView.class);
        // The failure message is Screen.describe of the activity, so a missing field reports what
        // was on screen instead.
        assertNotNull(Screen.describe(main), search);
        // With submit false only the query text changes; the test relies on the search reacting to
        // the text as it is typed.
        search.setQuery(text, false);
        Screen.idle();
    }

    /**
     * Pre-order depth-first search: the view itself is checked before its children, children go in
     * index order and the first match wins. The result is null when nothing in the tree has the
     * type.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void addACourseForADrugFoundByName() {
        // Picking a found drug saves a course with no further input. The test waits for the save
        // request and the return to the pillbox list, which must then show the drug and the
        // compatibility action.
        Activity main = openDrugSearch();
        type(main, "Аспи");
        Screen.waitForText(main, "Аспирин 500 мг");
        Screen.click(main, "Аспирин 500 мг");

        Screen.waitUntil(() -> StandInApp.server.lastRequest("drug/course/save") != null);
        Screen.waitUntil(() -> Screen.fragments(main).contains("PillboxesFragment"));
        Screen.waitForText(main, "Аспирин 500 мг");
        Screen.waitForText(main, "Проверить совместимость");
    }

    @Test
    public void aCourseTheServerRefusesIsReported() {
        Activity main = openDrugSearch();
        type(main, "Аспи");
        Screen.waitForText(main, "Аспирин 500 мг");
        // Armed after the results have arrived, so the 500 answers the course save that the next
        // click sends.
        StandInApp.server.failNext("drug/course/save", 500);
        Screen.click(main, "Аспирин 500 мг");
        Screen.waitForText(main, "Не удалось добавить препарат");
    }

    /** A course added today puts today's intake on the schedule tab; ticking it confirms it on the server. */
    @Test
    public void todaysIntakeIsShownAndConfirmed() {
        Activity main = openDrugSearch();
        type(main, "Аспи");
        Screen.waitForText(main, "Аспирин 500 мг");
        Screen.click(main, "Аспирин 500 мг");
        Screen.waitUntil(() -> StandInApp.server.lastRequest("drug/course/save") != null);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tablayout)).getTabAt(0).select();
        // The intake list is found by position, as the second child of the week strip's parent, so
        // reordering that layout breaks this lookup.
        ViewGroup column = (ViewGroup) main.findViewById(R.id.calendarView).getParent();
        androidx.recyclerview.widget.RecyclerView intakes = (androidx.recyclerview.widget.RecyclerView) column.getChildAt(1);
        Screen.waitUntil(() -> intakes.getAdapter().getItemCount() == 4);
        // Scrolls so that row 2 is bound, since the drug's name is looked for among the bound rows
        // only.
        intakes.scrollToPosition(2);
        Screen.waitUntil(() -> Screen.texts(intakes).contains("Аспирин 500 мг"));
        Screen.tap(intakes.findViewById(R.id.intakeConfirmLayout));
        Screen.waitUntil(() -> StandInApp.server.lastRequest("drug/intake/confirmation") != null);
        // The confirmation is recognised by confirmed=true in the path of the recorded request.
        assertTrue(StandInApp.server.lastRequest("drug/intake/confirmation").getPath().contains("confirmed=true"));
        Screen.waitUntil(() -> ((android.widget.CompoundButton) intakes.findViewById(R.id.intakeConfirm)).isChecked());
    }

    /** Taps the day so many days from today on the schedule's week strip (Monday first), paging to its week first. */
    static void tapDay(Activity main, int fromToday) {
        androidx.viewpager.widget.ViewPager strip = main.findViewById(R.id.calendarView);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (d + 5) % 7 gives Monday 0 through
        // Sunday 6. Example: on a Thursday (5) it is 3, and fromToday 3 gives at = 6, the Sunday
        // column of the current page.
        int at = (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + fromToday;
        // Pages forward by the whole weeks in at. For example, at = 8 moves one page and then
        // picks column 1.
        strip.setCurrentItem(strip.getCurrentItem() + at / 7, false);
        Screen.idle();
        View week = null;
        // The page on screen is the child whose left edge equals the strip's scroll offset; if
        // several match, the last one wins.
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).getLeft() == strip.getScrollX()) week = strip.getChildAt(i);
        }
        week.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                week.getWidth(), week.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // x is the centre of the day's column: for column 6 on a 700 px page, (6 + 0.5) * 700 / 7
        // = 650. y is set at 70 % of the page's height.
        float x = (at % 7 + 0.5f) * week.getWidth() / 7, y = week.getHeight() * 0.7f;
        Screen.touch(week, x, y);
    }

    /**
     * The found drug's course opens; scheduled every day for three days at two times, it has intakes at both on the
     * schedule tab today and on the course's last day, and none the day after.
     */
    @Test
    public void aCourseWithTwoTimesHasAnIntakeAtEach() {
        Activity main = openDrugSearch();
        type(main, "Аспи");
        Screen.click(main, "Аспирин 500 мг");
        Screen.waitUntil(() -> Screen.fragments(main).contains("PillboxesFragment"));
        Screen.waitForText(main, "Аспирин 500 мг");
        Screen.tap(main.findViewById(R.id.layoutDrug));
        Screen.waitUntil(() -> Screen.fragments(main).contains("CourseFragment"));
        Screen.tap(main.findViewById(R.id.addCourse));
        Screen.waitUntil(() -> Screen.fragments(main).contains("CourseEditFragment") && main.findViewById(R.id.nestedScrollView).isShown());
        Screen.tap(main.findViewById(R.id.itemViewRepeatMode));
        Screen.clickInDialog(main.getString(R.string.intake_repeat_mode_everyday));
        Screen.clickInDialog(main.getString(R.string.btn_ok));
        android.widget.EditText days = main.findViewById(R.id.editTextDaysCount);
        days.requestFocus();
        days.setText("3");
        days.clearFocus();
        for (int i = 0; i < 2; i++) {
            // with no time yet the time row itself adds the first one
            Screen.tap(main.findViewById(i == 0 ? R.id.itemViewTime : R.id.textViewAddTime));
            // The time dialog is accepted with whatever time it offers.
            Screen.clickInDialog(main.getString(R.string.btn_ok));
        }
        // Save is an action-bar menu item, so it is clicked through the activity's shadow rather
        // than by tapping a view.
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> Screen.fragments(main).contains("PillboxesFragment"));
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tablayout)).getTabAt(0).select();
        ViewGroup column = (ViewGroup) main.findViewById(R.id.calendarView).getParent();
        androidx.recyclerview.widget.RecyclerView intakes = (androidx.recyclerview.widget.RecyclerView) column.getChildAt(1);
        // Waits for today's rows, then scrolls to row 4 so that the rows with both times are bound
        // before their texts are read.
        Screen.waitUntil(() -> intakes.getAdapter().getItemCount() == 5);
        intakes.scrollToPosition(4);
        Screen.waitUntil(() -> Screen.texts(intakes).containsAll(java.util.Arrays.asList("06:00", "07:00")));
        // Three days from today is the day after a three-day course that starts today, and two
        // days from today is its last day.
        tapDay(main, 3);
        Screen.waitUntil(() -> intakes.getAdapter().getItemCount() == 2);
        tapDay(main, 2);
        Screen.waitUntil(() -> intakes.getAdapter().getItemCount() == 5);
        intakes.scrollToPosition(4);
        Screen.waitUntil(() -> Screen.texts(intakes).containsAll(java.util.Arrays.asList("06:00", "07:00")));
    }

    /** The compatibility check (first time: after the free-screening notice) shows the pillbox's new status. */
    @Test
    public void screeningTheCoursesShowsTheResult() {
        Activity main = openDrugSearch();
        type(main, "Аспи");
        Screen.waitForText(main, "Аспирин 500 мг");
        Screen.click(main, "Аспирин 500 мг");
        Screen.waitUntil(() -> StandInApp.server.lastRequest("drug/course/save") != null);
        Screen.waitForText(main, "Проверить совместимость");
        Screen.click(main, "Проверить совместимость");
        Screen.idle();
        // The notice's OK is pressed, and only then is the screening request awaited.
        Screen.clickInDialog("ОК");
        Screen.waitUntil(() -> StandInApp.server.lastRequest("pillbox/profile/screening") != null);
        Screen.waitForText(main, "Всё в порядке");
    }

    /** Tapping a course's name in the drug tab opens the course. */
    @Test
    public void tappingACourseOpensIt() {
        Activity main = openDrugSearch();
        type(main, "Аспи");
        Screen.click(main, "Аспирин 500 мг");
        Screen.waitUntil(() -> StandInApp.server.lastRequest("drug/course/save") != null);
        Screen.waitForText(main, "Проверить совместимость");
        // Waits until the drug list exists and has a bound row with a name.
        Screen.waitUntil(() -> main.findViewById(R.id.recyclerDrugs) != null
                && main.findViewById(R.id.recyclerDrugs).findViewById(R.id.textName) != null);
        View name = main.findViewById(R.id.recyclerDrugs).findViewById(R.id.textName);
        while (!name.hasOnClickListeners() && name.getParent() instanceof View) name = (View) name.getParent();
        Screen.tap(name);
        Screen.waitUntil(() -> Screen.fragments(main).contains("CourseFragment"));
    }
}
