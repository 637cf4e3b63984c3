package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateConfMgrResultCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfMgrResultCallback {
}
