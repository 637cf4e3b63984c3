package com.huawei.hwmsdk.enums;

/**
 * enum class, conf allow join user type.
 *
 */
public enum ConfAllowJoinUserType {
	CONF_ALLOW_JOIN_ANYONE(0, "conf allow join anyone"),
	CONF_ALLOW_JOIN_IN_COMPANY_USER(1, "conf allow join in company user"),
	CONF_ALLOW_JOIN_INVITED_USER(2, "conf allow join invited user"),
	CONF_ALLOW_JOIN_LOGINED_USER(3, "conf allow join logined user");

	public int value;
	public String description;

	private ConfAllowJoinUserType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfAllowJoinUserType
	 *
	 * @param retValue value
	 * @return ConfAllowJoinUserType, or null for an unknown code
	 */
	public static ConfAllowJoinUserType enumOf(int retValue) {
		ConfAllowJoinUserType[] arr = ConfAllowJoinUserType.values();
		for (ConfAllowJoinUserType enu : arr) {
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
