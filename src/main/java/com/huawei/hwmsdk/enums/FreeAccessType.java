package com.huawei.hwmsdk.enums;

/**
 * enum class, free access type.
 *
 */
public enum FreeAccessType {
	FREE_ACCESS_ALLOWED(0, "free access allowed");

	public int value;
	public String description;

	private FreeAccessType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * FreeAccessType
	 *
	 * @param retValue value
	 * @return FreeAccessType, or null for an unknown code
	 */
	public static FreeAccessType enumOf(int retValue) {
		FreeAccessType[] arr = FreeAccessType.values();
		for (FreeAccessType enu : arr) {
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
