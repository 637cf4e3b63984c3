package com.huawei.hwmsdk.enums;

/**
 * enum class, basic conf role.
 *
 */
public enum BasicConfRole {
	;

	public int value;
	public String description;

	private BasicConfRole(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * BasicConfRole
	 *
	 * @param retValue value
	 * @return BasicConfRole, or null for an unknown code
	 */
	public static BasicConfRole enumOf(int retValue) {
		BasicConfRole[] arr = BasicConfRole.values();
		for (BasicConfRole enu : arr) {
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
