package com.huawei.hwmsdk.enums;

/**
 * enum class, conf server type.
 *
 */
public enum ConfServerType {
	MCU(0, "mcu"),
	MMR(2, "mmr"),
	RTC(1, "rtc");

	public int value;
	public String description;

	private ConfServerType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfServerType
	 *
	 * @param retValue value
	 * @return ConfServerType, or null for an unknown code
	 */
	public static ConfServerType enumOf(int retValue) {
		ConfServerType[] arr = ConfServerType.values();
		for (ConfServerType enu : arr) {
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
