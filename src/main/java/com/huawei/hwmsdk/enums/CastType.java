package com.huawei.hwmsdk.enums;

/**
 * enum class, cast type.
 *
 */
public enum CastType {
	CAST_TYPE_WIRED_HDMI(0, "cast type wired hdmi"),
	CAST_TYPE_SCREEN(3, "cast type screen"),
	CAST_TYPE_WIRELESS(2, "cast type wireless"),
	CAST_TYPE_WIRED_TYPEC(1, "cast type wired typec");

	public int value;
	public String description;

	private CastType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CastType
	 *
	 * @param retValue value
	 * @return CastType, or null for an unknown code
	 */
	public static CastType enumOf(int retValue) {
		CastType[] arr = CastType.values();
		for (CastType enu : arr) {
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
