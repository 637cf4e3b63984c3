package com.huawei.hwmsdk.enums;

/**
 * enum class, audio quality level.
 *
 */
public enum AudioQualityLevel {
	AUDIO_QUALITY_BAD(0, "audio quality bad"),
	AUDIO_QUALITY_NORMAL(1, "audio quality normal"),
	AUDIO_QUALITY_NOT_GOOD(2, "audio quality not good"),
	AUDIO_QUALITY_VERY_BAD(3, "audio quality very bad");

	public int value;
	public String description;

	private AudioQualityLevel(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AudioQualityLevel
	 *
	 * @param retValue value
	 * @return AudioQualityLevel, or null for an unknown code
	 */
	public static AudioQualityLevel enumOf(int retValue) {
		AudioQualityLevel[] arr = AudioQualityLevel.values();
		for (AudioQualityLevel enu : arr) {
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
