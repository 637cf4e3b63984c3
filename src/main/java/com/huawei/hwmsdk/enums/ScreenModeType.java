package com.huawei.hwmsdk.enums;

/**
 * enum class, screen mode type.
 *
 */
public enum ScreenModeType {
	;

	public int value;
	public String description;

	private ScreenModeType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ScreenModeType
	 *
	 * @param retValue value
	 * @return ScreenModeType, or null for an unknown code
	 */
	public static ScreenModeType enumOf(int retValue) {
		ScreenModeType[] arr = ScreenModeType.values();
		for (ScreenModeType enu : arr) {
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
