/*
 * Tests the screens reached from the about entry and from the drawer's exit item. The contacts
 * screen shows a phone that starts a dial intent, and the about screen has a shortcut into the
 * calendar. Holding exit opens support data, while a short tap only brings up a confirmation
 * dialog. Two private helpers open the drawer and send raw touch events. Holding time is simulated
 * by advancing the main looper's clock through Robolectric, so the tests never wait in real time.
 */
package io.torbenia.pandoratest.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AboutTest {

    @Test
    public void aboutOpensContactsAndItsShortcuts() {
        Activity main = Flows.signIn();
        Flows.openMenu(main, "О приложении");
        Screen.waitUntil(() -> Screen.fragments(main).contains("AboutFragment"));

        Screen.click(main, "Контакты");
        Screen.waitUntil(() -> Screen.fragments(main).contains("ContactsFragment"));
        // The phone is read from the view rather than fixed, so both the click target and the
        // expected tel: URI follow whatever number StandInApp.server returned. An empty number is
        // rejected first, so the click has text to match.
        String phone = ((TextView) main.findViewById(R.id.textViewPhone)).getText().toString();
        assertFalse(phone.isEmpty());
        Screen.click(main, phone);
        // getNextStartedActivity takes the intent the click recorded. ACTION_DIAL opens the dialer
        // with the number filled in and places no call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).closeDrawer(GravityCompat.START, false);
        main.onBackPressed();
        Screen.idle();

        Screen.click(main, "Напоминания о предстоящих событиях");
        // Screen.describe(main) is the failure message, so a failing run reports what the screen
        // held.
        assertTrue(Screen.describe(main), Screen.fragments(main).contains("CalendarFragment"));
    }

    private static View openDrawerExit(Activity main) {
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        Screen.idle();
        return main.findViewById(R.id.itemViewExit);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Sends one pointer event at (1, 1), just inside the view's top-left corner, with no meta
        // state. The down time and the event time are both the current uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void holdingExitForFiveSecondsOpensSupportData() {
        Activity main = Flows.signIn();
        View exit = openDrawerExit(main);

        touch(exit, MotionEvent.ACTION_DOWN);
        // idleFor moves the main looper's clock five seconds ahead and runs the callbacks that
        // fall due in that span, which stands in for holding the finger down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Screen.waitUntil(() -> Screen.fragments(main).contains("SystemDataFragment"));
        // The support data screen must show the refresh token currently held in the app's data
        // storage.
        assertTrue(Screen.texts(main).contains(App.getInstance().getDataStorage().getRefreshToken()));
    }

    @Test
    public void aShortTapOnExitOnlyAsksToExit() {
        Activity main = Flows.signIn();
        View exit = openDrawerExit(main);

        touch(exit, MotionEvent.ACTION_DOWN);
        // The finger lifts after one second and five more seconds are run. Lifting before the hold
        // ends must therefore leave no support screen, even after the full span, and show only the
        // exit dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(exit, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(Screen.fragments(main).contains("SystemDataFragment"));
        assertTrue(Screen.dialogTexts().contains("ДА"));
    }
}
