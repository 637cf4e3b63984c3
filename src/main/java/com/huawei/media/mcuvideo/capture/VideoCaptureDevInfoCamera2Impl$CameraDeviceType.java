/*
 * Names seven camera device categories: USB, internal, HDMI from a PC, HDMI from a camera, Type-C,
 * wireless, plus an unknown fallback.
 */
package com.huawei.media.mcuvideo.capture;

public enum VideoCaptureDevInfoCamera2Impl$CameraDeviceType {
        CAMERA_DEVICE_TYPE_USB,                                   //USB Camera
        CAMERA_DEVICE_TYPE_INTERNAL,
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC,
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA,
        CAMERA_DEVICE_TYPE_WIRED_TYPEC,
        CAMERA_DEVICE_TYPE_WIRELESS,
        CAMERA_DEVICE_TYPE_UNKNOWN                              // Unknown
    }
