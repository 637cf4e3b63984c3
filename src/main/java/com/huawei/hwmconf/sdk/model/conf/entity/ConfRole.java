/*
 * Conference role carrying an integer type from 0 to 3, where hosts and cohosts form one group.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

@Deprecated
public enum ConfRole {
    ATTENDEE(0),
    HOST(1),
    AUDIENCE(2),
    COHOST(3);

    public final int type;

    ConfRole(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Overloads the built-in valueOf(String). An unmatched number such as 7 returns ATTENDEE
     * rather than null.
     */
    public static ConfRole valueOf(int type) {
        ConfRole role = ATTENDEE;
        for (ConfRole value : ConfRole.values()) {
            if (value.getType() == type) {
                role = value;
                break;
            }
        }
        return role;
    }

    public boolean isHostOrCohost() {
        return getType() == HOST.type || getType() == COHOST.type;
    }
}
