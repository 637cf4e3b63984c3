package com.huawei.hwmsdk.enums;

/**
 * enum class, client record mode.
 *
 */
public enum ClientRecordMode {
	ALLOW_BUTT(0, "allow butt"),
	ALLOW_ALL_ATTENDEE(1, "allow all attendee"),
	ALLOW_PART_ATTENDEE(2, "allow part attendee"),
	ALLOW_ONLY_CHAIR(3, "allow only chair");

	public int value;
	public String description;

	private ClientRecordMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ClientRecordMode
	 *
	 * @param retValue value
	 * @return ClientRecordMode, or null for an unknown code
	 */
	public static ClientRecordMode enumOf(int retValue) {
		ClientRecordMode[] arr = ClientRecordMode.values();
		for (ClientRecordMode enu : arr) {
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
