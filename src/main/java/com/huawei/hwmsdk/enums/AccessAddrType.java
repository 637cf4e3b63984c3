package com.huawei.hwmsdk.enums;

/**
 * enum class, access addr type.
 *
 */
public enum AccessAddrType {
	GLOBAL_PROXY(0, "global proxy"),
	REGION_PROXY(1, "region proxy"),
	IM_PROXY(2, "im proxy"),
	HTTP_PROXY(3, "http proxy"),
	OBS_PROXY(4, "obs proxy");

	public int value;
	public String description;

	private AccessAddrType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AccessAddrType
	 *
	 * @param retValue value
	 * @return AccessAddrType, or null for an unknown code
	 */
	public static AccessAddrType enumOf(int retValue) {
		AccessAddrType[] arr = AccessAddrType.values();
		for (AccessAddrType enu : arr) {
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
