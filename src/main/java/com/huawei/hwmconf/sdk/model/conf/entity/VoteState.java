/*
 * Vote lifecycle states coded 1 for begin, 2 for end and 3 for publicize.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public enum VoteState {

    BEGIN(1),
    END(2),
    PUBLICIZE(3);

    public final int status;

    VoteState(int status) {
        this.status = status;
    }

    /**
     * No state uses 0. An unknown status such as 0 or 4 falls back to BEGIN rather than null.
     */
    public static VoteState valueOf(int status) {
        VoteState result = BEGIN;
        for (VoteState value : VoteState.values()) {
            if (value.getStatus() == status) {
                result = value;
                break;
            }
        }
        return result;
    }

    public int getStatus() {
        return status;
    }
}
