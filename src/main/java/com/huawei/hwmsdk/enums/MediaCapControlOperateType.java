package com.huawei.hwmsdk.enums;

/**
 * enum class, media cap control operate type.
 *
 */
public enum MediaCapControlOperateType {
	HRTC_MEDIA_CAP_CONTROL_OPERATE_TYPE_ENABLE(0, "hrtc media cap control operate type enable");

	public int value;
	public String description;

	private MediaCapControlOperateType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * MediaCapControlOperateType
	 *
	 * @param retValue value
	 * @return MediaCapControlOperateType, or null for an unknown code
	 */
	public static MediaCapControlOperateType enumOf(int retValue) {
		MediaCapControlOperateType[] arr = MediaCapControlOperateType.values();
		for (MediaCapControlOperateType enu : arr) {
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
