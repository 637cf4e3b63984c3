package com.huawei.hwrouter.audiorouter.entity;

/**
 * How an audio-route command ended: done, failed, or not done in time.
 */
public enum DeviceReturnType {
    EXECUTE_OK,
    EXECUTE_FAIL,
    EXECUTE_TIMEOUT
}
