package com.huawei.media.video;

import java.util.Objects;

public interface VideoCaptureDeviceInfo {
    /**
     * Returns all capabilities of the device with the given unique name.
     */
    CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueId);

    /**
     * @return the number of capture devices.
     */
    int numberOfDevices();

    /** Return the unique device name. */
    String getDeviceUniqueName(int index);

    /**
     * Returns an instance of VideoCapture.
     */
    VideoCapture allocateCamera(int id, long context, int index, String deviceUniqueId);

    /** Returns the camera orientation. */
    int getOrientation(String deviceId);

    int addAndroidVideoCaptureDevice(int id, int frontFacing, int index, int orientation);

    /** Describes one capture device. */
    class CaptureDeviceSpec {
        public String deviceUniqueName;
        public CaptureCapabilityAndroid[] capabilities;
        public FrontFacingCameraType frontFacingCameraType = FrontFacingCameraType.NONE;
        public int deviceIndex = 0;
        public int orientation;

        /**
         * Equality and hash use only deviceUniqueName and deviceIndex. Capabilities, facing type
         * and orientation are ignored, so one device listed with different capabilities still
         * compares equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            // A spec with a null name equals only itself, even though hashCode accepts a null
            // name.
            if (deviceUniqueName == null) {
                return false;
            }
            CaptureDeviceSpec p = (CaptureDeviceSpec) obj;
            return deviceIndex == p.deviceIndex && deviceUniqueName.equals(p.deviceUniqueName);
        }
        @Override
        public int hashCode() {
            return Objects.hash(deviceUniqueName, deviceIndex);
        }
    }

    enum FrontFacingCameraType {
        NONE, GALAXY_S, HTC_EVO, ANDROID23;
    }

}
