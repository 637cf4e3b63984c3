package com.huawei.hwmsdk.enums;

/**
 * enum class, auto register mode.
 *
 */
public enum AutoRegisterMode {
	STATE_DISABLED(0, "state disabled");

	public int value;
	public String description;

	private AutoRegisterMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AutoRegisterMode
	 *
	 * @param retValue value
	 * @return AutoRegisterMode, or null for an unknown code
	 */
	public static AutoRegisterMode enumOf(int retValue) {
		AutoRegisterMode[] arr = AutoRegisterMode.values();
		for (AutoRegisterMode enu : arr) {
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
