package com.huawei.hwmsdk.enums;

/**
 * enum class, verify mode.
 *
 */
public enum VerifyMode {
	VERIFY_MODE_SERVER(1, "verify mode server"),
	VERIFY_MODE_NONE(0, "verify mode none");

	public int value;
	public String description;

	private VerifyMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VerifyMode
	 *
	 * @param retValue value
	 * @return VerifyMode, or null for an unknown code
	 */
	public static VerifyMode enumOf(int retValue) {
		VerifyMode[] arr = VerifyMode.values();
		for (VerifyMode enu : arr) {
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
