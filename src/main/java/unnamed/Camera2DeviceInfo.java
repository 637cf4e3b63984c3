/*
 * Keeps a process-wide catalogue of Camera2 devices and reports device count, names, sensor
 * orientations and supported sizes to the VideoCaptureDeviceInfo caller. The catalogue is a static
 * list and a static map keyed by camera id string, and each entry is built from CameraManager
 * characteristics. The constructor gets the CameraManager, fills the catalogue and registers an
 * availability callback on its own HandlerThread. The callbacks rebuild the catalogue and report
 * changes through JNIBridge, using the native context stored by allocateCamera. Most accesses lock
 * on the class object because the static state is shared by all instances and the callback thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.util.Size;

import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.capture.encoded.HWMCamera2DevInfoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Camera2DeviceInfo implements VideoCaptureDeviceInfo {
    private static final String TAG = "hme_engine_java[camD2]";
    /**
     * Static and reassigned by every constructor, so the most recently constructed instance
     * decides which manager all static and instance methods use.
     */
    public static CameraManager cameraManager;
    /**
     * Entries in getCameraIdList order; getDeviceUniqueName indexes this list by position, so it
     * must stay in step with deviceMap, which holds the same entries keyed by camera id string.
     */
    public static List<CaptureDeviceSpec> deviceList;
    public static Map<String, CaptureDeviceSpec> deviceMap;
    /**
     * Stays null until registerAvailabilityListener runs; finalize unregisters only when it is
     * set.
     */
    public CameraManager.AvailabilityCallback availabilityCallback = null;
    public Context context;
    public HandlerThread callbackThread;
    public Handler callbackHandler;
    /**
     * Written only by allocateCamera and passed to every notifyDeviceChanged call, so change
     * notifications carry whatever context was stored last.
     */
    public static long nativeContext;

    /**
     * If the camera service is missing, the constructor returns early, leaving the catalogue
     * unbuilt and no callback registered.
     */
    public Camera2DeviceInfo(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            MediaLogger.error(TAG, "VideoCaptureDevInfoCamera2Impl create failed cameraManager = null!");
            return;
        }
        initDeviceList();
        registerAvailabilityListener();
    }

    /**
     * Looks up by the map key (a camera id) but tests the stored name; only names containing
     * "Virtual" count, such as the synthetic ones from addAndroidVideoCaptureDevice, and an
     * unknown key gives false.
     */
    public static boolean isVirtualDevice(String deviceUniqueName) {
        CaptureDeviceSpec deviceSpec = deviceMap.get(deviceUniqueName);
        return (deviceSpec != null) ? deviceSpec.deviceUniqueName.contains("Virtual") : false;
    }

    /**
     * A camera id still listed by CameraManager is reported through notifyCapFail with code 3 and
     * the given context, and nothing is removed. Otherwise the id must parse as an integer: "1"
     * sends notifyDeviceChanged with index 1 and code 2 using the static context and then drops
     * the entry from map and list, while a non-numeric id is only logged.
     */
    public static void notifyDeviceRemoved(String deviceUniqueName, long nativeContext) {
        try {
            String[] camerArray = cameraManager.getCameraIdList();
            for (String cameraId: camerArray) {
                if(deviceUniqueName.equals(cameraId)) {
                    MediaLogger.info(TAG, "device still exist, notify device unavailable.");
                    JNIBridge.notifyCapFail(3, nativeContext);
                    return;
                }
            }
        } catch (Exception e) {
            // A failed id query falls through and the device is treated as removed.
            MediaLogger.error(TAG, "fail to get camera list: " + e.toString());
        }
        MediaLogger.info(TAG, "notifyCameraUnplugged device:" + deviceUniqueName +
                " is removed, need notify");
        int deviceIndex = 0;
        try {
            deviceIndex = Integer.parseInt(deviceUniqueName);
        } catch (Exception e) {
            MediaLogger.info(TAG, "notifyCameraUnplugged error is " + e.getMessage());
            return;
        }
        JNIBridge.notifyDeviceChanged(deviceIndex, "",
                2, Camera2DeviceInfo.nativeContext);
        synchronized (Camera2DeviceInfo.class) {
            if (deviceMap != null && deviceList != null) {
                CaptureDeviceSpec deviceToRemove = deviceMap.get(deviceUniqueName);
                deviceMap.remove(deviceUniqueName);
                if (deviceToRemove != null) {
                    deviceList.remove(deviceToRemove);
                }
            }
        }
    }


    // Returns the number of Capture devices that is usable.
    @Override
    public int numberOfDevices() {
        // An empty catalogue is rebuilt once before counting, so 0 means a rebuild also found no
        // usable camera.
        synchronized (Camera2DeviceInfo.class) {
            if (deviceList == null || deviceList.isEmpty()) {
                MediaLogger.info(TAG, "NumberOfDevices  is not initDeviceList");
                initDeviceList();
                if (deviceList == null || deviceList.isEmpty()) {
                    return 0;
                }
            }

            MediaLogger.info(TAG, "@@@ camera2 numberOfDevices " + deviceList.size());
            return deviceList.size();
        }
    }

    /**
     * Registers a device that has exactly one capability. It uses real characteristics when the id
     * resolves; otherwise it builds a synthetic entry, so id 5 becomes "Camera 5, Virtual Camera,
     * Orientation 0". It returns -1 only when the catalogue can't be built. Adding an id that
     * already exists appends a second list entry while the map entry is replaced.
     */
    @Override
    public int addAndroidVideoCaptureDevice(int deviceUniqueId, int width, int height,
                                         int maxFps) {
        MediaLogger.error(TAG, "@@@ addAndroidVideoCapture:" + deviceUniqueId);
        if (deviceList == null || deviceList.isEmpty()) {
            MediaLogger.info(TAG, "GetDeviceUniqueName  is not initinitDeviceList");
            initDeviceList();
            if (deviceList == null || deviceList.isEmpty()) {
                return -1;
            }
        }
        // Any failure inside createDeviceInfo, such as an id unknown to CameraManager, yields null
        // here and selects the virtual branch.
        CaptureDeviceSpec deviceInfo = createDeviceInfo(deviceUniqueId + "");
        if (deviceInfo == null) {
            deviceInfo = new CaptureDeviceSpec();
            deviceInfo.deviceUniqueName = "Camera " + deviceUniqueId + ", "
                    + "Virtual Camera" + ", " + "Orientation" + " " + 0;
            deviceInfo.orientation = 0;
            deviceInfo.deviceIndex = deviceUniqueId;
        }
        // only support one capability
        deviceInfo.capabilities = new CaptureCapabilityAndroid[1];
        deviceInfo.capabilities[0] = new CaptureCapabilityAndroid();
        deviceInfo.capabilities[0].width = width;
        deviceInfo.capabilities[0].height = height;
        deviceInfo.capabilities[0].maxFPS = maxFps;
        deviceInfo.capabilities[0].videoRawType = -1;
        synchronized (Camera2DeviceInfo.class) {
            deviceList.add(deviceInfo);
            deviceMap.put(String.valueOf(deviceUniqueId), deviceInfo);
        }

        return 0;
    }

    @Override
    public CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueName) {
        MediaLogger.info(TAG, "camera2 getCapabilityArray deviceUniqueId: " + deviceUniqueName);
        synchronized (Camera2DeviceInfo.class) {
            CaptureCapabilityAndroid[] capabilityArray = new CaptureCapabilityAndroid[0];
            if (deviceList == null || deviceList.isEmpty()) {
                initDeviceList();
                if (deviceList == null || deviceList.isEmpty()) {
                    return capabilityArray;
                }
            }
            for (CaptureDeviceSpec device : deviceList) {
                if (device.deviceUniqueName.equals(deviceUniqueName)) {
                    fillCapabilities(device, device.deviceIndex);
                    return device.capabilities;
                }
            }
            return capabilityArray;
        }
    }

    @Override
    public int getOrientation(String deviceUniqueId) {
        synchronized (Camera2DeviceInfo.class) {
            if (deviceList == null || deviceList.isEmpty()) {
                MediaLogger.error(TAG, "getOrientation  is not init DeviceList");
                initDeviceList();
            }
            for (CaptureDeviceSpec device : deviceList) {
                if (device.deviceUniqueName.equals(deviceUniqueId)) {
                    MediaLogger.debug(TAG, "java_GetOrientation device.orientation: "
                            + device.orientation);
                    return device.orientation;
                }
            }
            return -1;
        }

    }

    @Override
    public String getDeviceUniqueName(int index) {
        MediaLogger.info(TAG, "getDeviceUniqueName cameraId: " + index);

        synchronized (Camera2DeviceInfo.class) {
            if (deviceList == null || deviceList.isEmpty() || deviceMap == null) {
                MediaLogger.info(TAG, "getDeviceUniqueName deviceList or "
                        + "deviceMap is not init.");
                initDeviceList();
                if (deviceList == null || deviceList.isEmpty() || deviceMap == null) {
                    // can't init deviceList, return
                    return null;
                }
            }
            if (index >= 0 && index < deviceList.size()) {
                CaptureDeviceSpec device = deviceList.get(index);
                if (device == null || device.deviceUniqueName == null) {
                    return null;
                }

                if ((device.deviceUniqueName).contains("Unknown")) {
                    MediaLogger.error(TAG, "getDeviceUniqueName cameraId: " + index
                            + " is unknow, need retry.");
                    if (!refreshDeviceName(device)) {
                        return null;
                    }
                }

                return device.deviceUniqueName;
            } else {
                return null;
            }
        }
    }


    /**
     * Reads the camera's name again; returns whether a known name was found and stored.
     * @param device
     * @return
     */
    public final boolean refreshDeviceName(CaptureDeviceSpec device) {
        // Rebuilds from the entry's numeric index; only the name is copied back, so orientation
        // and capabilities stay as they were.
        CaptureDeviceSpec deviceInfo = createDeviceInfo(String.valueOf(device.deviceIndex));
        if (deviceInfo != null && deviceInfo.deviceUniqueName != null &&
                !deviceInfo.deviceUniqueName.contains("Unknown")) {
            device.deviceUniqueName = deviceInfo.deviceUniqueName;
            return true;
        }
        return false;
    }

    /**
     * getLooper blocks until the new thread has prepared its looper and gives null only if the
     * thread has died. In that case the thread is torn down and -1 tells the caller to skip
     * registration.
     */
    public final int startCallbackThread() {
        MediaLogger.info(TAG, "start AvailabilityCallbackProcThread");
        callbackThread = new HandlerThread("AvailabilityCallbackProcThread");
        callbackThread.start();
        Looper looper = callbackThread.getLooper();
        if (looper == null) {
            stopCallbackThread();
            MediaLogger.error(TAG, "AvailabilityCallbackProcThread getLooper err!");
            return -1;
        }
        callbackHandler = new Handler(looper);
        return 0;
    }

    /**
     * quitSafely lets callbacks already queued run before the looper stops, and join waits for
     * them. The fields are cleared only when join completes, so an interrupt leaves them set.
     */
    public final void stopCallbackThread() {
        MediaLogger.info(TAG, "stop AvailabilityCallbackProcThread");
        if (callbackThread == null) {
            return;
        }
        callbackThread.quitSafely();
        try {
            callbackThread.join();
            callbackThread = null;
            callbackHandler = null;
        } catch (InterruptedException e) {
        }
    }

    /**
     * The callback is registered with callbackHandler, so both callbacks run on the dedicated
     * thread rather than the caller's.
     */
    public final void registerAvailabilityListener() {
        availabilityCallback = new CameraManager.AvailabilityCallback() {
            @Override
            public void onCameraAvailable(String cameraId) {
                super.onCameraAvailable(cameraId);
                synchronized (Camera2DeviceInfo.class) {
                    // Android reports every known camera as available right after registration, so
                    // each event is checked against a freshly built entry. An id missing from the
                    // map compares unequal, which rebuilds the catalogue and sends code 1 with the
                    // new name. Equality depends on CaptureDeviceSpec.equals.
                    CaptureDeviceSpec device = (CaptureDeviceSpec) getDeviceMap().get(cameraId);
                    CaptureDeviceSpec newDevice = lookupDeviceInfo(Camera2DeviceInfo.this, cameraId);
                    if (newDevice == null || getDeviceList() == null) {
                        MediaLogger.info(TAG, "device == null or deviceList == null, return.");
                        return;
                    }
                    if (!newDevice.equals(device)) {
                        reloadDevices(Camera2DeviceInfo.this);
                        MediaLogger.info(TAG, "onCameraAvailable: device "
                                + cameraId + " is not exist,need notify");
                        JNIBridge.notifyDeviceChanged(newDevice.deviceIndex,
                                newDevice.deviceUniqueName,
                                1, getNativeContext());
                    } else {
                        MediaLogger.info(TAG, "onCameraAvailable: device " + cameraId
                                + " is exist,not need notify");
                    }
                }
            }

            @Override
            public void onCameraUnavailable(String cameraId) {
                // Rebuilds first, then notifies only if the id has vanished from CameraManager's
                // list. A camera that is merely opened by a client stays listed and is not
                // reported. Non-numeric ids are only logged.
                super.onCameraUnavailable(cameraId);
                MediaLogger.info(TAG, "onCameraUnavailable: " + cameraId);
                synchronized (Camera2DeviceInfo.class) {
                    reloadDevices(Camera2DeviceInfo.this);
                    if (!getDeviceMap().containsKey(cameraId)) {
                        MediaLogger.info(TAG, "onCameraUnavailable device:" + cameraId +
                                "is removed, need notify");
                        try {
                            JNIBridge.notifyDeviceChanged(Integer.parseInt(cameraId), "",
                                    2,
                                    getNativeContext());
                        } catch (Exception e) {
                            MediaLogger.info(TAG, "onCameraUnavailable error is " + e.getMessage());
                        }
                    }
                }
            }
        };
        // Registration needs callbackHandler, so it is skipped when the thread could not start.
        if (startCallbackThread() == -1) {
            return;
        }
        cameraManager.registerAvailabilityCallback(availabilityCallback, callbackHandler);
    }

    @Override
    public void finalize() throws Throwable {
        if (availabilityCallback != null) {
            cameraManager.unregisterAvailabilityCallback(availabilityCallback);
            stopCallbackThread();
        }
        MediaLogger.info(TAG, "VideoCaptureDevInfoCamera2Impl finalize");
        super.finalize();
    }

    /**
     * Replaces both collections with new objects, unlike reloadDeviceList, which clears them in
     * place. The emptiness check reads the static field after the lock is released.
     */
    public final void initDeviceList() {
        synchronized (Camera2DeviceInfo.class) {
            deviceList = new ArrayList<>();
            deviceMap = new HashMap<>();
            reloadDeviceList();
        }
        if (deviceList.isEmpty()) {
            MediaLogger.error(TAG, "no valid Camera!");
        }
    }

    /**
     * Any camera whose entry can't be built is skipped. An exception from getCameraIdList leaves
     * both collections empty, which makes the query methods try another rebuild on their next
     * call.
     */
    public final void reloadDeviceList() {
        synchronized (Camera2DeviceInfo.class) {
            if (deviceList == null) {
                deviceList = new ArrayList<>();
            } else {
                deviceList.clear();
            }
            if (deviceMap == null) {
                deviceMap = new HashMap<>();
            } else {
                deviceMap.clear();
            }
            try {
                String[] camerArray = cameraManager.getCameraIdList();
                for (String cameraId: camerArray)
                {
                    CaptureDeviceSpec deviceInfo = createDeviceInfo(cameraId);
                    if (deviceInfo != null) {
                        deviceList.add(deviceInfo);
                        deviceMap.put(cameraId, deviceInfo);
                    }
                }
            } catch (Exception e) {
                MediaLogger.error(TAG, "fail to get camera list: " + e);
            }
        }

    }

    /**
     * The id is converted back to a camera id string. Every output size gets the same maxFPS: the
     * largest upper bound among the AE target ranges, so ranges [15,15], [7,30] and [24,24] give
     * 30. On any missing data it returns -1 without touching the existing capabilities.
     */
    public final int fillCapabilities(CaptureDeviceSpec deviceInfo, int id) {
        CameraCharacteristics characteristics = null;
        try {
            characteristics = cameraManager.getCameraCharacteristics(String.valueOf(id));
        } catch (Exception e) {
            MediaLogger.error(TAG, "get camera characteristics exception!" + e.toString());
        }
        if (characteristics == null) {
            MediaLogger.error(TAG, "not support this resolution");
            return -1;
        }
        Range<Integer>[] fpsList = characteristics.get(
                CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        int maxFps = 0;
        if (fpsList == null) {
            MediaLogger.error(TAG, "fpsList is null");
            return -1;
        }

        for (Range<Integer> range : fpsList) {
            if (range.getUpper() > maxFps) {
                maxFps = range.getUpper();
            }
        }
        StreamConfigurationMap map = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            MediaLogger.error(TAG, "map is null");
            return -1;
        }

        Size[] size = map.getOutputSizes(SurfaceTexture.class);
        if (size == null) {
            MediaLogger.error(TAG, "size is null");
            return -1;
        }

        deviceInfo.capabilities = new CaptureCapabilityAndroid[size.length];
        int index = 0;
        for (Size s : size) {
            deviceInfo.capabilities[index] = new CaptureCapabilityAndroid();
            deviceInfo.capabilities[index].height = s.getHeight();
            deviceInfo.capabilities[index].width = s.getWidth();
            deviceInfo.capabilities[index].maxFPS = maxFps;
            deviceInfo.capabilities[index].videoRawType = -1;
            index++;
        }

        return 0;
    }

    /**
     * The name comes from a helper, with a second helper used if the first throws. A non-numeric
     * id or a missing SENSOR_ORIENTATION (unboxing null) throws inside the outer try, and the
     * result is then null, so such cameras are left out of the catalogue.
     */
    public final CaptureDeviceSpec createDeviceInfo(String id) {
        CaptureDeviceSpec deviceInfo = null;
        try {
            deviceInfo = new CaptureDeviceSpec();
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            try {
                HWMCamera2DevInfoImpl.setDeviceUniqueName(id, deviceInfo, characteristics);
            } catch (Exception nameEx) {
                HWMCamera2DevInfoImpl.setInternalDeviceName(id, deviceInfo, characteristics);
            }
            deviceInfo.orientation = characteristics.get(
                    CameraCharacteristics.SENSOR_ORIENTATION);

            deviceInfo.deviceIndex = Integer.valueOf(id);
            MediaLogger.info(TAG, "camera: " + id + ", name: " + deviceInfo.deviceUniqueName);
        } catch (Exception e) {
            MediaLogger.error(TAG, "fail to get camera list: " + e.toString());
            return null;
        }
        return deviceInfo;
    }

    @Override
    public VideoCapture allocateCamera(int id, long context, int cameraIndex, String deviceName) {
        nativeContext = context;
        MediaLogger.error(TAG, "allocateCamera videoCaptureAndroidContext:" + nativeContext);
        return null;
    }

    /**
     * These static accessors use raw types and return the live collections, so callers must hold
     * the class lock while they read or change them.
     */
    public static Map getDeviceMap() {
        return deviceMap;
    }

    public static CaptureDeviceSpec lookupDeviceInfo(Camera2DeviceInfo infoCamera2Impl, String id) {
        // Builds a fresh entry without storing it in the catalogue.
        return infoCamera2Impl.createDeviceInfo(id);
    }

    public static List getDeviceList() {
        return deviceList;
    }

    public static void reloadDevices(Camera2DeviceInfo infoCamera2Impl) {
        infoCamera2Impl.reloadDeviceList();
    }

    public static long getNativeContext() {
        return nativeContext;
    }
}
