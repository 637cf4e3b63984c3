package com.huawei.hwmsdk.enums;

/**
 * enum class, conf role.
 *
 */
public enum ConfRole {
	ROLE_WAITING(4, "role waiting"),
	ROLE_AUDIENCE(2, "role audience"),
	ROLE_ATTENDEE(0, "role attendee"),
	ROLE_COHOST(3, "role cohost"),
	ROLE_HOST(1, "role host");

	public int value;
	public String description;

	private ConfRole(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfRole
	 *
	 * @param retValue value
	 * @return ConfRole, or null for an unknown code
	 */
	public static ConfRole enumOf(int retValue) {
		ConfRole[] arr = ConfRole.values();
		for (ConfRole enu : arr) {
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
