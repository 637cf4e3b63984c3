package com.huawei.hwmsdk.enums;

/**
 * enum class, third client type.
 *
 */
public enum ThirdClientType {
	THIRD_CLIENT_TYPE_PAD(0, "third client type pad"),
	THIRD_CLIENT_TYPE_MOBILE(1, "third client type mobile");

	public int value;
	public String description;

	private ThirdClientType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ThirdClientType
	 *
	 * @param retValue value
	 * @return ThirdClientType, or null for an unknown code
	 */
	public static ThirdClientType enumOf(int retValue) {
		ThirdClientType[] arr = ThirdClientType.values();
		for (ThirdClientType enu : arr) {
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
