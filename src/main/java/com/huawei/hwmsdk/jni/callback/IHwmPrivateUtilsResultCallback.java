package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateUtilsResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateUtilsResultCallback {
}
