package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for watchtype.
 *
 */
public enum GeneralWatchType {
    /**
     * Indicates automatically select the max speaker.:自动选看最大发言人
     */
    AUTO_MAX_SPEAKER(0, "Indicates automatically select the max speaker.:自动选看最大发言人"),
    /**
     * Indicates specified select someone.:指定选看某人
     */
    SPECIFIED_SELECTION(1, "Indicates specified select someone.:指定选看某人"),

    /**
     * Indicates normal watch.:普通选看，区分于最大发言人和手动选看特殊的人
     */
    NORMAL(2, "Indicates normal watch.:普通选看，区分于最大发言人和手动选看特殊的人"),

    /**
     * Indicates avc画面选看:avc选看，服务器合成画面
     */
    AVC_PICTURE(3, "Indicates avc画面选看:avc选看，服务器合成画面"),

    /**
     * Indicates broadcast mode:广播多画面
     */
    BROADCAST(4, "Indicates broadcast mode:广播多画面"),

    /**
     * Indicates aux screen mode:新辅流桌面选看
     */
    AUX(5, "Indicates aux screen mode:新辅流桌面选看"),

    /**
     * Indicates aux white board mode:新辅流白板选看
     */
    WB(6, "Indicates aux white board mode:新辅流白板选看");

    /**
     * Integer code exchanged with the SDK. enumOf matches on it, so each constant needs a distinct
     * code.
     */
    public int value;
    public String description;

    /**
     * GeneralWatchType
     *
     * @param value value
     * @param description description
     */
    private GeneralWatchType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * GeneralWatchType
     *
     * @param retValue value
     * @return GeneralWatchType
     */
    public static GeneralWatchType enumOf(int retValue) {
        // Linear scan over all seven constants in declaration order. values() builds a new array
        // on every call.
        GeneralWatchType[] arr = GeneralWatchType.values();
        for (GeneralWatchType enu : arr) {
            if (enu.value == retValue) {
                return enu;
            }
        }
        // Codes outside 0 to 6 give null, so callers must check the result before using it.
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }
}
