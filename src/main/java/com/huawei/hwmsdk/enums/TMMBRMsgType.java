package com.huawei.hwmsdk.enums;

/**
 * enum class, t m m b r msg type.
 *
 */
public enum TMMBRMsgType {
	TMMBR_MSG_CAMERA_OFF(0, "tmmbr msg camera off"),
	TMMBR_MSG_CAMERA_ON(1, "tmmbr msg camera on");

	public int value;
	public String description;

	private TMMBRMsgType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * TMMBRMsgType
	 *
	 * @param retValue value
	 * @return TMMBRMsgType, or null for an unknown code
	 */
	public static TMMBRMsgType enumOf(int retValue) {
		TMMBRMsgType[] arr = TMMBRMsgType.values();
		for (TMMBRMsgType enu : arr) {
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
