package com.huawei.hwmsdk.enums;

/**
 * enum class, device folded state type.
 *
 */
public enum DeviceFoldedStateType {
	DEVICE_FOLDED_STATE_UNFOLDED(0, "device folded state unfolded"),
	DEVICE_FOLDED_STATE_FOLDED(1, "device folded state folded"),
	DEVICE_FOLDED_STATE_PARALLEL_HORIZON(2, "device folded state parallel horizon");

	public int value;
	public String description;

	private DeviceFoldedStateType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * DeviceFoldedStateType
	 *
	 * @param retValue value
	 * @return DeviceFoldedStateType, or null for an unknown code
	 */
	public static DeviceFoldedStateType enumOf(int retValue) {
		DeviceFoldedStateType[] arr = DeviceFoldedStateType.values();
		for (DeviceFoldedStateType enu : arr) {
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
