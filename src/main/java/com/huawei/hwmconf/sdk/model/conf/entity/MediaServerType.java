/*
 * Media service types with integer codes -1 for undefined, 0 for MCU and 1 for RTC.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public enum MediaServerType {
    AV_TYPE_UNDEFINED(-1, "媒体服务类型未指定"),
    AV_TYPE_MCU(0, "MCU媒体服务类型"),
    AV_TYPE_RTC(1, "RTC媒体服务类型");

    MediaServerType(int type, String desc) {
        this.type = type;
        this.description = desc;
    }

    public final int type;
    public String description;

    public int getType() {
        return type;
    }
    /**
     * An unknown code such as 5 returns AV_TYPE_MCU, not AV_TYPE_UNDEFINED. Only an explicit -1
     * yields the undefined type.
     */
    public static MediaServerType valueOf(int type) {
        MediaServerType callType = AV_TYPE_MCU;
        for (MediaServerType value : MediaServerType.values()) {
            if (value.getType() == type) {
                callType = value;
                break;
            }
        }
        return callType;
    }
}
