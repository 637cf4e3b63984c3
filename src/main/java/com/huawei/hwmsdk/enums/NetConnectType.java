package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for 网络连接类型.
 */
public enum NetConnectType {
	/**
	 * default mode
	 */
	NET_CONNECT_AUTO(0, " TODO "),

	/**
	 * 强制VPN连接
	 */
	NET_CONNECT_FORCE_VPN(1, " TODO "),

	/**
	 * 强制直接连接
	 */
	NET_CONNECT_FORCE_DIRECT(2, " TODO ");

	/**
	 * Code that enumOf matches on: 0 automatic, 1 forces VPN, 2 forces a direct connection.
	 */
	public int value;
	public String description;

	/**
	 *
	 * NetConnectType
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private NetConnectType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * NetConnectType
	 *
	 * @param retValue
	 *            value
	 * @return NetConnectType
	 */
	public static NetConnectType enumOf(int retValue) {
		NetConnectType[] arr = NetConnectType.values();
		for (NetConnectType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Codes outside 0 to 2 yield null rather than NET_CONNECT_AUTO.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}

}
