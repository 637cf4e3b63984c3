/*
 * Builds JSON analytics payloads for conference events and passes them to the joiner as a method
 * URI. The singleton reads the current conference from ConferenceDataManager, and most builders
 * start with putCommonFields to stamp meeting id, user, versions, device and meeting type. Each
 * build method is paired with a report method that picks a page name and a code, then calls
 * sendTrackingData to Base64-encode the JSON and open the URI. For join-related events, the caller
 * is expected to call recordStartTime and setOperate first, because getDuration and getOperate
 * read that shared mutable state. Code-to-text mappers (getErrorMessage, getRoleName,
 * getLeaveMessage) fill the human-readable fields.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.ApkUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingManager {
    /**
     * Epoch milliseconds set by recordStartTime and read by getDuration; stays 0 until
     * recordStartTime runs.
     */
    public long startTime;
    /**
     * Label written into the "operate" field of join payloads; stays null until setOperate runs,
     * and then org.json drops the key.
     */
    public String operate;
    /**
     * Resolved once in the constructor, so every builder reads conference info from the same
     * ConferenceDataManager instance.
     */
    public final ConferenceDataManager conferenceManager;

    /**
     * Initialization-on-demand holder: INSTANCE is created when this nested class is first
     * initialized, and JVM class initialization guarantees a single instance without explicit
     * locking.
     */
    public static class SingletonHolder {
        public static final TrackingManager INSTANCE = new TrackingManager();

        private SingletonHolder() {
        }

        public static TrackingManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Private, so instances come only from the holder; the data manager must be obtainable at that
     * moment because the field is final.
     */
    private TrackingManager() {
        conferenceManager = ConferenceDataManager.getInstance();
    }

    public static TrackingManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Starts the timer that getDuration measures against; call it before the join attempt whose
     * outcome is reported.
     */
    public void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Stored as-is, so the value is shared by every later join report until it is overwritten.
     */
    public void setOperate(String operate) {
        this.operate = operate;
    }

    /**
     * Maps a join error code to the "errormsg" text; 2006 and 2043 share one message, 2005 and
     * 12001 both say the meeting ended, and any unlisted code falls through the switch to
     * "Unknown".
     */
    public final String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 204:
                return "An internal error occurred.";
            case 400:
                return "AppId error.";
            case 401:
                return "You are not authorized to join this meeting.";
            case 2001:
                return "The meeting doesn't exist or you don't have access permission.";
            case 2002:
                return "The meeting hasn't started yet.";
            case 2005:
                return "The meeting has ended.";
            case 2006:
            case 2043:
                return "Conf id or pwd is error";
            case 2008:
                return "The meeting has been locked.";
            case 2033:
                return "You aren't allowed to enter the waiting room.";
            case 2078:
                return "Only authorized users can join this meeting. Log in as an authorized user or contact the scheduler";
            case 5000:
                return "Conference needs to be updated for you to use this feature.";
            case 12001:
                return "The meeting has ended.";
            case 12002:
                return "Meeting canceled.";
            case 12:
                return "Unable to obtain meeting information.";
        }
        return "Unknown";
    }

    public String getOperate() {
        return operate;
    }

    /**
     * Turns the numeric role into the "role" field text, for example 4 gives "co chairman"; the -1
     * used when no state info is available, or any other value, gives "Unknown".
     */
    public final String getRoleName(int role) {
        switch (role) {
            case 0:
                return "attendee";
            case 1:
                return "chairman";
            case 2:
                return "audience";
            case 3:
                return "cdn audience";
            case 4:
                return "co chairman";
            default:
                return "Unknown";
        }
    }

    /**
     * Elapsed time since recordStartTime, e.g. a start of 1,000 ms and a current time of 4,500 ms
     * give 3,500; without a prior recordStartTime the result equals the current epoch time.
     */
    public long getDuration() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Maps a leave return code (0 to 5) to the "retmsg" text; other codes yield "Unknown".
     */
    public final String getLeaveMessage(int retCode) {
        switch (retCode) {
            case 0:
                return "The meeting has ended.";
            case 1:
                return "This meeting has been reported and will now end.";
            case 2:
                return "Meeting already ended.";
            case 3:
                return "Network error. Check your settings.";
            case 4:
                return "You've been removed from the meeting.";
            case 5:
                return "An internal error occurred.";
            default:
                return "Unknown";
        }
    }

    /**
     * Builds the join_failed payload: common fields for the given meeting id plus error code and
     * text, elapsed time, the stored operate label and network details.
     */
    public String buildJoinFailedData(String meetingId, int errorCode) {
        JSONObject jsonObject = new JSONObject();
        putCommonFields(jsonObject, meetingId, ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            // Numeric values here are stored as strings, unlike the integer "status" used by the
            // client-event builders, so receivers see a different JSON type.
            jsonObject.put("errorcode", String.valueOf(errorCode));
            jsonObject.put("errormsg", getErrorMessage(errorCode));
            jsonObject.put("duration", String.valueOf(getDuration()));
            jsonObject.put("operate", getOperate());
            jsonObject.put("proxy", "");
            jsonObject.put("iaccess", "");
            // Replaces the "meetingtype" already written by putCommonFields; the same
            // getMeetingType call produces it, so the value only differs if conference state
            // changed in between.
            jsonObject.put("meetingtype", getMeetingType());
            jsonObject.put("nettype", NetworkUtil.getNetworkType(AppContextProvider.getInstance().getContext()));
            // Network type and Wi-Fi address are read at build time, so they reflect the device
            // state when the report is made, not when the join started.
            jsonObject.put("clientip", MediaUiDeviceUtils.getWifiIpAddress(AppContextProvider.getInstance().getContext()));
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Builds the join_succeeded payload from the state snapshot; a null snapshot is logged but
     * still produces a payload, with an empty meeting id and role "Unknown".
     */
    public String buildJoinSucceededData(ConferenceStateInfo conferenceInfo) {
        JSONObject jsonObject = new JSONObject();
        if (conferenceInfo == null) {
            Logger.e("TrackingManager", "currentConferenceStateInfo is null");
        }
        // These fallbacks keep the method going on null: the empty id goes into "meetingid" and -1
        // maps to "Unknown" in getRoleName.
        String meetingId = conferenceInfo != null ? conferenceInfo.getConferenceId() : "";
        int role = conferenceInfo != null ? conferenceInfo.getRole() : -1;
        putCommonFields(jsonObject, meetingId, ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("role", getRoleName(role));
            jsonObject.put("duration", String.valueOf(getDuration()));
            jsonObject.put("operate", getOperate());
            // The "mode" field is always the literal "normal" in this builder.
            jsonObject.put("mode", "normal");
            jsonObject.put("proxy", "");
            jsonObject.put("iaccess", "");
            jsonObject.put("meetingtype", getMeetingType());
            jsonObject.put("nettype", NetworkUtil.getNetworkType(AppContextProvider.getInstance().getContext()));
            jsonObject.put("clientip", MediaUiDeviceUtils.getWifiIpAddress(AppContextProvider.getInstance().getContext()));
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Unlike the other builders, this one takes the conference and user ids from the caller rather
     * than the joiner, and adds only the supplied duration.
     */
    public String buildDurationEvent(String conferenceId, String userId, long duration) {
        JSONObject jsonObject = new JSONObject();
        putCommonFields(jsonObject, conferenceId, userId);
        try {
            jsonObject.put("duration", String.valueOf(duration));
        } catch (JSONException e) {
            // Errors here go through LogUI instead of Logger; either way, the partially filled
            // object is still returned.
            LogUI.logError("TrackingManager", e.toString());
        }
        return jsonObject.toString();
    }

    /**
     * Leave payload: common fields plus the return code as a string and its text from
     * getLeaveMessage.
     */
    public String buildLeaveMeetingData(String meetingId, int retCode) {
        JSONObject jsonObject = new JSONObject();
        putCommonFields(jsonObject, meetingId, ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("retcode", String.valueOf(retCode));
            jsonObject.put("retmsg", getLeaveMessage(retCode));
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * End-meeting payload; a null info yields an empty meeting id, and "retmsg" is always "host
     * end" whatever retCode is.
     */
    public String buildEndMeetingEvent(ConferenceInfo info, int retCode) {
        JSONObject jsonObject = new JSONObject();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("retcode", String.valueOf(retCode));
            jsonObject.put("retmsg", "host end");
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * First of the client-event builders. Each reads the current ConferenceInfo, falls back to an
     * empty id when it is null, and adds an "event" name plus event-specific fields.
     */
    public String buildMeetingStartEvent(boolean result) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "meeting_start");
            // A true result is reported as "start" and false as "disabled".
            jsonObject.put("status", result ? "start" : "disabled");
            jsonObject.put("nettype", NetworkUtil.getNetworkType(AppContextProvider.getInstance().getContext()));
            jsonObject.put("clientip", MediaUiDeviceUtils.getWifiIpAddress(AppContextProvider.getInstance().getContext()));
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Speaker toggle event; status is passed through unmapped as a JSON integer.
     */
    public String buildSpeakerEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_speaker");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Attendee-targeted events also carry "attendeeId"; with the Android org.json put, a null
     * anonymity removes the key instead of writing null.
     */
    public String buildChooseSeeAttendeeEvent(int status, String anonymity) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_choose_see_attendee");
            jsonObject.put("status", status);
            jsonObject.put("attendeeId", anonymity);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildInviteShareAttendeeEvent(int status, String anonymity) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_invite_share_attendee");
            jsonObject.put("status", status);
            jsonObject.put("attendeeId", anonymity);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Same shape as buildSpeakerEvent; only the event name differs, and each of the following
     * single-status builders works the same way.
     */
    public String buildShareEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_share");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildAnnotateEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_annotate");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildMicEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_mic");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildVideoMirrorEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_video_mirror");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildCameraEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_camera");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildLeaveConfSelectEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_leave_conf_select");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildWaitingRoomEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_waitingroom");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildReleaseChairmanEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_release_chairman_attendee");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Recording toggle aimed at one attendee; carries status and attendeeId like the other
     * attendee-targeted builders.
     */
    public String buildRecordAttendeeEvent(int status, String anonymity) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_record_attendee");
            jsonObject.put("status", status);
            jsonObject.put("attendeeId", anonymity);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Rename carries no status field; only the event name and attendeeId follow the common fields.
     */
    public String buildRenameAttendeeEvent(String anonymity) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_rename_attendee");
            jsonObject.put("attendeeId", anonymity);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Only the event name is added; network details are not included in this payload.
     */
    public String buildNetworkQualityEvent() {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_network_quality");
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildBroadcastAttendeeEvent(int status, String anonymity) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_broadcast_attendee");
            jsonObject.put("status", status);
            jsonObject.put("attendeeId", anonymity);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildMuteAttendeeEvent(int status, String anonymity) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_mute_attendee");
            jsonObject.put("status", status);
            jsonObject.put("attendeeId", anonymity);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildAutoBeautyEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_auto_beauty");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildCameraAttendeeEvent(int status, String anonymity) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_camera_attendee");
            jsonObject.put("status", status);
            jsonObject.put("attendeeId", anonymity);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Kick-out, like rename, records only the target attendee and no status.
     */
    public String buildKickOutEvent(String anonymity) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_kickout_attendee");
            jsonObject.put("attendeeId", anonymity);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * The role is sent as the raw integer status, not passed through getRoleName.
     */
    public String buildSetRoleAttendeeEvent(int status, String anonymity) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_set_role_attendee");
            jsonObject.put("status", status);
            jsonObject.put("attendeeId", anonymity);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildAllMuteEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_all_mute");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildAllowOpenCameraEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_allow_open_camera");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * The chat, unmute and lock builders add an "operateFrom" integer beside status, recorded as
     * given.
     */
    public String buildAllowAnonymousChatEvent(int status, int operateFrom) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_allow_anonymous_chat");
            jsonObject.put("status", status);
            jsonObject.put("operateFrom", operateFrom);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildAllowUnmuteEvent(int status, int operateFrom) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_allow_unmute");
            jsonObject.put("status", status);
            jsonObject.put("operateFrom", operateFrom);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildLockMeetingEvent(int status, int operateFrom) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_lock_meeting");
            jsonObject.put("status", status);
            jsonObject.put("operateFrom", operateFrom);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildAllowAllOpenCameraEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_allow_all_open_camera");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildAllowChatEvent(int status, int operateFrom) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_allow_chat");
            jsonObject.put("status", status);
            jsonObject.put("operateFrom", operateFrom);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildBarrageEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_barrage");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    public String buildAllowShareEvent(int status) {
        JSONObject jsonObject = new JSONObject();
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        putCommonFields(jsonObject, info != null ? info.getConferenceId() : "", ConferenceJoiner.getInstance().getIntranetAccount());
        try {
            jsonObject.put("event", "pnr_enable_allow_share");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            Logger.e("TrackingManager", e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Meeting type for the payload: 0 when there is no conference info, otherwise the media type
     * if set, forced to 2 for webinars. For example, media type 1 in a webinar reports 2.
     */
    public int getMeetingType() {
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        int meetingType = 0;
        if (info != null) {
            // getMediaType can return null, and the check avoids an unboxing NullPointerException
            // when assigning to the int.
            if (info.getMediaType() != null) {
                meetingType = info.getMediaType();
            }
            // Webinar conferences are always reported as meeting type 2.
            if (ConferenceDataManager.getInstance().isWebinarConference()) {
                meetingType = 2;
            }
        }
        return meetingType;
    }

    /**
     * Writes the fields shared by every payload. A JSONException is only logged, so the fields
     * written before it remain and the caller still serializes the object.
     */
    public final void putCommonFields(JSONObject jsonObject, String conferenceId, String userId) {
        try {
            jsonObject.put("meetingid", conferenceId);
            // A null conferenceId or userId removes that key under Android org.json instead of
            // writing a JSON null.
            jsonObject.put("userId", userId);
            jsonObject.put("version", MediaUiDeviceUtils.getAppVersionName(AppContextProvider.getInstance().getContext()));
            jsonObject.put("sdkVersion", ApkUtil.getSdkVersionName());
            jsonObject.put("os", MediaUiDeviceUtils.getOsVersion());
            jsonObject.put("devicetype", MediaUiDeviceUtils.getDeviceModel());
            jsonObject.put("devicename", MediaUiDeviceUtils.getDevice());
            // The client type is a fixed literal for every payload.
            jsonObject.put("clienttype", "welink-android");
            // Build time in epoch milliseconds; this is separate from startTime and from the
            // duration fields.
            jsonObject.put("timestamp", System.currentTimeMillis());
            // Computed per call, so it follows the conference state at the moment each event is
            // built.
            jsonObject.put("meetingtype", getMeetingType());
        } catch (JSONException e) {
            Logger.e("TrackingManager", "json put error");
        }
    }

    /**
     * getInstance() returns this same singleton, so this is equivalent to calling the builder and
     * sender on this directly.
     */
    public void reportJoinSucceeded(ConferenceStateInfo conferenceInfo) {
        String data = getInstance().buildJoinSucceededData(conferenceInfo);
        getInstance().sendTrackingData("join_succeeded", "PD11BB1A913E62F", data);
    }

    /**
     * Sends the failure under page "join_failed"; duration and operate come from the state set by
     * recordStartTime and setOperate.
     */
    public void reportJoinFailed(String meetingId, int errorCode) {
        String data = getInstance().buildJoinFailedData(meetingId, errorCode);
        getInstance().sendTrackingData("join_failed", "PD11BB3D34F2CB4", data);
    }

    /**
     * The meeting id is taken from getCloudRecordName on the data manager rather than from
     * ConferenceInfo.
     */
    public void reportLeaveMeeting(int retCode) {
        String conferenceId = conferenceManager.getCloudRecordName();
        String data = getInstance().buildLeaveMeetingData(conferenceId, retCode);
        getInstance().sendTrackingData("leave_meeting", "PD11BBE8B071458", data);
    }

    /**
     * Uses the current ConferenceInfo, which may be null; buildEndMeetingEvent handles that with
     * an empty id.
     */
    public void reportEndMeeting(int retCode) {
        ConferenceInfo info = conferenceManager.getConferenceInfo();
        String data = getInstance().buildEndMeetingEvent(info, retCode);
        getInstance().sendTrackingData("end_meeting", "PD11BBE8B071458", data);
    }

    /**
     * All client-event reports use page "client_event" and a single code; the receiver tells them
     * apart by the "event" field inside the data.
     */
    public void reportMeetingStart(boolean result) {
        String data = buildMeetingStartEvent(result);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    /**
     * Same two-step pattern as reportMeetingStart: build the JSON, then send it under
     * "client_event".
     */
    public void reportSpeaker(int status) {
        String data = buildSpeakerEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportChooseSeeAttendee(int status, String anonymity) {
        String data = buildChooseSeeAttendeeEvent(status, anonymity);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportInviteShareAttendee(int status, String anonymity) {
        String data = buildInviteShareAttendeeEvent(status, anonymity);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportShare(int status) {
        String data = buildShareEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportAnnotate(int status) {
        String data = buildAnnotateEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportMic(int status) {
        String data = buildMicEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportVideoMirror(int status) {
        String data = buildVideoMirrorEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportCamera(int status) {
        String data = buildCameraEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportLeaveConfSelect(int status) {
        String data = buildLeaveConfSelectEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportWaitingRoom(int status) {
        String data = buildWaitingRoomEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportReleaseChairman(int status) {
        String data = buildReleaseChairmanEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportRecordAttendee(int status, String anonymity) {
        String data = buildRecordAttendeeEvent(status, anonymity);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportRenameAttendee(String anonymity) {
        String data = buildRenameAttendeeEvent(anonymity);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    /**
     * Carries no arguments; the payload is the common fields plus the event name only.
     */
    public void reportNetworkQuality() {
        String data = buildNetworkQualityEvent();
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportBroadcastAttendee(int status, String anonymity) {
        String data = buildBroadcastAttendeeEvent(status, anonymity);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportMuteAttendee(int status, String anonymity) {
        String data = buildMuteAttendeeEvent(status, anonymity);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportAutoBeauty(int status) {
        String data = buildAutoBeautyEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportCameraAttendee(int status, String anonymity) {
        String data = buildCameraAttendeeEvent(status, anonymity);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportKickOutAttendee(String anonymity) {
        String data = buildKickOutEvent(anonymity);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportSetRoleAttendee(int status, String anonymity) {
        String data = buildSetRoleAttendeeEvent(status, anonymity);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportAllMute(int status) {
        String data = buildAllMuteEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportAllowOpenCamera(int status) {
        String data = buildAllowOpenCameraEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    /**
     * Forwards status and operateFrom unchanged into the payload.
     */
    public void reportAllowAnonymousChat(int status, int operateFrom) {
        String data = buildAllowAnonymousChatEvent(status, operateFrom);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportAllowUnmute(int status, int operateFrom) {
        String data = buildAllowUnmuteEvent(status, operateFrom);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportLockMeeting(int status, int operateFrom) {
        String data = buildLockMeetingEvent(status, operateFrom);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportAllowAllOpenCamera(int status) {
        String data = buildAllowAllOpenCameraEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportAllowChat(int status, int operateFrom) {
        String data = buildAllowChatEvent(status, operateFrom);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    public void reportBarrage(int status) {
        String data = buildBarrageEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    /**
     * Last of the client-event reports; it shares the page name and code used by all the others.
     */
    public void reportAllowShare(int status) {
        String data = buildAllowShareEvent(status);
        sendTrackingData("client_event", "PE0CDC9226A26CE", data);
    }

    /**
     * Sends one payload by packing the page name, code and Base64 data into a URI string that the
     * joiner opens.
     */
    public void sendTrackingData(String operateName, String motionCode, String data) {
        // TextUtils.isEmpty is true for null or "", so nothing is sent in those cases; the
        // builders here always return at least "{}" from JSONObject.toString.
        if (!TextUtils.isEmpty(data)) {
            // Logs the raw, unencoded JSON at debug level before sending.
            LogUI.logDebug("TrackingManager", "sendTrackingData page:" + operateName + " " + data);
            // The data is Base64-encoded so the JSON text does not break the query string;
            // operateName and motionCode are appended unencoded.
            String content = "method://welink.welinkmeeting/sendTrackingData?page=" + operateName + "&code="
                    + motionCode + "&data=" + MediaUiStringUtils.base64Encode(data);
            // Delivery is whatever openResource does with the URI; this method has no return value
            // and reports no result to its caller.
            ConferenceJoiner.getInstance().openResource(content);
        }
    }
}
