package com.huawei.hwmsdk.enums;

/**
 * enum class, login state.
 *
 */
public enum LoginState {
	LOGIN_STATUS_UN_LOGIN(0, "login status un login"),
	LOGIN_STATUS_LOGINING(1, "login status logining"),
	LOGIN_STATUS_LOGINED(2, "login status logined"),
	LOGIN_STATUS_LOGOUTING(3, "login status logouting");

	public int value;
	public String description;

	private LoginState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * LoginState
	 *
	 * @param retValue value
	 * @return LoginState, or null for an unknown code
	 */
	public static LoginState enumOf(int retValue) {
		LoginState[] arr = LoginState.values();
		for (LoginState enu : arr) {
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
