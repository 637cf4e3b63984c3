package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.floatwindow.AudioFloatWindowView;

import com.huawei.hwmsdk.R;
import com.huawei.works.wemeeting.ui.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import unnamed.ConfRouter;
import unnamed.PopupDialog;
import unnamed.UpdateChecker;

import standin.Engine;
import com.huawei.contact.AddContactActivity;

import standin.PhoneContacts;
import host.TestMeeting;
import host.TestWindows;

/** The meeting screen joined from the join screen. */
@RunWith(RobolectricTestRunner.class)
public class InMeetingActivityTest {
    private ActivityController<InMeetingActivity> controller;
    private InMeetingActivity meeting;
    private ActivityController<MainActivity> home;
    private boolean video;

    /** Joins meeting 9876543210 as Ann from the join screen and opens the meeting screen it starts. */
    private InMeetingActivity join() throws Exception {
        UpdateChecker.getInstance().cacheVersion("2.7.6", false); // no forced update left by another test
        UpdateChecker.getInstance().loadCachedVersion();
        home = Robolectric.buildActivity(MainActivity.class);
        Intent next = TestMeeting.nextStarted(TestMeeting.tapJoin(home));
        assertTrue("the join opens the meeting screen", next != null);
        if (video) {
            Engine.meeting.put("mediaType", "CONF_MEDIA_VIDEO");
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
        controller.pause().stop().destroy(); // the screen is gone before the next test joins
        org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        Engine.MEETINGS.clear();
        Engine.settings.remove("getConfIsAllowUnmute");
    }

    /**
     * Minimizing with the overlay permission granted (as on a device) shows the audio float window with the call
     * timer; tapping it removes it and returns to the meeting; hanging up on the audio page leaves the meeting in
     * the engine and closes the screen. (One join per run: a second join in the same process opens no screen.)
     */
    @Test
    public void minimizeReturnAndHangUp() throws Exception {
        InMeetingActivity screen = join();
        ShadowSettings.setCanDrawOverlays(true);
        screen.toolbar.findViewById(R.id.hwmconf_inmeeting_window_minimize).performClick();
        idle();
        View window = TestWindows.find(AudioFloatWindowView.class);
        assertTrue(window.findViewById(R.id.audio_call_time).isShown());
        tap(window);
        assertNull(TestWindows.find(AudioFloatWindowView.class));
        assertEquals(ConfRouter.actionReturnToConf,
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        screen.audioCall.findViewById(R.id.conf_hang_up_btn).performClick();
        idle();
        assertTrue(!Engine.ended && Engine.meeting == null && screen.isFinishing());
    }

    /**
     * Minimizing without the overlay permission opens the system's overlay settings first (request 117) and
     * shows no float window; back from them with the permission granted, the float window shows.
     */
    @Test
    public void minimizeAsksForTheOverlayPermissionFirst() throws Exception {
        InMeetingActivity screen = join();
        ShadowSettings.setCanDrawOverlays(false);
        screen.toolbar.findViewById(R.id.hwmconf_inmeeting_window_minimize).performClick();
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertNull(TestWindows.find(AudioFloatWindowView.class));
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(asked.intent, android.app.Activity.RESULT_CANCELED, null);
        idle();
        View window = TestWindows.find(AudioFloatWindowView.class);
        assertNotNull(window);
        tap(window);
    }

    /** A tap on a float window, as its touch listener takes it. */
    private static void tap(View window) {
        TestWindows.tap(window);
        idle();
    }

    /**
     * The toolbar's mic button (the join screen joins with the mic off) unmutes the microphone in the engine,
     * then mutes it and shows it muted; once the host forbids attendees to unmute (the meeting's switch, as the server
     * holds it), it unmutes no more.
     */
    /** A tap on the meeting's page hides the shown toolbar; a second tap shows it again. */
    @Test
    public void aTapOnThePageHidesAndShowsTheToolbar() throws Exception {
        InMeetingActivity screen = join();
        assertTrue(screen.toolbar.isToolbarShown());
        screen.audioPage.onSingleTapConfirmed(null); // as its gesture detector reports a single tap
        idle();
        assertFalse(screen.toolbar.isToolbarShown());
        screen.audioPage.onSingleTapConfirmed(null);
        idle();
        assertTrue(screen.toolbar.isToolbarShown());
    }

    @Test
    public void micButtonMutesAndUnmutes() throws Exception {
        InMeetingActivity screen = join();
        View mic = screen.toolbar.findViewById(R.id.hwmconf_inmeeting_mic_btn);
        mic.performClick();
        idle();
        assertTrue(Engine.micOn);
        mic.performClick();
        idle();
        assertEquals("mute", mic.findViewById(R.id.icon).getContentDescription());
        assertNotNull(TestMeeting.find(mic, "Mute")); // not "Enable audio": the speaker is on
        assertFalse(Engine.micOn);
        Engine.settings.put("getConfIsAllowUnmute", false);
        mic.performClick();
        idle();
        assertFalse(Engine.micOn);
        assertEquals("mute", mic.findViewById(R.id.icon).getContentDescription());
    }

    /**
     * When the app's last screen stops (the user goes home) the engine is told the app is in the background,
     * and in the foreground again when the meeting screen comes back.
     */
    @Test
    public void backgroundAndForegroundTellTheEngine() throws Exception {
        join();
        home.pause().stop();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Engine.inBackground);
        controller.start().resume();
        idle();
        assertFalse(Engine.inBackground);
    }

    /** In a video meeting (the server's meeting is one) the toolbar's camera button opens and closes the camera. */
    @Test
    public void cameraButtonOpensAndCloses() throws Exception {
        video = true;
        InMeetingActivity screen = join();
        View camera = screen.toolbar.findViewById(R.id.hwmconf_inmeeting_video_btn);
        camera.performClick();
        idle();
        assertTrue(Engine.cameraOn);
        camera.performClick();
        idle();
        assertFalse(Engine.cameraOn);
    }

    /**
     * With the camera on, on a phone with a front and a back camera, the toolbar's switch turns the camera;
     * the background page then offers no mirror switch (the mirror is the front camera's).
     */
    @Test
    public void switchCameraTurnsTheCamera() throws Exception {
        for (int facing = 0; facing < 2; facing++) { // the phone's back and front cameras
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = facing;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
        }
        video = true;
        InMeetingActivity screen = join();
        screen.toolbar.findViewById(R.id.hwmconf_inmeeting_video_btn).performClick();
        idle();
        assertEquals(View.VISIBLE, screen.toolbar.switchCameraComponent.getVisibility());
        int switches = Engine.cameraSwitches;
        screen.toolbar.switchCameraComponent.wrapperView.performClick();
        assertEquals(switches + 1, Engine.cameraSwitches);
        screen.routeToVirtualBackgroundPage();
        VirtualBackgroundActivity backgrounds = (VirtualBackgroundActivity) TestMeeting.open(screen);
        assertEquals(View.GONE, backgrounds.mirrorContainer.getVisibility());
    }

    /** The top bar's speaker button changes the audio route, and the button shows the route now used. */
    @Test
    public void speakerButtonChangesTheAudioRoute() throws Exception {
        InMeetingActivity screen = join();
        android.media.AudioManager audio = (android.media.AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        boolean speaker = audio.isSpeakerphoneOn();
        screen.toolbar.speakerBtn.performClick();
        idle();
        assertEquals(!speaker, audio.isSpeakerphoneOn());
        assertEquals(speaker ? "earpiece" : "speaker", screen.toolbar.speakerBtn.getContentDescription());
    }

    /** On the earpiece, the proximity sensor's "near" darkens the screen (BlackActivity) and "far" closes it. */
    @Test
    public void nearOnTheEarpieceDimsTheScreen() throws Exception {
        android.hardware.Sensor sensor = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_PROXIMITY);
        shadowOf(sensor).setMaximumRange(5);
        shadowOf((android.hardware.SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        unnamed.ProximitySensorHelper.mInstance = null; // the helper looks the device's sensor up once, when made
        InMeetingActivity screen = join();
        if (!"earpiece".contentEquals(screen.toolbar.speakerBtn.getContentDescription())) {
            screen.toolbar.speakerBtn.performClick();
            idle();
        }
        android.hardware.SensorManager sensors = unnamed.ProximitySensorHelper.getInstance().mSensorManager;
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(sensor, new float[] {0}).build());
        Activity black = TestMeeting.open(screen);
        assertTrue(black instanceof BlackActivity);
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(sensor, new float[] {5}).build());
        idle();
        assertTrue(black.isFinishing());
    }

    /** The meeting's QR entry (shown once the server's meeting info has its guest link) opens the meeting's card. */
    @Test
    public void qrEntryOpensTheMeetingsCard() throws Exception {
        com.huawei.hwmsdk.model.result.ConfDetail onServer = new com.huawei.hwmsdk.model.result.ConfDetail();
        onServer.confId = "9876543210";
        onServer.confSubject = "Weekly";
        onServer.guestJoinUri = "https://meeting.example/j/9876543210";
        Engine.MEETINGS.put(onServer.confId, onServer);
        InMeetingActivity screen = join();
        Engine.meeting.put("confSubject", onServer.confSubject).put("guestJoinUri", onServer.guestJoinUri);
        Engine.meetingChanged();
        idle();
        View qr = screen.toolbar.findViewById(R.id.hwmconf_conf_detail_qr);
        assertEquals(View.VISIBLE, qr.getVisibility());
        qr.performClick();
        QRCodeActivity card = (QRCodeActivity) TestMeeting.open(screen);
        assertEquals("Weekly", ((TextView) card.qrCodeView.findViewById(R.id.conf_subject)).getText().toString());
    }

    /** In a video meeting, a third attendee with video (the engine's video attendee list) adds a gallery page. */
    @Test
    public void galleryPageFollowsTheAttendees() throws Exception {
        video = true;
        InMeetingActivity screen = join();
        List<com.huawei.hwmsdk.model.result.AttendeeInfo> inVideo = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            inVideo.add(unnamed.JsonUtils.fromJson("{\"userId\":" + id + ",\"name\":\"Guest " + id + "\"}",
                com.huawei.hwmsdk.model.result.AttendeeInfo.class));
        }
        com.huawei.hwmsdk.callback.IConfStateNotifyCallback engine = Engine.callback(com.huawei.hwmsdk.callback.IConfStateNotifyCallback.class);
        engine.onVideoAttendeeListChanged(new com.huawei.hwmsdk.model.result.AttendeeList().setAttendeeInfos(inVideo.subList(0, 2)).setAttendeeSize(2));
        idle();
        int pages = screen.pagerAdapter.getCount();
        engine.onVideoAttendeeListChanged(new com.huawei.hwmsdk.model.result.AttendeeList().setAttendeeInfos(inVideo).setAttendeeSize(3));
        idle();
        assertEquals(pages + 1, screen.pagerAdapter.getCount());
        assertTrue(screen.pagerAdapter.getItem(pages) instanceof com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment);
    }

