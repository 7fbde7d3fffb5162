package io.torbenia.pandoratest.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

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
public class HomeTest {

    @Test
    public void homeShowsDispanserisationForecastScoresAndDueVaccinations() {
        Activity main = Flows.signIn();

        // The test waits for the vaccination line, then reads all texts at once for the remaining
        // checks.
        Screen.waitForText(main, "Предстоит 1 прививка");
        List<String> texts = Screen.texts(main);
        assertTrue(texts.contains("Следующая диспансеризация в 2026 году"));
        // The meteo and allergy levels are shown as single digits taken from the stub forecasts.
        assertEquals("2", ((TextView) main.findViewById(R.id.viewMeteoLevel)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.viewAllergyLevel)).getText().toString());
        assertTrue(texts.contains("Средний уровень пыльцы"));
        // When every load succeeds, no retry button is on screen.
        assertFalse(texts.contains("Повторить"));
        // each card's "Подробнее" sits with its title
        assertSame(Screen.viewWithText(main, "Календарь прививок").getParent(), main.findViewById(R.id.btnMoreVaccination).getParent());
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryShowsTheHome() {
        // Only the allergy forecast fails, and only once; that alone is enough to show the error
        // layout and hide the pollen card.
        StandInApp.server.failNext("forecast/allergy/today", 500);
        Activity main = Flows.signIn();

        Screen.waitUntil(() -> main.findViewById(R.id.layoutError).isShown());
        assertFalse(Screen.texts(main).contains("Средний уровень пыльцы"));

        // Retry reloads the screen. Because failNext covered a single request, the reload succeeds
        // and the error layout goes away.
        Screen.click(main, "Повторить");
        Screen.waitForText(main, "Средний уровень пыльцы");
        assertFalse(main.findViewById(R.id.layoutError).isShown());
    }

    @Test
    public void aMissingForecastIsShownAsNoData() {
        // Dropping the forecast field from the meteo reply gives the no-data text, while the
        // allergy card still loads.
        StandInApp.server.object("forecast/meteo/today").remove("forecast");
        Activity main = Flows.signIn();

        Screen.waitForText(main, "Нет данных прогноза");
        assertTrue(Screen.texts(main).contains("Средний уровень пыльцы"));
    }
}
