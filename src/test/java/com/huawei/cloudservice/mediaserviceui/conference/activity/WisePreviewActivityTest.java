/*
 * Tests the pre-join preview screen in two cases. A link that already carries a meeting ID and
 * subject shows the decoded subject and hides the ID field. A join-by-ID launch shows the ID
 * field. Pressing join with it empty shows a toast, and close finishes the screen.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import com.huawei.works.wemeeting.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppContextHolder;

/**
 * The preview before joining, opened as the join link opens it. Joining itself queries the
 * meeting on the native engine, which has no stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WisePreviewActivityTest {

    /**
     * Runs before each test, so every preview is built after the application context is in place.
     */
    @Before
    public void sdkStarted() {
        // The SDK's start-up (SdkPreInit) keeps the application here before any meeting screen.
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs the activity through create, start and resume, so its controller and binding
     * are ready when the test reads them.
     */
    private WisePreviewActivity open(Intent intent) {
        return Robolectric.buildActivity(WisePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void aLinkedMeetingShowsItsTopicAndAsksNoId() {
        // The subject travels Base64-encoded with NO_WRAP, so no line breaks are added; the
        // preview decodes it back to "Weekly sync" for the topic.
        String subject = Base64.encodeToString("Weekly sync".getBytes(), Base64.NO_WRAP);
        WisePreviewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WisePreviewActivity.class)
            .putExtra("confId", "987654321").putExtra("subject", subject));
        assertEquals("Weekly sync", activity.controller.binding.topicText.getText().toString());
        // With a confId in the intent, the ID input is hidden.
        assertEquals(View.GONE, activity.controller.binding.confIdLayout.getVisibility());
    }

    @Test
    public void joiningByIdNeedsAnIdAndCloseLeaves() {
        // joinById is the string "1"; with no confId, the ID field must be shown.
        WisePreviewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WisePreviewActivity.class)
            .putExtra("joinById", "1"));
        assertEquals(View.VISIBLE, activity.controller.binding.confIdLayout.getVisibility());
        // Join with the ID field left empty shows the toast that asks for an ID.
        activity.controller.binding.joinButton.performClick();
        assertEquals(activity.getString(R.string.conf_input_conf_id_title), ShadowToast.getTextOfLatestToast());

        // Close finishes the preview itself, so isFinishing() is true right after the click.
        activity.controller.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
