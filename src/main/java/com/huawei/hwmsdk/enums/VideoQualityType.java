package com.huawei.hwmsdk.enums;

/**
 * enum class, video quality type.
 *
 */
public enum VideoQualityType {
	;

	public int value;
	public String description;

	private VideoQualityType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VideoQualityType
	 *
	 * @param retValue value
	 * @return VideoQualityType, or null for an unknown code
	 */
	public static VideoQualityType enumOf(int retValue) {
		VideoQualityType[] arr = VideoQualityType.values();
		for (VideoQualityType enu : arr) {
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
