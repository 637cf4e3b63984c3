/*
 * Answers role and join-status questions about the local user and other attendees by reading
 * NativeSDK.getConfStateApi() on every call, with no caching. The audience and self-attendee
 * checks also require ConfStateUtil.isWebinar() to be true. The waiting and audience checks on an
 * AttendeeInfo return false for null, while isHostOrCohost has no null guard.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public final class ConfRoleUtil {
    public static boolean isSelfHostOrCohost() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        return selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
    }

    /**
     * Needs a non-null attendeeInfo, since getRole is called without a check.
     */
    public static boolean isHostOrCohost(AttendeeInfo attendeeInfo) {
        ConfRole role = attendeeInfo.getRole();
        return role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
    }

    public static boolean isWaitingRole(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        return attendeeInfo.getRole() == ConfRole.ROLE_WAITING;
    }

    public static boolean isAudienceAttendee(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        if (!ConfStateUtil.isWebinar() || attendeeInfo.getRole() != ConfRole.ROLE_AUDIENCE) {
            return false;
        }
        return true;
    }

    public static boolean isSelfAudience() {
        // In a non-webinar conference this returns false even if the self role is ROLE_AUDIENCE.
        if (ConfStateUtil.isWebinar() && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            return true;
        }
        return false;
    }

    public static boolean isSelfAttendee() {
        // As with the audience check, ROLE_ATTENDEE counts only in a webinar.
        if (ConfStateUtil.isWebinar() && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE) {
            return true;
        }
        return false;
    }

    public static boolean isSelfHost() {
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            return true;
        }
        return false;
    }

    /**
     * Based on the role, not on the join status.
     */
    public static boolean isWaitingRoleSelf() {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_WAITING;
    }

    /**
     * Goes by join status, so the result can differ from isWaitingRoleSelf, which reads the role.
     */
    public static boolean isSelfInWaitingRoom() {
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            return true;
        }
        return false;
    }

    /**
     * True when self is in the waiting room by join status, or when the given attendee holds the
     * waiting role. A null attendee while self is not waiting yields false, and only the true
     * paths are logged.
     */
    public static boolean isChatBlockedInWaitingRoom(AttendeeInfo attendeeInfo) {
        if (isSelfInWaitingRoom()) {
            HCLog.info("ConfRoleUtil", "ChatInWaitingRoom, self is waitingRole");
            return true;
        } else if (!isWaitingRole(attendeeInfo)) {
            return false;
        } else {
            HCLog.info("ConfRoleUtil", "ChatInWaitingRoom, privateChatTarget is waitingRole");
            return true;
        }
    }

    /**
     * Returns the user id of the first non-null entry in the video attendee list flagged as self.
     * If no such entry exists it returns 0, so a caller cannot tell that case apart from a real id
     * of 0.
     */
    public static int getSelfVideoUserId() {
        for (AttendeeInfo attendeeInfo : NativeSDK.getConfStateApi().getVideoAttendeeList()) {
            if (attendeeInfo != null && attendeeInfo.getIsSelf()) {
                return attendeeInfo.getUserId();
            }
        }
        return 0;
    }
}
