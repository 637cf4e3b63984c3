package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for sharetype.
 *
 */
public enum ShareType {
	/**
	 * Indicates screen sharing.:屏幕共享
	 */
	SHARE_TYPE_SCREEN(0, "Indicates screen sharing.:屏幕共享"),
	/**
	 * Indicates program sharing.:程序共享
	 */
	SHARE_TYPE_PROGRAM(1, "Indicates program sharing.:程序共享"),
	/**
	 * Indicates whiteboard sharing.:白板共享
	 */
	SHARE_TYPE_WHITEBOARD(2, "Indicates whiteboard sharing.:白板共享"),
	/**
	 * Indicates camera sharing.:摄像头共享
	 */
	SHARE_TYPE_CAMERA(3, "Indicates camera sharing.:摄像头共享");

	/**
	 * Code that enumOf matches on: 0 screen, 1 program, 2 whiteboard, 3 camera.
	 */
	public int value;
	public String description;

	/**
	 * ShareType
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private ShareType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ShareType
	 *
	 * @param retValue value
	 * @return ShareType
	 */
	public static ShareType enumOf(int retValue) {
		ShareType[] arr = ShareType.values();
		for (ShareType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Codes outside 0 to 3 yield null, so callers must check before switching on the result.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
