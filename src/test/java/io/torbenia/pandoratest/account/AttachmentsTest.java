/*
 * Tests the attachments section under my data. When the existence check succeeds, the claim scan
 * opens a PDF viewer in a newly started activity and is downloaded with profile=GENERAL. When
 * StandInApp.server's check answer is switched to exists=false, a not-found message appears
 * instead. The shared openAttachments helper signs in, opens my data, then opens attachments and
 * waits for the list.
 */
package io.torbenia.pandoratest.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.R;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** The medical organisations the user is attached to, and the scan of the attachment claim. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AttachmentsTest {

    @Test
    public void theAttachmentClaimScanOpensInTheFileViewer() {
        Activity main = openAttachments();
        assertTrue(Screen.texts(main).contains("Стоматологическая поликлиника № 2"));

        Screen.click(main, "Скан заявления о прикреплении");
        Activity viewer = Screen.waitForStarted(main);
        Screen.waitUntil(() -> Screen.fragments(viewer).contains("ViewPdfFragment"));
        // The download request's path must carry the GENERAL profile.
        assertTrue(StandInApp.server.lastRequest("claimScan/download").getPath().contains("profile=GENERAL"));
    }

    @Test
    public void aMissingScanIsReported() {
        // The check answer is edited before anything is opened, so the first check request already
        // sees exists=false.
        StandInApp.server.object("user/attachment/claimScan/check").addProperty("exists", false);
        Activity main = openAttachments();
        Screen.click(main, "Скан заявления о прикреплении");
        // The message is accepted either on the screen or in a dialog. Both are compared against
        // the app's own string resource.
        Screen.waitUntil(() -> Screen.texts(main).contains(main.getString(R.string.msg_scan_attachment_not_fount))
                || Screen.dialogTexts().contains(main.getString(R.string.msg_scan_attachment_not_fount)));
    }

    private static Activity openAttachments() {
        Activity main = Account.openMyData();
        Screen.click(main, "Прикрепления");
        Screen.waitForText(main, "Городская поликлиника № 1");
        return main;
    }
}
