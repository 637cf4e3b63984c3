/*
 * Encodes the screenshot-forbidding setting as off (0), on (1) or forced on (2), with
 * FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_BUTT at 3.
 */
package com.huawei.hwmsdk.enums;

public enum ForbiddenScreenShotsEnableType {
    FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_OFF(0, " TODO "),
    FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_ON(1, " TODO "),
    FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON(2, " TODO "),
    FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_BUTT(3, " TODO ");

    public int value;
    public String description;

    ForbiddenScreenShotsEnableType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any constant can be returned, including the one at 3, and 2 resolves to
     * FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON; negative codes and codes from 4 upward produce
     * null.
     */
    public static ForbiddenScreenShotsEnableType enumOf(int value) {
        for (ForbiddenScreenShotsEnableType type: ForbiddenScreenShotsEnableType.values()) {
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
