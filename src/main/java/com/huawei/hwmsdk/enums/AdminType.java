package com.huawei.hwmsdk.enums;

/**
 * enum class, admin type.
 *
 */
public enum AdminType {
	ADMIN_DEFAULT(0, "admin default"),
	ADMIN_NORMAL(1, "admin normal");

	public int value;
	public String description;

	private AdminType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AdminType
	 *
	 * @param retValue value
	 * @return AdminType, or null for an unknown code
	 */
	public static AdminType enumOf(int retValue) {
		AdminType[] arr = AdminType.values();
		for (AdminType enu : arr) {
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
