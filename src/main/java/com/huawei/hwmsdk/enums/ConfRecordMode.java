package com.huawei.hwmsdk.enums;

/**
 * enum class, conf record mode.
 *
 */
public enum ConfRecordMode {
	CONF_RECORD_DISABLE(0, "conf record disable"),
	CONF_RECORD_LIVE(1, "conf record live"),
	CONF_RECORD_RECORD(2, "conf record record"),
	CONF_RECORD_LIVE_AND_RECORD(3, "conf record live and record");

	public int value;
	public String description;

	private ConfRecordMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfRecordMode
	 *
	 * @param retValue value
	 * @return ConfRecordMode, or null for an unknown code
	 */
	public static ConfRecordMode enumOf(int retValue) {
		ConfRecordMode[] arr = ConfRecordMode.values();
		for (ConfRecordMode enu : arr) {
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
