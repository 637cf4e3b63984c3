/*
 * Tracks an external invitee's call state and converts it to and from the SDK's ConfAttendeeState,
 * and onward to an InviteResult. The conversions lose detail: several SDK states share one invitee
 * state and several invitee states share one SDK state. A round trip therefore need not return the
 * starting value.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.InviteResult;

public enum InviteeState {
    EXTERNAL_ATTENDEE_STATE_WAITING(0, "外部用户呼叫中"),
    EXTERNAL_ATTENDEE_STATE_TIMEOUT(1, "外部用户呼叫超时"),
    EXTERNAL_ATTENDEE_STATE_BUSY(2, "外部用户呼叫忙"),
    EXTERNAL_ATTENDEE_STATE_DENIED(3, "外部用户呼叫拒接"),
    EXTERNAL_ATTENDEE_STATE_CONNECTING(4, "外部用户入会中"),
    EXTERNAL_ATTENDEE_STATE_SUCCESS(5, "外部用户入会成功"),
    EXTERNAL_ATTENDEE_STATE_FAILED(6, "外部用户入会失败"),
    EXTERNAL_ATTENDEE_STATE_REMOVED(7, "外部用户移除"),
    EXTERNAL_ATTENDEE_STATE_HANGUP(8, "外部用户被挂断");

    /**
     * Wire value from 0 to 8, matched by valueOf(int).
     */
    public final int state;
    public final String description;

    InviteeState(int state, String description) {
        this.state = state;
        this.description = description;
    }

    /**
     * A null input gives null. CALL_FAILED and LEAVED both map to FAILED, and every other SDK
     * state, including any not listed, maps to REMOVED. HANGUP is never produced here.
     */
    public static InviteeState from(ConfAttendeeState confAttendeeState) {
        if (confAttendeeState == null) {
            return null;
        }
        switch (confAttendeeState) {
            case CONF_ATTENDEE_STATE_CALLING:
                return EXTERNAL_ATTENDEE_STATE_WAITING;
            case CONF_ATTENDEE_STATE_NO_ANSWER:
                return EXTERNAL_ATTENDEE_STATE_TIMEOUT;
            case CONF_ATTENDEE_STATE_BUSY:
                return EXTERNAL_ATTENDEE_STATE_BUSY;
            case CONF_ATTENDEE_STATE_REJECT:
                return EXTERNAL_ATTENDEE_STATE_DENIED;
            case CONF_ATTENDEE_STATE_JOINING:
                return EXTERNAL_ATTENDEE_STATE_CONNECTING;
            case CONF_ATTENDEE_STATE_IN_CONF:
                return EXTERNAL_ATTENDEE_STATE_SUCCESS;
            case CONF_ATTENDEE_STATE_CALL_FAILED:
            case CONF_ATTENDEE_STATE_LEAVED:
                return EXTERNAL_ATTENDEE_STATE_FAILED;
            default:
                return EXTERNAL_ATTENDEE_STATE_REMOVED;
        }
    }

    /**
     * Five ending states (busy, denied, timeout, hangup, failed) all become LEAVED, and
     * from(LEAVED) then yields FAILED. For example, BUSY goes to LEAVED and comes back as FAILED.
     * REMOVED becomes NO_EXIST, which from() turns back into REMOVED.
     */
    public ConfAttendeeState toConfAttendeeState() {
        switch (this) {
            case EXTERNAL_ATTENDEE_STATE_WAITING:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING;
            case EXTERNAL_ATTENDEE_STATE_CONNECTING:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_JOINING;
            case EXTERNAL_ATTENDEE_STATE_BUSY:
            case EXTERNAL_ATTENDEE_STATE_DENIED:
            case EXTERNAL_ATTENDEE_STATE_TIMEOUT:
            case EXTERNAL_ATTENDEE_STATE_HANGUP:
            case EXTERNAL_ATTENDEE_STATE_FAILED:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED;
            case EXTERNAL_ATTENDEE_STATE_SUCCESS:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
            case EXTERNAL_ATTENDEE_STATE_REMOVED:
            default:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_NO_EXIST;
        }
    }

    /**
     * Only busy, denied, timeout and hangup get specific results. Every other state, even SUCCESS
     * or WAITING, returns CONF_JOINC_CONF_FAILED.
     */
    public InviteResult toConfInviteResult() {
        switch (this) {
            case EXTERNAL_ATTENDEE_STATE_BUSY:
                return InviteResult.CONF_PARTICIPANT_BUSY;
            case EXTERNAL_ATTENDEE_STATE_DENIED:
                return InviteResult.CONF_PARTICIPANT_REJECT;
            case EXTERNAL_ATTENDEE_STATE_TIMEOUT:
                return InviteResult.CONF_PARTICIPANT_NO_ANSWER;
            case EXTERNAL_ATTENDEE_STATE_HANGUP:
                return InviteResult.CONF_CHAIR_HANGUP;
            default:
                return InviteResult.CONF_JOINC_CONF_FAILED;
        }
    }

    /**
     * Overloads valueOf(String). States run 0 to 8; any other value, such as 9, returns null, so
     * callers must check.
     */
    public static InviteeState valueOf(int state) {
        InviteeState result = null;
        for (InviteeState value : InviteeState.values()) {
            if (value.getState() == state) {
                result = value;
                break;
            }
        }
        return result;
    }

    public String getDescription() {
        return description;
    }

    public int getState() {
        return state;
    }
}
