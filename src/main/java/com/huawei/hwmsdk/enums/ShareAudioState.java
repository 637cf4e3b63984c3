package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for ShareAudioState.
 *
 */
public enum ShareAudioState {
	/**
	 * Indicates none.:none
	 */
	SHARE_AUDIO_NONE(0, "indicates none.:none"),

	/**
	 * Indicates audio open.:共享音频开启
	 */
	SHARE_AUDIO_OPEN(1, "indicates audio open.:共享音频开启"),

	/**
	 * Indicates audio close.:共享音频关闭
	 */
	SHARE_AUDIO_CLOSE(2, "indicates audio close.:共享音频关闭");

	/**
	 * Code that enumOf matches on. 0 (SHARE_AUDIO_NONE) is neither open nor closed, 1 is open, 2
	 * is closed.
	 */
	public int value;
	public String description;

	/**
	 * ShareAudioState
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private ShareAudioState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ShareAudioState
	 *
	 * @param retValue
	 *            retValue
	 * @return ShareAudioState
	 */
	public static ShareAudioState enumOf(int retValue) {
		ShareAudioState[] arr = ShareAudioState.values();
		for (ShareAudioState enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Codes outside 0 to 2 yield null, which is distinct from SHARE_AUDIO_NONE.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
