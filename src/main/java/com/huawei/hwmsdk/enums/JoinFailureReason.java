package com.huawei.hwmsdk.enums;

/**
 * enum class, join failure reason.
 *
 */
public enum JoinFailureReason {
	JOIN_FAILURE_REASON_VMR_CONFLICT(0, "join failure reason vmr conflict");

	public int value;
	public String description;

	private JoinFailureReason(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * JoinFailureReason
	 *
	 * @param retValue value
	 * @return JoinFailureReason, or null for an unknown code
	 */
	public static JoinFailureReason enumOf(int retValue) {
		JoinFailureReason[] arr = JoinFailureReason.values();
		for (JoinFailureReason enu : arr) {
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
