/*
 * Maps camera categories to byte codes: USB has the single code 0, and every other category has
 * START and END constants bounding a span of four codes.
 */
package com.huawei.media.mcuvideo.capture;

public enum VideoCaptureDevInfoCamera2Impl$CameraDeviceTypeRange {
        CAMERA_DEVICE_TYPE_USB((byte) 0),                                   //USB Camera
        CAMERA_DEVICE_TYPE_INTERNAL_START((byte) 16),
        CAMERA_DEVICE_TYPE_INTERNAL_END((byte) 19),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_START((byte) 20),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_END((byte) 23),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_START((byte) 24),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_END((byte) 27),
        CAMERA_DEVICE_TYPE_WIRED_TYPEC_START((byte) 28),
        CAMERA_DEVICE_TYPE_WIRED_TYPEC_END((byte) 31),
        CAMERA_DEVICE_TYPE_WIRELESS_START((byte) 32),
        CAMERA_DEVICE_TYPE_WIRELESS_END((byte) 35);

        /**
         * Held as a byte, so codes above 127 cannot be stored; for example, internal cameras span
         * 16 to 19 and the spans run back to back up to 35.
         */
        public final byte value;

        private VideoCaptureDevInfoCamera2Impl$CameraDeviceTypeRange(byte value) {
            this.value = value;
        }
    }
