package com.huawei.hwmsdk.enums;

/**
 * enum class, render mode.
 *
 */
public enum RenderMode {
	;

	public int value;
	public String description;

	private RenderMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * RenderMode
	 *
	 * @param retValue value
	 * @return RenderMode, or null for an unknown code
	 */
	public static RenderMode enumOf(int retValue) {
		RenderMode[] arr = RenderMode.values();
		for (RenderMode enu : arr) {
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
