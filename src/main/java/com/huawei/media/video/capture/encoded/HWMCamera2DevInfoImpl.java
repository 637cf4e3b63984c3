/*
 * Sorts cameras into device categories using a vendor byte in CameraCharacteristics and builds a
 * readable unique name for each device. The two vendor keys are built once by reflection when the
 * class loads. setDeviceUniqueName reads the type byte, maps it through the inclusive ranges in
 * toCameraDeviceType and formats the name. It falls back to lens facing when the byte is missing
 * or marks an internal camera. isPreviewViaVoSupported reads the second key as a yes/no flag.
 */
package com.huawei.media.video.capture.encoded;

import android.hardware.camera2.CameraCharacteristics;

import com.huawei.media.video.VideoCaptureDeviceInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import unnamed.MediaLogger;

/**
 * 结合CameraCharacteristics属性值识别Camera内部/外部设备相关信息
 */
public class HWMCamera2DevInfoImpl {
    /**
     * Each constant holds one byte bound; START and END pairs are inclusive ranges, and USB and
     * ISP_WS are single values.
     */
    public enum CameraDeviceTypeRange {
        CAMERA_DEVICE_TYPE_USB(TYPE_BOUND_EXTERNAL),
        CAMERA_EXTERNAL_ISP_WS(TYPE_BOUND_ISP_WS),

        CAMERA_DEVICE_TYPE_INTERNAL_START(TYPE_BOUND_INTERNAL_START),
        CAMERA_DEVICE_TYPE_INTERNAL_END(TYPE_BOUND_INTERNAL_END),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_START(TYPE_BOUND_WIRED_PC_START),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_END(TYPE_BOUND_WIRED_PC_END),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_START(TYPE_BOUND_WIRED_CAMERA_START),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_END(TYPE_BOUND_WIRED_CAMERA_END),
        CAMERA_DEVICE_TYPE_WIRED_TYPEC_START(TYPE_BOUND_WIRED_TYPEC_START),
        CAMERA_DEVICE_TYPE_WIRED_TYPEC_END(TYPE_BOUND_WIRED_TYPEC_END),
        CAMERA_DEVICE_TYPE_WIRELESS_START(TYPE_BOUND_WIRELESS_START),
        CAMERA_DEVICE_TYPE_WIRELESS_END(TYPE_BOUND_WIRELESS_END);

        public final byte value;

        CameraDeviceTypeRange(byte value) {
            this.value = value;
        }
    }

    public enum CameraDeviceType {
        CAMERA_DEVICE_TYPE_USB,
        CAMERA_DEVICE_TYPE_INTERNAL,
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC,
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA,
        CAMERA_DEVICE_TYPE_WIRED_TYPEC,
        CAMERA_DEVICE_TYPE_WIRELESS,
        CAMERA_DEVICE_TYPE_UNKNOWN
    }

    private static final byte TYPE_BOUND_EXTERNAL = 0;
    private static final byte TYPE_BOUND_ISP_WS = 3;
    private static final byte TYPE_BOUND_INTERNAL_START = 16;
    private static final byte TYPE_BOUND_INTERNAL_END = 19;
    private static final byte TYPE_BOUND_WIRED_PC_START = 20;
    private static final byte TYPE_BOUND_WIRED_PC_END = 23;
    private static final byte TYPE_BOUND_WIRED_CAMERA_START = 24;
    private static final byte TYPE_BOUND_WIRED_CAMERA_END = 27;
    private static final byte TYPE_BOUND_WIRED_TYPEC_START = 28;
    private static final byte TYPE_BOUND_WIRED_TYPEC_END = 31;
    private static final byte TYPE_BOUND_WIRELESS_START = 32;
    private static final byte TYPE_BOUND_WIRELESS_END = 35;

    private static final String TAG = "hme_engine_java[camD2]";

    public static final CameraCharacteristics.Key cameraDeviceTypeKey =
            HWMCamera2DevInfoImpl.createKey("com.camera.device.capabilities.cameraDeviceType", Byte.class);
    public static final CameraCharacteristics.Key previewViaVoSupportedKey =
            HWMCamera2DevInfoImpl.createKey("com.camera.device.capabilities.previewViaVoSupported", Byte.class);

    /**
     * The value must be non-null, since each comparison unboxes it. For example, 0 gives USB, 3
     * and 16 to 19 give INTERNAL, 25 gives WIRED_HDMI_CAMERA, and 1, 2, 4 to 15, negatives or
     * anything above 35 give UNKNOWN.
     */
    public static CameraDeviceType toCameraDeviceType(Byte value) {

        CameraDeviceType mCameraDeviceType;
        if (value == CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_USB.value) {
            mCameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_USB;
        } else if (value == CameraDeviceTypeRange.CAMERA_EXTERNAL_ISP_WS.value) {
            mCameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_INTERNAL;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_INTERNAL_START.value &&
                   value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_INTERNAL_END.value) {
            mCameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_INTERNAL;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_START.value &&
                value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_END.value) {
            mCameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_START.value &&
                value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_END.value) {
            mCameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_TYPEC_START.value &&
                value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_TYPEC_END.value) {
            mCameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_TYPEC;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRELESS_START.value &&
                value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRELESS_END.value) {
            mCameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRELESS;
        } else {
            mCameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_UNKNOWN;
        }

        return mCameraDeviceType;
    }

