package com.huawei.hwmsdk.enums;

/**
 * enum class, video wnd display mode.
 *
 */
public enum VideoWndDisplayMode {
	VIDEO_WND_DISPLAY_AUTO_ADAPT(0, "video wnd display auto adapt"),
	VIDEO_WND_DISPLAY_BLACK_BORDER(1, "video wnd display black border"),
	VIDEO_WND_DISPLAY_CROP(2, "video wnd display crop");

	public int value;
	public String description;

	private VideoWndDisplayMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VideoWndDisplayMode
	 *
	 * @param retValue value
	 * @return VideoWndDisplayMode, or null for an unknown code
	 */
	public static VideoWndDisplayMode enumOf(int retValue) {
		VideoWndDisplayMode[] arr = VideoWndDisplayMode.values();
		for (VideoWndDisplayMode enu : arr) {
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
