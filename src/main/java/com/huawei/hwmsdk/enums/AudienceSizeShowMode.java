package com.huawei.hwmsdk.enums;

/**
 * enum class, audience size show mode.
 *
 */
public enum AudienceSizeShowMode {
	AUDIENCE_SHOW_MODE(0, "audience show mode");

	public int value;
	public String description;

	private AudienceSizeShowMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AudienceSizeShowMode
	 *
	 * @param retValue value
	 * @return AudienceSizeShowMode, or null for an unknown code
	 */
	public static AudienceSizeShowMode enumOf(int retValue) {
		AudienceSizeShowMode[] arr = AudienceSizeShowMode.values();
		for (AudienceSizeShowMode enu : arr) {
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
