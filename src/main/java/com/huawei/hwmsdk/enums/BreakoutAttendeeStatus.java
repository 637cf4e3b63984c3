package com.huawei.hwmsdk.enums;

/**
 * enum class, breakout attendee status.
 *
 */
public enum BreakoutAttendeeStatus {
	;

	public int value;
	public String description;

	private BreakoutAttendeeStatus(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * BreakoutAttendeeStatus
	 *
	 * @param retValue value
	 * @return BreakoutAttendeeStatus, or null for an unknown code
	 */
	public static BreakoutAttendeeStatus enumOf(int retValue) {
		BreakoutAttendeeStatus[] arr = BreakoutAttendeeStatus.values();
		for (BreakoutAttendeeStatus enu : arr) {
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
