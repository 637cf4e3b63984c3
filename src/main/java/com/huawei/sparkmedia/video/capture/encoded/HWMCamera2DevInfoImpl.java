/*
 * Gives a capture device a readable unique name, built from its Camera2 characteristics. At class
 * load, buildKey creates vendor CameraCharacteristics keys by reflection. setDeviceUniqueName then
 * reads the device-type byte through one of them. getCameraDevType turns that byte into a
 * CameraDevType by checking value ranges, and CameraDevCategory turns the type into a case number.
 * The result is written to deviceUniqueName as "Camera <id>, <label>". When the byte is missing or
 * falls in the internal range, setNormalDeviceUniqueName picks the label from the lens facing
 * instead.
 */
package com.huawei.sparkmedia.video.capture.encoded;

import android.hardware.camera2.CameraCharacteristics;

import com.huawei.sparkmedia.video.LogUtils;
import com.huawei.media.video.VideoCaptureDeviceInfo;

import java.lang.reflect.InvocationTargetException;

/**
 * 根据Camera2的设备类型特性为采集设备生成唯一名称
 */
public class HWMCamera2DevInfoImpl {
    /**
     * Both keys are built by buildKey during class initialization, and either one is null if
     * reflection fails; setDeviceUniqueName reads only CAMERA_DEVICE_TYPE_KEY.
     */
    private static final CameraCharacteristics.Key<Byte> CAMERA_DEVICE_TYPE_KEY = buildKey("com.camera.device.capabilities.cameraDeviceType", Byte.class);
    public static final CameraCharacteristics.Key<Byte> PREVIEW_VIA_VO_SUPPORT_KEY = buildKey("com.camera.device.capabilities.previewViaVoSupported", Byte.class);
    /**
     * TAG is a compile-time constant, so buildKey can log with it during static initialization
     * even though it is declared after the keys.
     */
    private static final String TAG = "hme_engine_java[cam2]";

    /**
     * Coarse device types returned by getCameraDevType; their ordinals index
     * CameraDevCategory.DEV_CATEGORY_ARR, so the order here does not affect the mapping.
     */
    public enum CameraDevType {
        CAMERA_DEVICE_TYPE_USB,
        CAMERA_DEVICE_TYPE_INTERNAL,
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC,
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA,
        CAMERA_DEVICE_TYPE_WIRED_TYPEC,
        CAMERA_DEVICE_TYPE_WIRELESS,
        CAMERA_DEVICE_TYPE_UNKNOWN;
    }

    /**
     * Maps each CameraDevType ordinal to the case number that setDeviceUniqueName switches on.
     * CAMERA_DEVICE_TYPE_UNKNOWN is never assigned, so it keeps the array default of 0 and reaches
     * the default branch, as would any constant added to CameraDevType without a line here.
     */
    public static class CameraDevCategory {
        static final int[] DEV_CATEGORY_ARR = new int[CameraDevType.values().length];

        static {
            DEV_CATEGORY_ARR[CameraDevType.CAMERA_DEVICE_TYPE_USB.ordinal()] = 1;
            DEV_CATEGORY_ARR[CameraDevType.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC.ordinal()] = 2;
            DEV_CATEGORY_ARR[CameraDevType.CAMERA_DEVICE_TYPE_WIRED_TYPEC.ordinal()] = 3;
            DEV_CATEGORY_ARR[CameraDevType.CAMERA_DEVICE_TYPE_WIRELESS.ordinal()] = 4;
            DEV_CATEGORY_ARR[CameraDevType.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA.ordinal()] = 5;
            DEV_CATEGORY_ARR[CameraDevType.CAMERA_DEVICE_TYPE_INTERNAL.ordinal()] = 6;
        }
    }

    // 通过反射创建厂商自定义的CameraCharacteristics.Key
    private static CameraCharacteristics.Key buildKey(String name, Class cls) {
        // Looks up the nested Key class by its binary name and calls its (String, Class)
        // constructor reflectively. Each of the five checked reflective exceptions is logged and
        // turned into a null return instead of being thrown.
        try {
            return (CameraCharacteristics.Key) Class.forName("android.hardware.camera2.CameraCharacteristics$Key")
                    .getConstructor(new Class[]{String.class, Class.class}).newInstance(new Object[]{name, cls});
        } catch (ClassNotFoundException e) {
            LogUtils.e(TAG, "Camera2Characteristic.Key create failed: " + e.toString());
            return null;
        } catch (IllegalAccessException e) {
            LogUtils.e(TAG, "Camera2Characteristic.Key create failed: " + e.toString());
            return null;
        } catch (InstantiationException e) {
            LogUtils.e(TAG, "Camera2Characteristic.Key create failed: " + e.toString());
            return null;
        } catch (NoSuchMethodException e) {
            LogUtils.e(TAG, "Camera2Characteristic.Key create failed: " + e.toString());
            return null;
        } catch (InvocationTargetException e) {
            LogUtils.e(TAG, "Camera2Characteristic.Key create failed: " + e.toString());
            return null;
        }
    }

