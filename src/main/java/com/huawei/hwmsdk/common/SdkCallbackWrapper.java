/*
 * Passes success and failure through to a RemindableSdkCallback. For a non-null error it then
 * tries ErrorMsgHelper's toast for the error code and calls onRemind only when that returns false.
 * A null callback is rejected in the constructor.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.SDKERR;

import unnamed.ErrorMsgHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * 兼容旧错误码提示的callback
 *
 */

public final class SdkCallbackWrapper<T> implements SdkCallback<T> {
    public final RemindableSdkCallback<T> sdkCallback;

    public final String TAG = "SdkCallbackWrapper";

    public SdkCallbackWrapper(RemindableSdkCallback<T> sdkCallback) {
        Intrinsics.checkNotNull(sdkCallback, "sdkCallback");
        this.sdkCallback = sdkCallback;
    }

    @Override
    public void onSuccess(T t) {
        sdkCallback.onSuccess(t);
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        // onFailed runs before any toast or reminder.
        sdkCallback.onFailed(sdkerr);
        if (sdkerr != null) {
            if (ErrorMsgHelper.showErrorToast(sdkerr.getValue())) {
                HCLog.info(TAG, "find match error code from remote json, do not show local message!");
            } else {
                sdkCallback.onRemind(sdkerr);
            }
        }
    }
}
