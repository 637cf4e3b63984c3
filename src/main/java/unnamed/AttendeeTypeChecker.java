/*
 * Classifies an attendee by a sentinel user id: -1, -2 and -3 each mark one special kind, and any
 * other id counts as ordinary. Every check returns false for null instead of throwing.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class AttendeeTypeChecker {
    /**
     * True only when the attendee is non-null and none of the three sentinels match, so an id such
     * as 0 or 42 is ordinary.
     */
    public static boolean isOrdinaryAttendee(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        if (isPlaceholderAttendee(attendeeInfo)) {
            return false;
        }
        if (isUnknownAttendee(attendeeInfo)) {
            return false;
        }
        if (isGuestAttendee(attendeeInfo)) {
            return false;
        }
        return true;
    }

    public static boolean isUnknownAttendee(AttendeeInfo attendeeInfo) {
        if(attendeeInfo == null) {
            return false;
        }
        return attendeeInfo.getUserId() == -2;
    }

    public static boolean isPlaceholderAttendee(AttendeeInfo attendeeInfo) {
        if(attendeeInfo == null) {
            return false;
        }
        return attendeeInfo.getUserId() == -1;
    }

    public static boolean isGuestAttendee(AttendeeInfo attendeeInfo) {
        if(attendeeInfo == null) {
            return false;
        }
        return attendeeInfo.getUserId() == -3;
    }
}
