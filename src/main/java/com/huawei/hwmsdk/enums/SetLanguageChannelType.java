package com.huawei.hwmsdk.enums;

/**
 * enum class, set language channel type.
 *
 */
public enum SetLanguageChannelType {
	;

	public int value;
	public String description;

	private SetLanguageChannelType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * SetLanguageChannelType
	 *
	 * @param retValue value
	 * @return SetLanguageChannelType, or null for an unknown code
	 */
	public static SetLanguageChannelType enumOf(int retValue) {
		SetLanguageChannelType[] arr = SetLanguageChannelType.values();
		for (SetLanguageChannelType enu : arr) {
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
