/*
 * Lists the cameras once, at construction, into deviceList and answers the engine's lookups by the
 * generated name through findDevice. getCapabilityArray opens a camera only the first time it is
 * asked, reads its preview sizes and frame-rate ranges, and caches the result in the spec.
 * allocateCamera opens the camera again, copies the spec into the older capture-info type and
 * hands both to the capture factory. Capabilities reach that capture only when getCapabilityArray
 * has already succeeded for the device.
 */
package com.huawei.media.video.capture;

import android.hardware.Camera;

import com.huawei.media.oldvideo.capture.VideoCaptureFactory;
import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoEngineLogger;

/**
 * Capture devices as the legacy android.hardware.Camera API lists them: one spec per camera index,
 * named after its index and facing, with the preview sizes the camera reports.
 */
public class Camera1DeviceInfo implements VideoCaptureDeviceInfo {
    public static final String TAG = "hme_engine_java[Camera1DevInfo]";
    /**
     * One spec per camera index, added in index order, so a device's position here equals its
     * deviceIndex.
     */
    public final List<CaptureDeviceSpec> deviceList = new ArrayList<>();

    public Camera1DeviceInfo() {
        initDeviceList();
    }

    /**
     * Clears first so that a second call rebuilds the list rather than appending duplicates; the
     * lock keeps the synchronized readers from seeing it half built.
     */
    public final synchronized void initDeviceList() {
        deviceList.clear();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            CaptureDeviceSpec device = new CaptureDeviceSpec();
            boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Camera 1 facing front with orientation 270 becomes "Camera 1, Facing front,
            // Orientation 270"; this exact string is the id every lookup matches.
            device.deviceUniqueName = "Camera " + i + ", Facing " + (front ? "front" : "back")
                    + ", Orientation " + info.orientation;
            device.deviceIndex = i;
            device.orientation = info.orientation;
            if (front) {
                // Only front cameras get a type; back cameras keep the field's default, and
                // allocateCamera then leaves capMap's type at its own default.
                device.frontFacingCameraType = FrontFacingCameraType.ANDROID23;
            }
            deviceList.add(device);
        }
    }

    public final synchronized CaptureDeviceSpec findDevice(String deviceUniqueId) {
        for (CaptureDeviceSpec device : deviceList) {
            // Exact, case-sensitive match; a null or unknown id finds nothing and gives null.
            if (device.deviceUniqueName.equals(deviceUniqueId)) {
                return device;
            }
        }
        return null;
    }

    @Override
    public CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueId) {
        CaptureDeviceSpec device = findDevice(deviceUniqueId);
        if (device == null) {
            // An unknown id gives an empty array, never null, so callers can iterate the result
            // directly.
            return new CaptureCapabilityAndroid[0];
        }
        // Filled at most once, on a successful read; a failed read leaves it null so the next call
        // tries again.
        if (device.capabilities == null) {
            Camera camera = null;
            try {
                camera = Camera.open(device.deviceIndex);
                Camera.Parameters parameters = camera.getParameters();
                int maxFps = 0;
                for (int[] range : parameters.getSupportedPreviewFpsRange()) {
                    // Ranges are in thousandths of a frame per second, so {15000, 30000} gives 30;
                    // the single highest rate is applied to every size.
                    maxFps = Math.max(maxFps, range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] / 1000);
                }
                List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                device.capabilities = new CaptureCapabilityAndroid[sizes.size()];
                for (int i = 0; i < sizes.size(); i++) {
                    device.capabilities[i] = new CaptureCapabilityAndroid();
                    device.capabilities[i].width = sizes.get(i).width;
                    device.capabilities[i].height = sizes.get(i).height;
                    device.capabilities[i].maxFPS = maxFps;
                    device.capabilities[i].videoRawType = -1;
                }
            } catch (RuntimeException e) {
                VideoEngineLogger.error(TAG, "get camera parameters failed: " + e.getMessage());
                return new CaptureCapabilityAndroid[0];
            } finally {
                // Released in every case, so reading capabilities never keeps the camera open
                // against a later Camera.open.
                if (camera != null) {
                    camera.release();
                }
            }
        }
        return device.capabilities;
    }

    @Override
    public synchronized int numberOfDevices() {
        return deviceList.size();
    }

    @Override
    public synchronized String getDeviceUniqueName(int index) {
        // An out-of-range index gives null instead of throwing.
        return index >= 0 && index < deviceList.size() ? deviceList.get(index).deviceUniqueName : null;
    }

    /**
     * Opens the camera and wraps it in a preview-callback capture; null when it can't be opened.
     */
    @Override
    public VideoCapture allocateCamera(int id, long context, int index, String deviceUniqueId) {
        CaptureDeviceSpec device = findDevice(deviceUniqueId);
        if (device == null) {
            VideoEngineLogger.error(TAG, "allocateCamera unknown device " + deviceUniqueId);
            return null;
        }
        Camera camera;
        try {
            camera = Camera.open(device.deviceIndex);
        } catch (RuntimeException e) {
            VideoEngineLogger.error(TAG, "open camera failed: " + e.getMessage());
            return null;
        }
        com.huawei.media.oldvideo.VideoCaptureDeviceInfo.CaptureDeviceInfo capMap =
                new com.huawei.media.oldvideo.VideoCaptureDeviceInfo.CaptureDeviceInfo();
        capMap.deviceName = device.deviceUniqueName;
        capMap.orientation = device.orientation;
        // The same array object, not a copy, so both specs see one capability list.
        capMap.capabilities = device.capabilities;
        capMap.deviceIndex = device.deviceIndex;
        if (device.frontFacingCameraType == FrontFacingCameraType.ANDROID23) {
            capMap.frontFacingCameraType = com.huawei.media.oldvideo.VideoCaptureDeviceInfo.FrontFacingCameraType.Android23;
        }
        // The opened camera goes to the created capture, along with id and context unchanged.
        return VideoCaptureFactory.createCapture(VideoCaptureFactory.CaptureType.CAP_ORDINARY, id, context, camera,
                capMap);
    }

    /**
     * Returns -1 when no camera has this name.
     */
    @Override
    public int getOrientation(String deviceId) {
        CaptureDeviceSpec device = findDevice(deviceId);
        return device == null ? -1 : device.orientation;
    }

    /**
     * The legacy API lists only the cameras the system has; devices can't be added, so this fails.
     */
    @Override
    public int addAndroidVideoCaptureDevice(int id, int frontFacing, int index, int orientation) {
        VideoEngineLogger.error(TAG, "addAndroidVideoCaptureDevice not supported with Camera1: " + id);
        return -1;
    }
}
