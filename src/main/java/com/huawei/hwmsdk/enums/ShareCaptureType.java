package com.huawei.hwmsdk.enums;

/**
 * enum class, 共享采集类型
 *
 */
public enum ShareCaptureType {
	/**
	 * Indicates auto capture type.:自动
	 */
	SHARE_CAPTURE_TYPE_AUTO(0, "indicates auto capture type.:自动"),

	/**
	 * Indicates WGC capture type.:WGC采集
	 */
	SHARE_CAPTURE_TYPE_WGC(1, "indicates WGC capture type.:WGC采集"),

	/**
	 * Indicates MAG capture type.:MAG采集
	 */
	SHARE_CAPTURE_TYPE_MAG(2, "indicates MAG capture type.:MAG采集"),

	/**
	 * Indicates GDI capture type.:GDI采集
	 */
	SHARE_CAPTURE_TYPE_GDI(3, "indicates GDI capture type.:GDI采集"),

	/**
	 * todo
	 */
	SHARE_CAPTURE_TYPE_BUTT(4, " TODO ");

	/**
	 * Code that enumOf matches on. 0 leaves the choice automatic, 1 to 3 pick WGC, MAG or GDI, and
	 * 4 is SHARE_CAPTURE_TYPE_BUTT.
	 */
	public int value;
	public String description;

	/**
	 * ShareCaptureType
	 *
	 * @param value value
	 * @param description description
	 */
	private ShareCaptureType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ShareCaptureType
	 *
	 * @param retValue  返回值
	 * @return 枚举类型
	 */
	public static ShareCaptureType enumOf(int retValue) {
		ShareCaptureType[] arr = ShareCaptureType.values();
		for (ShareCaptureType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// enumOf(4) returns SHARE_CAPTURE_TYPE_BUTT. Only codes outside 0 to 4 give null.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
