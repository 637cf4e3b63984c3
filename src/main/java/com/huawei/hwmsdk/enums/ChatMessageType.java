package com.huawei.hwmsdk.enums;

/**
 * enum class, chat message type.
 *
 */
public enum ChatMessageType {
	CHAT_MESSAGE_TYPE_TEXT(0, "chat message type text"),
	CHAT_MESSAGE_TYPE_EMOJI(1, "chat message type emoji");

	public int value;
	public String description;

	private ChatMessageType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ChatMessageType
	 *
	 * @param retValue value
	 * @return ChatMessageType, or null for an unknown code
	 */
	public static ChatMessageType enumOf(int retValue) {
		ChatMessageType[] arr = ChatMessageType.values();
		for (ChatMessageType enu : arr) {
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
