package com.huawei.hwmsdk.enums;

/**
 * enum class, cloud record type.
 *
 */
public enum CloudRecordType {
	CLOUD_RECORD_START(0, "cloud record start"),
	CLOUD_RECORD_PAUSE(1, "cloud record pause"),
	CLOUD_RECORD_STOP(2, "cloud record stop"),
	CLOUD_RECORD_CONTINUE(3, "cloud record continue");

	public int value;
	public String description;

	private CloudRecordType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CloudRecordType
	 *
	 * @param retValue value
	 * @return CloudRecordType, or null for an unknown code
	 */
	public static CloudRecordType enumOf(int retValue) {
		CloudRecordType[] arr = CloudRecordType.values();
		for (CloudRecordType enu : arr) {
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
