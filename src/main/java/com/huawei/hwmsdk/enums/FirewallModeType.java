package com.huawei.hwmsdk.enums;

/**
 * enum class, firewall mode type.
 *
 */
public enum FirewallModeType {
	;

	public int value;
	public String description;

	private FirewallModeType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * FirewallModeType
	 *
	 * @param retValue value
	 * @return FirewallModeType, or null for an unknown code
	 */
	public static FirewallModeType enumOf(int retValue) {
		FirewallModeType[] arr = FirewallModeType.values();
		for (FirewallModeType enu : arr) {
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
