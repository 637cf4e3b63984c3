package com.huawei.hwmsdk.enums;

/**
 * enum class, leave conf mode.
 *
 */
public enum LeaveConfMode {
	MODE_NOSTREAM(0, "mode nostream"),
	MODE_NORMAL(1, "mode normal");

	public int value;
	public String description;

	private LeaveConfMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * LeaveConfMode
	 *
	 * @param retValue value
	 * @return LeaveConfMode, or null for an unknown code
	 */
	public static LeaveConfMode enumOf(int retValue) {
		LeaveConfMode[] arr = LeaveConfMode.values();
		for (LeaveConfMode enu : arr) {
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
