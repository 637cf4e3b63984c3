/*
 * Turns conference-manager notifications that arrive as JSON strings into typed model objects and
 * passes them to every listener in callbacks. Handlers that take a payload parse it inside a
 * synchronized method, record any JSONException in a flag, copy their results into final locals
 * and then post one task to MainThreadExecutor. That task first runs the side effects tied to the
 * event, such as audio routing, rendering, data-conference or chat teardown. It then drops the
 * event with an error log if parsing failed or the expected nested object was absent, and
 * otherwise calls the matching method on each listener. Several handlers pair up: connect sets the
 * audio route in call and end sets it out of call, while incoming initializes rendering and pauses
 * DynamicModelManager and end uninitializes and resumes them.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;
import com.huawei.hwmsdk.model.result.ConfServiceAuditTaskResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.TmpUserInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DynamicModelManager;
import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * Sits between the native JSON notification layer and the typed IHwmConfMgrNotifyCallback
 * listeners. Every handler is synchronized on this instance, so the parsing and posting of two
 * notifications never interleave, and tasks are posted in the order the calls take the lock.
 */
public class IConfMgrNotifyCallback extends BaseCallback {

    /**
     * Listeners to notify, walked in list order inside each posted task. It must be non-null when
     * a task runs, because every loop dereferences it without a check. It is public, so it can be
     * replaced after construction.
     */
    public List<IHwmConfMgrNotifyCallback> callbacks = null;

    public IConfMgrNotifyCallback(List<IHwmConfMgrNotifyCallback> ls) {
        // Passes the listener interface's name as the label BaseCallback receives.
        super("IHwmConfMgrNotifyCallback");
        // Keeps the caller's list reference rather than a copy, so listeners added to or removed
        // from that list later are seen by tasks that run afterwards.
        callbacks = ls;
    }

