package com.huawei.hwmsdk.enums;

/**
 * enum class, conf mode type.
 *
 */
public enum ConfModeType {
	MODE_TYPE_ROLLCALL(0, "mode type rollcall"),
	MODE_TYPE_BROADCAST(1, "mode type broadcast"),
	MODE_TYPE_FIXED(2, "mode type fixed"),
	MODE_TYPE_FREE(3, "mode type free");

	public int value;
	public String description;

	private ConfModeType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfModeType
	 *
	 * @param retValue value
	 * @return ConfModeType, or null for an unknown code
	 */
	public static ConfModeType enumOf(int retValue) {
		ConfModeType[] arr = ConfModeType.values();
		for (ConfModeType enu : arr) {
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
