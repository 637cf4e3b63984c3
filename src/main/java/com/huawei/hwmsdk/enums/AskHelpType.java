package com.huawei.hwmsdk.enums;

/**
 * enum class, ask help type.
 *
 */
public enum AskHelpType {
	ASK_TYPE_CANCEL(0, "ask type cancel"),
	ASK_TYPE_HELP(1, "ask type help");

	public int value;
	public String description;

	private AskHelpType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AskHelpType
	 *
	 * @param retValue value
	 * @return AskHelpType, or null for an unknown code
	 */
	public static AskHelpType enumOf(int retValue) {
		AskHelpType[] arr = AskHelpType.values();
		for (AskHelpType enu : arr) {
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
