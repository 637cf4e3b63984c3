/*
 * Implements ICloudLinkOpenApi by forwarding activation, deactivation, conference creation,
 * conference joining, the pair code and the activation state to HWMSdk.getOpenApi for the
 * application from AppContextHolder. The other methods have empty bodies, and getHWMUserState
 * returns null. deactivate, createConf and joinConf first check activation and report
 * UISDK_UNLOGIN_ERROR to a non-null callback. createConf loads the user's MyInfoModel before
 * mapping the parameters, and its SDK result comes back through CreateConfCallback.
 */
package unnamed;

import android.app.Application;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.LanguageType;
import com.huawei.cloudlink.openapi.api.param.ToolbarMenuType;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.cloudlink.smartrooms.uisdk.HWMSdk;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CloudLinkOpenApiImpl2 implements ICloudLinkOpenApi {
    /**
     * Stored by the constructor, but every forwarded call gets its application from
     * AppContextHolder.getApplication() instead.
     */
    public final Application application;

    public CloudLinkOpenApiImpl2(Application application) {
        this.application = application;
    }

    @Override
    public void login(OpenApiLoginParam loginParam, FailureCallback<LoginResultInfo> failureCallback) {

    }

    @Override
    public void logout(FailureCallback<StringTriple> failureCallback) {
    }

    /**
     * Forwarded without the activation check that the other forwarding methods make.
     */
    @Override
    public void activeByCode(String str, FailureCallback<Void> failureCallback) {
        HWMSdk.getOpenApi(AppContextHolder.getApplication()).activeByCode(str, failureCallback);
    }

    @Override
    public void deactivate(FailureCallback<Void> failureCallback) {
        // When not activated, a non-null callback gets UISDK_UNLOGIN_ERROR, and the SDK is not
        // called either way.
        if (!HWMSdk.getOpenApi(AppContextHolder.getApplication()).isActivated()) {
            SDKERR sdkerr = SDKERR.UISDK_UNLOGIN_ERROR;
            if (failureCallback != null) {
                failureCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                return;
            }
            return;
        }
        HWMSdk.getOpenApi(AppContextHolder.getApplication()).deactivate(failureCallback);
    }

    @Override
    public void loginBySSO(AuthServerInfo authServerInfo, FailureCallback<LoginResultInfo> failureCallback) {

    }

    @Override
    public void loginByAppId(ThirdPartyAuthInfo thirdPartyAuthInfo, FailureCallback<LoginResultInfo> failureCallback) {

    }

    @Override
    public void createConf(ConfParams conf, CancelableCallback<BookResult> callback) {
        if (!HWMSdk.getOpenApi(AppContextHolder.getApplication()).isActivated()) {
            if (callback != null) {
                SDKERR sdkerr = SDKERR.UISDK_UNLOGIN_ERROR;
                callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            }
            return;
        }

        // observeOn moves the model callback and the SDK createConf call onto the Android main
        // thread. A load error is logged and reported as UISDK_COMMON_ERROR, posted through
        // MainThreadExecutor.
        MyInfoCache.getInstance(AppContextHolder.getApplication())
                .getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> onModelLoaded(conf, callback, model),
                        e -> {
                            HCLog.error("RoomsOpenApiImpl", " createConf error : " + e);
                            MainThreadExecutor.getInstance().post(
                                    () -> {
                                        if (callback != null) {
                                            SDKERR sdkerr = SDKERR.UISDK_COMMON_ERROR;
                                            callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                                        }
                                    });
                        });
    }

    /**
     * Builds the SDK parameters from the caller's ConfParams and the loaded user model.
     * CreateConfCallback converts the SDK result back for the caller.
     */
    private void onModelLoaded(ConfParams params, CancelableCallback callback, MyInfoModel model) throws Throwable {
        HWMSdk.getOpenApi(AppContextHolder.getApplication()).createConf(CreateConfParamMapper.createConfParam(params, model), new CreateConfCallback(this, callback));
    }

    @Override
    public void joinConf(JoinParam joinParam, CancelableCallback<Void> callback) {
        if (!HWMSdk.getOpenApi(AppContextHolder.getApplication()).isActivated()) {
            if (callback != null) {
                SDKERR sdkerr = SDKERR.UISDK_UNLOGIN_ERROR;
                callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            }
            return;
        }

        // Only the error code and description reach the caller on failure; the JoinConfFailedInfo
        // is dropped. Success is reported as null, because the callback's type is Void.
        HWMSdk.getOpenApi(AppContextHolder.getApplication())
                .joinConf(JoinConfParamMapper.transJoinConfParam(joinParam), new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                        if (callback != null) {
                            callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                        }
                    }

                    @Override
                    public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void joinPairConf(JoinPairConfParam joinPairConfParam, FailureCallback<Void> failureCallback) {

    }

    @Override
    public void leaveConf(FailureCallback<Integer> failureCallback) {
    }

    @Override
    public void endConf(FailureCallback<Integer> failureCallback) {
    }

    @Override
    public void startCall(StartCallParam startCallParam, CancelableCallback<Void> resultCallback5) {

    }

    @Override
    public void changeInComingNotice(boolean b, boolean b1, FailureCallback<Boolean> failureCallback) {
    }

    @Override
    public void showConfToolBar(boolean b) {
    }

    @Override
    public void startP2PConf(MeetingPermissionInfo permissionInfo, CancelableCallback<BookResult> callback) {

    }

    @Override
    public void showConfTopBar(boolean b) {

    }

    @Override
    public boolean isActivated() {
        return HWMSdk.getOpenApi(AppContextHolder.getApplication()).isActivated();
    }

    @Override
    public void startProjection(StartProjectionParam param,
                                ErrorDataCallback<Void, StartProjectionFailedInfo> callback) {

    }

    @Override
    public void setMenuVisible(ToolbarMenuType type, boolean visible) {

    }

    @Override
    public void setLanguage(LanguageType languageType, String languageTag) {

    }

    @Override
    public HWMUserState getHWMUserState() {
        return null;
    }

    @Override
    public void setFloatWindowInitialOrientation(int orientation) {

    }

    @Override
    public void setFloatWindowInitialPosition(int x, int y) {

    }

    @Override
    public String getPairCode() {
        return HWMSdk.getOpenApi(AppContextHolder.getApplication()).getPairCode();
    }
}
