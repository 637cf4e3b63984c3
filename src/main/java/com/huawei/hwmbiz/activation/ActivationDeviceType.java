package com.huawei.hwmbiz.activation;

/** The kind of room device an activation address or privacy page is asked for. */
public enum ActivationDeviceType {
    IDEAHUB,
    SMARTROOMS
}
