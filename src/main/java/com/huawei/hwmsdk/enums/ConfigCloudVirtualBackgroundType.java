/*
 * Maps the integer codes 0 to 2 to cloud virtual background settings with readable descriptions,
 * and enumOf converts a code back into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, config cloud virtual background type.
 *
 */
public enum ConfigCloudVirtualBackgroundType {
	CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_FORCE_ENABLE(0, "config cloud virtual background type force enable"),
	CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_DISABLE(1, "config cloud virtual background type disable"),
	CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_ENABLE(2, "config cloud virtual background type enable");

	/**
	 * Each constant has a unique code here, so enumOf's first match is also the only match.
	 */
	public int value;
	public String description;

	private ConfigCloudVirtualBackgroundType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfigCloudVirtualBackgroundType
	 *
	 * @param retValue value
	 * @return ConfigCloudVirtualBackgroundType, or null for an unknown code
	 */
	public static ConfigCloudVirtualBackgroundType enumOf(int retValue) {
		// Matching goes by the stored code, not by declaration position or name; for example, 2
		// returns CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_ENABLE, while 0 returns the force-enable
		// setting.
		ConfigCloudVirtualBackgroundType[] arr = ConfigCloudVirtualBackgroundType.values();
		for (ConfigCloudVirtualBackgroundType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Any code other than 0, 1 or 2 returns null.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
