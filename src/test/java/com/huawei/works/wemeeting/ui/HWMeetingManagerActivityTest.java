/*
 * Checks that HWMeetingManagerActivity joins the SDK meeting from its intent extras and hands over
 * to MyMeetingActivity, or finishes with a toast when the SDK refuses the token. Before each test
 * the activity's static guard and domain are reset and the active network is given internet
 * capability. Afterwards any joined meeting is left, so the SDK singleton starts the next test
 * outside a meeting.
 */
package com.huawei.works.wemeeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import unnamed.JwtUtils;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;

/** The translucent launcher joins the outside SDK's meeting from the extras MainActivity passes. */
@RunWith(RobolectricTestRunner.class)
public class HWMeetingManagerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher's guard and domain are static: no launch a moment ago, no earlier SDK init. */
    @Before
    public void freshProcess() {
        // Static fields outlive a test, so they are reset here: the flag is set true and no domain
        // is kept from an earlier init.
        HWMeetingManagerActivity.clickFlag = true;
        HWMeetingManagerActivity.currentDomain = null;
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network internet capability before each launch.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
    }

    @After
    public void leave() {
        MeetingService meetings = ZoomSDK.getInstance().getMeetingService();
        if (meetings != null) {
            meetings.leaveCurrentMeeting(false);
            // Runs the main-looper work queued by leaving before the next test starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private HWMeetingManagerActivity launch() {
        Intent intent = new Intent(app, HWMeetingManagerActivity.class)
                .putExtra("meetingId", "0123456789").putExtra("userName", "Ann").putExtra("password", "pw1");
        // setup() runs create, start and resume. Idling the main looper then runs the work those
        // steps posted.
        HWMeetingManagerActivity activity = Robolectric.buildActivity(HWMeetingManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void joinsWithTheExtrasAndOpensTheMeetingScreen() {
        // An earlier launch initialised the SDK for its domain with the app's key.
        ZoomSDKInitParams init = new ZoomSDKInitParams();
        init.domain = "go.zhumu.com";
        init.jwtToken = JwtUtils.createToken("app-key", "app-secret");
        ZoomSDK.getInstance().initialize(app, null, init);
        // Records the domain of that init, as an earlier launch would have left it.
        HWMeetingManagerActivity.currentDomain = "go.zhumu.com";

        HWMeetingManagerActivity activity = launch();
        InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
        // The extra 0123456789 becomes the number 123456789, because the leading zero drops when
        // it is read as a long.
        assertEquals(123456789L, meeting.getCurrentMeetingNumber());
        assertEquals("pw1", meeting.getMeetingPassword());
        assertEquals("Ann", meeting.getUserInfoById(meeting.getMyUserID()).getUserName());
        assertEquals(MyMeetingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The launcher finishes after handing over to the meeting screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheAppsKeyTheSdkRefusesTheTokenAndNothingIsJoined() {
        // The project ships no key (meeting_sdk_key is empty), so the first launch's token is refused.
        HWMeetingManagerActivity activity = launch();
        // A refused token ends in this toast text, and the activity finishes without starting a
        // screen.
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
