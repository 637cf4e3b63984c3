package com.huawei.hwmsdk.enums;

/**
 * enum class, server multi pic state.
 *
 */
public enum ServerMultiPicState {
	SERVER_MULTIPIC_STATE_START(0, "server multipic state start"),
	SERVER_MULTIPIC_STATE_STOP(1, "server multipic state stop");

	public int value;
	public String description;

	private ServerMultiPicState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ServerMultiPicState
	 *
	 * @param retValue value
	 * @return ServerMultiPicState, or null for an unknown code
	 */
	public static ServerMultiPicState enumOf(int retValue) {
		ServerMultiPicState[] arr = ServerMultiPicState.values();
		for (ServerMultiPicState enu : arr) {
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
