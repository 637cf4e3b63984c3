package com.huawei.hwmsdk.enums;

/**
 * enum class, login corp type.
 *
 */
public enum LoginCorpType {
	LOGIN_CORP_TYPE_PUBLIC_REGISTER(0, "login corp type public register");

	public int value;
	public String description;

	private LoginCorpType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * LoginCorpType
	 *
	 * @param retValue value
	 * @return LoginCorpType, or null for an unknown code
	 */
	public static LoginCorpType enumOf(int retValue) {
		LoginCorpType[] arr = LoginCorpType.values();
		for (LoginCorpType enu : arr) {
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
