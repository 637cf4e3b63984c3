package com.huawei.works.wemeeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.huawei.works.wemeeting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ClickThrottle;
import unnamed.ExitConfirmDialog;
import unnamed.PrivacyDialog;
import unnamed.UpdateChecker;

/** S2: joining from a VIEW link into the join screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLinkTest {

    @Before
    public void forgetEarlierTests() {
        // No forced update remembered from an earlier test (the stored version stays between tests).
        UpdateChecker.getInstance().cacheVersion("2.7.6", false);
        UpdateChecker.getInstance().loadCachedVersion();
        ClickThrottle.lastCheckTime = 0;
    }

    private static MainActivity open(String link) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void aNineDigitLinkPrefillsTheIdAndItsPasswordGoesWithTheJoin() throws InterruptedException {
        MainActivity activity = open("zhumu://join?confno=123456789&pwd=abc");
        assertEquals("012 345 6789", activity.meetingIdInput.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(activity).clearNextStartedActivities();

        activity.meetingNameInput.setText("Ann");
        activity.privacyCheckBox.setChecked(true);
        activity.joinButton.performClick();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(HWMeetingManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0123456789", next.getStringExtra("meetingId"));
        assertEquals("abc", next.getStringExtra("password"));
    }

    @Test
    public void aSiteLinkWaitsForBothConsents() {
        String site = "https://meeting.example/#/j?random=r1";
        MainActivity activity = open("https://meeting.example/j?uri=" + Uri.encode("hwmeeting://join?site_url=" + Uri.encode(site)));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog);
        assertEquals(site, activity.siteUrl);

        consent.findViewById(R.id.tv_agree).performClick();
        // The join itself still needs the box ticked: the screen asks for it before joining.
        Dialog joinConsent = ShadowDialog.getLatestDialog();
        assertTrue(joinConsent instanceof ExitConfirmDialog && joinConsent.isShowing());
        assertFalse(activity.privacyCheckBox.isChecked());
        assertEquals(site, activity.siteUrl);
    }
}
