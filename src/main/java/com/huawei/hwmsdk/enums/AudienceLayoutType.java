package com.huawei.hwmsdk.enums;

/**
 * enum class, audience layout type.
 *
 */
public enum AudienceLayoutType {
	AUDIENCE_GALLERY(0, "audience gallery");

	public int value;
	public String description;

	private AudienceLayoutType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AudienceLayoutType
	 *
	 * @param retValue value
	 * @return AudienceLayoutType, or null for an unknown code
	 */
	public static AudienceLayoutType enumOf(int retValue) {
		AudienceLayoutType[] arr = AudienceLayoutType.values();
		for (AudienceLayoutType enu : arr) {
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
