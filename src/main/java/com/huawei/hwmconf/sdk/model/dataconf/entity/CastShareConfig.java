/*
 * Mutable, serializable holder for screen-cast settings: camera id, cast type, audio flag, capture
 * width, height and frame rate, capture type and a device-type byte. Values are set one at a time
 * through setters and read back through getters, with no validation or link between fields. Until
 * set, the numeric fields are 0, the audio flag is false and the reference fields are null.
 * toString joins all fields into one line for logging.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

import com.huawei.hwmsdk.enums.VideoCaptureType;

import java.io.Serializable;

/**
 * 投屏数据模型实体类
 */
public class CastShareConfig implements Serializable {
    /**
     * A fixed id lets Java serialization accept streams written with the same id; changing it
     * makes existing serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 4869094625081612900L;

    private String castCameraId; // 投屏camera id
    private CastType castType; // 投屏类型
    private boolean isShareAudio; // 是否共享音频
    private int width;
    private int height;
    private int frameRate;
    private VideoCaptureType captureType;
    /**
     * Being a byte, this value ranges from -128 to 127.
     */
    private byte cameraDeviceType; // 投屏source

    public byte getCameraDeviceType() {
        return cameraDeviceType;
    }

    public VideoCaptureType getCaptureType() {
        return captureType;
    }

    public String getCastCameraId() {
        return castCameraId;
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

    public int getWidth() {
        return width;
    }

    public boolean isShareAudio() {
        return isShareAudio;
    }

    public void setCameraDeviceType(byte cameraDeviceType) {
        this.cameraDeviceType = cameraDeviceType;
    }

    public void setCaptureType(VideoCaptureType captureType) {
        this.captureType = captureType;
    }

    public void setCastCameraId(String castCameraId) {
        this.castCameraId = castCameraId;
    }

    public void setCastType(CastType castType) {
        this.castType = castType;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The setter name drops the "is" prefix that the field and getter keep.
     */
    public void setShareAudio(boolean shareAudio) {
        isShareAudio = shareAudio;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Unset references print as "null"; castType prints its constant name because CastType
        // does not override toString.
        return "CastShareConfig{" +
                "castCameraId='" + castCameraId + '\'' +
                ", castType=" + castType +
                ", isShareAudio=" + isShareAudio +
                ", width=" + width +
                ", height=" + height +
                ", frameRate=" + frameRate +
                ", captureType=" + captureType +
                ", cameraDeviceType=" + cameraDeviceType +
                '}';
    }
}
