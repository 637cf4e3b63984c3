package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmConfUsgResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmConfUsgResultCallback {
}
