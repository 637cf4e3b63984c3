/*
 * Builds WiseFeedbackActivity with the feedback extra and checks its dialog's title. Ticking
 * wise_feedback_check and then confirming leaves the stored feed_back flag false and the activity
 * finishing.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.huawei.works.wemeeting.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppContextHolder;
import unnamed.KeyValueStore;

/**
 * The feedback page asks for feedback after a failed join; choosing to give it with "don't ask again"
 * ticked stores that choice and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WiseFeedbackActivityTest {

    @Before
    public void sdkStarted() {
        // Points the context holder at the Robolectric application before each test, so any code
        // that reads the holder finds a context.
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedbackIsAskedForAndTheChoiceKept() {
        // The feedback extra is passed as the string "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WiseFeedbackActivity.class).putExtra("feedback", "1");
        WiseFeedbackActivity activity = Robolectric.buildActivity(WiseFeedbackActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.give_us_feedback),
            ((TextView) dialog.findViewById(R.id.dialog_tv_title)).getText().toString());

        ((CheckBox) dialog.findViewById(R.id.wise_feedback_check)).setChecked(true);
        dialog.findViewById(R.id.dialog_tv_confirm).performClick();

        // The read defaults to true, so false proves that the confirm stored feed_back as false.
        assertFalse(KeyValueStore.getBoolean("feed_back", true));
        assertTrue(activity.isFinishing());
    }
}
