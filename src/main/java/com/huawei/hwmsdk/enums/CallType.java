package com.huawei.hwmsdk.enums;

/**
 * enum class, call type.
 *
 */
public enum CallType {
	VIDEO(0, "video"),
	AUDIO(1, "audio");

	public int value;
	public String description;

	private CallType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CallType
	 *
	 * @param retValue value
	 * @return CallType, or null for an unknown code
	 */
	public static CallType enumOf(int retValue) {
		CallType[] arr = CallType.values();
		for (CallType enu : arr) {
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
