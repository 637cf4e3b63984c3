/*
 * Selects whether the oldest share (code 0) or the latest share (code 1) is viewed by default.
 */
package com.huawei.hwmsdk.enums;

public enum DefaultViewShareOrderType {
    VIEW_FIRST_SHARE(0, "Select the oldest share.:选看最早的共享"),
    VIEW_LAST_SHARE(1, "Select the latest share.:选看最后的共享");

    public int value;
    public String description;

    DefaultViewShareOrderType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code other than 0 or 1 gives null, so there is no implicit fallback to VIEW_FIRST_SHARE.
     */
    public static DefaultViewShareOrderType enumOf(int value) {
        for (DefaultViewShareOrderType type: DefaultViewShareOrderType.values()) {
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
