/*
 * Picture rotation choices indexed 0 to 4: four fixed clockwise angles plus automatic rotation
 * that follows the screen.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * 画面旋转类型。
 */
public enum DisplayRotation {
    ROTATION_0(0, "顺时针旋转0°"),
    ROTATION_90(1, "顺时针旋转90°"),
    ROTATION_180(2, "顺时针旋转180°"),
    ROTATION_270(3, "顺时针旋转270°"),
    ROTATION_AUTO(4,"跟随屏幕自动旋转");
    public int index;
    public String description;

    DisplayRotation(int index, String description) {
        this.index = index;
        this.description = description;
    }

    /**
     * An index outside 0 to 4 returns null rather than a default, so callers must handle null
     * before reading index or description.
     */
    public static DisplayRotation enumOf(int index) {
        for (DisplayRotation rotate : values()) {
            if (rotate.index == index) {
                return rotate;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getIndex() {
        return index;
    }
}
