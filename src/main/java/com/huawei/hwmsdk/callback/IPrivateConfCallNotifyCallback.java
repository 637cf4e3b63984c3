/*
 * Receives call notifications as JSON strings, pulls out the few fields each one carries, and
 * relays them to every registered IHwmPrivateConfCallNotifyCallback through MainThreadExecutor.
 * Each method has two stages. First it parses under this object's lock. Then it posts a lambda
 * that checks for a parse failure or a missing sub-object and loops over the shared callbacks
 * list. Several events also call RenderHelper, AudioRouteHelper or DynamicModelManager inside that
 * same posted task, always before the listener loop. A parse failure is logged and skips the
 * listeners for that event, but helper calls placed ahead of the checks still run.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.RefreshViewParamInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DynamicModelManager;
import unnamed.GsonUtil;
import unnamed.MainThreadExecutor;

/**
 * IHwmPrivateConfCallNotifyCallback实例
 */
public class IPrivateConfCallNotifyCallback extends BaseCallback {
    /**
     * Listeners that every method loops over. The list is read when each posted task runs, not
     * when the notification arrives, so changes made through the caller's list before then are
     * seen.
     */
    public List<IHwmPrivateConfCallNotifyCallback> callbacks;

    /**
     * Passes the listener interface name to BaseCallback and keeps the given list reference as is;
     * the list is not copied.
     */
    public IPrivateConfCallNotifyCallback(List<IHwmPrivateConfCallNotifyCallback> callbacks) {
        super("IHwmPrivateConfCallNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * 接受邀请通知
     */
    public synchronized void onAcceptCallNotify(String acceptCallNotifyData) {
        // These defaults are never delivered for malformed JSON, because the flag set in the catch
        // block stops the listener loop.
        int result = 0;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(acceptCallNotifyData);
            // optInt and optString do not throw for absent keys: a missing "result" yields 0 and a
            // missing "reasonDesc" yields an empty string. Only a payload that is not a JSON
            // object sets the flag.
            result = jsonObject.optInt("result");
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // A lambda may capture only effectively final locals. hasJsonException, result and
        // reasonDesc are reassigned above, so their values are copied into new locals first.
        boolean finalHasJsonException = hasJsonException;
        int finalResult = result;
        String finalReasonDesc = reasonDesc;
        // Only the parsing runs under the synchronized lock. The posted task runs later on the
        // executor, so listener calls happen outside this lock.
        MainThreadExecutor.getInstance().post(() -> {
            // setInCall comes before the parse check, so the audio state changes even when the
            // payload could not be parsed and no listener is told.
            AudioRouteHelper.setInCall();
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Every listener gets the same pair; for {"result":0} they receive 0 and an empty
            // reason string.
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onAcceptCallNotify(finalResult, finalReasonDesc);
            }
        });
    }

    /**
     * 增加视频通知
     */
    public synchronized void onAddVideoNotify(String addVideoNotifyData) {
        int result = 0;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(addVideoNotifyData);
            result = jsonObject.optInt("result");
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        int finalResult = result;
        String finalReasonDesc = reasonDesc;
        // Unlike the accept notification, no helper is called here; a parse failure just drops the
        // event after logging.
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onAddVideoNotify(finalResult, finalReasonDesc);
            }
        });
    }

    /**
     * 呼叫提醒
     */
    public synchronized void onRingBackNotify(String callRingbackNotifyData) {
        int callId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(callRingbackNotifyData);
            // callId is the only field read. An absent key gives 0, which is forwarded like any
            // other id.
            callId = jsonObject.optInt("callId");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        int finalCallId = callId;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onRingBackNotify(finalCallId);
            }
        });
    }

    /**
     * 停止响铃
     */
    public synchronized void onStopCallRingingNotify() {
        // There is no payload to parse, so the posted task only forwards the stop to each
        // listener.
        MainThreadExecutor.getInstance().post(() -> {
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onStopCallRingingNotify();
            }
        });
    }

    /**
     * 收到来电通知
     */
    public synchronized void onCallIncomingNotify(String callBasicInfoData) {
        // Stays null when "callBasicInfo" is missing or is not a JSON object, since optJSONObject
        // returns null in both cases. That null is handled later in the posted task, not here.
        CallInComingInfo callInComingInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(callBasicInfoData);
            JSONObject jsonObjectCallBasicInfo = jsonObject.optJSONObject("callBasicInfo");
            if (jsonObjectCallBasicInfo != null) {
                // The nested object is turned back into a JSON string and passed to
                // GsonUtil.fromJson with CallInComingInfo.class to build the model.
                callInComingInfo = GsonUtil.fromJson(jsonObject.optJSONObject("callBasicInfo").toString(), CallInComingInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        CallInComingInfo finalCallInComingInfo = callInComingInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // A valid payload without callBasicInfo ends here. Listeners are skipped, and a
            // message distinct from the parse-error one is logged.
            if (finalCallInComingInfo == null) {
                HCLog.error("SDK", "callBasicInfo is null ");
                return;
            }
            // RenderHelper.init and the DynamicModelManager pause run only for a usable
            // CallInComingInfo, and before any listener is called in this task.
            RenderHelper.init(finalCallInComingInfo);
            DynamicModelManager.getInstance().pause();
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onCallIncomingNotify(finalCallInComingInfo);
            }
        });
    }

    /**
     * 两方通话建立通知
     */
    public synchronized void onCallConnectedNotify(String callConnectedData) {
        CallRecordInfo callConnectInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(callConnectedData);
            // Same pattern as the incoming handler: a missing or non-object "callConnectInfo"
            // leaves callConnectInfo null, and the nested text is mapped onto CallRecordInfo.
            JSONObject jsonObjectcallConnectInfo = jsonObject.optJSONObject("callConnectInfo");
            if (jsonObjectcallConnectInfo != null) {
                callConnectInfo = GsonUtil.fromJson(jsonObject.optJSONObject("callConnectInfo").toString(), CallRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        CallRecordInfo finalCallConnectInfo = callConnectInfo;
        MainThreadExecutor.getInstance().post(() -> {
            // setInCall comes before both checks. resetAudioRoute needs the parsed record, so it
            // runs only when that record is non-null.
            AudioRouteHelper.setInCall();
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (finalCallConnectInfo == null) {
                HCLog.error("SDK", "callConnectInfo is null ");
                return;
            }
            AudioRouteHelper.resetAudioRoute(finalCallConnectInfo);
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onCallConnectedNotify(finalCallConnectInfo);
            }
        });
    }

    /**
     * 断开两方通话通知
     */
    public synchronized void onEndCallNotify(String callRecordInfo) {
        // Filled from the "callRecordInfo" sub-object; the parameter with the similar name is the
        // whole raw payload string.
        CallRecordInfo finalCallRecordInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(callRecordInfo);
            JSONObject jsonObjectCallRecordInfo = jsonObject.optJSONObject("callRecordInfo");
            if (jsonObjectCallRecordInfo != null) {
                finalCallRecordInfo = GsonUtil.fromJson(jsonObject.optJSONObject("callRecordInfo").toString(), CallRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        CallRecordInfo finalFinalCallRecordInfo = finalCallRecordInfo;
        MainThreadExecutor.getInstance().post(() -> {
            // These three calls run unconditionally, even for malformed JSON or a missing
            // callRecordInfo. They pair with the RenderHelper.init, pause and setInCall calls made
            // by the incoming, connected and accept handlers.
            RenderHelper.unInit();
            DynamicModelManager.getInstance().resume();
            AudioRouteHelper.setOutCall();
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (finalFinalCallRecordInfo == null) {
                HCLog.error("SDK", "callRecordInfo is null ");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onEndCallNotify(finalFinalCallRecordInfo);
            }
        });
    }

    /**
     * 视频会话建立成功通知
     */
    public synchronized void onDecodeSuccessNotify() {
        MainThreadExecutor.getInstance().post(() -> {
            // refreshRemoteVideo runs first, then each listener is told with no arguments.
            RenderHelper.refreshRemoteVideo();
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onDecodeSuccessNotify();
            }
        });
    }

    /**
     * 收到转会议通知
     */
    public synchronized void onCallTransToConfNotify(String callTranstoConfData) {
        ConfConnectedInfo confInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(callTranstoConfData);
            // A missing or non-object "confInfo" leaves confInfo null. Otherwise the nested text
            // is mapped onto ConfConnectedInfo.
            JSONObject jsonObjectConfInfo = jsonObject.optJSONObject("confInfo");
            if (jsonObjectConfInfo != null) {
                confInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confInfo").toString(),ConfConnectedInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        ConfConnectedInfo finalConfInfo = confInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Valid JSON without confInfo skips the listeners, so they never receive a null
            // ConfConnectedInfo.
            if (finalConfInfo == null) {
                HCLog.error("SDK", "confInfo is null ");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onCallTransToConfNotify(finalConfInfo);
            }
        });
    }

    /**
     * 视频会话修改成功通知
     * data上报callType
     *
     */
    public synchronized void onCallSessionModifyNotify(String data) {
        CallType callType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing "callType" key yields 0, which is still passed to CallType.enumOf. This
            // handler has no null check, so whatever enumOf returns goes to the listeners
            // unchanged.
            int callTypeInt = jsonObject.optInt("callType");
            callType = CallType.enumOf(callTypeInt);
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        CallType finalCallType = callType;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onCallSessionModifyNotify(finalCallType);
            }
        });
    }

    /**
     * 删除视频通知
     *
     */
    public synchronized void onDelVideoNotify() {
        // A data-less event, forwarded with no arguments to each listener.
        MainThreadExecutor.getInstance().post(() -> {
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onDelVideoNotify();
            }
        });
    }


    /**
     * 音视频分辨率切换通知
     *
     */
    public synchronized void onRefreshViewNotify(String refreshViewNotifyData) {
        RefreshViewParamInfo refreshViewInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(refreshViewNotifyData);
            // A missing or non-object "refreshViewInfo" leaves the model null. Otherwise the
            // nested text is mapped onto RefreshViewParamInfo.
            JSONObject jsonObjectRefreshViewInfo = jsonObject.optJSONObject("refreshViewInfo");
            if (jsonObjectRefreshViewInfo != null) {
                refreshViewInfo = GsonUtil.fromJson(jsonObject.optJSONObject("refreshViewInfo").toString(),RefreshViewParamInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        RefreshViewParamInfo finalRefreshViewInfo = refreshViewInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Listeners are called only with a parsed RefreshViewParamInfo, never with null.
            if (finalRefreshViewInfo == null) {
                HCLog.error("SDK", "refreshViewInfo is null ");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onRefreshViewNotify(finalRefreshViewInfo);
            }
        });
    }


    /**
     * 会议日志文件创建通知
     *
     */
    public synchronized void onMediaTracelogNotify(String mediaTracelogNotifyData) {
        String logPath = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(mediaTracelogNotifyData);
            // A missing "logPath" gives an empty string rather than null, and that empty path is
            // forwarded to the listeners.
            logPath = jsonObject.optString("logPath");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        String finalLogPath = logPath;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback cb : callbacks) {
                cb.onMediaTracelogNotify(finalLogPath);
            }
        });
    }

}
