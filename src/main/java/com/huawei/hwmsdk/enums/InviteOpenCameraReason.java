package com.huawei.hwmsdk.enums;

/**
 * enum class, invite open camera reason.
 *
 */
public enum InviteOpenCameraReason {
	INVITE_OPEN_CAMERA_COMMOM(0, "invite open camera commom"),
	INVITE_OPEN_CAMERA_BY_ONLY_CAMERA_ON_CONF(1, "invite open camera by only camera on conf");

	public int value;
	public String description;

	private InviteOpenCameraReason(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * InviteOpenCameraReason
	 *
	 * @param retValue value
	 * @return InviteOpenCameraReason, or null for an unknown code
	 */
	public static InviteOpenCameraReason enumOf(int retValue) {
		InviteOpenCameraReason[] arr = InviteOpenCameraReason.values();
		for (InviteOpenCameraReason enu : arr) {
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
