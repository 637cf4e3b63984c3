package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.TestLogin.ignored;
import static host.TestMeeting.find;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.view.floatwindow.AudioFloatWindowView;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import org.robolectric.shadows.ShadowSettings;
import unnamed.ConfRouter;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;

import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingRoomFragment;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.works.wemeeting.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.UpdateChecker;

import standin.Engine;
import host.TestLogin;
import host.TestMeeting;
import host.TestWindows;

/** The waiting room, the call timer, incoming calls: in a meeting joined from the join screen. */
@RunWith(RobolectricTestRunner.class)
public class WaitingRoomAndCallsTest {
    private ActivityController<InMeetingActivity> controller;
    private InMeetingActivity meeting;

    /** Joins meeting 9876543210 as Ann from the join screen; the server puts her where joinStatus says. */
    private InMeetingActivity join(String joinStatus) throws Exception {
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front); // the phone's front camera
        UpdateChecker.getInstance().cacheVersion("2.7.6", false);
        UpdateChecker.getInstance().loadCachedVersion();
        Intent next = TestMeeting.nextStarted(TestMeeting.tapJoin());
        if (joinStatus != null) {
            Engine.meeting.put("joinStatus", joinStatus).put("mediaType", "CONF_MEDIA_VIDEO");
        }
        controller = Robolectric.buildActivity(InMeetingActivity.class, next).setup();
        meeting = controller.get();
        idle();
        return meeting;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        if (Engine.meeting != null) {
            meeting.presenter.onLeaveClick();
            idle();
        }
        org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The server puts Ann in the waiting room of a video meeting: she sees the attendee's waiting page without
     * the bottom bar; the host's admission (join status in the meeting, then the meeting connects, as the engine
     * tells it) brings the video page, the bottom bar and the top bar's speaker button back.
     */
    @Test
    public void waitingRoomUntilAdmitted() throws Exception {
        InMeetingActivity screen = join("JOIN_STATUS_WAITINGROOM");
        assertTrue(screen.getCurrentFragment() instanceof AttendeeWaitingRoomFragment);
        assertFalse(screen.toolbar.bottomBar.isShown());
        Engine.meeting.remove("joinStatus");
        Engine.callback(IConfStateNotifyCallback.class).onJoinStatusChanged("{\"joinStatus\":7}");
        Engine.connected();
        idle();
        assertTrue(screen.getCurrentFragment() instanceof LargeVideoFragment);
        assertTrue(screen.toolbar.bottomBar.isShown());
        assertTrue(screen.toolbar.speakerBtn.isShown());
    }

    /** Ann hosts meeting 9876543210; Bob, joining from his own device, is put in the waiting room (the engine tells the list). */
    private View bobWaits() throws Exception {
        join(null);
        Engine.meeting.put("selfConfRole", "ROLE_HOST");
        Engine.attendees.get(0).put("role", "ROLE_HOST");
        Engine.attendees.add(new org.json.JSONObject().put("userId", 2).put("name", "Bob").put("role", "ROLE_WAITING")
            .put("state", "CONF_ATTENDEE_STATE_IN_CONF").put("userUuid", "bob").put("number", "222").put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
        Engine.meetingChanged();
        idle();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(prompt, "Bob is in the waiting room."));
        View participants = meeting.toolbar.findViewById(R.id.hwmconf_inmeeting_participants_btn);
        assertEquals(R.id.badge, find(participants, "1").getId()); // the count on the participants button
        return prompt;
    }

    /** The host is prompted when a guest enters the waiting room and admits him from the prompt. */
    @Test
    public void hostAdmitsFromThePrompt() throws Exception {
        find(bobWaits(), "Admit").performClick();
        idle();
        assertEquals("ROLE_ATTENDEE", Engine.attendees.get(1).optString("role"));
    }

    /** The prompt's View opens the participant list (on its waiting tab). */
    @Test
    public void hostViewsTheWaitingRoomFromThePrompt() throws Exception {
        find(bobWaits(), "View").performClick();
        Intent next = TestMeeting.nextStarted(meeting);
        assertEquals(ParticipantActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(meeting.getCurrentFragment() instanceof AttendeeWaitingRoomFragment);
    }

    /** The meeting's connection (the engine's notification at the join) starts the call timer that the float window shows. */
    @Test
    public void callTimerCountsFromTheConnection() throws Exception {
        InMeetingActivity screen = join(null);
        ShadowSettings.setCanDrawOverlays(true);
        screen.toolbar.findViewById(R.id.hwmconf_inmeeting_window_minimize).performClick();
        idle();
        View window = TestWindows.find(AudioFloatWindowView.class);
        assertTrue(((TextView) window.findViewById(R.id.audio_call_time)).getText().toString().matches("\\d\\d:\\d\\d")); // under an hour
    }

    /**
     * An incoming meeting (the engine holds it once invited) while the app is in the foreground opens the meeting
     * screen's incoming page; declining it rejects that meeting's handle in the engine.
     */
    @Test
    public void incomingMeetingDeclined() throws Exception {
        Engine.meeting = new org.json.JSONObject().put("confId", "123456789").put("confSubject", "Review")
            .put("selfConfRole", "ROLE_ATTENDEE");
        ConfIncomingInfo info = unnamed.JsonUtils.fromJson(
            "{\"confId\":\"123456789\",\"subject\":\"Review\",\"confHandle\":7,\"confMediaType\":\"CONF_MEDIA_VIDEO\"}",
            ConfIncomingInfo.class);
        if (!unnamed.MeetingSdkInitializer.initialized) {
            unnamed.ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app in the foreground
        idle();
        assertTrue(ConfRouter.handleNewIncomingConf(info, false));
        Intent incoming = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfRouter.actionNewIncomingConf, incoming.getAction());
        controller = Robolectric.buildActivity(InMeetingActivity.class, incoming).setup();
        meeting = controller.get();
        idle();
        assertTrue(meeting.confIncoming.isShown());
        meeting.confIncoming.findViewById(R.id.conf_reject_btn).performClick();
        idle();
        assertEquals(java.util.List.of(7), Engine.rejected);
    }

    /**
     * The engine tells of an incoming meeting (it holds the meeting once invited: Engine.meeting) while the app is in
     * the foreground; returns the meeting screen that this opens.
     */
    private InMeetingActivity invited(int handle, boolean p2p) throws Exception {
        loggedIn();
        Engine.meeting = new org.json.JSONObject().put("confId", "123456789").put("confSubject", "Review")
            .put("selfConfRole", "ROLE_ATTENDEE").put("joinStatus", "JOIN_STATUS_NOT_INCONF");
        Engine.attendees.clear(); // not entered yet
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app in the foreground
        Engine.callback(com.huawei.hwmsdk.callback.IConfMgrNotifyCallback.class).onConfIncomingNotify("{\"confIncomingInfo\":"
            + "{\"confId\":\"123456789\",\"subject\":\"Review\",\"number\":\"13800000002\",\"confHandle\":" + handle
            + ",\"isP2PConf\":" + p2p + ",\"confMediaType\":\"CONF_MEDIA_VIDEO\"}}");
        return opened(home);
    }

    /** Logged in (invitations and calls come to a logged-in user), with the caller Bob in the company's directory. */
    private static void loggedIn() throws Exception {
        if (!unnamed.MeetingSdkInitializer.initialized) {
            unnamed.ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        if (!unnamed.LoginStatusCache.hasLoginData()) { // invitations come to a logged-in user
            TestLogin.logIn();
            TestMeeting.settle(30); // the login's follow-ups
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // the inviter, as the company's directory on the server holds him
        Engine.DIRECTORY.put("bob", new org.json.JSONObject().put("id", "bob").put("account", "bob").put("name", "Bob Li")
            .put("number", "13800000002").put("statusCode", 0));
    }

    /** Opens the meeting screen that the app started from home. */
    private InMeetingActivity opened(MainActivity home) throws Exception {
        controller = Robolectric.buildActivity(InMeetingActivity.class, TestMeeting.nextStarted(home)).setup();
        meeting = controller.get();
        idle();
        return meeting;
    }

    @After
    public void logOut() {
        Engine.DIRECTORY.clear();
        Engine.MEETINGS.clear();
        Engine.rejected.clear();
        Engine.call = null;
        if (unnamed.LoginStatusCache.hasLoginData()) {
            unnamed.MeetingSdkInitializer.createCloudLinkApi(RuntimeEnvironment.getApplication()).logout(ignored());
            idle();
        }
    }

    /**
     * An incoming meeting accepted on its incoming page: the engine enters Ann into it with the mic as the stored
     * switch has it (on: not turned off on the settings page), the meeting's bar shows.
     */
    @Test
    public void incomingMeetingAccepted() throws Exception {
        InMeetingActivity screen = invited(9, false);
        screen.confIncoming.findViewById(R.id.conf_accept_btn).performClick();
        TestMeeting.settle(() -> !Engine.attendees.isEmpty()); // the stored camera and mic switches are read first
        idle();
        assertEquals("123456789", Engine.meeting.optString("confId"));
        assertTrue(Engine.attendees.get(0).optBoolean("isSelf"));
        assertTrue(Engine.micOn);
        assertFalse(screen.confIncoming.isShown());
        assertTrue(screen.toolbar.bottomBar.isShown());
    }

    /** An incoming 1:1 call declined by its hang-up rejects its handle in the engine. */
    @Test
    public void incomingCallDeclined() throws Exception {
        InMeetingActivity screen = invited(10, true);
        assertTrue(screen.p2pConfIncoming.isShown());
        Thread.sleep(1100); // a tap within a second of the page showing may be an accidental one
        screen.p2pConfIncoming.findViewById(R.id.hwmconf_conf_p2p_conf_hang_up).performClick();
        idle();
        assertEquals(Integer.valueOf(10), Engine.rejected.get(Engine.rejected.size() - 1));
    }

    /**
     * An incoming 1:1 call answered: the engine enters Ann into it; the call's page shows once the engine counts
     * the caller in the call too (onConfAttendeeSizeChanged, which only the caller's device brings about, handed in).
     */
    @Test
    public void incomingCallAccepted() throws Exception {
        InMeetingActivity screen = invited(11, true);
        Thread.sleep(1100);
        screen.p2pConfIncoming.findViewById(R.id.hwmconf_conf_p2p_conf_video_accept).performClick();
        TestMeeting.settle(() -> !Engine.attendees.isEmpty()); // the stored camera and mic switches are read first
        assertEquals("123456789", Engine.meeting.optString("confId"));
        assertTrue(Engine.attendees.get(0).optBoolean("isSelf"));
        assertTrue(screen.p2pConf.isShown()); // the call's page waits for the caller
        Object own = screen.presenter.confPresenter.confStateCallback; // meeting screens of earlier tests still listen
        com.huawei.hwmsdk.NativeSDK.getConfStateApi().mConfStateNotifyCallbacks.removeIf(c -> c != own && c.getClass() == own.getClass());
        Engine.callback(IConfStateNotifyCallback.class).onConfAttendeeSizeChanged(
            "{\"attendeeSizeInfo\":{\"audioAttendeeSize\":0,\"videoAttendeeSize\":2}}");
        idle();
        assertFalse(screen.p2pConf.isShown());
        assertTrue(screen.toolbar.bottomBar.isShown());
    }

    /**
     * An incoming basic audio call (the engine's notice of it, handed in as only the caller's device makes it; the
     * engine then holds the call) shows the meeting screen's incoming page with the caller's name, as the engine tells
     * it; answering it reaches the engine.
     */
    @Test
    public void incomingBasicCallAnswered() throws Exception {
        loggedIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app in the foreground
        Engine.call = new org.json.JSONObject().put("callType", "AUDIO").put("displayName", "Carol")
            .put("telephoneNum", "13800000003"); // not in the company's directory
        Engine.callback(com.huawei.hwmsdk.callback.IPrivateConfCallNotifyCallback.class)
            .onCallIncomingNotify(new org.json.JSONObject().put("callBasicInfo", Engine.call).toString());
        InMeetingActivity screen = opened(home);
        assertTrue(screen.confIncoming.isShown());
        assertNotNull(find(screen.confIncoming, "Carol"));
        screen.confIncoming.findViewById(R.id.conf_accept_btn).performClick();
        TestMeeting.settle(() -> Engine.call.has("accepted"));
        assertFalse(Engine.call.getJSONObject("accepted").optBoolean("isVideo"));
    }

    /**
     * A guest who joins before the meeting has started waits on the page before the meeting, which shows the
     * start time that the server tells, and asks for the password when the server does (its notice handed in).
     */
    private InMeetingActivity waitBeforeTheMeeting() throws Exception {
        com.huawei.hwmsdk.model.result.ConfDetail booked = new com.huawei.hwmsdk.model.result.ConfDetail();
        booked.confId = "9876543210";
        booked.mediaType = com.huawei.hwmsdk.enums.ConfMediaType.CONF_MEDIA_VIDEO;
        booked.startTimeStamp = 1798804800; // 2027-01-01 12:00 UTC
        Engine.MEETINGS.put(booked.confId, booked); // a video meeting booked on the server, not yet started
        InMeetingActivity screen = join("JOIN_STATUS_GUEST_WAITING_BEFORE_CONF");
        assertTrue(screen.getCurrentFragment() instanceof com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingBeforeConfFragment);
        Engine.callback(IConfStateNotifyCallback.class).onGuestWaitingBeforeConfInfoChanged("{\"guestWaitingBeforeConfInfo\":"
            + "{\"result\":\"CMS_CONF_AUTHEN_NEED_PASSWORD\",\"startTimeStamp\":1798804800}}");
        idle();
        assertTrue(((TextView) screen.findViewById(R.id.hwmconf_start_time_text)).getText().toString().contains("2027/01/01"));
        return screen;
    }

    /** The password entered on the page before the meeting joins the meeting again. */
    @Test
    public void waitingBeforeTheMeetingRejoinsWithThePassword() throws Exception {
        waitBeforeTheMeeting();
        unnamed.EditDialog prompt = (unnamed.EditDialog) ShadowDialog.getLatestDialog();
        prompt.editText.setText("654321");
        prompt.buttons.get(1).performClick();
        idle();
        assertFalse(Engine.meeting.has("joinStatus")); // joined again: in the meeting, no longer waiting
    }

    /** Cancelling the password on the page before the meeting leaves the meeting. */
    @Test
    public void waitingBeforeTheMeetingLeaves() throws Exception {
        waitBeforeTheMeeting();
        ((unnamed.EditDialog) ShadowDialog.getLatestDialog()).buttons.get(0).performClick();
        idle();
        assertTrue(Engine.meeting == null); // left in the engine
    }
}
