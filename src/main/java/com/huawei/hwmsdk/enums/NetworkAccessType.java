package com.huawei.hwmsdk.enums;

/**
 * enum class, network access type.
 *
 */
public enum NetworkAccessType {
	ACCESS_TYPE_INNER(0, "access type inner"),
	ACCESS_TYPE_AUTO(1, "access type auto");

	public int value;
	public String description;

	private NetworkAccessType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * NetworkAccessType
	 *
	 * @param retValue value
	 * @return NetworkAccessType, or null for an unknown code
	 */
	public static NetworkAccessType enumOf(int retValue) {
		NetworkAccessType[] arr = NetworkAccessType.values();
		for (NetworkAccessType enu : arr) {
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
