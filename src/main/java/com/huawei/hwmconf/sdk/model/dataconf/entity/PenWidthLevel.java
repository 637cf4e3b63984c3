package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * Width of the annotation pen, as the level the engine takes.
 */
public enum PenWidthLevel {
    PEN_WIDTH_LEVEL_THREE(3);

    private final int level;

    PenWidthLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
