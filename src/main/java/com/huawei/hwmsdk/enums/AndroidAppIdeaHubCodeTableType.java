package com.huawei.hwmsdk.enums;

/**
 * enum class, android app idea hub code table type.
 *
 */
public enum AndroidAppIdeaHubCodeTableType {
	CODE_TABLE_TYPE_01(0, "code table type 01");

	public int value;
	public String description;

	private AndroidAppIdeaHubCodeTableType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AndroidAppIdeaHubCodeTableType
	 *
	 * @param retValue value
	 * @return AndroidAppIdeaHubCodeTableType, or null for an unknown code
	 */
	public static AndroidAppIdeaHubCodeTableType enumOf(int retValue) {
		AndroidAppIdeaHubCodeTableType[] arr = AndroidAppIdeaHubCodeTableType.values();
		for (AndroidAppIdeaHubCodeTableType enu : arr) {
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
