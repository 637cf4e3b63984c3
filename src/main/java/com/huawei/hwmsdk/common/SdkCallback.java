package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.enums.SDKERR;

import unnamed.ConfCallback;

/**
 * Failure reports only an SDKERR, with no extra error data.
 */
public interface SdkCallback<T> extends ConfCallback<T> {
    /**
     * on callback success
     *
     * @param t t data returned
     */
    @Override
    void onSuccess(T t);

    /**
     * on callback fail
     *
     * @param sdkerr error code
     */
    void onFailed(SDKERR sdkerr);
}
