package com.huawei.hwmsdk.enums;

/**
 * enum class, low net work type.
 *
 */
public enum LowNetWorkType {
	;

	public int value;
	public String description;

	private LowNetWorkType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * LowNetWorkType
	 *
	 * @param retValue value
	 * @return LowNetWorkType, or null for an unknown code
	 */
	public static LowNetWorkType enumOf(int retValue) {
		LowNetWorkType[] arr = LowNetWorkType.values();
		for (LowNetWorkType enu : arr) {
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
