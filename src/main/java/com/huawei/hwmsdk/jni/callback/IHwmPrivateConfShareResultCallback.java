package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateConfShareResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfShareResultCallback {
}
