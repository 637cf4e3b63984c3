package com.huawei.hwmsdk.enums;

/**
 * enum class, audio state.
 *
 */
public enum AudioState {
	AUDIO_STATE_CONNECTED(0, "audio state connected"),
	AUDIO_STATE_DISCONNECTED(1, "audio state disconnected");

	public int value;
	public String description;

	private AudioState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AudioState
	 *
	 * @param retValue value
	 * @return AudioState, or null for an unknown code
	 */
	public static AudioState enumOf(int retValue) {
		AudioState[] arr = AudioState.values();
		for (AudioState enu : arr) {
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
