/*
 * Maps each attendee kind to a fixed integer code and back: enumOf scans every constant for a
 * matching code and returns null when none matches, and toString yields the bare code, e.g. "7"
 * for ATTENDEE_TYPE_TELEPHONE.
 */
package com.huawei.conflogic;

public enum HwmAttendeeType {
    ATTENDEE_TYPE_NORMAL(0),
    ATTENDEE_TYPE_TELEPRESENCE(1),
    ATTENDEE_TYPE_TERMINAL(2),
    ATTENDEE_TYPE_OUTSIDE(3),
    ATTENDEE_TYPE_CUSTOMNUMBER(4),
    ATTENDEE_TYPE_MOBILE(5),
    ATTENDEE_TYPE_ANONYMOUS(6),
    ATTENDEE_TYPE_TELEPHONE(7),
    ATTENDEE_TYPE_BOARD(8),
    ATTENDEE_TYPE_IDEAHUB(9),
    ATTENDEE_TYPE_HWVISION(10),
    ATTENDEE_TYPE_WELINKC(11),
    ;

    public int index;

    HwmAttendeeType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static HwmAttendeeType enumOf(int index) {
        for (HwmAttendeeType type : HwmAttendeeType.values()) {
            if (type.index == index) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Printing or concatenating a constant therefore gives its number, not its name.
        return String.valueOf(index);
    }
}
