/*
 * Gives the four chat permission levels, from free talk to forbidding all, as constants with the
 * codes 0 to 3 and descriptions, which enumOf maps back from a code.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, chat permission.
 *
 */
public enum ChatPermission {
	CHAT_PERMISSION_FREE_TALK(0, "chat permission free talk"),
	CHAT_PERMISSION_FORBIDDEN_ALL(1, "chat permission forbidden all"),
	CHAT_PERMISSION_PRIVATE_ONLY(2, "chat permission private only"),
	CHAT_PERMISSION_PUBLIC_ONLY(3, "chat permission public only");

	public int value;
	public String description;

	private ChatPermission(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ChatPermission
	 *
	 * @param retValue value
	 * @return ChatPermission, or null for an unknown code
	 */
	public static ChatPermission enumOf(int retValue) {
		// Each call walks values(), which returns a fresh copy of the array, and gives null for
		// any code outside 0 to 3.
		ChatPermission[] arr = ChatPermission.values();
		for (ChatPermission enu : arr) {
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
