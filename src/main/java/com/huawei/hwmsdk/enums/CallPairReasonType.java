package com.huawei.hwmsdk.enums;

/**
 * enum class, call pair reason type.
 *
 */
public enum CallPairReasonType {
	;

	public int value;
	public String description;

	private CallPairReasonType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CallPairReasonType
	 *
	 * @param retValue value
	 * @return CallPairReasonType, or null for an unknown code
	 */
	public static CallPairReasonType enumOf(int retValue) {
		CallPairReasonType[] arr = CallPairReasonType.values();
		for (CallPairReasonType enu : arr) {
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
