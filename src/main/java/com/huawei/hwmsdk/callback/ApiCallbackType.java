/*
 * Maps remote SDK method names to small parsers that turn a JSON callback payload into the Java
 * result object handed to callers. Two static maps are filled once in the static block, one for
 * success payloads and one for failure payloads; each entry reads a single field of the payload
 * and either converts a nested object through JsonUtils.fromJson, reads a primitive with a
 * default, or returns null. Callers pass a method name and the payload to getCallbackSuccessObject
 * or getCallbackFailedObject, which look up the parser and run it. A separate method handles the
 * three success callbacks that deliver two values at once.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.JsonParseAction;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudLiveType;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ControlBreakoutType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.ActiveByCodeReturnInfo;
import com.huawei.hwmsdk.model.result.ActiveQrCodeDetailInfo;
import com.huawei.hwmsdk.model.result.ActiveQrCodeInfo;
import com.huawei.hwmsdk.model.result.AnswerHelpResult;
import com.huawei.hwmsdk.model.result.AskHelpResult;
import com.huawei.hwmsdk.model.result.AuditTaskResultList;
import com.huawei.hwmsdk.model.result.BasicConfInfo;
import com.huawei.hwmsdk.model.result.BindAccountInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderResult;
import com.huawei.hwmsdk.model.result.CheckSliderResult;
import com.huawei.hwmsdk.model.result.CheckVerifyCodeResult;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.CorpApplicantList;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.DeviceResource;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.HistoryConfAttendeeResult;
import com.huawei.hwmsdk.model.result.HistoryConfListInfo;
import com.huawei.hwmsdk.model.result.InvitationCodeInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.LoginByAppIdResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeResult;
import com.huawei.hwmsdk.model.result.PreVerifyResult;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.QueryCaVersionInfoResult;
import com.huawei.hwmsdk.model.result.QueryChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.QueryNonceInfoResult;
import com.huawei.hwmsdk.model.result.QueryUserResultInfo;
import com.huawei.hwmsdk.model.result.QueryVersionInfoResult;
import com.huawei.hwmsdk.model.result.RegionControlInfoResult;
import com.huawei.hwmsdk.model.result.RegionInfo;
import com.huawei.hwmsdk.model.result.ReportAuditTaskInfo;
import com.huawei.hwmsdk.model.result.ReqVerifyCodeResultInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderResult;
import com.huawei.hwmsdk.model.result.RequestPairResult;
import com.huawei.hwmsdk.model.result.RequestSliderInfoResult;
import com.huawei.hwmsdk.model.result.RequestUploadInfoResult;
import com.huawei.hwmsdk.model.result.SSOSchemaConfigResult;
import com.huawei.hwmsdk.model.result.SendChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.SetCohostResult;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;
import com.huawei.hwmsdk.model.result.StartProjectionResult;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;
import com.huawei.hwmsdk.model.result.UploadAuditFileResult;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * Holds only static state and static methods, so it is used without creating an instance. The maps
 * are filled when the class is first initialized. Any name looked up before that point triggers
 * the initializer, so a lookup never sees a half-built map from this class alone.
 */
public class ApiCallbackType {

    /**
     * Keys are method names exactly as the payload source spells them, and values are the parsers
     * run on a successful result. The map is public and mutable, so code elsewhere can add or
     * replace entries after the static block has run. A later put for the same name replaces the
     * earlier parser.
     */
    public static Map<String, JsonParseAction> successCallbackTypeMap = new HashMap<>();

    /**
     * Holds failure parsers, and only for methods whose failure payload carries structured data. A
     * method absent here makes getCallbackFailedObject return null, so its caller gets just the
     * failure itself with no detail object.
     */
    public static Map<String, JsonParseAction> failedCallbackTypeMap = new HashMap<>();

