package io.torbenia.pandoratest.onlinedoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.gson.JsonParser;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.SplashActivity;
import io.torbenia.pandoratest.ui.activity.main.MenuItemView;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** The online doctor programmes from the menu, and the channel's chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OnlineDocTest {

    @Test
    public void chatShowsHistoryReadsItSendsAMessageAndTheUnreadCountReachesTheMenu() {
        Activity main = Flows.signIn();
        MenuItemView pregnancy = main.findViewById(R.id.itemViewPregnancy);
        // The pregnancy item's unread count of 1 shows once the menu has loaded the profile.
        Screen.waitUntil(() -> Integer.valueOf(1).equals(pregnancy.getCount()));

        Flows.tapInMenu(main, pregnancy);
        Screen.waitUntil(() -> Screen.fragments(main).contains("OpenedChannelFragment"));
        Screen.tap(main.findViewById(R.id.viewAskDoctor));
        Screen.waitForText(main, "Как вы себя чувствуете?");
        // Opening the chat reads its history, which brings the menu's unread count down to 0.
        Screen.waitUntil(() -> Integer.valueOf(0).equals(pregnancy.getCount()));

        EditText input = main.findViewById(R.id.editTextMessage);
        input.setText("Спасибо, хорошо");
        Screen.tap(main.findViewById(R.id.viewSend));
        // The input clearing while the text shows in the list marks the message as sent.
        Screen.waitUntil(() -> input.length() == 0 && Screen.texts(main).contains("Спасибо, хорошо"));
    }

    @Test
    public void anEventOfTheChannelIsConfirmed() {
        Activity main = openPregnancyChannel();

        Screen.tap(main.findViewById(R.id.viewEvents));
        Screen.waitForText(main, "Скрининг УЗИ");
        Screen.click(main, "Скрининг УЗИ");
        Screen.waitUntil(() -> Screen.fragments(main).contains("EventFragment"));
        Screen.tap(main.findViewById(R.id.viewConfirmation));
        Screen.idle();
        DialogFragment dialog = Screen.dialog(main);
        // OK keeps the date the confirmation dialog offers.
        Screen.tap(dialog.getDialog().findViewById(R.id.btnOk));

        Screen.waitUntil(() -> StandInApp.server.lastRequest("event/confirm") != null);
        // The confirm request body must carry the event id 111.
        assertTrue(StandInApp.server.lastRequest("event/confirm").getBody().readUtf8().contains("111"));
    }

    @Test
    public void anEventIsRescheduledToALaterYearFromTheList() {
        // Before the screen loads, the first stub event is given visible and allowed rescheduling,
        // so its row offers the reschedule action.
        StandInApp.server.collection("onlinedoc/event").get(0).getAsJsonObject()
                .add("rescheduling", JsonParser.parseString("{\"visible\": true, \"allowed\": true}"));
        Activity main = openPregnancyChannel();
        Screen.tap(main.findViewById(R.id.viewEvents));
        Screen.waitForText(main, "Скрининг УЗИ");

        // the row's actions show once the user swipes it open
        ((SwipeRevealLayout) main.findViewById(R.id.swipeLayout)).open(false);
        // This opens a date dialog, which is taken as the current dialog fragment.
        Screen.tap(main.findViewById(R.id.viewRescheduling));
        Dialog dateDialog = Screen.dialog(main).getDialog();
        // the picker's year in its header opens the list of years
        Screen.tap(dateDialog.findViewById(main.getResources().getIdentifier("date_picker_header_year", "id", "android")));
        // Two years ahead keeps the date in the future whatever year the test runs. The request
        // body then has to hold a date that starts with that year.
        int later = Calendar.getInstance().get(Calendar.YEAR) + 2;
        Screen.clickInDialog(String.valueOf(later));
        Screen.tap(dateDialog.findViewById(R.id.btnOk));
        // The first OK closes the date dialog. A second dialog follows, and its OK sends the
        // reschedule.
        Screen.tap(Screen.dialog(main).getDialog().findViewById(R.id.btnOk));

        Screen.waitUntil(() -> StandInApp.server.lastRequest("event/reschedule") != null);
        assertTrue(StandInApp.server.lastRequest("event/reschedule").getBody().readUtf8().contains("\"date\":\"" + later + "-"));
    }

    @Test
    public void aClosedChannelShowsItsDiagnosisAndNoEmptyRows() {
        // Adds a closed pregnancy channel with closing reason "Роды" and a diagnosis, but no
        // actual end date. Its list row is then found by the reason text.
        StandInApp.server.collection("onlinedoc/channel/closed").add(JsonParser.parseString("{\"id\": 2, \"profileCode\": \"PREGNANCY\","
                + " \"profileType\": \"PREGNANCY\", \"openingDate\": \"2022-01-10 00:00:00\", \"closingDate\": \"2022-10-01 00:00:00\","
                + " \"closingReasonName\": \"Роды\", \"diagnosisCode\": \"O80\", \"diagnosisName\": \"Самопроизвольные роды\"}"));
        Activity main = openPregnancyChannel();
        Fragment channel = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("OpenedChannelFragment");
        // The closed-channels entry is an options menu item, so it is fired on the fragment
        // itself.
        channel.onOptionsItemSelected(new RoboMenuItem(R.id.actionClosed));
        Screen.click(main, "Роды");
        Screen.waitUntil(() -> Screen.fragments(main).contains("ClosedChannelFragment"));

        Screen.waitForText(main, "Самопроизвольные роды");
        assertTrue(Screen.texts(main).contains("O80"));
        // With no actual end date in the record, that row's label must not show at all.
        assertFalse(Screen.texts(main).contains(main.getString(R.string.lbl_actual_end_date)));
    }

    @Test
    public void aServerErrorOnTheChannelShowsTheInternalErrorWithoutRetry() {
        Activity main = Flows.signIn();
        // Waiting for the unread-count request first means the failure is armed after that
        // request, so it hits the channel request.
        Screen.waitUntil(() -> StandInApp.server.lastRequest("push/unread/count") != null);
        StandInApp.server.failNext("channel/current", 500);

        Flows.tapInMenu(main, main.findViewById(R.id.itemViewPregnancy));

        Screen.waitForText(main, "Внутренняя ошибка приложения");
        // Unlike the home screen, this error offers no retry.
        assertFalse(Screen.texts(main).contains("Повторить"));
    }

    @Test
    public void anotherProgrammeWithoutAChannelOpensFromTheMenuList() {
        Activity main = Flows.signIn();
        RecyclerView others = main.findViewById(R.id.recyclerViewOnlineDocProfiles);
        // Exactly one other programme row is expected, and it reads "Диабет" (diabetes).
        Screen.waitUntil(() -> others.getChildCount() == 1);
        assertTrue(Screen.texts(others.getChildAt(0)).contains("Диабет"));

        // A programme with no channel opens the no-channel screen with its "no active monitoring"
        // text.
        Flows.tapInMenu(main, others.getChildAt(0));

        Screen.waitUntil(() -> Screen.fragments(main).contains("NoChannelFragment"));
        Screen.waitForText(main, "Нет активного наблюдения");
    }

    @Test
    public void aHelpfulArticleIsRead() {
        Activity main = openPregnancyChannel();
        Screen.tap(main.findViewById(R.id.viewHelpfulInformation));
        Screen.waitForText(main, "Питание во втором триместре");
        Screen.click(main, "Питание во втором триместре");
        Screen.waitUntil(() -> Screen.fragments(main).contains("ArticleFragment"));
        WebView page = main.findViewById(R.id.webView);
        // The article is loaded as HTML data with a base URL, and that data must hold the stub
        // article's text.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Тестовая статья."));
    }

    @Test
    public void theReportPdfIsDownloadedAndShared() {
        Activity main = openPregnancyChannel();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment channel = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("OpenedChannelFragment");
        channel.onOptionsItemSelected(new RoboMenuItem(R.id.actionShare));
        Screen.waitUntil(() -> Screen.fragments(main).contains("ReportFragment"));
        // Picks the last-30-days range, then shares.
        Screen.tap(main.findViewById(R.id.viewLast30));
        Screen.tap(main.findViewById(R.id.textViewShare));

        Screen.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The started intent is a chooser; the share intent wrapped inside it must have the PDF
        // type, and the report request must name channel 1.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertTrue(StandInApp.server.lastRequest("report/pdf").getPath().contains("channelId=1"));
    }

    @Test
    public void aComplicationIsAdded() {
        Activity main = openPregnancyChannel();
        Screen.tap(main.findViewById(R.id.viewComplications));
        Screen.waitUntil(() -> Screen.fragments(main).contains("ComplicationsFragment"));
        Fragment list = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ComplicationsFragment");
        list.onOptionsItemSelected(new RoboMenuItem(R.id.actionAdd));
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditComplicationFragment"));

        Screen.tap(main.findViewById(R.id.layoutKind));
        // Chooses the kind "Отёки" (swelling), which the save request later carries as kind id 2.
        Screen.clickInDialog("Отёки");
        // the kinds' loading spinner may still be going away: the latest dialog with OK is the kinds'
        Screen.clickInDialog(main.getString(R.string.btn_ok));
        Screen.tap(main.findViewById(R.id.viewDate));
        // The dialog and its date picker are both awaited, because the kinds' dialog may still be
        // the current one.
        Screen.waitUntil(() -> Screen.dialog(main) != null
                && Screen.dialog(main).getDialog().findViewById(R.id.datePicker) != null);
        Dialog dateDialog = Screen.dialog(main).getDialog();
        ((DatePicker) dateDialog.findViewById(R.id.datePicker)).updateDate(2024, 5, 15);
        Screen.tap(dateDialog.findViewById(R.id.btnOk));
        Screen.idle();
        Fragment edit = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("EditComplicationFragment");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));

        Screen.waitUntil(() -> Screen.fragments(main).contains("ComplicationsFragment"));
        // After saving, the list shows the entry under the date picked above.
        Screen.waitForText(main, "15 июня 2024");
        assertTrue(StandInApp.server.lastRequest("occurrence/save").getBody().readUtf8().contains("\"kindIds\":[2]"));
    }

    /**
     * ru-RU users type the weight with a comma; it is saved as a number, not dropped or thrown on.
     * A height with more digits than an Int holds is taken as no height, not thrown on.
     */
    @Test
    public void aWeightTypedWithACommaIsSaved() {
        Activity main = openPregnancyChannel();
        Fragment channel = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("OpenedChannelFragment");
        channel.onOptionsItemSelected(new RoboMenuItem(R.id.actionInitialParameters));
        Screen.waitUntil(() -> Screen.fragments(main).contains("InitialParametersFragment"));

        EditText weight = main.findViewById(R.id.editTextWeight);
        Screen.tap(weight);
        weight.setText("60,5");
        // The comma stays as typed; the field does not reject it.
        assertEquals("60,5", weight.getText().toString());
        EditText height = main.findViewById(R.id.editTextHeight);
        Screen.tap(height);
        // 17,000,000,000 is about eight times the Int maximum of 2,147,483,647.
        height.setText("17000000000");
        Fragment edit = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("InitialParametersFragment");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.actionSave));

        Screen.waitUntil(() -> Screen.fragments(main).contains("OpenedChannelFragment"));
        // Saving returns to the channel even with that height. The body carries the weight as the
        // JSON number 60.5.
        assertTrue(StandInApp.server.lastRequest("onlinedoc/channel/edit").getBody().readUtf8().contains("\"initialWeight\":60.5"));
    }

    @Test
    public void anExpiredSessionOnTheChannelLeadsBackToTheStart() {
        Activity main = Flows.signIn();
        Screen.waitUntil(() -> StandInApp.server.lastRequest("push/unread/count") != null);
        // Ends the server sessions after sign-in has settled, so the next channel request meets an
        // expired session.
        StandInApp.server.endSessions();

        Flows.tapInMenu(main, main.findViewById(R.id.itemViewPregnancy));

        Screen.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The app restarts at the splash screen with session_expired set to true.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("session_expired", false));
    }

    /** Signs in, and opens the pregnancy programme's current channel from the menu, once it has loaded. */
    private static Activity openPregnancyChannel() {
        Activity main = Flows.signIn();
        MenuItemView pregnancy = main.findViewById(R.id.itemViewPregnancy);
        // the item opens the programme once the menu has its profile (its unread count shows then)
        Screen.waitUntil(() -> Integer.valueOf(1).equals(pregnancy.getCount()));
        Flows.tapInMenu(main, pregnancy);
        // Also waits for the events count "1", so callers find the channel data loaded.
        Screen.waitUntil(() -> Screen.fragments(main).contains("OpenedChannelFragment")
                && Screen.texts(main.findViewById(R.id.viewEvents)).contains("1"));
        return main;
    }
}
