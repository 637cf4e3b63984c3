package com.huawei.hwmsdk.enums;

/**
 * enum class, meeting id type.
 *
 */
public enum MeetingIdType {
	PERSONAL_MEETING_TYPE(0, "personal meeting type"),
	CLOUD_MEETING_TYPE(1, "cloud meeting type");

	public int value;
	public String description;

	private MeetingIdType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * MeetingIdType
	 *
	 * @param retValue value
	 * @return MeetingIdType, or null for an unknown code
	 */
	public static MeetingIdType enumOf(int retValue) {
		MeetingIdType[] arr = MeetingIdType.values();
		for (MeetingIdType enu : arr) {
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
