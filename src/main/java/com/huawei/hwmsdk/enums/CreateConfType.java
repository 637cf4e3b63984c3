package com.huawei.hwmsdk.enums;

/**
 * enum class, create conf type.
 *
 */
public enum CreateConfType {
	CREATE_CONF_P2P(0, "create conf p2p");

	public int value;
	public String description;

	private CreateConfType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CreateConfType
	 *
	 * @param retValue value
	 * @return CreateConfType, or null for an unknown code
	 */
	public static CreateConfType enumOf(int retValue) {
		CreateConfType[] arr = CreateConfType.values();
		for (CreateConfType enu : arr) {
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
