package com.huawei.hwmsdk.enums;

/**
 * enum class, video wnd type.
 *
 */
public enum VideoWndType {
	VIDEO_WND_LOCAL(0, "video wnd local"),
	VIDEO_WND_REMOTE(1, "video wnd remote");

	public int value;
	public String description;

	private VideoWndType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VideoWndType
	 *
	 * @param retValue value
	 * @return VideoWndType, or null for an unknown code
	 */
	public static VideoWndType enumOf(int retValue) {
		VideoWndType[] arr = VideoWndType.values();
		for (VideoWndType enu : arr) {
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
