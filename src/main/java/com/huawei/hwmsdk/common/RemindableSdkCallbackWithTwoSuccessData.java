package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 作用：为带有两个成功返回值的回调添加onRemind接口
 */
public interface RemindableSdkCallbackWithTwoSuccessData<T, U> extends SdkCallbackWithTwoSuccessData<T, U> {

    /**
     * Called with the error when no server-side message covers it, so the caller can show its own.
     */
    void onRemind(SDKERR sdkerr);
}
