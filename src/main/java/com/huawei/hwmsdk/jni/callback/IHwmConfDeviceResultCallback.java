package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmConfDeviceResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmConfDeviceResultCallback {
}
