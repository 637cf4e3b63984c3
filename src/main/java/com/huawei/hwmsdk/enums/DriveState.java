/*
 * Records whether driving is in progress (code 0) or not (code 1), and enumOf resolves raw codes
 * to these constants.
 */
package com.huawei.hwmsdk.enums;

public enum DriveState {
    DRIVE_STATE_DRIVE(0, "Indicates drive.:驱动中"),
    DRIVE_STATE_UNDRIVE(1, "Indicates drive.:未驱动");

    public int value;
    public String description;

    DriveState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Code 0 maps to DRIVE_STATE_DRIVE, so a zero code means active rather than idle; unmatched
     * codes give null.
     */
    public static DriveState enumOf(int value) {
        for (DriveState type: DriveState.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue(){
        return value;
    }
}
