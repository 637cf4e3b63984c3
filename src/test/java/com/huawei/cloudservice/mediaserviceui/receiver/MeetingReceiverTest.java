package com.huawei.cloudservice.mediaserviceui.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.telephony.TelephonyManager;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivity;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivityTest;
import com.huawei.works.wemeeting.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.Engine;
import unnamed.MeetingReceiverCallback;

/**
 * A phone call answered during a meeting silences the meeting's audio on the engine and says why; hanging
 * up brings the others' audio back.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingReceiverTest {

    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
    }

    @After
    public void leave() {
        InMeetingActivityTest.leaveMeeting();
    }

    private static void phone(String state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state));
        InMeetingActivityTest.settle();
    }

    @Test
    public void aPhoneCallSilencesTheMeeting() {
        InMeetingActivity activity = InMeetingActivityTest.joinFromPreview();
        // Registered as InMeetingMediator registers it at the join; the mediator registers its own once per
        // process, and Robolectric gives each test a new application.
        new MeetingReceiver().register(activity.getApplicationContext(), new MeetingReceiverCallback());
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertEquals(activity.getString(R.string.on_a_call), ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.TRUE, Engine.media("remoteAudioMuted"));

        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(Boolean.FALSE, Engine.media("remoteAudioMuted"));
    }
}
