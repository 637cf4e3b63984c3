package com.huawei.hwmsdk.enums;

/**
 * enum class, device permission.
 *
 */
public enum DevicePermission {
	;

	public int value;
	public String description;

	private DevicePermission(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * DevicePermission
	 *
	 * @param retValue value
	 * @return DevicePermission, or null for an unknown code
	 */
	public static DevicePermission enumOf(int retValue) {
		DevicePermission[] arr = DevicePermission.values();
		for (DevicePermission enu : arr) {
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
