package com.huawei.cloudlink.smartrooms.uisdk;

import android.app.Application;

import com.huawei.cloudlink.smartrooms.openapi.api.ICloudLinkOpenApi;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import unnamed.FailureCallback;
import unnamed.MeetingConfig;

/**
 * Entry point of the SmartRooms UI SDK: init once, then getOpenApi for conference and device
 * activation calls.
 *
 * A device is activated by a server that checks the activation code. This build has no such
 * server, so activation is always refused: activeByCode fails with USG_NOT_ALLOW_ACTIVATE_DEVICE,
 * isActivated always answers false, and every call that needs an activated device fails with
 * UISDK_UNLOGIN_ERROR.
 */
public final class HWMSdk {
    private static final String TAG = "HWMSdk";

    private static Application application;

    private static MeetingConfig sdkConfig;

    private static volatile ICloudLinkOpenApi openApi;

    private HWMSdk() {
    }

    public static void init(Application app, MeetingConfig config) {
        HCLog.i(TAG, "init");
        application = app;
        sdkConfig = config;
    }

    public static ICloudLinkOpenApi getOpenApi(Application app) {
        if (openApi == null) {
            synchronized (HWMSdk.class) {
                if (openApi == null) {
                    if (application == null) {
                        application = app;
                    }
                    openApi = new OpenApi();
                }
            }
        }
        return openApi;
    }

    /**
     * The open API of an unactivated device.
     */
    private static final class OpenApi implements ICloudLinkOpenApi {

        @Override
        public void createConf(CreateConfParam createConfParam, SdkCallback<CreateConfResult> callback) {
            HCLog.e(TAG, "createConf: device not activated");
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR);
            }
        }

        @Override
        public <T> void joinConf(T param, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
            HCLog.e(TAG, "joinConf: device not activated");
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR, null);
            }
        }

        @Override
        public void acceptConf(AcceptConfParam acceptConfParam, SdkCallback<AcceptConfResultInfo> callback) {
            HCLog.e(TAG, "acceptConf: device not activated");
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR);
            }
        }

        @Override
        public void activeByCode(String code, FailureCallback<Void> callback) {
            // No activation server is reachable from this build: the code is never accepted.
            HCLog.e(TAG, "activeByCode: activation refused");
            if (callback != null) {
                SDKERR sdkerr = SDKERR.USG_NOT_ALLOW_ACTIVATE_DEVICE;
                callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            }
        }

        @Override
        public void deactivate(FailureCallback<Void> callback) {
            HCLog.e(TAG, "deactivate: device not activated");
            if (callback != null) {
                SDKERR sdkerr = SDKERR.UISDK_UNLOGIN_ERROR;
                callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            }
        }

        @Override
        public boolean isActivated() {
            return false;
        }

        @Override
        public String getPairCode() {
            // A pair code is given only to an activated device.
            return "";
        }
    }
}
