/*
 * Turns native share notifications, which arrive as JSON strings, into typed values and fans each
 * one out to every registered IHwmConfShareNotifyCallback. Each handler parses on the calling
 * thread inside its lock, copies the result and a parse-failure flag into effectively final
 * locals, and posts a task to MainThreadExecutor that loops over the callbacks list. If parsing
 * threw, the task logs and returns without notifying anyone. Missing numeric keys are read by
 * optInt as 0 and handed to the enum's enumOf.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * 会议共享通知回调函数集合
 */
public class IConfShareNotifyCallback extends BaseCallback {

    /**
     * Listeners notified by each posted task; the field is read when the task runs, not when the
     * notification arrives, so changes made in between are seen.
     */
    public List<IHwmConfShareNotifyCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IConfShareNotifyCallback(List<IHwmConfShareNotifyCallback> callbacks) {
        super("IHwmConfShareNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * 共享连接状态变更通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onShareConnectStatusChanged(String params) {
        // Starts null so that, if the JSON fails to parse, the lambda still has a value to
        // capture; the flag below keeps that null from reaching listeners.
        ShareConnectStatus shareConnectStatus = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optInt yields 0 when state is missing or not numeric, so params {} gives enumOf(0)
            // rather than an exception; only malformed JSON reaches the catch.
            shareConnectStatus = ShareConnectStatus.enumOf(jsonObject.optInt("state"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Copies are needed because a lambda may capture only effectively final locals, and both
        // variables are reassigned in the try block.
        ShareConnectStatus shareConnectStatusFinal = shareConnectStatus;
        boolean hasJsonExceptionFinal = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            // The parse error was already logged above; this second log marks that the posted
            // notification was dropped.
            if (hasJsonExceptionFinal) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfShareNotifyCallback callback : callbacks) {
                callback.onShareConnectStatusChanged(shareConnectStatusFinal);
            }
        });
    }

    /**
     * 共享停止通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onSharingStoppedNotify(String params) {
        SharingStopReason sharingStopReason = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            sharingStopReason = SharingStopReason.enumOf(jsonObject.optInt("reason"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        SharingStopReason sharingStopReasonFinal = sharingStopReason;
        boolean hasJsonExceptionFinal = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfShareNotifyCallback callback : callbacks) {
                callback.onSharingStoppedNotify(sharingStopReasonFinal);
            }
        });
    }

    /**
     * 共享用户信息变更通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onSharingUserInfoChanged(String params) {
        AttendeeInfo attendeeInfoFinal = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optJSONObject returns null when sharingUser is absent or not an object, leaving
            // attendeeInfoFinal null without any exception; for {"sharingUser":{...}} the nested
            // object is reserialised and given to JsonUtils.fromJson as AttendeeInfo.
            if (jsonObject.optJSONObject("sharingUser") != null) {
                attendeeInfoFinal = JsonUtils.fromJson(jsonObject.optJSONObject("sharingUser").toString(), AttendeeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        AttendeeInfo attendeeInfoFianlCallback = attendeeInfoFinal;
        boolean hasJsonExceptionFinal = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Unlike the other handlers, a missing user is not forwarded as null: it is logged and
            // no listener is called.
            if (attendeeInfoFianlCallback == null) {
                HCLog.error("SDK", "sharingUser is null ");
                return;
            }
            for (IHwmConfShareNotifyCallback callback : callbacks) {
                callback.onSharingUserInfoChanged(attendeeInfoFianlCallback);
            }
        });
    }

    /**
     * 共享观看状态变更通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onWatchingShareStatusChanged(String params) {
        ShareWatchingStatus shareWatchingStatus = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // This handler reads the status key, while the connect handler reads state; optInt
            // again gives 0 when it is absent.
            shareWatchingStatus = ShareWatchingStatus.enumOf(jsonObject.optInt("status"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        ShareWatchingStatus shareWatchingStatusFinal = shareWatchingStatus;
        boolean hasJsonExceptionFinal = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfShareNotifyCallback callback : callbacks) {
                callback.onWatchingShareStatusChanged(shareWatchingStatusFinal);
            }
        });
    }
}
