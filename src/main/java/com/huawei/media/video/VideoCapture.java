package com.huawei.media.video;

import android.content.Context;

/**
 * One camera capture that the engine drives: it is made by the device info's allocateCamera or
 * JNIBridge, configured, started and stopped, and released by destroyCapture. Each int method
 * returns 0 on success.
 */
public interface VideoCapture {
    int initCapture(int id, Context context);

    int resetCaptureFormat(int width, int height, int maxFrameRate);

    int startCapture(int width, int height, int maxFrameRate, int previewImageType);

    int stopCapture();

    int restartCapture();

    int destroyCapture();

    int setPreviewRotation(int degrees);

    int openFlashLight(boolean open);

    int openAutoWhiteBalance(boolean open);

    int enableBeauty(boolean enable, float smoothLevel, float ruddyLevel, Context context);

    void setDeliverFrameType(boolean deliverBuffer, boolean deliverTexture);
}
