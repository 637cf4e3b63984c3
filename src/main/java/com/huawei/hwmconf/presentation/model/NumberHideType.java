package com.huawei.hwmconf.presentation.model;

/**
 * How much of a contact's phone number is shown, with the server's "hideType" value.
 */
public enum NumberHideType {
    SHOW_ALL(0),
    HIDE_MIDDLE(1),
    HIDE_ALL(2);

    private final int value;

    NumberHideType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type for a server value; an unknown value is taken as HIDE_MIDDLE, the contact
     * model's default.
     */
    public static NumberHideType enumOf(int value) {
        for (NumberHideType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return HIDE_MIDDLE;
    }
}
