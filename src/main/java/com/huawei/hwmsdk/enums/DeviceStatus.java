package com.huawei.hwmsdk.enums;

/**
 * enum class, device status.
 *
 */
public enum DeviceStatus {
	DEVICE_ON(1, "device on"),
	DEVICE_OFF(2, "device off"),
	DEVICE_NONE(0, "device none");

	public int value;
	public String description;

	private DeviceStatus(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * DeviceStatus
	 *
	 * @param retValue value
	 * @return DeviceStatus, or null for an unknown code
	 */
	public static DeviceStatus enumOf(int retValue) {
		DeviceStatus[] arr = DeviceStatus.values();
		for (DeviceStatus enu : arr) {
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
