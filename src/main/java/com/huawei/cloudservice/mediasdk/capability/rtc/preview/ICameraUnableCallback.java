package com.huawei.cloudservice.mediasdk.capability.rtc.preview;

/**
 * Told when the camera of one facing cannot be used, so the caller can switch to the other.
 */
public interface ICameraUnableCallback {
    /**
     * @param cameraFacing facing of the camera that failed (Camera.CameraInfo.CAMERA_FACING_*)
     */
    void onCameraUnable(int cameraFacing);
}
