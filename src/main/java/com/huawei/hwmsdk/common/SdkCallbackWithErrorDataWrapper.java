/*
 * Forwards success and failure, with error data, to a RemindableSdkCallbackWithErrorData. On a
 * non-null error it then asks ErrorMsgHelper to show a toast for the error code, and calls
 * onRemind only when that returns false, so a matching remote message replaces the local reminder.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.SDKERR;

import unnamed.ErrorMsgHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * 兼容旧错误码提示的带有详细错误信息的callback
 *
 */

public final class SdkCallbackWithErrorDataWrapper<T, U> implements SdkCallbackWithErrorData<T, U> {
    public final RemindableSdkCallbackWithErrorData<T, U> sdkCallback;

    public final String TAG = "SdkCallbackWithErrorDataWrapper";

    public SdkCallbackWithErrorDataWrapper(RemindableSdkCallbackWithErrorData<T, U> sdkCallback) {
        // A null callback fails here at construction rather than at the first callback.
        Intrinsics.checkNotNull(sdkCallback, "sdkCallback");
        this.sdkCallback = sdkCallback;
    }

    @Override
    public void onSuccess(T data) {
        sdkCallback.onSuccess(data);
    }

    @Override
    public void onFailed(SDKERR sdkerr, U errorData) {
        // Failure is always forwarded first. A null error is forwarded but triggers neither a
        // toast nor onRemind.
        sdkCallback.onFailed(sdkerr, errorData);
        if (sdkerr != null) {
            if (ErrorMsgHelper.showErrorToast(sdkerr.getValue())) {
                HCLog.info(TAG, "find match error code from remote json, do not show local message!");
            } else {
                sdkCallback.onRemind(sdkerr);
            }
        }
    }
}
