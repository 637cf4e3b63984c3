package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for authmode.
 *
 */
public enum HTTPAuthMode {
    /**
     * Indicates BASIC and DIGEST mode (adapted by internal) .:自动模式, 内部调整
     */
    HTTP_AUTH_MODE_AUTO(0, "Indicates BASIC and DIGEST mode (adapted by internal) .:自动模式, 内部调整"),
    /**
     * Indicates BASIC mode.:basic模式
     */
    HTTP_AUTH_MODE_BASIC(1, "Indicates BASIC mode.:basic模式"),

    /**
     * Indicates DIGEST mode.:digest模式
     */
    HTTP_AUTH_MODE_DIGEST(2, "Indicates DIGEST mode.:digest模式");

    /**
     * Code that enumOf matches on. The three constants use 0, 1 and 2, and the codes must stay
     * distinct.
     */
    public int value;
    public String description;

    /**
     * HTTPAuthMode
     *
     * @param value value
     * @param description description
     */
    private HTTPAuthMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * HTTPAuthMode
     *
     * @param retValue value
     * @return HTTPAuthMode
     */
    public static HTTPAuthMode enumOf(int retValue) {
        HTTPAuthMode[] arr = HTTPAuthMode.values();
        for (HTTPAuthMode enu : arr) {
            if (enu.value == retValue) {
                return enu;
            }
        }
        // Any code other than 0, 1 or 2 yields null rather than HTTP_AUTH_MODE_AUTO.
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }
}
