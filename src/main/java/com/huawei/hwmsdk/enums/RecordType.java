package com.huawei.hwmsdk.enums;

/**
 * enum class, record type.
 *
 */
public enum RecordType {
	RECORD_TYPE_CLOUD(0, "record type cloud"),
	RECORD_TYPE_LOCAL(1, "record type local");

	public int value;
	public String description;

	private RecordType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * RecordType
	 *
	 * @param retValue value
	 * @return RecordType, or null for an unknown code
	 */
	public static RecordType enumOf(int retValue) {
		RecordType[] arr = RecordType.values();
		for (RecordType enu : arr) {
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
