/*
 * Tests the appeals list reached from the drawer. Filtering by type and then by a month's range
 * narrows both the list request and the shown list before one appeal is opened. A failed first
 * load offers a retry that then shows the list. An ended session starts SplashActivity.
 * openAppeals signs in, taps the drawer item and waits for the default appeal on
 * StandInApp.server.
 */
package io.torbenia.pandoratest.appeals;

import static org.junit.Assert.assertTrue;

import io.torbenia.pandoratest.ui.activity.SplashActivity;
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
public class AppealsTest {

    static Activity openAppeals() {
        Activity main = Flows.signIn();
        Flows.tapInMenu(main, main.findViewById(R.id.itemViewMyAppeals));
        Screen.waitForText(main, "Тестовое обращение");
        return main;
    }

    @Test
    public void filterAppealsByTypeAndDateRangeThenOpenOne() {
        // The added appeals are dated now, so they still fall inside the month range chosen later.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // Each string finishes the JSON that the next line opens. It closes the type code, adds
        // the type's title and closes the type object, then adds the text. The QUESTION entry, for
        // example, becomes an object with date, type {code QUESTION, title}, and text.
        for (String appeal : new String[]{"COMPLAINT\",\"title\":\"Жалоба\"},\"text\":\"Жалоба на приём", "QUESTION\",\"title\":\"Вопрос\"},\"text\":\"Вопрос о приёме"}) {
            StandInApp.server.collection("appeals").add(com.google.gson.JsonParser.parseString(
                    "{\"date\":\"" + today + "\",\"type\":{\"code\":\"" + appeal + "\"}"));
        }
        Activity main = openAppeals();
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The type filter opens through the toolbar item's action view, which is tapped like any
        // view.
        Screen.tap(toolbar.getMenu().findItem(R.id.actionAppealType).getActionView());
        Screen.idle();
        Screen.clickInDialog("Вопрос");
        Screen.clickInDialog("Применить");
        // The list request is matched together with its query, so the type filter must be sent as
        // types=QUESTION.
        Screen.waitUntil(() -> StandInApp.server.lastRequest("appeals/list?types=QUESTION") != null);
        // The complaint must then leave the list.
        Screen.waitUntil(() -> !Screen.texts(main).contains("Жалоба на приём"));
        // Robolectric's clickMenuItem dispatches the menu item id to the activity directly, with
        // no view to tap.
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.actionAppealRange);
        Screen.idle();
        Screen.click(main, "Месяц");
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.actionDone);
        Screen.idle();
        // fromDate=20 matches any year starting with 20, so the check shows only that a start date
        // was sent. The next assertion requires the type filter to persist alongside it.
        Screen.waitUntil(() -> StandInApp.server.lastRequest("appeals/list").getPath().contains("fromDate=20"));
        assertTrue(StandInApp.server.lastRequest("appeals/list").getPath().contains("types=QUESTION"));
        // The default appeal must drop out of the list once the range is applied.
        Screen.waitUntil(() -> !Screen.texts(main).contains("Тестовое обращение"));
        Screen.click(main, "Вопрос о приёме");
        Screen.waitUntil(() -> Screen.fragments(main).contains("AppealFragment"));
        Screen.waitForText(main, "Вопрос");
    }

    @Test
    public void aServerErrorOffersARetry() {
        StandInApp.server.failNext("appeals/list", 500);
        Activity main = Flows.signIn();
        Flows.tapInMenu(main, main.findViewById(R.id.itemViewMyAppeals));
        Screen.waitForText(main, "Повторить");
        Screen.click(main, "Повторить");
        Screen.waitForText(main, "Тестовое обращение");
    }

    @Test
    public void anExpiredSessionReturnsToTheStart() {
        Activity main = Flows.signIn();
        StandInApp.server.endSessions();
        Flows.tapInMenu(main, main.findViewById(R.id.itemViewMyAppeals));
        assertTrue(Screen.waitForStarted(main) instanceof SplashActivity);
    }
}
