package com.huawei.hwmsdk.enums;

/**
 * enum class, conf i m type.
 *
 */
public enum ConfIMType {
	CONF_IM_TYPE_CIM(0, "conf im type cim"),
	CONF_IM_TYPE_RTM(1, "conf im type rtm");

	public int value;
	public String description;

	private ConfIMType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfIMType
	 *
	 * @param retValue value
	 * @return ConfIMType, or null for an unknown code
	 */
	public static ConfIMType enumOf(int retValue) {
		ConfIMType[] arr = ConfIMType.values();
		for (ConfIMType enu : arr) {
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
