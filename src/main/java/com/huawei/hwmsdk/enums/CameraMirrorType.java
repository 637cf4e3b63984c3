package com.huawei.hwmsdk.enums;

/**
 * enum class, camera mirror type.
 *
 */
public enum CameraMirrorType {
	MIRROR_LEFT_RIGHT(1, "mirror left right"),
	MIRROR_NONE(0, "mirror none");

	public int value;
	public String description;

	private CameraMirrorType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CameraMirrorType
	 *
	 * @param retValue value
	 * @return CameraMirrorType, or null for an unknown code
	 */
	public static CameraMirrorType enumOf(int retValue) {
		CameraMirrorType[] arr = CameraMirrorType.values();
		for (CameraMirrorType enu : arr) {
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
