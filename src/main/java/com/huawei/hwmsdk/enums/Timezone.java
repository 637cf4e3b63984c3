package com.huawei.hwmsdk.enums;

/**
 * enum class, timezone.
 *
 */
public enum Timezone {
	;

	public int value;
	public String description;

	private Timezone(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * Timezone
	 *
	 * @param retValue value
	 * @return Timezone, or null for an unknown code
	 */
	public static Timezone enumOf(int retValue) {
		Timezone[] arr = Timezone.values();
		for (Timezone enu : arr) {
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
