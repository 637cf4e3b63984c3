/*
 * Pairs the codes 0 and 1 with the force and share interrupt modes, and enumOf converts a code
 * back to its constant by comparing it against each constant's value.
 */
package com.huawei.hwmsdk.enums;

public enum AudioInterrupForceType {
    HWM_OH_INTERRUPT_FORCE(0, "Indicates force.:强制"),
    HWM_OH_INTERRUPT_SHARE(1, "Indicates share.:共享");

    public int value;
    public String description;

    AudioInterrupForceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any unmatched code, such as 2 or -1.
     */
    public static AudioInterrupForceType enumOf(int value) {
        for (AudioInterrupForceType type: AudioInterrupForceType.values()) {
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
