package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import java.nio.charset.StandardCharsets;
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
    }
}
