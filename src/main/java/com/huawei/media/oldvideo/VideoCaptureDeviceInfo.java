/*
 * Contract for listing capture devices, reading their capabilities and orientation by a unique
 * name string, and allocating a VideoCapture for one of them. CaptureDeviceInfo is a mutable
 * per-device record holding name, orientation, capabilities, facing type and index.
 */
package com.huawei.media.oldvideo;

import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.video.VideoCapture;

public interface VideoCaptureDeviceInfo {
    /**
     * None is the value every new CaptureDeviceInfo starts with.
     */
    enum FrontFacingCameraType {
        None,
        GalaxyS,
        HTCEvo,
        Android23,
    }

    class CaptureDeviceInfo {
        public String deviceName;
        public int orientation;
        public CaptureCapabilityAndroid capabilities[];
        public FrontFacingCameraType frontFacingCameraType;
        public int deviceIndex;

        /**
         * Only frontFacingCameraType and deviceIndex are set explicitly; deviceName and
         * capabilities stay null and orientation stays 0 until the caller fills them in.
         */
        public CaptureDeviceInfo() {
            frontFacingCameraType = FrontFacingCameraType.None;
            deviceIndex = 0;
        }
    }

    // Returns the number of capture devices that are supported
    int numberOfDevices();

    // Returns the unique device name of {@code index}
    String getDeviceUniqueName(final int index);

    CaptureCapabilityAndroid[] getCapabilityArray(final String deviceUniqueId);

    int getOrientation(final String deviceUniqueId);

    VideoCapture
    allocateCamera(final int id,
                   final long context,
                   final int deviceId,
                   final String deviceUniqueId);

    int
    addAndroidVideoCaptureDevice(final int in_id,
                                 final int in_index,
                                 final int in_minMFps,
                                 final int in_maxMFps);

}
