package com.huawei.hwmsdk.enums;

/**
 * enum class, encode version type.
 *
 */
public enum EncodeVersionType {
	ENCODE_VERSION_TYPE_30(0, "encode version type 30");

	public int value;
	public String description;

	private EncodeVersionType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * EncodeVersionType
	 *
	 * @param retValue value
	 * @return EncodeVersionType, or null for an unknown code
	 */
	public static EncodeVersionType enumOf(int retValue) {
		EncodeVersionType[] arr = EncodeVersionType.values();
		for (EncodeVersionType enu : arr) {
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
