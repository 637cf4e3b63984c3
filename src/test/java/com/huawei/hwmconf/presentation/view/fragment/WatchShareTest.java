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
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.IPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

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

/** Other attendees' shares, as the engine announces them, watched on the data page; the share bar switches sharers. */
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
        Engine.MEETINGS.remove("9876543210");
        Engine.annotationAskedOf.clear();
        org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        unnamed.ConfUiConfig.getInstance().setAuxSharer(new com.huawei.hwmsdk.common.AuxSharer()); // no sharer picked
        com.huawei.hwmsdk.common.AuxManager.getIns().clearAuxSharersInfo();
    }

    @Test
    public void switchesBetweenTwoSharersOnTheDataPage() throws Exception {
        InMeetingActivity conf = watchCatsScreen();
        assertTrue(conf.getCurrentFragment() instanceof DataFragment);
        assertEquals(3, unnamed.ConfUiConfig.getInstance().getAuxSharer().getUserId());
    }

    @Test
    public void annotateButtonAsksTheSharer() throws Exception {
        InMeetingActivity conf = watchCatsScreen();
        Thread.sleep(1100); // the button drops a tap within a second of the bar's
        View annotate = conf.findViewById(R.id.drag_float_action_btn);
        annotate.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        annotate.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        TestMeeting.settle(() -> !Engine.annotationAskedOf.isEmpty());
        assertEquals(java.util.Arrays.asList(3), Engine.annotationAskedOf);
    }

    @Test
    public void opensOnTheDataPageWhileOneAttendeeShares() throws Exception {
        InMeetingActivity conf = openWhileBobShares();
        assertTrue(conf.getCurrentFragment() instanceof DataFragment);
    }

    @Test
    public void keepsTheDataPageAcrossSwipesAndLeavesItWhenTheShareEnds() throws Exception {
        InMeetingActivity conf = openWhileBobShares();
        swipe(conf, -600); // to the large video
        assertEquals(1, conf.getViewPager().getCurrentItem());
        swipe(conf, 600); // back
        assertTrue(conf.getCurrentFragment() instanceof DataFragment);
        assertEquals(2, conf.getViewPager().getAdapter().getCount());
        // Bob stops sharing: the engine's sharer list is empty.
        Engine.callback(IPrivateConfShareNotifyCallback.class).onAuxDataSharingNotify("{\"sharingInfoList\":{}}");
        idle();
        assertTrue(conf.getCurrentFragment() instanceof LargeVideoFragment);
        assertEquals(1, conf.getViewPager().getAdapter().getCount());
    }

    /** In a meeting that carries shares as aux streams, the data conference's join takes no sharer from the attendee list. */
    @Test
    public void dataConferenceJoinKeepsTheAuxSharers() throws Exception {
        openWhileBobShares();
        Engine.attendees.get(Engine.attendees.size() - 1).put("isSharing", true); // the engine marks Bob as sharing
        Engine.meetingChanged();
        idle();
        ArrayList<AttendeeInfo> told = new ArrayList<>();
        IHwmConfShareNotifyCallback listener = new ConfShareNotifyCallback() {
            @Override
            public void onSharingUserInfoChanged(AttendeeInfo attendeeInfo) {
                told.add(attendeeInfo);
            }
        };
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(listener);
        DataConfManager.getIns().onConfJoin(); // the data conference reports its join, as handleConferenceJoin does
        idle();
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(listener);
        assertTrue(told.isEmpty());
    }

    /** A finger's drag across the meeting's pages, let go: the pager settles on the next page. */
    private static void swipe(InMeetingActivity conf, float by) throws Exception {
        conf.getViewPager().beginFakeDrag();
        conf.getViewPager().fakeDragBy(by);
        conf.getViewPager().endFakeDrag();
        idle();
    }

    /** Joins a video meeting that carries shares as aux streams; Bob shares his screen before the meeting page opens. */
    private static InMeetingActivity openWhileBobShares() throws Exception {
        bookVideoMeeting();
        android.content.Intent meeting = TestMeeting.nextStarted(TestMeeting.tapJoin());
        Engine.meeting.put("mediaType", "CONF_MEDIA_VIDEO").put("enableCollaborate", true);
        Engine.attendees.add(new JSONObject().put("userId", 2).put("name", "Bob").put("state", "CONF_ATTENDEE_STATE_IN_CONF")
            .put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
        Engine.meetingChanged();
        Engine.callback(IPrivateConfShareNotifyCallback.class).onAuxDataSharingNotify("{\"sharingInfoList\":{\"screenShareInfoCount\":1,"
            + "\"screenShareInfo\":[{\"shareUserId\":2,\"timeStamp\":1}]}}");
        idle();
        InMeetingActivity conf = org.robolectric.Robolectric.buildActivity(InMeetingActivity.class, meeting).setup().get();
        idle();
        return conf;
    }

    /** A video meeting booked on the server, and a phone with a camera: the meeting shows as video. */
    private static void bookVideoMeeting() {
        com.huawei.hwmsdk.model.result.ConfDetail booked = new com.huawei.hwmsdk.model.result.ConfDetail();
        booked.confId = "9876543210";
        booked.mediaType = com.huawei.hwmsdk.enums.ConfMediaType.CONF_MEDIA_VIDEO;
        Engine.MEETINGS.put(booked.confId, booked);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
    }

    /** Joins a video meeting in which Bob and Cat share their screens, and picks Cat's on the share bar. */
    private static InMeetingActivity watchCatsScreen() throws Exception {
        bookVideoMeeting();
        InMeetingActivity conf = (InMeetingActivity) join();
        // The meeting's server allows several sharers at once and attendees to ask for annotation; Bob and Cat
        // join and share their screens; Cat's device can hand out annotation.
        Engine.meeting.put("mediaType", "CONF_MEDIA_VIDEO").put("enableCollaborate", true).put("supportMultiShare", true)
            .put("multiShareType", "MULTI_SHARE_TYPE_MULTI");
        Engine.settings.put("getEnableRequestAnnotation", true);
        Engine.attendees.add(new JSONObject().put("userId", 2).put("name", "Bob").put("state", "CONF_ATTENDEE_STATE_IN_CONF")
            .put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
        Engine.attendees.add(new JSONObject().put("userId", 3).put("name", "Cat").put("state", "CONF_ATTENDEE_STATE_IN_CONF")
            .put("clientDeviceType", "CLIENT_DEVICE_MOBILE").put("hasRequestAnnotationCapability", true));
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
        return conf;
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
