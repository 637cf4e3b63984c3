package com.huawei.hwmsdk.enums;

/**
 * enum class, howl status.
 *
 */
public enum HowlStatus {
	IN_CALL_DETECT_HOWLS(0, "in call detect howls");

	public int value;
	public String description;

	private HowlStatus(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * HowlStatus
	 *
	 * @param retValue value
	 * @return HowlStatus, or null for an unknown code
	 */
	public static HowlStatus enumOf(int retValue) {
		HowlStatus[] arr = HowlStatus.values();
		for (HowlStatus enu : arr) {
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
