package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

/**
 * IHwmUtilsNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmUtilsNotifyCallback {
    void onNetDetectInfoNotify(UtilsNetDetectResult utilsNetDetectResult);
}
