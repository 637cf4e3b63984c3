package com.huawei.hwmsdk.enums;

/**
 * enum class, config server codec type.
 *
 */
public enum ConfigServerCodecType {
	;

	public int value;
	public String description;

	private ConfigServerCodecType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfigServerCodecType
	 *
	 * @param retValue value
	 * @return ConfigServerCodecType, or null for an unknown code
	 */
	public static ConfigServerCodecType enumOf(int retValue) {
		ConfigServerCodecType[] arr = ConfigServerCodecType.values();
		for (ConfigServerCodecType enu : arr) {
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
