/*
 * Holds only codes 0 and 5, the same codes HwmAttendeeType gives its NORMAL and MOBILE constants;
 * enumOf matches a code by linear scan and returns null for any other, e.g. 2.
 */
package com.huawei.conflogic;

public enum HwmP2PAttendeeType {
    ATTENDEE_TYPE_NORMAL(0),
    ATTENDEE_TYPE_MOBILE(5);

    public final int index;

    HwmP2PAttendeeType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static HwmP2PAttendeeType enumOf(int type) {
        for (HwmP2PAttendeeType attendeeType : HwmP2PAttendeeType.values()) {
            if (attendeeType.index == type) {
                return attendeeType;
            }
        }
        return null;
    }
}
