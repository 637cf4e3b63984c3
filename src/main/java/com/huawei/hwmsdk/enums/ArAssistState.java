package com.huawei.hwmsdk.enums;

/**
 * enum class, ar assist state.
 *
 */
public enum ArAssistState {
	;

	public int value;
	public String description;

	private ArAssistState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ArAssistState
	 *
	 * @param retValue value
	 * @return ArAssistState, or null for an unknown code
	 */
	public static ArAssistState enumOf(int retValue) {
		ArAssistState[] arr = ArAssistState.values();
		for (ArAssistState enu : arr) {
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