    /** The meeting ID that the toolbar shows is copied to the clipboard. */
    @Test
    public void copyMeetingId() throws Exception {
        InMeetingActivity screen = join();
        screen.toolbar.findViewById(R.id.hwmconf_inmeeting_meeting_ID_copy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("9876543210", clipboard.getPrimaryClip().getItemAt(0).getText().toString().replace(" ", ""));
    }

    /** Taps the toolbar's More button, then the more menu's item of that id; returns the item's text. */
    public static String more(InMeetingActivity screen, int id) {
        screen.toolbar.findViewById(R.id.conf_menu_content).findViewById(R.id.hwmconf_inmeeting_more_btn).performClick();
        idle();
        PopupDialog menu = (PopupDialog) ShadowDialog.getLatestDialog();
        menu.recyclerView.measure(1080, 1920);
        menu.recyclerView.layout(0, 0, 1080, 1920);
        int index = 0;
        while (menu.adapter.items.get(index).getId() != id) {
            index++;
        }
        View item = menu.recyclerView.getChildAt(index);
        String text = ((TextView) item.findViewById(R.id.hwmconf_popupdialog_item_text)).getText().toString();
        item.performClick();
        idle();
        return text;
    }

    /** The more menu raises the hand in the engine, then shows the lower-hand item, which lowers it. */
    @Test
    public void moreMenuRaisesAndLowersTheHand() throws Exception {
        InMeetingActivity screen = join();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hwmconf_handup), more(screen, R.id.hwmconf_inmeeting_hands_up_toast));
        assertTrue(Engine.attendees.get(0).optBoolean("isHandup"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hwmconf_put_hands_down), more(screen, R.id.hwmconf_inmeeting_hands_up_toast));
        assertFalse(Engine.attendees.get(0).optBoolean("isHandup"));
    }

    /**
     * The join screen joins anonymously, and an anonymous joiner's more menu has no invite, even the host's (the
     * code's rule); it has the host's record item.
     */
    @Test
    public void anAnonymousJoinersMoreMenuHasNoInvite() throws Exception {
        InMeetingActivity screen = join();
        Engine.meeting.put("selfConfRole", "ROLE_HOST");
        screen.toolbar.findViewById(R.id.conf_menu_content).findViewById(R.id.hwmconf_inmeeting_more_btn).performClick();
        idle();
        List<Integer> ids = new ArrayList<>();
        for (PopWindowItem item : ((PopupDialog) ShadowDialog.getLatestDialog()).adapter.items) {
            ids.add(item.getId());
        }
        assertTrue(ids.contains(R.id.hwmconf_inmeeting_recording_start));
        assertFalse(ids.contains(R.id.hwmconf_inmeeting_invite_btn));
    }

    /**
     * The host of a meeting started from the create screen (a logged-in start) invites from More, Invite: the
     * phone contact picked on the contact page is called into the meeting, among the engine's attendees.
     */
    @Test
    public void moreMenuInvitesAPickedContactIntoTheMeeting() throws Exception {
        PreMeeting.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(android.provider.ContactsContract.Data.CONTACT_ID, 1);
        row.put(android.provider.ContactsContract.Data.MIMETYPE, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        row.put(android.provider.ContactsContract.Data.DISPLAY_NAME, "Anna Berg");
        row.put(android.provider.ContactsContract.Data.DATA1, "13800000001");
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, row);
        CreateConfActivity create = PreMeeting.open(CreateConfActivity.class, PreMeeting.route("cloudlink://hwmeeting/conf?action=createconf"));
        create.createPage.findViewById(R.id.conf_btn_one).performClick();
        controller = Robolectric.buildActivity(InMeetingActivity.class, TestMeeting.nextStarted(create)).setup();
        meeting = controller.get();
        PreMeeting.close();
        idle();

        assertEquals("Invite participant", more(meeting, R.id.hwmconf_inmeeting_invite_btn));
        AddContactActivity picker = (AddContactActivity) TestMeeting.open(meeting);
        picker.findViewById(R.id.hwmconf_contact_main_phone_contact).performClick();
        androidx.recyclerview.widget.RecyclerView list = picker.phonePage.findViewById(R.id.hwmconf_contact_my_favourite_list);
        for (int i = 0; i < 1500 && (i < 30 || list.getAdapter().getItemCount() == 0); i++) { // the phone's contacts are read off the main thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        picker.findViewById(R.id.hwmconf_contact_add_selected_contact_confirm).performClick();
        for (int i = 0; i < 1500 && Engine.attendees.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("Anna Berg", Engine.attendees.get(1).optString("name"));
    }
}
