/*
 * Declares account, login, registration, verification-code, slider, corporate-applicant,
 * device-activation and pairing operations as native methods on one shared instance. Every call
 * passes its parameter object or strings unchanged through JNI and returns the native result
 * directly. Most methods return an int, and a few getters return a String that this class leaves
 * unparsed. Java holds no session, token or login state of its own, so all of that lives behind
 * the native calls. Callers choose which login route to invoke, because nothing here selects or
 * falls back between them.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.CheckVerifyCodeParam;
import com.huawei.hwmsdk.model.param.LoginNssSurveyParam;
import com.huawei.hwmsdk.model.param.PreVerifyParam;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.param.QueryRegionControlInfoParam;
import com.huawei.hwmsdk.model.param.QueryRegionInfoParam;
import com.huawei.hwmsdk.model.param.RegisterCorpParam;
import com.huawei.hwmsdk.model.param.RegisterPwdParam;
import com.huawei.hwmsdk.model.param.ReqVerifyCodeParam;
import com.huawei.hwmsdk.model.param.ResetPasswordParam;
import com.huawei.hwmsdk.model.param.ScanJoinConfParam;
import com.huawei.hwmsdk.model.param.UserInfoParam;
import com.huawei.hwmsdk.model.param.UserRegParam;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AuthCodeAuthInfo;
import com.huawei.hwmsdk.model.result.BindWechatInfo;
import com.huawei.hwmsdk.model.result.CaVersionInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderInfo;
import com.huawei.hwmsdk.model.result.CheckSliderInfo;
import com.huawei.hwmsdk.model.result.ClientInfo;
import com.huawei.hwmsdk.model.result.DeviceActiveInfo;
import com.huawei.hwmsdk.model.result.LoginInfoPrivate;
import com.huawei.hwmsdk.model.result.MiddleTokenAuthInfo;
import com.huawei.hwmsdk.model.result.NonceAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterVerifyInfo;
import com.huawei.hwmsdk.model.result.ReportPairLinkInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderInfo;
import com.huawei.hwmsdk.model.result.RequestPairInfo;
import com.huawei.hwmsdk.model.result.RequestSliderInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.SipRegisterStatus;
import com.huawei.hwmsdk.model.result.ThirdAppInfo;
import com.huawei.hwmsdk.model.result.ThirdUserInfo;
import com.huawei.hwmsdk.model.result.UnbindPairLinkInfo;
import com.huawei.hwmsdk.model.result.UserCfgParamList;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;
import com.huawei.hwmsdk.model.result.VerifyCodeAuthInfo;
import com.huawei.hwmsdk.model.result.WechatAuthInfo;

public class IHwmPrivateLogin {

    public static final IHwmPrivateLogin INSTANCE = new IHwmPrivateLogin();

    public static IHwmPrivateLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Both setters take an opaque native handle, one for notifications and one for results, and
     * pass it through untouched.
     */
    public native int setPrivateLoginNotifyCallback(long callback);

    public native int setPrivateLoginResultCallback(long callback);

    public native int submitNssSurvey(LoginNssSurveyParam param);

    /**
     * This method and the loginBy methods below each take a single credential object and return an
     * int from native code. None of them validates fields or rejects null before the call.
     */
    public native int loginPrivate(LoginInfoPrivate loginInfoPrivate);

    public native int loginByWechat(WechatAuthInfo wechatAuthInfo);

    public native int loginByAppIdPrivate(AppIdAuthInfo appAuthInfo);

    public native int unbindPairLink(UnbindPairLinkInfo unbindPairLinkInfo);

    public native int bindAccountByWeChat(BindWechatInfo bindWechatInfo);

    /**
     * The return type is int, so this call itself yields no URL string, and the url argument is
     * only passed through.
     */
    public native int getSSOAuthorizeUrl(String url);

    public native int loginBySSO(SSOAuthInfo scanSSOAuthorizeInfo);

    /**
     * This refresh and the next one take no arguments, so no token value is supplied from the Java
     * side.
     */
    public native int refreshMiddleGroundToken();

    public native int refreshAccessToken();

    public native int loginByNonce(NonceAuthInfo appAuthInfo);

    public native int loginByUsgToken(UsgTokenAuthInfo usgTokenAuthInfo);

    public native int loginByMiddleToken(MiddleTokenAuthInfo usgMiddleTokenAuthInfo);

    public native int loginByAccount(AccountAuthInfo accountAuthInfo);

    public native int loginByAuthCode(AuthCodeAuthInfo appAuthInfo);

    public native int loginByRegister(RegisterAuthInfo registerAuthInfo);

    public native int loginByThirdUserInfo(ThirdUserInfo thirdUserInfo);

    /**
     * Takes a scan parameter object and returns an int, much like the login calls, and no pairing
     * state is kept in this class.
     */
    public native int scanPairCodeForJoin(ScanJoinConfParam scanJoinConfInfo);

    public native int querySSOSchemaConfig(String schemaConfig);

    public native int unbindThirdApp(ThirdAppInfo info);

    public native int queryActiveQrCode(DeviceActiveInfo info);

    public native int activeByCode(DeviceActiveInfo info);

    /**
     * Takes no argument, so it identifies no particular binding from Java.
     */
    public native int removeDeviceBinding();

    public native int queryActiveQrCodeDetail(String qrCodeInfo);

    /**
     * The region query and the region-control query take different parameter types, although both
     * parameters share the same Java name.
     */
    public native int queryRegionInfo(QueryRegionInfoParam queryRegionInfoParam);

    public native int queryRegionControlInfo(QueryRegionControlInfoParam queryRegionInfoParam);

    /**
     * This getter and the other String-returning getters here hand back native text unchanged. Any
     * parsing is left to the caller.
     */
    public native String getConfigInfo();

    public native String getLoginPrivateStateInfo();

    public native int loginByVerifyCode(VerifyCodeAuthInfo info);

    public native int sendReqVerifyCode(ReqVerifyCodeParam info);

    public native int changeRegisterPwd(RegisterPwdParam info);

    public native int resetPassword(ResetPasswordParam info);

    /**
     * The request and check slider calls come as two pairs, one general and one for controllers.
     * Java does not link a request to its later check.
     */
    public native int requestSlider(RequestSliderInfo reqSliderInfo);

    public native int checkSlider(CheckSliderInfo checkSliderInfo);

    public native int requestControllerSlider(RequestControllerSliderInfo requestControllerSliderInfo);

    public native int checkControllerSlider(CheckControllerSliderInfo checkControllerSlider);

    public native int checkVerifyCode(CheckVerifyCodeParam info);

    public native int registerRequestVerifyCode(RegisterVerifyInfo info);

    /**
     * The conference id is a plain String passed through, with no format or null check.
     */
    public native int queryInvitationCode(String conferenceID);

    public native int registerCorp(RegisterCorpParam info);

    /**
     * The single-applicant calls take one applicant id, while the All variants take no argument.
     */
    public native int rejectCorpApplicant(String applicantID);

    public native int acceptCorpApplicant(String applicantID);

    public native int queryCorpApplicantList(QueryCorpApplicantListParam listrequest);

    public native int rejectCorpApplicantAll();

    public native int acceptCorpApplicantAll();

    public native int cancelCorp(String corpID);

    /**
     * Takes a CaVersionInfo object as input and still returns only an int.
     */
    public native int queryCaCertVersion(CaVersionInfo info);

    public native String getVmrInfoList();

    /**
     * Returns an int rather than any resource data.
     */
    public native int getDeviceResource();

    public native int setClientType(ClientInfo clientInfo);

    /**
     * Passes a SipRegisterStatus object through, with Java only forwarding what the caller
     * reports.
     */
    public native int reportSipRegisterStatus(SipRegisterStatus sipRegisterStatus);

    /**
     * The pre-verify call and userRegister take different parameter types, and Java does not
     * require the first to precede the second.
     */
    public native int userRegisterPreVerify(PreVerifyParam info);

    public native int userRegister(UserRegParam info);

    public native String getUserConfigInfo();

    /**
     * Takes no argument and returns an int, while the companion getter below returns the notice
     * text as a String.
     */
    public native int setLatestConfNoticeChecked();

    public native String getLatestConfNoticeInfo();

    /**
     * The request and report calls each take their own info object. Like unbindPairLink, they keep
     * no pairing state in Java.
     */
    public native int requestPair(RequestPairInfo requestPairInfo);

    public native int reportPairLink(ReportPairLinkInfo reportPairLinkInfo);

    /**
     * Takes a whole UserCfgParamList, so any change is sent as one object rather than field by
     * field.
     */
    public native int changeUserConfigInfo(UserCfgParamList configInfo);

    public native int changeUserInfo(UserInfoParam info);
}
