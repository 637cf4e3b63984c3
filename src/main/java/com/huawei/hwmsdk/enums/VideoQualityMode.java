package com.huawei.hwmsdk.enums;

/**
 * enum class, video quality mode.
 *
 */
public enum VideoQualityMode {
	;

	public int value;
	public String description;

	private VideoQualityMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VideoQualityMode
	 *
	 * @param retValue value
	 * @return VideoQualityMode, or null for an unknown code
	 */
	public static VideoQualityMode enumOf(int retValue) {
		VideoQualityMode[] arr = VideoQualityMode.values();
		for (VideoQualityMode enu : arr) {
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
