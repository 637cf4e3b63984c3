/*
 * Describes a cast or share setup: capture type, cast type, camera device type, frame rate, frame
 * size, and whether audio is shared. All seven fields have getters. Only cast type, frame rate,
 * height and width have setters; the other fields must be assigned directly.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.VideoCaptureType;

/**
 * CastShareConfig: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CastShareConfig {
    public int cameraDeviceType;

    public VideoCaptureType captureType;

    public CastType castType;

    public int frameRate;

    public int height;

    public boolean isShareAudio;

    public int width;

    public int getCameraDeviceType() {
        return cameraDeviceType;
    }

    public VideoCaptureType getCaptureType() {
        return captureType;
    }

    public CastType getCastType() {
        return castType;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public boolean getIsShareAudio() {
        return isShareAudio;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Each setter returns this, so setCastType(t).setFrameRate(f).setWidth(w).setHeight(h)
     * configures one instance in a single expression.
     */
    public CastShareConfig setCastType(CastType castType) {
        this.castType = castType;
        return this;
    }

    public CastShareConfig setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public CastShareConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public CastShareConfig setWidth(int width) {
        this.width = width;
        return this;
    }
}
