package com.huawei.hwmsdk.enums;

/**
 * enum class, conf invite mode.
 *
 */
public enum ConfInviteMode {
	;

	public int value;
	public String description;

	private ConfInviteMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfInviteMode
	 *
	 * @param retValue value
	 * @return ConfInviteMode, or null for an unknown code
	 */
	public static ConfInviteMode enumOf(int retValue) {
		ConfInviteMode[] arr = ConfInviteMode.values();
		for (ConfInviteMode enu : arr) {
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
