package com.huawei.hwmsdk.enums;

/**
 * enum class, waiting state.
 *
 */
public enum WaitingState {
	WAITING_STATE_WAITING(0, "waiting state waiting"),
	WAITING_STATE_JOINING(1, "waiting state joining");

	public int value;
	public String description;

	private WaitingState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * WaitingState
	 *
	 * @param retValue value
	 * @return WaitingState, or null for an unknown code
	 */
	public static WaitingState enumOf(int retValue) {
		WaitingState[] arr = WaitingState.values();
		for (WaitingState enu : arr) {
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
