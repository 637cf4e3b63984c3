package com.huawei.hwmsdk.enums;

/**
 * enum class, stream type.
 *
 */
public enum StreamType {
	STREAM_TYPE_PICTURE(1, "stream type picture"),
	STREAM_TYPE_AUDIO_PICTURE(2, "stream type audio picture"),
	STREAM_TYPE_NONE(0, "stream type none"),
	STREAM_TYPE_VIDEO(3, "stream type video");

	public int value;
	public String description;

	private StreamType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * StreamType
	 *
	 * @param retValue value
	 * @return StreamType, or null for an unknown code
	 */
	public static StreamType enumOf(int retValue) {
		StreamType[] arr = StreamType.values();
		for (StreamType enu : arr) {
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
