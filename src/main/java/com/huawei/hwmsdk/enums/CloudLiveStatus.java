package com.huawei.hwmsdk.enums;

/**
 * enum class, cloud live status.
 *
 */
public enum CloudLiveStatus {
	CLOUD_LIVE_RUNNING(0, "cloud live running");

	public int value;
	public String description;

	private CloudLiveStatus(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CloudLiveStatus
	 *
	 * @param retValue value
	 * @return CloudLiveStatus, or null for an unknown code
	 */
	public static CloudLiveStatus enumOf(int retValue) {
		CloudLiveStatus[] arr = CloudLiveStatus.values();
		for (CloudLiveStatus enu : arr) {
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
