package com.huawei.hwmsdk.enums;

/**
 * enum class, pen style.
 *
 */
public enum PenStyle {
	PEN_STYLE_SOLID(0, "pen style solid");

	public int value;
	public String description;

	private PenStyle(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * PenStyle
	 *
	 * @param retValue value
	 * @return PenStyle, or null for an unknown code
	 */
	public static PenStyle enumOf(int retValue) {
		PenStyle[] arr = PenStyle.values();
		for (PenStyle enu : arr) {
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
