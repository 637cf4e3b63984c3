package com.huawei.hwmsdk.enums;

/**
 * enum class, share connect status.
 *
 */
public enum ShareConnectStatus {
	SHARE_CONNECTED_SUCCESS(0, "share connected success"),
	SHARE_CONNECTED_FAILED(1, "share connected failed");

	public int value;
	public String description;

	private ShareConnectStatus(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ShareConnectStatus
	 *
	 * @param retValue value
	 * @return ShareConnectStatus, or null for an unknown code
	 */
	public static ShareConnectStatus enumOf(int retValue) {
		ShareConnectStatus[] arr = ShareConnectStatus.values();
		for (ShareConnectStatus enu : arr) {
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
