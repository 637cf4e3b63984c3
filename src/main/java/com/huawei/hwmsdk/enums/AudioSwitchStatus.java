/*
 * Represents the audio switch mode as auto, open or close with codes 0, 1 and 2, and resolves raw
 * codes back to constants through enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum AudioSwitchStatus {
    AUDIO_SWITCH_AUTO(0, "Indicates audio switch mode is auto.:自动模式"),
    AUDIO_SWITCH_OPEN(1, "Indicates audio switch mode is open.:开启模式"),
    AUDIO_SWITCH_CLOSE(2, "Indicates audio switch mode is close.:关闭模式");

    public int value;
    public String description;

    AudioSwitchStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Compares the code to each constant's value in turn; for example, 2 gives AUDIO_SWITCH_CLOSE
     * and 3 gives null.
     */
    public static AudioSwitchStatus enumOf(int value) {
        for (AudioSwitchStatus type: AudioSwitchStatus.values()) {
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
