/*
 * Lists the private authentication types as constants with the integer codes 0 to 4 and
 * descriptions, and turns a code back into its constant through enumOf.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, auth type private.
 *
 */
public enum AuthTypePrivate {
	AUTH_SSO_PRIVATE(0, "auth sso private"),
	AUTH_APPID_PRIVATE(1, "auth appid private"),
	AUTH_MIDDLE_TOKEN_PRIVATE(2, "auth middle token private"),
	AUTH_USG_TOKEN_PRIVATE(3, "auth usg token private"),
	AUTH_ACCOUNT_PRIVATE(4, "auth account private");

	public int value;
	public String description;

	private AuthTypePrivate(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AuthTypePrivate
	 *
	 * @param retValue value
	 * @return AuthTypePrivate, or null for an unknown code
	 */
	public static AuthTypePrivate enumOf(int retValue) {
		// Matches on the value field, not on the ordinal, so a code outside 0 to 4 returns null.
		AuthTypePrivate[] arr = AuthTypePrivate.values();
		for (AuthTypePrivate enu : arr) {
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
