package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.Engine;
import unnamed.ConfDialog;
import unnamed.ConfVideoControllerBindingBase;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceUserInfoProvider;
import unnamed.DefaultCommonService;
import unnamed.ServiceRegistry;
import unnamed.SessionManager;

/** The meeting screen's bars (mic, camera, speaker, leave and end), tapped as shown, on the media SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InMeetingToolbarTest {

    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
    }

    @After
    public void leave() {
        InMeetingActivityTest.leaveMeeting();
        // The switches these tests turn (mic, camera, speaker) live on in the session; a real leave resets them.
        unnamed.SessionManager.getInstance().reset();
    }

    private static ConfVideoControllerBindingBase join(InMeetingActivity[] activity) {
        activity[0] = InMeetingActivityTest.joinFromPreview();
        return InMeetingActivityTest.controller(activity[0].getWindow().getDecorView()).controllerBinding;
    }

    /** Taps the row of the latest dialog that shows this text. */
    private static void choose(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        InMeetingActivityTest.settle();
    }

    @Test
    public void micCameraAndSpeakerReachTheEngine() {
        // The phone has a front camera.
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        ConfVideoControllerBindingBase bar = join(new InMeetingActivity[1]);
        // The toolbar's mic: on, off, and on again.
        InMeetingActivityTest.tapShown(bar.muteIcon);
        InMeetingActivityTest.settle(() -> Boolean.FALSE.equals(Engine.media("micMuted")));
        assertEquals(Boolean.FALSE, Engine.media("micMuted"));
        InMeetingActivityTest.tapShown(bar.muteIcon);
        InMeetingActivityTest.settle(() -> Boolean.TRUE.equals(Engine.media("micMuted")));
        assertEquals(Boolean.TRUE, Engine.media("micMuted"));
        InMeetingActivityTest.tapShown(bar.muteIcon);
        InMeetingActivityTest.settle(() -> Boolean.FALSE.equals(Engine.media("micMuted")));
        assertEquals(Boolean.FALSE, Engine.media("micMuted"));

        InMeetingActivityTest.tapShown(bar.cameraButton);
        InMeetingActivityTest.settle(() -> Boolean.FALSE.equals(Engine.media("cameraMuted")));
        assertEquals(Boolean.FALSE, Engine.media("cameraMuted"));

        InMeetingActivityTest.tapShown(bar.speakerModeIcon);
        InMeetingActivityTest.settle(() -> Boolean.FALSE.equals(Engine.media("speaker")));
        assertEquals(Boolean.FALSE, Engine.media("speaker"));
    }

    @Test
    public void theHostsUnmuteRequestAcceptedWithTheMicrophoneAloneGrantedUnmutes() {
        // The host app's permissions are set up (no runtime request).
        ServiceRegistry.getInstance().commonService = new DefaultCommonService() {
            @Override
            public boolean isPermissionReady() {
                return true;
            }
        };
        try {
            InMeetingActivity[] activity = new InMeetingActivity[1];
            ConfVideoControllerBindingBase bar = join(activity);
            // She turns her microphone on and off again from the toolbar.
            InMeetingActivityTest.tapShown(bar.muteIcon);
            InMeetingActivityTest.settle(() -> Boolean.FALSE.equals(Engine.media("micMuted")));
            InMeetingActivityTest.tapShown(bar.muteIcon);
            InMeetingActivityTest.settle(() -> Boolean.TRUE.equals(Engine.media("micMuted")));
            // The microphone stays granted, the camera no longer is (a one-time grant that lapsed).
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
            // The host asks this attendee to unmute (the server's notice, handed in); the attendee taps OK.
            Engine.mediaListener(JniConferenceListener.class).onInviteUnmute();
            InMeetingActivityTest.settle();
            ConfDialog request = (ConfDialog) ShadowDialog.getLatestDialog();
            assertTrue(InMeetingActivityTest.shows(request.getContentView(),
                activity[0].getString(com.huawei.works.wemeeting.R.string.chairman_apply_open_mic)));
            request.confirmView.performClick();
            InMeetingActivityTest.settle(() -> Boolean.FALSE.equals(Engine.media("micMuted")));
            assertEquals(Boolean.FALSE, Engine.media("micMuted"));
        } finally {
            ServiceRegistry.getInstance().commonService = null;
        }
    }

    @Test
    public void theWebinarHostsAudienceBarLeavesTheSpeakerAlone() {
        // The organiser of a webinar joins it with its chairman code, as its chairman.
        ((ConferenceUserInfoProvider) ConferenceDataManager.getInstance().getLocalUserInfoProvider())
            .setUserId(ConferenceDataManager.getInstance().getSessionId());
        InMeetingActivityTest.Settings webinar = new InMeetingActivityTest.Settings();
        webinar.type = 3;
        webinar.chairmanCode = "246810";
        InMeetingActivity activity =
            InMeetingActivityTest.joinFromPreview(InMeetingActivityTest.createMeeting(webinar), "246810");
        Object speaker = Engine.media("speaker");
        // The organiser's bar that tells whether the audience may watch (webinars only).
        InMeetingActivityTest.tapShown(
            InMeetingActivityTest.controller(activity.getWindow().getDecorView()).controllerBinding.actionBar);
        InMeetingActivityTest.settle();

        // The speaker stays on: the bar is not the speaker's switch.
        assertEquals(speaker, Engine.media("speaker"));
        assertTrue(SessionManager.getInstance().isLoudSpeaker());
    }

    @Test
    public void leavingEndsTheScreenAndTheEngineMeeting() {
        InMeetingActivity[] activity = new InMeetingActivity[1];
        ConfVideoControllerBindingBase bar = join(activity);
        // The toolbar's control that shows Leave.
        assertTrue(InMeetingActivityTest.shows(bar.leaveArea,
            activity[0].getString(com.huawei.works.wemeeting.R.string.wait_video_leave_wise)));
        InMeetingActivityTest.tapShown(bar.leaveArea);
        InMeetingActivityTest.settle();
        choose(activity[0].getString(com.huawei.works.wemeeting.R.string.wise_leave_conf));

        assertNull(Engine.media("joined"));
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void theHostEndsTheMeetingForAll() {
        // The organiser is this device's own session, so the join makes it the meeting's chairman.
        ((ConferenceUserInfoProvider) ConferenceDataManager.getInstance().getLocalUserInfoProvider())
            .setUserId(ConferenceDataManager.getInstance().getSessionId());
        InMeetingActivity[] activity = new InMeetingActivity[1];
        ConfVideoControllerBindingBase bar = join(activity);
        String confId = activity[0].getIntent().getStringExtra("conference_id");
        InMeetingActivityTest.tapShown(bar.leaveArea);
        InMeetingActivityTest.settle();
        choose(activity[0].getString(com.huawei.works.wemeeting.R.string.wise_end_conf));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((ConfDialog) confirm).confirmView.performClick();
        InMeetingActivityTest.settle(() -> Engine.media("joined") == null && activity[0].isFinishing());

        assertNull(Engine.media("joined"));
        assertTrue(activity[0].isFinishing());
        // The meeting is gone for everyone: joining it again is refused with the code's message.
        WisePreviewActivity preview = org.robolectric.Robolectric.buildActivity(WisePreviewActivity.class,
            new android.content.Intent(activity[0], WisePreviewActivity.class).putExtra("confId", confId)).setup().get();
        preview.controller.binding.joinButton.performClick();
        InMeetingActivityTest.settle(preview::isFinishing);
        assertEquals(activity[0].getString(com.huawei.works.wemeeting.R.string.conf_not_exist),
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
