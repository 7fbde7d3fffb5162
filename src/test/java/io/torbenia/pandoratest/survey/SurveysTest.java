package io.torbenia.pandoratest.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.fragment.Searchable;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w411dp-h1600dp")
public class SurveysTest {

    private static Activity openSurveys() {
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Мои обследования");
        Screen.waitForText(main, "Общий анализ крови");
        return main;
    }

    /** Creates a document with one file, as the user fills the editor, and waits for it in the list. */
    private static void create(Activity main, String title, File file) {
        shadowOf(main).clickMenuItem(R.id.actionNewSurvey);
        Screen.waitUntil(() -> Screen.fragments(main).contains("SurveyEditFragment"));
        Screen.waitUntil(() -> ((Spinner) main.findViewById(R.id.spinnerKind)).getCount() > 1);
        ((EditText) main.findViewById(R.id.editTextTitle)).setText(title);
        ((Spinner) main.findViewById(R.id.spinnerKind)).setSelection(1);
        Screen.tap(main.findViewById(R.id.itemViewDate));
        Screen.idle();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(2024, 4, 20);
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Screen.idle();

        // the system's document picker hands back the chosen file
        Screen.tap(main.findViewById(R.id.imageViewAttachFile));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screen.waitForText(main, file.getName());

        shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> Screen.fragments(main).contains("MySurveysFragment"));
        Screen.waitForText(main, title);
    }

    @Test
    public void aDocumentWithAPdfIsCreatedListedAndItsFileOpened() throws Exception {
        Activity main = openSurveys();
        File pdf = new File(main.getCacheDir(), "echo.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 echo".getBytes());
        create(main, "УЗИ сердца", pdf);

        Screen.click(main, "УЗИ сердца");
        Screen.waitUntil(() -> Screen.fragments(main).contains("SurveyViewFragment"));
        Screen.waitForText(main, "echo.pdf");
        Screen.click(main, "echo.pdf");
        Activity attachment = Screen.waitForStarted(main);
        Screen.waitUntil(() -> Screen.fragments(attachment).contains("ViewPdfFragment"));
        assertTrue(Screen.texts(attachment).contains("echo.pdf"));
    }

    /** The list reloads a second after the last change of the search text. */
    private static void typingPause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void searchAsksTheServerForMatchingTitlesAndSortTogglesTheOrder() {
        Screen.failOnUncaught(() -> {
            Activity main = openSurveys();
            Searchable list = (Searchable) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment);
            list.search("рентген");
            typingPause();
            Screen.waitUntil(() -> !Screen.texts(main).contains("Общий анализ крови"));
            assertEquals("рентген", listAsked("title"));
            list.search("");
            typingPause();
            Screen.waitForText(main, "Общий анализ крови");

            String before = listAsked("sortDirection");
            Screen.tap(main.findViewById(R.id.layoutSortDirection));
            Screen.waitUntil(() -> !before.equals(listAsked("sortDirection")));
            answered();

            // a document opened within the pause of a search typed in the toolbar, once the list has shown what it
            // found: the search field closes with the list, and neither the list's layout listener nor the search asks
            // the list that is gone for a page on the layouts that follow
            typeSearch(main, "крови");
            Screen.waitUntil(() -> "крови".equals(listAsked("title")));
            answered();
            Screen.click(main, "Общий анализ крови");
            Screen.waitUntil(() -> Screen.fragments(main).contains("SurveyViewFragment"));
            typingPause();
            main.onBackPressed();
            Screen.waitForText(main, "Общий анализ крови");

            // and one tapped at once with the sort box: the list's answer lands after its view is gone, and the document
            // deleted there leaves the list all the same
            String sorted = listAsked("sortDirection");
            int asked = StandInApp.server.requests("survey/list").size();
            View document = ((RecyclerView) main.findViewById(R.id.recyclerView))
                    .findContainingItemView(Screen.viewWithText(main, "Общий анализ крови"));
            synchronized (StandInApp.server) { // the server takes each request under its lock: it answers once the document is open
                Screen.tapAtOnce(main.findViewById(R.id.layoutSortDirection), document);
                Screen.waitUntil(() -> Screen.fragments(main).contains("SurveyViewFragment"));
            }
            // the list's reload on the way back may reach the server after the sort's request
            Screen.waitUntil(() -> StandInApp.server.requests("survey/list").stream().skip(asked)
                    .anyMatch(request -> !sorted.equals(request.getRequestUrl().queryParameter("sortDirection"))));
            answered();
            tapInOverflow(main, "Удалить");
            Screen.clickInDialog("ДА");
            Screen.waitUntil(() -> Screen.fragments(main).contains("MySurveysFragment"));
            assertFalse(Screen.texts(main).contains("Общий анализ крови"));
        });
    }

    /** Types into the toolbar's search field, which a tap on «Поиск» opens. */
    private static void typeSearch(Activity main, String text) {
        Screen.click(main, "Поиск");
        EditText field = main.findViewById(R.id.toolbar).findViewById(R.id.search_src_text);
        assertTrue(field.isShown());
        field.setText(text);
        Screen.idle();
    }

    /** Taps an item of the toolbar's menu behind its «more options» button, which opens as a list in a window of its own. */
    private static void tapInOverflow(Activity main, String title) {
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.toolbar).findViewsWithText(found, main.getString(R.string.abc_action_menu_overflow_description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Screen.tap(found.get(0));
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        found.clear();
        windows.get(windows.size() - 1).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.isShown());
        AdapterView<?> menu = (AdapterView<?>) row.getParent();
        int position = menu.getPositionForView(row);
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        Screen.idle();
    }

    /** This parameter of the list's last request. */
    private static String listAsked(String parameter) {
        return StandInApp.server.lastRequest("survey/list").getRequestUrl().queryParameter(parameter);
    }

    /** Waits for the answer to the list's last request. */
    private static void answered() {
        long asked = System.currentTimeMillis();
        Screen.waitUntil(() -> System.currentTimeMillis() - asked > 500);
    }

    @Test
    public void aFailedSaveKeepsTheEditorOpen() {
        Activity main = openSurveys();
        shadowOf(main).clickMenuItem(R.id.actionNewSurvey);
        Screen.waitUntil(() -> ((Spinner) main.findViewById(R.id.spinnerKind)).getCount() > 1);
        ((EditText) main.findViewById(R.id.editTextTitle)).setText("УЗИ сердца");
        ((Spinner) main.findViewById(R.id.spinnerKind)).setSelection(1);
        Screen.tap(main.findViewById(R.id.itemViewDate));
        Screen.idle();
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Screen.idle();
        StandInApp.server.failNext("survey/create", 500);
        shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> StandInApp.server.lastRequest("survey/create") != null);
        Screen.idle();
        assertTrue(Screen.fragments(main).contains("SurveyEditFragment"));
    }

    @Test
    public void onlyTheAvailabilityForTheDoctorChangedIsSaved() {
        // a document filled in throughout, with a comment and a diagnosis: unchanged, the editor offers no Save
        JsonObject blood = StandInApp.server.collection("survey").get(0).getAsJsonObject();
        blood.addProperty("comment", "Натощак");
        blood.addProperty("diseaseCode", "D50");
        blood.addProperty("diseaseDisplayName", "Железодефицитная анемия");
        Activity main = openSurveys();
        Screen.click(main, "Общий анализ крови");
        Screen.waitUntil(() -> Screen.fragments(main).contains("SurveyViewFragment"));
        Screen.click(main, "Редактировать");
        Screen.waitUntil(() -> Screen.fragments(main).contains("SurveyEditFragment"));
        SwitchCompat available = main.findViewById(R.id.switchAvailableForDoctor);
        assertTrue(available.isChecked());

        // the only change: the document is no longer shown to the doctor, and Save in the toolbar takes it
        Screen.tap(available);
        Screen.click(main, "Сохранить");
        Screen.waitUntil(() -> Screen.fragments(main).contains("SurveyViewFragment"));
        RecordedRequest edit = StandInApp.server.lastRequest("survey/edit");
        assertEquals("false", edit.getRequestUrl().queryParameter("availableToDoctor"));
        assertEquals("D50", edit.getRequestUrl().queryParameter("diseaseCode"));
    }

    @Test
    public void anImageOnTheServerShowsItsThumbnail() throws Exception {
        Activity main = openSurveys();
        File jpg = new File(main.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        create(main, "Снимок", jpg);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Screen.click(main, "Снимок");
        // the files come from the server as one zip, and the row is bound again with the image
        Screen.waitUntil(() -> main.findViewById(R.id.imageThumb) != null
                && ((ImageView) main.findViewById(R.id.imageThumb)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aDocumentDeletedFromASearchedListIsGone() {
        Activity main = openSurveys();
        ((Searchable) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment)).search("крови");
        typingPause();
        answered(); // the found list has arrived

        Screen.click(main, "Общий анализ крови");
        Screen.waitUntil(() -> Screen.fragments(main).contains("SurveyViewFragment"));
        shadowOf(main).clickMenuItem(R.id.actionDelete);
        Screen.clickInDialog("ДА");
        Screen.waitUntil(() -> Screen.fragments(main).contains("MySurveysFragment"));
        assertFalse(Screen.texts(main).contains("Общий анализ крови"));
    }
}
