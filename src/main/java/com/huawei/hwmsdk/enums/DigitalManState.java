/*
 * Toggles the digital human between hidden (code 0) and shown (code 1), and enumOf converts a raw
 * code into one of the two constants.
 */
package com.huawei.hwmsdk.enums;

public enum DigitalManState {
    DIGITAL_MAN_HIDE(0, "Indicates hide.:隐藏数字人"),
    DIGITAL_MAN_SHOW(1, "Indicates show.:显示数字人");

    public int value;
    public String description;

    DigitalManState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code other than 0 or 1.
     */
    public static DigitalManState enumOf(int value) {
        for (DigitalManState type: DigitalManState.values()) {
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
