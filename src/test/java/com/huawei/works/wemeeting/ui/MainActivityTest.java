/*
 * Exercises MainActivity from first start to the next screen: the privacy consent, the ID and name
 * fields that enable the join button, forced updates, and VIEW links that prefill the ID or carry
 * a site URL. A usual ID leads to HWMeetingManagerActivity with the extras. A personal ID such as
 * 9876543210, or a site link, goes through the engine to InMeetingActivity. Setup resets the
 * shared update cache and click throttle and grants the runtime permissions, because singletons
 * and static fields keep their values across tests.
 */
package com.huawei.works.wemeeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.works.wemeeting.R;

import com.huawei.works.wemeeting.manager.BleHeadsetUtilExt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Engine;

import unnamed.ClickThrottle;
import unnamed.DialogQueue;
import unnamed.DismissibleDialog;
import unnamed.ExitConfirmDialog;
import unnamed.PrivacyDialog;
import unnamed.UpdateChecker;
import host.TestMeeting;

/**
 * The join screen, from the privacy consent to the outside SDK's meeting screen or, for a personal ID, the
 * engine's; joining from a VIEW link.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tests share the app's singletons: no remembered update, no recent tap. */
    @Before
    public void forgetEarlierTests() {
        // The stored version outlives a test: no forced update from aForcedUpdateBlocksJoining.
        UpdateChecker.getInstance().cacheVersion("2.7.6", false);
        // Caching a non-forced version and loading it replaces any forced update left by
        // aForcedUpdateBlocksJoining.
        UpdateChecker.getInstance().loadCachedVersion();
        // Zero means no recent tap, so the first join click in a test is not dropped by the
        // throttle.
        ClickThrottle.lastCheckTime = 0;
        // Granted up front so joining does not stop at permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE", "android.permission.POST_NOTIFICATIONS");
    }

    private static MainActivity startAndAgree() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The privacy dialog opens on first start and must be agreed to before anything else.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog && consent.isShowing());
        consent.findViewById(R.id.tv_agree).performClick();
        // Consent also asks for the notification permission.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static Intent joinAndAwaitNextScreen(MainActivity activity) throws InterruptedException {
        activity.joinButton.performClick();
        // The join-config query answers on OkHttp's thread; the join goes on on the main thread.
        return TestMeeting.nextStarted(activity);
    }

    @Test
    public void joinWaitsForBothFieldsThenOpensTheOutsideSdkMeeting() throws InterruptedException {
        MainActivity activity = startAndAgree();
        activity.meetingIdInput.setText("0123456789");
        // The ID alone leaves join disabled, and the name enables it.
        assertFalse(activity.joinButton.isEnabled());
        activity.meetingNameInput.setText("Ann");
        assertTrue(activity.joinButton.isEnabled());
        // The typed 0123456789 is shown grouped 3, 3, 4 as 012 345 6789. The extra below carries
        // the digits without spaces.
        assertEquals("012 345 6789", activity.meetingIdInput.getText().toString());

        // Joining also needs the privacy box ticked.
        activity.privacyCheckBox.setChecked(true);
        Intent next = joinAndAwaitNextScreen(activity);
        assertEquals(HWMeetingManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0123456789", next.getStringExtra("meetingId"));
        assertEquals("Ann", next.getStringExtra("userName"));
    }

    @Test
    public void decliningTwiceClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first decline shows the exit confirmation, and the app stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitConfirmDialog);
        assertFalse(activity.isFinishing());
        exit.findViewById(R.id.tv_cancel).performClick();
        // Declining there as well finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aForcedUpdateBlocksJoining() {
        MainActivity activity = startAndAgree();
        // A forced update to 2.10.1 replaces the cached 2.7.6. Loading it makes the next join
        // check see it.
        UpdateChecker.getInstance().cacheVersion("2.10.1", true);
        UpdateChecker.getInstance().loadCachedVersion();
        activity.meetingIdInput.setText("0123456789");
        activity.meetingNameInput.setText("Ann");
        activity.privacyCheckBox.setChecked(true);
        activity.joinButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The join shows the version-unavailable alert and starts no screen.
        assertEquals(activity.getString(R.string.current_version_unavailable),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNineDigitLinkPrefillsTheIdAndItsPasswordGoesWithTheJoin() throws InterruptedException {
        // The nine-digit confno 123456789 is prefilled as 012 345 6789, padded to ten digits with
        // a leading zero. pwd becomes the password extra.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zhumu://join?confno=123456789&pwd=abc"))).setup().get();
        assertEquals("012 345 6789", activity.meetingIdInput.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(activity).clearNextStartedActivities();

        activity.meetingNameInput.setText("Ann");
        activity.privacyCheckBox.setChecked(true);
        Intent next = joinAndAwaitNextScreen(activity);
        assertEquals(HWMeetingManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0123456789", next.getStringExtra("meetingId"));
        assertEquals("abc", next.getStringExtra("password"));
    }

    @Test
    public void aSiteLinkWaitsForBothConsents() {
        String site = "https://meeting.example/#/j?random=r1";
        // The site URL is encoded twice: into the hwmeeting URI, which in turn becomes the uri
        // parameter of the https link. siteUrl must come back exactly as the original string.
        Uri link = Uri.parse("https://meeting.example/j?uri=" + Uri.encode("hwmeeting://join?site_url=" + Uri.encode(site)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog);
        assertEquals(site, activity.siteUrl);

        consent.findViewById(R.id.tv_agree).performClick();
        // The join itself still needs the box ticked: the screen asks for it before joining.
        Dialog joinConsent = ShadowDialog.getLatestDialog();
        // With the box unticked, agreeing to privacy leads straight to the join consent, and
        // siteUrl is kept for the join.
        assertTrue(joinConsent instanceof ExitConfirmDialog && joinConsent.isShowing());
        assertFalse(activity.privacyCheckBox.isChecked());
        assertEquals(site, activity.siteUrl);
    }

    @Test
    public void aPersonalIdJoinsTheEnginesMeeting() throws InterruptedException {
        MainActivity activity = startAndAgree();
        activity.meetingIdInput.setText("9876543210");
        activity.meetingNameInput.setText("Ann");
        activity.privacyCheckBox.setChecked(true);
        Intent next = joinAndAwaitNextScreen(activity);
        // A personal ID opens InMeetingActivity, with the ID as confId both in the extra and in
        // the engine's meeting.
        assertEquals(InMeetingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", next.getStringExtra("confId"));
        assertEquals("9876543210", Engine.meeting.optString("confId"));
        // Runs the history write posted to the main thread before the history is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the meeting goes into the history, with no password for the next join from it
        assertEquals("9876543210", BleHeadsetUtilExt.getInstance().getCallHistory().getMeetings().get(0).uuid);
        assertNull(BleHeadsetUtilExt.getInstance().getCallHistory().getMeetingDetail("9876543210"));
    }

    /** A personal ID joined with no network: the engine's join is cancelled and its loading dialog goes. */
    @Test
    public void aPersonalIdJoinWithoutANetworkClosesItsLoadingDialog() throws InterruptedException {
        MainActivity activity = startAndAgree();
        // A loading dialog an earlier test left open would keep this one from showing.
        DialogQueue.queue.clear();
        // No active network, so the engine's join is cancelled after its loading dialog shows.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.meetingIdInput.setText("9876543210");
        activity.meetingNameInput.setText("Ann");
        activity.privacyCheckBox.setChecked(true);
        activity.joinButton.performClick();
        // The dialog opens and closes off the test thread, so settle waits for each state in turn.
        TestMeeting.settle(() -> ShadowDialog.getLatestDialog() instanceof DismissibleDialog);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof DismissibleDialog);
        TestMeeting.settle(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Joins from that link after both consents; the page started within that many 100 ms rounds, or null. */
    private static Intent joinFromLink(String site, int rounds) throws InterruptedException {
        Uri link = Uri.parse("https://meeting.example/j?uri=" + Uri.encode("hwmeeting://join?site_url=" + Uri.encode(site)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // This first agree answers the privacy dialog. The second, after the ID is cleared,
        // answers the join consent and starts the join from the site URL.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // The ID field may hold the last meeting from the history; a typed ID would be joined instead.
        activity.meetingIdInput.setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Intent next = null;
        // Polls every 100 ms, idling the main looper so posted work runs, until a screen starts or
        // the rounds run out.
        for (int i = 0; i < rounds && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aSiteLinkWithItsMeetingIdJoinsTheEnginesMeeting() throws InterruptedException {
        // The conferenceID in the site URL's fragment becomes the confId, within 300 rounds, about
        // 30 s.
        Intent next = joinFromLink("https://meeting.example/#/j?random=r1&conferenceID=9123456780", 300);
        assertEquals(InMeetingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9123456780", next.getStringExtra("confId"));
    }

    @Test
    public void aSiteLinkTheEngineRefusesEndsInItsMessage() throws InterruptedException {
        // Without a conferenceID no screen starts within 50 rounds, about 5 s. The session-expired
        // text must then be the latest toast.
        assertNull(joinFromLink("https://meeting.example/#/j?random=r2", 50)); // none within 5 s
        assertEquals(RuntimeEnvironment.getApplication().getString(com.huawei.hwmsdk.R.string.hwmconf_session_has_expired),
                ShadowToast.getTextOfLatestToast());
    }
}
