package com.huawei.hwmsdk.enums;

/**
 * 
 * enum class, Type definition for HTTPVerifyServerMode.
 *
 */
public enum HTTPVerifyServerMode {
	/**
	 * only verify certificate (default mode).:默认鉴权模式.
	 */
    HTTP_VERIFY_SERVER_PEER(0, "only verify certificate (default mode).:默认鉴权模式."),
	/**
	 * verify certificate and host both.:验证证书和主机.
	 */
    HTTP_VERIFY_SERVER_PEER_AND_HOST(1, "verify certificate and host both.:验证证书和主机."),
	/**
	 * Indicates butt.:无效值
	 */
    HTTP_VERIFY_SERVER_BUTT(2, "Indicates butt.:无效值");
    /**
     * Code that enumOf matches on. 0 (HTTP_VERIFY_SERVER_PEER) is the default and 2 is
     * HTTP_VERIFY_SERVER_BUTT.
     */
    public int value;
    public String description;

    /**
     * HTTPVerifyServerMode
     *
     * @param value       value
     * @param description description
     */
    private HTTPVerifyServerMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * HTTPVerifyServerMode
     *
     * @param retValue 返回值
     * @return 枚举类型
     */
    public static HTTPVerifyServerMode enumOf(int retValue) {
    	// HTTP_VERIFY_SERVER_BUTT is a real constant, so enumOf(2) returns it. Only other codes
    	// fall through to null.
    	HTTPVerifyServerMode[] arr = HTTPVerifyServerMode.values();
        for (HTTPVerifyServerMode enu : arr) {
            if (enu.value == retValue) {
                return enu;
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
