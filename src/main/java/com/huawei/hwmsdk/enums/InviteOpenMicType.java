package com.huawei.hwmsdk.enums;

/**
 * enum class, invite open mic type.
 *
 */
public enum InviteOpenMicType {
	OPEN_MIC_MUTE_ALL(0, "open mic mute all"),
	OPEN_MIC_COMMON(1, "open mic common"),
	OPEN_MIC_ROLLCALL(2, "open mic rollcall");

	public int value;
	public String description;

	private InviteOpenMicType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * InviteOpenMicType
	 *
	 * @param retValue value
	 * @return InviteOpenMicType, or null for an unknown code
	 */
	public static InviteOpenMicType enumOf(int retValue) {
		InviteOpenMicType[] arr = InviteOpenMicType.values();
		for (InviteOpenMicType enu : arr) {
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
