package com.huawei.hwmsdk.enums;

/**
 * enum class, breakout conf status.
 *
 */
public enum BreakoutConfStatus {
	BC_STATUS_STOPPING(0, "bc status stopping"),
	BC_STATUS_NOT_START(1, "bc status not start"),
	BC_STATUS_IN(2, "bc status in");

	public int value;
	public String description;

	private BreakoutConfStatus(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * BreakoutConfStatus
	 *
	 * @param retValue value
	 * @return BreakoutConfStatus, or null for an unknown code
	 */
	public static BreakoutConfStatus enumOf(int retValue) {
		BreakoutConfStatus[] arr = BreakoutConfStatus.values();
		for (BreakoutConfStatus enu : arr) {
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
