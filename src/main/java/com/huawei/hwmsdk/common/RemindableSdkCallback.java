/*
 * Extends SdkCallback with onRemind, which receives an SDKERR code.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 作用：添加onRemind接口
 */
public interface RemindableSdkCallback<T> extends SdkCallback<T> {

    void onRemind(SDKERR sdkerr);

    @Override
    void onSuccess(T result);
}
