package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmLoginResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmLoginResultCallback {
}
