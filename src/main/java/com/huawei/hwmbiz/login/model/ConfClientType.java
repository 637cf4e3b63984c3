/*
 * Maps integer client type codes to enum constants that each carry a text label. valueOf(int)
 * scans the constants in declaration order, returns the first one whose code matches, and falls
 * back to CONF_CLIENT_TYPE_UNKNOWN (99) when none matches.
 */
package com.huawei.hwmbiz.login.model;

public enum ConfClientType {
    CONF_CLIENT_TYPE_DESKTOP(0, "DESKTOP"),
    CONF_CLIENT_TYPE_MOBILE(1, "MOBILE"),
    CONF_CLIENT_TYPE_PAD(2, "PAD"),
    CONF_CLIENT_TYPE_OTHERS(3, "OTHERS"),
    CONF_CLIENT_TYPE_UNKNOWN(99, "UNKNOWN");

    public int type;
    public String description;

    ConfClientType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Never returns null. For example, valueOf(2) gives CONF_CLIENT_TYPE_PAD, while valueOf(4)
     * matches nothing and gives the unknown constant.
     */
    public static ConfClientType valueOf(int type) {
        ConfClientType findType = CONF_CLIENT_TYPE_UNKNOWN;
        ConfClientType[] types = values();
        int count = types.length;

        for (int index = 0; index < count; ++index) {
            ConfClientType confType = types[index];
            if (confType.type == type) {
                findType = confType;
                break;
            }
        }

        return findType;
    }
}
