package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for crlcheck.
 *
 */
public enum HTTPVerifyCrlCheck {
	/**
	 * Indicates auto.:HTTP_E_VERIFY_MODE为HTTP_E_VERIFY_MODE_SERVER和HTTP_E_VERIFY_MODE_BOTH时检验
	 */
	HTTP_VERIFY_CRL_CHECK_AUTO(0,
			"Indicates auto.:HTTP_E_VERIFY_MODE为HTTP_E_VERIFY_MODE_SERVER和HTTP_E_VERIFY_MODE_BOTH时检验"),
	/**
	 * Indicates none.:不检查
	 */
	HTTP_VERIFY_CRL_CHECK_NONE(1, "Indicates none.:不检查");

	/**
	 * Code that enumOf matches on: 0 for HTTP_VERIFY_CRL_CHECK_AUTO and 1 for
	 * HTTP_VERIFY_CRL_CHECK_NONE.
	 */
	public int value;
	public String description;

	/**
	 * HTTPVerifyCrlCheck
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private HTTPVerifyCrlCheck(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * HTTPVerifyCrlCheck
	 *
	 * @param retValue
	 *            返回值
	 * @return 枚举类型
	 */
	public static HTTPVerifyCrlCheck enumOf(int retValue) {
		HTTPVerifyCrlCheck[] arr = HTTPVerifyCrlCheck.values();
		for (HTTPVerifyCrlCheck enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Any other code, including a negative one, yields null rather than a default.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
