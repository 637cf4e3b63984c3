package com.huawei.hwmsdk.enums;

/**
 * enum class, camera position.
 *
 */
public enum CameraPosition {
	CAMERA_POSITION_FRONT(0, "camera position front");

	public int value;
	public String description;

	private CameraPosition(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CameraPosition
	 *
	 * @param retValue value
	 * @return CameraPosition, or null for an unknown code
	 */
	public static CameraPosition enumOf(int retValue) {
		CameraPosition[] arr = CameraPosition.values();
		for (CameraPosition enu : arr) {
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
