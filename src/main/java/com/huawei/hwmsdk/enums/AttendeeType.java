package com.huawei.hwmsdk.enums;

/**
 * enum class, attendee type.
 *
 */
public enum AttendeeType {
	ATTENDEE_TYPE_NORMAL(0, "attendee type normal");

	public int value;
	public String description;

	private AttendeeType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AttendeeType
	 *
	 * @param retValue value
	 * @return AttendeeType, or null for an unknown code
	 */
	public static AttendeeType enumOf(int retValue) {
		AttendeeType[] arr = AttendeeType.values();
		for (AttendeeType enu : arr) {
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
