/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.TimeZone;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * The meeting's fixed facts. The stand-in meeting is an ordinary instant meeting with private chat
 * allowed, no registration and no breakout rooms (only the meeting engine would move the user into
 * one, and the stand-in has none).
 */
public class CmmConfContext {
    private final boolean webinar;
    private final boolean privateChatOff;
    private String boMeetingName;
    private String pendingBOMeetingName;
    private int boJoinReason;

    CmmConfContext(boolean webinar, boolean privateChatOff) {
        this.webinar = webinar;
        this.privateChatOff = privateChatOff;
    }

    public boolean isWebinar() {
        return webinar;
    }

    public boolean isPrivateChatOFF() {
        return privateChatOff;
    }

    /** Why the user is being moved into a breakout room; 0 when not. */
    public int getBOJoinReason() {
        return boJoinReason;
    }

    /** The breakout room the user is in; null in the main meeting. */
    public String getBOMeetingName() {
        return boMeetingName;
    }

    /** The breakout room the user is being moved to; null when no move is under way. */
    public String getPendingBOMeetingName() {
        return pendingBOMeetingName;
    }

    /** The meeting in progress as a meeting item; null outside a meeting. */
    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService == null || inMeetingService.getCurrentMeetingNumber() == 0L) {
            return null;
        }
        return new MeetingInfoProtos.MeetingInfoProto(inMeetingService.getCurrentMeetingNumber(),
                inMeetingService.getCurrentMeetingTopic(), MeetingInfoProtos.MeetingInfoProto.MeetingType.INSTANT,
                false, false, false, false, 0L, 0, TimeZone.getDefault().getID(), "");
    }
}
