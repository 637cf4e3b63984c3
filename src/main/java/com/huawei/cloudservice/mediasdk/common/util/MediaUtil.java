/*
 * Checks whether a camera with a given facing exists by scanning each index of
 * android.hardware.Camera. The boolean overload maps true to front and false to back.
 */
package com.huawei.cloudservice.mediasdk.common.util;

import android.hardware.Camera;

/**
 * 媒体设备工具
 */
public class MediaUtil {
    private MediaUtil() {
    }

    /**
     * 前置（true）或后置（false）摄像头是否存在
     */
    public static boolean checkCurrentCameraEnable(boolean isFront) {
        return checkCurrentCameraEnable(isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT
            : Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * 指定朝向（Camera.CameraInfo.CAMERA_FACING_*）的摄像头是否存在
     */
    public static boolean checkCurrentCameraEnable(int facing) {
        int count;
        try {
            count = Camera.getNumberOfCameras();
        } catch (RuntimeException e) {
            // A failing camera count is reported as no camera, so callers get false instead of an
            // exception.
            return false;
        }
        // One CameraInfo is reused for every index; getCameraInfo overwrites its fields on each
        // pass.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            try {
                Camera.getCameraInfo(i, info);
            } catch (RuntimeException e) {
                // A camera whose info cannot be read is skipped, and the scan continues with the
                // next index.
                continue;
            }
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }
}