    /**
     * this function provides query camera preview via vo capability
     */
    public static boolean isPreviewViaVoSupported(CameraCharacteristics characteristics) {
        Byte previewViaVoSupportedValue = (Byte) characteristics.get(previewViaVoSupportedKey);
        if (previewViaVoSupportedValue == null) {
            MediaLogger.info(TAG, "getCameraPreviewVoCapability failed.");
            return false;
        }

        return previewViaVoSupportedValue == 1 ? true : false;
    }

    /**
     * Builds a vendor CameraCharacteristics key by reflection; returns null on failure.
     */
    public static CameraCharacteristics.Key createKey(String name, Class type) {
        try {
            Class KeyClass = Class.forName("android.hardware.camera2.CameraCharacteristics$Key");
            Constructor constructor = KeyClass.getConstructor(String.class, Class.class);
            // Calls the public Key(String, Class) constructor through reflection; any reflective
            // failure is logged and yields null.
            return (CameraCharacteristics.Key) constructor.newInstance(name, type);
        } catch (ClassNotFoundException | NoSuchMethodException
                | IllegalAccessException | InstantiationException
                | InvocationTargetException exception) {
            MediaLogger.error(TAG, "Camera2Characteristic.Key create failed: " + exception.toString());
            return null;
        }
    }

    /**
     * 设置Camera设备名称，区分设备类型(internal/usb/virtual)
     *
     * @param deviceName    设备名称（String）：例如 1
     * @param outputDevice  Camera设备信息数据结构
     * @param characteristic Camera设备属性
     */
    public static void setDeviceUniqueName(String deviceName,
            VideoCaptureDeviceInfo.CaptureDeviceSpec outputDevice,
            CameraCharacteristics characteristic){
        if ((outputDevice == null) || (deviceName == null) || (characteristic == null)) {
            MediaLogger.error(TAG, "fail to setDeviceUniqueName, parameters is null.");
            return;
        }

        // If this vendor key is missing, the camera is named as internal from its lens facing
        // alone.
        Byte mCameraDeviceTypeValue = (Byte) characteristic.get(cameraDeviceTypeKey);
        if (mCameraDeviceTypeValue == null) {
            MediaLogger.info(TAG, "Camera:" + deviceName + ", get cameraDeviceTypeValue == null");
            setInternalDeviceName(deviceName, outputDevice, characteristic);
            return;
        }

        switch (toCameraDeviceType(mCameraDeviceTypeValue)) {
        case CAMERA_DEVICE_TYPE_USB:
            // The raw byte is appended, so deviceName "1" with value 0 gives "Camera 1, External
            // USB, value:0".
            outputDevice.deviceUniqueName = "Camera " + deviceName + ", External USB, value:"
                    + mCameraDeviceTypeValue;
            break;
        case CAMERA_DEVICE_TYPE_INTERNAL:
            setInternalDeviceName(deviceName, outputDevice, characteristic);
            break;
        case CAMERA_DEVICE_TYPE_WIRED_HDMI_PC:
            // HDMI PC and HDMI camera ranges produce the same "Virtual HDMI" label; only the
            // appended value tells them apart.
            outputDevice.deviceUniqueName = "Camera " + deviceName + ", Virtual HDMI, value:"
                    + mCameraDeviceTypeValue;
            break;
        case CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA:
            outputDevice.deviceUniqueName = "Camera " + deviceName + ", Virtual HDMI, value:"
                    + mCameraDeviceTypeValue;
            break;
        case CAMERA_DEVICE_TYPE_WIRED_TYPEC:
            outputDevice.deviceUniqueName = "Camera " + deviceName + ", Virtual Type-C, value:"
                    + mCameraDeviceTypeValue;
            break;
        case CAMERA_DEVICE_TYPE_WIRELESS:
            outputDevice.deviceUniqueName = "Camera " + deviceName + ", Virtual Wireless, value:"
                    + mCameraDeviceTypeValue;
            break;
        // Reached only for UNKNOWN, which covers every byte outside the defined ranges.
        default:
            outputDevice.deviceUniqueName = "Camera " + deviceName + ", Unknown, value:"
                + mCameraDeviceTypeValue;
            break;
        }
    }

    public static void setInternalDeviceName(String deviceName,
            VideoCaptureDeviceInfo.CaptureDeviceSpec outputDevice, CameraCharacteristics characteristic) {
        // Compared with the int constants after unboxing; a facing that is neither front nor back,
        // such as external, gets the plain "Internal" label, e.g. "Camera 0, Internal".
        Integer mFrontFacing = characteristic.get(CameraCharacteristics.LENS_FACING);
        if (mFrontFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            outputDevice.deviceUniqueName = "Camera " + deviceName + ", Internal Facing Front";
        } else if (mFrontFacing == CameraCharacteristics.LENS_FACING_BACK) {
            outputDevice.deviceUniqueName = "Camera " + deviceName + ", Internal Facing Back";
        } else {
            outputDevice.deviceUniqueName = "Camera " + deviceName + ", Internal";
        }
    }
}
