package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateConfDeviceResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfDeviceResultCallback {
}
