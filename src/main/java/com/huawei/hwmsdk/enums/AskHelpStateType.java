package com.huawei.hwmsdk.enums;

/**
 * enum class, ask help state type.
 *
 */
public enum AskHelpStateType {
	ASK_STATE_HELP(0, "ask state help"),
	ASK_STATE_NO_HELP(1, "ask state no help");

	public int value;
	public String description;

	private AskHelpStateType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AskHelpStateType
	 *
	 * @param retValue value
	 * @return AskHelpStateType, or null for an unknown code
	 */
	public static AskHelpStateType enumOf(int retValue) {
		AskHelpStateType[] arr = AskHelpStateType.values();
		for (AskHelpStateType enu : arr) {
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
