/*
 * Receives login-related notifications from the native layer as JSON strings, decodes them into
 * SDK enums or model objects, and re-delivers them on the main thread to each registered
 * IHwmLoginNotifyCallback. Every public method has the same two steps. First it parses while
 * holding this object's monitor and copies the results into final locals. Then it posts a lambda
 * to MainThreadExecutor that logs and drops the event if parsing failed, and otherwise calls the
 * matching method on each listener in list order. The listener list is handed in at construction,
 * and the posted loop reads it later, outside the lock.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.NetDialProgressInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * 登录回调实现类
 *
 */
public class ILoginNotifyCallback extends BaseCallback {
    /**
     * Listeners that receive each decoded event. The posted lambdas walk this list when they run
     * on the main thread, so the list's contents at that moment decide who is notified, not its
     * contents at the native call.
     */
    public List<IHwmLoginNotifyCallback> callbacks;

    /**
     * 构造函数
     *
     * @param callbacks 回调
     */
    public ILoginNotifyCallback(List<IHwmLoginNotifyCallback> callbacks) {
        // Hands the name of the JNI callback interface this class serves to BaseCallback.
        super("IHwmLoginNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * 检测SDK版本是否过期的通知回调
     *
     * @param pDeprecatedSDKCheckResult 过期检測结果
     */
    public synchronized void onDeprecatedSDKCheckNotify(String pDeprecatedSDKCheckResult) {
        // Records a parse failure so the main-thread task can drop the event instead of delivering
        // half-filled values.
        boolean hasJsonException = false;
        SDKERR result1 = null;
        DeprecatedSDKCheckResult pDeprecatedSDKCheckResult2 = null;
        try {
            JSONObject obj = new JSONObject(pDeprecatedSDKCheckResult);
            // optInt yields 0 when "result" is absent or not numeric, so a message without a code
            // still maps through SDKERR.enumOf(0) instead of failing.
            result1 = SDKERR.enumOf(obj.optInt("result"));
            JSONObject tempJsonObj = obj.optJSONObject("pDeprecatedSDKCheckResult");
            // A missing or non-object "pDeprecatedSDKCheckResult" leaves the model null, and the
            // posted task then skips delivery entirely.
            if (tempJsonObj != null){
                pDeprecatedSDKCheckResult2 = JsonUtils.fromJson(obj.optJSONObject("pDeprecatedSDKCheckResult").toString(), DeprecatedSDKCheckResult.class);
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, because the opt getters return
            // defaults instead. For example, an empty or malformed message lands in this branch.
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        // The lambda can capture only effectively final values, so the mutable parse results are
        // copied first.
        final boolean hasJsonExceptionMain = hasJsonException;
        final DeprecatedSDKCheckResult pDeprecatedSDKCheckResultMain = pDeprecatedSDKCheckResult2;
        final SDKERR result1Main = result1;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionMain) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // Unlike kickout or invalid-login events, this notification needs its nested object; a
            // result code alone is never passed on.
            if (pDeprecatedSDKCheckResultMain == null) {
                HCLog.error("SDK","pDeprecatedSDKCheckResult is null ");
                return;
            }

            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onDeprecatedSDKCheckNotify(result1Main, pDeprecatedSDKCheckResultMain);
            }
        });
    }

