package com.huawei.hwmsdk.enums;

/**
 * enum class, include original voice type.
 *
 */
public enum IncludeOriginalVoiceType {
	INCLUDE_ORIGINAL_VOICE_NO(0, "include original voice no"),
	INCLUDE_ORIGINAL_VOICE_YES(1, "include original voice yes"),
	INCLUDE_ORIGINAL_VOICE_INVALID(2, "include original voice invalid");

	public int value;
	public String description;

	private IncludeOriginalVoiceType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * IncludeOriginalVoiceType
	 *
	 * @param retValue value
	 * @return IncludeOriginalVoiceType, or null for an unknown code
	 */
	public static IncludeOriginalVoiceType enumOf(int retValue) {
		IncludeOriginalVoiceType[] arr = IncludeOriginalVoiceType.values();
		for (IncludeOriginalVoiceType enu : arr) {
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
