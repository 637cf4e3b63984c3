package com.huawei.media.video.capture;

import android.content.Context;

import com.huawei.media.video.VideoCaptureDeviceInfo;

import unnamed.Camera2DeviceInfo;

/**
 * Picks the capture device list: Camera2 when isCamera2 is non-zero, else the legacy camera API.
 */
public class CaptureDeviceInfoFactory {
    public static VideoCaptureDeviceInfo create(int isCamera2, Context context) {
        if (isCamera2 != 0) {
            return new Camera2DeviceInfo(context);
        }
        return new Camera1DeviceInfo();
    }
}
