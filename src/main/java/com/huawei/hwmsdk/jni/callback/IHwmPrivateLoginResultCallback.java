package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateLoginResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateLoginResultCallback {
}
