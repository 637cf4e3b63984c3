/*
 * Receives device and media notifications as JSON strings, turns each into a typed value and
 * passes it to every listener in the callbacks list on the main thread. Most handlers parse their
 * payload on the calling thread while holding this object's lock, then post one task to
 * MainThreadExecutor that loops over the listeners and calls the method of the same name. A JSON
 * parse failure is logged, and the posted task then only logs, so no listener hears about that
 * event. The three handlers that read a nested object also drop the event when that object is
 * absent, and two handlers carry no payload and just post the loop.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.AlgoAbility;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.BgTypeErr;
import com.huawei.hwmsdk.enums.CameraStartErrorType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.LowNetWorkType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;
import com.huawei.hwmsdk.model.result.DeviceVolumeInfo;
import com.huawei.hwmsdk.model.result.MediaCapControlResult;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * Every public handler is synchronized on this instance, so two notifications are never parsed at
 * once. The posted loops run later on the main thread, outside that lock.
 */
public class IConfDeviceNotifyCallback extends BaseCallback {
    /**
     * The list given to the constructor is stored as is, not copied, so whatever its owner adds or
     * removes later changes who is notified.
     */
    public List<IHwmConfDeviceNotifyCallback> callbacks;

    public IConfDeviceNotifyCallback(List<IHwmConfDeviceNotifyCallback> callbacks) {
        // Passes the listener interface name to BaseCallback.
        super("IHwmConfDeviceNotifyCallback");
        this.callbacks = callbacks;
    }

