/*
 * Declares video, audio, virtual-background, AI-model and end-to-end-encryption device operations
 * as native methods on one shared instance. Each call passes its arguments directly to native
 * code. Raw media arrives as Java byte arrays with a separate length, and result and notification
 * delivery is wired through three native callback handles. Java keeps no state and performs no
 * checks, and several setters return void, so those give the caller no status at all.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.VideoQualityMode;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.param.AiModelParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundModelPaths;

public class IHwmPrivateDeviceMgr {

    public static final IHwmPrivateDeviceMgr INSTANCE = new IHwmPrivateDeviceMgr();

    public static IHwmPrivateDeviceMgr getInstance() {
        return INSTANCE;
    }

    /**
     * This and the next two setters each take an opaque native handle, with one for notifications,
     * one for results and one for encryption events.
     */
    public native int setPrivateConfDeviceNotifyCallback(long callback);

    public native int setPrivateConfDeviceResultCallback(long callback);

    public native int setPrivateE2EENotifyCallback(long callback);

    public native int videoControl(VideoControlParam param);

    /**
     * The index and the window info travel together, and Java does not check the index range or
     * reject a null info object.
     */
    public native int setVideoWindow(int index, VideoWndBasicInfo info);

    public native int setVideoDisplayMode(VideoRenderDisplayModeInfo infos);

    public native int setVideoQualityMode(VideoQualityMode mode);

    public native int switchAudioAutoRouter(boolean isUseAudioAutoRouter);

    /**
     * Unlike most setters here, this and setCpuLevel return void, so a failed change cannot be
     * seen from the return value.
     */
    public native void setAudioRouteMode(AudioRouteType mode);

    public native void setCpuLevel(CpuLevel level);

    public native int switchAudioChipEncrypt(boolean isUseAudioChipEncrypt);

    public native int setUpAudioTnr(boolean isUseTNRAndNSFaceBeauty);

    /**
     * The frame data and its length are passed separately, and Java does not check that contentLen
     * fits within data.length or that data is non-null.
     */
    public native int setVideoCaptureInput(VideoFrameParam videoFrameParam, byte[] data, int contentLen);

    public native int enableExternalVideoCapture(boolean isEnableExternalVideoCapture);

    public native int enableSendShareAudioMixData(boolean isSendShareAudioMixData);

    /**
     * As with capture input, the length is supplied by the caller rather than taken from
     * data.length.
     */
    public native int sendShareAudioMixData(byte[] data, int contentLen);

    public native int setDeviceFoldedState(DeviceFoldedStateType state);

    /**
     * Returns the native boolean directly, with no status code alongside it.
     */
    public native boolean getIsEnableSuperResolution();

    public native int setSuperResolutionModelPath(String modelPath);

    public native void setVideoPreview(int videoPreView);

    /**
     * Returns a String built by native code, which this class does not parse.
     */
    public native String getAICapability();

    public native int setAiModelParam(AiModelParam param);

    public native int setVirtualBackGroundModelPath(VirtualBackgroundModelPaths paths);

    public native int setVirtualBackground(VirtualBackgroundInfo info);

    /**
     * Takes a mode, a byte buffer, an explicit length and a video index. The length is not
     * compared with the array size before the buffer crosses into native code.
     */
    public native int setVirtualBackgroundMemory(VirtualBackgroundMode mode, byte[] data, int data_len, int videoIdx);

    public native int enableE2EE(boolean enabled);

    public native int setActiveOriginSound(boolean isActiveOriginSound);

    public native int setRemoteVideoRender(RemoteVideoRenderInfo remoteVideoRenderInfo);

    public native int startAudioMix();

    public native int stopAudioMix();

    public native int setVideoResolutionMode(VideoResolutionMode mode);

    public native int setTerminalType(String terminalType);
}
