package com.huawei.hwmsdk.enums;

/**
 * enum class, 共享帧率模式
 *
 */
public enum ShareRenderFrameMode {
	/**
	 * Indicates normal mode.:寻常模式
	 */
	SHARE_RENDER_FRAME_MODE_NORMAL(0, "indicates normal mode.:寻常模式"),

	/**
	 * Indicates eco mode.:节能模式
	 */
	SHARE_RENDER_FRAME_MODE_ECO(1, "indicates WGC capture type.:节能模式"),

	/**
	 * todo
	 */
	SHARE_RENDER_FRAME_MODE_BUTT(2, " TODO ");

	/**
	 * Code that enumOf matches on: 0 normal, 1 eco, 2 SHARE_RENDER_FRAME_MODE_BUTT.
	 */
	public int value;
	public String description;

	/**
	 * ShareRenderFrameMode
	 *
	 * @param value value
	 * @param description description
	 */
	private ShareRenderFrameMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ShareRenderFrameMode
	 *
	 * @param retValue  返回值
	 * @return 枚举类型
	 */
	public static ShareRenderFrameMode enumOf(int retValue) {
		ShareRenderFrameMode[] arr = ShareRenderFrameMode.values();
		for (ShareRenderFrameMode enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// enumOf(2) returns SHARE_RENDER_FRAME_MODE_BUTT. Only codes outside 0 to 2 give null.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
