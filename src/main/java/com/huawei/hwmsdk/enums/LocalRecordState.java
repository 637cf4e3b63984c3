package com.huawei.hwmsdk.enums;

/**
 * enum class, local record state.
 *
 */
public enum LocalRecordState {
	LOCAL_RECORD_RUNNING(0, "local record running"),
	LOCAL_RECORD_STOPPED(1, "local record stopped"),
	LOCAL_RECORD_SUSPEND(2, "local record suspend");

	public int value;
	public String description;

	private LocalRecordState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * LocalRecordState
	 *
	 * @param retValue value
	 * @return LocalRecordState, or null for an unknown code
	 */
	public static LocalRecordState enumOf(int retValue) {
		LocalRecordState[] arr = LocalRecordState.values();
		for (LocalRecordState enu : arr) {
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
