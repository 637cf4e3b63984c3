/*
 * Distinguishes virtual-human driving (code 0) from TTS driving (code 1), and gives each a
 * bilingual description.
 */
package com.huawei.hwmsdk.enums;

public enum DriveType {
    DRIVE_TYPE_VIRTUAL_HUMAN(0, "Indicates virtual human.:数字人驱动"),
    DRIVE_TYPE_TTS(1, "Indicates tts.:tts驱动");

    public int value;
    public String description;

    DriveType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Compares each constant's value with the code and returns the first match, or null when the
     * code is neither 0 nor 1.
     */
    public static DriveType enumOf(int value) {
        for (DriveType type: DriveType.values()) {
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
