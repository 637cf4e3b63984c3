package com.huawei.hwmsdk.enums;

/**
 * enum class, login conf server type.
 *
 */
public enum LoginConfServerType {
	LOGIN_CONF_SERVER_TYPE_MCU(0, "login conf server type mcu");

	public int value;
	public String description;

	private LoginConfServerType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * LoginConfServerType
	 *
	 * @param retValue value
	 * @return LoginConfServerType, or null for an unknown code
	 */
	public static LoginConfServerType enumOf(int retValue) {
		LoginConfServerType[] arr = LoginConfServerType.values();
		for (LoginConfServerType enu : arr) {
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
