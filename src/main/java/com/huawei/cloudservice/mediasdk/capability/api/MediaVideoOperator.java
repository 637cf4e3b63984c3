/*
 * Interface for the video side of a media engine: external frames, capture and encoder settings,
 * local and remote rendering, stream muting, and image effects such as background, beauty and
 * blur. Most calls return an int status whose values are left to the implementer.
 * pushExternalVideoFrame and canSetVideoBackground return boolean, setExternalVideoSource returns
 * nothing, and the two create methods return a SurfaceView.
 */
package com.huawei.cloudservice.mediasdk.capability.api;

import android.view.SurfaceView;

import com.huawei.allplatform.HRTCEnums.HRTCOrientationMode;
import com.huawei.cloudservice.mediasdk.capability.bean.HwVideoFrame;
import com.huawei.cloudservice.mediasdk.capability.entry.HwBeautyOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwBgBlurOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCaptureConfig;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoEncoderConfig;

/**
 * 视频能力：本地/远端视频、渲染、采集与美颜设置
 */
public interface MediaVideoOperator {
    boolean pushExternalVideoFrame(HwVideoFrame frame);
    int setCaptureConfiguration(HwVideoCaptureConfig config);
    int setEncoderConfiguration(HwVideoEncoderConfig config);
    int setExternalScreenRotationAndSize(int rotation, int width, int height);
    int setLayoutDirect(HRTCOrientationMode mode);
    /**
     * Returns void, so the call gives the caller no status to tell whether it took effect.
     */
    void setExternalVideoSource(boolean enable, boolean local);
    int enableLocalVideo(boolean enabled);
    int enableDoubleStreamMode(boolean enabled);
    int muteLocalVideoStream(boolean muted);
    int muteRemoteVideoStream(String userId, boolean muted);
    int setDefaultMuteAllRemoteVideoStreams(boolean muted);
    int muteAllRemoteVideoStreams(boolean muted);
    int setupLocalVideo(HwVideoCanvas canvas);
    /**
     * Remote calls take the remote user's ID first, while their local counterparts take none.
     */
    int setupRemoteVideo(String userId, HwVideoCanvas canvas);
    SurfaceView createRendererView();
    SurfaceView createLocalRendererView();
    int releaseLocalVideo();
    int releaseRemoteVideo(String userId);
    int setVideoEncoderMirror(int mirrorMode);
    int setLocalRenderMode(int mode);
    /**
     * Sets the local render and mirror modes in one call; setRemoteRenderAndMirrorMode does the
     * same for one remote user.
     */
    int setLocalRenderAndMirrorMode(int localRenderMode, int localMirrorMode);
    int setRemoteRenderMode(String userId, int renderMode);
    int setRemoteRenderAndMirrorMode(String userId, int renderMode, int mirrorMode);
    int setRemoteVideoStreamType(String userId, int streamType);
    boolean canSetVideoBackground();
    int setBackgroundReplace(boolean enable, String picPath);
    int setVideoPaddingImage(String filePath, int paddingMode);
    int setBeautyEffectOptions(boolean enable, HwBeautyOptions options);
    int setBgBlurOptions(boolean enable, HwBgBlurOptions options);
    int setVideoProfile(int profile, boolean swapWidthAndHeight);
    int setVideoSource();
    int setVideoCaptureOrientation(int orientation);
    int switchCamera();
}
