package com.huawei.hwmsdk.enums;

/**
 * enum class, control breakout type.
 *
 */
public enum ControlBreakoutType {
	BREAKOUT_CONF_STOP(0, "breakout conf stop");

	public int value;
	public String description;

	private ControlBreakoutType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ControlBreakoutType
	 *
	 * @param retValue value
	 * @return ControlBreakoutType, or null for an unknown code
	 */
	public static ControlBreakoutType enumOf(int retValue) {
		ControlBreakoutType[] arr = ControlBreakoutType.values();
		for (ControlBreakoutType enu : arr) {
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
