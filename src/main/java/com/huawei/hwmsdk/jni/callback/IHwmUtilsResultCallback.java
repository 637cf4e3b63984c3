package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmUtilsResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmUtilsResultCallback {
}
