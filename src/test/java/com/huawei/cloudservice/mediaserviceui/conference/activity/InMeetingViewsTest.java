package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.gson.JsonPrimitive;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceMediaListener;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.works.wemeeting.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.Engine;
import unnamed.ConfDialog;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceQualityDialog;
import unnamed.ConferenceUserInfoProvider;

/**
 * Views of the meeting screen that earlier layouts lacked: the network-quality panel behind the signal icon
 * and the host's dialog for an attendee's local-recording request (whose Allow lets the attendee record), on the media
 * SDK's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InMeetingViewsTest {
    private static final String BOB = CombinedIdUtil.getCombinedId("bob", "bob-phone");

    private InMeetingActivity activity;

    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
        leave();
    }

    @After
    public void leave() {
        ConferenceDataManager.getInstance().leaveConference(false);
        InMeetingActivityTest.settle();
    }

    private ConfVideoControllerUI join() {
        activity = InMeetingActivityTest.joinFromPreview();
        return InMeetingActivityTest.controller(activity.getWindow().getDecorView());
    }

    @Test
    public void theSignalIconShowsEachAttendeesAudioQuality() {
        ConfVideoControllerUI bar = join();
        InMeetingActivityTest.bob(false, true);

        InMeetingActivityTest.tapShown(bar.controllerBinding.signalView);
        InMeetingActivityTest.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConferenceQualityDialog);
        assertTrue(dialog.isShowing());
        // The engine measures Bob's audio as it arrives.
        Engine.mediaListener(JniConferenceMediaListener.class).onRemoteAudioStats(BOB, "{\"receivedBitrate\":48,"
            + "\"receivedSampleRate\":16000,\"audioLossRate\":3,\"networkTransportDelay\":120,\"jitterBufferDelay\":20}");
        InMeetingActivityTest.settle();

        ViewGroup rows = ((ConferenceQualityDialog) dialog).binding.audioQualityList;
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_audio_type_title)).getText().toString());
        assertEquals("48", ((TextView) row.findViewById(R.id.tv_audio_bandwidth)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_audio_loss)).getText().toString());
        assertEquals("120", ((TextView) row.findViewById(R.id.tv_audio_delay)).getText().toString());
        assertEquals("20", ((TextView) row.findViewById(R.id.tv_audio_jitter)).getText().toString());
    }

    @Test
    public void theHostAnswersAnAttendeesLocalRecordingRequest() {
        // The organiser is this device's own session, so the join makes it the meeting's chairman.
        ((ConferenceUserInfoProvider) ConferenceDataManager.getInstance().getLocalUserInfoProvider())
            .setUserId(ConferenceDataManager.getInstance().getSessionId());
        join();
        InMeetingActivityTest.bob(false, true);

        // Bob asks to record; the server hands his request to the host as app data.
        Engine.mediaListener(JniConferenceListener.class).onAppData("{\"type\":\"localrecordright\","
            + "\"cmd\":\"attendee_apply_localrecordright\",\"combinedId\":\"" + BOB + "\"}");
        InMeetingActivityTest.settle();

        ConfDialog request = (ConfDialog) ShadowDialog.getLatestDialog();
        assertTrue(request.isShowing());
        assertTrue(InMeetingActivityTest.shows(request.getContentView(), activity.getString(R.string.wise_local_record_apply_dialog_content, "Bob")));
        CheckBox sameForLater = request.getContentView().findViewById(R.id.option_cb);
        assertEquals(activity.getString(R.string.wise_local_record_apply_dialog_option), sameForLater.getText().toString());
        sameForLater.performClick();
        request.confirmView.performClick();
        InMeetingActivityTest.settle();

        assertFalse(request.isShowing());
        // Allowed: the engine now lets Bob record locally.
        String confId = activity.getIntent().getStringExtra("conference_id");
        assertTrue(Engine.mediaConfState(confId, "enableRecordUsers").getAsJsonArray().contains(new JsonPrimitive(BOB)));
    }
}
