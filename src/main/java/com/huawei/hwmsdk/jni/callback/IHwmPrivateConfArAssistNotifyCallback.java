package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.ArAssistState;

/**
 * IHwmPrivateConfArAssistNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfArAssistNotifyCallback {
    void onConfArAssistStateChanged(ArAssistState arAssistState);

    void onSelfArAssistStateChanged(ArAssistState arAssistState);
}
