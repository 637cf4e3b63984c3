package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateJsonCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateJsonCallback {
    void notifyMsgFunPtr(int msgId, String msgJson);
}
