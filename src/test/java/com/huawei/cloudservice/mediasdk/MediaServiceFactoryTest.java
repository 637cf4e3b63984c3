/*
 * Uses the media SDK facade the way a caller would. It gets a ConferenceService from
 * MediaServiceFactory for the app id held by ConferenceJoiner and loads a Conference for a meeting
 * that InMeetingActivityTest.createMeeting made. It registers a listener that appends to events,
 * then joins, mutes locally, mutes all and leaves. Results are checked both through the listener's
 * events and through Engine.media values. Setup and teardown reuse InMeetingActivityTest's static
 * helpers, so the SDK context is set and the conference data is cleaned between tests.
 */
package com.huawei.cloudservice.mediasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.cloudservice.mediasdk.capability.api.MediaAudioOperator;
import com.huawei.cloudservice.mediasdk.common.entry.JoinOption;
import com.huawei.cloudservice.mediasdk.conference.api.AbstractConferenceListener;
import com.huawei.cloudservice.mediasdk.conference.api.Conference;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivityTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.Engine;
import unnamed.ConferenceJoiner;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.IConferenceCallback;

/**
 * The media SDK facade as its callers use it: a conference service, a conference joined and left with
 * its listener told, and the operators' calls, each answered by the stand-in from the call's own input.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceFactoryTest {

    /**
     * Listener events in arrival order; each settle below waits for one more entry.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Set only by onConferenceLoad; it stays null until the load calls back.
     */
    private Conference conference;

    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
    }

    @After
    public void leave() {
        InMeetingActivityTest.leaveMeeting();
    }

    @Test
    public void aConferenceIsJoinedOperatedAndLeft() {
        String confId = InMeetingActivityTest.createMeeting();
        ConferenceService service = MediaServiceFactory.getInstance().getConfService(ConferenceJoiner.getInstance().getAppId());
        // The null second argument is cast to String so the call matches the intended overload.
        service.newConferenceInstance(confId, (String) null, new IConferenceCallback() {
            @Override
            public void onConferenceLoad(Conference loaded) {
                conference = loaded;
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                events.add("failed " + errorCode);
            }
        });
        // Gives the load time to call back; registerListener below would hit a null conference
        // otherwise.
        InMeetingActivityTest.settle();
        conference.registerListener(new AbstractConferenceListener() {
            @Override
            public void onJoinConf(int result, ConfUserInfo self, ConferenceStateInfo info) {
                events.add("joined " + result + " " + self.getNickName() + " " + info.getConferenceId());
            }

            @Override
            public void onOperMuteAll(int code, boolean mute) {
                events.add("mute all " + code + " " + mute);
            }

            @Override
            public void onLeaveConf(int result) {
                events.add("left " + result);
            }
        });
        JoinOption option = new JoinOption();
        option.setNickName("Ann");
        // join returns 0 at once, but onJoinConf arrives later, hence the wait for the first
        // event.
        assertEquals(0, conference.join("", option));
        InMeetingActivityTest.settle(() -> events.size() > 0);

        MediaAudioOperator audio = conference.getAudioOperator();
        // Muting and the speakerphone are read back straight away with no settle, from
        // Engine.media and from the operator itself.
        audio.muteLocalAudioStream(true);
        audio.setEnableSpeakerphone(true);
        assertTrue((Boolean) Engine.media("micMuted"));
        assertTrue(audio.isSpeakerphoneEnabled());
        // muteAll answers through onOperMuteAll, the second event; leave(true) then gives "left 0"
        // as the third.
        conference.getConfController().muteAll();
        InMeetingActivityTest.settle(() -> events.size() > 1);
        conference.leave(true);
        InMeetingActivityTest.settle(() -> events.size() > 2);

        assertEquals(List.of("joined 0 Ann " + confId, "mute all 0 true", "left 0"), events);
        // After leaving, Engine no longer records a joined meeting.
        assertNull(Engine.media("joined"));
    }
}
