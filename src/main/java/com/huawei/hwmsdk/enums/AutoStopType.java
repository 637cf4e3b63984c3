package com.huawei.hwmsdk.enums;

/**
 * enum class, auto stop type.
 *
 */
public enum AutoStopType {
	AUTO_STOP_BY_TIMEOUT(0, "auto stop by timeout");

	public int value;
	public String description;

	private AutoStopType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AutoStopType
	 *
	 * @param retValue value
	 * @return AutoStopType, or null for an unknown code
	 */
	public static AutoStopType enumOf(int retValue) {
		AutoStopType[] arr = AutoStopType.values();
		for (AutoStopType enu : arr) {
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
