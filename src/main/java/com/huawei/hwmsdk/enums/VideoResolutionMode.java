package com.huawei.hwmsdk.enums;

/**
 * enum class, video resolution mode.
 *
 */
public enum VideoResolutionMode {
	VIDEO_RESOLUTION_MODE_720(0, "video resolution mode 720"),
	VIDEO_RESOLUTION_MODE_360(1, "video resolution mode 360"),
	VIDEO_RESOLUTION_MODE_180(2, "video resolution mode 180");

	public int value;
	public String description;

	private VideoResolutionMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VideoResolutionMode
	 *
	 * @param retValue value
	 * @return VideoResolutionMode, or null for an unknown code
	 */
	public static VideoResolutionMode enumOf(int retValue) {
		VideoResolutionMode[] arr = VideoResolutionMode.values();
		for (VideoResolutionMode enu : arr) {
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
