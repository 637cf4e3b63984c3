package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceMediaListener;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.works.wemeeting.R;
import java.time.Duration;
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

    @Test
    public void theLoudestSpeakerKeepsHisMarkWhenHisDataChanges() {
        join();
        InMeetingActivityTest.bob(false, true);
        // Carol and Dave join too: with three attendees the meeting has a gallery page, and the user swipes to it.
        for (String name : new String[] {"Carol", "Dave"}) {
            String id = name.toLowerCase();
            String user = "{\"list\":[{\"userId\":\"" + id + "\",\"deviceId\":\"" + id + "-phone\",\"nickName\":\"" + name
                + "\",\"role\":0,\"state\":1,\"online\":true,\"mediaState\":1,\"micState\":1,\"cameraState\":0}]}";
            Engine.mediaUsers("users").add(CombinedIdUtil.getCombinedId(id, id + "-phone"),
                JsonParser.parseString(user).getAsJsonObject().getAsJsonArray("list").get(0));
            Engine.mediaListener(JniConferenceListener.class).onUserJoined(user, false);
            InMeetingActivityTest.settle();
        }
        activity.viewPager.setCurrentItem(1, false);
        frame();

        // The engine measures Bob as the loudest: his tile is framed.
        Engine.mediaListener(JniConferenceMediaListener.class).onAudioVolumeIndication(
            "{\"list\":[{\"combinedId\":\"" + BOB + "\",\"volume\":60}]}", 60);
        frame();
        assertEquals(View.VISIBLE, tile(activity.viewPager, "Bob").findViewById(R.id.wise_max_volume_frame).getVisibility());

        // Bob, still the loudest, raises his hand: his tile shows the hand and keeps the frame.
        Engine.mediaListener(JniConferenceListener.class).onUserUpdate("{\"list\":[{\"userId\":\"bob\","
            + "\"deviceId\":\"bob-phone\",\"nickName\":\"Bob\",\"role\":0,\"state\":1,\"online\":true,"
            + "\"mediaState\":1,\"micState\":1,\"cameraState\":0,\"raiseHanded\":true}]}");
        frame();
        View bob = tile(activity.viewPager, "Bob");
        assertEquals(R.drawable.wise_ic_hand, shadowOf(((ImageView) bob.findViewById(R.id.iv_attendee_status)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, bob.findViewById(R.id.wise_max_volume_frame).getVisibility());
    }

    /** Settles, then lets the screen draw a frame (its lists lay out their changes then). */
    private static void frame() {
        InMeetingActivityTest.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The gallery tile (an item of the page's grid) whose name reads so, or null. */
    private static View tile(View view, String name) {
        if (view.getParent() instanceof RecyclerView && ((View) view.getParent()).getId() == R.id.rv_conf_attendee) {
            TextView text = view.findViewById(R.id.tv_attendee_name);
            return name.equals(text.getText().toString()) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tile(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
