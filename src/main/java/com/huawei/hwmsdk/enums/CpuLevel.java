package com.huawei.hwmsdk.enums;

/**
 * enum class, cpu level.
 *
 */
public enum CpuLevel {
	CALL_CPU_LEVEL_HIGH(0, "call cpu level high"),
	CALL_CPU_LEVEL_MIDDLE(1, "call cpu level middle"),
	CALL_CPU_LEVEL_LOW(2, "call cpu level low"),
	CALL_CPU_LEVEL_SUPER_LOW(3, "call cpu level super low");

	public int value;
	public String description;

	private CpuLevel(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CpuLevel
	 *
	 * @param retValue value
	 * @return CpuLevel, or null for an unknown code
	 */
	public static CpuLevel enumOf(int retValue) {
		CpuLevel[] arr = CpuLevel.values();
		for (CpuLevel enu : arr) {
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
