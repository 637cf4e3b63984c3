package com.huawei.hwmsdk.enums;

/**
 * enum class, conf prompt language type.
 *
 */
public enum ConfPromptLanguageType {
	CONF_PROMPT_LANGUAGE_ZH_CN(0, "conf prompt language zh cn"),
	CONF_PROMPT_LANGUAGE_EN_US(1, "conf prompt language en us");

	public int value;
	public String description;

	private ConfPromptLanguageType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfPromptLanguageType
	 *
	 * @param retValue value
	 * @return ConfPromptLanguageType, or null for an unknown code
	 */
	public static ConfPromptLanguageType enumOf(int retValue) {
		ConfPromptLanguageType[] arr = ConfPromptLanguageType.values();
		for (ConfPromptLanguageType enu : arr) {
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
