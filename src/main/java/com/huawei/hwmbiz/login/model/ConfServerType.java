/*
 * Deprecated mapping from integer server codes to enum constants with a text label. valueOf(int)
 * scans the constants linearly and falls back to CONF_SERVER_UNKNOWN (255) for any unmatched code.
 */
package com.huawei.hwmbiz.login.model;

@Deprecated
public enum ConfServerType {
    CONF_SERVER_MCU(0, "MCU"),
    CONF_SERVER_RTC(1, "RTC"),
    CONF_SERVER_UNKNOWN(255, "UNKNOWN");

    public int type;
    public String description;

    ConfServerType(int type, String description) {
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
     * Never returns null. For example, valueOf(1) gives CONF_SERVER_RTC, while valueOf(7) gives
     * the unknown constant.
     */
    public static ConfServerType valueOf(int type) {
        ConfServerType findType = CONF_SERVER_UNKNOWN;
        ConfServerType[] types = values();
        int count = types.length;

        for (int index = 0; index < count; ++index) {
            ConfServerType confType = types[index];
            if (confType.type == type) {
                findType = confType;
                break;
            }
        }

        return findType;
    }
}
