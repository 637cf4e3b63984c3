package com.huawei.hwmsdk.enums;

/**
 * enum class, video capture type.
 *
 */
public enum VideoCaptureType {
	CAPTURE_TYPE_IMAGE_RENDER(0, "capture type image render"),
	CAPTURE_TYPE_TEXTURE(1, "capture type texture"),
	CAPTURE_TYPE_ENCODED_STREAM(2, "capture type encoded stream");

	public int value;
	public String description;

	private VideoCaptureType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * VideoCaptureType
	 *
	 * @param retValue value
	 * @return VideoCaptureType, or null for an unknown code
	 */
	public static VideoCaptureType enumOf(int retValue) {
		VideoCaptureType[] arr = VideoCaptureType.values();
		for (VideoCaptureType enu : arr) {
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
