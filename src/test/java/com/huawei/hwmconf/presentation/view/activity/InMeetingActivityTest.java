package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.huawei.hwmsdk.R;
import com.huawei.works.wemeeting.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Engine;

@RunWith(RobolectricTestRunner.class)
public class InMeetingActivityTest {
    private InMeetingActivity meeting;

    /** Joins meeting 9876543210 as Ann from the join screen and opens the meeting screen it starts. */
    private InMeetingActivity join() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
            "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.huawei.works.wemeeting.R.id.tv_agree).performClick();
        shadowOf(main).clearNextStartedActivities();
        main.meetingIdInput.setText("9876543210");
        main.meetingNameInput.setText("Ann");
        main.privacyCheckBox.setChecked(true);
        main.joinButton.performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            idle();
            next = shadowOf(main).getNextStartedActivity();
        }
        meeting = Robolectric.buildActivity(InMeetingActivity.class, next).setup().get();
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
    }

    /** Hanging up on the audio page leaves the meeting in the engine and closes the screen. */
    @Test
    public void hangUpLeaves() throws Exception {
        InMeetingActivity screen = join();
        screen.audioCall.findViewById(R.id.conf_hang_up_btn).performClick();
        idle();
        assertTrue(!Engine.ended && Engine.meeting == null && screen.isFinishing());
    }

    /** The host's exit on the audio page ends the meeting for all and closes the screen. */
    @Test
    public void hostEnds() throws Exception {
        InMeetingActivity screen = join();
        Engine.meeting.put("selfConfRole", "ROLE_HOST"); // the server's role for the one who started it
        screen.audioCall.findViewById(R.id.btn_audio_exit_layout).performClick();
        idle();
        assertTrue(Engine.ended && Engine.meeting == null && screen.isFinishing());
    }
}