    /**
     * Null arguments are logged and leave deviceUniqueName unchanged. For example, type byte 22
     * maps to WIRED_HDMI_PC, then to category 2, giving "Camera 1, Virtual HDMI".
     */
    public static void setDeviceUniqueName(String deviceIdentifier, VideoCaptureDeviceInfo.CaptureDeviceSpec deviceInfo, CameraCharacteristics cameraCharacteristics) {
        if (deviceInfo == null || deviceIdentifier == null || cameraCharacteristics == null) {
            LogUtils.e(TAG, "fail to setDeviceUniqueName, parameters is null.");
            return;
        }
        Byte cameraDeviceTypeValue = cameraCharacteristics.get(CAMERA_DEVICE_TYPE_KEY);
        if (cameraDeviceTypeValue == null) {
            LogUtils.e(TAG, "Camera:" + deviceIdentifier + ", get cameraDeviceTypeValue == null");
            setNormalDeviceUniqueName(deviceIdentifier, deviceInfo, cameraCharacteristics);
            return;
        }
        // Two lookups: byte to CameraDevType by range, then ordinal to case number. For example,
        // byte 10 matches no range, becomes UNKNOWN, maps to 0 and falls to the default branch,
        // giving "Camera 1, Unknown:10".
        switch (CameraDevCategory.DEV_CATEGORY_ARR[getCameraDevType(cameraDeviceTypeValue).ordinal()]) {
            case 1:
                deviceInfo.deviceUniqueName = "Camera " + deviceIdentifier + ", External USB";
                return;
            case 2:
                deviceInfo.deviceUniqueName = "Camera " + deviceIdentifier + ", Virtual HDMI";
                return;
            case 3:
                deviceInfo.deviceUniqueName = "Camera " + deviceIdentifier + ", Virtual Type-C";
                return;
            case 4:
                deviceInfo.deviceUniqueName = "Camera " + deviceIdentifier + ", Virtual Wireless";
                return;
            case 5:
                deviceInfo.deviceUniqueName = "Camera " + deviceIdentifier + ", External HDMI";
                return;
            case 6:
                // Internal cameras get the same lens-facing label as a device with no type byte.
                setNormalDeviceUniqueName(deviceIdentifier, deviceInfo, cameraCharacteristics);
                return;
            default:
                deviceInfo.deviceUniqueName = "Camera " + deviceIdentifier + ", Unknown:" + cameraDeviceTypeValue;
                return;
        }
    }

    public static boolean getCameraPreviewVoCapability(CameraCharacteristics cameraCharacteristics) {
        return false;
    }

    /**
     * Chooses the label from LENS_FACING: 0 is LENS_FACING_FRONT and 1 is LENS_FACING_BACK. Any
     * other value, such as LENS_FACING_EXTERNAL (2), gets the plain "Internal" label. Callers must
     * pass non-null arguments, since this method checks none of them.
     */
    public static void setNormalDeviceUniqueName(String deviceIdentifier, VideoCaptureDeviceInfo.CaptureDeviceSpec deviceInfo, CameraCharacteristics cameraCharacteristics) {
        Integer intLensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
        if (intLensFacing.intValue() == 0) {
            deviceInfo.deviceUniqueName = "Camera " + deviceIdentifier + ", Internal Facing Front";
        } else if (intLensFacing.intValue() == 1) {
            deviceInfo.deviceUniqueName = "Camera " + deviceIdentifier + ", Internal Facing Back";
        } else {
            deviceInfo.deviceUniqueName = "Camera " + deviceIdentifier + ", Internal";
        }
    }

    /**
     * Tests the ranges from CameraDevTypeWithValue in turn, with inclusive bounds: 0 is USB, 16–19
     * internal, 20–23 HDMI PC, 24–27 HDMI camera, 28–31 Type-C and 32–35 wireless. The values
     * 1–15, 36–127 and every negative byte give UNKNOWN. The argument is unboxed, so it must be
     * non-null.
     */
    private static CameraDevType getCameraDevType(Byte cameraDeviceTypeValue) {
        CameraDevType devType = CameraDevType.CAMERA_DEVICE_TYPE_UNKNOWN;
        byte byteTypeValue = cameraDeviceTypeValue.byteValue();
        if (byteTypeValue == CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_USB.value) {
            return CameraDevType.CAMERA_DEVICE_TYPE_USB;
        }
        if (byteTypeValue >= CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_INTERNAL_START.value && byteTypeValue <= CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_INTERNAL_END.value) {
            return CameraDevType.CAMERA_DEVICE_TYPE_INTERNAL;
        }
        if (byteTypeValue >= CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_START.value && byteTypeValue <= CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_END.value) {
            return CameraDevType.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC;
        }
        if (byteTypeValue >= CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_START.value && byteTypeValue <= CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_END.value) {
            return CameraDevType.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA;
        }
        if (byteTypeValue >= CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_WIRED_TYPEC_START.value && byteTypeValue <= CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_WIRED_TYPEC_END.value) {
            return CameraDevType.CAMERA_DEVICE_TYPE_WIRED_TYPEC;
        }
        // The wireless test is inverted: values outside 32–35 return UNKNOWN here, so only
        // wireless values reach the final return.
        if (byteTypeValue < CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_WIRELESS_START.value || byteTypeValue > CameraDevTypeWithValue.CAMERA_DEVICE_TYPE_WIRELESS_END.value) {
            return devType;
        }
        return CameraDevType.CAMERA_DEVICE_TYPE_WIRELESS;
    }

    /**
     * Raw type bytes and the inclusive range bounds used by getCameraDevType; only the value field
     * is compared, so the order of the constants does not matter.
     */
    public enum CameraDevTypeWithValue {
        CAMERA_DEVICE_TYPE_USB((byte) 0),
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
        
        public final byte value;

        private CameraDevTypeWithValue(byte value) {
            this.value = value;
        }
    }
}
