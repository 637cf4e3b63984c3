package com.huawei.hwmconf.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.TestMeeting.settle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.ScreenShareFloatWindowView;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmsdk.common.DataConfManager;
import android.content.Intent;
import android.os.Looper;

import com.huawei.works.wemeeting.ui.MainActivity;
import java.time.Duration;

import com.huawei.hwmconf.sdk.videocapture.VisionScreenRecorderService;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.CastType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import standin.Engine;
import unnamed.ActivityLifecycleLogger;
import unnamed.ActivityTracker;
import unnamed.CastShareManager;
import unnamed.ConfJoinHelper;
import host.TestMeeting;
import host.TestWindows;

/** Sharing my screen with the projection consent a device gives, then sharing audio and stopping from the meeting screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareTest {
    /**
     * A meeting test before this one (one sandbox, one SDK start) leaves its activities on the app's activity tracker,
     * and the tracker's lifecycle callbacks on that test's Application: the app starts the meeting screen from the top one.
     */
    @Before
    public void trackThisTestsActivities() {
        ActivityTracker.activityStack.clear();
        if (ConfJoinHelper.isSdkInit) {
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        }
    }

    @After
    public void leave() {
        Engine.meeting = null;
        ScreenShareManager.getInstance().stopShareScreen();
        CastShareManager.getInstance().stopSharing();
        Engine.audioMix = false;
        Engine.castShare = null;
        Engine.shareAnnotation.clear();
        DataConfManager.getIns().setDataConfJoined(false);
        ShadowSettings.setCanDrawOverlays(false);
    }

    @Test
    public void sharesAfterTheProjectionConsentAndStops() throws Exception {
        InMeetingActivity conf = (InMeetingActivity) join();
        View mask = conf.findViewById(R.id.screen_share_mask);
        assertEquals(View.VISIBLE, conf.toolbar.findViewById(R.id.hwmconf_inmeeting_share_screen).getVisibility());
        assertEquals(View.GONE, mask.getVisibility()); // the share bar shows only while this device shares
        Application app = RuntimeEnvironment.getApplication();
        bindRecorder(app);
        consentToShare(conf, new Intent("granted"));
        assertEquals("granted", ScreenShareManager.getInstance().projectionIntent.getAction());

        // The data conference reports the share started.
        DataConfManager.getIns().onScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_START);
        settle(() -> mask.getVisibility() == View.VISIBLE && ScreenShareManager.getInstance().recorderService != null);
        assertTrue(ScreenShareManager.getInstance().isScreenSharing());
        assertNotNull(ScreenShareManager.getInstance().recorderService);

        // The share bar on the meeting screen: share audio, then stop.
        assertEquals(View.VISIBLE, mask.getVisibility());
        Thread.sleep(1100); // the bar drops a click within a second of the join's
        mask.findViewById(R.id.hwmconf_inmeeting_share_audio).performClick();
        settle(() -> ScreenShareManager.getInstance().recorderService.isInAudioShare());
        assertTrue(ScreenShareManager.getInstance().recorderService.isInAudioShare());
        Thread.sleep(1100); // the bar drops a second click within a second
        mask.findViewById(R.id.hwmconf_inmeeting_share_screen_stop).performClick();
        settle(() -> mask.getVisibility() == View.GONE && shadowOf(app).getBoundServiceConnections().isEmpty());
        assertFalse(ScreenShareManager.getInstance().isScreenSharing());
        assertEquals(View.GONE, mask.getVisibility());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /** On Android 14 and later: with the system's projection token the share mirrors the screen. */
    @Test
    public void shareWithTheProjectionTokenMirrorsTheScreen() throws Exception {
        InMeetingActivity conf = (InMeetingActivity) join();
        bindRecorder(RuntimeEnvironment.getApplication());
        consentToShare(conf,
            new Intent("granted").putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder()));
        DataConfManager.getIns().onScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_START);
        settle(() -> ScreenShareManager.getInstance().recorderService != null);
        assertNotNull(ScreenShareManager.getInstance().recorderService.virtualDisplay);
    }

    /** The screen service binds as on a device. */
    private static void bindRecorder(Application app) {
        Intent recorder = new Intent(app, ScreenRecorderService.class);
        IBinder binder = Robolectric.buildService(ScreenRecorderService.class, recorder).create().get().onBind(recorder);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(recorder, recorder.getComponent(), binder);
    }

    /** A long press of the back key, which the system broadcasts, stops the running share. */
    @Test
    public void longPressBackStopsTheShare() throws Exception {
        InMeetingActivity conf = (InMeetingActivity) join();
        Application app = RuntimeEnvironment.getApplication();
        bindRecorder(app);
        consentToShare(conf, new Intent("granted"));
        DataConfManager.getIns().onScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_START);
        settle(() -> ScreenShareManager.getInstance().isScreenSharing());
        assertTrue(ScreenShareManager.getInstance().isScreenSharing());

        app.sendBroadcast(new Intent("android.intent.action.LONGPRESS_BACK_KEY"));
        settle(() -> !ScreenShareManager.getInstance().isScreenSharing());
        assertFalse(ScreenShareManager.getInstance().isScreenSharing());
    }

    /** In a meeting with several sharers: the consent asks the engine to share the screen at its size; the engine's start notice starts the share. */
    @Test
    public void consentStartsTheShareOnTheEngineWhenSeveralMayShare() throws Exception {
        InMeetingActivity conf = (InMeetingActivity) join();
        Engine.meeting.put("enableCollaborate", true); // the meeting's server allows several sharers at once
        Engine.meetingChanged();
        settle(5);
        consentToShare(conf, new Intent("granted"));
        assertEquals(CastType.CAST_TYPE_SCREEN, Engine.castShare.getCastType());
        assertEquals(ScreenShareManager.getInstance().bufferWidth, Engine.castShare.getWidth());
        assertTrue(ScreenShareManager.getInstance().isScreenSharing());
    }

    /** With the overlay permission a device grants, a started share shows the share float window; its stop ends the share. */
    @Test
    public void shareFloatWindowShowsAndItsStopEndsTheShare() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);
        ActivityController<InMeetingActivity> meeting =
            Robolectric.buildActivity(InMeetingActivity.class, TestMeeting.nextStarted(TestMeeting.tapJoin(home))).setup();
        ShadowSettings.setCanDrawOverlays(true);
        consentToShare(meeting.get(), new Intent("granted"));
        DataConfManager.getIns().onScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_START);
        View window = awaitWindow(ScreenShareFloatWindowView.class);
        assertTrue(window.findViewById(R.id.hwmconf_inmeeting_data_anno).isShown());
        // The user goes home: the bar's stop and share audio show (in the meeting screen they are on its share bar).
        home.pause().stop();
        meeting.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(window.findViewById(R.id.hwmconf_inmeeting_share_audio).isShown());
        View stop = window.findViewById(R.id.hwmconf_inmeeting_share_screen_stop);
        Thread.sleep(1100); // the stop drops a tap within a second of the join's
        TestWindows.tap(stop);
        settle(() -> TestWindows.find(ScreenShareFloatWindowView.class) == null);
        assertFalse(ScreenShareManager.getInstance().isScreenSharing());
        assertNull(TestWindows.find(ScreenShareFloatWindowView.class));
    }

    /** In a meeting with several sharers: the share float window's annotate starts the annotation on the engine, the annotation toolbar's exit stops it. */
    @Test
    public void floatWindowAnnotateStartsAndTheToolbarsExitStopsAnnotation() throws Exception {
        ActivityController<InMeetingActivity> meeting =
            Robolectric.buildActivity(InMeetingActivity.class, TestMeeting.nextStarted(TestMeeting.tapJoin())).setup();
        Engine.meeting.put("enableCollaborate", true); // the meeting's server allows several sharers at once
        Engine.meetingChanged();
        settle(5);
        DataConfManager.getIns().setDataConfJoined(true); // the data conference reports its join, as handleConferenceJoin does
        ShadowSettings.setCanDrawOverlays(true);
        consentToShare(meeting.get(), new Intent("granted"));
        Thread.sleep(1100); // the button drops a tap within a second of the join's
        TestWindows.tap(awaitWindow(ScreenShareFloatWindowView.class).findViewById(R.id.hwmconf_inmeeting_data_anno));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the start goes to the engine a second after the tap
        View exit = awaitWindow(com.huawei.hwmconf.presentation.view.component.DragToolbarView.class) // the annotation toolbar
            .findViewById(R.id.hwmconf_inmeeting_data_anno_close);
        assertEquals(java.util.Arrays.asList("start"), Engine.shareAnnotation);
        assertTrue(ScreenShareManager.getInstance().isAnnotating());
        exit.performClick();
        settle(() -> Engine.shareAnnotation.size() == 2 && !ScreenShareManager.getInstance().isAnnotating());
        assertEquals(java.util.Arrays.asList("start", "stop"), Engine.shareAnnotation);
        assertFalse(ScreenShareManager.getInstance().isAnnotating());
    }

    /** The app's window of this kind once it shows (the windows are made on the conference's message thread). */
    private static View awaitWindow(Class<?> kind) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            settle(5);
            View window = TestWindows.find(kind);
            if (window != null && window.isShown()) {
                return window;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " shows");
    }

    /** A cast share binds VisionScreenRecorderService with the share's config and consent; it projects and starts the audio mix. */
    @Test
    public void castShareBindsTheCaptureServiceWithItsConfig() throws Exception {
        // The consent screen's answer carries the system's projection token, as on a device.
        consentToShare((InMeetingActivity) join(),
            new Intent("granted").putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder()));
        // The data conference reports the cast share started.
        DataConfManager.getIns().onCastShareStateChange(DataConfConstant.ShareEvent.TYPE_START);
        settle(() -> CastShareManager.getInstance().isCastSharing());
        assertTrue(CastShareManager.getInstance().isCastSharing());
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!VisionScreenRecorderService.class.getName().equals(bound.getComponent().getClassName())) {
            bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals("granted", ((Intent) bound.getParcelableExtra("KEY_FOR_CAST_SHARE_INTENT")).getAction());
        // The system creates and binds the service with that intent.
        ServiceController<VisionScreenRecorderService> system = Robolectric.buildService(VisionScreenRecorderService.class, bound);
        VisionScreenRecorderService service = system.create().get();
        service.onBind(bound);
        for (int i = 0; i < 1500 && !Engine.audioMix; i++) {
            Thread.sleep(20); // the service's capture thread makes the projection, then starts the audio mix
        }
        assertNotNull(service.mediaProjection);
        assertTrue(Engine.audioMix);
        assertEquals(CastType.CAST_TYPE_SCREEN, service.castShareConfig.getCastType());
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        CastShareManager.getInstance().stopSharing();
        assertFalse(CastShareManager.getInstance().isCastSharing());
        system.destroy();
    }

    /** Taps the toolbar's share entry and grants the projection consent, as the device's consent screen does. */
    private static void consentToShare(InMeetingActivity conf, Intent granted) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent capture = ((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent()
            .setPackage(app.getPackageName());
        ResolveInfo consentScreen = new ResolveInfo();
        consentScreen.activityInfo = new ActivityInfo();
        consentScreen.activityInfo.packageName = app.getPackageName();
        consentScreen.activityInfo.name = "MediaProjectionPermissionActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, consentScreen);
        conf.presenter.onShareClick(); // the toolbar's share entry (its listener is the meeting's presenter)
        ShadowActivity.IntentForResult asked = shadowOf(conf).getNextStartedActivityForResult();
        assertEquals(115, asked.requestCode);
        shadowOf(conf).receiveResult(asked.intent, Activity.RESULT_OK, granted);
        settle(5);
    }

    private static Activity join() throws Exception {
        return TestMeeting.open(TestMeeting.tapJoin());
    }
}
