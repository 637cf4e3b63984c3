/*
 * Maps integer codes 0 to 4 to the five watch resolution levels and back: getValue gives a
 * constant's code, and enumOf turns a code into its constant, or into null when no constant
 * carries that code.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, general watch resolution level.
 *
 */
public enum GeneralWatchResolutionLevel {
	WATCH_RESOLUTION_HIGH(0, "watch resolution high"),
	WATCH_RESOLUTION_STANDARD(1, "watch resolution standard"),
	WATCH_RESOLUTION_SMOOTH(2, "watch resolution smooth"),
	WATCH_RESOLUTION_FUZZ(3, "watch resolution fuzz"),
	WATCH_RESOLUTION_SUPER(4, "watch resolution super");

	public int value;
	public String description;

	private GeneralWatchResolutionLevel(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * GeneralWatchResolutionLevel
	 *
	 * @param retValue value
	 * @return GeneralWatchResolutionLevel, or null for an unknown code
	 */
	public static GeneralWatchResolutionLevel enumOf(int retValue) {
		GeneralWatchResolutionLevel[] arr = GeneralWatchResolutionLevel.values();
		// Scans all five constants in declaration order; enumOf(3) stops at WATCH_RESOLUTION_FUZZ
		// on the fourth comparison, while enumOf(5) or enumOf(-1) finds no match and falls through
		// to null.
		for (GeneralWatchResolutionLevel enu : arr) {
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
