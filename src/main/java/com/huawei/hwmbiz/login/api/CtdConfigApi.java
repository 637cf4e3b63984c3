package com.huawei.hwmbiz.login.api;

import androidx.annotation.NonNull;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import unnamed.CtdConfigModel;

/**
 * 拨号方式
 */

public interface CtdConfigApi extends UnClearableApi {

    /**
     * get the ctd configuration.
     *
     * @return the ctd configuration
     */
    @NonNull
    Observable<CtdConfigModel> queryCtdConfig();

    /**
     * 保存CTD配置
     *
     * @param ctdConfigModel 配置信息
     * @return 是否保存成功
     */
    @NonNull
    Observable<Boolean> saveCTDConfig(@NonNull CtdConfigModel ctdConfigModel);

    /**
     * set the call type.
     *
     * @param type the call type to set
     * @return if set success.
     */
    @NonNull
    Observable<Boolean> setCallType(int type);

    /**
     * get the call type.
     *
     * @return the call type
     */
    @NonNull
    Observable<Integer> getCallType();

    /**
     * set the callback number.
     *
     * @param callbackNumber the number to set
     * @return if set success.
     */
    @NonNull
    Observable<Boolean> setCallbackNumber(String callbackNumber);

    /**
     * get the callback number.
     *
     * @return the callback number
     */
    @NonNull
    Observable<String> getCallbackNumber();
}
