package io.torbenia.pandoratest.onlinedoc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.main.MenuItemView;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** Job 21: the online doctor programmes from the menu, and the channel's chat (issue 9). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OnlineDocTest {

    @Test
    public void chatShowsHistorySendsAMessageAndTheUnreadCountReachesTheMenu() {
        Activity main = Flows.signIn();
        MenuItemView pregnancy = main.findViewById(R.id.itemViewPregnancy);
        Screen.waitUntil(() -> Integer.valueOf(1).equals(pregnancy.getCount()));

        pregnancy.performClick();
        Screen.waitUntil(() -> Screen.fragments(main).contains("OpenedChannelFragment"));
        main.findViewById(R.id.viewAskDoctor).performClick();
        Screen.waitForText(main, "Как вы себя чувствуете?");

        EditText input = main.findViewById(R.id.editTextMessage);
        input.setText("Спасибо, хорошо");
        main.findViewById(R.id.viewSend).performClick();
        Screen.waitUntil(() -> input.length() == 0 && Screen.texts(main).contains("Спасибо, хорошо"));
    }

    @Test
    public void anEventOfTheChannelIsConfirmed() {
        Activity main = Flows.signIn();
        main.findViewById(R.id.itemViewPregnancy).performClick();
        Screen.waitUntil(() -> Screen.fragments(main).contains("OpenedChannelFragment")
                && Screen.texts(main.findViewById(R.id.viewEvents)).contains("1"));

        main.findViewById(R.id.viewEvents).performClick();
        Screen.waitForText(main, "Скрининг УЗИ");
        Screen.click(main, "Скрининг УЗИ");
        Screen.waitUntil(() -> Screen.fragments(main).contains("EventFragment"));
        main.findViewById(R.id.viewConfirmation).performClick();
        Screen.idle();
        DialogFragment dialog = Screen.dialog(main);
        dialog.getDialog().findViewById(R.id.btnOk).performClick();

        Screen.waitUntil(() -> StandInApp.server.lastRequest("event/confirm") != null);
        assertTrue(StandInApp.server.lastRequest("event/confirm").getBody().readUtf8().contains("111"));
    }

    @Test
    public void aServerErrorOnTheChannelShowsTheInternalErrorWithoutRetry() {
        Activity main = Flows.signIn();
        Screen.waitUntil(() -> StandInApp.server.lastRequest("push/unread/count") != null);
        StandInApp.server.failNext("channel/current", 500);

        main.findViewById(R.id.itemViewPregnancy).performClick();

        Screen.waitForText(main, "Внутренняя ошибка приложения");
        assertFalse(Screen.texts(main).contains("Повторить"));
    }
}
