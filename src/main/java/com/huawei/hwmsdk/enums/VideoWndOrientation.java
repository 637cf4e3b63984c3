package com.huawei.hwmsdk.enums;

/**
 * enum class, video wnd orientation.
 *
 */
public enum VideoWndOrientation {
	VIDEO_WND_LANDSCAPE(0, "video wnd landscape"),
	VIDEO_WND_PORTRAIT(1, "video wnd portrait");

	public int value;
	public String description;

	private VideoWndOrientation(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VideoWndOrientation
	 *
	 * @param retValue value
	 * @return VideoWndOrientation, or null for an unknown code
	 */
	public static VideoWndOrientation enumOf(int retValue) {
		VideoWndOrientation[] arr = VideoWndOrientation.values();
		for (VideoWndOrientation enu : arr) {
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
