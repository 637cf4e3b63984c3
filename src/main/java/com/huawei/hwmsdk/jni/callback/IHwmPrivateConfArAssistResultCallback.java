package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateConfArAssistResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfArAssistResultCallback {
}
