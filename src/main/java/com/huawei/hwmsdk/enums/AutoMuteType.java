/*
 * Distinguishes default, mute and unmute auto-mute behaviour by the codes 0, 1 and 2, and attaches
 * a bilingual description to each.
 */
package com.huawei.hwmsdk.enums;

public enum AutoMuteType {
    AUTO_MUTE_TYPE_DEFAULT(0, "Indicates auto mute type of default.:默认"),
    AUTO_MUTE_TYPE_MUTE(1, "Indicates auto mute type of mute.:静音"),
    AUTO_MUTE_TYPE_UNMUTE(2, "Indicates auto mute type of unmute.:非静音");

    public int value;
    public String description;

    AutoMuteType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * The lookup stops at the first constant whose value equals the code; an unmatched code gives
     * null, not AUTO_MUTE_TYPE_DEFAULT.
     */
    public static AutoMuteType enumOf(int value) {
        for (AutoMuteType type: AutoMuteType.values()) {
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
