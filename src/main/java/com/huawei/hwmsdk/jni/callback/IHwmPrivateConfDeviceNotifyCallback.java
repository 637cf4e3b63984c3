package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateConfDeviceNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfDeviceNotifyCallback {
}
