package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for request type.
 *
 */
public enum HTTPRequestType {
    /**
     * Indicates post request.:post请求
     */
    HTTP_REQUEST_TYPE_POST(0, "Indicates post request.:post请求"),
    /**
     * Indicates delete request.:delete请求
     */
    HTTP_REQUEST_TYPE_DELETE(1, "Indicates delete request.:delete请求"),
    /**
     * Indicates put request.:put请求
     */
    HTTP_REQUEST_TYPE_PUT(2, "Indicates put request.:put请求"),
    /**
     * Indicates get request.:get请求
     */
    HTTP_REQUEST_TYPE_GET(3, "Indicates get request.:get请求"),
    /**
     * Indicates head request.:head请求
     */
    HTTP_REQUEST_TYPE_HEAD(4, "Indicates head request.:head请求"),
    /**
     * Indicates butt.:无效值
     */
    HTTP_REQUEST_TYPE_BUTT(5, "Indicates butt.:无效值");

    /**
     * Code that enumOf matches on. HTTP_REQUEST_TYPE_BUTT holds 5, one past the last request
     * method.
     */
    public int value;
    public String description;

    /**
     * HTTPRequestType
     *
     * @param value        value
     * @param description  description
     */
    private HTTPRequestType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * HTTPRequestType
     *
     * @param retValue  返回值
     * @return 枚举类型
     */
    public static HTTPRequestType enumOf(int retValue) {
        // HTTP_REQUEST_TYPE_BUTT is an ordinary constant here, so enumOf(5) returns it instead of
        // null.
        HTTPRequestType[] arr = HTTPRequestType.values();
        for (HTTPRequestType enu : arr) {
            if (enu.value == retValue) {
                return enu;
            }
        }
        // Only codes below 0 or above 5 reach this null.
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }
}
