/*
 * Drives the anonymous join page opened from its cloudlink route. The tests type a meeting ID and
 * a nickname, tap join, and check the meeting intent that was started and what the engine
 * received. PreMeeting.start and close bracket each test. The second test flips the camera and mic
 * switches before joining and then puts them back, because each switch saves its state and that
 * state would carry into later tests.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.huawei.hwmsdk.R;
import host.TestMeeting;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;
import unnamed.ConfRouter;

/** Joining without an account from the anonymous join route, with a nickname. */
@RunWith(RobolectricTestRunner.class)
public class AnonymousJoinConfActivityTest {
    @Before
    public void app() {
        PreMeeting.start();
    }

    @After
    public void leave() {
        PreMeeting.close();
    }

    @Test
    public void opensTheMeetingAsAGuestWithThatNickname() {
        // The activity is opened with the intent built for the anonymous join route.
        AnonymousJoinConfActivity page = PreMeeting.open(AnonymousJoinConfActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/conf?action=anonymousjoinconf"));
        ((EditText) page.joinPage.findViewById(R.id.conf_include_conf_id_edit)).setText("123 456 789");
        ((EditText) page.joinPage.findViewById(R.id.anonymous_join_conf_conf_name_edit)).setText("Guest Bo");
        page.joinPage.findViewById(R.id.conf_btn_one).performClick();
        // Runs the work that the join click posted to the main looper, so the started activity and
        // the engine state can be read below.
        ShadowLooper.idleMainLooper();

        Intent meeting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(ConfRouter.actionAnonymousJoinConf, meeting.getAction());
        // The ID is typed with spaces ("123 456 789") and arrives as digits only ("123456789"), so
        // the grouping spaces are removed before joining.
        assertEquals("123456789", meeting.getStringExtra("confId"));
        // The nickname reaches the engine as the name of the first attendee.
        assertEquals("Guest Bo", Engine.attendees.get(0).optString("name"));
        assertTrue(page.isFinishing());
    }

    /** The page's camera and mic switches go with the join: camera on, mic off. */
    @Test
    public void joinsWithTheCameraAndMicAsSwitched() throws InterruptedException {
        // Both permissions are held before the page opens, so the switch states are tested with
        // camera and recording allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
            "android.permission.RECORD_AUDIO");
        AnonymousJoinConfActivity page = PreMeeting.open(AnonymousJoinConfActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/conf?action=anonymousjoinconf"));
        TestMeeting.settle(() -> page.joinPage.micSwitch.isChecked()); // the stored switches show (camera off, mic on)
        // Both switches are set against their stored values (camera off, mic on). That way the
        // checks below show the join used the switch state and not the stored setting.
        page.joinPage.cameraSwitch.setChecked(true);
        page.joinPage.micSwitch.setChecked(false);
        ((EditText) page.joinPage.findViewById(R.id.conf_include_conf_id_edit)).setText("123 456 789");
        ((EditText) page.joinPage.findViewById(R.id.anonymous_join_conf_conf_name_edit)).setText("Guest Bo");
        page.joinPage.findViewById(R.id.conf_btn_one).performClick();
        ShadowLooper.idleMainLooper();

        // optBoolean gives false for a missing key, so the isMicOn check alone would also pass if
        // the key were absent. isCamOn must be present and true.
        assertTrue(Engine.meeting.optBoolean("isCamOn"));
        assertFalse(Engine.meeting.optBoolean("isMicOn"));
        page.joinPage.cameraSwitch.setChecked(false); // each switch saves: as a first start has them, for the tests after this one
        page.joinPage.micSwitch.setChecked(true);
        // Waits until the engine's settings hold camera "0" and mic "1", so both saves have landed
        // before the next test starts.
        TestMeeting.settle(() -> "0".equals(Engine.SETTINGS.get("isTurnOnCamera")) && "1".equals(Engine.SETTINGS.get("isTurnOnMic")));
    }
}
