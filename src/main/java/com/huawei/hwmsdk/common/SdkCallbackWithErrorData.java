package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.enums.SDKERR;

import unnamed.ConfCallback;

/**
 * 失败时需要错误数据的回调
 *
 */

public interface SdkCallbackWithErrorData<T, U> extends ConfCallback<T> {
    /**
     * callback失败
     *
     * @param sdkerr 错误信息
     * @param errorData 错误数据（按第二个泛型决定）
     */
    void onFailed(SDKERR sdkerr, U errorData);

    /**
     * callback成功
     *
     * @param data 数据对象
     */
    @Override
    void onSuccess(T data);
}
