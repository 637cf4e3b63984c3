package com.huawei.hwmsdk.enums;

/**
 * enum class, pen width level type.
 *
 */
public enum PenWidthLevelType {
	PEN_WIDTHLEVEL_3(0, "pen widthlevel 3");

	public int value;
	public String description;

	private PenWidthLevelType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * PenWidthLevelType
	 *
	 * @param retValue value
	 * @return PenWidthLevelType, or null for an unknown code
	 */
	public static PenWidthLevelType enumOf(int retValue) {
		PenWidthLevelType[] arr = PenWidthLevelType.values();
		for (PenWidthLevelType enu : arr) {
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
