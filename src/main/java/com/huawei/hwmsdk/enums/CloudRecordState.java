package com.huawei.hwmsdk.enums;

/**
 * enum class, cloud record state.
 *
 */
public enum CloudRecordState {
	CLOUD_RECORD_STOPPED(0, "cloud record stopped"),
	CLOUD_RECORD_RUNNING(1, "cloud record running"),
	CLOUD_RECORD_SUSPEND(2, "cloud record suspend");

	public int value;
	public String description;

	private CloudRecordState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CloudRecordState
	 *
	 * @param retValue value
	 * @return CloudRecordState, or null for an unknown code
	 */
	public static CloudRecordState enumOf(int retValue) {
		CloudRecordState[] arr = CloudRecordState.values();
		for (CloudRecordState enu : arr) {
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
