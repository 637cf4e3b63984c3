/*
 * Lets Java callers control conference devices: camera selection, orientation and mirroring,
 * microphone and speaker muting, audio state, audio enhancement switches, external video frames
 * and CPU capability queries. The constructor registers result and notify callback bridges, each
 * built over its own listener list, with the IHwmDeviceMgr singleton, the same setup IConfUsg
 * uses. Most methods pass their arguments unchanged to that singleton and map the returned integer
 * to an enum, and the setters and a few queries also time the call. Two queries parse JSON strings
 * into model objects, and audio routing goes to AudioRouteHelper instead.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.IConfDeviceResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AlgoAbility;
import com.huawei.hwmsdk.enums.AudioIOType;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.AudioSwitchStatus;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.FoldState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ScreenModeType;
import com.huawei.hwmsdk.enums.SimCallPhase;
import com.huawei.hwmsdk.enums.SpecialDeviceBusinessType;
import com.huawei.hwmsdk.jni.IHwmDeviceMgr;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceResultCallback;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.CameraDetailInfo;
import com.huawei.hwmsdk.model.result.DeviceInfoForGetCpu;
import com.huawei.hwmsdk.model.result.SpecialResultJudgeResult;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;
import unnamed.JsonUtils;

public class IDeviceMgr extends SdkApi {
    /**
     * This list is only handed to the result bridge in the constructor; no method here adds to it
     * or removes from it, unlike the notify list.
     */
    public CopyOnWriteArrayList<IHwmConfDeviceResultCallback> mConfDeviceResultCallbacks;

    public CopyOnWriteArrayList<IHwmConfDeviceNotifyCallback> mConfDeviceNotifyCallbacks;

    public IDeviceMgr(long cPointer) {
        super(cPointer);
        // Each list is created before its bridge because the bridge is built from that list.
        this.mConfDeviceResultCallbacks = new CopyOnWriteArrayList<>();
        IHwmDeviceMgr.getInstance().setConfDeviceResultCallback(new IConfDeviceResultCallback(this.mConfDeviceResultCallbacks).getcPointer());
        this.mConfDeviceNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmDeviceMgr.getInstance().setConfDeviceNotifyCallback(new IConfDeviceNotifyCallback(this.mConfDeviceNotifyCallbacks).getcPointer());
    }

    /**
     * Null is ignored and a listener already present is not added twice; the method is
     * synchronized with removeConfDeviceNotifyCallback so the check and the add happen together.
     */
    public synchronized void addConfDeviceNotifyCallback(IHwmConfDeviceNotifyCallback callback) {
        if (callback == null) {
            return;
        }
        if (!this.mConfDeviceNotifyCallbacks.contains(callback)) {
            this.mConfDeviceNotifyCallbacks.add(callback);
        }
    }

    public SDKERR dealSimCall(SimCallPhase phase) {
        // Every timed wrapper in this class has this shape: wall-clock milliseconds around the
        // IHwmDeviceMgr call, an error log above 1000 ms, then the integer mapped through an
        // enumOf. The log never changes the result, so a 1200 ms call logs "dealSimCall spent
        // 1200" and still returns its code.
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().dealSimCall(phase);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "dealSimCall spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * The flag is passed through and nothing is stored on this object, so the returned SDKERR is
     * the caller's only feedback on this call.
     */
    public SDKERR enableBeauty(boolean enable) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().enableBeauty(enable);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "enableBeauty spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR enableBrighten(boolean enable) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().enableBrighten(enable);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "enableBrighten spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 开启/关闭外带相机接口
     *
     * @param enable 是否开启
     * @return SDKERR  SDKERR_SUCCEED 接口调用成功, 其它：  接口调用失败
     */
    public SDKERR enableExternalVideoCapture(boolean enable) {
        // Only the flag is sent; frame data reaches IHwmDeviceMgr through setVideoCaptureInput,
        // not through this call.
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().enableExternalVideoCapture(enable);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "enableExternalVideoCapture spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 使能啸叫检测
     *
     * @param enable 叫检测使能标志
     * @return SDKERR  SDKERR_SUCCEED 接口调用成功, 其它：  接口调用失败
     */
    public SDKERR enableHowlingDetection(boolean enable) {
        // Howling detection and howling suppression are separate switches with separate
        // IHwmDeviceMgr calls; enabling one here does not touch the other.
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().enableHowlingDetection(enable);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "enableHowlingDetection spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 使能啸叫抑制
     *
     * @param enable 啸叫抑制使能标志
     * @return SDKERR  SDKERR_SUCCEED 接口调用成功, 其它：  接口调用失败
     */
    public SDKERR enableHowlingSuppression(boolean enable) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().enableHowlingSuppression(enable);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "enableHowlingSuppression spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * The IO type and the flag travel in one call, so audioIOType alone decides which side of the
     * audio is affected.
     */
    public SDKERR enableLocalAudio(AudioIOType audioIOType, boolean enable) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().enableLocalAudio(audioIOType, enable);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "enableLocalAudio spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * Queries like this one are not timed; the integer goes straight through AlgoAbility.enumOf.
     */
    public AlgoAbility getAlgoAbility() {
        int ret = IHwmDeviceMgr.getInstance().getAlgoAbility();
        return AlgoAbility.enumOf(ret);
    }

    public AudioState getAudioState() {
        int ret = IHwmDeviceMgr.getInstance().getAudioState();
        return AudioState.enumOf(ret);
    }

    /**
     * Expects a JSON object whose "result" key holds an array, which is serialized again and
     * parsed by JsonUtils into a CameraDetailInfo list. A missing or non-array "result", as in
     * "{}", gives an empty list. Text that is not a JSON object is logged and also gives an empty
     * list, so callers cannot tell the two cases apart. The empty list returned is immutable.
     */
    public List<CameraDetailInfo> getCameraDevices() {
        String cameraDevicesString = IHwmDeviceMgr.getInstance().getCameraDevices();
        try {
            JSONObject jsonObject = new JSONObject(cameraDevicesString);
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray != null) {
                // The anonymous TypeToken subclass keeps the List<CameraDetailInfo> element type,
                // which a plain class literal would lose to erasure.
                return JsonUtils.fromJsonWithType(jsonArray.toString(), new TypeToken<List<CameraDetailInfo>>() {
                }.getType());
            }
            return Collections.emptyList();
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取当前使用的摄像头状态
     *
     * @return DeviceStatus 当前使用的摄像头状态
     */
    public DeviceStatus getCameraState() {
        return DeviceStatus.enumOf(IHwmDeviceMgr.getInstance().getCameraState());
    }

    /**
     * Unlike the other capability getters, this one is timed, so a slow CPU-level query is logged.
     */
    public CpuLevel getCpuLevel() {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().getCpuLevel();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "getCpuLevel spent " + costTime);
        }
        return CpuLevel.enumOf(ret);
    }

    /**
     * 获取最大分辨率
     */
    public int getMaxCaptureCapability(int nLevel) {
        // The value comes back as a raw int with no enum mapping, and nLevel is passed without
        // checks, so the caller must interpret both.
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().getMaxCaptureCapability(nLevel);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "getMaxCaptureCapability spent " + costTime);
        }
        return ret;
    }

    /**
     * 获取业务的cpu档位
     *
     * @param specialDeviceBusinessType 业务类型
     * @return SpecialResultJudgeResult 业务的cpu档位
     */
    public SpecialResultJudgeResult getSpecialDeviceCpuLevel(SpecialDeviceBusinessType specialDeviceBusinessType) {
        // Converts the nested "specialResultJudgeResult" object with JsonUtils, and returns null
        // on malformed JSON or an unusable key, so callers must check for null.
        String ret = IHwmDeviceMgr.getInstance().getSpecialDeviceCpuLevel(specialDeviceBusinessType);
        try {
            JSONObject jsonObject = new JSONObject(ret);
            // optJSONObject returns null both for a missing key and for a non-object value, so
            // input like {"specialResultJudgeResult":1} also ends at the final return null.
            if (jsonObject.optJSONObject("specialResultJudgeResult") != null) {
                return JsonUtils.fromJson(jsonObject.optJSONObject("specialResultJudgeResult").toString(), SpecialResultJudgeResult.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return null;
    }

    public CameraPosition getUsingCameraPosition() {
        int ret = IHwmDeviceMgr.getInstance().getUsingCameraPosition();
        return CameraPosition.enumOf(ret);
    }

    public SDKERR modifyCameraOrient(DeviceOrient orient) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().modifyCameraOrient(orient);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "modifyCameraOrient spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * The rotation integer is forwarded with no range check here.
     */
    public SDKERR modifyCameraRotation(int rotation) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().modifyCameraRotation(rotation);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "modifyCameraRotation spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * true mutes and false unmutes, the opposite sense from enable-style flags such as
     * openCamera's.
     */
    public SDKERR muteMicrophone(boolean muted) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().muteMicrophone(muted);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "muteMicrophone spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR muteSpeaker(boolean muted) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().muteSpeaker(muted);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "muteSpeaker spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR openCamera(boolean open) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().openCamera(open);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "openCamera spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * Removing a listener that was never added, or null, has no effect.
     */
    public synchronized void removeConfDeviceNotifyCallback(IHwmConfDeviceNotifyCallback callback) {
        this.mConfDeviceNotifyCallbacks.remove(callback);
    }

    /**
     * setAudioConnectState and setAudioState take the same AudioState type but reach different
     * IHwmDeviceMgr methods, so one cannot stand in for the other.
     */
    public SDKERR setAudioConnectState(AudioState state) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().setAudioConnectState(state);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setAudioConnectState spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR setAudioState(AudioState state) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().setAudioState(state);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setAudioState spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 绕过系统算法设置
     *
     * @param bypassEC 回音消除
     * @param bypassNS 降噪
     * @return SDKERR  SDKERR_SUCCEED 接口调用成功, 其它：  接口调用失败
     */
    public SDKERR setBypassSystemAPOs(int bypassEC, AudioSwitchStatus bypassNS) {
        // bypassEC is a plain int while bypassNS is an AudioSwitchStatus; both are forwarded as
        // they are, with no conversion between the two forms here.
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().setBypassSystemAPOs(bypassEC, bypassNS);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setBypassSystemAPOs spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 设置摄像头的镜像
     *
     * @param position   摄像头位置
     * @param mirrorType 是否镜像
     * @return SDKERR
     */
    public SDKERR setCameraMirrorType(CameraPosition position, CameraMirrorType mirrorType) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().setCameraMirrorType(position, mirrorType);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setCameraMirrorType spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 设置机型信息
     *
     * @param deviceInfo 机型信息
     * @return SDKERR SDKERR_SUCCEED 接口调用成功, 其它接口调用失败
     */
    public SDKERR setDeviceInfo(DeviceInfoForGetCpu deviceInfo) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().setDeviceInfo(deviceInfo);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setDeviceInfo spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 设置是否的断开音频设备时候，暂停使用音频（主要为了兼容外设瞬态插拔的行为）
     *
     * @param enable 是否断开音频
     * @return SDKERR SDKERR_SUCCEED 接口调用成功, 其它接口调用失败
     */
    public SDKERR setDisconnectAudioConfig(boolean enable) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().setDisconnectAudioConfig(enable);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setDisconnectAudioConfig spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 设置折叠屏状态
     *
     * @param state 折叠屏个状态
     * @return SDKERR
     */
    public SDKERR setFoldState(FoldState state) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().setFoldState(state);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setFoldState spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR setScreenMode(ScreenModeType modeType) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().setScreenMode(modeType);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setScreenMode spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * The frame buffer, its parameters and its rotation are handed over without checks. Because
     * the call is timed like the setters, each frame whose hand-over takes more than 1000 ms logs
     * its own error.
     */
    public SDKERR setVideoCaptureInput(VideoFrameParam frameContext, byte[] frameData, int rotation) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().setVideoCaptureInput(frameContext, frameData, rotation);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setVideoCaptureInput spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * No camera is named; the choice of target is left to IHwmDeviceMgr.
     */
    public SDKERR switchCamera() {
        long startTime = System.currentTimeMillis();
        int ret = IHwmDeviceMgr.getInstance().switchCamera();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "switchCamera spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * Route changes and route queries skip IHwmDeviceMgr and are not timed; AudioRouteHelper
     * supplies both the SDKERR and the route.
     */
    public SDKERR changeAudioRouter() {
        return AudioRouteHelper.changeAudioRouter();
    }

    public AudioRouteType getAudioRoute() {
        return AudioRouteHelper.getAudioRoute();
    }

    /**
     * Mic and speaker states come back as plain booleans, with no enum mapping and no timing.
     */
    public boolean getMicState() {
        return IHwmDeviceMgr.getInstance().getMicState();
    }

    public boolean getSpeakState() {
        return IHwmDeviceMgr.getInstance().getSpeakState();
    }
}
