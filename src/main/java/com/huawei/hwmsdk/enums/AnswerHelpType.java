package com.huawei.hwmsdk.enums;

/**
 * enum class, answer help type.
 *
 */
public enum AnswerHelpType {
	ANSWER_ACCEPT(0, "answer accept"),
	ANSWER_REJECT(1, "answer reject");

	public int value;
	public String description;

	private AnswerHelpType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AnswerHelpType
	 *
	 * @param retValue value
	 * @return AnswerHelpType, or null for an unknown code
	 */
	public static AnswerHelpType enumOf(int retValue) {
		AnswerHelpType[] arr = AnswerHelpType.values();
		for (AnswerHelpType enu : arr) {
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
