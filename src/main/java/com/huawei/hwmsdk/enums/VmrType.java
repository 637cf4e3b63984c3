package com.huawei.hwmsdk.enums;

/**
 * enum class, vmr type.
 *
 */
public enum VmrType {
	;

	public int value;
	public String description;

	private VmrType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VmrType
	 *
	 * @param retValue value
	 * @return VmrType, or null for an unknown code
	 */
	public static VmrType enumOf(int retValue) {
		VmrType[] arr = VmrType.values();
		for (VmrType enu : arr) {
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
