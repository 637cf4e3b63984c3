/*
 * Encodes a device location as one of seven codes: 0 for unknown, then rear, front, left, right,
 * top and bottom as 1 to 6.
 */
package com.huawei.hwmsdk.enums;

public enum DevicesLocationInfo {
    HWM_DEVICE_LOCATION_INFO_UNKNOWN(0, " TODO "),
    HWM_DEVICE_LOCATION_INFO_REAR(1, " TODO "),
    HWM_DEVICE_LOCATION_INFO_FRONT(2, " TODO "),
    HWM_DEVICE_LOCATION_INFO_LEFT(3, " TODO "),
    HWM_DEVICE_LOCATION_INFO_RIGHT(4, " TODO "),
    HWM_DEVICE_LOCATION_INFO_TOP(5, " TODO "),
    HWM_DEVICE_LOCATION_INFO_BOTTOM(6, " TODO ");

    public int value;
    public String description;

    DevicesLocationInfo(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * An unmatched code returns null rather than HWM_DEVICE_LOCATION_INFO_UNKNOWN, so an unknown
     * code and an unknown location are separate results.
     */
    public static DevicesLocationInfo enumOf(int value) {
        for (DevicesLocationInfo type: DevicesLocationInfo.values()) {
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
