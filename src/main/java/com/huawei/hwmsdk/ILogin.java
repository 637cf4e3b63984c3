/*
 * Wraps the native login interface reached through the IHwmLogin singleton and turns its integer
 * codes and JSON strings into SDKERR values and model objects. Asynchronous calls first register
 * the caller's SdkCallback with CallbackManager under the method's own name, then call native
 * code, and on a nonzero code unregister it and fail it at once. Synchronous getters parse the
 * native JSON and map one named sub-object with JsonUtils. Native login results and notifications
 * reach the two listener lists that the constructor hands to the native layer.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.ILoginNotifyCallback;
import com.huawei.hwmsdk.callback.ILoginResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.QueryNonceType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmLogin;
import com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmLoginResultCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.QueryUserInfoParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.DownloadUpgradeInfo;
import com.huawei.hwmsdk.model.result.LoginByAppIdResultInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.QueryNonceInfoResult;
import com.huawei.hwmsdk.model.result.QueryUserResultInfo;
import com.huawei.hwmsdk.model.result.QueryVersionInfoResult;
import com.huawei.hwmsdk.model.result.RequestUploadInfoResult;
import com.huawei.hwmsdk.model.result.UploadInfo;
import com.huawei.hwmsdk.model.result.VersionInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class ILogin extends SdkApi {
    /**
     * Listeners for login notifications; this list is wrapped by the ILoginNotifyCallback passed
     * to native code, so adding or removing here changes who is notified without registering
     * again.
     */
    public CopyOnWriteArrayList<IHwmLoginNotifyCallback> mLoginNotifyCallbacks;
    /**
     * Listeners for login results; this class has no add or remove method for it, so it changes
     * only through direct access to this public field.
     */
    public CopyOnWriteArrayList<IHwmLoginResultCallback> mLoginResultCallbacks = new CopyOnWriteArrayList();

    /**
     * Builds both callback bridges and passes their native pointers to IHwmLogin, so each new
     * ILogin replaces the native registration and starts with empty listener lists.
     */
    public ILogin(long cPointer) {
        super(cPointer);
        IHwmLogin.getInstance().setLoginResultCallback(new ILoginResultCallback(this.mLoginResultCallbacks).getcPointer());
        this.mLoginNotifyCallbacks = new CopyOnWriteArrayList();
        IHwmLogin.getInstance().setLoginNotifyCallback(new ILoginNotifyCallback(this.mLoginNotifyCallbacks).getcPointer());
    }

    /**
     * Ignores null and duplicate listeners; synchronized so the contains check and the add cannot
     * interleave with another add or a remove on this instance.
     */
    public synchronized void addLoginNotifyCallback(IHwmLoginNotifyCallback iHwmLoginNotifyCallback) {
        if (iHwmLoginNotifyCallback != null) {
            if (!this.mLoginNotifyCallbacks.contains(iHwmLoginNotifyCallback)) {
                this.mLoginNotifyCallbacks.add(iHwmLoginNotifyCallback);
            }
        }
    }

    /**
     * Returns the native code mapped through SDKERR.enumOf, so 0 and failure codes both come back
     * as enum values and no exception is thrown.
     */
    public SDKERR applyObsJsonConfigFromDB() {
        long currentTimeMillis = System.currentTimeMillis();
        int applyObsJsonConfigFromDB = IHwmLogin.getInstance().applyObsJsonConfigFromDB();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Only calls slower than one second are logged: a call taking 1500 ms logs
        // "applyObsJsonConfigFromDB spent 1500", while one taking exactly 1000 ms logs nothing.
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "applyObsJsonConfigFromDB spent " + currentTimeMillis2);
        }
        return SDKERR.enumOf(applyObsJsonConfigFromDB);
    }

    /**
     * Asynchronous: on a zero native code the callback stays registered under
     * "cancelDownloadUpgrade", and nothing in this class completes it.
     */
    public void cancelDownloadUpgrade(SdkCallback<Void> sdkCallback) {
        // Registering before the native call makes the callback findable under its key while that
        // call is still running.
        CallbackManager.getInstance().putCallback("cancelDownloadUpgrade", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int cancelDownloadUpgrade = IHwmLogin.getInstance().cancelDownloadUpgrade();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "cancelDownloadUpgrade spent " + currentTimeMillis2);
        }
        // A nonzero code means the request was not started, so the callback is removed and failed
        // right away with the mapped error. A null callback is still put and removed, but nothing
        // is told.
        if (cancelDownloadUpgrade != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "cancelDownloadUpgrade");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(cancelDownloadUpgrade));
            }
        }
    }

    /**
     * Discards whatever the native call produces; only a call slower than one second leaves a
     * trace in the log.
     */
    public void clearLoginCache() {
        long currentTimeMillis = System.currentTimeMillis();
        IHwmLogin.getInstance().clearLoginCache();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "clearLoginCache spent " + currentTimeMillis2);
        }
    }

    /**
     * Same register, call, fail-on-nonzero flow as cancelDownloadUpgrade, keyed
     * "downloadUpgradeFile".
     */
    public void downloadUpgradeFile(DownloadUpgradeInfo downloadUpgradeInfo, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("downloadUpgradeFile", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int downloadUpgradeFile = IHwmLogin.getInstance().downloadUpgradeFile(downloadUpgradeInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "downloadUpgradeFile spent " + currentTimeMillis2);
        }
        if (downloadUpgradeFile != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "downloadUpgradeFile");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(downloadUpgradeFile));
            }
        }
    }

    /**
     * Parses the native JSON string and maps only its "corpConfigParam" object.
     */
    public CorpConfigParam getCorpConfigInfo() {
        String corpConfigInfo = IHwmLogin.getInstance().getCorpConfigInfo();
        try {
            JSONObject jSONObject = new JSONObject(corpConfigInfo);
            // optJSONObject returns null both when the key is missing and when its value is not an
            // object, so either case yields null rather than an exception.
            if (jSONObject.optJSONObject("corpConfigParam") != null) {
                return JsonUtils.fromJson(jSONObject.optJSONObject("corpConfigParam").toString(), CorpConfigParam.class);
            }
            return null;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * Same parse-and-map flow, reading the "deprecatedSDKCheckResult" object.
     */
    public DeprecatedSDKCheckResult getDeprecatedSDKCheckInfo() {
        String deprecatedSDKCheckInfo = IHwmLogin.getInstance().getDeprecatedSDKCheckInfo();
        try {
            JSONObject jSONObject = new JSONObject(deprecatedSDKCheckInfo);
            if (jSONObject.optJSONObject("deprecatedSDKCheckResult") != null) {
                return JsonUtils.fromJson(jSONObject.optJSONObject("deprecatedSDKCheckResult").toString(), DeprecatedSDKCheckResult.class);
            }
            return null;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * Same parse-and-map flow, reading the "loginStateInfo" object; null means no usable state was
     * returned.
     */
    public LoginStateInfo getLoginStateInfo() {
        String loginStateInfo = IHwmLogin.getInstance().getLoginStateInfo();
        try {
            JSONObject jSONObject = new JSONObject(loginStateInfo);
            if (jSONObject.optJSONObject("loginStateInfo") != null) {
                return JsonUtils.fromJson(jSONObject.optJSONObject("loginStateInfo").toString(), LoginStateInfo.class);
            }
            return null;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * Asynchronous login; the LoginByAppIdResultInfo result is delivered to the callback
     * registered under "loginByAppId" only if the native code is 0.
     */
    public void loginByAppId(AppIdAuthInfo appIdAuthInfo, SdkCallback<LoginByAppIdResultInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("loginByAppId", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int loginByAppId = IHwmLogin.getInstance().loginByAppId(appIdAuthInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "loginByAppId spent " + currentTimeMillis2);
        }
        if (loginByAppId != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "loginByAppId");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(loginByAppId));
            }
        }
    }

    /**
     * Logs out of the chat helper and then of the native login; the callback is registered under
     * "logout" before either step.
     */
    public void logout(SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("logout", sdkCallback);
        // Runs before the native logout and whatever that call's result, so the chat side is
        // logged out even when the native logout fails.
        ConfChatHelper.logout();
        long currentTimeMillis = System.currentTimeMillis();
        int logout = IHwmLogin.getInstance().logout();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "logout spent " + currentTimeMillis2);
        }
        if (logout != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "logout");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(logout));
            }
        }
    }

    /**
     * Passes the integer through unchanged to the native dial test and returns its code
     * synchronously.
     */
    public SDKERR netDialTest(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        int netDialTest = IHwmLogin.getInstance().netDialTest(i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "netDialTest spent " + currentTimeMillis2);
        }
        return SDKERR.enumOf(netDialTest);
    }

    /**
     * Uses a callback type with two String success values; on a nonzero code it is failed the same
     * way as the single-value callbacks.
     */
    public void queryNonce(SdkCallbackWithTwoSuccessData<String, String> sdkCallbackWithTwoSuccessData) {
        CallbackManager.getInstance().putCallback("queryNonce", sdkCallbackWithTwoSuccessData);
        long currentTimeMillis = System.currentTimeMillis();
        int queryNonce = IHwmLogin.getInstance().queryNonce();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "queryNonce spent " + currentTimeMillis2);
        }
        if (queryNonce != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallbackWithTwoSuccessData, "queryNonce");
            if (sdkCallbackWithTwoSuccessData != null) {
                sdkCallbackWithTwoSuccessData.onFailed(SDKERR.enumOf(queryNonce));
            }
        }
    }

    /**
     * Registered under "queryNonceInfoByType", a separate key from queryNonce, so the two requests
     * keep separate callback entries.
     */
    public void queryNonceInfoByType(QueryNonceType queryNonceType, SdkCallback<QueryNonceInfoResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("queryNonceInfoByType", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int queryNonceInfoByType = IHwmLogin.getInstance().queryNonceInfoByType(queryNonceType);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "queryNonceInfoByType spent " + currentTimeMillis2);
        }
        if (queryNonceInfoByType != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "queryNonceInfoByType");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(queryNonceInfoByType));
            }
        }
    }

    /**
     * Asynchronous user query; failure is reported immediately only for a nonzero native code.
     */
    public void queryUserInfo(QueryUserInfoParam queryUserInfoParam, SdkCallback<QueryUserResultInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("queryUserInfo", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int queryUserInfo = IHwmLogin.getInstance().queryUserInfo(queryUserInfoParam);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "queryUserInfo spent " + currentTimeMillis2);
        }
        if (queryUserInfo != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "queryUserInfo");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(queryUserInfo));
            }
        }
    }

    /**
     * Asynchronous version query following the same register-then-fail-on-nonzero rule.
     */
    public void queryVersionInfo(VersionInfo versionInfo, SdkCallback<QueryVersionInfoResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("queryVersionInfo", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int queryVersionInfo = IHwmLogin.getInstance().queryVersionInfo(versionInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "queryVersionInfo spent " + currentTimeMillis2);
        }
        if (queryVersionInfo != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "queryVersionInfo");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(queryVersionInfo));
            }
        }
    }

    /**
     * Removing a null or unregistered listener leaves the list unchanged;
     * CopyOnWriteArrayList.remove removes only the first equal entry.
     */
    public synchronized void removeLoginNotifyCallback(IHwmLoginNotifyCallback iHwmLoginNotifyCallback) {
        this.mLoginNotifyCallbacks.remove(iHwmLoginNotifyCallback);
    }

    /**
     * Asynchronous upload-info request keyed "requestUploadInfo".
     */
    public void requestUploadInfo(UploadInfo uploadInfo, SdkCallback<RequestUploadInfoResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("requestUploadInfo", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int requestUploadInfo = IHwmLogin.getInstance().requestUploadInfo(uploadInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "requestUploadInfo spent " + currentTimeMillis2);
        }
        if (requestUploadInfo != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "requestUploadInfo");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(requestUploadInfo));
            }
        }
    }

    /**
     * Synchronous; returns the mapped native code after the same slow-call logging.
     */
    public SDKERR switchToBackground() {
        long currentTimeMillis = System.currentTimeMillis();
        int switchToBackground = IHwmLogin.getInstance().switchToBackground();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "switchToBackground spent " + currentTimeMillis2);
        }
        return SDKERR.enumOf(switchToBackground);
    }

    /**
     * Counterpart of switchToBackground with identical timing and error mapping.
     */
    public SDKERR switchToForeground() {
        long currentTimeMillis = System.currentTimeMillis();
        int switchToForeground = IHwmLogin.getInstance().switchToForeground();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "switchToForeground spent " + currentTimeMillis2);
        }
        return SDKERR.enumOf(switchToForeground);
    }

    /**
     * Direct pass-through with no timing log and no error mapping.
     */
    public boolean getSupportWaitingRoom(boolean bReserveWaitingRoom) {
        return IHwmLogin.getInstance().getSupportWaitingRoom(bReserveWaitingRoom);
    }
}
