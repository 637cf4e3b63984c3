package com.huawei.hwmbiz.login.model;

/** The step a network detection is at. */
public enum NetworkDetectionState {
    INTERNET_DETECTION(1),
    SERVER_DETECTION(2),
    FIREWALL_DETECTION(3);

    /**
     * The step's number in the SDK's detection notifications (current state of the total states),
     * counted from 1.
     */
    public final int code;

    NetworkDetectionState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
