package com.huawei.hwmsdk.enums;

/**
 * enum class, vmr id type.
 *
 */
public enum VmrIdType {
	FIXED_ID(0, "fixed id"),
	RANDOM_ID(1, "random id");

	public int value;
	public String description;

	private VmrIdType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VmrIdType
	 *
	 * @param retValue value
	 * @return VmrIdType, or null for an unknown code
	 */
	public static VmrIdType enumOf(int retValue) {
		VmrIdType[] arr = VmrIdType.values();
		for (VmrIdType enu : arr) {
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
