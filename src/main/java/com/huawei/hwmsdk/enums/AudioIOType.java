package com.huawei.hwmsdk.enums;

/**
 * enum class, audio i o type.
 *
 */
public enum AudioIOType {
	AUDIO_IO_TYPE_DUPLEX(0, "audio io type duplex"),
	AUDIO_IO_TYPE_INPUT(1, "audio io type input");

	public int value;
	public String description;

	private AudioIOType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AudioIOType
	 *
	 * @param retValue value
	 * @return AudioIOType, or null for an unknown code
	 */
	public static AudioIOType enumOf(int retValue) {
		AudioIOType[] arr = AudioIOType.values();
		for (AudioIOType enu : arr) {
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
