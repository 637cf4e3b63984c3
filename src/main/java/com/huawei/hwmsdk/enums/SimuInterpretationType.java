package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for SimuInterpretationType.
 * 人工或者AI传译.
 *
 */
public enum SimuInterpretationType {
	/**
	 * Interpretation type is manual.:人工传译员
	 */
	CONFCTRL_INTER_MANUAL(0, "Interpretation type is manual.:人工传译员"),
	/**
	 * Interpretation type is AI.:AI传译员
	 */
	CONFCTRL_INTER_AI(1, "Interpretation type is AI.:AI传译员");

	/**
	 * Code that enumOf matches on: 0 for a manual interpreter, 1 for an AI interpreter.
	 */
	public int value;
	public String description;

	/**
	 * SimuInterpretationType
	 *
	 * @param value value
	 * @param description description
	 */
	private SimuInterpretationType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * SimuInterpretationType
	 *
	 * @param retValue 转换类型
	 * @return  枚举类型
	 */
	public static SimuInterpretationType enumOf(int retValue) {
		SimuInterpretationType[] arr = SimuInterpretationType.values();
		for (SimuInterpretationType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Any code other than 0 or 1 yields null rather than CONFCTRL_INTER_MANUAL.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
