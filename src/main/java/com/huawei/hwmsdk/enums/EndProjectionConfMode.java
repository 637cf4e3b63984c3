package com.huawei.hwmsdk.enums;

/**
 * enum class, end projection conf mode.
 *
 */
public enum EndProjectionConfMode {
	END_PROJECTION_MODE_BY_SENDER_WITH_TWO_MEMBERS(0, "end projection mode by sender with two members"),
	END_PROJECTION_MODE_BY_SENDER_WITH_MULTI_MEMBERS(1, "end projection mode by sender with multi members");

	public int value;
	public String description;

	private EndProjectionConfMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * EndProjectionConfMode
	 *
	 * @param retValue value
	 * @return EndProjectionConfMode, or null for an unknown code
	 */
	public static EndProjectionConfMode enumOf(int retValue) {
		EndProjectionConfMode[] arr = EndProjectionConfMode.values();
		for (EndProjectionConfMode enu : arr) {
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
