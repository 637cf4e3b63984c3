package com.huawei.hwmsdk.enums;

/**
 * enum class, ai model type.
 *
 */
public enum AiModelType {
	HWM_AI_MODEL_TYPE_AUDIO_AINR(0, "hwm ai model type audio ainr"),
	HWM_AI_MODEL_TYPE_AUDIO_HC(1, "hwm ai model type audio hc"),
	HWM_AI_MODEL_TYPE_AUDIO_VAD(2, "hwm ai model type audio vad"),
	HWM_AI_MODEL_TYPE_AUDIO_MOS(3, "hwm ai model type audio mos");

	public int value;
	public String description;

	private AiModelType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AiModelType
	 *
	 * @param retValue value
	 * @return AiModelType, or null for an unknown code
	 */
	public static AiModelType enumOf(int retValue) {
		AiModelType[] arr = AiModelType.values();
		for (AiModelType enu : arr) {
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
