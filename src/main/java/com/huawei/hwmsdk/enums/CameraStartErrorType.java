/*
 * Classifies the result of starting the camera as no error, a general failure, the camera being in
 * use, or missing permission, coded 0 to 3.
 */
package com.huawei.hwmsdk.enums;

public enum CameraStartErrorType {
    NONE(0, "Invited error none:摄像头无错误"),
    COMMON_FAILED(1, "Invited common failed:通用错误"),
    BEUSED(2, "Invited be used:被占用"),
    NO_PERMISSION(3, "Invited no permission:没权限");

    public int value;
    public String description;

    CameraStartErrorType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Code 0 resolves to NONE, which means no error rather than no match; only unknown codes
     * produce a null result.
     */
    public static CameraStartErrorType enumOf(int value) {
        for (CameraStartErrorType type: CameraStartErrorType.values()) {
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
