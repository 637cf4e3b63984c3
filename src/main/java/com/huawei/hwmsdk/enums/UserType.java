package com.huawei.hwmsdk.enums;

/**
 * enum class, user type.
 *
 */
public enum UserType {
	USER_TYPE_REGISTERED(0, "user type registered");

	public int value;
	public String description;

	private UserType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * UserType
	 *
	 * @param retValue value
	 * @return UserType, or null for an unknown code
	 */
	public static UserType enumOf(int retValue) {
		UserType[] arr = UserType.values();
		for (UserType enu : arr) {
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
