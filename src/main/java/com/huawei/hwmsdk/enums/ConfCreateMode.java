package com.huawei.hwmsdk.enums;

/**
 * enum class, conf create mode.
 *
 */
public enum ConfCreateMode {
	CONF_CREATE_MODE_LOCAL_PROJECT(0, "conf create mode local project");

	public int value;
	public String description;

	private ConfCreateMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfCreateMode
	 *
	 * @param retValue value
	 * @return ConfCreateMode, or null for an unknown code
	 */
	public static ConfCreateMode enumOf(int retValue) {
		ConfCreateMode[] arr = ConfCreateMode.values();
		for (ConfCreateMode enu : arr) {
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
