package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

/**
 * Empty adapter of IHwmPrivateUtilsNotifyCallback: subclasses override only the notifications they need.
 */
public class PrivateUtilsNotifyCallback implements IHwmPrivateUtilsNotifyCallback {
    @Override
    public void onNetDetectInfoNotify(UtilsNetDetectResult utilsNetDetectResult) {}
}
