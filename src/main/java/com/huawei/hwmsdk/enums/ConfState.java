package com.huawei.hwmsdk.enums;

/**
 * enum class, conf state.
 *
 */
public enum ConfState {
	CONF_STATE_GOING(0, "conf state going");

	public int value;
	public String description;

	private ConfState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfState
	 *
	 * @param retValue value
	 * @return ConfState, or null for an unknown code
	 */
	public static ConfState enumOf(int retValue) {
		ConfState[] arr = ConfState.values();
		for (ConfState enu : arr) {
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
