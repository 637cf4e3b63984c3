package com.huawei.hwmsdk.enums;

/**
 * enum class, pnc type.
 *
 */
public enum PncType {
	PNC_TYPE_HRTP(0, "pnc type hrtp"),
	PNC_TYPE_NETATE(1, "pnc type netate");

	public int value;
	public String description;

	private PncType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * PncType
	 *
	 * @param retValue value
	 * @return PncType, or null for an unknown code
	 */
	public static PncType enumOf(int retValue) {
		PncType[] arr = PncType.values();
		for (PncType enu : arr) {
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
