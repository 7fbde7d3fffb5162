package io.torbenia.pandoratest.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.model.notification.ScreenType;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class NotificationsTest {

    @Test
    public void unreadHomeNotificationsAreMarkedReadOnTheHomeScreen() {
        Activity main = Flows.signIn();

        Screen.waitUntil(() -> StandInApp.server.lastRequest("push/markAsRead") != null);
        String path = StandInApp.server.lastRequest("push/markAsRead").getPath();
        // The path is passed as the assertion message, so a failure shows what was actually sent.
        assertTrue(path, path.contains("screen=HOME"));
        String ukl = App.getInstance().getDataStorage().getProfile().getUkl();
        // Counts are kept per key taken from the stored profile. HOME is awaited down to zero, and
        // PILLBOX must also read zero through equals, so a null count would fail the check.
        Screen.waitUntil(() -> App.getInstance().getDataStorage().getNotificationsCount(ukl).get(ScreenType.HOME) == 0);
        assertEquals(Integer.valueOf(0), App.getInstance().getDataStorage().getNotificationsCount(ukl).get(ScreenType.PILLBOX));
    }
}
