/*
 * Tests a 1:1 video call from the caller's side. Each test opens the call page with a callee named
 * Bob and follows the activity that page starts into a meeting screen. It then reads the
 * controller UI that ControllerUiSwitcher reports as current. The first test checks the topic text
 * before and after an accept event is posted on the default EventBus. The second checks that the
 * speaker icon switches the session's loudspeaker flag. The SDK is started at the top of each test
 * and the meeting is left after each one, because the meeting state outlives a single test.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.huawei.works.wemeeting.R;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ControllerUiSwitcher;
import unnamed.ImEvent;
import unnamed.SessionManager;
import com.huawei.cloudservice.mediaserviceui.conference.view.BaseControllerUI;

/**
 * A 1:1 call: the page asks the conference REST service (the engine's stand-in) to create a call with the
 * callee, joins it, and the caller's call page (an instant video meeting on the media SDK's stand-in) hears the
 * callee accept through the push server's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class WiseP2pActivityTest {

    /**
     * Runs after every test, so a call joined by one test does not carry into the next.
     */
    @After
    public void leave() {
        InMeetingActivityTest.leaveMeeting();
    }

    @Test
    public void theCallersPageShowsTheCalleeAccepting() {
        // The SDK must be running before the call page is built, because the page goes on to start
        // the meeting screen.
        InMeetingActivityTest.startSdk();
        Application app = RuntimeEnvironment.getApplication();
        // isVideo is the string "1", not a boolean, and calleeInfo is URI-encoded JSON; the page
        // reads the callee's name from it and later shows "Bob" in the topic.
        Robolectric.buildActivity(WiseP2pActivity.class, new Intent(app, WiseP2pActivity.class)
            .putExtra("isVideo", "1").putExtra("calleeInfo", Uri.encode("{\"name\":\"Bob\"}"))).setup();
        // Waits until the call page has started its next activity, which it does after creating
        // and joining the call.
        InMeetingActivityTest.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started intent is built into a real InMeetingActivity, so the meeting screen gets
        // exactly the extras the call page gave it.
        InMeetingActivity page = Robolectric.buildActivity(InMeetingActivity.class,
            shadowOf(app).getNextStartedActivity()).setup().get();
        InMeetingActivityTest.settle();
        // The controller UI is a singleton's current value, set while the meeting screen sets up;
        // the cast holds for this call screen.
        BaseControllerUI controls = (BaseControllerUI) ControllerUiSwitcher.getInstance().getCurrentControllerUi();
        assertEquals(page.getString(R.string.p2p_video_calling, "Bob"), controls.topicText.getText().toString());

        // An accept operation from the callee arrives as this IM event; the page reacts by
        // changing its topic.
        EventBus.getDefault().post(new ImEvent("{\"operationType\":\"accept\"}"));
        assertEquals(page.getString(R.string.p2p_accepting), controls.topicText.getText().toString());
    }

    /** On the caller's video call page the speaker icon switches the loudspeaker. */
    @Test
    public void theSpeakerIconSwitchesTheLoudspeaker() {
        InMeetingActivityTest.startSdk();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WiseP2pActivity.class, new Intent(app, WiseP2pActivity.class)
            .putExtra("isVideo", "1").putExtra("calleeInfo", Uri.encode("{\"name\":\"Bob\"}"))).setup();
        InMeetingActivityTest.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(InMeetingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        InMeetingActivityTest.settle();
        BaseControllerUI controls = (BaseControllerUI) ControllerUiSwitcher.getInstance().getCurrentControllerUi();
        // Reads the flag before the click, so the check holds whichever way the loudspeaker
        // starts.
        boolean loud = SessionManager.getInstance().isLoudSpeaker();
        controls.speakerModeIcon.performClick();
        assertEquals(!loud, SessionManager.getInstance().isLoudSpeaker());
    }
}
