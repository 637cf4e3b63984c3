/*
 * Tells the drawing of a placeholder image to start (code 0) or stop (code 1); each constant keeps
 * its code and a bilingual description.
 */
package com.huawei.hwmsdk.enums;

public enum DrawPlaceholderType {
    START_DRAW_PLACEHOLDER(0, "Indicates start draw placeholder image.:画占位图"),
    STOP_DRAW_PLACEHOLDER(1, "Indicates stop draw placeholder image.:停止画占位图");

    public int value;
    public String description;

    DrawPlaceholderType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Code 0 resolves to START_DRAW_PLACEHOLDER, code 1 to STOP_DRAW_PLACEHOLDER, and any other
     * code to null.
     */
    public static DrawPlaceholderType enumOf(int value) {
        for (DrawPlaceholderType type: DrawPlaceholderType.values()) {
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
