/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.ConfActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/** The meeting in progress as the SDK's internals see it: its audio and video sessions and the Wi-Fi level. */
public class ConfMgr {
    private static final int CMD_ALLOW_ATTENDEE_CHAT = 119;
    private static final int CMD_DISALLOW_ATTENDEE_CHAT = 120;
    /** User commands: admit a waiting user into the meeting, or into the breakout room the host is in. */
    private static final int USER_CMD_ADMIT = 48;
    private static final int USER_CMD_ADMIT_TO_BO = 49;
    private static ConfMgr instance;

    private final AudioSessionMgr audioSessionMgr = new AudioSessionMgr();
    private final VideoSessionMgr videoSessionMgr = new VideoSessionMgr();
    private int wifiSignalQuality = -1;
    private String leaveReason;
    private final CmmConfContext confContext = new CmmConfContext(false, false);
    private final CmmConfStatus confStatus = new CmmConfStatus();
    private boolean allowAttendeeChat = true;
    private final List<CmmUser> onHoldUsers = new ArrayList<>();

    private ConfMgr() {
    }

    public static synchronized ConfMgr getInstance() {
        if (instance == null) {
            instance = new ConfMgr();
        }
        return instance;
    }

    /** The audio session; null outside a meeting. */
    public AudioSessionMgr getAudioObj() {
        return isInMeeting() ? audioSessionMgr : null;
    }

    /** The video session; null outside a meeting. */
    public VideoSessionMgr getVideoObj() {
        return isInMeeting() ? videoSessionMgr : null;
    }

    /** The Wi-Fi level (0..100) the app measured; a weak one is shown on the meeting screen. */
    public void setWifiSignalQuality(int level) {
        wifiSignalQuality = level;
        ConfActivity.onWifiSignalQuality(level);
    }

    /** The meeting's facts; null outside a meeting. */
    public CmmConfContext getConfContext() {
        return isInMeeting() ? confContext : null;
    }

    /** The meeting's changing state; null outside a meeting. */
    public CmmConfStatus getConfStatusObj() {
        return isInMeeting() ? confStatus : null;
    }

    public boolean isAllowAttendeeChat() {
        return allowAttendeeChat;
    }

    /** Meeting commands of the UI: 119 lets attendees chat, 120 stops them; false for any other. */
    public boolean handleConfCmd(int cmd) {
        if (cmd == CMD_ALLOW_ATTENDEE_CHAT || cmd == CMD_DISALLOW_ATTENDEE_CHAT) {
            allowAttendeeChat = cmd == CMD_ALLOW_ATTENDEE_CHAT;
            return true;
        }
        return false;
    }

    /** Records why the user is about to leave (logged with the leave). */
    public void notifyConfLeaveReason(String reason, boolean beforeLeave) {
        leaveReason = reason;
        ZMLog.i("ConfMgr", "leave reason %s (before leave: %b)", reason, beforeLeave);
    }

    /** The users waiting to be admitted, oldest first; empty outside a meeting. */
    public List<CmmUser> getClientOnHoldUserList() {
        return isInMeeting() ? new ArrayList<>(onHoldUsers) : new ArrayList<CmmUser>();
    }

    /** The meeting's event when a user enters the waiting room (the stand-in has no other users of its own). */
    public void onUserPutOnHold(CmmUser user) {
        if (user != null && isInMeeting()) {
            onHoldUsers.add(user);
        }
    }

    /** Commands on one user: 48 and 49 admit a waiting user; false when the command or user is unknown. */
    public boolean handleUserCmd(int cmd, long nodeId) {
        if (cmd != USER_CMD_ADMIT && cmd != USER_CMD_ADMIT_TO_BO) {
            return false;
        }
        for (CmmUser user : onHoldUsers) {
            if (user.getNodeId() == nodeId) {
                onHoldUsers.remove(user);
                ZMLog.i("ConfMgr", "admitted %d", nodeId);
                return true;
            }
        }
        return false;
    }

    private static boolean isInMeeting() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        return meetingService != null && meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }
}
