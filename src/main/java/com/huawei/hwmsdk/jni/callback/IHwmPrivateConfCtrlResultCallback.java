package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateConfCtrlResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfCtrlResultCallback {
}
