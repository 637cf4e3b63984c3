package com.huawei.sparkmedia.video.capture;

import java.util.concurrent.locks.ReentrantLock;

import unnamed.CameraController2;

/**
 * Base of the Camera1 captures: the camera parameter code of CameraController2, plus the native
 * capture object that frames and errors go to, the running state and the stored white-balance
 * choice.
 */
public class VideoCaptureBase extends CameraController2 {
    /**
     * The same lock as the parameter calls below, so capture state changes and parameter changes
     * never interleave; it is reentrant, so setParam may run while it is held.
     */
    protected final ReentrantLock captureSysLock = cameraLock;

    /**
     * Native capture object; 0 once the capture is destroyed.
     */
    protected long nativeContext = 0;

    protected boolean isRunning = false;

    /**
     * Applied by the capture on its next start.
     */
    protected boolean enableWhiteBalance = false;

    /**
     * Turns on automatic white balance when enable is true; false leaves the camera's mode as it
     * is and returns -1.
     */
    protected int controlAutoWihteBalance(boolean enable) {
        return setAutoWhiteBalance(enable);
    }

    /**
     * Sets preview format, size and the frame-rate range nearest maxFrameRate; -1 on failure.
     */
    protected int setParam(int pixelFormat, int width, int height, int maxFrameRate) {
        return configurePreview(pixelFormat, width, height, maxFrameRate);
    }
}
