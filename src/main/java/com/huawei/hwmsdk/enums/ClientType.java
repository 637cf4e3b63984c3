/*
 * Identifies a client's platform by integer code, covering desktop, mobile, tablet, TV and room
 * devices from 0 to 11, plus CLIENT_TYPE_BUTT at 12.
 */
package com.huawei.hwmsdk.enums;

public enum ClientType {
    CLIENT_WIN(0, "Indicates win.:win平台"),
    CLIENT_MAC(1, "Indicates mac.:mac平台"),
    CLIENT_ANDROID(2, "Indicates android.:android平台"),
    CLIENT_IOS(3, "Indicates ios.:ios平台"),
    CLIENT_TV(4, "Indicates hwm tv.:tv版"),
    CLIENT_ANDROID_PAD(5, "Indicates android pad.:android pad"),
    CLIENT_IOS_PAD(6, "Indicates iPad.:iPad平台"),
    CLIENT_MAXHUB(7, "Indicates maxhub .:maxhub"),
    CLIENT_SAMRTROOMS(8, "Indicates Indicates smartroom.:smartroom"),
    CLIENT_OPEN_HARMONY_PC(9, "Indicates Indicates harmony pc.:鸿蒙pc"),
    CLIENT_OPEN_HARMONY_MOBILE(10, "Indicates Indicates harmony mobile.:鸿蒙移动"),
    CLIENT_OPEN_HARMONY_PAD(11, "Indicates Indicates harmony pad.:鸿蒙pad"),
    CLIENT_TYPE_BUTT(12, "TODO");

    /**
     * Both fields can be read directly, and enumOf reads value through getValue when it compares
     * codes.
     */
    public int value;
    public String description;

    ClientType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans every constant, so 12 returns CLIENT_TYPE_BUTT; for example, 5 gives
     * CLIENT_ANDROID_PAD, while 13 or any negative code gives null.
     */
    public static ClientType enumOf(int value) {
        for (ClientType type : ClientType.values()) {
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