    /**
     * Parses the nested confConnectedInfo object. For example, {"confConnectedInfo":{...}} yields
     * a ConfConnectedInfo, while {} leaves it null, so the event is logged and no listener is
     * called.
     */
    public synchronized void onConfConnectedNotify(String jsonData) {
        ConfConnectedInfo confConnectedInfo = null;
        boolean isJsonException = false;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            // optJSONObject returns null both when the key is absent and when its value is not an
            // object, so either case leaves the result null instead of throwing.
            if (null != jsonObj.optJSONObject("confConnectedInfo")) {
                confConnectedInfo =
                        JsonUtils.fromJson(jsonObj.optJSONObject("confConnectedInfo").toString(), ConfConnectedInfo.class);
            }
        } catch (JSONException e) {
            // Only JSONException, from malformed jsonData, is caught here. An exception of another
            // type thrown by JsonUtils.fromJson escapes the method before anything is posted.
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        // Lambdas may capture only effectively final locals, hence the final copies of the flag
        // and the parsed result.
        final boolean hasJsonException = isJsonException;
        final ConfConnectedInfo confConnectedInfoRes = confConnectedInfo;
        // Listener calls happen inside the posted task, not directly on the thread that delivered
        // jsonData.
        MainThreadExecutor.getInstance().post(() -> {
            // Runs before the error checks, so the audio route switches to in-call even when the
            // payload is malformed or lacks confConnectedInfo.
            AudioRouteHelper.setInCall();
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == confConnectedInfoRes) {
                HCLog.error("SDK", "confConnectedInfo is null ");
                return;
            }
            // Listeners are called in list order. An exception from one of them stops the rest in
            // this task, because nothing here catches it.
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onConfConnectedNotify(confConnectedInfoRes);
            }
        });
    }

    /**
     * Collects three values: the numeric result mapped through SDKERR.enumOf, the reasonDesc text
     * and the nested confEndInfo object.
     */
    public synchronized void onConfEndedNotify(String jsonData) {
        boolean isJsonException = false;
        SDKERR nativeResult = null;
        String reasonDesc = null;
        ConfEndInfo confEndInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            // optInt gives 0 when result is absent or not numeric, so a payload without it still
            // produces SDKERR.enumOf(0) instead of an error.
            nativeResult = SDKERR.enumOf(jsonObj.optInt("result"));
            // optString gives an empty string, not null, when reasonDesc is missing, so listeners
            // never receive a null reason from a well-formed payload.
            reasonDesc = jsonObj.optString("reasonDesc");
            if (null != jsonObj.optJSONObject("confEndInfo")) {
                confEndInfo = JsonUtils.fromJson(jsonObj.optJSONObject("confEndInfo").toString(), ConfEndInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final ConfEndInfo confEndInfoRes = confEndInfo;
        final SDKERR nativeResultRes = nativeResult;
        final String reasonDescRes = reasonDesc;
        MainThreadExecutor.getInstance().post(() -> {
            // The teardown runs first and unconditionally. Leaving the data conference,
            // uninitializing rendering, resuming DynamicModelManager and switching audio out of
            // call all happen even when the payload then fails a check.
            DataConfHelper.leaveDataConf();
            RenderHelper.unInit();
            DynamicModelManager.getInstance().resume();
            AudioRouteHelper.setOutCall();
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Example: {"result":0,"reasonDesc":"x"} parses fine but has no confEndInfo, so the
            // teardown above happens yet no listener receives onConfEndedNotify.
            if (null == confEndInfoRes) {
                HCLog.error("SDK", "confEndInfo is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onConfEndedNotify(nativeResultRes, reasonDescRes, confEndInfoRes);
            }
        });
    }

    /**
     * Parses confIncomingInfo. Unlike the end handler, its side effects run only after the payload
     * passes both checks.
     */
    public synchronized void onConfIncomingNotify(String jsonData) {
        ConfIncomingInfo confIncomingInfo = null;
        boolean isJsonException = false;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            if (null != jsonObj.optJSONObject("confIncomingInfo")) {
                confIncomingInfo =
                        JsonUtils.fromJson(jsonObj.optJSONObject("confIncomingInfo").toString(), ConfIncomingInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final ConfIncomingInfo confIncomingInfoRes = confIncomingInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == confIncomingInfoRes) {
                HCLog.error("SDK", "confIncomingInfo is null ");
                return;
            }
            // Rendering is initialized with the parsed info and DynamicModelManager is paused
            // before the listeners run, so they see that setup already done. A malformed or empty
            // payload leaves both untouched.
            RenderHelper.init(confIncomingInfoRes);
            DynamicModelManager.getInstance().pause();
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onConfIncomingNotify(confIncomingInfoRes);
            }
        });
    }

    /**
     * Carries only scalar fields, so there is no nested object to require. Listeners are called
     * whenever the JSON parses; if both fields are absent they get SDKERR.enumOf(0) and an empty
     * reason.
     */
    public synchronized void onConfIncomingErrorNotify(String jsonData) {
        boolean isJsonException = false;
        SDKERR nativeResult = null;
        String reasonDesc = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            nativeResult = SDKERR.enumOf(jsonObj.optInt("result"));
            reasonDesc = jsonObj.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final SDKERR nativeResultRes = nativeResult;
        final String reasonDescRes = reasonDesc;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onConfIncomingErrorNotify(nativeResultRes, reasonDescRes);
            }
        });
    }

    /**
     * The model is read from the key confListParam and bound to ConfListInfo. A payload without
     * that key is logged as null and dropped.
     */
    public synchronized void onConfListInfoChanged(String jsonData) {
        ConfListInfo confListInfo = null;
        boolean isJsonException = false;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            if (null != jsonObj.optJSONObject("confListParam")) {
                confListInfo = JsonUtils.fromJson(jsonObj.optJSONObject("confListParam").toString(), ConfListInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final ConfListInfo confListInfoRes = confListInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == confListInfoRes) {
                HCLog.error("SDK", "confListParam is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onConfListInfoChanged(confListInfoRes);
            }
        });
    }

    /**
     * Maps reJoinConfReason through LeaveConfMode.enumOf. A missing field becomes
     * LeaveConfMode.enumOf(0) through optInt.
     */
    public synchronized void onStartReJoinConfNotify(String jsonData) {
        boolean isJsonException = false;
        LeaveConfMode nativeResultRes = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            nativeResultRes = LeaveConfMode.enumOf(jsonObj.optInt("reJoinConfReason"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final LeaveConfMode nativeResult = nativeResultRes;
        MainThreadExecutor.getInstance().post(() -> {
            // Saves the rejoin audio switch on ScreenShareManager and leaves the data conference
            // before the parse check, so both happen even for a malformed payload.
            ScreenShareManager.getInstance().saveRejoinAudioSwitch();
            DataConfHelper.leaveDataConf();
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onStartReJoinConfNotify(nativeResult);
            }
        });
    }

    /**
     * Parses the same field as the rejoin-start handler but has no side effects. Listeners get the
     * mapped reason whenever the JSON is well formed.
     */
    public synchronized void onReJoinConfSuccessNotify(String jsonData) {
        boolean isJsonException = false;
        LeaveConfMode nativeResult = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            nativeResult = LeaveConfMode.enumOf(jsonObj.optInt("reJoinConfReason"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final LeaveConfMode nativeResultRes = nativeResult;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onReJoinConfSuccessNotify(nativeResultRes);
            }
        });
    }

    /**
     * Binds the tmpInfo object to TmpUserInfo and forwards it only when that object is present.
     */
    public synchronized void onTmpUserInfoNotify(String jsonData) {
        TmpUserInfo userInfo = null;
        boolean isJsonException = false;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            if (null != jsonObj.optJSONObject("tmpInfo")) {
                userInfo = JsonUtils.fromJson(jsonObj.optJSONObject("tmpInfo").toString(),
                        TmpUserInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final TmpUserInfo userInfoRes = userInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == userInfoRes) {
                HCLog.error("SDK", "tmpInfo is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onTmpUserInfoNotify(userInfoRes);
            }

        });
    }

    /**
     * The result code and reason are parsed alongside joinBreakoutConfFailed, yet listeners
     * receive all three only when that object exists. For example, {"result":1} alone is logged as
     * null and dropped.
     */
    public synchronized void onJoinBreakoutConfFailedNotify(String jsonData) {
        boolean isJsonException = false;
        SDKERR nativeResultRes = null;
        String reasonDescRes = null;
        JoinConfFailedInfo joinConfFailedInfoRes = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            nativeResultRes = SDKERR.enumOf(jsonObj.optInt("result"));
            reasonDescRes = jsonObj.optString("reasonDesc");
            if (null != jsonObj.optJSONObject("joinBreakoutConfFailed")) {
                joinConfFailedInfoRes = JsonUtils.fromJson(jsonObj.optJSONObject("joinBreakoutConfFailed").toString(),
                        JoinConfFailedInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final JoinConfFailedInfo joinConfFailedInfo = joinConfFailedInfoRes;
        final SDKERR nativeResult = nativeResultRes;
        final String reasonDesc = reasonDescRes;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == joinConfFailedInfo) {
                HCLog.error("SDK", "joinBreakoutConfFailed is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onJoinBreakoutConfFailedNotify(nativeResult, reasonDesc, joinConfFailedInfo);
            }
        });
    }

    /**
     * Has no payload, so nothing is parsed, and the posted task calls onWebsocketAuthFail on every
     * listener.
     */
    public synchronized void onWebsocketAuthFail() {
        MainThreadExecutor.getInstance().post(() -> {
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onWebsocketAuthFail();
            }
        });
    }

    /**
     * Binds auditTaskResult to ConfServiceAuditTaskResult. The event is dropped when that object
     * is absent or the JSON is malformed.
     */
    public synchronized void onAuditTaskNotify(String jsonData) {
        ConfServiceAuditTaskResult auditTaskResultRes = null;
        boolean isJsonException = false;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            if (null != jsonObj.optJSONObject("auditTaskResult")) {
                auditTaskResultRes =
                        JsonUtils.fromJson(jsonObj.optJSONObject("auditTaskResult").toString(),
                                ConfServiceAuditTaskResult.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final ConfServiceAuditTaskResult auditTaskResult = auditTaskResultRes;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == auditTaskResult) {
                HCLog.error("SDK", "auditTaskResult is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onAuditTaskNotify(auditTaskResult);
            }
        });
    }

    /**
     * Has no payload. The data conference is left before listeners are told, so they run after
     * that teardown has been requested.
     */
    public synchronized void onNoStreamLeaveConfNotify() {
        MainThreadExecutor.getInstance().post(() -> {
            DataConfHelper.leaveDataConf();
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onNoStreamLeaveConfNotify();
            }
        });
    }

    /**
     * Parses result and reasonDesc the same way as the incoming-error handler. With no nested
     * object to require, only a JSON syntax error stops delivery.
     */
    public synchronized void onAnonyJoinConfLogoutNotify(String jsonData) {
        boolean isJsonException = false;
        SDKERR nativeResultRes = null;
        String reasonDescRes = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            nativeResultRes = SDKERR.enumOf(jsonObj.optInt("result"));
            reasonDescRes = jsonObj.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final SDKERR nativeResult = nativeResultRes;
        final String reasonDesc = reasonDescRes;
        MainThreadExecutor.getInstance().post(() -> {
            // Runs at the start of the task, before the parse check, so chat is logged out even
            // when jsonData is malformed.
            ConfChatHelper.logout();
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onAnonyJoinConfLogoutNotify(nativeResult, reasonDesc);
            }
        });
    }

    /**
     * Binds waitingRoomInfo to WaitingRoomInfo and forwards it only when that object is present.
     */
    public synchronized void onWaitingRoomInfoNotify(String jsonData) {
        WaitingRoomInfo waitingRoomInfoRes = null;
        boolean isJsonException = false;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            if (null != jsonObj.optJSONObject("waitingRoomInfo")) {
                waitingRoomInfoRes =
                        JsonUtils.fromJson(jsonObj.optJSONObject("waitingRoomInfo").toString(), WaitingRoomInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final WaitingRoomInfo waitingRoomInfo = waitingRoomInfoRes;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == waitingRoomInfo) {
                HCLog.error("SDK", "waitingRoomInfo is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onWaitingRoomInfoNotify(waitingRoomInfo);
            }
        });
    }

    /**
     * Reads the waitingRoomManager key, binds it to WaitingRoomManagerList and forwards it only
     * when the object exists.
     */
    public synchronized void onWaitingRoomManagerListChangedNotify(String jsonData) {
        WaitingRoomManagerList waitingRoomManagerListRes = null;
        boolean isJsonException = false;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            if (null != jsonObj.optJSONObject("waitingRoomManager")) {
                waitingRoomManagerListRes =
                        JsonUtils.fromJson(jsonObj.optJSONObject("waitingRoomManager").toString(), WaitingRoomManagerList.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final WaitingRoomManagerList waitingRoomManagerList = waitingRoomManagerListRes;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == waitingRoomManagerList) {
                HCLog.error("SDK", "waitingRoomManager is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onWaitingRoomManagerListChangedNotify(waitingRoomManagerList);
            }
        });
    }

    /**
     * Reads the same waitingRoomInfo key as onWaitingRoomInfoNotify but binds it to
     * WaitingRoomDynamicInfo. The two handlers differ only in the target type and the listener
     * method they call.
     */
    public synchronized void onWaitingRoomDynamicInfoNotify(String jsonData) {
        WaitingRoomDynamicInfo waitingRoomDynamicInfoRes = null;
        boolean isJsonException = false;
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            if (null != jsonObj.optJSONObject("waitingRoomInfo")) {
                waitingRoomDynamicInfoRes =
                        JsonUtils.fromJson(jsonObj.optJSONObject("waitingRoomInfo").toString(), WaitingRoomDynamicInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isJsonException = true;
        }
        final boolean hasJsonException = isJsonException;
        final WaitingRoomDynamicInfo waitingRoomDynamicInfo = waitingRoomDynamicInfoRes;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == waitingRoomDynamicInfo) {
                HCLog.error("SDK", "waitingRoomInfo is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback cb : callbacks) {
                cb.onWaitingRoomDynamicInfoNotify(waitingRoomDynamicInfo);
            }
        });
    }
}
