/*
 * A Robolectric test that follows the home screen's forecast cards into their detail screens and
 * back, checking the texts each one shows.
 */
package io.torbenia.pandoratest.forecast;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ForecastTest {

    @Test
    public void meteoAndAllergyForecastsOpenFromHome() {
        Activity main = Flows.signIn();
        Screen.waitForText(main, "Средний уровень пыльцы");

        // Each "more" button opens a detail screen, and pressing back returns home. The pollen
        // text reappearing confirms home is back before the second button is tapped.
        Screen.tap(main.findViewById(R.id.btnMoreMeteoForecast));
        Screen.waitForText(main, "Благоприятно");
        List<String> meteo = Screen.texts(main);
        assertTrue(meteo.contains("Погода спокойная"));
        assertTrue(meteo.contains("Давление"));
        main.onBackPressed();
        Screen.waitForText(main, "Средний уровень пыльцы");

        Screen.tap(main.findViewById(R.id.btnMoreAllergyForecast));
        Screen.waitForText(main, "Берёза");
        // The allergy detail shows the level as "3 из 10", meaning 3 out of 10.
        assertTrue(Screen.texts(main).contains("3 из 10"));
    }
}
