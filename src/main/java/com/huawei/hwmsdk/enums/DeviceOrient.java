package com.huawei.hwmsdk.enums;

/**
 * enum class, device orient.
 *
 */
public enum DeviceOrient {
	;

	public int value;
	public String description;

	private DeviceOrient(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * DeviceOrient
	 *
	 * @param retValue value
	 * @return DeviceOrient, or null for an unknown code
	 */
	public static DeviceOrient enumOf(int retValue) {
		DeviceOrient[] arr = DeviceOrient.values();
		for (DeviceOrient enu : arr) {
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
