/*
 * Extends SdkCallbackWithErrorData with onRemind, which receives an SDKERR code.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.enums.SDKERR;

public interface RemindableSdkCallbackWithErrorData<T, U> extends SdkCallbackWithErrorData<T, U> {

    void onRemind(SDKERR sdkerr);

    @Override
    void onSuccess(T result);
}
