/*
 * Encodes a participant's camera state as codes 0 to 3; enumOf decodes a code into its constant
 * and getValue encodes it back.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, participant camera state.
 *
 */
public enum ParticipantCameraState {
	PARTICIPANT_CAMERA_STATE_CLOSE(0, "participant camera state close"),
	PARTICIPANT_CAMERA_STATE_OPEN(1, "participant camera state open"),
	PARTICIPANT_CAMERA_STATE_NO_CAMERA(2, "participant camera state no camera"),
	PARTICIPANT_CAMERA_STATE_UNKNOW(3, "participant camera state unknow");

	public int value;
	public String description;

	private ParticipantCameraState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ParticipantCameraState
	 *
	 * @param retValue value
	 * @return ParticipantCameraState, or null for an unknown code
	 */
	public static ParticipantCameraState enumOf(int retValue) {
		ParticipantCameraState[] arr = ParticipantCameraState.values();
		// enumOf(2) returns PARTICIPANT_CAMERA_STATE_NO_CAMERA; PARTICIPANT_CAMERA_STATE_UNKNOW is
		// a declared constant with code 3, distinct from the null returned below for codes that
		// match nothing.
		for (ParticipantCameraState enu : arr) {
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
