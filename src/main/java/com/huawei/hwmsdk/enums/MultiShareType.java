package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for MultiShareType.
 *
 */
public enum MultiShareType {
	/**
	 * Invalid value.:无效值
	 */
	MULTI_SHARE_TYPE_DEFULT(0, "Invalid value.:无效值"),
	/**
	 * Indicates only one user can share.:只允许单人共享
	 */
	MULTI_SHARE_TYPE_SINGAL(1, "Indicates only one user can share.:只允许单人共享"),
	/**
	 * Indicates not only one user can share.:允许多人共享
	 */
	MULTI_SHARE_TYPE_MULTI(2, "Indicates not only one user can share.:允许多人共享");

	/**
	 * Code that enumOf matches on. 0 (MULTI_SHARE_TYPE_DEFULT) is the invalid value, 1 allows a
	 * single sharer, 2 allows several.
	 */
	public int value;
	public String description;

	/**
	 * MultiShareType
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private MultiShareType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * MultiShareType
	 *
	 * @param retValue value
	 * @return MultiShareType
	 */
	public static MultiShareType enumOf(int retValue) {
		MultiShareType[] arr = MultiShareType.values();
		for (MultiShareType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// enumOf(0) returns MULTI_SHARE_TYPE_DEFULT, not null. Only codes outside 0 to 2 give
		// null.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
