package com.huawei.hwmsdk.enums;

/**
 * enum class, cloud live type.
 *
 */
public enum CloudLiveType {
	CLOUD_LIVE_STOP(0, "cloud live stop"),
	CLOUD_LIVE_START(1, "cloud live start");

	public int value;
	public String description;

	private CloudLiveType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CloudLiveType
	 *
	 * @param retValue value
	 * @return CloudLiveType, or null for an unknown code
	 */
	public static CloudLiveType enumOf(int retValue) {
		CloudLiveType[] arr = CloudLiveType.values();
		for (CloudLiveType enu : arr) {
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