    // 本地音频输出状态发生变化后，SDK通知APP
    public synchronized void onAudioStateChanged(String result) {
        // Stays null only when parsing fails, and in that case the posted task returns before
        // using it. A missing "state" key makes optInt return 0, and that 0 is handed to
        // AudioState.enumOf unchanged.
        AudioState state = null;
        boolean hasJsonException = false;
        try {
            // The JSONObject constructor throws JSONException on malformed text, for example
            // "{state:" with no value, which sends control to the catch block.
            JSONObject jsonObject = new JSONObject(result);
            state = AudioState.enumOf(jsonObject.optInt("state"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Lambdas can only capture effectively final locals. The two variables above are
        // reassigned inside try/catch, so they are copied into fresh finals before the post.
        boolean finalHasJsonException = hasJsonException;
        AudioState finalState = state;
        // The lambda reads the callbacks field when it runs, not when it is posted, so a listener
        // added in between is still called for this event.
        MainThreadExecutor.getInstance().post(() -> {
            // On a parse failure the error is logged twice: once with the exception text on the
            // calling thread, then again here on the main thread.
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onAudioStateChanged(finalState);
            }
        });
    }

    // 扬声器打开结果回调
    public synchronized void onRestoreSpkOpenNotify(String result) {
        // Holds the integer "result" code from the payload, mapped through SDKERR.enumOf; a
        // missing key gives optInt's default of 0.
        SDKERR errResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            errResult = SDKERR.enumOf(jsonObject.optInt("result"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        SDKERR finalErrResult = errResult;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onRestoreSpkOpenNotify(finalErrResult);
            }
        });

    }

    // 本地扬声器状态发生变化后，SDK通知APP
    public synchronized void onSpeakStateChanged(String result) {
        // optBoolean returns false when "isOn" is missing, so {"other":1} tells listeners the
        // speaker is off rather than dropping the event.
        boolean isSpeakOn = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            isSpeakOn = jsonObject.optBoolean("isOn");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Final copies for the lambda, as in onAudioStateChanged.
        boolean finalIsSpeakOn = isSpeakOn;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onSpeakStateChanged(finalIsSpeakOn);
            }
        });

    }

    // 本地麦克风打开结果回调
    public synchronized void onRestoreMicOpenNotify(String result) {
        // Same flow as onRestoreSpkOpenNotify: the integer "result" code is mapped through SDKERR
        // and sent to every listener.
        SDKERR errResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            errResult = SDKERR.enumOf(jsonObject.optInt("result"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        SDKERR finalErrResult = errResult;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onRestoreMicOpenNotify(finalErrResult);
            }
        });

    }

    // 本地麦克风状态发生变化后，SDK通知APP
    public synchronized void onMicStateChanged(String result) {
        boolean isMicOn = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // As with the speaker, a payload without "isOn" reports the microphone as off.
            isMicOn = jsonObject.optBoolean("isOn");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalIsMicOn = isMicOn;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onMicStateChanged(finalIsMicOn);
            }
        });

    }

    // 音频通道发生变化后；SDK通知APP
    public synchronized void onAudioRouteChanged(String result) {
        AudioRouteType audioRouteType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The route arrives as an integer under "audioRouteType" and is converted by
            // AudioRouteType.enumOf before the post.
            audioRouteType = AudioRouteType.enumOf(jsonObject.optInt("audioRouteType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        AudioRouteType finalAudioRouteType = audioRouteType;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onAudioRouteChanged(finalAudioRouteType);
            }
        });

    }

    // 网络质量差通知
    public synchronized void onPoorNetworkQualityNotify(String result) {
        LowNetWorkType type = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The key is "lowNetWorkType" with this capitalization; optInt is lenient, so a
            // misspelled key is not an error and yields 0.
            type = LowNetWorkType.enumOf(jsonObject.optInt("lowNetWorkType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        LowNetWorkType finalType = type;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onPoorNetworkQualityNotify(finalType);
            }
        });

    }

    // 设置本地视频结果回调通知
    public synchronized void onCameraStartResult(String result) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = o -> { };
        });
    }

    // 音视频模块错误自定义上报
    public synchronized void onCameraStartErrorNotify(String result) {
        CameraStartErrorType cameraStartErrorType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Maps the integer under "cameraStartErrorType" to CameraStartErrorType; the listener
            // gets the enum, never the raw number.
            cameraStartErrorType = CameraStartErrorType.enumOf(jsonObject.optInt("cameraStartErrorType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        CameraStartErrorType finalCameraStartErrorType = cameraStartErrorType;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onCameraStartErrorNotify(finalCameraStartErrorType);
            }
        });

    }

    // 视频状态变化后SDK提示回调
    public synchronized void onCameraStateChanged(String result) {
        DeviceStatus deviceStatus = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The camera state is read from the generic "status" key and mapped through
            // DeviceStatus.enumOf.
            deviceStatus = DeviceStatus.enumOf(jsonObject.optInt("status"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        DeviceStatus finalDeviceStatus = deviceStatus;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onCameraStateChanged(finalDeviceStatus);
            }
        });

    }

    // 媒体输出音量变更通知
    public synchronized void onDeviceVolumeChanged(String result) {
        DeviceVolumeInfo volumeInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optJSONObject returns null both when "volumeInfo" is missing and when it is not an
            // object, so {"volumeInfo":5} leaves volumeInfo null without throwing. The nested
            // object is turned back into a string for JsonUtils.fromJson to bind into
            // DeviceVolumeInfo.
            if (jsonObject.optJSONObject("volumeInfo") != null) {
                volumeInfo = JsonUtils.fromJson(jsonObject.optJSONObject("volumeInfo").toString(), DeviceVolumeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        DeviceVolumeInfo finalVolumeInfo = volumeInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Unlike the enum handlers, this one does not pass null on: a payload without a usable
            // "volumeInfo" object is logged and no listener is called.
            if (finalVolumeInfo == null) {
                HCLog.error("SDK", "volumeInfo is null ");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onDeviceVolumeChanged(finalVolumeInfo);
            }
        });

    }

    // 最坏网络质量信息通知
    public synchronized void onPoorNetworkQualityInfoNotify(String result) {
        PoorNetWorkQualityInfo poorNetWorkInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Same pattern as onDeviceVolumeChanged: only a JSON object under "poorNetWorkInfo" is
            // bound into PoorNetWorkQualityInfo, and anything else leaves it null.
            if (jsonObject.optJSONObject("poorNetWorkInfo") != null) {
                poorNetWorkInfo = JsonUtils.fromJson(jsonObject.optJSONObject("poorNetWorkInfo").toString(), PoorNetWorkQualityInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        PoorNetWorkQualityInfo finalPoorNetWorkInfo = poorNetWorkInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // A null result here means the nested object was absent, not that parsing failed; the
            // event is logged and dropped.
            if (finalPoorNetWorkInfo == null) {
                HCLog.error("SDK", "poorNetWorkInfo is null ");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onPoorNetworkQualityInfoNotify(finalPoorNetWorkInfo);
            }
        });

    }

    //麦克风音量数值通知
    public synchronized void onMicInputLevelNotify(String result) {
        boolean hasJsonException = false;
        int inputLevel = 0;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The level is read from the "result" key as a plain int with no mapping:
            // {"result":37} delivers 37, and a missing key delivers 0.
            inputLevel = jsonObject.optInt("result");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        int finalInputLevel = inputLevel;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onMicInputLevelNotify(finalInputLevel);
            }
        });

    }

    // 算法能力变化后SDK提示回调
    public synchronized void onAlgoAbilityChanged(String result) {
        AlgoAbility algoAbility = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The ability arrives as an integer under "algoAbility" and is converted by
            // AlgoAbility.enumOf.
            algoAbility = AlgoAbility.enumOf(jsonObject.optInt("algoAbility"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        AlgoAbility finalAlgoAbility = algoAbility;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onAlgoAbilityChanged(finalAlgoAbility);
            }
        });

    }

    // 网络抖动状态发生变化后，SDK通知APP
    public synchronized void onNetJitterTMMBRNotify(String result) {
        TMMBRMsgType tmmbrMsgType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Reads the integer under "netJitterTMMBRMsgType" and maps it through
            // TMMBRMsgType.enumOf.
            tmmbrMsgType = TMMBRMsgType.enumOf(jsonObject.optInt("netJitterTMMBRMsgType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        TMMBRMsgType finalTmmbrMsgType = tmmbrMsgType;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onNetJitterTMMBRNotify(finalTmmbrMsgType);
            }
        });

    }

    // 数据会议QoS信息通知
    public synchronized void onGetDataConfQosInfoNotify() {
        // No payload is taken, so there is nothing to parse and no failure path; listeners are
        // called unconditionally on the main thread.
        MainThreadExecutor.getInstance().post(() -> {

            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onGetDataConfQosInfoNotify();
            }
        });

    }

    // 云端虚拟背景错误通知
    public synchronized void onCloudVirtualBackgroundErrorNotify(String result) {
        MediaCapControlResult errResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Here "result" must be a JSON object, unlike the restore handlers where it is an
            // integer; {"result":3} leaves errResult null and the event is dropped below.
            if (jsonObject.optJSONObject("result") != null) {
                errResult = JsonUtils.fromJson(jsonObject.optJSONObject("result").toString(), MediaCapControlResult.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        MediaCapControlResult finalErrResult = errResult;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Guards against the absent-object case, as in the other nested-object handlers.
            if (finalErrResult == null) {
                HCLog.error("SDK", "result is null ");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onCloudVirtualBackgroundErrorNotify(finalErrResult);
            }
        });

    }

    // 检测到啸叫状态通知
    public synchronized void onDevicesHowlStatusNotify(String result) {
        HowlStatus howlStatus = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The key is the all-lowercase "howlstate"; the integer found there goes through
            // HowlStatus.enumOf.
            howlStatus = HowlStatus.enumOf(jsonObject.optInt("howlstate"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        HowlStatus finalHowlStatus = howlStatus;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onDevicesHowlStatusNotify(finalHowlStatus);
            }
        });

    }

    // 检测人声状态通知
    public synchronized void onVoiceDetectNotify() {
        // Another payload-free notification: it posts the listener loop directly, with no parse
        // step or null check.
        MainThreadExecutor.getInstance().post(() -> {

            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onVoiceDetectNotify();
            }
        });

    }

    // 虚拟背景开关失败通知
    public synchronized void onVirtualBackgroundErrorNotify(String result) {
        BgTypeErr bgTypeErr = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The integer is read from the "cameraStartErrorType" key and mapped through
            // BgTypeErr.enumOf, so listeners receive a BgTypeErr value.
            bgTypeErr = BgTypeErr.enumOf(jsonObject.optInt("cameraStartErrorType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalHasJsonException = hasJsonException;
        BgTypeErr finalBgTypeErr = bgTypeErr;
        // Like the other enum handlers, a null enum is passed to listeners as is; only a JSON
        // parse failure stops delivery.
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onVirtualBackgroundErrorNotify(finalBgTypeErr);
            }
        });
    }
}
