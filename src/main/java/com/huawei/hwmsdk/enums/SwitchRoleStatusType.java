package com.huawei.hwmsdk.enums;

/**
 * enum class, switch role status type.
 *
 */
public enum SwitchRoleStatusType {
	SWITCH_ROLE_START(0, "switch role start"),
	SWITCH_ROLE_BUTT(1, "switch role butt"),
	SWITCH_ROLE_END(2, "switch role end"),
	SWITCH_ROLE_TIMEOUT(3, "switch role timeout");

	public int value;
	public String description;

	private SwitchRoleStatusType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * SwitchRoleStatusType
	 *
	 * @param retValue value
	 * @return SwitchRoleStatusType, or null for an unknown code
	 */
	public static SwitchRoleStatusType enumOf(int retValue) {
		SwitchRoleStatusType[] arr = SwitchRoleStatusType.values();
		for (SwitchRoleStatusType enu : arr) {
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
