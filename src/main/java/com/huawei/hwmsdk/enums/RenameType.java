package com.huawei.hwmsdk.enums;

/**
 * enum class, rename type.
 *
 */
public enum RenameType {
	RENAME_TYPE_IN_CONF(0, "rename type in conf"),
	RENAME_TYPE_IN_WAITING_ROOM(1, "rename type in waiting room");

	public int value;
	public String description;

	private RenameType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * RenameType
	 *
	 * @param retValue value
	 * @return RenameType, or null for an unknown code
	 */
	public static RenameType enumOf(int retValue) {
		RenameType[] arr = RenameType.values();
		for (RenameType enu : arr) {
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
