/*
 * Decides, one action at a time, whether an entry of a meeting's participant menu is shown to the
 * local user. Each check takes the tapped participant's AttendeeInfo, or nothing, and reads live
 * meeting state from the SDK singletons at call time, so the class holds no state and results
 * follow the meeting as it changes. Most checks combine the local user's role, usually through
 * isSelfHostOrCohost, with the participant's role and attendee state and with meeting or feature
 * flags. They return false at the first failed condition, and a few log the reason through HCLog.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.List;

public class MenuVisibleUtil {
    /**
     * Tag for every HCLog line written by these checks.
     */
    public static final String logTag = "MenuVisibleUtil";

    /**
     * Linear scan of the SDK's current video attendee list that matches by number string only. A
     * null or empty list gives false, and null entries are skipped.
     */
    public static boolean isInVideoAttendeeList(AttendeeInfo attendeeInfo) {
        List<AttendeeInfo> videoAttendeeList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (videoAttendeeList == null || videoAttendeeList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < videoAttendeeList.size(); i++) {
            AttendeeBaseInfo attendeeBaseInfo = videoAttendeeList.get(i);
            if (attendeeBaseInfo != null) {
                if (attendeeBaseInfo.getNumber().equals(attendeeInfo.getNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Falls back to 0 when the SDK has no size info, which makes both thresholds in
     * isSelectWatchMenuVisible fail.
     */
    public static int getVideoAttendeeCount() {
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (null == attendeeSizeInfo) {
            return 0;
        }
        return attendeeSizeInfo.getVideoAttendeeSize();
    }

    /**
     * Shown only when the data conference is joined, sharing is enabled in it, this participant is
     * sharing now, and the local user is host or cohost.
     */
    public static boolean isShareMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        if (!DataConfSDK.getPrivateDataConfApi().isDataConfJoined()) {
            return false;
        }
        if (!DataConfSDK.getPrivateDataConfApi().isShareEnabled()) {
            return false;
        }
        if (!attendeeInfo.getIsSharing()) {
            return false;
        }
        return isSelfHostOrCohost();
    }

    /**
     * Requires a video participant, a host or cohost local user, a role other than waiting, and a
     * video meeting. After that, the participant must be the local user or already in the
     * conference. Missing meeting info counts as video here, because isVideoConf treats null as
     * video.
     */
    public static boolean isBroadcastMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        if (attendeeInfo.getConfMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return false;
        }
        if (!isSelfHostOrCohost()) {
            return false;
        }
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }
        if (!isVideoConf()) {
            HCLog.error(logTag, "current conf is not video conf in BroadcastOrCancelMenu");
            return false;
        }
        if (attendeeInfo.getIsSelf() || attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return true;
        }

        return false;
    }

    public static boolean isRetrieveHostMenuVisible(AttendeeInfo attendeeInfo) {
        // The attendee must be non-null, since it is read before any check. Flags are held as 1 or
        // 0. initAttendeeIsHost is 0 only when the row is the local user's own and either the
        // local user is host or the meeting has no host.
        int selfIsHost = (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) ? 1 : 0;
        int initAttendeeIsHost = (!attendeeInfo.getIsSelf()
                || (selfIsHost == 0 && NativeSDK.getConfStateApi().getConfHasHost())) ? 1 : 0;
        // With the retrieve-host permission, on any client type except smart rooms, the entry
        // shows only on the local user's own row. Otherwise it shows on the own row when the local
        // user is host or the meeting has no host. For example, on the own row with no host role
        // while the meeting has a host, initAttendeeIsHost is 1, so the result is false.
        if (NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()
                && SdkPreInit.getInstance().getClientType() != ClientType.CLIENT_SAMRTROOMS) {
            return attendeeInfo.getIsSelf();

        }
        return initAttendeeIsHost == 0;
    }

    public static boolean isSetAsCohostMenuVisible(AttendeeInfo attendeeInfo) {

        if (attendeeInfo == null) {
            return false;
        }
        int myselfIsHost = (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) ? 1 : 0;
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }
        // The ternary binds last, so the whole conjunction picks 1 or 0. The participant must be
        // eligible as cohost, the meeting must support cohosts, and the role must be attendee or
        // already cohost.
        int attendeeCanBeCohostRole =
                (attendeeInfo.getCanBeSetAsCohost()
                        && NativeSDK.getConfStateApi().getConfSupportCohost())
                        && (attendeeInfo.getRole() == ConfRole.ROLE_ATTENDEE
                        || attendeeInfo.getRole() == ConfRole.ROLE_COHOST)
                        ? 1
                        : 0;
        // Only the host may assign cohosts, and never on their own row.
        if (myselfIsHost != 0 && !attendeeInfo.getIsSelf() && attendeeCanBeCohostRole != 0) {
            return true;
        }

        return false;
    }

    /**
     * Takes no participant. Visible only to a plain attendee whose meeting info allows guests to
     * invite; null meeting info gives false.
     */
    public static boolean isGuestInviteMenuVisible() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        if (selfRole != ConfRole.ROLE_ATTENDEE) {
            return false;
        }

        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        if (info != null) {
            return info.getSupportGuestInviteAttendee();
        }

        return false;
    }

    public static boolean isHandupMenuVisible(AttendeeInfo attendeeInfo) {
        // An audience participant gets no hand entry while the meeting is paused.
        boolean confPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        if (attendeeInfo.getRole() == ConfRole.ROLE_AUDIENCE && confPaused) {
            return false;
        }

        boolean selfHostOrCohost = isSelfHostOrCohost();
        // On the own row the entry shows only to users who are neither host nor cohost. On another
        // participant's row it shows only to a host or cohost, and only when that participant has
        // a raised hand and is in the conference. For example, a cohost viewing their own row gets
        // false.
        if (attendeeInfo.getIsSelf()) {
            return !selfHostOrCohost;
        } else {
            return attendeeInfo.getIsHandup()
                    && selfHostOrCohost
                    && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
        }
    }


    /**
     * Never shown on the own row or for waiting or anonymous participants. A host may mute anyone
     * else, while a cohost may mute only participants who are neither host nor cohost. The
     * participant must be in the conference or still being called.
     */
    public static boolean isMuteOtherMenuVisible(AttendeeInfo attendeeInfo) {
        ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCohost = currentRole == ConfRole.ROLE_COHOST;
        boolean isHost = currentRole == ConfRole.ROLE_HOST;
        if (attendeeInfo.getIsSelf()) {
            return false;
        }
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }
        if (attendeeInfo.getIsAnonymous()) {
            return false;
        }

        boolean cohostControl = (isCohost && attendeeInfo.getRole() != ConfRole.ROLE_HOST
                && attendeeInfo.getRole() != ConfRole.ROLE_COHOST);
        if (isHost || cohostControl) {
        } else {
            return false;
        }
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF
                && attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING) {
            return false;
        }
        return true;
    }

    /**
     * True only for a waiting-role participant, and then only when waiting-room chat is switched
     * off or the participant lacks that capability. With the feature on and the capability
     * present, it returns false. isPrivateChatMenuVisible hides private chat whenever this returns
     * true, so a waiting participant can be chatted with privately only in that last case.
     */
    public static boolean isWaitingRoomChatMenuVisible(AttendeeInfo attendeeInfo) {
        //是否在等候室
        if (!ConfRoleUtil.isWaitingRole(attendeeInfo)) {
            return false;
        }
        if (!ConfFeatureHelper.isWaitingRoomChatEnabled()) {
            return true;
        } else {
            if (!attendeeInfo.getHasWaitingRoomChatCapability()) {
                return true;
            }
            else {
                return false;
            }
        }

    }

    public static boolean isLocalRecordMenuVisible(AttendeeInfo attendeeInfo) {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // The RTC server-type check runs first, even before the null check on the participant, and
        // it logs why it rejects.
        if ((meetingInfo != null) && (NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.RTC)) {
            HCLog.info(logTag, "rtc conf does not support local record");
            return false;
        }
        if (attendeeInfo == null) {
            return false;
        }
        boolean isConfLocalRecordSupport = false;
        // Client-side recording support stays false when the SDK returns no local-record info.
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            isConfLocalRecordSupport = NativeSDK.getConfStateApi().getConfLocalRecord().getIsSupportClientRecord();
        }
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }
        if (!isConfLocalRecordSupport) {
            return false;
        }
        // Past the support and role gates, only a participant other than the local user qualifies:
        // in the conference, able to record locally, and not waiting, host or cohost.
        if (!isSelfHostOrCohost()) {
            return false;
        }
        if (!attendeeInfo.getHasLocalRecordCapability()) {
            return false;
        }
        if (attendeeInfo.getIsSelf()) {
            return false;
        }
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }
        if (attendeeInfo.getRole() == ConfRole.ROLE_HOST
                || attendeeInfo.getRole() == ConfRole.ROLE_COHOST) {
            return false;
        }
        return true;
    }

    /**
     * Rejects, in order: a null participant, a host or cohost row, a local user who is neither
     * host nor cohost, a meeting without waiting-room support, a participant who has left, the own
     * row, and a participant without the move capability. Every rejection except the last two is
     * logged.
     */
    public static boolean isMoveToWaitingRoomMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            HCLog.info(logTag, "isMoveToWaitingRoomMenuVisible attendeeInfo is null!");
            return false;
        }
        //主持人和联席主持人，无移到等候室按钮
        if (!(attendeeInfo.getRole() == ConfRole.ROLE_HOST
                || attendeeInfo.getRole() == ConfRole.ROLE_COHOST)) {
            if (!isSelfHostOrCohost()) {
                HCLog.info(logTag, "isMoveToWaitingRoomMenuVisible selfConfRole is not ROLE_HOST and ROLE_COHOST.");
                return false;
            }
        } else {
            HCLog.info(logTag, "isMoveToWaitingRoomMenuVisible getRole is ROLE_HOST or ROLE_COHOST.");
            return false;
        }
        //是否支持等候室
        if (!(NativeSDK.getConfStateApi().getConfSupportWaitingRoom())) {
            HCLog.info(logTag, "isMoveToWaitingRoomMenuVisible getConfSupportWaitingRoom is false.");
            return false;
        }
        if (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            HCLog.info(logTag, "isMoveToWaitingRoomMenuVisible participant is leave.");
            return false;
        }

        if (attendeeInfo.getIsSelf()) {
            return false;
        }

        if (!attendeeInfo.getHasMoveWaitRoomCapability()) {
            return false;
        }
        return true;
    }

    public static boolean isUnmuteMenuVisible(AttendeeInfo attendeeInfo) {
        ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCohost = currentRole == ConfRole.ROLE_COHOST;
        boolean isHost = currentRole == ConfRole.ROLE_HOST;

        ConfRole attendeeRole = attendeeInfo.getRole();
        // The participant must be in the conference with audio connected. After that, the own row
        // is always shown, whatever the local role.
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }
        if (attendeeInfo.getAudioState() == AudioState.AUDIO_STATE_DISCONNECTED) {
            return false;
        }

        if (attendeeInfo.getIsSelf()) {
            return true;
        }
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }

        // Unlike mute, a cohost may unmute other cohosts; only the host row is off limits to them.
        // A host may unmute anyone who is not waiting.
        boolean cohostControl = (isCohost && attendeeRole != ConfRole.ROLE_HOST);
        if (isHost || cohostControl) {
        } else {
            return false;
        }
        // Audience participants also need speaking permission. For example, a host viewing an
        // audience member whose allowSpeaking is false gets false.
        if (attendeeRole == ConfRole.ROLE_AUDIENCE) {
            if (!attendeeInfo.getAllowSpeaking()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in this order: not null and not self, not hidden by the waiting-room chat rule,
     * and private-chat capability for participants who are not waiting. Role rules follow, and
     * they apply only in webinars; outside a webinar, passing the earlier checks is enough.
     */
    public static boolean isPrivateChatMenuVisible(AttendeeInfo attendee) {
        if (attendee == null) {
            return false;
        }
        // 不能自己发给自己
        if (attendee.getIsSelf()) {
            return false;
        }
        if (isWaitingRoomChatMenuVisible(attendee)) {
            return false;
        }
        // 会中没有私聊能力的与会者不支持私聊
        if (!ConfRoleUtil.isWaitingRole(attendee) && !attendee.getHasPrivateChatCapability()) {
            return false;
        }

        if(!ConfStateUtil.isWebinar()) {
            return true;
        }
        // 主持人或联席主持人可以与所有人聊天
        if (ConfRoleUtil.isSelfHostOrCohost()) {
            return true;
        }

        // {ZH}与会者跟观众不能互相私聊，包括自己{/ZH}
        if (ConfRoleUtil.isSelfAttendee()) {
            return !ConfRoleUtil.isAudienceAttendee(attendee);
        }
        // 观众可以跟会议中主持人和联席主持人聊天，不能跟与会者以及其他观众聊天，包括自己
        if (ConfRoleUtil.isSelfAudience()) {
            return ConfRoleUtil.isHostOrCohost(attendee);
        }

        // Reached when none of the three local-role checks above holds; the case is logged and the
        // entry hidden.
        HCLog.error(logTag, "isPrivateChatMenuVisible in error branch");
        return false;
    }


    /**
     * Offered for a participant who is not in, being called into or joining the conference, when
     * the local user is host or cohost or may invite as a guest, and the participant is not in the
     * video attendee list. That list scan runs last, so it happens only once the other conditions
     * hold.
     */
    public static boolean isInviteMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo.getIsSelf()) {
            return false;
        }
        return (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF)
                && (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING)
                && (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_JOINING)
                && (isSelfHostOrCohost() || MenuVisibleUtil.isGuestInviteMenuVisible())
                && (!isInVideoAttendeeList(attendeeInfo));
    }

    /**
     * Has no attendee-state check. A host sees it on every other row, and a cohost only on rows of
     * participants who are neither host nor cohost.
     */
    public static boolean isControlMenuVisible(AttendeeInfo attendeeInfo) {
        ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCohost = currentRole == ConfRole.ROLE_COHOST;
        boolean isHost = currentRole == ConfRole.ROLE_HOST;
        if (attendeeInfo.getIsSelf()) {
            return false;
        }

        if (isHost || (isCohost && (attendeeInfo.getRole() != ConfRole.ROLE_HOST
                && attendeeInfo.getRole() != ConfRole.ROLE_COHOST))) {
        } else {
            return false;
        }

        return true;
    }

    /**
     * Same role rule as isControlMenuVisible, but the participant must be in the conference, and
     * the own row is shown whatever the local role.
     */
    public static boolean isHostControlVisible(AttendeeInfo attendeeInfo) {
        ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCohost = currentRole == ConfRole.ROLE_COHOST;
        boolean isHost = currentRole == ConfRole.ROLE_HOST;

        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }

        if (attendeeInfo.getIsSelf()) {
            return true;
        }

        if (isHost || (isCohost && (attendeeInfo.getRole() != ConfRole.ROLE_HOST
                && attendeeInfo.getRole() != ConfRole.ROLE_COHOST))) {
        } else {
            return false;
        }

        return true;
    }

    public static boolean isSelectWatchMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        HCLog.info(logTag, "AttendeeInfo in SelectWatch Menu:" + attendeeInfo.toString());
        if (attendeeInfo.getConfMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return false;
        }
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }
        if (ConfRoleUtil.isWaitingRole(attendeeInfo)) {
            return false;
        }
        // Smart-rooms clients need at least 2 video attendees, a video meeting, and either host or
        // cohost rights or a layout mode other than fixed. Other clients need more than 2. For
        // example, with exactly 2 video attendees only smart rooms can show it.
        if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS) {
            return getVideoAttendeeCount() >= 2
                    && isVideoConf()
                    && (isSelfHostOrCohost() || !isFixedModeConf());
        }
        return getVideoAttendeeCount() > 2 && isVideoConf();
    }

    /**
     * Read from the SDK on each call. True for host or cohost and false for every other role.
     */
    public static boolean isSelfHostOrCohost() {
        ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCohost = currentRole == ConfRole.ROLE_COHOST;
        boolean isHost = currentRole == ConfRole.ROLE_HOST;
        return (isHost || isCohost);
    }


    /**
     * Hidden for waiting participants and for the device types other, unknown, PSTN and
     * third-party. Otherwise only the host, not a cohost, sees it, and only on another
     * in-conference participant's row.
     */
    public static boolean isVideoDeviceMenuVisible(AttendeeInfo attendeeInfo) {
        ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = currentRole == ConfRole.ROLE_HOST;
        ClientDeviceType clientDeviceType = attendeeInfo.getClientDeviceType();

        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }
        if (clientDeviceType == ClientDeviceType.CLIENT_DEVICE_OTHER
                || clientDeviceType == ClientDeviceType.CLIENT_DEVICE_UNKNOWN
                || clientDeviceType == ClientDeviceType.CLIENT_DEVICE_PSTN
                || clientDeviceType == ClientDeviceType.CLIENT_DEVICE_TYPE_THIRD) {
            return false;
        }

        return isHost && !attendeeInfo.getIsSelf() &&
                attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
    }

    /**
     * The flag selects which action is checked: true checks forced camera close, and false checks
     * inviting the participant to open the camera.
     */
    public static boolean isCameraMenuVisible(AttendeeInfo info, boolean idCameraControl) {
        if (info == null) {
            return false;
        }
        if (info.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }
        if (!isVideoConf()) {
            return false;
        }
        if (info.getConfMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return false;
        }
        if (info.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }
        // On the own row the entry shows whenever the local device reports a camera, skipping the
        // switches below.
        if (info.getIsSelf() && NativeSDK.getDeviceMgrApi().getCameraState() != DeviceStatus.DEVICE_NONE) {
            return true;
        }
        boolean attendeeHasCamera = info.getCameraState() != ParticipantCameraState.PARTICIPANT_CAMERA_STATE_NO_CAMERA
                && info.getCameraState() != ParticipantCameraState.PARTICIPANT_CAMERA_STATE_UNKNOW;
        if (!attendeeHasCamera) {
            return false;
        }
        boolean cameraSwitchOpen = UsgConfigCache.getInstance(AppContextHolder.getAppContext()).getSwitchConfig().getInviteOpenCamera() == 1;
        boolean cameraSwitchClose = UsgConfigCache.getInstance(AppContextHolder.getAppContext()).getSwitchConfig().getForceCloseCamera() == 1;
        boolean inviteOpenCameraSupported = NativeSDK.getConfStateApi().getSupportInviteCamera();
        boolean forceCloseCameraSupported = NativeSDK.getConfStateApi().getEnableForceCloseCamera();
        // The chosen action needs both the meeting-level support flag from the SDK and the
        // matching config switch equal to 1. Only then does canControlCamera decide by role.
        boolean cameraVisible = idCameraControl ? forceCloseCameraSupported && cameraSwitchClose
                : inviteOpenCameraSupported && cameraSwitchOpen;
        if (cameraVisible) {
            return canControlCamera(info, idCameraControl);
        }
        return false;
    }

    /**
     * A host or cohost gets false on others' rows when the meeting forces participants to join
     * with the camera on. Otherwise a host always qualifies, and a cohost qualifies on any row
     * except the host's, including other cohosts' rows.
     */
    public static boolean canControlCamera(AttendeeInfo info, boolean isCameraControl) {
        ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
        OnlyOpenCameraShowState onlyOpenCameraState = NativeSDK.getConfStateApi().getOnlyOpenCameraShowState();

        //入会只能开启视频时，他人的控制菜单不需要显示
        if (isSelfHostOrCohost() && onlyOpenCameraState == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE && !info.getIsSelf()) {
            return false;
        }
        return currentRole == ConfRole.ROLE_HOST
                || (currentRole == ConfRole.ROLE_COHOST && info.getRole() != ConfRole.ROLE_HOST);
    }

    /**
     * Missing meeting info counts as a video meeting, so the video-only checks do not reject on
     * it.
     */
    public static boolean isVideoConf() {
        ConfBaseInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        return info == null || (info.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
    }

    public static boolean isFixedModeConf() {
        return NativeSDK.getConfStateApi().getConfModeType() == ConfModeType.MODE_TYPE_FIXED;
    }
}
