package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmConfShareResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmConfShareResultCallback {
}
