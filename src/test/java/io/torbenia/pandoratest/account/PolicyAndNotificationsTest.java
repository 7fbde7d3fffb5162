package io.torbenia.pandoratest.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Screen;
import stubs.server.StandInApp;

/** Job 9: the OMS policy and insurer details; job 11: notification settings, pillbox ones included. */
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
        assertEquals("tel:8 800 000-00-03", dial.getDataString());
    }

    @Test
    public void notificationSettingsAreSavedAsTheyAreSwitched() {
        Activity main = Account.openMyData();
        Screen.click(main, "Настройка уведомлений");
        Screen.waitForText(main, "Анна");

        Screen.tap(Screen.viewWithText(main, "Push-уведомления о событиях"));
        Screen.waitUntil(() -> StandInApp.server.lastRequest("notificationsSettings/save") != null);
        assertTrue(StandInApp.server.lastRequest("notificationsSettings/save").getBody().readUtf8().contains("\"calendarPushes\":false"));

        Screen.click(main, "Анна");
        Screen.waitUntil(() -> Screen.fragments(main).contains("PillboxNotificationSettingsFragment"));
        Screen.tap(Screen.viewWithText(main, "Напоминать о приёме лекарств"));
        Screen.waitUntil(() -> StandInApp.server.lastRequest("notificationsSettings/save").getBody().readUtf8().contains("\"send\":false"));
    }
}
