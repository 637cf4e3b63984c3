package com.huawei.hwmsdk.enums;

/**
 * enum class, move group type.
 *
 */
public enum MoveGroupType {
	MOVE_BY_FORCE(0, "move by force");

	public int value;
	public String description;

	private MoveGroupType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * MoveGroupType
	 *
	 * @param retValue value
	 * @return MoveGroupType, or null for an unknown code
	 */
	public static MoveGroupType enumOf(int retValue) {
		MoveGroupType[] arr = MoveGroupType.values();
		for (MoveGroupType enu : arr) {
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
