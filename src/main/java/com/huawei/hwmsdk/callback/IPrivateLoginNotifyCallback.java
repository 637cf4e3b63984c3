/*
 * Turns JSON notification strings from the SDK's private login channel into typed objects and fans
 * each one out to every registered IHwmPrivateLoginNotifyCallback on the main thread. Each public
 * method follows the same two-stage path. First, on the caller's thread and under this instance's
 * lock, it parses the string and pulls out one named field. Then it posts a task through
 * MainThreadExecutor that drops the event if parsing failed or a required object is missing, and
 * otherwise calls the matching method on each listener in list order. The listener list is the
 * only state the stages share.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ShareVmrInfo;
import com.huawei.hwmsdk.model.result.UserVmrConfigInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * The synchronized methods share this object's monitor, so parsing from different notifications
 * never overlaps. The posted tasks run later, outside the lock, so listener calls are not covered
 * by it.
 */
public class IPrivateLoginNotifyCallback extends BaseCallback {
    /**
     * The constructor stores the caller's list reference without copying it. Each posted task
     * reads this field when it runs, not when it was posted, so changes made to the list or to
     * this public field in between decide which listeners are notified.
     */
    public List<IHwmPrivateLoginNotifyCallback> callbacks;

    /**
     * The string passed to super is the interface name, used by BaseCallback. The callbacks list
     * is kept as given.
     */
    public IPrivateLoginNotifyCallback(List<IHwmPrivateLoginNotifyCallback> callbacks) {
        super("IHwmPrivateLoginNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * 通知sdk登录状态
     *
     * @param mLoginResult jsonObject
     */
    public synchronized void onLoginPrivateStateInfoChanged(String mLoginResult) {
        // The exception flag and result are ordinary locals because the catch block reassigns
        // them. They are copied to final locals below so the lambda can capture them.
        boolean hasJSONException = false;
        LoginPrivateStateInfo loginPrivateStateInfo = null;

        try {
            JSONObject jsonObject = new JSONObject(mLoginResult);
            // optJSONObject returns null when the key is absent or its value is not an object. For
            // example, {"loginStatusInfo":"x"} leaves the result null, and the posted task logs it
            // and notifies nobody.
            if (jsonObject.optJSONObject("loginStatusInfo") != null) {
                loginPrivateStateInfo = JsonUtils.fromJson(
                        jsonObject.optJSONObject("loginStatusInfo").toString(), LoginPrivateStateInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }

        // Lambda captures must be effectively final. hasJSONException may change in the catch
        // block, so it is copied here before posting.
        final boolean finalHasJSONException = hasJSONException;
        final LoginPrivateStateInfo finalLoginPrivateStateInfo = loginPrivateStateInfo;
        // Even a parse failure is posted. The error is then logged a second time on the main
        // thread and the task returns before any listener runs.
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // This null check also stops delivery if JsonUtils.fromJson yields null for the nested
            // object.
            if (finalLoginPrivateStateInfo == null) {
                HCLog.error("SDK", "loginStatusInfo is null ");
                return;
            }
            // ConfChatHelper.login receives the login state before any listener does, so listeners
            // run after that helper has seen the new state.
            ConfChatHelper.login(finalLoginPrivateStateInfo);

            // Listeners are called in list order. One that throws stops the rest of this loop from
            // running.
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onLoginPrivateStateInfoChanged(finalLoginPrivateStateInfo);
            }
        });
    }

    /**
     * 会议通知回调
     *
     * @param conNoticeInfo conNoticeInfo
     */
    public synchronized void onConfNoticeNotify(String conNoticeInfo) {
        // Same parse-then-post pattern as the login notification. The payload is read from the
        // "conNoticeInfo" key of the wrapper object.
        boolean hasJSONException = false;
        LoginConfNoticeNotifyInfo loginConfNoticeNotifyInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(conNoticeInfo);
            // A missing or non-object "conNoticeInfo" leaves the result null. That case is caught
            // by the null check in the posted task rather than by the exception flag.
            if (jsonObject.optJSONObject("conNoticeInfo") != null) {
                loginConfNoticeNotifyInfo = JsonUtils.fromJson(
                        jsonObject.optJSONObject("conNoticeInfo").toString(), LoginConfNoticeNotifyInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final LoginConfNoticeNotifyInfo info = loginConfNoticeNotifyInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // With a JSON failure the result is also null, but the flag is checked first, so only
            // "hasJsonException" is logged for that case.
            if (info == null) {
                HCLog.error("SDK", "conNoticeInfo is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onConfNoticeNotify(info);
            }
        });
    }

    /**
     * onRequestPairCodeNotify消息回调.
     *
     * @param strPcResult 配对码结果
     */
    public synchronized void onRequestPairCodeNotify(String strPcResult) {
        // Reads the pair-code result from the "pairCodeResult" key. The rest of the flow matches
        // the conference notice handler.
        boolean hasJSONException = false;
        ProjectionCodeInfo pairCodeResult = null;
        try {
            JSONObject jsonObject = new JSONObject(strPcResult);
            // A non-object value under "pairCodeResult" is treated like an absent one: nothing is
            // delivered.
            if (jsonObject.optJSONObject("pairCodeResult") != null) {
                pairCodeResult = JsonUtils.fromJson(
                        jsonObject.optJSONObject("pairCodeResult").toString(), ProjectionCodeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }

        final boolean finalHasJSONException = hasJSONException;
        final ProjectionCodeInfo finalPairCodeResult = pairCodeResult;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (finalPairCodeResult == null) {
                HCLog.error("SDK", "pairCodeResult is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onRequestPairCodeNotify(finalPairCodeResult);
            }
        });
    }

    /**
     * onRequestMediaSeparateLogNotify消息回调.
     *
     * @param strSeparateLogResult 日志请求结果
     */
    public synchronized void onRequestMediaSeparateLogNotify(String strSeparateLogResult) {
        // Unlike the object-based handlers, there is no null check here. After a successful parse
        // the listeners always receive both values, even when the fields are absent.
        boolean hasJSONException = false;
        SDKERR result = null;
        String reasonDesc = null;
        try {
            JSONObject jsonObject = new JSONObject(strSeparateLogResult);
            // optInt returns 0 when "result" is missing or not numeric. So {} delivers
            // SDKERR.enumOf(0), whatever that maps to.
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            // optString returns an empty string, not null, when "reasonDesc" is absent. For
            // example, {"result":1} delivers enumOf(1) with "".
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final SDKERR finalResult = result;
        final String finalReasonDesc = reasonDesc;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // The parse flag is the only guard before listeners are called with the enum and the
            // reason text.
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onRequestMediaSeparateLogNotify(finalResult, finalReasonDesc);
            }
        });
    }

    /**
     * 切换站点通知回调.
     */
    public synchronized void onSiteSwitchNotify(String redirectHost) {
        // The parameter holds the whole JSON wrapper, not a host. The host value is taken from its
        // "redirectHost" field.
        boolean hasJSONException = false;
        String newRedirectHost = null;
        try {
            JSONObject jsonObject = new JSONObject(redirectHost);
            // For {"redirectHost":"h"} listeners get "h". For {} they get an empty string, because
            // optString never yields null here.
            newRedirectHost = jsonObject.optString("redirectHost");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final String finalRedirectHost = newRedirectHost;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // No emptiness check is made, so listeners must handle an empty host string
            // themselves.
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onSiteSwitchNotify(finalRedirectHost);
            }
        });
    }

    /**
     * 企业是否开启了邀请设置变更.
     *
     * @param strInvitationResult 邀请设置结果
     */
    public synchronized void onInvitationSettingChanged(String strInvitationResult) {
        // Defaults to false, which is also what a successfully parsed object without the key
        // delivers.
        boolean hasJSONException = false;
        boolean isCorpEnableInvitation = false;
        try {
            JSONObject jsonObject = new JSONObject(strInvitationResult);
            // optBoolean also gives false when the value cannot be read as a boolean. So {} and
            // {"isCorpEnableInvitation":"no"} both deliver false.
            isCorpEnableInvitation = jsonObject.optBoolean("isCorpEnableInvitation");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final boolean finalEnableInvitation = isCorpEnableInvitation;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onInvitationSettingChanged(finalEnableInvitation);
            }
        });
    }

    /**
     * 共享VMR信息通知.
     */
    public synchronized void onShareVmrInfoNotify(String shareVmrInfoResult) {
        // Reads the nested "shareVmrInfo" object and converts it with JsonUtils. As in the other
        // object-based handlers, a missing object means no delivery.
        boolean hasJSONException = false;
        ShareVmrInfo shareVmrInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(shareVmrInfoResult);
            // The nested object is turned back into text before JsonUtils.fromJson parses it again
            // into ShareVmrInfo.
            if (jsonObject.optJSONObject("shareVmrInfo") != null) {
                shareVmrInfo = JsonUtils.fromJson(jsonObject.optJSONObject("shareVmrInfo").toString(), ShareVmrInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final ShareVmrInfo finalShareVmrInfo = shareVmrInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Listeners are only called with a non-null ShareVmrInfo. A missing or unreadable
            // object is logged and dropped.
            if (finalShareVmrInfo == null) {
                HCLog.error("SDK", "shareVmrInfo is null ");
                return;
            }

            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onShareVmrInfoNotify(finalShareVmrInfo);
            }
        });
    }

    /**
     * 私有化配置结果.
     *
     * @param jsonConfigInfo 配置信息
     */
    public synchronized void onConfigInfoChanged(String jsonConfigInfo) {
        // The "config" value is forwarded as a raw string, not converted to an object. When that
        // value is itself a JSON object, optString hands over its JSON text.
        boolean hasJSONException = false;
        String configString = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonConfigInfo);
            // An absent "config" key gives listeners an empty string, because this handler has no
            // null or empty check.
            configString = jsonObject.optString("config");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final String finalConfigInfo = configString;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onConfigInfoChanged(finalConfigInfo);
            }
        });
    }

    /**
     * APP配置变更结果.
     *
     * @param jsonConfigInfo 配置信息
     */
    public synchronized void onAppConfigChanged(String jsonConfigInfo) {
        // Parses the wrapper exactly as the private configuration handler does. It differs only in
        // the listener method it calls, and also forwards "config" as text, with "" when the key
        // is missing.
        boolean hasJSONException = false;
        String configString = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonConfigInfo);
            configString = jsonObject.optString("config");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final String finalConfigInfo = configString;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onAppConfigChanged(finalConfigInfo);
            }
        });
    }

    /**
     * CA 认证过期 notify
     */
    public synchronized void onCaVerifyExpired() {
        // There is no payload to parse, so the method only posts. Every listener is notified each
        // time, with no filtering.
        MainThreadExecutor.getInstance().post(() -> {
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onCaVerifyExpired();
            }
        });
    }

    /**
     * 加入企业审核中通知.
     */
    public synchronized void onJoinCorpAuditing() {
        // Like the CA-expiry notice, this carries no data. The lock here only orders the post
        // relative to the other handlers' parsing.
        MainThreadExecutor.getInstance().post(() -> {
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onJoinCorpAuditing();
            }
        });
    }

    /**
     * onCorpConfigInfoChanged.
     *
     * @param strConfigResult jsonString
     */
    public synchronized void onCorpConfigInfoChanged(String strConfigResult) {
        // Here "config" must be a JSON object. A string value under that key yields null, so
        // nothing is delivered. By contrast, the text-based config handlers above would forward
        // it.
        boolean hasJSONException = false;
        CorpConfigParam configString = null;
        try {
            JSONObject jsonObject = new JSONObject(strConfigResult);
            // Both the check and the conversion call optJSONObject separately on the same key.
            // Each call returns the same stored object.
            if (jsonObject.optJSONObject("config") != null) {
                configString = JsonUtils.fromJson(jsonObject.optJSONObject("config").toString(), CorpConfigParam.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }

        final boolean finalHasJSONException = hasJSONException;
        final CorpConfigParam finalConfigString = configString;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // A null result covers three cases: a missing key, a non-object value, or a null
            // result from JsonUtils. In each case nothing is delivered.
            if (finalConfigString == null) {
                HCLog.error("SDK", "config is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onCorpConfigInfoChanged(finalConfigString);

            }
        });
    }

    /**
     * onUserConfigInfoChanged.
     *
     * @param strConfigResult string
     */
    public synchronized void onUserConfigInfoChanged(String strConfigResult) {
        // Same shape as the corporate config handler, but the "config" object is converted into
        // UserConfigParam.
        boolean hasJSONException = false;
        UserConfigParam configString = null;
        try {
            JSONObject jsonObject = new JSONObject(strConfigResult);
            if (jsonObject.optJSONObject("config") != null) {
                configString = JsonUtils.fromJson(jsonObject.optJSONObject("config").toString(), UserConfigParam.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final UserConfigParam finalConfigString = configString;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Listeners only ever receive a non-null UserConfigParam.
            if (finalConfigString == null) {
                HCLog.error("SDK", "config is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onUserConfigInfoChanged(finalConfigString);
            }
        });
    }

    /**
     * onUserVmrConfigInfoChanged.
     *
     * @param strConfigResult string
     */
    public synchronized void onUserVmrConfigInfoChanged(String strConfigResult) {
        // Reads the nested "vmrConfigInfo" object. Delivery is skipped whenever that object is
        // missing or cannot be converted.
        boolean hasJSONException = false;
        UserVmrConfigInfo vmrConfigInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(strConfigResult);
            if (jsonObject.optJSONObject("vmrConfigInfo") != null) {
                vmrConfigInfo = JsonUtils.fromJson(
                        jsonObject.optJSONObject("vmrConfigInfo").toString(), UserVmrConfigInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }

        final boolean finalHasJSONException = hasJSONException;
        final UserVmrConfigInfo userVmrConfigInfo = vmrConfigInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // The log text names the JSON key that was looked for, which helps match the log line
            // to the incoming payload.
            if (userVmrConfigInfo == null) {
                HCLog.error("SDK", "vmrConfigInfo is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onUserVmrConfigInfoChanged(userVmrConfigInfo);
            }
        });
    }


    /**
     * onCorpTypeInfoChanged.
     *
     * @param strJoinResult jsonString
     */
    public synchronized void onCorpTypeInfoChanged(String strJoinResult) {
        // There is no intermediate JSONObject variable. Parsing and field extraction happen in one
        // expression, and either one throwing JSONException sets the flag.
        boolean hasJSONException = false;
        LoginCorpType corpType = null;
        try {
            // optInt gives 0 for a missing or non-numeric "corpType", so {} delivers
            // LoginCorpType.enumOf(0). Nothing checks the enum result for null before delivery.
            corpType = LoginCorpType.enumOf(new JSONObject(strJoinResult).optInt("corpType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final LoginCorpType loginCorpType = corpType;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // Listeners receive whatever enumOf returned, with no null filtering. This differs
            // from the object-based handlers.
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onCorpTypeInfoChanged(loginCorpType);
            }
        });
    }

    /**
     * onServerDomainNameStrategyChanged.
     *
     * @param strDomainNameStrategy String
     */
    public synchronized void onServerDomainNameStrategyChanged(String strDomainNameStrategy) {
        // Reads the nested "domainStrategy" object into ServerDomainStrategy. It follows the same
        // rule as the other object-based handlers: nothing is delivered when the object is
        // missing.
        boolean hasJSONException = false;
        ServerDomainStrategy domainNameStrategy = null;
        try {
            JSONObject jsonObject = new JSONObject(strDomainNameStrategy);
            // A value under "domainStrategy" that is not a JSON object, such as a string, is
            // treated as absent.
            if (jsonObject.optJSONObject("domainStrategy") != null) {
                domainNameStrategy = JsonUtils.fromJson(
                        jsonObject.optJSONObject("domainStrategy").toString(), ServerDomainStrategy.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJSONException = true;
        }
        final boolean finalHasJSONException = hasJSONException;
        final ServerDomainStrategy finalDomainNameStrategy = domainNameStrategy;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJSONException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // This guard means listeners only see a converted ServerDomainStrategy, never null.
            if (finalDomainNameStrategy == null) {
                HCLog.error("SDK", "domainStrategy is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback callback : callbacks) {
                callback.onServerDomainNameStrategyChanged(finalDomainNameStrategy);
            }
        });
    }


}
