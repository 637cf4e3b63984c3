package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for HTTPRspAuthMode.
 *
 */
public enum HTTPRspAuthMode {
	/**
	 * auth closed (default mode):关闭
	 */
	HTTP_EN_AUTH_CLOSE(0, "auth closed (default mode):关闭"),
	/**
	 * BASIC mode :BASIC mode
	 */
	HTTP_EN_AUTH_BASIC(1, "BASIC mode "),

	/**
	 * DIGEST mode :DIGEST mode
	 */
	HTTP_EN_AUTH_DIGEST(2, "DIGEST mode "),

	/**
	 * BASIC and DIGEST mode (adapted by internal):BASIC and DIGEST mode (adapted by internal)
	 */
	HTTP_EN_AUTH_BASIC_DIGEST(3, "BASIC and DIGEST mode (adapted by internal)"),
	
	/**
	 * NTLM mode :NTLM mode
	 */
	HTTP_EN_AUTH_NTLM(4, "NTLM mode "),
	
	/**
	 * invalid mode :invalid mode
	 */
	HTTP_EN_AUTH_MODE_BUTT(5, "invalid mode ");
	 

	/**
	 * Code that enumOf matches on. 0 (HTTP_EN_AUTH_CLOSE) is the default and 5 is
	 * HTTP_EN_AUTH_MODE_BUTT.
	 */
	public int value;
	public String description;

	/**
	 * HTTPRspAuthMode
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private HTTPRspAuthMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * HTTPRspAuthMode
	 *
	 * @param retValue
	 *            value
	 * @return HTTPRspAuthMode
	 */
	public static HTTPRspAuthMode enumOf(int retValue) {
		HTTPRspAuthMode[] arr = HTTPRspAuthMode.values();
		for (HTTPRspAuthMode enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// enumOf(5) still returns HTTP_EN_AUTH_MODE_BUTT. Only codes outside 0 to 5 reach this
		// null.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
