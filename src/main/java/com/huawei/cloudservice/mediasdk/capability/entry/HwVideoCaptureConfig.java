/*
 * Capture settings with one public field, cameraDirection, which starts as CAMERA_FRONT.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

/**
 * 视频采集参数
 */
public class HwVideoCaptureConfig implements Cloneable {
    /**
     * 采集摄像头方向，值交给本地库
     */
    public enum CameraDirection {
        CAMERA_REAR(0),
        CAMERA_FRONT(1);

        private final int value;

        CameraDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public CameraDirection cameraDirection = CameraDirection.CAMERA_FRONT;

    @Override
    public HwVideoCaptureConfig clone() {
        try {
            // A shallow copy is enough, because the only field is an enum constant and enum
            // constants are singletons.
            return (HwVideoCaptureConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot be reached because the class implements Cloneable. Wrapping it in
            // AssertionError keeps clone free of a checked exception.
            throw new AssertionError(e);
        }
    }
}
