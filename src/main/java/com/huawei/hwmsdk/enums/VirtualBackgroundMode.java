/*
 * Pairs integer virtual background codes 0 to 2 with named constants and descriptions, and enumOf
 * maps a raw code back to its constant, returning null when nothing matches.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, virtual background mode.
 *
 */
public enum VirtualBackgroundMode {
	VIRTUAL_BACKGROUND_MODE_OPEN(0, "virtual background mode open"),
	VIRTUAL_BACKGROUND_MODE_CLOSE(1, "virtual background mode close"),
	VIRTUAL_BACKGROUND_MODE_IMAGE(2, "virtual background mode image");

	public int value;
	public String description;

	private VirtualBackgroundMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VirtualBackgroundMode
	 *
	 * @param retValue value
	 * @return VirtualBackgroundMode, or null for an unknown code
	 */
	public static VirtualBackgroundMode enumOf(int retValue) {
		VirtualBackgroundMode[] arr = VirtualBackgroundMode.values();
		for (VirtualBackgroundMode enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Callers must check for null here, since a code outside 0, 1 and 2, for example 3,
		// matches no constant.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
