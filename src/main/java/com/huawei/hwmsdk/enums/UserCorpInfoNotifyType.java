package com.huawei.hwmsdk.enums;

/**
 * enum class, user corp info notify type.
 *
 */
public enum UserCorpInfoNotifyType {
	USER_JOIN_THE_CORP(0, "user join the corp"),
	USER_DELETE(1, "user delete"),
	USER_LEAVE_THE_CORP(2, "user leave the corp"),
	USER_STATUS_CHANGE(3, "user status change");

	public int value;
	public String description;

	private UserCorpInfoNotifyType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * UserCorpInfoNotifyType
	 *
	 * @param retValue value
	 * @return UserCorpInfoNotifyType, or null for an unknown code
	 */
	public static UserCorpInfoNotifyType enumOf(int retValue) {
		UserCorpInfoNotifyType[] arr = UserCorpInfoNotifyType.values();
		for (UserCorpInfoNotifyType enu : arr) {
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
