package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmConfUsgNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmConfUsgNotifyCallback {
    void onRecvMsgFromControllerNotify(String info);
}
