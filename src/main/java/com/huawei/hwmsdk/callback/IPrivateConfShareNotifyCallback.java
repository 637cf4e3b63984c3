/*
 * Relays screen-share, annotation, audio and whiteboard notifications that arrive as JSON strings
 * to a list of typed listeners on the main thread. Each public method parses its string with
 * org.json into primitives, enums or model objects on the calling thread and records whether
 * parsing threw. It then posts one task to the MainThreadExecutor singleton, which either logs and
 * drops the event or calls the matching method on every listener in callbacks. The listener list
 * is the only shared state. Methods are synchronized on this instance, so concurrent calls parse
 * and post one at a time, in the order they acquire the lock.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareAudioState;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.enums.StartAnnotationResultRole;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.ScreenShareInfo;
import com.huawei.hwmsdk.model.result.ScreenShareInfoList;
import com.huawei.hwmsdk.model.result.StopShareInfo;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * 数据共享接口
 */
public class IPrivateConfShareNotifyCallback extends BaseCallback {
    /**
     * Read by each posted task when it runs on the main thread, not when the notification arrived
     * and not under this object's lock. Because the field is public and reassignable, replacing it
     * before a queued task runs changes which listeners that task reaches.
     */
    public List<IHwmPrivateConfShareNotifyCallback> callbacks;

    /**
     * 数据共享回调
     *
     * @param callbacks callbacks
     */
    public IPrivateConfShareNotifyCallback(List<IHwmPrivateConfShareNotifyCallback> callbacks) {
        // The name handed to BaseCallback is the simple name of the listener interface this class
        // dispatches to.
        super("IHwmPrivateConfShareNotifyCallback");
        // The list is stored as given rather than copied, so later changes by its owner affect
        // later dispatches. A null list makes every posted task throw a NullPointerException as
        // soon as it starts iterating.
        this.callbacks = callbacks;
    }

    /**
     * 辅流标注状态变化通知
     *
     * @param param 辅流标注状态
     */
    public synchronized void onAuxAnnoStatusChange(String param) {
        boolean hasJsonException = false;
        int shareUserId = 0;
        boolean isOpenAnnotation = false;
        try {
            // Only this constructor can throw JSONException; the opt getters return defaults
            // instead of throwing, so malformed text is the sole failure path.
            JSONObject jsonObject = new JSONObject(param);
            shareUserId = jsonObject.optInt("shareUserId");
            isOpenAnnotation = jsonObject.optBoolean("isOpenAnnotation");
        } catch (JSONException e) {
            // Only the flag is set here; the method still posts a task, and that task logs again
            // and returns without calling any listener.
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        // Copies into final locals because a lambda can capture only effectively final variables,
        // and these were reassigned inside the try block.
        final boolean finalHasJsonException = hasJsonException;
        final int finalShareUserId = shareUserId;
        final boolean finalIsOpenAnnotation = isOpenAnnotation;

        // Parsing happens on the caller's thread while holding the lock, but listener calls happen
        // later on the main thread, after this method has returned and released the lock.
        MainThreadExecutor.getInstance().post(() -> {
            // On malformed input, listeners receive nothing at all rather than the default values
            // left in the locals.
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Listeners are called in list order. An exception thrown by one escapes the loop, so
            // the listeners after it miss this event.
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onAuxAnnoStatusChange(finalShareUserId, finalIsOpenAnnotation);
            }
        });
    }

