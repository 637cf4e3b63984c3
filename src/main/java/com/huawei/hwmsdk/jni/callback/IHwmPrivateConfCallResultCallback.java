package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateConfCallResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfCallResultCallback {
}
