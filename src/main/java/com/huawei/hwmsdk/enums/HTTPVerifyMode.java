package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for verify mode.
 *
 */
public enum HTTPVerifyMode {
	/**
	 * Indicates no authentication.:不认证
	 */
	HTTP_VERIFY_MODE_NONE(0, "Indicates no authentication.:不认证"),
	/**
	 * Indicates authentication server.:认证服务端
	 */
	HTTP_VERIFY_MODE_SERVER(1, "Indicates authentication server.:认证服务端"),
	/**
	 * Indicates authentication client.:认证客户端
	 */
	HTTP_VERIFY_MODE_CLIENT(2, "Indicates authentication server.:认证客户端"),
	/**
	 * Indicates authentication both server and client.:客户端，服务器双向认证
	 */
	HTTP_VERIFY_MODE_BOTH(3, "Indicates authentication both server and client.:客户端，服务器双向认证");

	/**
	 * Code that enumOf matches on, from 0 to 3. Code 3 (HTTP_VERIFY_MODE_BOTH) covers server and
	 * client together.
	 */
	public int value;
	public String description;

	/**
	 * HTTPVerifyMode
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private HTTPVerifyMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * HTTPVerifyMode
	 *
	 * @param retValue
	 *            返回值
	 * @return 枚举类型
	 */
	public static HTTPVerifyMode enumOf(int retValue) {
		HTTPVerifyMode[] arr = HTTPVerifyMode.values();
		for (HTTPVerifyMode enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Codes outside 0 to 3 yield null, not HTTP_VERIFY_MODE_NONE, so a null check is required.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
