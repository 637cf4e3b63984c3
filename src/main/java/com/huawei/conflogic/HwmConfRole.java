package com.huawei.conflogic;

/**
 * enum class, hwm conf role.
 *
 */
public enum HwmConfRole {
	;

	public int value;
	public String description;

	private HwmConfRole(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * HwmConfRole
	 *
	 * @param retValue value
	 * @return HwmConfRole, or null for an unknown code
	 */
	public static HwmConfRole enumOf(int retValue) {
		HwmConfRole[] arr = HwmConfRole.values();
		for (HwmConfRole enu : arr) {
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
