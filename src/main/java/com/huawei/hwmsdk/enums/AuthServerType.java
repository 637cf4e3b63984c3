package com.huawei.hwmsdk.enums;

/**
 * enum class, auth server type.
 *
 */
public enum AuthServerType {
	;

	public int value;
	public String description;

	private AuthServerType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AuthServerType
	 *
	 * @param retValue value
	 * @return AuthServerType, or null for an unknown code
	 */
	public static AuthServerType enumOf(int retValue) {
		AuthServerType[] arr = AuthServerType.values();
		for (AuthServerType enu : arr) {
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
