package standin;

import com.huawei.hwmsdk.jni.IHwmConfState;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.model.result.ConfDetail;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmConfState's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmConfState.class)
public class ShadowIHwmConfState {
    @Implementation
    protected int setConfStateNotifyCallback(long resultCallback) {
        Engine.keep(resultCallback);
        return 0;
    }

    @Implementation
    protected int setLocalVideoInfoNotifyCallback(long eLocalVideoInfoCallback) {
        Engine.keep(eLocalVideoInfoCallback);
        return 0;
    }

    @Implementation
    protected int setMajorVideoInfoNotifyCallback(long eLocalVideoInfoCallback) {
        Engine.keep(eLocalVideoInfoCallback);
        return 0;
    }

    @Implementation
    protected int setNormalVideoInfoNotifyCallback(long eLocalVideoInfoCallback) {
        Engine.keep(eLocalVideoInfoCallback);
        return 0;
    }

    @Implementation
    protected String getAllAttendeeList() {
        return "{}";
    }

    @Implementation
    protected String getAttendeeList() {
        return Engine.attendeeList();
    }

    @Implementation
    protected String getAttendeeListInBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getAttendeeListSupportBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getAudienceWaitingInfo() {
        return "{}";
    }

    @Implementation
    protected String getAttendeeByUserId(int userId) {
        return Engine.attendeeByUserId(userId);
    }

    /** Waiting before a booked meeting starts. */
    @Implementation
    protected String getGuestWaitingBeforeConfInfo() {
        return Engine.guestWaiting();
    }

    @Implementation
    protected String getSpeakerList() {
        return "{}";
    }

    @Implementation
    protected String getWaitingList() {
        return Engine.list("ROLE_WAITING");
    }

    @Implementation
    protected String getConfSubtitleLanguageSrc() {
        Object languages = Engine.settings.get("getConfSubtitleLanguageSrc"); // as the server told the meeting's
        return languages == null ? "{}" : "{\"result\":" + languages + "}";
    }

    @Implementation
    protected String getConfConnectedInfo() {
        return "{}";
    }

    @Implementation
    protected String getConfSimuInterpret() {
        Object channels = Engine.settings.get("getConfSimuInterpret"); // as the server told the meeting's channels
        return channels == null ? "{}" : "{\"result\":" + channels + "}";
    }

    @Implementation
    protected String getConfSubtitleLanguageDst() {
        return "{}";
    }

    /** Whether the meeting offers subtitles: as the server told (a test puts it), else not. */
    @Implementation
    protected boolean getConfIsSupportSubtitle() {
        return Engine.setting("getConfIsSupportSubtitle");
    }

    /** In a meeting: no local recording (the stand-in records nothing on the device); who may, as set. */
    @Implementation
    protected String getConfLocalRecord() {
        return Engine.meeting == null ? "{}" : localRecord();
    }

    /** The meeting's local record info: whether its server allows it (a test puts it), and who may (as set). */
    static String localRecord() {
        return "{\"localRecordInfo\":{\"localRecordState\":\"LOCAL_RECORD_STOPPED\",\"isSupportClientRecord\":"
            + Engine.setting("isSupportClientRecord") + ",\"clientRecMode\":\""
            + Engine.settings.getOrDefault("clientRecMode", "ALLOW_ONLY_CHAIR") + "\"}}";
    }

    /** Who may join and who may take over a share, as set; until then as the meeting was booked or created, else 0 (anyone) and host only. */
    @Implementation
    protected int getConfAllowJoinUserType() {
        ConfDetail booked = Engine.bookedMeeting();
        int type = booked != null && booked.confAllowJoinUserType != null ? booked.confAllowJoinUserType.getValue() : 0;
        return (Integer) Engine.settings.getOrDefault("getConfAllowJoinUserType", type);
    }

    @Implementation
    protected int getInterruptSharePermission() {
        return (Integer) Engine.settings.getOrDefault("getInterruptSharePermission", 0);
    }

    @Implementation
    protected String getWaitingRoomInfo() {
        return "{}";
    }

    @Implementation
    protected String getAudienceSizeInfo() {
        return Engine.audienceSize();
    }

    @Implementation
    protected String getConfHandupInfo() {
        return "{}";
    }

    @Implementation
    protected String getSelfConstantInfo() {
        return Engine.selfConstantInfo();
    }

    @Implementation
    protected String getConfRollCallInfo() {
        return "{}";
    }

