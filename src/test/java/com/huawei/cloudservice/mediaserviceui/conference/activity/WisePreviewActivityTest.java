package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import java.nio.charset.StandardCharsets;
import com.huawei.works.wemeeting.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppContextHolder;

/** W4: the preview before joining a meeting of the second conference UI. */
@RunWith(RobolectricTestRunner.class)
public class WisePreviewActivityTest {

    /** The second stack's start-up (SdkInitializer2.init) hands the holder the application. */
    @Before
    public void startUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aLinkWithATopicShowsItAndTheMicToggles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WisePreviewActivity.class)
                .putExtra("confId", "123456789")
                .putExtra("joinById", "0")
                .putExtra("subject", Base64.encodeToString("Weekly sync".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        WisePreviewActivity activity = Robolectric.buildActivity(WisePreviewActivity.class, intent).setup().get();

        assertEquals("Weekly sync", activity.controller.binding.topicText.getText().toString());
        assertEquals(View.GONE, activity.controller.binding.confIdLayout.getVisibility());
        View mic = activity.controller.binding.micButton;
        assertTrue(mic.isSelected());
        mic.performClick();
        assertFalse(mic.isSelected());
import org.robolectric.shadows.ShadowToast;
import unnamed.AppContextHolder;

/**
 * W4: the preview before joining, opened as the join link opens it. Joining itself queries the
 * meeting on the native engine, which has no stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WisePreviewActivityTest {

    @Before
    public void sdkStarted() {
        // The SDK's start-up (SdkPreInit) keeps the application here before any meeting screen.
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
    }

    private WisePreviewActivity open(Intent intent) {
        return Robolectric.buildActivity(WisePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void aLinkedMeetingShowsItsTopicAndAsksNoId() {
        String subject = Base64.encodeToString("Weekly sync".getBytes(), Base64.NO_WRAP);
        WisePreviewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WisePreviewActivity.class)
            .putExtra("confId", "987654321").putExtra("subject", subject));
        assertEquals("Weekly sync", activity.controller.binding.topicText.getText().toString());
        assertEquals(View.GONE, activity.controller.binding.confIdLayout.getVisibility());
    }

    @Test
    public void joiningByIdNeedsAnIdAndCloseLeaves() {
        WisePreviewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WisePreviewActivity.class)
            .putExtra("joinById", "1"));
        assertEquals(View.VISIBLE, activity.controller.binding.confIdLayout.getVisibility());
        activity.controller.binding.joinButton.performClick();
        assertEquals(activity.getString(R.string.conf_input_conf_id_title), ShadowToast.getTextOfLatestToast());

        activity.controller.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
