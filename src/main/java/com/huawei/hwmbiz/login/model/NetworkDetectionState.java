package com.huawei.hwmbiz.login.model;

/** The step a network detection is at. */
public enum NetworkDetectionState {
    INTERNET_DETECTION,
    SERVER_DETECTION,
    FIREWALL_DETECTION
}
