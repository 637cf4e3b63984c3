package com.huawei.hwmsdk.jni.callback;

/**
 * IHwmPrivateConfChatNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfChatNotifyCallback {
    void onLoginError(int arg0, String arg1);

    void onLoginSuccess();

    void onQueryRtmMessageFailed(int arg0, String arg1);

    void onReLoginSuccess(long arg0);

    void onReceiveRtmMessage(Object arg0);

    void onReceiveTextMessage(Object arg0);
}
