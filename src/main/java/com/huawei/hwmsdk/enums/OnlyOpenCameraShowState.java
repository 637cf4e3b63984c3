package com.huawei.hwmsdk.enums;

/**
 * enum class, only open camera show state.
 *
 */
public enum OnlyOpenCameraShowState {
	ONLY_OPEN_CAMERA_FALSE(0, "only open camera false"),
	ONLY_OPEN_CAMERA_FORCE(1, "only open camera force"),
	ONLY_OPEN_CAMERA_NOT(2, "only open camera not");

	public int value;
	public String description;

	private OnlyOpenCameraShowState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * OnlyOpenCameraShowState
	 *
	 * @param retValue value
	 * @return OnlyOpenCameraShowState, or null for an unknown code
	 */
	public static OnlyOpenCameraShowState enumOf(int retValue) {
		OnlyOpenCameraShowState[] arr = OnlyOpenCameraShowState.values();
		for (OnlyOpenCameraShowState enu : arr) {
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
