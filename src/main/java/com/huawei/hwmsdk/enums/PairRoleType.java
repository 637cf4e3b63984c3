package com.huawei.hwmsdk.enums;

/**
 * enum class, pair role type.
 *
 */
public enum PairRoleType {
	;

	public int value;
	public String description;

	private PairRoleType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * PairRoleType
	 *
	 * @param retValue value
	 * @return PairRoleType, or null for an unknown code
	 */
	public static PairRoleType enumOf(int retValue) {
		PairRoleType[] arr = PairRoleType.values();
		for (PairRoleType enu : arr) {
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
