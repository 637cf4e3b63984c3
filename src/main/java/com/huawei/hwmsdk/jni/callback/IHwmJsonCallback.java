package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmJsonCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmJsonCallback {
    void notifyMsgFunPtr(int value, String info);
}
