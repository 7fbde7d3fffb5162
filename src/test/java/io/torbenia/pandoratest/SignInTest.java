/*
 * Signs in under Robolectric with StandInApp as the application. A first launch must land on
 * LoginActivity, and signing in from that activity must reach MainActivity with a session id
 * stored in the app's data storage. The opened drawer must show its header and items stacked top
 * to bottom in a fixed order, with the user's full name in the header.
 */
package io.torbenia.pandoratest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.ui.activity.LoginActivity;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import io.torbenia.pandoratest.ui.activity.main.MenuItemView;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SignInTest {

    @Test
    public void firstStartOpensLoginAndTheTestUserReachesTheMainScreen() {
        Activity login = Flows.launchApp();
        assertTrue(login instanceof LoginActivity);

        // Sign-in continues from the very login activity the launch returned, so the first-start
        // path is checked end to end.
        Activity main = Flows.signIn(login);

        assertTrue(main instanceof MainActivity);
        assertTrue(App.getInstance().getDataStorage().getHasSessionId());
    }

    @Test
    public void theDrawerListsItsItemsUnderTheUsersNameInMenuOrder() {
        Activity main = Flows.signIn();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation and the looper is run before positions are read, so
        // the items hold their final places.
        Screen.idle();
        // The ids are listed in the expected on-screen order, header first and exit last; an id
        // missing from the layout gives null and fails with a NullPointerException at isShown.
        int[] ids = {R.id.layoutHeader, R.id.itemViewHome, R.id.itemViewMyData, R.id.itemViewMyServices, R.id.itemViewMyFeedback,
                R.id.itemViewCalendar, R.id.itemViewHealthBook, R.id.itemViewSurveys, R.id.itemViewPillbox,
                R.id.itemViewMyAppeals, R.id.itemViewAbout, R.id.itemViewChangeUser, R.id.itemViewExit};
        // The loop requires each item to be shown and to sit strictly lower than the one before.
        // Starting at -1 lets a first item at top 0 pass.
        int top = -1;
        for (int id : ids) {
            View item = main.findViewById(id);
            assertTrue(item.isShown() && item.getTop() > top);
            top = item.getTop();
        }
        assertTrue(Screen.texts(main.findViewById(R.id.layoutHeader)).contains("Тестова Анна Ивановна"));
        assertEquals("Мои данные", ((MenuItemView) main.findViewById(R.id.itemViewMyData)).getTitle());
    }

}
