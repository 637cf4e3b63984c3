/*
 * Declares the conference and activation entry points: creating, joining and accepting a
 * conference, each reporting through an SDK callback, plus activating by code and deactivating
 * through a failure callback. The activation state and pair code are read synchronously.
 */
package com.huawei.cloudlink.smartrooms.openapi.api;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import unnamed.FailureCallback;

public interface ICloudLinkOpenApi {
    void createConf(CreateConfParam createConfParam, SdkCallback<CreateConfResult> callback);

    <T> void joinConf(T param, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback);

    void acceptConf(AcceptConfParam acceptConfParam, SdkCallback<AcceptConfResultInfo> callback);

    void activeByCode(String code, FailureCallback<Void> callback);

    void deactivate(FailureCallback<Void> callback);

    /**
     * Answers directly, unlike the callback-based methods above.
     */
    boolean isActivated();

    String getPairCode();
}
