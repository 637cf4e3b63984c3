package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateConfCtrlNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfCtrlNotifyCallback {
    void onApplicationNotify(String info);

    void onEndBreakoutConfNotify();

    void onExtendConfNotify();
}
