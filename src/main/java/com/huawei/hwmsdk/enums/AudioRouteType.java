package com.huawei.hwmsdk.enums;

/**
 * enum class, audio route type.
 *
 */
public enum AudioRouteType {
	AUDIO_ROUTE_SPEAK(0, "audio route speak"),
	AUDIO_ROUTE_BLUETOOTH(3, "audio route bluetooth");

	public int value;
	public String description;

	private AudioRouteType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AudioRouteType
	 *
	 * @param retValue value
	 * @return AudioRouteType, or null for an unknown code
	 */
	public static AudioRouteType enumOf(int retValue) {
		AudioRouteType[] arr = AudioRouteType.values();
		for (AudioRouteType enu : arr) {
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
