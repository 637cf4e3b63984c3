package com.huawei.hwmsdk.enums;

/**
 * enum class, cycle type.
 *
 */
public enum CycleType {
	CYCLE_TYPE_DAY(0, "cycle type day"),
	CYCLE_TYPE_WEEK(1, "cycle type week"),
	CYCLE_TYPE_MONTH(2, "cycle type month");

	public int value;
	public String description;

	private CycleType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CycleType
	 *
	 * @param retValue value
	 * @return CycleType, or null for an unknown code
	 */
	public static CycleType enumOf(int retValue) {
		CycleType[] arr = CycleType.values();
		for (CycleType enu : arr) {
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
