/*
 * Forwards device, audio, video and AI settings from Java to a native device manager singleton and
 * turns its integer return codes into SDKERR values. Construction creates three listener lists,
 * wraps each in a callback adapter and registers that adapter's native pointer, so result, notify
 * and E2EE notices have a list of listeners to go to. Every method except getAICapability times
 * its native call and logs an error if it took over one second, and still returns the result.
 * startAudioMix alone reports through a callback, which it registers before calling native code
 * and withdraws on an immediate failure.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfDeviceResultCallback;
import com.huawei.hwmsdk.callback.IPrivateE2EENotifyCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.jni.IHwmPrivateDeviceMgr;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceResultCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateE2EENotifyCallback;
import com.huawei.hwmsdk.model.param.AiModelParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundModelPaths;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HwmPrivateDeviceWrapper extends SdkApi {

    /**
     * These listener lists are public, so callers add or remove listeners directly. Copy-on-write
     * means each change copies the backing array and any iteration runs over a snapshot, so a
     * listener added during an iteration is not seen by that iteration and no
     * ConcurrentModificationException is thrown.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfDeviceResultCallback> resultCallbacks;
    public CopyOnWriteArrayList<IHwmPrivateConfDeviceNotifyCallback> notifyCallbacks;
    public CopyOnWriteArrayList<IHwmPrivateE2EENotifyCallback> e2eeNotifyCallbacks;

    public HwmPrivateDeviceWrapper(long cPointer) {
        super(cPointer);
        // Each of the three blocks creates a list, builds an adapter around that same list and
        // registers the adapter's native pointer with the manager singleton.
        resultCallbacks = new CopyOnWriteArrayList<>();
        IPrivateConfDeviceResultCallback
            iPrivateConfDeviceResultCallback = new IPrivateConfDeviceResultCallback(resultCallbacks);
        // Only the adapter's native pointer is handed over; the Java adapter is a local variable,
        // so this wrapper keeps no reference to it.
        IHwmPrivateDeviceMgr.getInstance().setPrivateConfDeviceResultCallback(
            iPrivateConfDeviceResultCallback.getcPointer());

        notifyCallbacks = new CopyOnWriteArrayList<>();
        IPrivateConfDeviceNotifyCallback
            iPrivateConfDeviceNotifyCallback = new IPrivateConfDeviceNotifyCallback(notifyCallbacks);
        IHwmPrivateDeviceMgr.getInstance().setPrivateConfDeviceNotifyCallback(
            iPrivateConfDeviceNotifyCallback.getcPointer());

        e2eeNotifyCallbacks = new CopyOnWriteArrayList<>();
        IPrivateE2EENotifyCallback iPrivateE2EENotifyCallback = new IPrivateE2EENotifyCallback(e2eeNotifyCallbacks);
        IHwmPrivateDeviceMgr.getInstance().setPrivateE2EENotifyCallback(iPrivateE2EENotifyCallback.getcPointer());
    }

    /**
     * 是否启用发送共享处理混合音频数据
     */
    public SDKERR enableSendShareAudioMixData(boolean enable) {
        // Wall-clock timing around the native call. A call taking 1200 ms logs
        // "enableSendShareAudioMixData spent 1200", while exactly 1000 ms logs nothing because the
        // test is strictly greater. The same pattern repeats in the methods below, each with its
        // own name in the log text.
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().enableSendShareAudioMixData(enable);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "enableSendShareAudioMixData spent " + (end - start));
        }
        // SDKERR.enumOf maps the raw native code; startAudioMix below treats 0 as success and any
        // other value as failure.
        return SDKERR.enumOf(result);
    }

    /**
     * 获取AI能力
     */
    public AICapability getAICapability(){
        // Not timed and with no error code. The native side returns a JSON string, which is parsed
        // here.
        String aiCapability = IHwmPrivateDeviceMgr.getInstance().getAICapability();
        AICapability result = null;
        try {
            JSONObject data = new JSONObject(aiCapability);
            // Only the nested object under the key "aICapability" is deserialized; a missing key
            // or a non-object value leaves the result null.
            if(data.optJSONObject("aICapability") != null){
                result = JsonUtils.fromJson(data.optJSONObject("aICapability").toString(),AICapability.class);
            }
        }catch (JSONException e){
            HCLog.error("SDK", " error: " + e.toString());
        }
        return result;
    }

    /**
     * Returns the native flag as it comes, with no SDKERR mapping; the caller gets only the
     * boolean.
     */
    public boolean isSuperResolutionEnabled() {
        long start = System.currentTimeMillis();
        boolean b = IHwmPrivateDeviceMgr.getInstance().getIsEnableSuperResolution();
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "getIsEnableSuperResolution spent " + (end - start));
        }
        return b;
    }

    /**
     * 发送共享处理混合音频数据
     */
    public SDKERR sendShareAudioMixData(byte[] audioData, int length) {
        long start = System.currentTimeMillis();
        // The buffer and length are passed exactly as given; length is not derived from
        // audioData.length here, so the caller keeps the two consistent.
        int result = IHwmPrivateDeviceMgr.getInstance().sendShareAudioMixData(audioData, length);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "sendShareAudioMixData spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 设置AI模型参数
     */
    public SDKERR setAiModelParam(AiModelParam aiModelParam) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setAiModelParam(aiModelParam);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setAiModelParam spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }


    public SDKERR enableExternalVideoCapture(boolean flag) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().enableExternalVideoCapture(flag);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "enableExternalVideoCapture spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }


    /**
     * The native call returns nothing here, so apart from the slow-call log the caller learns
     * nothing about the outcome.
     */
    public void setAudioRouteMode(AudioRouteType type) {
        long start = System.currentTimeMillis();
        IHwmPrivateDeviceMgr.getInstance().setAudioRouteMode(type);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setAudioRouteMode spent " + (end - start));
        }
    }

    /**
     * 通知后台设备闭合类型
     */
    public SDKERR setDeviceFoldedState(DeviceFoldedStateType type) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setDeviceFoldedState(type);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setDeviceFoldedState spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 设置用于渲染远端图像的窗口句柄
     */
    public SDKERR setRemoteVideoRender(RemoteVideoRenderInfo renderInfo) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setRemoteVideoRender(renderInfo);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setRemoteVideoRender spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * [接口]
     * 设置超分模型路径
     */
    public SDKERR setSuperResolutionModelPath(String path) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setSuperResolutionModelPath(path);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setSuperResolutionModelPath spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * [接口]
     * 设置当前终端类型
     */
    public SDKERR setTerminalType(String terminaltype) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setTerminalType(terminaltype);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setTerminalType spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * [接口]
     * 开关上行音频 TNR
     */
    public SDKERR setUpAudioTnr(boolean isOnOff) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setUpAudioTnr(isOnOff);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setUpAudioTnr spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 设置渲染视频的显示模式
     */
    public SDKERR setVideoDisplayMode(VideoRenderDisplayModeInfo videoRenderDisplayModeInfo) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setVideoDisplayMode(videoRenderDisplayModeInfo);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setVideoDisplayMode spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 开关视频图像预览
     */
    public void setVideoPreview(int type) {
        // type is passed on as a raw int. As with setAudioRouteMode, no result comes back.
        long start = System.currentTimeMillis();
        IHwmPrivateDeviceMgr.getInstance().setVideoPreview(type);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setVideoPreview spent " + (end - start));
        }
    }

    /**
     * 设置视频的分辨率模式
     */
    public SDKERR setVideoResolutionMode(VideoResolutionMode mode) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setVideoResolutionMode(mode);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setVideoResolutionMode spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 设置渲染窗口信息
     */
    public SDKERR setVideoWindow(int windowID, VideoWndBasicInfo videoWndInfo) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setVideoWindow(windowID,videoWndInfo);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setVideoWindow spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 设置虚拟背景各模型路径
     */
    public SDKERR setVirtualBackgroundModelPath(VirtualBackgroundModelPaths virtualBackgroundModelPaths) {
        long start = System.currentTimeMillis();
        // The native method and the log text both use the spelling setVirtualBackGroundModelPath,
        // which is the string to look for in logs.
        int result = IHwmPrivateDeviceMgr.getInstance().setVirtualBackGroundModelPath(virtualBackgroundModelPaths);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setVirtualBackGroundModelPath spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 设置虚拟背景参数
     */
    public SDKERR setVirtualBackground(VirtualBackgroundInfo virtualBackgroundInfo) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().setVirtualBackground(virtualBackgroundInfo);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setVirtualBackground spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 开启云会议音频混音
     */
    public void startAudioMix(SdkCallback<Integer> sdkCallback) {
        // The callback is stored under the fixed key "startAudioMix" before native code runs, so
        // the entry already exists while the call is in progress.
        CallbackManager.getInstance().putCallback("startAudioMix", sdkCallback);
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().startAudioMix();
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "startAudioMix spent " + (end - start));
        }
        // A nonzero code means the start failed at once: the entry is removed and the caller is
        // told through onFailed with the mapped error. On 0 this method never invokes the callback
        // itself.
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "startAudioMix");
            // This null check covers only onFailed; putCallback and removeCallback have already
            // been called with the same value.
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * 停止云会议音频混音
     */
    public SDKERR stopAudioMix() {
        // Unlike startAudioMix, stopping reports its outcome as a return value and uses no
        // callback.
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().stopAudioMix();
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "stopAudioMix spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 设置声音路由
     *
     * @param isAuto 是否设置为自动切换声音输出模式
     * @return 错误码
     */
    public SDKERR switchAudioAutoRouter(boolean isAuto) {
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().switchAudioAutoRouter(isAuto);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "switchAudioAutoRouter spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 视频控制
     */
    public SDKERR videoControl(VideoControlParam videoControlParam){
        // Same timed pass-through as the setters above; the parameter object goes to native code
        // as given.
        long start = System.currentTimeMillis();
        int result = IHwmPrivateDeviceMgr.getInstance().videoControl(videoControlParam);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "videoControl spent " + (end - start));
        }
        return SDKERR.enumOf(result);
    }

}
