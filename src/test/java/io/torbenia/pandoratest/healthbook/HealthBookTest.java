package io.torbenia.pandoratest.healthbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.graph.GraphView2;
import okhttp3.HttpUrl;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w411dp-h1600dp")
public class HealthBookTest {

    @Test
    public void aWeightMeasurementIsAddedToTheHealthBook() {
        // newMeasurement leaves an edit screen with a date already picked. Tapping the value row
        // opens an input dialog, which is then the latest dialog shown.
        Activity main = newMeasurement("Вес");
        Screen.tap(main.findViewById(R.id.itemValue));
        Screen.idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editText)).setText("63.5");
        Screen.tap(input.findViewById(R.id.buttonOk));
        Screen.idle();
        shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitUntil(() -> StandInApp.server.lastRequest("healthbook/actual/save") != null);
        HttpUrl saved = StandInApp.server.lastRequest("healthbook/actual/save").getRequestUrl();
        assertEquals("WEIGHT", saved.queryParameter("type"));
        // The value travels as text and is compared as a double within 0.001, so "63.5" and
        // "63.50" both pass.
        assertEquals(63.5, Double.parseDouble(saved.queryParameter("value")), 0.001);
        // After saving, the app returns to the list for the type.
        Screen.waitUntil(() -> Screen.fragments(main).contains("HealthBookTypeFragment"));
    }

    @Test
    public void theWeightReportIsDownloadedAsPdfAndHandedToAMailApp() {
        // Storage write permission is granted before the share action, which downloads the PDF.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // nine more days of weights, kept in the order they were taken
        for (int day = 1; day <= 9; day++) {
            // Builds ids 901 to 909 and values 61 to 69 by appending the day digit to "6", all at
            // the same hour. Day numbers 1 to 9 stay single digits, which the fixed "-0" before
            // them in the date needs.
            StandInApp.server.collection("healthbook/actual").add(JsonParser.parseString("{\"id\": " + (900 + day)
                    + ", \"type\": \"WEIGHT\", \"value\": 6" + day + ", \"date\": \"2024-06-0" + day + " 09:00:00\"}"));
        }
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Дневник здоровья");
        Screen.waitForText(main, "Вес");
        Screen.click(main, "Вес");
        Screen.waitUntil(() -> Screen.fragments(main).contains("HealthBookTypeFragment"));
        // the graph shows the last week from older days on the left, «Вперёд» off; «Назад» shows older days
        Screen.waitUntil(() -> !main.findViewById(R.id.imageViewNext).isEnabled());
        assertEquals("3/06\n09:00", label(main, 0));
        assertEquals("9/06\n09:00", label(main, 6));
        // One tap back shifts the window by one point, to days 2 to 8.
        Screen.tap(main.findViewById(R.id.imageViewPrevious));
        assertEquals("2/06\n09:00", label(main, 0));
        assertEquals("8/06\n09:00", label(main, 6));
        shadowOf(main).clickMenuItem(R.id.actionShare);
        // Sharing ends by starting an activity; the test waits for it, then checks that the PDF
        // request asked for the WEIGHT type.
        Screen.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("WEIGHT", StandInApp.server.lastRequest("healthbook/actual/pdf").getRequestUrl().queryParameter("type"));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream may be on an intent wrapped inside the chooser or on the chooser itself, so
        // both places are tried; either way it has to name a .pdf file.
        Uri report = mail == null ? chooser.getParcelableExtra(Intent.EXTRA_STREAM) : mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(report.getLastPathSegment().endsWith(".pdf"));
    }

    /** The date under a point of the graph, counted from its left. */
    private static String label(Activity main, int point) {
        // The adapter is called with the point index and 0f, and returns the two-line day and time
        // label.
        return ((GraphView2) main.findViewById(R.id.graphView)).getLabelAdapter().invoke(point, 0f);
    }

    /**
     * Each idle lets the dialog appear before it is looked up, and lets it close before the next
     * row is tapped.
     */
    private static void enter(Activity main, int item, String value) {
        Screen.tap(main.findViewById(item));
        Screen.idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editText)).setText(value);
        Screen.tap(input.findViewById(R.id.buttonOk));
        Screen.idle();
    }

    @Test
    public void aPressureWhoseUpperValueIsNotAboveTheLowerIsRefused() {
        Activity main = newMeasurement("Давление");
        // An upper value of 80 under a lower value of 90 must be refused: the pressure error text
        // shows and no save request is made.
        enter(main, R.id.itemSystolic, "80");
        enter(main, R.id.itemDiastolic, "90");
        shadowOf(main).clickMenuItem(R.id.actionSave);
        Screen.waitForText(main, main.getString(R.string.pressure_wrong));
        assertEquals(null, StandInApp.server.lastRequest("healthbook/actual/save"));
    }
    /** Opens a new measurement of a type from the menu, on today's date, as the picker offers it. */
    private static Activity newMeasurement(String type) {
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Дневник здоровья");
        Screen.waitForText(main, type);
        Screen.click(main, type);
        Screen.waitUntil(() -> Screen.fragments(main).contains("HealthBookTypeFragment"));
        // After choosing a type, "Добавить значение" (add a value) opens the edit screen.
        Screen.click(main, "Добавить значение");
        Screen.waitUntil(() -> Screen.fragments(main).contains("HealthBookEditItemFragment"));
        // The date row opens a picker, and OK keeps the date it offers.
        Screen.tap(main.findViewById(R.id.itemDate));
        Screen.idle();
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Screen.idle();
        return main;
    }
}
