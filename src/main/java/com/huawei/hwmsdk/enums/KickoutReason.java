package com.huawei.hwmsdk.enums;

/**
 * enum class, kickout reason.
 *
 */
public enum KickoutReason {
	;

	public int value;
	public String description;

	private KickoutReason(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * KickoutReason
	 *
	 * @param retValue value
	 * @return KickoutReason, or null for an unknown code
	 */
	public static KickoutReason enumOf(int retValue) {
		KickoutReason[] arr = KickoutReason.values();
		for (KickoutReason enu : arr) {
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
