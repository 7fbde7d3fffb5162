package io.torbenia.pandoratest.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.model.pregnancy.Attachment;
import io.torbenia.pandoratest.ui.activity.ViewFileActivity;
import io.torbenia.pandoratest.ui.activity.ViewFileActivity.Companion.FileViewType;
import stubs.server.Screen;
import stubs.server.StandInApp;

/**
 * A file of the server opens in the viewer and is shared. The viewer is started as a chat
 * screen starts it for a tapped attachment (ViewFileActivity.startActivity's extras).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewFileTest {

    private static Activity openAttachment(Activity main) {
        // The URL carries the current session id as a query parameter, so a session must exist
        // first, which is why callers sign in before calling this.
        Attachment file = new Attachment("analysis.pdf", 1000L, "application/pdf",
                StandInApp.server.url() + "/sizl/survey/file/41?mgfoms_sessionid="
                        + App.getInstance().getDataStorage().getSessionId(), false);
        Intent intent = new Intent(main, ViewFileActivity.class)
                .putExtra("attachment", file).putExtra("date", new Date())
                .putExtra("type", FileViewType.ATTACHMENT_FILE);
        return Screen.launch(ViewFileActivity.class, intent);
    }

    @Test
    public void theFileIsShownAndSharedThroughTheAppsProvider() {
        Activity viewer = openAttachment(Flows.signIn());
        Screen.waitUntil(() -> Screen.fragments(viewer).contains("ViewPdfFragment"));
        assertFalse(viewer.findViewById(R.id.buttonRetry).isShown());

        shadowOf(viewer).clickMenuItem(R.id.actionShare);
        Screen.idle();
        // The share starts a chooser that wraps the real ACTION_SEND in EXTRA_INTENT.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the file goes out through a content provider rather than as a
        // file path.
        assertEquals("content", stream.getScheme());
    }

    @Test
    public void aFailedDownloadShowsRetryWhichLoadsTheFile() {
        Activity main = Flows.signIn();
        // Only the next request to this path fails with 500, so the retry's request gets the file.
        StandInApp.server.failNext("survey/file/41", 500);
        Activity viewer = openAttachment(main);
        Screen.waitUntil(() -> viewer.findViewById(R.id.layoutError).getVisibility() == View.VISIBLE);
        Screen.tap(viewer.findViewById(R.id.buttonRetry));
        Screen.waitUntil(() -> Screen.fragments(viewer).contains("ViewPdfFragment"));
    }
}
