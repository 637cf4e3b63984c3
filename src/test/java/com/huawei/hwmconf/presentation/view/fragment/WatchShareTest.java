package com.huawei.hwmconf.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.MultiShareBar;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.IPrivateConfShareNotifyCallback;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Engine;
import unnamed.ActivityLifecycleLogger;
import unnamed.ActivityTracker;
import unnamed.ConfJoinHelper;
import host.TestMeeting;

/** M8: other attendees' shares, as the engine announces them, watched on the data page; the share bar switches sharers. */
@RunWith(RobolectricTestRunner.class)
public class WatchShareTest {
    @Before
    public void trackThisTestsActivities() {
        ActivityTracker.activityStack.clear();
        if (ConfJoinHelper.isSdkInit) {
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        }
    }

    @After
    public void leave() throws Exception {
        Engine.callback(IPrivateConfShareNotifyCallback.class).onAuxDataSharingNotify("{\"sharingInfoList\":{}}");
        idle();
        Engine.meeting = null;
    }

    @Test
    public void switchesBetweenTwoSharersOnTheDataPage() throws Exception {
        InMeetingActivity conf = (InMeetingActivity) join();
        // The meeting's server allows several sharers at once; Bob and Cat join and share their screens.
        Engine.meeting.put("mediaType", "CONF_MEDIA_VIDEO").put("enableCollaborate", true).put("supportMultiShare", true)
            .put("multiShareType", "MULTI_SHARE_TYPE_MULTI");
        Engine.attendees.add(new JSONObject().put("userId", 2).put("name", "Bob").put("state", "CONF_ATTENDEE_STATE_IN_CONF")
            .put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
        Engine.attendees.add(new JSONObject().put("userId", 3).put("name", "Cat").put("state", "CONF_ATTENDEE_STATE_IN_CONF")
            .put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
        Engine.meetingChanged();
        Engine.callback(IPrivateConfShareNotifyCallback.class).onAuxDataSharingNotify("{\"sharingInfoList\":{\"screenShareInfoCount\":2,"
            + "\"screenShareInfo\":[{\"shareUserId\":2,\"timeStamp\":1},{\"shareUserId\":3,\"timeStamp\":2}]}}");
        idle();

        MultiShareBar bar = conf.findViewById(R.id.multi_share_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        Thread.sleep(1100); // the bar drops a click within a second of the join's
        bar.performClick();
        idle();
        // The picker lists both sharers by name; Cat's screen is picked.
        ArrayList<View> found = new ArrayList<>();
        bar.sharerPopWindow.getContentView().findViewsWithText(found, "Screen shared by Cat", View.FIND_VIEWS_WITH_TEXT);
        View other = found.get(0);
        while (!other.hasOnClickListeners()) {
            other = (View) other.getParent();
        }
        other.performClick();
        idle();
        assertTrue(conf.getCurrentFragment() instanceof DataFragment);
        assertEquals(3, unnamed.ConfUiConfig.getInstance().getAuxSharer().getUserId());
    }

    private static Activity join() throws Exception {
        return TestMeeting.open(TestMeeting.tapJoin());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
