package com.huawei.hwmsdk.enums;

/**
 * enum class, server multi pic type.
 *
 */
public enum ServerMultiPicType {
	SERVER_MULTIC_PIC_AVC(0, "server multic pic avc");

	public int value;
	public String description;

	private ServerMultiPicType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ServerMultiPicType
	 *
	 * @param retValue value
	 * @return ServerMultiPicType, or null for an unknown code
	 */
	public static ServerMultiPicType enumOf(int retValue) {
		ServerMultiPicType[] arr = ServerMultiPicType.values();
		for (ServerMultiPicType enu : arr) {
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
