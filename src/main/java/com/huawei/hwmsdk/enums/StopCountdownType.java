package com.huawei.hwmsdk.enums;

/**
 * enum class, stop countdown type.
 *
 */
public enum StopCountdownType {
	STOP_WITHOUT_COUNTDOWN(0, "stop without countdown"),
	STOP_NEED_COUNTDOWN(1, "stop need countdown");

	public int value;
	public String description;

	private StopCountdownType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * StopCountdownType
	 *
	 * @param retValue value
	 * @return StopCountdownType, or null for an unknown code
	 */
	public static StopCountdownType enumOf(int retValue) {
		StopCountdownType[] arr = StopCountdownType.values();
		for (StopCountdownType enu : arr) {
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
