package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.enums.SDKERR;

import unnamed.BaseSdkCallback;

/**
 * callback 接口
 *
 */

public interface SdkCallbackWithTwoSuccessData<T, U> extends BaseSdkCallback {
    /**
     * 成功
     *
     * @param t 数据对象
     * @param u 泛型
     */
    void onSuccess(T t, U u);

    /**
     * 失败
     *
     * @param sdkerr 错误信息
     */
    void onFailed(SDKERR sdkerr);
}
