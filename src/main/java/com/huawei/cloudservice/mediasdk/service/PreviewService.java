/*
 * Declares camera preview before joining. A caller creates a SurfaceView and starts preview on it
 * with a camera direction. The caller can then switch camera, apply blur, background replacement
 * or beauty options, and stop. Every call except createSurfaceView returns an int status.
 */
package com.huawei.cloudservice.mediasdk.service;

import android.view.SurfaceView;

import com.huawei.cloudservice.mediasdk.capability.entry.HwBeautyOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCaptureConfig;

/**
 * 入会前的摄像头预览
 */
public interface PreviewService {
    SurfaceView createSurfaceView();

    int startPreview(SurfaceView videoView, HwVideoCaptureConfig.CameraDirection cameraDirection);

    int switchCamera();

    int stopPreview();

    int setBackgroundBlur(boolean isEnabled, int level);

    int setBackgroundReplace(boolean isEnabled, String fileName);

    int setBeautyRetouchOption(boolean isEnabled, HwBeautyOptions beautyOptions);
}
