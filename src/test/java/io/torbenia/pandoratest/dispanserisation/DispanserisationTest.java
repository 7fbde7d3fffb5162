package io.torbenia.pandoratest.dispanserisation;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DispanserisationTest {

    private static final String QUESTION = "Повышалось ли у вас давление?";

    private static Activity openQuestionary() {
        // The status is set before sign-in, so the home screen built after login already offers
        // the questionary.
        StandInApp.server.object("dispanserisation/state").addProperty("status", "QUESTIONARY");
        Activity main = Flows.signIn();
        Screen.waitForText(main, "Заполните анкету диспансеризации");
        Screen.click(main, "Заполнить");
        Screen.waitForText(main, QUESTION);
        Screen.click(main, "Да");
        return main;
    }

    @Test
    public void adultAnswersTheQuestionaryAndTheCheckUpStarts() {
        Activity main = openQuestionary();

        Screen.click(main, "Сохранить");

        Screen.waitUntil(() -> Screen.allFragments(main).contains("DispanserisationInProgressFragment"));
        String body = StandInApp.server.lastRequest("questionary/save").getBody().readUtf8();
        // The body is checked as raw JSON text, so field order and spacing matter; the body itself
        // is the message shown on failure.
        assertTrue(body, body.contains("{\"questionId\":1,\"option\":true}"));
        // After the save, going back must show the in-progress text.
        main.onBackPressed();
        Screen.waitForText(main, "Диспансеризация идёт");
    }

    @Test
    public void aFailedSaveKeepsTheQuestionary() {
        Activity main = openQuestionary();
        StandInApp.server.failNext("questionary/save", 500);

        Screen.click(main, "Сохранить");

        // Waiting for the request and then idling lets the failed answer be handled before the
        // fragments are read.
        Screen.waitUntil(() -> StandInApp.server.lastRequest("questionary/save") != null);
        Screen.idle();
        assertTrue(Screen.allFragments(main).contains("DispanserisationQuestionaryFragment"));
    }

    @Test
    public void leavingTheQuestionaryAsksFirstThenReturnsHome() {
        Activity main = openQuestionary();

        main.onBackPressed();
        Screen.clickInDialog("ОК");

        Screen.waitUntil(() -> Screen.fragments(main).contains("HomeFragment"));
        // Null means no save request reached the server at all.
        assertNull(StandInApp.server.lastRequest("questionary/save"));
    }

    @Test
    public void childStagesOpenFromHome() {
        // With the status removed, the home screen is expected to show the child check-up layout.
        StandInApp.server.object("dispanserisation/state").remove("status");
        Activity main = Flows.signIn();
        Screen.waitUntil(() -> main.findViewById(R.id.layoutChildDispanserisation).isShown());

        Screen.tap(main.findViewById(R.id.btnMoreChildDispanseriation));
        // Opens the stage for age three, whose list must include a paediatrician and a blood test.
        Screen.click(main, "3 года");

        Screen.waitForText(main, "Педиатр");
        assertTrue(Screen.texts(main).contains("Общий анализ крови"));
    }
}
