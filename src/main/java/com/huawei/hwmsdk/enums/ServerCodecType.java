package com.huawei.hwmsdk.enums;

/**
 * enum class, server codec type.
 *
 */
public enum ServerCodecType {
	;

	public int value;
	public String description;

	private ServerCodecType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ServerCodecType
	 *
	 * @param retValue value
	 * @return ServerCodecType, or null for an unknown code
	 */
	public static ServerCodecType enumOf(int retValue) {
		ServerCodecType[] arr = ServerCodecType.values();
		for (ServerCodecType enu : arr) {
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
