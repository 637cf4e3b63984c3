/*
 * Passes both success values and failures through to a RemindableSdkCallbackWithTwoSuccessData.
 * After forwarding a non-null error, it lets ErrorMsgHelper show a toast for the code and falls
 * back to the callback's onRemind only when no toast was shown.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.SDKERR;

import unnamed.ErrorMsgHelper;

/**
 * 兼容旧错误码提示的带有两个成功返回值的回调
 *
 */

public class SdkCallbackWithTwoSuccessDataWrapper<T, U> implements SdkCallbackWithTwoSuccessData<T, U> {
    public static final String TAG = "SdkCallbackWithTwoSuccessDataWrapper";

    public RemindableSdkCallbackWithTwoSuccessData<T, U> sdkCallback;

    public SdkCallbackWithTwoSuccessDataWrapper(RemindableSdkCallbackWithTwoSuccessData<T, U> sdkCallback) {
        this.sdkCallback = sdkCallback;
    }

    @Override
    public void onSuccess(T t, U u) {
        sdkCallback.onSuccess(t, u);
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        sdkCallback.onFailed(sdkerr);
        // A null error still reaches onFailed above but skips the toast and reminder step.
        if (sdkerr != null) {
            if (ErrorMsgHelper.showErrorToast(sdkerr.getValue())) {
                HCLog.info(TAG, "find match error code from remote json, do not show local message!");
            } else {
                sdkCallback.onRemind(sdkerr);
            }
        }
    }
}
