package com.huawei.hwmsdk.enums;

/**
 * enum class, special device business type.
 *
 */
public enum SpecialDeviceBusinessType {
	SPECIAL_DEVICE_BUSINESS_TYPE_VIRTUAL_BACKGROUND(0, "special device business type virtual background");

	public int value;
	public String description;

	private SpecialDeviceBusinessType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * SpecialDeviceBusinessType
	 *
	 * @param retValue value
	 * @return SpecialDeviceBusinessType, or null for an unknown code
	 */
	public static SpecialDeviceBusinessType enumOf(int retValue) {
		SpecialDeviceBusinessType[] arr = SpecialDeviceBusinessType.values();
		for (SpecialDeviceBusinessType enu : arr) {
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
