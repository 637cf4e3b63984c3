package com.huawei.hwmsdk.enums;

/**
 * enum class, sharing stop reason.
 *
 */
public enum SharingStopReason {
	TOKEN_SNATCHED(0, "token snatched"),
	NETWORK_ERROR(1, "network error");

	public int value;
	public String description;

	private SharingStopReason(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * SharingStopReason
	 *
	 * @param retValue value
	 * @return SharingStopReason, or null for an unknown code
	 */
	public static SharingStopReason enumOf(int retValue) {
		SharingStopReason[] arr = SharingStopReason.values();
		for (SharingStopReason enu : arr) {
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