    /**
     * 下载升级文件过程中的提示信息
     *
     * @param message JSON格式返回码 及可选的文件下载进度数据
     */
    public synchronized void onDownloadUpgradeFileProgressNotify(String message) {
        boolean hasJsonException = false;
        SDKERR pResult = null;
        DownloadProgressInfo progressInfo = null;
        try {
            JSONObject obj = new JSONObject(message);
            // Read before the progress object, but it is delivered only together with a non-null
            // progressInfo.
            pResult = SDKERR.enumOf(obj.optInt("result"));
            JSONObject tmpJsonObject = obj.optJSONObject("progressInfo");
            if (tmpJsonObject != null) {
                progressInfo = JsonUtils.fromJson(obj.optJSONObject("progressInfo").toString(),
                        DownloadProgressInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean hasJsonExceptionMain = hasJsonException;
        final DownloadProgressInfo progressInfoMain = progressInfo;
        final SDKERR pResultMain = pResult;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionMain) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // A progress message without "progressInfo" is logged and dropped, even when "result"
            // carries an error code.
            if (progressInfoMain == null) {
                HCLog.error("SDK","progressInfo is null ");
                return;
            }

            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onDownloadUpgradeFileProgressNotify(pResultMain, progressInfoMain);
            }
        });
    }

    /**
     * 被踢下线通知
     *
     * @param message JSON格式的踢出原因及原因描述
     */
    public synchronized void onKickoutNotify(String message) {
        boolean hasJsonException = false;
        KickoutReason reason = null;
        String reasonDesc = null;
        try {
            JSONObject obj = new JSONObject(message);
            // A missing "reason" becomes 0 through optInt before the enum lookup.
            reason = KickoutReason.enumOf(obj.optInt("reason"));
            // optString returns an empty string when the key is missing, so after a successful
            // parse listeners receive "" rather than null.
            reasonDesc = obj.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean hasJsonExceptionMain = hasJsonException;
        final KickoutReason reasonMain = reason;
        final String reasonDescMain = reasonDesc;

        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionMain) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // There is no null check on this path: any message that parsed is delivered, whatever
            // the enum lookup produced.
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onKickoutNotify(reasonMain, reasonDescMain);
            }
        });
    }

    /**
     * 登录失效通知
     *
     * @param message JSON格式返回码及原因描述
     */
    public synchronized void onLoginInvalidNotify(String message) {
        boolean hasJsonException = false;
        SDKERR result1 = null;
        String reasonDesc = null;
        try {
            JSONObject obj = new JSONObject(message);
            result1 = SDKERR.enumOf(obj.optInt("result"));
            // As with kickout, a missing description arrives as "" and a missing code as
            // enumOf(0).
            reasonDesc = obj.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean hasJsonExceptionMain = hasJsonException;
        final SDKERR result1Main = result1;
        final String reasonDescMain = reasonDesc;

        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionMain) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onLoginInvalidNotify(result1Main, reasonDescMain);
            }
        });
    }

    /**
     * 登录状态数据变更回调
     *
     * @param message 登录状态数据
     */
    public synchronized void onLoginStateInfoChanged(String message) {
        boolean hasJsonException = false;
        LoginStateInfo loginStateInfo = null;
        try {
            JSONObject obj = new JSONObject(message);
            // No top-level result code is read here; only the nested "loginStateInfo" object is
            // used.
            JSONObject tempJsonObj = obj.optJSONObject("loginStateInfo");
            if (tempJsonObj != null){
                loginStateInfo = JsonUtils.fromJson(obj.optJSONObject("loginStateInfo").toString(), LoginStateInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean hasJsonExceptionMain = hasJsonException;
        final LoginStateInfo loginStateInfoMain = loginStateInfo;

        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionMain) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // A message that parses but lacks "loginStateInfo" produces no callback at all.
            if (loginStateInfoMain == null) {
                HCLog.error("SDK","loginStateInfo is null ");
                return;
            }

            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onLoginStateInfoChanged(loginStateInfoMain);
            }
        });
    }

    /**
     * 网拨测试的进度回调
     *
     * @param message 回包
     */
    public synchronized void onNetDialTestProgressNotify(String message) {
        boolean hasJsonException = false;
        SDKERR result1 = null;
        NetDialProgressInfo progressInfo = null;
        try {
            JSONObject obj = new JSONObject(message);
            result1 = SDKERR.enumOf(obj.optInt("result"));
            JSONObject tempJsonObj = obj.optJSONObject("progressInfo");
            if (tempJsonObj != null){
                // Same shape as the download progress path, but it decodes into
                // NetDialProgressInfo.
                progressInfo = JsonUtils.fromJson(obj.optJSONObject("progressInfo").toString(), NetDialProgressInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean hasJsonExceptionMain = hasJsonException;
        final NetDialProgressInfo progressInfoMain = progressInfo;
        final SDKERR result1Main = result1;

        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionMain) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // The result code is discarded whenever the progress object is missing.
            if (progressInfoMain == null) {
                HCLog.error("SDK","progressInfo is null ");
                return;
            }
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onNetDialTestProgressNotify(result1Main, progressInfoMain);
            }
        });
    }

    /**
     * 是否支持等候室的变更通知
     *
     * @param message 回包
     */
    public synchronized void onSupportWaitingRoomChanged(String message) {
        boolean hasJsonException = false;
        boolean bSupport = false;
        try {
            JSONObject obj = new JSONObject(message);
            // optBoolean gives false when the key is missing, so a message of {} tells listeners
            // the waiting room is unsupported.
            bSupport = obj.optBoolean("supportWaitingRoom");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean hasJsonExceptionMain = hasJsonException;
        final boolean bSupportMain = bSupport;

        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionMain) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onSupportWaitingRoomChanged(bSupportMain);
            }
        });
    }

    /**
     * 用户企业信息更新事件
     * 当登录用户所属企业信息更新时会进行上报
     *
     * @param message 回包
     */
    public synchronized void onUserCorpInfoNotify(String message) {
        boolean hasJsonException = false;
        SDKERR result1 = null;
        UserCorpInfoNotifyType reason = null;
        try {
            JSONObject obj = new JSONObject(message);
            result1 = SDKERR.enumOf(obj.optInt("result"));
            // A missing "userCorpInfoNotifyType" becomes 0 before the lookup.
            reason = UserCorpInfoNotifyType.enumOf(obj.optInt("userCorpInfoNotifyType"));;
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean hasJsonExceptionMain = hasJsonException;
        final SDKERR result1Main = result1;
        final UserCorpInfoNotifyType reasonMain = reason;

        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionMain) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // Delivered on every successful parse, including when both values came from defaults.
            for (IHwmLoginNotifyCallback callback : callbacks) {
                callback.onUserCorpInfoNotify(result1Main, reasonMain);
            }
        });
    }
}
