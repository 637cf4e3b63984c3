/*
 * Runs the meeting screen through the SDK's own join path under Robolectric. join() marks the
 * network online, hooks the headset helper's telephony callback, sets up the SDK, joins, drains
 * the main looper and builds the activity from the intent that the join started. Each test calls
 * join() first, and leave() then leaves the meeting, tears the activity down and clears the static
 * state that join() filled. The first test checks that audio connects a second after the join and
 * checks the meeting-info sheet; the second fakes a ringing call and checks the call tip and the
 * timing of the full-screen flag.
 */
package com.huawei.works.wemeeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.belrozo.videobox.VideoBoxApplication;
import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.manager.BleHeadsetUtilExt;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import unnamed.JwtUtils;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;

/** The meeting screen over the outside SDK's; an incoming phone call during the meeting. */
@RunWith(RobolectricTestRunner.class)
public class MyMeetingActivityTest {
    /**
     * The Robolectric application, whose shadow records started activities and granted permissions
     * for both tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by join(), so it stays null if a test fails before the activity is built; leave()
     * checks for that.
     */
    private ActivityController<MyMeetingActivity> controller;

    /** As HWMeetingManagerActivity does: telephony hook, SDK with the app's token, then the join. */
    private MyMeetingActivity join() {
        // Gives the active network the internet capability, so code that reads that network's
        // capabilities sees the device online.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        // The helper is initialized before its telephony callback is registered; the ringing test
        // relies on this callback to react to call-state changes.
        BleHeadsetUtilExt.getInstance().initialize(app);
        BleHeadsetUtilExt.getInstance().registerTelephonyCallback();
        ZoomSDKInitParams init = new ZoomSDKInitParams();
        init.domain = "go.zhumu.com";
        init.jwtToken = JwtUtils.createToken("app-key", "app-secret");
        ZoomSDK.getInstance().initialize(app, null, init);
        // With auto-connect on, audio is expected off right after the join and on after one second
        // of main-looper time (see the first test).
        ZoomSDK.getInstance().getMeetingSettingsHelper().setAutoConnectVoIPWhenJoinMeeting(true);
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = "123456789";
        params.displayName = "Ann";
        // Zero is the return value the test expects from a successful join request.
        assertEquals(0, ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(app, params, new JoinMeetingOptions()));
        // Drains posted work so the meeting screen's start intent has been recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(MyMeetingActivity.class.getName(), screen.getComponent().getClassName());
        // Building from the recorded intent hands the activity the join's extras; setup() drives
        // it through create, start, resume and visible.
        controller = Robolectric.buildActivity(MyMeetingActivity.class, screen).setup();
        return controller.get();
    }

    @After
    public void leave() {
        // Leaves before the activity is destroyed, and idles so posted teardown work runs while
        // the screen still exists.
        ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Drops the singleton so the next test's getInstance() builds a fresh helper and registers
        // its callback again.
        BleHeadsetUtilExt.instance = null;
        VideoBoxApplication.setSystemServiceTelephonyManager(null);
    }

    @Test
    public void connectsAudioOnceConnectedAndShowsTheIdWithItsPrefix() {
        MyMeetingActivity activity = join();
        // The activity is expected to publish itself as the static instance once it is set up.
        assertSame(activity, MyMeetingActivity.getInstance());
        InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();

        assertFalse(meeting.getInMeetingAudioController().isAudioConnected());
        // For example, the audio is off at the join and on after idleFor(1 s), which proves that
        // the connect is posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(meeting.getInMeetingAudioController().isAudioConnected());

        // Tapping the title opens the info bottom sheet, which is then found by its fragment tag.
        activity.findViewById(R.id.meetingTitle).performClick();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("InMeetingInfoBottomSheet").getView();
        // The joined number "123456789" is expected to be shown as "0 123 456 789": a leading 0,
        // then groups of three.
        assertEquals("0 123 456 789", ((TextView) sheet.findViewById(R.id.txtMeetingIdContent)).getText().toString());
        // The parent is checked so that the whole host row is hidden, not only its title.
        assertEquals(View.GONE, ((View) sheet.findViewById(R.id.txtHostTitle).getParent()).getVisibility());
        View link = sheet.findViewById(R.id.inviteLinkContainer);
        assertEquals(View.VISIBLE, ((View) link.getParent()).getVisibility());
        String url = ((TextView) sheet.findViewById(R.id.txtInviteLinkContent)).getText().toString();
        // The link carries the same ID unspaced ("0123456789"); the URL is also the failure
        // message.
        assertTrue(url, url.contains("0123456789"));
    }

    @Test
    public void aRingingCallShowsTheCallTipOverTheToolbarAndGoesFullScreenForASecond() {
        // Granted before join(), because the telephony callback is registered inside it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MyMeetingActivity activity = join();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // Sets the phone to ringing from "555", which reaches the headset helper's callback.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        BleHeadsetUtilExt headset = BleHeadsetUtilExt.getInstance();
        assertEquals(TelephonyManager.CALL_STATE_RINGING, headset.callView.getState());
        // The call tip's root view is expected to be attached to the activity's tools panel.
        assertSame(activity.getToolsPanel(), headset.callView.rootView.getParent());
        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Full screen is set at once when the phone rings and cleared again after one second of
        // main-looper time.
        assertEquals(fullScreen, activity.getWindow().getAttributes().flags & fullScreen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, activity.getWindow().getAttributes().flags & fullScreen);

        // The menu key is released while the call is still ringing; once the call goes idle, the
        // toolbar must show and the call view must have left the ringing state.
        activity.onKeyUp(android.view.KeyEvent.KEYCODE_MENU, null);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(activity.isToolbarShowing());
        assertNotEquals(TelephonyManager.CALL_STATE_RINGING, headset.callView.getState());
    }
}