    /**
     * 辅流共享数据变化通知
     *
     * @param param 辅流共享信息列表
     */
    public synchronized void onAuxDataSharingNotify(String param) {
        boolean hasJsonException = false;
        ScreenShareInfoList sharingInfoList = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            if (jsonObject.optJSONObject("sharingInfoList") != null) {
                // The nested object is looked up a second time and decoded into
                // ScreenShareInfoList. If fromJson itself returns null, the dispatch-time null
                // check drops the event just as for a missing key.
                sharingInfoList = JsonUtils.fromJson(jsonObject.optJSONObject("sharingInfoList").toString(),
                        ScreenShareInfoList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final ScreenShareInfoList finalSharingInfoList = sharingInfoList;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // Unlike the notifications that carry only primitives, this one has no usable default,
            // so a missing list is logged and no listener is called.
            if (finalSharingInfoList == null) {
                HCLog.error("SDK", "sharingInfoList is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onAuxDataSharingNotify(finalSharingInfoList);
            }
        });
    }

    /**
     * 辅流共享开启标注通知回调接口
     *
     * @param param 开始标注返回原因
     */
    public synchronized void onAuxStartAnnotationNotify(String param) {
        boolean hasJsonException = false;
        StartAnnotationResult result = null;
        int userId = 0;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // optInt gives 0 for a missing or non-numeric result, so listeners receive whatever
            // StartAnnotationResult.enumOf maps 0 to. There is no null check on the enum before it
            // reaches listeners.
            result = StartAnnotationResult.enumOf(jsonObject.optInt("result"));
            // Read independently of result, so {"result":1} still forwards userId 0.
            userId = jsonObject.optInt("userId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final StartAnnotationResult finalResult = result;
        final int finalUserId = userId;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onAuxStartAnnotationNotify(finalResult, finalUserId);
            }
        });
    }

    /**
     * 共享数据异常通知回调
     *
     * @param param 包含错误码|是否为共享端
     */
    public synchronized void onDataShareErrorNotify(String param) {
        boolean hasJsonException = false;
        boolean isSender = false;
        SDKERR sdkerr = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            isSender = jsonObject.optBoolean("isSender");
            // Here the code is read from errorCode, while the join, start-share, start-whiteboard
            // and audio notifications read theirs from result.
            sdkerr = SDKERR.enumOf(jsonObject.optInt("errorCode"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsSender = isSender;
        final SDKERR finalSdkerr = sdkerr;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onDataShareErrorNotify(finalIsSender, finalSdkerr);
            }
        });
    }

    /**
     * 共享数据变化通知回调
     *
     * @param param 共享信息
     */
    public synchronized void onDataSharingNotify(String param) {
        // Parses an optional nested sharingInfo object and forwards it only when present.
        boolean hasJsonException = false;
        ScreenShareInfo sharingInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            if (jsonObject.optJSONObject("sharingInfo") != null) {
                // The nested object is serialized back to a string because JsonUtils.fromJson
                // takes JSON text.
                sharingInfo = JsonUtils.fromJson(jsonObject.optJSONObject("sharingInfo").toString(),
                        ScreenShareInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ScreenShareInfo finalSharingInfo = sharingInfo;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // As with the list variant, a missing sharingInfo is logged and no listener hears
            // about the change.
            if (finalSharingInfo == null) {
                HCLog.error("SDK", "sharingInfo is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onDataSharingNotify(finalSharingInfo);
            }
        });
    }

    /**
     * 加入共享会议回调
     *
     * @param param 包含结果码|错误原因|会议句柄
     */
    public synchronized void onJoinConfShareNotify(String param) {
        // Reads five independent fields and forwards them in a single listener call.
        boolean hasJsonException = false;
        SDKERR sdkerr = null;
        String reasonDesc = null;
        int confHandle = 0;
        boolean isSupportShareStrategy = false;
        boolean isAux = false;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // With {"result":0,"confHandle":7}, listeners get SDKERR.enumOf(0), the optString
            // default for reasonDesc, handle 7, and false for both isSupportShareStrategy and
            // isAux.
            sdkerr = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
            confHandle = jsonObject.optInt("confHandle");
            isSupportShareStrategy = jsonObject.optBoolean("isSupportShareStrategy");
            isAux = jsonObject.optBoolean("isAux");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final SDKERR finalSdkerr = sdkerr;
        final String finalReasonDesc = reasonDesc;
        final int finalConfHandle = confHandle;
        final boolean finalIsSupportShareStrategy  = isSupportShareStrategy;
        final boolean finalIsAux = isAux;
        // No decoded value is null-checked here. Unlike the start notifications, a join result
        // always reaches listeners once the text parses.
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onJoinConfShareNotify(finalSdkerr, finalReasonDesc, finalConfHandle,
                    finalIsSupportShareStrategy, finalIsAux);
            }
        });
    }

    /**
     * 通知白板信息回调
     *
     * @param param 白板信息
     */
    public synchronized void onReceiveWhiteBoardNotify(String param) {
        boolean hasJsonException = false;
        WhiteBoardInfo wbInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // wbInfo must be a nested JSON object; when it is absent, the event is logged on the
            // main thread and dropped.
            if (jsonObject.optJSONObject("wbInfo") != null) {
                wbInfo = JsonUtils.fromJson(jsonObject.optJSONObject("wbInfo").toString(),
                        WhiteBoardInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final WhiteBoardInfo finalWbInfo = wbInfo;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalWbInfo == null) {
                HCLog.error("SDK", "wbInfo is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onReceiveWhiteBoardNotify(finalWbInfo);
            }
        });
    }

    /**
     * 接收共享数据失败通知
     */
    public synchronized void onRecvDataShareFailedNotify() {
        boolean hasJsonException = false;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onRecvDataShareFailedNotify();
            }
        });
    }

    /**
     * 接收EC关键帧通知回调
     *
     * @param param 请求关键帧的用户id
     */
    public synchronized void onRecvKeyFrameNotify(String param) {
        boolean hasJsonException = false;
        int userId = 0;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // A missing or non-numeric userId yields 0 and is forwarded like any other id, so
            // listeners cannot tell an absent key from user 0.
            userId = jsonObject.optInt("userId");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalUserId = userId;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onRecvKeyFrameNotify(finalUserId);
            }
        });
    }

    /**
     * 辅流数据变更通知
     *
     * @param param 数据个数信息
     */
    public synchronized void onScreenDataChangedNotify(String param) {
        boolean hasJsonException = false;
        int updateInfoSize = 0;
        int dataSize = 0;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // Each count defaults on its own: {"updateInfoSize":3} forwards (3, 0) because
            // dataSize is absent.
            updateInfoSize = jsonObject.optInt("updateInfoSize");
            dataSize = jsonObject.optInt("dataSize");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalUpdateInfoSize = updateInfoSize;
        final int finalDataSize = dataSize;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onScreenDataChangedNotify(finalUpdateInfoSize, finalDataSize);
            }
        });
    }

    /**
     * 共享标注状态回调
     *
     * @param param 是否开启标注
     */
    public synchronized void onShareAnnoStatusChange(String param) {
        boolean hasJsonException = false;
        boolean isOpenAnnotation = false;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // optBoolean accepts a JSON boolean or the strings "true" and "false" in any case; any
            // other value, or a missing key, yields false.
            isOpenAnnotation = jsonObject.optBoolean("isOpenAnnotation");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsOpenAnnotation = isOpenAnnotation;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onShareAnnoStatusChange(finalIsOpenAnnotation);
            }
        });
    }

    /**
     * 共享音频通知
     *
     * @param param 代表返回的状态,如果是发送端是正常音频或音频优化, 如果是接收端是音频通道开启或关闭
     */
    public synchronized void onShareAudioNotify(String param) {
        boolean hasJsonException = false;
        SDKERR sdkerr = null;
        ShareAudioState shareAudioState = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // result and shareAudioState are separate integers, each mapped through its own
            // enumOf, so a missing key maps 0 for that value alone.
            sdkerr = SDKERR.enumOf(jsonObject.optInt("result"));
            shareAudioState = ShareAudioState.enumOf(jsonObject.optInt("shareAudioState"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final SDKERR finalSdkerr = sdkerr;
        final ShareAudioState finalShareAudioState = shareAudioState;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onShareAudioNotify(finalSdkerr, finalShareAudioState);
            }
        });
    }

    /**
     * 共享清晰流畅模式切换通知
     *
     * @param param 是否是极清模式
     */
    public synchronized void onShareClearAndSmoothModeChangeNotify(String param) {
        boolean hasJsonException = false;
        boolean isClearAndSmoothMode = false;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // A payload without the flag is forwarded as false, so listeners cannot tell "off"
            // from "not reported".
            isClearAndSmoothMode = jsonObject.optBoolean("isClearAndSmoothMode");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        // Held under a shorter name only so the lambda can capture it.
        final boolean finalMode = isClearAndSmoothMode;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onShareClearAndSmoothModeChangeNotify(finalMode);
            }
        });
    }

    /**
     * 共享层数据停止
     *
     * @param param 共享层数据停止
     */
    public synchronized void onShareStoppedNotify(String param) {
        boolean hasJsonException = false;
        StopShareInfo stopShareInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // stopShareInfo is required. Without it, the stop is logged on the main thread and
            // listeners are never told that sharing stopped.
            if (jsonObject.optJSONObject("stopShareInfo") != null) {
                stopShareInfo = JsonUtils.fromJson(jsonObject.optJSONObject("stopShareInfo").toString(),
                        StopShareInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean finalHasJsonException = hasJsonException;
        final StopShareInfo finalStopShareInfo = stopShareInfo;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (finalStopShareInfo == null) {
                HCLog.error("SDK", "stopShareInfo is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onShareStoppedNotify(finalStopShareInfo);
            }
        });
    }

    /**
     * 开始标注回调
     *
     * @param param 开始标注返回原因
     */
    public synchronized void onStartAnnotationNotify(String param) {
        boolean hasJsonException = false;
        StartAnnotationResult result = null;
        StartAnnotationResultRole role = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            result = StartAnnotationResult.enumOf(jsonObject.optInt("result"));
            // Both enums are mapped from optInt results, so a missing role forwards
            // StartAnnotationResultRole.enumOf(0).
            role = StartAnnotationResultRole.enumOf(jsonObject.optInt("role"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean finalHasJsonException = hasJsonException;
        final StartAnnotationResult finalResult = result;
        final StartAnnotationResultRole finalRole = role;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onStartAnnotationNotify(finalResult, finalRole);
            }
        });
    }

    /**
     * 开始应用共享或桌面共享回调
     *
     * @param param 返回码|异常时的描述|共享信息
     */
    public synchronized void onStartDataShareNotify(String param) {
        boolean hasJsonException = false;
        SDKERR sdkerr = null;
        String reasonDesc = null;
        ScreenShareInfo appShareResultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            sdkerr = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");

            // Unlike sdkerr and reasonDesc, this object is optional in the parse, but it is
            // required at dispatch time.
            if (jsonObject.optJSONObject("appShareResultInfo") != null) {
                appShareResultInfo = JsonUtils.fromJson(jsonObject.optJSONObject("appShareResultInfo").toString(),
                        ScreenShareInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean finalHasJsonException = hasJsonException;
        final ScreenShareInfo finalAppShareResultInfo = appShareResultInfo;
        final SDKERR finalSdkerr = sdkerr;
        final String finalReasonDesc = reasonDesc;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // The check covers only the info object. A payload carrying only result and reasonDesc
            // is logged as missing appShareResultInfo, and its result code never reaches
            // listeners, even when the result reports a failure.
            if (finalAppShareResultInfo == null) {
                HCLog.error("SDK", "appShareResultInfo is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onStartDataShareNotify(finalSdkerr, finalReasonDesc, finalAppShareResultInfo);
            }
        });
    }

    /**
     * 开启白板回调
     *
     * @param param 返回码 | 异常时的描述 | 白板信息
     */
    public synchronized void onStartWhiteBoardNotify(String param) {
        boolean hasJsonException = false;
        SDKERR sdkerr = null;
        String reasonDesc = null;
        WhiteBoardInfo wbInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(param);
            sdkerr = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
            // Without a nested wbInfo object, the result code and reasonDesc parsed above are
            // discarded at dispatch.
            if (jsonObject.optJSONObject("wbInfo") != null) {
                wbInfo = JsonUtils.fromJson(jsonObject.optJSONObject("wbInfo").toString(),
                        WhiteBoardInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean finalHasJsonException = hasJsonException;
        final WhiteBoardInfo finalWbInfo = wbInfo;
        final SDKERR finalSdkerr = sdkerr;
        final String finalReasonDesc = reasonDesc;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (finalWbInfo == null) {
                HCLog.error("SDK", "wbInfo is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onStartWhiteBoardNotify(finalSdkerr, finalReasonDesc, finalWbInfo);
            }
        });
    }

    /**
     * 停止白板回调
     *
     * @param param 是否是发送端
     */
    public synchronized void onStopWhiteBoardNotify(String param) {
        boolean hasJsonException = false;
        boolean isSender = false;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // false is forwarded both when the key says false and when it is absent.
            isSender = jsonObject.optBoolean("isSender");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsSender = isSender;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onStopWhiteBoardNotify(finalIsSender);
            }
        });
    }

    /**
     * 白板渲染通知回调
     */
    public synchronized void onWhiteBoardRenderNotify() {
        boolean hasJsonException = false;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback tmp : callbacks) {
                tmp.onWhiteBoardRenderNotify();
            }
        });
    }
}
