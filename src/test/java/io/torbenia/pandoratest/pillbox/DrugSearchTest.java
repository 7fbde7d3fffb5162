/*
 * Robolectric tests of drug search in the pillbox, built on PillboxTest's helpers to open the
 * search and type into it. One test finds a drug by name, then by a barcode handed straight to the
 * scanner activity, and returns its result to the main screen. The other checks the two-letter
 * minimum before a search is sent and the retry after a server error.
 */
package io.torbenia.pandoratest.pillbox;

import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import android.app.Activity;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.ScannerActivity;
import stubs.server.Screen;
import stubs.server.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DrugSearchTest {

    @Test
    public void findADrugByNameThenByAScannedBarcode() {
        Activity main = PillboxTest.openDrugSearch();
        PillboxTest.type(main, "Парацетамол");
        // The stub finds nothing for this name, so the "nothing found" view shows.
        Screen.waitUntil(() -> main.findViewById(R.id.nothingFound).isShown());
        // the scan button stands under the search hint, shown again once the search field is cleared
        PillboxTest.type(main, "");
        Screen.tap(main.findViewById(R.id.btnScan));
        // waitForStarted hands back the scanner activity that the scan button launched.
        ScannerActivity scanner = (ScannerActivity) Screen.waitForStarted(main);
        // the camera can't run here: the scanned code is handed to the scanner's listener
        scanner.onRecognize("4600000000001", BarcodeFormat.EAN_13);
        // The scanner finishes once the code is recognised, and its drug lookup is marked as a
        // barcode search.
        Screen.waitUntil(scanner::isFinishing);
        assertTrue(StandInApp.server.lastRequest("drug/list").getPath().contains("barcode=true"));
        // Passing the scanner's result back to the main activity leads to the course being saved
        // and the drug shown.
        Screen.returnResult(main, scanner);
        Screen.waitUntil(() -> StandInApp.server.lastRequest("drug/course/save") != null);
        Screen.waitForText(main, "Аспирин 500 мг");
    }

    @Test
    public void searchStartsFromTwoLettersAndRetriesAfterAServerError() {
        Activity main = PillboxTest.openDrugSearch();
        // A single letter is too short, so after idling no drug/list request has been made.
        PillboxTest.type(main, "А");
        Screen.idle();
        assertNull(StandInApp.server.lastRequest("drug/list"));
        StandInApp.server.failNext("drug/list", 500);
        // Four letters start a search. That search fails once, the retry button appears, and retry
        // brings up the result.
        PillboxTest.type(main, "Аспи");
        Screen.waitForText(main, "Повторить");
        Screen.click(main, "Повторить");
        Screen.waitForText(main, "Аспирин 500 мг");
    }
}