    @Implementation
    protected String getVideoNameByUserId(int userId, boolean isMainStream) {
        return "{}";
    }

    @Implementation
    protected String getSelfName() {
        return "{}";
    }

    @Implementation
    protected String getOnlineAttendeeListInBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getSubConfListBeforeBreakoutConf() {
        return "{}";
    }

    /** While the local user is in a room: the main meeting it returns to. */
    @Implementation
    protected String getBreakoutConfInfo() {
        return Engine.breakoutJoined == null || Engine.meeting == null ? "{}" : "{\"basicConfInfoInBreakoutConf\":{\"mainConfInfo\":{\"confID\":\""
            + Engine.meeting.optString("confId") + "\"}}}";
    }

    /** The attendee broadcast to all (broadcastAttendee), as the app reads it on the meeting's mode change; "{}" for none. */
    @Implementation
    protected String getConfBroadcastInfo() {
        for (org.json.JSONObject attendee : Engine.attendees) {
            if (attendee.optBoolean("isBroadcasted")) {
                return "{\"broadcastInfo\":{\"broadcastedUserId\":" + attendee.optInt("userId") + "}}";
            }
        }
        return "{}";
    }

    @Implementation
    protected String getBroadcastAuxPicInfo() {
        return "{}";
    }

    @Implementation
    protected String getRecordAbility(RecordType record) {
        return "{}";
    }

    @Implementation
    protected String getSelfInterpreter() {
        Object info = Engine.settings.get("getSelfInterpreter"); // as setLanguageChannel set it
        return info == null ? "{}" : "{\"interpreterInfo\":" + info + "}";
    }

    @Implementation
    protected String getCustomMultiPictureInfo() {
        return "{}";
    }

    @Implementation
    protected String getServerMultiPictureInfo() {
        return "{}";
    }

    @Implementation
    protected String getAudienceList() {
        return Engine.list("ROLE_AUDIENCE");
    }

    @Implementation
    protected String getVideoQOSInfo() {
        return "{}";
    }

    @Implementation
    protected String getLocalVideoName() {
        return "{}";
    }

    @Implementation
    protected String getVideoAttendeeList() {
        return "{}";
    }

    @Implementation
    protected String getMeetingInfo() {
        return Engine.meetingInfo();
    }

    @Implementation
    protected String getBreakoutConfSetting() {
        return Engine.roomSetting == null ? "{}" : "{\"breakoutConfBasicSetting\":" + Engine.roomSetting + "}";
    }

    @Implementation
    protected String getSelfBreakoutConfInfo() {
        return "{}";
    }

    @Implementation
    protected String getSubConfListInBreakoutConf() {
        return Engine.rooms();
    }

    @Implementation
    protected String getAttendeesListBeforeBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getConfCloudRecord() {
        Object state = Engine.settings.get("getConfCloudRecord"); // as operateCloudRecord set it
        return state == null ? "{}" : "{\"cloudRecordInfo\":{\"cloudRecordState\":\"" + state + "\"}}";
    }

    @Implementation
    protected String getAudioQOSInfo() {
        return "{}";
    }

    @Implementation
    protected String getDataConfQOSInfo() {
        return "{}";
    }

    @Implementation
    protected String getQOSInfo() {
        return "{}";
    }

    @Implementation
    protected String getSensitiveWordInfo() {
        return "{}";
    }

    @Implementation
    protected String getConfAttendeeSize() {
        return "{}";
    }

    // The local user's role, and whether the meeting is connected

    @Implementation
    protected boolean getConfIsConnected() { // an incoming meeting is not connected until entered
        return Engine.meeting != null && !Engine.meeting.optString("joinStatus").equals("JOIN_STATUS_NOT_INCONF");
    }

    // The local user's role (any role)

    /** ConfRole's value of the meeting's selfConfRole. */
    @Implementation
    protected int getSelfRole() {
        return Engine.meeting == null ? 0 : com.huawei.hwmsdk.enums.ConfRole.valueOf(Engine.meeting.optString("selfConfRole")).getValue();
    }

    /** Whether an attendee of the meeting holds the host role. */
    @Implementation
    protected boolean getConfHasHost() {
        return Engine.attendees.stream().anyMatch(attendee -> "ROLE_HOST".equals(attendee.optString("role")));
    }

