/*
 * Names eight join states with codes 0 to 7 in declaration order, so each code currently equals
 * the constant's ordinal; enumOf maps a code back to its state and getValue reads the code out.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, join status type.
 *
 */
public enum JoinStatusType {
	JOIN_STATUS_WAITINGROOM(0, "join status waitingroom"),
	JOIN_STATUS_BREAKOUT_SUB_CONF(1, "join status breakout sub conf"),
	JOIN_STATUS_RETURN_TO_MAIN_CONF(2, "join status return to main conf"),
	JOIN_STATUS_AUDIENCE_WAITING(3, "join status audience waiting"),
	JOIN_STATUS_GUEST_WAITING_BEFORE_CONF(4, "join status guest waiting before conf"),
	JOIN_STATUS_AUDIENCE_PAUSE_INCONF(5, "join status audience pause inconf"),
	JOIN_STATUS_NOT_INCONF(6, "join status not inconf"),
	JOIN_STATUS_INCONF(7, "join status inconf");

	public int value;
	public String description;

	private JoinStatusType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * JoinStatusType
	 *
	 * @param retValue value
	 * @return JoinStatusType, or null for an unknown code
	 */
	public static JoinStatusType enumOf(int retValue) {
		JoinStatusType[] arr = JoinStatusType.values();
		// Matching uses the stored value, not the ordinal, so reordering the constants keeps
		// lookups correct; enumOf(6) yields JOIN_STATUS_NOT_INCONF.
		for (JoinStatusType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Codes outside 0 to 7 reach this line and get null.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
