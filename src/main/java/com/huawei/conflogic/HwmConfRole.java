package com.huawei.conflogic;

/**
 * Wire codes for an attendee's role, with the same numbers as the conference entity ConfRole
 * (attendee 0, host 1, audience 2, co-host 3). Callers exchange the index instead of the constant.
 */
public enum HwmConfRole {
    CONF_ROLE_ATTENDEE(0),
    CONF_ROLE_HOST(1),
    CONF_ROLE_AUDIENCE(2),
    CONF_ROLE_COHOST(3);

    public final int index;

    HwmConfRole(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
