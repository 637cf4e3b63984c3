package com.huawei.hwmsdk.enums;

/**
 * enum class, conference type.
 *
 */
public enum ConferenceType {
	CONF_TYPE_CYCLE(0, "conf type cycle");

	public int value;
	public String description;

	private ConferenceType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConferenceType
	 *
	 * @param retValue value
	 * @return ConferenceType, or null for an unknown code
	 */
	public static ConferenceType enumOf(int retValue) {
		ConferenceType[] arr = ConferenceType.values();
		for (ConferenceType enu : arr) {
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
