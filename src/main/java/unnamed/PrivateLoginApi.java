/*
 * Wraps the native private-login singleton for Java callers. The constructor gives each of two
 * native callback bridges its own list, so adding or removing on those lists changes who receives
 * results and notifications. Most asynchronous methods store their callback in CallbackManager
 * under a string key and call the native method. They log an error if that call took over a
 * second, and on a nonzero return code they remove the callback and report the failure directly.
 * On zero the callback stays registered under its key. The two state queries instead parse JSON
 * that the native layer returns at once, and several trailing methods are plain aliases.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateLoginResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateLogin;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginResultCallback;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.param.ScanJoinConfParam;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderResult;
import com.huawei.hwmsdk.model.result.CorpApplicantList;
import com.huawei.hwmsdk.model.result.DeviceResource;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderResult;
import com.huawei.hwmsdk.model.result.RequestPairInfo;
import com.huawei.hwmsdk.model.result.RequestPairResult;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateLoginApi extends SdkApi {
    /**
     * Handed to the result bridge in the constructor; a CopyOnWriteArrayList lets the list be
     * iterated while entries are added or removed on other threads.
     */
    public CopyOnWriteArrayList<IHwmPrivateLoginResultCallback> loginResultCallbacks = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<IHwmPrivateLoginNotifyCallback> loginNotifyCallbacks;

    /**
     * cPointer goes to SdkApi; the native singleton is then given the pointers of the two new
     * callback bridges.
     */
    public PrivateLoginApi(long cPointer) {
        super(cPointer);

        IHwmPrivateLogin.getInstance().setPrivateLoginResultCallback(new IPrivateLoginResultCallback(
                loginResultCallbacks).getcPointer());
        // Assigned before the notify bridge is built on the next statement; otherwise that bridge
        // would be handed null.
        loginNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateLogin.getInstance().setPrivateLoginNotifyCallback(new IPrivateLoginNotifyCallback(
                loginNotifyCallbacks).getcPointer());
    }

    /**
     * synchronized makes the contains check and the add one step, so the same callback is never
     * listed twice; null is ignored.
     */
    public synchronized void addNotifyCallback(IHwmPrivateLoginNotifyCallback callback) {
        if (null != callback && !loginNotifyCallbacks.contains(callback)) {
            loginNotifyCallbacks.add(callback);
        }
    }

    /**
     * Removing a callback that is not listed, or null, leaves the list unchanged.
     */
    public synchronized void removeNotifyCallback(IHwmPrivateLoginNotifyCallback callback) {
        loginNotifyCallbacks.remove(callback);
    }

    /**
     * 使用用户名等信息登录
     */
    public void loginByAccount(AccountAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // The callback is registered before the native call and removed again below only if that
        // call returns a nonzero code.
        CallbackManager.getInstance().putCallback("loginByAccount", callback);
        // Wall-clock timing of the blocking native call: 1500 ms is logged as an error, while
        // exactly 1000 ms is not, because the test is strictly greater.
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByAccount(authInfo);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "loginByAccount spent " + interval);
        }
        // A nonzero code is a synchronous failure, mapped through SDKERR.enumOf; a null callback
        // is still put and removed, and only onFailed is skipped.
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "loginByAccount");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取应用鉴权，并接收回调
     */
    public void loginByAppId(AppIdAuthInfo appIdAuthInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // Same pattern as loginByAccount, under the key "loginByAppIdPrivate".
        CallbackManager.getInstance().putCallback("loginByAppIdPrivate", callback);
        long start = System.currentTimeMillis();
        // The native method is loginByAppIdPrivate, matching the key used above rather than this
        // method's name.
        int ret = IHwmPrivateLogin.getInstance().loginByAppIdPrivate(appIdAuthInfo);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "loginByAppIdPrivate spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "loginByAppIdPrivate");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Returns null when the JSON is malformed or has no object under "userConfigParam"; otherwise
     * that inner object is serialized back to a string and mapped by JsonUtils.fromJson.
     */
    public UserConfigParam getUserConfigParam() {
        JSONObject jsonObject;
        UserConfigParam userConfigParam = null;
        try {
            jsonObject = new JSONObject(IHwmPrivateLogin.getInstance().getUserConfigInfo());
            if (jsonObject.optJSONObject("userConfigParam") != null) {
                // For {"userConfigParam":{...}} only the {...} part is passed on; any other
                // top-level keys are ignored.
                userConfigParam = JsonUtils.fromJson(jsonObject.optJSONObject("userConfigParam").toString(),
                        UserConfigParam.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return userConfigParam;
    }



    /**
     * refresh access token <br>
     */
    public SDKERR refreshToken() {
        // Synchronous, with no callback: the native return code is mapped and returned directly,
        // and only the slow-call logging is shared with the asynchronous methods.
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().refreshAccessToken();
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "refreshAccessToken spent " + interval);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 获取伙伴请求
     */
    public void requestPair(RequestPairInfo requestPairInfo, SdkCallback<RequestPairResult> callback) {
        // Same register, call, time and fail-fast pattern under the key "requestPair".
        CallbackManager.getInstance().putCallback("requestPair", callback);
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().requestPair(requestPairInfo);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "requestPair spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "requestPair");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    public void queryCorpApplicantList(QueryCorpApplicantListParam param,
                                       SdkCallback<CorpApplicantList> callback) {
        // Same pattern under the key "queryCorpApplicantList".
        CallbackManager.getInstance().putCallback("queryCorpApplicantList", callback);
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().queryCorpApplicantList(param);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "queryCorpApplicantList spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "queryCorpApplicantList");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获得私有协议登录状态
     */
    public LoginPrivateStateInfo getLoginPrivateStateInfo() {
        JSONObject jsonObject;
        // Parsed like getUserConfigParam, but from the key "loginPrivateStateInfo"; a malformed
        // string and a missing key both yield null.
        LoginPrivateStateInfo loginPrivateStateInfo = null;
        try {
            jsonObject = new JSONObject(IHwmPrivateLogin.getInstance().getLoginPrivateStateInfo());
            if (jsonObject.optJSONObject("loginPrivateStateInfo") != null) {
                loginPrivateStateInfo = JsonUtils.fromJson(jsonObject.optJSONObject("loginPrivateStateInfo")
                        .toString(), LoginPrivateStateInfo.class);
            }
        }
        catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return loginPrivateStateInfo;
    }

    /**
     * 伙拍确认
     */
    public void requestControllerSlider(RequestControllerSliderInfo requestPairInfo,
                                        SdkCallback<RequestControllerSliderResult> callback) {
        // Same pattern under the key "requestControllerSlider"; the parameter name requestPairInfo
        // stands as written.
        CallbackManager.getInstance().putCallback("requestControllerSlider", callback);
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().requestControllerSlider(requestPairInfo);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "requestControllerSlider spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "requestControllerSlider");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 伙拍要求确认伙拍
     */
    public void checkControllerSlider(CheckControllerSliderInfo requestControllerSliderInfo,
                                      SdkCallback<CheckControllerSliderResult> callback) {
        // Same pattern under the key "checkControllerSlider".
        CallbackManager.getInstance().putCallback("checkControllerSlider", callback);
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().checkControllerSlider(requestControllerSliderInfo);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "checkControllerSlider spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "checkControllerSlider");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 登录态鉴权——单点登录
     */
    public void loginBySso(SSOAuthInfo authInfo, SdkCallbackWithErrorData<LoginPrivateResultInfo, LoginPrivateResultInfo> callback) {
        // The key is "loginBySSO", not this method's name, and the callback type carries error
        // data, which is passed as null on a synchronous failure.
        CallbackManager.getInstance().putCallback("loginBySSO", callback);
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginBySSO(authInfo);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "loginBySSO spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "loginBySSO");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 登录态鉴权——单点登录获取单点登录URL
     */
    public void getSsoAuthorizeUrl(String localSN, SdkCallback<String> callback) {
        // Key "getSSOAuthorizeUrl"; localSN is passed to the native call unchanged.
        CallbackManager.getInstance().putCallback("getSSOAuthorizeUrl", callback);
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().getSSOAuthorizeUrl(localSN);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "getSSOAuthorizeUrl spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "getSSOAuthorizeUrl");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取设备资源信息
     */
    public void getDeviceResource(SdkCallback<DeviceResource> callback) {
        // Takes no input, only the callback, stored under "getDeviceResource".
        CallbackManager.getInstance().putCallback("getDeviceResource", callback);
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().getDeviceResource();
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "getDeviceResource spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "getDeviceResource");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 扫码参会
     *
     * @param scanJoinConfParam 入会参数
     * @param callBack          回调函数
     */
    public void scanJoinConf(ScanJoinConfParam scanJoinConfParam, SdkCallback<Void> callBack) {
        // Key and native method are both scanPairCodeForJoin, which differ from this method's
        // name.
        CallbackManager.getInstance().putCallback("scanPairCodeForJoin", callBack);
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().scanPairCodeForJoin(scanJoinConfParam);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "scanPairCodeForJoin spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callBack, "scanPairCodeForJoin");
            if (null != callBack) {
                callBack.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * USG平台鉴权，获取用户或应用鉴权结果
     *
     * @param authInfo 入参
     * @param callback 回调函数
     */
    public void loginByUsgToken(UsgTokenAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // Same pattern under the key "loginByUsgToken".
        CallbackManager.getInstance().putCallback("loginByUsgToken", callback);
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByUsgToken(authInfo);
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1000) {
            HCLog.e("SDK", "loginByUsgToken spent " + interval);
        }
        if (0 != ret) {
            CallbackManager.getInstance().removeCallback(callback, "loginByUsgToken");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Alias of getLoginPrivateStateInfo with the same null cases.
     */
    public LoginPrivateStateInfo getPrivateState() {
        return getLoginPrivateStateInfo();
    }

    /**
     * This and the three methods below delegate to addNotifyCallback or removeNotifyCallback
     * without adding behavior.
     */
    public void addPrivateLoginNotifyCallback(IHwmPrivateLoginNotifyCallback callback) {
        addNotifyCallback(callback);
    }

    public void addLoginListener(IHwmPrivateLoginNotifyCallback callback) {
        addNotifyCallback(callback);
    }

    /**
     * Despite the name, this adds to the list rather than replacing it, so listeners added earlier
     * keep receiving notifications.
     */
    public void setLoginListener(IHwmPrivateLoginNotifyCallback callback) {
        addNotifyCallback(callback);
    }

    public void removePrivateLoginNotifyCallback(IHwmPrivateLoginNotifyCallback callback) {
        removeNotifyCallback(callback);
    }
}
