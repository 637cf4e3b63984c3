/*
 * Maps the integer attendee state codes 0 through 8 to named constants with readable descriptions.
 * enumOf converts a received code back into its constant, and the getters expose the stored code
 * and text.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, conf attendee state.
 *
 */
public enum ConfAttendeeState {
	CONF_ATTENDEE_STATE_IN_CONF(0, "conf attendee state in conf"),
	CONF_ATTENDEE_STATE_CALLING(1, "conf attendee state calling"),
	CONF_ATTENDEE_STATE_NO_ANSWER(2, "conf attendee state no answer"),
	CONF_ATTENDEE_STATE_BUSY(3, "conf attendee state busy"),
	CONF_ATTENDEE_STATE_REJECT(4, "conf attendee state reject"),
	CONF_ATTENDEE_STATE_JOINING(5, "conf attendee state joining"),
	CONF_ATTENDEE_STATE_CALL_FAILED(6, "conf attendee state call failed"),
	CONF_ATTENDEE_STATE_LEAVED(7, "conf attendee state leaved"),
	CONF_ATTENDEE_STATE_NO_EXIST(8, "conf attendee state no exist");

	public int value;
	public String description;

	private ConfAttendeeState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfAttendeeState
	 *
	 * @param retValue value
	 * @return ConfAttendeeState, or null for an unknown code
	 */
	public static ConfAttendeeState enumOf(int retValue) {
		// Walks the constants in declaration order and compares each one's value to the code;
		// since the codes 0 to 8 are unique, at most one matches, so 7 returns
		// CONF_ATTENDEE_STATE_LEAVED.
		ConfAttendeeState[] arr = ConfAttendeeState.values();
		for (ConfAttendeeState enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Reached for any code outside 0 to 8, so a null result here means the state is not
		// recognized.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
