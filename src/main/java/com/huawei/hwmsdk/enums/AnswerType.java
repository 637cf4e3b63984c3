package com.huawei.hwmsdk.enums;

/**
 * enum class, answer type.
 *
 */
public enum AnswerType {
	ANSWER_TYPE_REJECT(0, "answer type reject"),
	ANSWER_TYPE_ACCEPT(1, "answer type accept");

	public int value;
	public String description;

	private AnswerType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AnswerType
	 *
	 * @param retValue value
	 * @return AnswerType, or null for an unknown code
	 */
	public static AnswerType enumOf(int retValue) {
		AnswerType[] arr = AnswerType.values();
		for (AnswerType enu : arr) {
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
