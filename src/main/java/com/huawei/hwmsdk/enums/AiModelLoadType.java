package com.huawei.hwmsdk.enums;

/**
 * enum class, ai model load type.
 *
 */
public enum AiModelLoadType {
	HWM_AI_MODEL_LOAD_TYPE_LOAD(0, "hwm ai model load type load");

	public int value;
	public String description;

	private AiModelLoadType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AiModelLoadType
	 *
	 * @param retValue value
	 * @return AiModelLoadType, or null for an unknown code
	 */
	public static AiModelLoadType enumOf(int retValue) {
		AiModelLoadType[] arr = AiModelLoadType.values();
		for (AiModelLoadType enu : arr) {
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
