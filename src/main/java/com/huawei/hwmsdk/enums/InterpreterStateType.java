package com.huawei.hwmsdk.enums;

/**
 * enum class, interpreter state type.
 *
 */
public enum InterpreterStateType {
	;

	public int value;
	public String description;

	private InterpreterStateType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * InterpreterStateType
	 *
	 * @param retValue value
	 * @return InterpreterStateType, or null for an unknown code
	 */
	public static InterpreterStateType enumOf(int retValue) {
		InterpreterStateType[] arr = InterpreterStateType.values();
		for (InterpreterStateType enu : arr) {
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
