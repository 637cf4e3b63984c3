package com.huawei.hwmsdk.enums;

/**
 * enum class, share state.
 *
 */
public enum ShareState {
	CONF_SHARE_STATE_OPEN(0, "conf share state open");

	public int value;
	public String description;

	private ShareState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ShareState
	 *
	 * @param retValue value
	 * @return ShareState, or null for an unknown code
	 */
	public static ShareState enumOf(int retValue) {
		ShareState[] arr = ShareState.values();
		for (ShareState enu : arr) {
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
