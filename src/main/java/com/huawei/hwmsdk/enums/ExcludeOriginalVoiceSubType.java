package com.huawei.hwmsdk.enums;

/**
 * enum class, exclude original voice sub type.
 *
 */
public enum ExcludeOriginalVoiceSubType {
	EXCLUDE_ORIGINAL_ALWAYS_LAN_CHANNEL(0, "exclude original always lan channel"),
	EXCLUDE_ORIGINAL_BY_WORKING_STATE(1, "exclude original by working state");

	public int value;
	public String description;

	private ExcludeOriginalVoiceSubType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ExcludeOriginalVoiceSubType
	 *
	 * @param retValue value
	 * @return ExcludeOriginalVoiceSubType, or null for an unknown code
	 */
	public static ExcludeOriginalVoiceSubType enumOf(int retValue) {
		ExcludeOriginalVoiceSubType[] arr = ExcludeOriginalVoiceSubType.values();
		for (ExcludeOriginalVoiceSubType enu : arr) {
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
