/*
 * Adapts the video interface to a native layer: most methods pass their arguments, together with
 * nativeHandle, to the matching MediaVideoOperatorNative call and return its result unchanged.
 * setNativeHandle has to run before those calls, because until then nativeHandle holds the long
 * default of 0 and that 0 is what native code receives. A few methods do work first:
 * pushExternalVideoFrame converts degrees to quarter turns, setEncoderConfiguration serializes its
 * config to JSON, and several methods return 30004 on a null argument without reaching native
 * code. setDefaultMuteAllRemoteVideoStreams, setVideoProfile and setVideoSource return the fixed
 * value 13 and call nothing.
 */
package unnamed;

import android.view.SurfaceView;

import com.huawei.cloudservice.mediasdk.capability.api.MediaVideoOperator;
import com.huawei.allplatform.HRTCEnums.HRTCOrientationMode;
import com.huawei.cloudservice.mediasdk.capability.bean.HwVideoFrame;
import com.huawei.cloudservice.mediasdk.capability.entry.HwBeautyOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwBgBlurOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCaptureConfig;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoEncoderConfig;
import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.jni.MediaVideoOperatorNative;
import com.huawei.media.video.ViERenderer;

public class MediaVideoOperatorImpl implements MediaVideoOperator {
    /**
     * A single native bridge per instance, created with the object and never replaced; every
     * native call below goes through it.
     */
    public final MediaVideoOperatorNative nativeOperator = new MediaVideoOperatorNative();

    /**
     * Passed as the first argument to every native call, so one Java instance always addresses the
     * native object chosen by the last setNativeHandle call.
     */
    public long nativeHandle;

    /**
     * Returns false for a null frame without touching native code; otherwise returns whatever the
     * native push reports.
     */
    @Override
    public boolean pushExternalVideoFrame(HwVideoFrame frame) {
        if (frame == null) {
            return false;
        }

        // Degrees become quarter turns by integer division: 90 gives 1, 270 gives 3 and 45 gives
        // 0. Values outside 0..3, such as 450 giving 5 or -90 giving -1, are reset to 0, so native
        // code only ever receives 0 to 3.
        int rotation = frame.rotation / 90;
        if (rotation < 0 || rotation > 3) {
            rotation = 0;
        }

        // The stride is passed where a width would go, together with the height, the pixel format
        // code and the raw buffer.
        return nativeOperator.jniPushExternalVideoFrame(this.nativeHandle, frame.format,
                frame.stride, frame.height, frame.buf, rotation);

    }

    @Override
    public int setCaptureConfiguration(HwVideoCaptureConfig config) {
        // A config without a camera direction is rejected like a null config, because only that
        // direction's value is sent to native code.
        if (config == null || config.cameraDirection == null) {
            return 30004;
        }

        return nativeOperator.jniSetCaptureConfiguration(this.nativeHandle,
                config.cameraDirection.getValue());
    }

    @Override
    public int setEncoderConfiguration(HwVideoEncoderConfig config) {
        if (config == null) {
            return 30004;
        }

        // jniSync is called on config before serialization, so whatever it changes on the object
        // is part of the JSON sent below.
        config.jniSync();

        String desc = StringUtils.toJson(config);
        return nativeOperator.jniSetEncoderConfiguration(this.nativeHandle, desc);
    }

    @Override
    public int setExternalScreenRotationAndSize(int rotation, int width, int height) {
        // The screen size is recorded in ScreenUtils before the native call, and only width and
        // height go there; the rotation reaches native code alone.
        ScreenUtils.updateScreenSize(width, height);
        return nativeOperator.jniSetExternalScreenRotationAndSize(this.nativeHandle, rotation, width, height);
    }

    @Override
    public int setLayoutDirect(HRTCOrientationMode mode) {
        // Sends the enum's ordinal, so reordering HRTCOrientationMode constants changes the number
        // native code receives; a null mode throws NullPointerException here.
        return nativeOperator.jniSetLayoutDirect(this.nativeHandle, mode.ordinal());
    }

    @Override
    public void setExternalVideoSource(boolean enable, boolean local) {
        nativeOperator.jniSetExternalVideoSource(this.nativeHandle, enable, local);
    }

    public void setNativeHandle(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return nativeOperator.jniEnableLocalVideo(this.nativeHandle, enabled);
    }

    @Override
    public int enableDoubleStreamMode(boolean enabled) {
        return nativeOperator.jniEnableDoubleStreamMode(this.nativeHandle, enabled);
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        return nativeOperator.jniMuteLocalVideoStream(this.nativeHandle, muted);
    }

    @Override
    public int muteRemoteVideoStream(String userId, boolean muted) {
        // userId goes to native code as given, with no null or empty check on the Java side.
        return nativeOperator.jniMuteRemoteVideoStream(this.nativeHandle, userId, muted);
    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) {
        return 13;
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean muted) {
        return nativeOperator.jniMuteAllRemoteVideoStreams(this.nativeHandle, muted);
    }

