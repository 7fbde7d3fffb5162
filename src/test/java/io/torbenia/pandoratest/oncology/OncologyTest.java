package io.torbenia.pandoratest.oncology;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import io.torbenia.pandoratest.ui.fragment.oncology.OncologyFragment;
import io.torbenia.pandoratest.ui.fragment.pregnancy.common.CommonPregnancyFragment;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OncologyTest {

    @Test
    public void explore() {
        MainActivity main = (MainActivity) Flows.signIn();
        main.replaceFragment(OncologyFragment.newInstance(), false);
        try { Screen.waitUntil(() -> false); } catch (AssertionError e) {}
        System.out.println("EXPLORE1 " + Screen.describe(main));
        main.replaceFragment(new CommonPregnancyFragment(), false);
        try { Screen.waitUntil(() -> false); } catch (AssertionError e) {}
        System.out.println("EXPLORE2 " + Screen.describe(main));
    }
}
