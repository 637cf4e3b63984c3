package com.huawei.hwmsdk.enums;

/**
 * enum class, commercial status type.
 *
 */
public enum CommercialStatusType {
	COMMERCIAL_STATUS_ACTIVATE(0, "commercial status activate"),
	COMMERCIAL_STATUS_INACTIVE(1, "commercial status inactive");

	public int value;
	public String description;

	private CommercialStatusType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CommercialStatusType
	 *
	 * @param retValue value
	 * @return CommercialStatusType, or null for an unknown code
	 */
	public static CommercialStatusType enumOf(int retValue) {
		CommercialStatusType[] arr = CommercialStatusType.values();
		for (CommercialStatusType enu : arr) {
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
