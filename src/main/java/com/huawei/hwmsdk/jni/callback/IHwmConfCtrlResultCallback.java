package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmConfCtrlResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmConfCtrlResultCallback {
}
