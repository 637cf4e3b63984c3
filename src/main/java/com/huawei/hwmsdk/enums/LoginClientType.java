/*
 * Lists four login client types with codes 0 to 3; enumOf converts a received code to its constant
 * and getValue gives the code back.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, login client type.
 *
 */
public enum LoginClientType {
	LOGINLOGIC_E_CLOUDLINK_PAD(0, "loginlogic e cloudlink pad"),
	LOGINLOGIC_E_CLOUDLINK_MOBILE(1, "loginlogic e cloudlink mobile"),
	LOGINLOGIC_E_TEMP_PAD(2, "loginlogic e temp pad"),
	LOGINLOGIC_E_TEMP_MOBILE(3, "loginlogic e temp mobile");

	public int value;
	public String description;

	private LoginClientType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * LoginClientType
	 *
	 * @param retValue value
	 * @return LoginClientType, or null for an unknown code
	 */
	public static LoginClientType enumOf(int retValue) {
		LoginClientType[] arr = LoginClientType.values();
		// enumOf(2) matches LOGINLOGIC_E_TEMP_PAD on the third comparison; a code with no
		// constant, such as 4, falls through to null.
		for (LoginClientType enu : arr) {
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
