package com.huawei.hwmsdk.enums;

/**
 * enum class, allow return type.
 *
 */
public enum AllowReturnType {
	ALLOW_RETURN(0, "allow return");

	public int value;
	public String description;

	private AllowReturnType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AllowReturnType
	 *
	 * @param retValue value
	 * @return AllowReturnType, or null for an unknown code
	 */
	public static AllowReturnType enumOf(int retValue) {
		AllowReturnType[] arr = AllowReturnType.values();
		for (AllowReturnType enu : arr) {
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
