/*
 * Tests the OMS policy screen, whose insurer hotline starts a dial intent. It also tests the
 * notification settings, where each switch leads to a save on StandInApp.server. The second test
 * counts recorded saves around opening the pillbox settings. While it navigates there, it holds
 * the server object's monitor.
 */
package io.torbenia.pandoratest.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** The OMS policy and insurer details; notification settings, pillbox ones included. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PolicyAndNotificationsTest {

    @Test
    public void thePolicyShowsTheInsurerAndItsHotlineOpensTheDialer() {
        Activity main = Account.openMyData();
        Screen.click(main, "Полис ОМС");
        Screen.waitForText(main, "Тестовая страховая компания");
        assertTrue(Screen.texts(main).contains("7700000000000001"));

        Screen.click(main, "8 800 000-00-03");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI carries the number exactly as displayed, spaces and dash included.
        assertEquals("tel:8 800 000-00-03", dial.getDataString());
    }

    @Test
    public void notificationSettingsAreSavedAsTheyAreSwitched() {
        Activity main = Account.openMyData();
        Screen.click(main, "Настройка уведомлений");
        Screen.waitForText(main, "Анна");

        Screen.tap(Screen.viewWithText(main, "Push-уведомления о событиях"));
        // The save is asynchronous, so the test waits until one is recorded before reading its
        // body.
        Screen.waitUntil(() -> StandInApp.server.lastRequest("notificationsSettings/save") != null);
        // Turning the event push switch off must send calendarPushes false in the body.
        assertTrue(StandInApp.server.lastRequest("notificationsSettings/save").getBody().readUtf8().contains("\"calendarPushes\":false"));

        // opening the pillbox saves once by itself; the server answers that save only once the screen is shown
        Screen.waitForNoProgress(Screen.viewWithText(main, "Анна"));
        // The count is taken only after progress on the profile entry has ended, so saves made
        // earlier are not counted toward the two expected below.
        int before = StandInApp.server.requests("notificationsSettings/save").size();
        // The click and the wait for the pillbox screen both run while this test thread holds
        // StandInApp.server's monitor. The monitor is released only once the screen is listed.
        synchronized (StandInApp.server) {
            Screen.click(main, "Анна");
            Screen.waitUntil(() -> Screen.fragments(main).contains("PillboxNotificationSettingsFragment"));
        }
        View send = Screen.viewWithText(main, "Напоминать о приёме лекарств");
        Screen.tap(send);
        // The test waits until the switch's progress ends before counting, so the tap's save has
        // been made.
        Screen.waitForNoProgress(send);
        List<RecordedRequest> saves = StandInApp.server.requests("notificationsSettings/save");
        // Exactly two new saves are required: with 3 recorded before, 5 must be recorded after. A
        // missing or repeated opening save changes the count.
        assertEquals("the opening save and the tap's", before + 2, saves.size());
        // The newest save, the one from the tap, must carry send false.
        assertTrue(saves.get(saves.size() - 1).getBody().readUtf8().contains("\"send\":false"));
    }
}
