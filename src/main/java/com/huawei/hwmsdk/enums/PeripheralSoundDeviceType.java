package com.huawei.hwmsdk.enums;

/**
 * enum class, peripheral sound device type.
 *
 */
public enum PeripheralSoundDeviceType {
	;

	public int value;
	public String description;

	private PeripheralSoundDeviceType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * PeripheralSoundDeviceType
	 *
	 * @param retValue value
	 * @return PeripheralSoundDeviceType, or null for an unknown code
	 */
	public static PeripheralSoundDeviceType enumOf(int retValue) {
		PeripheralSoundDeviceType[] arr = PeripheralSoundDeviceType.values();
		for (PeripheralSoundDeviceType enu : arr) {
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
