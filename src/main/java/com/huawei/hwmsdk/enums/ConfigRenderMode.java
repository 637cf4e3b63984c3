package com.huawei.hwmsdk.enums;

/**
 * enum class, config render mode.
 *
 */
public enum ConfigRenderMode {
	;

	public int value;
	public String description;

	private ConfigRenderMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfigRenderMode
	 *
	 * @param retValue value
	 * @return ConfigRenderMode, or null for an unknown code
	 */
	public static ConfigRenderMode enumOf(int retValue) {
		ConfigRenderMode[] arr = ConfigRenderMode.values();
		for (ConfigRenderMode enu : arr) {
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
