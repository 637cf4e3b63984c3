package com.huawei.hwmsdk.enums;

/**
 * enum class, conf res type.
 *
 */
public enum ConfResType {
	CONF_RESTYPE_DEFAULT(0, "conf restype default");

	public int value;
	public String description;

	private ConfResType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfResType
	 *
	 * @param retValue value
	 * @return ConfResType, or null for an unknown code
	 */
	public static ConfResType enumOf(int retValue) {
		ConfResType[] arr = ConfResType.values();
		for (ConfResType enu : arr) {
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
