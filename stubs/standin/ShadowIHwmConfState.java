package standin;

import com.huawei.hwmsdk.jni.IHwmConfState;
import com.huawei.hwmsdk.enums.RecordType;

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

    @Implementation
    protected String getGuestWaitingBeforeConfInfo() {
        return "{}";
    }

    @Implementation
    protected String getSpeakerList() {
        return "{}";
    }

    @Implementation
    protected String getWaitingList() {
        return "{}";
    }

    @Implementation
    protected String getConfSubtitleLanguageSrc() {
        return "{}";
    }

    @Implementation
    protected String getConfConnectedInfo() {
        return "{}";
    }

    @Implementation
    protected String getConfSimuInterpret() {
        return "{}";
    }

    @Implementation
    protected String getConfSubtitleLanguageDst() {
        return "{}";
    }

    @Implementation
    protected String getConfLocalRecord() {
        return "{}";
    }

    @Implementation
    protected String getWaitingRoomInfo() {
        return "{}";
    }

    @Implementation
    protected String getAudienceSizeInfo() {
        return "{}";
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

    @Implementation
    protected String getBreakoutConfInfo() {
        return "{}";
    }

    @Implementation
    protected String getConfBroadcastInfo() {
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
        return "{}";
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
        return "{}";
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
        return "{}";
    }

    @Implementation
    protected String getSelfBreakoutConfInfo() {
        return "{}";
    }

    @Implementation
    protected String getSubConfListInBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getAttendeesListBeforeBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getConfCloudRecord() {
        return "{}";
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

    // The local user's role, and whether the meeting is connected (issue 25)

    @Implementation
    protected boolean getConfIsConnected() {
        return Engine.meeting != null;
    }

    // The local user's role (issue 25; any role, issue 26)

    /** ConfRole's value of the meeting's selfConfRole. */
    @Implementation
    protected int getSelfRole() {
        return Engine.meeting == null ? 0 : com.huawei.hwmsdk.enums.ConfRole.valueOf(Engine.meeting.optString("selfConfRole")).getValue();
    }

    /** In the meeting (JOIN_STATUS_INCONF) from the join's answer on, else not in one (issue 27). */
    @Implementation
    protected int getJoinStatus() {
        return Engine.meeting != null ? 7 : 6;
    }

    /** Conference control (chat, sharing) is connected while in a meeting. */
    @Implementation
    protected boolean getConfCtrlState() {
        return Engine.meeting != null;
    }

    // The local user's role (issue 25)
    // Meeting settings (issue 28)

    @Implementation
    protected boolean getConfIsLocked() {
        return Engine.setting("getConfIsLocked");
    }

    @Implementation
    protected boolean getConfIsAllowUnmute() {
        return Engine.setting("getConfIsAllowUnmute");
    }
}