    /** Broadcast while an attendee is broadcast (broadcastAttendee), else free. */
    @Implementation
    protected int getConfModeType() {
        return (Engine.attendees.stream().anyMatch(attendee -> attendee.optBoolean("isBroadcasted"))
            ? com.huawei.hwmsdk.enums.ConfModeType.MODE_TYPE_BROADCAST : com.huawei.hwmsdk.enums.ConfModeType.MODE_TYPE_FREE).value;
    }

    /**
     * In the meeting (JOIN_STATUS_INCONF) from the join's answer on, else not in one; or where the server
     * put the joiner (the meeting's "joinStatus", e.g. its waiting room).
     */
    @Implementation
    protected int getJoinStatus() {
        return Engine.meeting != null
            ? JoinStatusType.valueOf(Engine.meeting.optString("joinStatus", "JOIN_STATUS_INCONF")).getValue() : 6;
    }

    /** Conference control (chat, sharing) is connected while in a meeting. */
    @Implementation
    protected boolean getConfCtrlState() {
        return Engine.meeting != null;
    }

    // The local user's role
    // Meeting settings

    @Implementation
    protected boolean getConfIsLocked() {
        return Engine.setting("getConfIsLocked");
    }

    /** Attendees may unmute until the host forbids it. */
    @Implementation
    protected boolean getConfIsAllowUnmute() {
        return (Boolean) Engine.settings.getOrDefault("getConfIsAllowUnmute", true);
    }

    @Implementation
    protected boolean getConfIsAllowRename() {
        return Engine.setting("getConfIsAllowRename");
    }

    // What the meeting supports, as its server set it (a test puts these in Engine.settings)

    @Implementation
    protected boolean getConfSupportCohost() {
        return Engine.setting("getConfSupportCohost");
    }

    @Implementation
    protected boolean getConfSupportWaitingRoom() {
        return Engine.setting("getConfSupportWaitingRoom");
    }

    @Implementation
    protected boolean getConfIsAllowAudienceJoin() {
        return Engine.setting("getConfIsAllowAudienceJoin");
    }

    @Implementation
    protected boolean getConfIsOpenWaitingRoom() {
        boolean booked = Engine.bookedMeeting() != null && Engine.bookedMeeting().isOpenWaitingRoom;
        return (Boolean) Engine.settings.getOrDefault("getConfIsOpenWaitingRoom", booked);
    }

    // The local user's hand (the more menu)

    /** Whether the local user's (userId 1) hand is up, as attendeeHandsup set it. */
    @Implementation
    protected boolean getSelfHandup() {
        return Engine.attendee(1) != null && Engine.attendee(1).optBoolean("isHandup");
    }

    @Implementation
    protected int getBreakoutConfState() {
        return Engine.breakoutStatus;
    }

    /** The meeting's chat permission as setChatPermission set it, else free talk (0). */
    @Implementation
    protected int getChatPermission() {
        Object permission = Engine.settings.get("getChatPermission");
        return permission == null ? 0 : (Integer) permission;
    }

    // Meeting settings: share lock, watermark, annotation

    @Implementation
    protected boolean getConfIsShareLocked() {
        return Engine.setting("getConfIsShareLocked");
    }

    /** WaterMarkEnableType's value as setWaterMarkEnable set it; until then as the meeting was booked, else off. */
    @Implementation
    protected int getConfWaterMarkEnable() {
        boolean booked = Engine.bookedMeeting() != null && Engine.bookedMeeting().supportWatermark;
        return (Integer) Engine.settings.getOrDefault("getConfWaterMarkEnable", booked ? 1 : 0);
    }

    /** ForbiddenScreenShotsEnableType's value as setForbiddenScreenShotsEnable set it; until then on (1) if the meeting was booked so, else off. */
    @Implementation
    protected int getConfForbiddenScreenShotsEnable() {
        boolean booked = Engine.bookedMeeting() != null && Engine.bookedMeeting().forbiddenScreenShots;
        return (Integer) Engine.settings.getOrDefault("getConfForbiddenScreenShotsEnable", booked ? 1 : 0);
    }

    /** Whether the company allows forbidding screenshots: its setting corpEnableForbidScreenShots (Engine.corpConfig). */
    @Implementation
    protected boolean getConfCorpSupportForbiddenScreenShots() {
        return Engine.corpConfig != null && Engine.corpConfig.optBoolean("corpEnableForbidScreenShots");
    }

    /** Whether the meeting lets attendees annotate, as its server set it (a test puts it in Engine.settings). */
    @Implementation
    protected boolean getEnableRequestAnnotation() {
        return Engine.setting("getEnableRequestAnnotation");
    }
}
