package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmConfMgrResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmConfMgrResultCallback {
}