    static {
        //登录相关
        successCallbackTypeMap.put("loginPrivate", (obj) -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        // Every login variant reads the same field, "loginResultInfo", into
        // LoginPrivateResultInfo. The ternary guards the conversion: optJSONObject returns null
        // when the key is missing or holds a non-object value, and in that case the else branch
        // returns that same null. For example, a payload {"loginResultInfo":{...}} is
        // re-serialized to a string and parsed into the class, while a payload of {} yields null.
        successCallbackTypeMap.put("loginByAccount", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        successCallbackTypeMap.put("loginByMiddleToken", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        successCallbackTypeMap.put("loginByRegister", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        successCallbackTypeMap.put("loginByUsgToken", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        successCallbackTypeMap.put("loginByVerifyCode", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        successCallbackTypeMap.put("loginByWechat", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        successCallbackTypeMap.put("loginByThirdUserInfo", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        successCallbackTypeMap.put("loginByAuthCode", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        successCallbackTypeMap.put("loginByAppIdPrivate", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        successCallbackTypeMap.put("loginByNonce", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        // The method name decides both the field that is read and the target class. Here the field
        // is "loginActiveRetInfo" rather than "loginResultInfo", so a payload that carried
        // "loginResultInfo" for this method would produce null.
        successCallbackTypeMap.put("activeByCode", (JsonParseAction) obj -> obj.optJSONObject("loginActiveRetInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginActiveRetInfo").toString(), ActiveByCodeReturnInfo.class) : obj.optJSONObject("loginActiveRetInfo"));
        successCallbackTypeMap.put("queryActiveQrCode", (JsonParseAction) obj -> obj.optJSONObject("loginPrivateQrCodeInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginPrivateQrCodeInfo").toString(), ActiveQrCodeInfo.class) : obj.optJSONObject("loginPrivateQrCodeInfo"));
        // Entries that return null ignore the payload entirely, so even a null JSONObject does not
        // throw here. They still count as registered names. From the return value alone, a caller
        // cannot tell this entry apart from an unknown method name.
        successCallbackTypeMap.put("reportSipRegisterStatus", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("queryActiveQrCodeDetail", (JsonParseAction) obj -> obj.optJSONObject("loginQrActiveRetInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginQrActiveRetInfo").toString(), ActiveQrCodeDetailInfo.class) : obj.optJSONObject("loginQrActiveRetInfo"));
        // The failure parser for this method is the same as its success parser, so a failed call
        // that still carries "loginQrActiveRetInfo" gives the caller a populated
        // ActiveQrCodeDetailInfo.
        failedCallbackTypeMap.put("queryActiveQrCodeDetail", (JsonParseAction) obj -> obj.optJSONObject("loginQrActiveRetInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginQrActiveRetInfo").toString(), ActiveQrCodeDetailInfo.class) : obj.optJSONObject("loginQrActiveRetInfo"));
        // SSO login reads "loginResult" rather than the "loginResultInfo" key used by the other
        // login methods, though it maps into the same LoginPrivateResultInfo class. It is
        // registered in both maps, so failures can also carry login data.
        successCallbackTypeMap.put("loginBySSO", (JsonParseAction) obj -> obj.optJSONObject("loginResult") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResult").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResult"));
        failedCallbackTypeMap.put("loginBySSO", (JsonParseAction) obj -> obj.optJSONObject("loginResult") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResult").toString(), LoginPrivateResultInfo.class) : obj.optJSONObject("loginResult"));

        //用户相关
        successCallbackTypeMap.put("sendReqVerifyCode", (JsonParseAction) obj -> obj.optJSONObject("verifyCodeResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("verifyCodeResultInfo").toString(), ReqVerifyCodeResultInfo.class) : obj.optJSONObject("verifyCodeResultInfo"));
        // Verification-code requests report ReqVerifyCodeResultInfo on failure as well as on
        // success, which lets callers read details such as retry data from a failed request.
        failedCallbackTypeMap.put("sendReqVerifyCode", (JsonParseAction) obj -> obj.optJSONObject("verifyCodeResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("verifyCodeResultInfo").toString(), ReqVerifyCodeResultInfo.class) : obj.optJSONObject("verifyCodeResultInfo"));
        successCallbackTypeMap.put("requestSlider", (JsonParseAction) obj -> obj.optJSONObject("sliderInfoResult") != null ? JsonUtils.fromJson(obj.optJSONObject("sliderInfoResult").toString(), RequestSliderInfoResult.class) : obj.optJSONObject("sliderInfoResult"));
        successCallbackTypeMap.put("checkSlider", (JsonParseAction) obj -> obj.optJSONObject("checkResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("checkResultInfo").toString(), CheckSliderResult.class) : obj.optJSONObject("checkResultInfo"));
        successCallbackTypeMap.put("resetPassword", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("changeUserInfo", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("changeUserConfigInfo", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("bindAccountByWeChat", (JsonParseAction) obj -> obj.optJSONObject("bindInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("bindInfo").toString(), BindAccountInfo.class) : obj.optJSONObject("bindInfo"));
        // optString never returns null: when "corpId" is missing it falls back to the library's
        // default string. Callers therefore need to check the content of the string, not test it
        // against null.
        successCallbackTypeMap.put("registerCorp", (JsonParseAction) obj -> obj.optString("corpId"));
        successCallbackTypeMap.put("checkVerifyCode", (JsonParseAction) obj -> obj.optJSONObject("checkVerifyCodeResult") != null ? JsonUtils.fromJson(obj.optJSONObject("checkVerifyCodeResult").toString(), CheckVerifyCodeResult.class) : obj.optJSONObject("checkVerifyCodeResult"));
        successCallbackTypeMap.put("userRegister", (JsonParseAction) obj -> obj.optString("token"));
        successCallbackTypeMap.put("userRegisterPreVerify", (JsonParseAction) obj -> obj.optJSONObject("preVerifyResult") != null ? JsonUtils.fromJson(obj.optJSONObject("preVerifyResult").toString(), PreVerifyResult.class) : obj.optJSONObject("preVerifyResult"));
        // optInt returns 0 when "expire" is missing or cannot be read as a number. The int is
        // boxed to Integer because parsers return objects. For example, {"expire":60} yields 60
        // and {} yields 0.
        successCallbackTypeMap.put("registerRequestVerifyCode", (JsonParseAction) obj -> obj.optInt("expire"));
        // The failure side reads the same "expire" field, so a rejected request can still tell the
        // caller how long to wait. A missing value again comes back as 0.
        failedCallbackTypeMap.put("registerRequestVerifyCode", (JsonParseAction) obj -> obj.optInt("expire"));
        successCallbackTypeMap.put("changeRegisterPwd", (JsonParseAction) obj -> null);
        // cancelCorp also returns the boxed "expire" integer rather than null. A missing field
        // gives 0.
        successCallbackTypeMap.put("cancelCorp", (JsonParseAction) obj -> obj.optInt("expire"));
        successCallbackTypeMap.put("removeDeviceBinding", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("getSSOAuthorizeUrl", (JsonParseAction) obj -> obj.optString("ssoAuthorizeUrl"));
        successCallbackTypeMap.put("queryInvitationCode", (JsonParseAction) obj -> obj.optJSONObject("invitationCode") != null ? JsonUtils.fromJson(obj.optJSONObject("invitationCode").toString(), InvitationCodeInfo.class) : obj.optJSONObject("invitationCode"));
        // The field name "content" is generic, so the target class CorpApplicantList comes only
        // from the method name key. Registering another method under "content" with a different
        // class would not affect this entry.
        successCallbackTypeMap.put("queryCorpApplicantList", (JsonParseAction) obj -> obj.optJSONObject("content") != null ? JsonUtils.fromJson(obj.optJSONObject("content").toString(), CorpApplicantList.class) : obj.optJSONObject("content"));
        successCallbackTypeMap.put("acceptCorpApplicant", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("rejectCorpApplicant", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("acceptCorpApplicantAll", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("rejectCorpApplicantAll", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("getDeviceResource", (JsonParseAction) obj -> obj.optJSONObject("deviceResource") != null ? JsonUtils.fromJson(obj.optJSONObject("deviceResource").toString(), DeviceResource.class) : obj.optJSONObject("deviceResource"));
        successCallbackTypeMap.put("queryRegionInfo", (JsonParseAction) obj -> obj.optJSONObject("regionInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("regionInfo").toString(), RegionInfo.class) : obj.optJSONObject("regionInfo"));
        successCallbackTypeMap.put("queryRegionControlInfo", (JsonParseAction) obj -> obj.optJSONObject("regionControlInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("regionControlInfo").toString(), RegionControlInfoResult.class) : obj.optJSONObject("regionControlInfo"));
        successCallbackTypeMap.put("scanPairCodeForJoin", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("submitNssSurvey", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("requestControllerSlider", (JsonParseAction) obj -> obj.optJSONObject("requestControllerSliderResult") != null ? JsonUtils.fromJson(obj.optJSONObject("requestControllerSliderResult").toString(), RequestControllerSliderResult.class) : obj.optJSONObject("requestControllerSliderResult"));
        successCallbackTypeMap.put("checkControllerSlider", (JsonParseAction) obj -> obj.optJSONObject("checkControllerSliderResult") != null ? JsonUtils.fromJson(obj.optJSONObject("checkControllerSliderResult").toString(), CheckControllerSliderResult.class) : obj.optJSONObject("checkControllerSliderResult"));
        successCallbackTypeMap.put("requestPair", (JsonParseAction) obj -> obj.optJSONObject("requestPairResult") != null ? JsonUtils.fromJson(obj.optJSONObject("requestPairResult").toString(), RequestPairResult.class) : obj.optJSONObject("requestPairResult"));
        successCallbackTypeMap.put("reportPairLink", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("unbindPairLink", (JsonParseAction) obj -> null);
        // The same "queryResult" field is read here and for queryCaCertVersion, but each method
        // converts it to a different class. Data is never shared between the entries; the method
        // name alone selects the type.
        successCallbackTypeMap.put("querySSOSchemaConfig", (JsonParseAction) obj -> obj.optJSONObject("queryResult") != null ? JsonUtils.fromJson(obj.optJSONObject("queryResult").toString(), SSOSchemaConfigResult.class) : obj.optJSONObject("queryResult"));
        successCallbackTypeMap.put("unbindThirdApp", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("queryCaCertVersion", (JsonParseAction) obj -> obj.optJSONObject("queryResult") != null ? JsonUtils.fromJson(obj.optJSONObject("queryResult").toString(), QueryCaVersionInfoResult.class) : obj.optJSONObject("queryResult"));

        //共享相关
        successCallbackTypeMap.put("startShareScreen", (JsonParseAction) obj -> null);

        //预约会议相关
        successCallbackTypeMap.put("bookCtdConf", (JsonParseAction) obj -> obj.optJSONObject("bookCtdConfResult") != null ? JsonUtils.fromJson(obj.optJSONObject("bookCtdConfResult").toString(), CreateConfResult.class) : obj.optJSONObject("bookCtdConfResult"));
        // Registered so the name is known, but the success result carries no data.
        successCallbackTypeMap.put("requestVerifycode", (JsonParseAction) obj -> null);
        // refreshSlider and checkNeedSliderAuth both read "sliderInfo" into GetSliderResultInfo,
        // so callers of either receive the same shape.
        successCallbackTypeMap.put("refreshSlider", (JsonParseAction) obj -> obj.optJSONObject("sliderInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("sliderInfo").toString(), GetSliderResultInfo.class) : obj.optJSONObject("sliderInfo"));
        // All join-by-X variants share the "joinConfResultInfo" field and the JoinConfResultInfo
        // class on success. Their failure parsers below read a different field,
        // "joinConfFailedInfo".
        successCallbackTypeMap.put("joinConfByVerifyCode", (JsonParseAction) obj -> obj.optJSONObject("joinConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class) : obj.optJSONObject("joinConfResultInfo"));
        successCallbackTypeMap.put("joinConfDirect", (JsonParseAction) obj -> obj.optJSONObject("joinConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class) : obj.optJSONObject("joinConfResultInfo"));
        successCallbackTypeMap.put("joinConfByLink", (JsonParseAction) obj -> obj.optJSONObject("joinConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class) : obj.optJSONObject("joinConfResultInfo"));
        successCallbackTypeMap.put("joinConfByNonce", (JsonParseAction) obj -> obj.optJSONObject("joinConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class) : obj.optJSONObject("joinConfResultInfo"));
        successCallbackTypeMap.put("joinConfByRandom", (JsonParseAction) obj -> obj.optJSONObject("joinConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class) : obj.optJSONObject("joinConfResultInfo"));
        // Failed joins read "joinConfFailedInfo" into JoinConfFailedInfo. A failure payload that
        // lacks this object yields null through the same guard used on the success side.
        failedCallbackTypeMap.put("joinConfByVerifyCode", (JsonParseAction) obj -> obj.optJSONObject("joinConfFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class) : obj.optJSONObject("joinConfFailedInfo"));
        failedCallbackTypeMap.put("joinConfDirect", (JsonParseAction) obj -> obj.optJSONObject("joinConfFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class) : obj.optJSONObject("joinConfFailedInfo"));
        failedCallbackTypeMap.put("joinConfByLink", (JsonParseAction) obj -> obj.optJSONObject("joinConfFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class) : obj.optJSONObject("joinConfFailedInfo"));
        failedCallbackTypeMap.put("joinConfByNonce", (JsonParseAction) obj -> obj.optJSONObject("joinConfFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class) : obj.optJSONObject("joinConfFailedInfo"));
        failedCallbackTypeMap.put("joinConfByRandom", (JsonParseAction) obj -> obj.optJSONObject("joinConfFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class) : obj.optJSONObject("joinConfFailedInfo"));
        successCallbackTypeMap.put("checkNeedSliderAuth", (JsonParseAction) obj -> obj.optJSONObject("sliderInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("sliderInfo").toString(), GetSliderResultInfo.class) : obj.optJSONObject("sliderInfo"));
        // The QR-pair start, forced start, end and join entries all return null; only whether the
        // call succeeded carries meaning.
        successCallbackTypeMap.put("startQrCodePair", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("startQrCodePairForce", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("endQrCodePair", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("joinPairConf", (JsonParseAction) obj -> null);

        //会议历史相关
        successCallbackTypeMap.put("queryHistoryConflist", (JsonParseAction) obj -> obj.optJSONObject("confListInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("confListInfo").toString(), HistoryConfListInfo.class) : obj.optJSONObject("confListInfo"));
        // The attendee list of a past conference is read from "attendeeResult". Absence of the
        // field gives null, not an empty result object.
        successCallbackTypeMap.put("queryHistoryConfAttendee", (JsonParseAction) obj -> obj.optJSONObject("attendeeResult") != null ? JsonUtils.fromJson(obj.optJSONObject("attendeeResult").toString(), HistoryConfAttendeeResult.class) : obj.optJSONObject("attendeeResult"));
        // Returns the "fileUrl" string. A missing field yields the library's default string rather
        // than null.
        successCallbackTypeMap.put("queryHistoryConfRecordFile", (JsonParseAction) obj -> obj.optString("fileUrl"));
        // Local history uses the same field and class as the server-side history query, so both
        // results can be handled by the same code.
        successCallbackTypeMap.put("queryLocalHistoryConflist", (JsonParseAction) obj -> obj.optJSONObject("confListInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("confListInfo").toString(), HistoryConfListInfo.class) : obj.optJSONObject("confListInfo"));

        //基础会议信息
        successCallbackTypeMap.put("queryBasicConfInfo", (JsonParseAction) obj -> obj.optJSONObject("confListInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("confListInfo").toString(), BasicConfInfo.class) : obj.optJSONObject("confListInfo"));

        //电话相关
        successCallbackTypeMap.put("startCtdCall", (JsonParseAction) obj -> null);
        // The accept result is read from "acceptCallResultInfo". Ending a call, by contrast,
        // returns null.
        successCallbackTypeMap.put("acceptCall", (JsonParseAction) obj -> obj.optJSONObject("acceptCallResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("acceptCallResultInfo").toString(), AcceptCallResultInfo.class) : obj.optJSONObject("acceptCallResultInfo"));
        successCallbackTypeMap.put("endCall", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("startCall", (JsonParseAction) obj -> obj.optJSONObject("startCallResult") != null ? JsonUtils.fromJson(obj.optJSONObject("startCallResult").toString(), StartCallResult.class) : obj.optJSONObject("startCallResult"));
        // Converting a call into a conference yields the same CreateConfResult type, read from the
        // same field name, as createConf and startP2PConf.
        successCallbackTypeMap.put("callTransferToConf", (JsonParseAction) obj -> obj.optJSONObject("createConfResult") != null ? JsonUtils.fromJson(obj.optJSONObject("createConfResult").toString(), CreateConfResult.class) : obj.optJSONObject("createConfResult"));
        successCallbackTypeMap.put("switchCallType", (JsonParseAction) obj -> obj.optJSONObject("switchCallTypeResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("switchCallTypeResultInfo").toString(), SwitchCallTypeResultInfo.class) : obj.optJSONObject("switchCallTypeResultInfo"));
        successCallbackTypeMap.put("acceptTransferVideo", (JsonParseAction) obj -> obj.optJSONObject("acceptTransferVideoResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("acceptTransferVideoResultInfo").toString(), AcceptTransferVideoResultInfo.class) : obj.optJSONObject("acceptTransferVideoResultInfo"));

        // Returns the boxed "sampleRate" integer; a missing field gives 0.
        successCallbackTypeMap.put("startAudioMix", (JsonParseAction) obj -> obj.optInt("sampleRate"));

        //设备管理
        successCallbackTypeMap.put("inviteHardTerminalByScanQRCode", (JsonParseAction) obj -> null);

        // "isOpen" is read with optInt here, so the caller receives an Integer (0 when missing).
        // The subtitle and waiting-room entries read a field of the same name with optBoolean and
        // return a Boolean.
        successCallbackTypeMap.put("aiConfRecord", (JsonParseAction) obj -> obj.optInt("isOpen"));

        // 会议控制相关
        successCallbackTypeMap.put("setChatPermission", (JsonParseAction) obj -> obj.optJSONObject("chatPermission") != null ? JsonUtils.fromJson(obj.optJSONObject("chatPermission").toString(), ChatPermission.class) : obj.optJSONObject("chatPermission"));
        // The control entries that return null only confirm success; no payload field is read.
        successCallbackTypeMap.put("setExtendConfDuration", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("setAnnotationPermission", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("netDetect", (JsonParseAction) obj -> null);
        // getProxy and networkChange both convert "proxyInfo" into ProxyInfo, so a network change
        // hands back the proxy settings in the same form as an explicit query.
        successCallbackTypeMap.put("getProxy", (JsonParseAction) obj -> obj.optJSONObject("proxyInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("proxyInfo").toString(), ProxyInfo.class) : obj.optJSONObject("proxyInfo"));
        successCallbackTypeMap.put("networkChange", (JsonParseAction) obj -> obj.optJSONObject("proxyInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("proxyInfo").toString(), ProxyInfo.class) : obj.optJSONObject("proxyInfo"));

        //会议-审计相关
        successCallbackTypeMap.put("uploadAuditFile", (JsonParseAction) obj -> obj.optJSONObject("fileResult") != null ? JsonUtils.fromJson(obj.optJSONObject("fileResult").toString(), UploadAuditFileResult.class) : obj.optJSONObject("fileResult"));
        // The audit task report is read from "taskInfo", and the query below reads
        // "taskResultList". The two use different classes.
        successCallbackTypeMap.put("reportAuditTask", (JsonParseAction) obj -> obj.optJSONObject("taskInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("taskInfo").toString(), ReportAuditTaskInfo.class) : obj.optJSONObject("taskInfo"));
        successCallbackTypeMap.put("queryAuditTask", (JsonParseAction) obj -> obj.optJSONObject("taskResultList") != null ? JsonUtils.fromJson(obj.optJSONObject("taskResultList").toString(), AuditTaskResultList.class) : obj.optJSONObject("taskResultList"));

        //会议-ar相关
        successCallbackTypeMap.put("startArAssist", (JsonParseAction) obj -> null);

        //sdk通用相关
        successCallbackTypeMap.put("loginByAppId", (JsonParseAction) obj -> obj.optJSONObject("loginResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("loginResultInfo").toString(), LoginByAppIdResultInfo.class) : obj.optJSONObject("loginResultInfo"));
        // Logout reports success only, with no data.
        successCallbackTypeMap.put("logout", (JsonParseAction) obj -> null);
        // This map entry is keyed "queryNonceInfoByType". The two-value handler below checks other
        // names, so a lookup here and a call there go through separate paths.
        successCallbackTypeMap.put("queryNonceInfoByType", (JsonParseAction) obj -> obj.optJSONObject("queryNonceInfoResult") != null ? JsonUtils.fromJson(obj.optJSONObject("queryNonceInfoResult").toString(), QueryNonceInfoResult.class) : obj.optJSONObject("queryNonceInfoResult"));
        successCallbackTypeMap.put("queryUserInfo", (JsonParseAction) obj -> obj.optJSONObject("queryUserInfoResult") != null ? JsonUtils.fromJson(obj.optJSONObject("queryUserInfoResult").toString(), QueryUserResultInfo.class) : obj.optJSONObject("queryUserInfoResult"));
        successCallbackTypeMap.put("cancelDownloadUpgrade", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("downloadUpgradeFile", (JsonParseAction) obj -> null);
        // Version information is read from "queryResultInfo", which is a different key from the
        // "queryResult" field used by the CA and SSO queries.
        successCallbackTypeMap.put("queryVersionInfo", (JsonParseAction) obj -> obj.optJSONObject("queryResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("queryResultInfo").toString(), QueryVersionInfoResult.class) : obj.optJSONObject("queryResultInfo"));
        successCallbackTypeMap.put("requestUploadInfo", (JsonParseAction) obj -> obj.optJSONObject("requestResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("requestResultInfo").toString(), RequestUploadInfoResult.class) : obj.optJSONObject("requestResultInfo"));


        //会议相关
        successCallbackTypeMap.put("queryConfInfo", (JsonParseAction) obj -> obj.optJSONObject("confDetailInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("confDetailInfo").toString(), ConfDetail.class) : obj.optJSONObject("confDetailInfo"));
        // createConf and startP2PConf read "createConfResult". bookConf and bookCycleConf read
        // "bookConfResult" into the same CreateConfResult class.
        successCallbackTypeMap.put("createConf", (JsonParseAction) obj -> obj.optJSONObject("createConfResult") != null ? JsonUtils.fromJson(obj.optJSONObject("createConfResult").toString(), CreateConfResult.class) : obj.optJSONObject("createConfResult"));
        successCallbackTypeMap.put("startP2PConf", (JsonParseAction) obj -> obj.optJSONObject("createConfResult") != null ? JsonUtils.fromJson(obj.optJSONObject("createConfResult").toString(), CreateConfResult.class) : obj.optJSONObject("createConfResult"));
        // Booking returns the same CreateConfResult type as an immediate conference, but from the
        // "bookConfResult" field.
        successCallbackTypeMap.put("bookConf", (JsonParseAction) obj -> obj.optJSONObject("bookConfResult") != null ? JsonUtils.fromJson(obj.optJSONObject("bookConfResult").toString(), CreateConfResult.class) : obj.optJSONObject("bookConfResult"));
        // Modify, cancel and reject operations only confirm success.
        successCallbackTypeMap.put("modifyConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("modifyVmrInfo", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("cancelConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("rejectConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("acceptConf", (JsonParseAction) obj -> obj.optJSONObject("acceptConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("acceptConfResultInfo").toString(), AcceptConfResultInfo.class) : obj.optJSONObject("acceptConfResultInfo"));
        // Joining by ID, with or without a name, uses the shared join result class. Its failure
        // entries follow directly below.
        successCallbackTypeMap.put("joinConfById", (JsonParseAction) obj -> obj.optJSONObject("joinConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class) : obj.optJSONObject("joinConfResultInfo"));
        successCallbackTypeMap.put("joinConfAnonymouslyById", (JsonParseAction) obj -> obj.optJSONObject("joinConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class) : obj.optJSONObject("joinConfResultInfo"));
        failedCallbackTypeMap.put("joinConfById", (JsonParseAction) obj -> obj.optJSONObject("joinConfFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class) : obj.optJSONObject("joinConfFailedInfo"));
        failedCallbackTypeMap.put("joinConfAnonymouslyById", (JsonParseAction) obj -> obj.optJSONObject("joinConfFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class) : obj.optJSONObject("joinConfFailedInfo"));
        // Breakout join and return-to-main failures use the same JoinConfFailedInfo parser as
        // ordinary joins. Their success parsers are registered later in the block, under the
        // breakout section.
        failedCallbackTypeMap.put("joinBreakoutConfById", (JsonParseAction) obj -> obj.optJSONObject("joinConfFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class) : obj.optJSONObject("joinConfFailedInfo"));
        failedCallbackTypeMap.put("returnMainconf", (JsonParseAction) obj -> obj.optJSONObject("joinConfFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfFailedInfo").toString(), JoinConfFailedInfo.class) : obj.optJSONObject("joinConfFailedInfo"));
        successCallbackTypeMap.put("bookCycleConf", (JsonParseAction) obj -> obj.optJSONObject("bookConfResult") != null ? JsonUtils.fromJson(obj.optJSONObject("bookConfResult").toString(), CreateConfResult.class) : obj.optJSONObject("bookConfResult"));
        // Cycle-conference modifications and cancellations carry no result data.
        successCallbackTypeMap.put("modifyCycleConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("modifySubCycleConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("cancelCycleConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("cancelSubCycleConf", (JsonParseAction) obj -> null);

        //投影会议相关
        successCallbackTypeMap.put("startProjection", (JsonParseAction) obj -> obj.optJSONObject("startProjectionResult") != null ? JsonUtils.fromJson(obj.optJSONObject("startProjectionResult").toString(), StartProjectionResult.class) : obj.optJSONObject("startProjectionResult"));
        // Projection failures have their own field, "startProjectionFailedInfo", and class,
        // distinct from the success field "startProjectionResult".
        failedCallbackTypeMap.put("startProjection", (JsonParseAction) obj -> obj.optJSONObject("startProjectionFailedInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("startProjectionFailedInfo").toString(), StartProjectionFailedInfo.class) : obj.optJSONObject("startProjectionFailedInfo"));

        //主持人控制相关
        successCallbackTypeMap.put("setAudienceVideoLayout", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("hangupAttendee", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("removeAttendee", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("addAttendee", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("lockConf", (JsonParseAction) obj -> null);
        // optBoolean returns false when "isLock" is missing or unreadable, so a missing field
        // reads the same as an explicit false.
        successCallbackTypeMap.put("lockShare", (JsonParseAction) obj -> obj.optBoolean("isLock"));
        successCallbackTypeMap.put("interpreterConfirm", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("setLanguageChannel", (JsonParseAction) obj -> obj.optJSONObject("languageChannelType") != null ? JsonUtils.fromJson(obj.optJSONObject("languageChannelType").toString(), SetLanguageChannelType.class) : obj.optJSONObject("languageChannelType"));
        successCallbackTypeMap.put("localRecordGrantAttendee", (JsonParseAction) obj -> obj.optJSONObject("grantAttendRecordResult") != null ? JsonUtils.fromJson(obj.optJSONObject("grantAttendRecordResult").toString(), GrantAttendRecordResult.class) : obj.optJSONObject("grantAttendRecordResult"));
        // The field "type" is converted into ClientRecordMode here, while updateAllowJoinUserType
        // reads a field of the same name into ConfAllowJoinUserType. The method name alone decides
        // which class is used.
        successCallbackTypeMap.put("setLocalRecordMode", (JsonParseAction) obj -> obj.optJSONObject("type") != null ? JsonUtils.fromJson(obj.optJSONObject("type").toString(), ClientRecordMode.class) : obj.optJSONObject("type"));
        successCallbackTypeMap.put("switchRoleByHost", (JsonParseAction) obj -> obj.optJSONObject("switchRoleResult") != null ? JsonUtils.fromJson(obj.optJSONObject("switchRoleResult").toString(), SwitchRoleResult.class) : obj.optJSONObject("switchRoleResult"));
        // Cloud record and cloud live entries convert a nested object into the imported
        // CloudRecordType and CloudLiveType classes. The value must arrive as a JSON object; a
        // bare string or number makes optJSONObject return null.
        successCallbackTypeMap.put("operateCloudRecord", (JsonParseAction) obj -> obj.optJSONObject("cloudRecordType") != null ? JsonUtils.fromJson(obj.optJSONObject("cloudRecordType").toString(), CloudRecordType.class) : obj.optJSONObject("cloudRecordType"));
        successCallbackTypeMap.put("operateCloudLive", (JsonParseAction) obj -> obj.optJSONObject("liveType") != null ? JsonUtils.fromJson(obj.optJSONObject("liveType").toString(), CloudLiveType.class) : obj.optJSONObject("liveType"));
        successCallbackTypeMap.put("broadcastAttendee", (JsonParseAction) obj -> obj.optBoolean("isBroadcast"));
        successCallbackTypeMap.put("broadcastAuxPic", (JsonParseAction) obj -> obj.optBoolean("isBroadcastAuxPic"));
        successCallbackTypeMap.put("allowAudienceJoin", (JsonParseAction) obj -> obj.optBoolean("isAllow"));
        successCallbackTypeMap.put("allowAudienceSpeak", (JsonParseAction) obj -> obj.optBoolean("isAllow"));
        // Muting all attendees returns the boxed "isMute" integer, whereas muting a single
        // attendee reads a field of the same name as a Boolean.
        successCallbackTypeMap.put("muteAllAttendee", (JsonParseAction) obj -> obj.optInt("isMute"));
        successCallbackTypeMap.put("requestHostRole", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("releaseHostRole", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("grantHostRole", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("retrieveHostRole", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("attendeeHandsup", (JsonParseAction) obj -> obj.optBoolean("isHandUp"));
        // Returns Boolean; a missing "isMute" gives false.
        successCallbackTypeMap.put("muteAttendee", (JsonParseAction) obj -> obj.optBoolean("isMute"));
        successCallbackTypeMap.put("allowAttendeeUnMute", (JsonParseAction) obj -> obj.optBoolean("isAllow"));
        // The co-host result is read from "setCohostResultInfo". A payload without it yields null.
        successCallbackTypeMap.put("setCohostRight", (JsonParseAction) obj -> obj.optJSONObject("setCohostResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("setCohostResultInfo").toString(), SetCohostResult.class) : obj.optJSONObject("setCohostResultInfo"));
        successCallbackTypeMap.put("rename", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("allowAttendeeRename", (JsonParseAction) obj -> obj.optBoolean("isAllow"));
        successCallbackTypeMap.put("pauseConf", (JsonParseAction) obj -> obj.optBoolean("isPause"));
        // inviteShare reads "inviteShareShareResultInfo" and answerInviteShare reads
        // "setShareResultInfo". Both map into InviteShareResult, and each key must match the
        // payload exactly.
        successCallbackTypeMap.put("inviteShare", (JsonParseAction) obj -> obj.optJSONObject("inviteShareShareResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("inviteShareShareResultInfo").toString(), InviteShareResult.class) : obj.optJSONObject("inviteShareShareResultInfo"));
        successCallbackTypeMap.put("answerInviteShare", (JsonParseAction) obj -> obj.optJSONObject("setShareResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("setShareResultInfo").toString(), InviteShareResult.class) : obj.optJSONObject("setShareResultInfo"));
        successCallbackTypeMap.put("allowWaitingAttendeeEnter", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("allowAllWaitingAttendeeEnter", (JsonParseAction) obj -> null);
        // Reads the same "type" field as setLocalRecordMode, but into a different class.
        successCallbackTypeMap.put("updateAllowJoinUserType", (JsonParseAction) obj -> obj.optJSONObject("type") != null ? JsonUtils.fromJson(obj.optJSONObject("type").toString(), ConfAllowJoinUserType.class) : obj.optJSONObject("type"));
        successCallbackTypeMap.put("endConf", (JsonParseAction) obj -> null);
        // Returns Boolean; false when "isOpen" is missing.
        successCallbackTypeMap.put("openSubtitle", (JsonParseAction) obj -> obj.optBoolean("isOpen"));

        //与会者相关
        successCallbackTypeMap.put("leaveConf", (JsonParseAction) obj -> null);
        // The attendee-side actions here return null apart from the camera permission and
        // waiting-room entries.
        successCallbackTypeMap.put("refuseOpenMic", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("inviteOpenCamera", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("refuseOpenCamera", (JsonParseAction) obj -> null);
        // The camera permission is converted from the nested "cameraPermission" object into
        // OnlyOpenCameraPermission.
        successCallbackTypeMap.put("setCameraPermission", (JsonParseAction) obj -> obj.optJSONObject("cameraPermission") != null ? JsonUtils.fromJson(obj.optJSONObject("cameraPermission").toString(), OnlyOpenCameraPermission.class) : obj.optJSONObject("cameraPermission"));
        successCallbackTypeMap.put("allowAttendeeOpenCamera", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("removeWaitingAttendee", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("removeAllWaitingAttendee", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("moveToWaitingRoom", (JsonParseAction) obj -> null);
        // Returns Boolean "isOpen", defaulting to false.
        successCallbackTypeMap.put("openWaitingRoom", (JsonParseAction) obj -> obj.optBoolean("isOpen"));


        //分组讨论相关
        successCallbackTypeMap.put("createBreakoutConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("setBreakoutConfBasicSetting", (JsonParseAction) obj -> null);
        // The breakout control result is read from "controlBreakoutType". The other breakout setup
        // entries return null.
        successCallbackTypeMap.put("controlBreakoutConf", (JsonParseAction) obj -> obj.optJSONObject("controlBreakoutType") != null ? JsonUtils.fromJson(obj.optJSONObject("controlBreakoutType").toString(), ControlBreakoutType.class) : obj.optJSONObject("controlBreakoutType"));
        successCallbackTypeMap.put("moveAttendeeBeforeBreakoutConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("addBreakoutSubConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("modifyBreakoutSubConf", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("deleteBreakoutSubConf", (JsonParseAction) obj -> null);
        // The key "askHelpReslut" is matched exactly as written, so the payload must use this same
        // spelling for a result to be built.
        successCallbackTypeMap.put("askHelp", (JsonParseAction) obj -> obj.optJSONObject("askHelpReslut") != null ? JsonUtils.fromJson(obj.optJSONObject("askHelpReslut").toString(), AskHelpResult.class) : obj.optJSONObject("askHelpReslut"));
        successCallbackTypeMap.put("answerHelp", (JsonParseAction) obj -> obj.optJSONObject("answerResult") != null ? JsonUtils.fromJson(obj.optJSONObject("answerResult").toString(), AnswerHelpResult.class) : obj.optJSONObject("answerResult"));
        // The move result is read from the "moveType" field into MoveBreakoutConfAttendeeResult.
        successCallbackTypeMap.put("moveAttendeeInBreakoutConf", (JsonParseAction) obj -> obj.optJSONObject("moveType") != null ? JsonUtils.fromJson(obj.optJSONObject("moveType").toString(), MoveBreakoutConfAttendeeResult.class) : obj.optJSONObject("moveType"));
        successCallbackTypeMap.put("subscribeConfNotifys", (JsonParseAction) obj -> null);
        // These are the success parsers for breakout join and return to the main conference. They
        // pair with the failure parsers registered in the conference section.
        successCallbackTypeMap.put("joinBreakoutConfById", (JsonParseAction) obj -> obj.optJSONObject("joinConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class) : obj.optJSONObject("joinConfResultInfo"));
        successCallbackTypeMap.put("returnMainconf", (JsonParseAction) obj -> obj.optJSONObject("joinConfResultInfo") != null ? JsonUtils.fromJson(obj.optJSONObject("joinConfResultInfo").toString(), JoinConfResultInfo.class) : obj.optJSONObject("joinConfResultInfo"));

        //录制相关
        successCallbackTypeMap.put("requestLocalRecordPermission", (JsonParseAction) obj -> null);
        // Recording permission requests only confirm success.
        successCallbackTypeMap.put("requestStartCloudRecord", (JsonParseAction) obj -> null);

        //插话相关
        successCallbackTypeMap.put("modifyInterruptSharePermission", (JsonParseAction) obj -> obj.optJSONObject("permission") != null ? JsonUtils.fromJson(obj.optJSONObject("permission").toString(), InterruptSharePermission.class) : obj.optJSONObject("permission"));

        //消息相关
        successCallbackTypeMap.put("sendChatMessage", (JsonParseAction) obj -> obj.optJSONObject("info") != null ? JsonUtils.fromJson(obj.optJSONObject("info").toString(), SendChatMessageResultInfo.class) : obj.optJSONObject("info"));
        // Both chat entries read "info", but sending yields SendChatMessageResultInfo and querying
        // yields QueryChatMessageResultInfo.
        successCallbackTypeMap.put("queryChatMessage", (JsonParseAction) obj -> obj.optJSONObject("info") != null ? JsonUtils.fromJson(obj.optJSONObject("info").toString(), QueryChatMessageResultInfo.class) : obj.optJSONObject("info"));

        //切换会议相关
        successCallbackTypeMap.put("switchProjectionToConf", (JsonParseAction) obj -> null);
        // Switching projection to a conference and ending a projection conference both return
        // null.
        successCallbackTypeMap.put("endProjectionConf", (JsonParseAction) obj -> null);

        // These settings toggles carry no result data.
        successCallbackTypeMap.put("setAutoMute", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("setForbiddenScreenShotsEnable", (JsonParseAction) obj -> null);
        successCallbackTypeMap.put("setWaterMarkEnable", (JsonParseAction) obj -> null);
        // Returns the boxed "userId" integer, or 0 when the field is missing.
        successCallbackTypeMap.put("requestAnnotation", (JsonParseAction) obj -> obj.optInt("userId"));

        // The last entry added by the static block. Any name not registered above resolves to null
        // through the lookup methods.
        successCallbackTypeMap.put("cameraStart", (JsonParseAction) obj -> null);


    }

    /**
     * Delivers results for the callbacks that pass two values to onSuccess, taking both directly
     * from the payload instead of going through the maps. callbackName must not be null, because
     * equals is called on it. A name matching none of the three checks makes the method return
     * without calling onSuccess at all, so the callback is never notified.
     */
    public static void doCallbackSuccessWithTwoData(SdkCallbackWithTwoSuccessData sdkCallback, String callbackName, JSONObject jsonObject) {
        //成功回调存在同时带原因及具体数据的情况
        if (callbackName.equals("queryNonceByType")) {
            // The reason text comes first and the nonce second. Either string falls back to the
            // library default when its field is missing.
            sdkCallback.onSuccess(jsonObject.optString("reasonDesc"), jsonObject.optString("nonce"));
        }
        // The checks are separate ifs rather than else-ifs. The three names differ, so at most one
        // branch runs for any given name.
        if (callbackName.equals("queryNonce")) {
            // Here the nonce comes first and "url" second, so the argument order differs from the
            // branch above.
            sdkCallback.onSuccess(jsonObject.optString("nonce"), jsonObject.optString("url"));
        }
        // Reads the personal VMR and the cloud VMR list independently of each other.
        if (callbackName.equals("queryVmrInfo")) {
            // Each half is guarded on its own: a missing "personalVmrInfo" passes null as the
            // first argument while "cloudVmrList" can still be converted, and the reverse also
            // holds.
            sdkCallback.onSuccess(jsonObject.optJSONObject("personalVmrInfo") != null ? JsonUtils.fromJson(jsonObject.optJSONObject("personalVmrInfo").toString(), VmrInfo.class) : null, jsonObject.optJSONObject("cloudVmrList") != null ? JsonUtils.fromJson(jsonObject.optJSONObject("cloudVmrList").toString(), VmrInfoList.class) : null);
        }
    }

    /**
     * Looks up and runs the failure parser for method. It returns null for a null name, an
     * unregistered name or a null parser, and otherwise returns whatever the parser yields, which
     * may itself be null.
     */
    public static Object getCallbackFailedObject(String method, JSONObject json) {
        // The early return prevents a lookup with a null key. HashMap would accept such a key, but
        // it is never a valid method name here.
        if (method == null) {
            return null;
        }
        // containsKey is checked before get, and the result of get is also checked for null. This
        // covers a key that was put with a null parser, which would otherwise throw when parse is
        // called.
        if (failedCallbackTypeMap.containsKey(method)) {
            JsonParseAction jsonParseAction = failedCallbackTypeMap.get(method);
            if (jsonParseAction != null) {
                // Exceptions from the parser are not caught. A null json makes any parser that
                // reads a field throw, while the parsers that return null ignore json.
                return jsonParseAction.parse(json);
            }
        }
        // Covers every case in which no parser ran, so callers cannot tell an unknown method from
        // a parser that returned null.
        return null;
    }

    /**
     * Runs the same lookup as getCallbackFailedObject, but against the success map. For example,
     * "registerRequestVerifyCode" with {"expire":30} returns the Integer 30, while "logout"
     * returns null.
     */
    public static Object getCallbackSuccessObject(String method, JSONObject json) {
        if (method == null) {
            return null;
        }
        // Only names registered in the static block, or added to the public map later, reach a
        // parser.
        if (successCallbackTypeMap.containsKey(method)) {
            JsonParseAction jsonParseAction = successCallbackTypeMap.get(method);
            if (jsonParseAction != null) {
                // The result's runtime type depends on the entry: a model object, a String, a
                // boxed Integer or Boolean, or null.
                return jsonParseAction.parse(json);
            }
        }
        // Reached for unregistered names and for registered names whose parser is null.
        return null;
    }

}
