package com.huawei.hwmsdk.enums;

/**
 * enum class, conf media type.
 *
 */
public enum ConfMediaType {
	CONF_MEDIA_VIDEO(0, "conf media video"),
	CONF_MEDIA_AUDIO(1, "conf media audio");

	public int value;
	public String description;

	private ConfMediaType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfMediaType
	 *
	 * @param retValue value
	 * @return ConfMediaType, or null for an unknown code
	 */
	public static ConfMediaType enumOf(int retValue) {
		ConfMediaType[] arr = ConfMediaType.values();
		for (ConfMediaType enu : arr) {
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
