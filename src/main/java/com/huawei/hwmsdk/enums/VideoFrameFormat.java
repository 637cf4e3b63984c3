package com.huawei.hwmsdk.enums;

/**
 * enum class, video frame format.
 *
 */
public enum VideoFrameFormat {
	;

	public int value;
	public String description;

	private VideoFrameFormat(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VideoFrameFormat
	 *
	 * @param retValue value
	 * @return VideoFrameFormat, or null for an unknown code
	 */
	public static VideoFrameFormat enumOf(int retValue) {
		VideoFrameFormat[] arr = VideoFrameFormat.values();
		for (VideoFrameFormat enu : arr) {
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
