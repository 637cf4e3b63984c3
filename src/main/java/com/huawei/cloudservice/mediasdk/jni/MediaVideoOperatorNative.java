/*
 * Native video bridge for one conference: each call takes the confHandle first and passes its
 * arguments straight to the native library. The calls cover capture, encoding, local and remote
 * rendering onto SurfaceViews, stream muting and stream type, external frames, and background,
 * beauty and padding effects. Most calls return an int status. jniPushExternalVideoFrame and
 * jniCanSetVideoBackground return booleans, and jniSetExternalVideoSource returns nothing.
 */
package com.huawei.cloudservice.mediasdk.jni;

import android.view.SurfaceView;

/**
 * Video controls for one conference, addressed by confHandle. Like the other bridges, it adds no
 * Java-side checks.
 */
public class MediaVideoOperatorNative {
    /**
     * Frame geometry is given as stride and height, not width, and rotation goes with every frame
     * rather than being set once.
     */
    public native boolean jniPushExternalVideoFrame(long confHandle, int format, int stride, int height, byte[] buf,
                                                    int rotation);

    public native int jniSetCaptureConfiguration(long confHandle, int cameraDirection);

    public native int jniSetEncoderConfiguration(long confHandle, String config);

    public native int jniSetExternalScreenRotationAndSize(long confHandle, int rotation, int width, int height);

    public native int jniSetLayoutDirect(long confHandle, int mode);

    public native void jniSetExternalVideoSource(long confHandle, boolean enable, boolean local);

    public native int jniEnableLocalVideo(long confHandle, boolean enabled);

    public native int jniEnableDoubleStreamMode(long confHandle, boolean enabled);

    public native int jniMuteLocalVideoStream(long confHandle, boolean muted);

    public native int jniMuteRemoteVideoStream(long confHandle, String userId, boolean muted);

    public native int jniMuteAllRemoteVideoStreams(long confHandle, boolean muted);

    /**
     * The view is an Android SurfaceView, while render and mirror modes are raw ints that this
     * class does not define.
     */
    public native int jniSetupLocalVideo(long confHandle, SurfaceView view, int renderMode, int mirrorMode);

    public native int jniSetupRemoteVideo(long confHandle, String userId, SurfaceView view, int renderMode,
                                          int mirrorMode);

    public native int jniStopRemoteVideo(long confHandle, String userId);

    public native int jniSetVideoEncoderMirror(long confHandle, int mirrorMode);

    /**
     * Takes no view, unlike jniSetupLocalVideo, so it changes modes only, and the remote variant
     * picks the stream by userId.
     */
    public native int jniSetLocalRenderAndMirrorMode(long confHandle, int renderMode, int mirrorMode);

    public native int jniSetRemoteRenderAndMirrorMode(long confHandle, String userId, int renderMode, int mirrorMode);

    public native int jniSetRemoteVideoStreamType(long confHandle, String userId, int streamType);

    /**
     * A boolean capability check, so callers can consult it before they call
     * jniSetBackgroundReplace.
     */
    public native boolean jniCanSetVideoBackground(long confHandle);

    public native int jniSetBackgroundReplace(long confHandle, boolean enable, String picPath);

    public native int jniSetVideoPaddingImage(long confHandle, String filePath, int paddingMode);

    public native int jniSetBeautyEffectOptions(long confHandle, boolean enable, float smoothnessLevel,
                                                float rednessLevel);

    public native int jniSetBgBlurOptions(long confHandle, boolean enable, int radius);

    public native int jniSetVideoCaptureOrientation(long confHandle, int orientation);

    public native int jniSwitchCamera(long confHandle);
}
