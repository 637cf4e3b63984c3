/*
 * Picks which annotations an erase removes: all of them in the region (0), only your own in the
 * region (1), or all of other people's (2), with ERASE_AREA_ANNO_MODE_BUTT at 3.
 */
package com.huawei.hwmsdk.enums;

public enum EraseAreaAnnoMode {
    ERASE_AREA_ANNO_MODE_ALL(0,
            "Indicates all annotation in the region:区域内的全部标注"),
    ERASE_AREA_ANNO_MODE_SELF(1,
            "Indicates my annotation in the region:区域内自己的标注"),
    ERASE_AREA_ANNO_MODE_OTHERS(2,
            "Indicates all others annotation:其他人的全部标注"),
    ERASE_AREA_ANNO_MODE_BUTT(3, "TODO");

    public int value;
    public String description;

    EraseAreaAnnoMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Code 3 returns ERASE_AREA_ANNO_MODE_BUTT rather than null, because every declared constant
     * is scanned; only negative codes or codes of 4 and above give null.
     */
    public static EraseAreaAnnoMode enumOf(int value) {
        for (EraseAreaAnnoMode type :EraseAreaAnnoMode.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }
}
