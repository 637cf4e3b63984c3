package com.huawei.hwmsdk.enums;

/**
 * enum class, sim call phase.
 *
 */
public enum SimCallPhase {
	;

	public int value;
	public String description;

	private SimCallPhase(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * SimCallPhase
	 *
	 * @param retValue value
	 * @return SimCallPhase, or null for an unknown code
	 */
	public static SimCallPhase enumOf(int retValue) {
		SimCallPhase[] arr = SimCallPhase.values();
		for (SimCallPhase enu : arr) {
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
