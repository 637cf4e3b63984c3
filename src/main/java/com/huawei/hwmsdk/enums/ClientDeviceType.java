/*
 * Maps the integer client device codes 0 through 11 to named constants, each carrying a readable
 * description. enumOf turns an incoming code back into its constant, and the two getters read the
 * stored code and text.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, client device type.
 *
 */
public enum ClientDeviceType {
	CLIENT_DEVICE_UNKNOWN(0, "client device unknown"),
	CLIENT_DEVICE_OTHER(1, "client device other"),
	CLIENT_DEVICE_PSTN(2, "client device pstn"),
	CLIENT_DEVICE_TYPE_THIRD(3, "client device type third"),
	CLIENT_DEVICE_DESKTOP(4, "client device desktop"),
	CLIENT_DEVICE_MOBILE(5, "client device mobile"),
	CLIENT_DEVICE_PAD(6, "client device pad"),
	CLIENT_DEVICE_MINI(7, "client device mini"),
	CLIENT_DEVICE_WEB(8, "client device web"),
	CLIENT_DEVICE_SMARTROOM(9, "client device smartroom"),
	CLIENT_DEVICE_TV(10, "client device tv"),
	CLIENT_DEVICE_HARD(11, "client device hard");

	public int value;
	public String description;

	private ClientDeviceType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ClientDeviceType
	 *
	 * @param retValue value
	 * @return ClientDeviceType, or null for an unknown code
	 */
	public static ClientDeviceType enumOf(int retValue) {
		// Scans the constants in declaration order and returns the first whose value equals the
		// code; for example, 5 yields CLIENT_DEVICE_MOBILE.
		ClientDeviceType[] arr = ClientDeviceType.values();
		for (ClientDeviceType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Any code outside 0 to 11, such as -1 or 12, ends up here, so callers must handle a null
		// result.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