    @Override
    public int setupLocalVideo(HwVideoCanvas canvas) {
        if (canvas == null) {
            return 30004;
        }

        return nativeOperator.jniSetupLocalVideo(this.nativeHandle, canvas.getView(), canvas.getRenderMode(),
                canvas.getMirrorMode());
    }

    @Override
    public int setupRemoteVideo(String userId, HwVideoCanvas canvas) {
        if (canvas == null) {
            return 30004;
        }

        // The user id is logged only in anonymized form, together with the render mode.
        Logger.i("MediaVideoOperatorImpl",
                "setupRemoteVideo: " + StringUtils.anonymizeBackString(userId) + ", "
                        + canvas.getRenderMode());

        return nativeOperator.jniSetupRemoteVideo(this.nativeHandle, userId, canvas.getView(),
                canvas.getRenderMode(), canvas.getMirrorMode());
    }

    @Override
    public SurfaceView createRendererView() {
        // Builds the view from the application context held by MediaDataWrapper;
        // createLocalRendererView below makes the same call with the same arguments.
        return ViERenderer.createRenderer(MediaDataWrapper.getInstance().getContext(), true);
    }

    @Override
    public SurfaceView createLocalRendererView() {
        return ViERenderer.createRenderer(MediaDataWrapper.getInstance().getContext(), true);
    }

    @Override
    public int releaseLocalVideo() {
        // Releasing reuses the setup call with a null view and fixed render and mirror values
        // instead of a separate native release.
        return nativeOperator.jniSetupLocalVideo(this.nativeHandle, null, 2, 0);
    }

    @Override
    public int releaseRemoteVideo(String userId) {
        return nativeOperator.jniStopRemoteVideo(this.nativeHandle, userId);
    }

    @Override
    public int setVideoEncoderMirror(int mirrorMode) {
        return nativeOperator.jniSetVideoEncoderMirror(this.nativeHandle, mirrorMode);
    }

    @Override
    public int setLocalRenderMode(int mode) {
        // Delegates with mirror mode 0, so setting only the render mode also resets the local
        // mirror mode to 0.
        return setLocalRenderAndMirrorMode(mode, 0);
    }

    @Override
    public int setLocalRenderAndMirrorMode(int localRenderMode, int localMirrorMode) {
        return nativeOperator.jniSetLocalRenderAndMirrorMode(this.nativeHandle, localRenderMode, localMirrorMode);
    }

    @Override
    public int setRemoteRenderMode(String userId, int renderMode) {
        // Like setLocalRenderMode, this sends mirror mode 0 alongside the new render mode.
        return nativeOperator.jniSetRemoteRenderAndMirrorMode(this.nativeHandle, userId, renderMode,
                0);
    }

    @Override
    public int setRemoteRenderAndMirrorMode(String userId, int renderMode, int mirrorMode) {
        return nativeOperator.jniSetRemoteRenderAndMirrorMode(this.nativeHandle, userId, renderMode, mirrorMode);
    }

    @Override
    public int setRemoteVideoStreamType(String userId, int streamType) {
        return nativeOperator.jniSetRemoteVideoStreamType(this.nativeHandle, userId, streamType);
    }

    @Override
    public boolean canSetVideoBackground() {
        return nativeOperator.jniCanSetVideoBackground(this.nativeHandle);
    }

    @Override
    public int setBackgroundReplace(boolean enable, String picPath) {
        return nativeOperator.jniSetBackgroundReplace(this.nativeHandle, enable, picPath);
    }

    @Override
    public int setVideoPaddingImage(String filePath, int paddingMode) {
        return nativeOperator.jniSetVideoPaddingImage(this.nativeHandle, filePath, paddingMode);
    }

    @Override
    public int setBeautyEffectOptions(boolean enable, HwBeautyOptions options) {
        // A null options object returns 30004; otherwise only smoothness and redness levels are
        // sent, nothing else from options.
        if (options == null) {
            return 30004;
        }

        return nativeOperator.jniSetBeautyEffectOptions(this.nativeHandle, enable,
                options.smoothnessLevel, options.rednessLevel);
    }

    @Override
    public int setBgBlurOptions(boolean enable, HwBgBlurOptions options) {
        if (options == null) {
            return 30004;
        }

        // Only the blur radius from options reaches native code.
        return nativeOperator.jniSetBgBlurOptions(this.nativeHandle, enable, options.radius);
    }

    @Override
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 13;
    }

    @Override
    public int setVideoSource() {
        return 13;
    }

    @Override
    public int setVideoCaptureOrientation(int orientation) {
        return nativeOperator.jniSetVideoCaptureOrientation(this.nativeHandle, orientation);
    }

    public void setEventHandler(ConferenceImpl handler) {
    }

    @Override
    public int switchCamera() {
        return nativeOperator.jniSwitchCamera(this.nativeHandle);
    }
}
