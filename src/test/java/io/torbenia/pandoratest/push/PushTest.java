/*
 * Robolectric tests deliver PushService messages built like Firebase ones. They check the
 * notification shown, the badge count kept in the app's data storage, and where a tap on the
 * notification leads. The first test runs every entry of TYPES in turn within one session, so
 * notifications and the badge accumulate and each check is relative to the counts before that
 * push. The second backdates the last user activity so that the tap passes through the PIN screen
 * before the section opens.
 */
package io.torbenia.pandoratest.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.service.PushService;
import io.torbenia.pandoratest.ui.activity.SplashActivity;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** A push of each type: the notification shown, the badge raised, and the section its tap opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PushTest {

    /**
     * Each row pairs a push type sent in the message's data with the fragment name that its tap
     * must show.
     */
    private static final String[][] TYPES = {
            {"MISSED_DRUG_INTAKES", "PillboxesFragment"},
            {"NEAREST_DRUG_INTAKES", "PillboxesFragment"},
            {"USER_CALENDAR_EVENT_REMINDER", "CalendarFragment"},
            {"NEAREST_EMIAS_APPOINTMENTS", "DoctorAppointmentsFragment"},
            {"NOTIFICATION_REMINDER", "HomeFragment"},
    };

    @Test
    public void eachPushTypeIsShownAndItsTapOpensItsSection() {
        // Firebase must already be set up for the app, otherwise RemoteMessage handling could not
        // be exercised as in use.
        assertFalse(FirebaseApp.getApps(App.getInstance()).isEmpty());
        Flows.signIn();
        PushService service = Robolectric.setupService(PushService.class);
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // the main screen marks Home's unread item read and recounts the badge on its own threads first
        Screen.waitUntil(() -> StandInApp.server.lastRequest("push/markAsRead") != null);
        // For push i the manager must hold i + 1 notifications; for example, the third push (i =
        // 2) makes three, as earlier ones stay shown.
        for (int i = 0; i < TYPES.length; i++) {
            // settle runs before the badge is read, so badge + 1 compares against a count that
            // background work no longer changes.
            settle();
            int badge = App.getInstance().getDataStorage().getBadgeCount();
            service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                    .addData("type", TYPES[i][0]).addData("messageBody", "Напоминание " + i).build());

            List<Notification> shown = shadowOf(manager).getAllNotifications();
            assertEquals(i + 1, shown.size());
            String text = "Напоминание " + i;
            // The notification is picked by its text, not by its position in the list.
            Notification notification = shown.stream()
                    .filter(n -> text.equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
            assertEquals(badge + 1, App.getInstance().getDataStorage().getBadgeCount());

            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            // The tap targets the splash screen, and follow goes on from it to the activity it
            // leads to, which must be the main screen.
            assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
            Activity main = Screen.follow(Screen.start(tap));
            assertTrue(main instanceof MainActivity);
            String section = TYPES[i][1];
            Screen.waitUntil(() -> Screen.fragments(main).contains(section));
        }
    }

    @Test
    public void tapAfterTheSessionExpiredAsksForThePinThenOpensTheSection() {
        Flows.signIn();
        Robolectric.setupService(PushService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("type", "USER_CALENDAR_EVENT_REMINDER").addData("messageBody", "Событие").build());
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // Sets the last activity to 31 minutes before now, so the tap is handled as coming from an
        // expired session.
        App.getInstance().getDataStorage().setLastUserActivityTime(System.currentTimeMillis() - 31 * 60_000L);

        // The tap starts the splash, the splash starts the lock screen and, once the lock's result
        // is handed back, the splash starts the main screen; each step waits for the next
        // activity.
        Activity splash = Screen.waitForStarted(Screen.start(tap));
        Activity lock = Screen.waitForStarted(splash);
        Flows.enterPin(lock, Flows.PIN);
        Screen.waitUntil(lock::isFinishing);
        // The result is passed back to the splash by hand because Robolectric does not deliver it
        // on its own.
        Screen.returnResult(splash, lock);

        Activity main = Screen.waitForStarted(splash);
        Screen.waitUntil(() -> Screen.fragments(main).contains("CalendarFragment"));
    }

    /** Lets the main screen's background recount of the badge (after its start) finish. */
    private static void settle() {
        try {
            // A fixed one-second sleep, since the recount runs off the main looper and idle alone
            // would not wait for it.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than dropping it, then still idles the main
            // looper.
            Thread.currentThread().interrupt();
        }
        Screen.idle();
    }
}
