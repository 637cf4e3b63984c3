/*
 * Holds three only-open-camera permission settings under codes 0, 1 and 2; enumOf looks a setting
 * up by its code and getValue returns that code, so the two round-trip for each declared constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, only open camera permission.
 *
 */
public enum OnlyOpenCameraPermission {
	ONLY_OPEN_CAMERA_APPLY_FORBIDDEN_FOR_SELF(0, "only open camera apply forbidden for self"),
	ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL(1, "only open camera apply force for all"),
	ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF(2, "only open camera apply allowed for self");

	public int value;
	public String description;

	private OnlyOpenCameraPermission(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * OnlyOpenCameraPermission
	 *
	 * @param retValue value
	 * @return OnlyOpenCameraPermission, or null for an unknown code
	 */
	public static OnlyOpenCameraPermission enumOf(int retValue) {
		OnlyOpenCameraPermission[] arr = OnlyOpenCameraPermission.values();
		// Each code belongs to exactly one constant, so the first match is the only one; enumOf(1)
		// gives ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL.
		for (OnlyOpenCameraPermission enu : arr) {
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
