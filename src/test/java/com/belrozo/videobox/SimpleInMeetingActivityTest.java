/*
 * Checks under Robolectric that SimpleInMeetingActivity finishes itself during setup when the app
 * has been initialized but no meeting is running.
 */
package com.belrozo.videobox;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O: the outside SDK's in-meeting screen is only usable once its conference app is up. */
@RunWith(RobolectricTestRunner.class)
public class SimpleInMeetingActivityTest {
    @Test
    public void closesAtOnceWhenNoMeetingIsUnderWay() {
        // The app is initialized first, so the finish the test sees comes from the missing meeting
        // and not from an uninitialized app.
        VideoBoxApplication.initialize(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleInMeetingActivity.class)
                .putExtra("context_session_type", 0);
        // setup drives create, start and resume, so isFinishing reports a finish called in any of
        // them.
        SimpleInMeetingActivity activity = Robolectric.buildActivity(SimpleInMeetingActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
