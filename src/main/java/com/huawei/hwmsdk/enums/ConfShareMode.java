package com.huawei.hwmsdk.enums;

/**
 * enum class, conf share mode.
 *
 */
public enum ConfShareMode {
	MODE_NOT_SUPPORT_SHARE(0, "mode not support share"),
	MODE_SHARE_NEED_TIPS(1, "mode share need tips");

	public int value;
	public String description;

	private ConfShareMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfShareMode
	 *
	 * @param retValue value
	 * @return ConfShareMode, or null for an unknown code
	 */
	public static ConfShareMode enumOf(int retValue) {
		ConfShareMode[] arr = ConfShareMode.values();
		for (ConfShareMode enu : arr) {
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
