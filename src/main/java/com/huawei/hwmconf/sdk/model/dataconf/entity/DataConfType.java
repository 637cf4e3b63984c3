package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * Which sharing stack carries the share: the data conference (DATA) or the auxiliary stream
 * (AUX).
 */
public enum DataConfType {
    DATA,
    AUX
}
