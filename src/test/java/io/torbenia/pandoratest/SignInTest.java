package io.torbenia.pandoratest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.ui.activity.LoginActivity;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SignInTest {

    @Test
    public void firstStartOpensLoginAndTheTestUserReachesTheMainScreen() {
        Activity login = Flows.launchApp();
        assertTrue(login instanceof LoginActivity);

        Activity main = Flows.signIn(login);

        assertTrue(main instanceof MainActivity);
        assertTrue(App.getInstance().getDataStorage().getHasSessionId());
    }
}
