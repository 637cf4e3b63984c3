/*
 * Tracks device, window and sensor orientation and turns it into a capture rotation and a local
 * display rotation for the current camera, handing both to native code through jniSwitchCamera. A
 * single lazily built instance enumerates the cameras once into front, back and external lists and
 * picks a starting camera. Registered session ids gate an OrientationEventListener whose angle
 * callbacks feed orientationChanged. The layout mode then picks the path: external and adaptive
 * modes go through rotationChanged with a Surface rotation, while the other modes map the sensor
 * angle to one of four directions with hysteresis and look up the display rotation in a per-mode
 * table. The chosen camera, last direction and last rotation are shared across these calls and
 * reset when sessions or modes change.
 */
package com.huawei.allplatform;

import android.content.Context;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.allplatform.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public final class HRTCVideoOrientation {
    /**
     * Four coarse device directions 0 to 3, used as table keys and as capture rotation codes; -1
     * means no direction could be chosen.
     */
    private static final int ORIENTATION_UNKNOWN = -1;
    private static final int ORIENTATION_PORTRAIT_UP = 0;
    private static final int ORIENTATION_LANDSCAPE_RIGHT = 1;
    private static final int ORIENTATION_PORTRAIT_DOWN = 2;
    private static final int ORIENTATION_LANDSCAPE_LEFT = 3;

    /**
     * Single shared instance, built on the first getInstance call.
     */
    private static HRTCVideoOrientation instance;
    /**
     * Latest raw sensor angle in degrees from the listener; -1 readings are never stored here.
     */
    private int curOrientation;
    /**
     * Session ids registered through addOrientationEvent; the listener is switched on for the
     * first session and off after the last, and a duplicate id is not added twice.
     */
    private final List<Object> orientationEventList = new ArrayList<>();
    private OrientationEventListener orientationEventListener;
    /**
     * Direction last applied by orientationChanged, or -1 when none; it anchors the hysteresis in
     * getOrientation and lets a repeated direction be skipped.
     */
    private int lastDirection = -1;
    private volatile HRTCEnums.HRTCOrientationMode layoutDirect = HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE;
    /**
     * Last Surface rotation applied by rotationChanged, or -1 when none; rotationChanged skips
     * work when asked for this same value.
     */
    private volatile int mRotation = -1;
    /**
     * Degrees paired with mRotation by castDeviceRotation, used in the capture rotation
     * arithmetic.
     */
    private volatile int deviceOrientation = 0;
    private WindowManager windowManager;

    private List<CameraInfo> frontCameras = new ArrayList<>();
    private List<CameraInfo> backCameras = new ArrayList<>();
    private List<CameraInfo> externCameras = new ArrayList<>();

    private int layoutRotation = -1;
    private boolean isIdeaHub2 = false;

    /**
     * Current camera kind (BACK_CAMERA, FRONT_CAMERA or EXTERN_CAMERA) and its position in the
     * camera id list; both stay -1 until a camera is chosen, and native calls are refused while
     * either is -1.
     */
    private volatile int curCameraDirect = -1;
    private volatile int curCameraIndex = -1;

    // Rows: {device direction, view rotation, local display rotation}
    private static final int[][] SENSORLANDSCAPETABLE = {
        {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_90, Surface.ROTATION_270},
        {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_270, Surface.ROTATION_90},
        {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_90, Surface.ROTATION_0},
        {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_270, Surface.ROTATION_0},
        {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_90, Surface.ROTATION_90},
        {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_270, Surface.ROTATION_270},
        {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_90, Surface.ROTATION_0},
    };

    /**
     * Sensor mode table; as with the others, only the first row matching both keys counts, and a
     * pair with no row yields 0.
     */
    private static final int[][] SENSORTABLE = {
        {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_90, Surface.ROTATION_0},
        {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_270, Surface.ROTATION_0},
        {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_0, Surface.ROTATION_0},
        {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_270, Surface.ROTATION_0},
        {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_90, Surface.ROTATION_0},
        {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_0, Surface.ROTATION_180},
        {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_90, Surface.ROTATION_90},
        {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_270, Surface.ROTATION_270},
        {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_0, Surface.ROTATION_0},
        {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_90, Surface.ROTATION_0},
        {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_270, Surface.ROTATION_0},
    };

    /**
     * Portrait mode table: the view stays at ROTATION_0 and the display rotation follows the
     * device direction, so landscape-right gives ROTATION_270.
     */
    private static final int[][] PORTRAITTABLE = {
        {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_0, Surface.ROTATION_0},
        {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_0, Surface.ROTATION_270},
        {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_0, Surface.ROTATION_180},
        {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_0, Surface.ROTATION_90},
    };

    /**
     * Portrait-fixed mode table: every direction gives ROTATION_0, so the local display never
     * rotates.
     */
    private static final int[][] PORTRAIT_UNCHANGE_TABLE = {
        {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_0, Surface.ROTATION_0},
        {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_0, Surface.ROTATION_0},
        {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_0, Surface.ROTATION_0},
        {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_0, Surface.ROTATION_0},
    };

    /**
     * Landscape mode table, keyed with the view at ROTATION_90.
     */
    private static final int[][] LANDSCAPETABLE = {
        {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_90, Surface.ROTATION_270},
        {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_90, Surface.ROTATION_180},
        {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_90, Surface.ROTATION_90},
        {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_90, Surface.ROTATION_0},
    };

    private HRTCVideoOrientation() {
        // Any device type other than 0 sets isIdeaHub2, which moves camera selection to
        // setCameraDevice and makes the first enumerated camera the starting one.
        isIdeaHub2 = (HRTCPlatFormAndroid.getDeviceType() == 0) ? false : true;
        // Camera lists and the listener must exist before any public method runs, so they are
        // built here.
        initVideoRotation();
    }

    /**
     * Linear scan of a three-column table; a malformed row stops the scan with 0, as does a
     * missing match. Example: PORTRAITTABLE with deviceDir 3 (landscape-left) and viewRotation
     * ROTATION_0 matches the last row and returns ROTATION_90.
     */
    private int calLocalDisplayRotation(int[][] orientationTable, int deviceDir, int viewRotation) {
        for (int i = 0; i < orientationTable.length; ++i) {
            int[] orientationRow = orientationTable[i];
            if (orientationRow.length != 3) {
                Logger.e("HRTCEngine","internal error, local display rotation table is not correctly set!");
                return 0;
            }

            if (deviceDir == orientationRow[0] && viewRotation == orientationRow[1]) {
                return orientationRow[2];
            }
        }

        Logger.e("HRTCEngine","no suitable display rotation found! deviceDirection:" + deviceDir
            + ", viewRotation:" + viewRotation);
        return 0;
    }

    /**
     * Stores a Surface rotation and its degree value with 90 and 270 swapped, so ROTATION_90
     * becomes 270 degrees and ROTATION_270 becomes 90. Any other input, such as -1 from
     * getWindowRotation, leaves both fields as they were.
     */
    private void castDeviceRotation(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                mRotation = Surface.ROTATION_0;
                deviceOrientation = 0;
                break;
            case Surface.ROTATION_90:
                mRotation = Surface.ROTATION_90;
                deviceOrientation = 270;
                break;
            case Surface.ROTATION_180:
                mRotation = Surface.ROTATION_180;
                deviceOrientation = 180;
                break;
            case Surface.ROTATION_270:
                mRotation = Surface.ROTATION_270;
                deviceOrientation = 90;
                break;
            default:
                break;
        }
    }

    /**
     * Picks the capture rotation code from the device direction. Portrait-fixed mode answers as
     * for portrait-up, an external camera gets 0, and otherwise front and back cameras differ only
     * for the portrait directions: portrait-up gives 3 for a front camera and 1 for a back camera.
     */
    private int getCameraRotation(int direction) {
        if (layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT_FIXED) {
            return isFrontCamera() ? ORIENTATION_LANDSCAPE_LEFT : ORIENTATION_LANDSCAPE_RIGHT;
        }

        if (curCameraDirect == EXTERN_CAMERA) {
            return ORIENTATION_PORTRAIT_UP;
        }

        switch (direction) {
            case ORIENTATION_PORTRAIT_UP:
                return isFrontCamera() ? ORIENTATION_LANDSCAPE_LEFT : ORIENTATION_LANDSCAPE_RIGHT;
            case ORIENTATION_LANDSCAPE_RIGHT:
                return ORIENTATION_PORTRAIT_DOWN;
            case ORIENTATION_PORTRAIT_DOWN:
                return isFrontCamera() ? ORIENTATION_LANDSCAPE_RIGHT : ORIENTATION_LANDSCAPE_LEFT;
            case ORIENTATION_LANDSCAPE_LEFT:
                return ORIENTATION_PORTRAIT_UP;
            default:
                Logger.e("HRTCEngine", "layout direct not supported:" + direction);
                return ORIENTATION_PORTRAIT_UP;
        }
    }

    /**
     * Derives the capture rotation from the sensor orientation of the camera at that position in
     * the id list and the stored device degrees. Example: sensor 90 with deviceOrientation 270
     * gives (90 - 270 + 360) % 360 = 180, which maps to ORIENTATION_PORTRAIT_DOWN. A missing
     * camera service or an access error gives 0, and an index outside the list gives -1.
     */
    private int getIdeaHub2CaptureRotation(int cameraIdx) {
        CameraManager manager = (CameraManager) HRTCPlatFormAndroid.getContext().getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            Logger.i("HRTCEngine","can not get cameraManager");
            return 0;
        }
        int rotate;
        try {
            String[] cameraList = manager.getCameraIdList();
            if (cameraIdx >= cameraList.length || cameraIdx < 0) {
                Logger.e("HRTCEngine","invalid cameraIndex : " + cameraIdx);
                return -1;
            }
            CameraCharacteristics params = manager.getCameraCharacteristics(cameraList[cameraIdx]);

            int cameraOrientation = params.get(CameraCharacteristics.SENSOR_ORIENTATION);

            rotate = (cameraOrientation - deviceOrientation + 360) % 360;
            switch (rotate) {
                case 90:
                    rotate = ORIENTATION_LANDSCAPE_RIGHT;
                    break;
                case 180:
                    rotate = ORIENTATION_PORTRAIT_DOWN;
                    break;
                case 270:
                    rotate = ORIENTATION_LANDSCAPE_LEFT;
                    break;
                default:
                    rotate = ORIENTATION_PORTRAIT_UP;
                    break;
            }

            return rotate;
        } catch (CameraAccessException camera) {
            Logger.e("HRTCEngine","getIdeaHub2CaptureRotation error:" + camera.toString());
        }

        return 0;
    }

    /**
     * getInstance
     *
     * @return video orientation instance
     */
    public static HRTCVideoOrientation getInstance() {
        // Lazy creation: the first call enumerates cameras and builds the listener through the
        // constructor.
        if (instance == null) {
            instance = new HRTCVideoOrientation();
        }

        return instance;
    }

    /**
     * Chooses the table for the current layout mode; an external camera always gets 0. The
     * adaptive and external modes fall to the default and get 0, but orientationChanged returns
     * before calling this in those modes.
     */
    private int getLocalDisplayRotation(int deviceDir, int viewRotation) {
        if (curCameraDirect == EXTERN_CAMERA) {
            return ORIENTATION_PORTRAIT_UP;
        }

        int displayRotation = 0;
        switch (layoutDirect) {
            case HRTC_ORIENTATION_MODE_PORTRAIT_FIXED:
                displayRotation = calLocalDisplayRotation(PORTRAIT_UNCHANGE_TABLE, deviceDir, viewRotation);
                break;
            case HRTC_ORIENTATION_MODE_PORTRAIT:
                displayRotation = calLocalDisplayRotation(PORTRAITTABLE, deviceDir, viewRotation);
                break;
            case HRTC_ORIENTATION_MODE_LANDSCAPE:
                displayRotation = calLocalDisplayRotation(LANDSCAPETABLE, deviceDir, viewRotation);
                break;
            case HRTC_ORIENTATION_MODE_SENSOR:
                displayRotation = calLocalDisplayRotation(SENSORTABLE, deviceDir, viewRotation);
                break;
            case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                displayRotation = calLocalDisplayRotation(SENSORLANDSCAPETABLE, deviceDir, viewRotation);
                break;
            default:
                Logger.e("HRTCEngine", "layout direct not supported:" + layoutDirect);
        }

        return displayRotation;
    }

    /**
     * Reads the current rotation of the default display, or -1 when the window manager or display
     * is missing; rotationChanged then leaves mRotation unchanged.
     */
    private int getWindowRotation() {
        if (windowManager == null) {
            Logger.e("HRTCEngine","updateOrientation windowManager is null!");
            return -1;
        }

        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            Logger.e("HRTCEngine","updateOrientation display is null!");
            return -1;
        }

        return display.getRotation();
    }

    private void initVideoRotation() {
        Logger.i("HRTCEngine","enter initVideoRotation, isIdeaHub2:" + isIdeaHub2);
        // Kept for getWindowRotation, which adaptive mode reads on each update.
        windowManager = (WindowManager) HRTCPlatFormAndroid.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The listener starts disabled; addOrientationEvent and setLayoutDirect enable it.
        orientationEventListener = new OrientationEventListener(HRTCPlatFormAndroid.getContext(),
                SensorManager.SENSOR_DELAY_NORMAL) {
                    /**
                     * onOrientationChanged
                     *
                     * @param orientation device orientation
                     */
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // -1 is the listener's value for an angle that can't be determined, as
                        // when the device lies flat; it is dropped so curOrientation keeps the
                        // last real angle.
                        if (orientation != -1) {
                            curOrientation = orientation;
                            // Updates run only while some session is registered.
                            if (!orientationEventList.isEmpty()) {
                                orientationChanged(false, false);
                            }
                        }
                    }
                };
        CameraManager manager = (CameraManager) HRTCPlatFormAndroid.getContext().getSystemService(Context.CAMERA_SERVICE);
        // Leaving here keeps all camera lists empty, so curCameraDirect stays -1 and later native
        // calls are refused.
        if (manager == null) {
            Logger.i("HRTCEngine","can not get cameraManager");
            return;
        }

        String[] cameraIdList;
        List<CameraInfo> allCameraInfo = new ArrayList<>();
        try {
            cameraIdList = manager.getCameraIdList();
        } catch (CameraAccessException camera) {
            Logger.e("HRTCEngine","CameraAccessException: " + camera.getMessage());
            return;
        }

        if (cameraIdList == null) {
            Logger.e("HRTCEngine","cameraIdList is null!");
            return;
        }

        // The loop position i, not the string id, becomes the camera index passed to native code;
        // cameras whose characteristics can't be read are skipped but still use up their position.
        for (int i = 0; i < cameraIdList.length; ++i) {
            String cameraID = cameraIdList[i];
            CameraCharacteristics cameraParam;
            try {
                cameraParam = manager.getCameraCharacteristics(cameraID);
            } catch (CameraAccessException camera) {
                Logger.e("HRTCEngine","i: " + i + ", cameraId: " + cameraID + ", CameraAccessException: " + camera.getMessage());
                continue;
            } catch (IllegalArgumentException hr) {
                Logger.e("HRTCEngine","i: " + i + ", cameraId: " + cameraID + ", IllegalArgumentException: " + hr.getMessage());
                continue;
            }

            if (cameraParam == null) {
                Logger.e("HRTCEngine","param is null! i: " + i + ", cameraId: " + cameraID);
                continue;
            }

            int facing = cameraParam.get(CameraCharacteristics.LENS_FACING);
            int cameraOrientation = cameraParam.get(CameraCharacteristics.SENSOR_ORIENTATION);

            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setIndex(i);
            cameraInfo.setCameraId(cameraID);
            cameraInfo.setOrientation(cameraOrientation);

            switch (facing) {
                case CameraCharacteristics.LENS_FACING_FRONT:
                    cameraInfo.setFront(true);
                    frontCameras.add(cameraInfo);
                    break;
                case CameraCharacteristics.LENS_FACING_BACK:
                    cameraInfo.setFront(false);
                    backCameras.add(cameraInfo);
                    break;
                // Lenses that are neither front nor back go to the external list and are marked
                // front.
                default:
                    cameraInfo.setFront(true);
                    externCameras.add(cameraInfo);
            }
            allCameraInfo.add(cameraInfo);
            Logger.i("HRTCEngine","list : index " + i + ", camera : " + cameraInfo.getCameraId() +
                    ", front : " + cameraInfo.isFront() + ", ori : " + cameraInfo.getOrientation());
        }

        // Starting camera: with isIdeaHub2, the first enumerated camera as external; otherwise the
        // first front camera, then the first back camera, then the first external one. With no
        // camera at all both current fields stay -1.
        if (isIdeaHub2 && allCameraInfo.size() > 0) {
            curCameraDirect = EXTERN_CAMERA;
            curCameraIndex = allCameraInfo.get(0).getIndex();
            Logger.i("HRTCEngine","leave initVideoRotation");
            return;
        }

        if (frontCameras.size() > 0) {
            curCameraDirect = FRONT_CAMERA;
            curCameraIndex = frontCameras.get(0).getIndex();
            Logger.i("HRTCEngine","leave initVideoRotation");
            return;
        }

        if (backCameras.size() > 0) {
            curCameraDirect = BACK_CAMERA;
            curCameraIndex = backCameras.get(0).getIndex();
            Logger.i("HRTCEngine","leave initVideoRotation");
            return;
        }

        if (externCameras.size() > 0) {
            curCameraDirect = EXTERN_CAMERA;
            curCameraIndex = externCameras.get(0).getIndex();
            Logger.i("HRTCEngine","leave initVideoRotation");
        }
    }

    /**
     * True unless the current camera is a back camera; an external or unset camera also answers
     * true.
     */
    private boolean isFrontCamera() {
        boolean isFront = true;
        if ( (curCameraDirect == FRONT_CAMERA) && frontCameras.size() > 0) {
            isFront = frontCameras.get(0).isFront();
        } else if ((curCameraDirect == BACK_CAMERA) && backCameras.size() > 0) {
            isFront = backCameras.get(0).isFront();
        }
        return isFront;
    }

    /**
     * addOrientationEvent
     *
     * @param sessionID session id
     */
    public void addOrientationEvent(String sessionID) {
        // The first session switches the listener on, except in external mode, where rotation
        // arrives through rotationChanged calls rather than the sensor.
        if (orientationEventList.isEmpty() && layoutDirect != HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_EXTERN) {
            orientationEventListener.enable();
        }
        // List.contains uses equals, so the same id string registered twice is kept once.
        if (!orientationEventList.contains(sessionID)) {
            orientationEventList.add(sessionID);
        }
    }

    /**
     * orientationChanged
     *
     * @param force force or not
     * @param switching switching camera or not
     * @return result
     */
    public int orientationChanged(boolean force, boolean switching) {
        // External mode reuses the stored mRotation, so rotationChanged does work only when force
        // or switching is set; adaptive mode passes the live window rotation.
        if (layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_EXTERN) {
            return rotationChanged(mRotation, force, switching);
        }

        if (layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE) {
            return rotationChanged(getWindowRotation(), force, switching);
        }

        // Sensor-driven modes: the raw angle becomes one of four directions, with hysteresis
        // around lastDirection.
        int deviceDir = getOrientation(curOrientation);

        // Same direction as last time with neither flag set: nothing changes, and 90000005 is
        // returned without a native call.
        if (!force && deviceDir == lastDirection && !switching) {
            return 90000005;
        }

        // Surface.ROTATION_270 has the value 3, equal to ORIENTATION_LANDSCAPE_LEFT, so a forced
        // update in the landscape modes uses the landscape-left rows whatever the sensor says.
        if (force) {
            switch (layoutDirect) {
                case HRTC_ORIENTATION_MODE_LANDSCAPE:
                case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                    deviceDir = Surface.ROTATION_270;
                    break;
                default:
            }
        }

        // Stored before the camera check below, so the direction counts as applied even when -1 is
        // returned.
        lastDirection = deviceDir;
        Display display = ((WindowManager) HRTCPlatFormAndroid.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int viewRotation = display.getRotation();
        int displayRotation = getLocalDisplayRotation(deviceDir, viewRotation);
        int captureRotation = getCameraRotation(deviceDir);

        Logger.d("HRTCEngine", "orientationChanged, deviceDir:" + deviceDir
                + ", viewRot:" + viewRotation
                + ", layoutDir:" + layoutDirect
                + ", localDispRot:" + displayRotation);

        if (curCameraDirect == -1 || curCameraIndex == -1) {
            Logger.e("HRTCEngine", "no camera can be to use");
            return -1;
        }

        // Returns whatever the native call returns; the stream type argument is fixed at 1.
        return jniSwitchCamera(curCameraIndex, captureRotation, 1, displayRotation);
    }

    /**
     * removeOrientationEvent
     *
     * @param sessionID session id
     */
    public void removeOrientationEvent(String sessionID) {
        // Resetting lastDirection makes the next sensor update apply even if the direction is
        // unchanged.
        lastDirection = -1;
        orientationEventList.remove(sessionID);
        // The listener stops once the last session is gone; removing an id that was never added
        // still resets lastDirection and may disable it.
        if (orientationEventList.isEmpty()) {
            orientationEventListener.disable();
        }
    }

    /**
     * rotationChanged
     *
     * @param deviceRotation device rotation
     * @param force force or not
     * @param switching camera switching
     * @return result
     */
    public int rotationChanged(int deviceRotation, boolean force, boolean switching) {
        // A repeated rotation without force or switching returns -1 and skips the native call.
        if ((deviceRotation == mRotation) && !switching && !force) {
            return -1;
        }

        castDeviceRotation(deviceRotation);
        Logger.d("HRTCEngine", "rotationChanged, mRotation:" + mRotation + ", deviceOrientation:" + deviceOrientation);

        // This check comes after castDeviceRotation, so the new rotation is stored even when -1 is
        // returned.
        if ((curCameraDirect == -1) || (curCameraIndex == -1)) {
            Log.e("HRTCEngine", "no camera can be to use");
            return -1;
        }

        int cameraRotation = 0;
        int rotate = 0;
        if (curCameraDirect == EXTERN_CAMERA) {
            cameraRotation = ORIENTATION_PORTRAIT_UP;
        } else {
            // Here curCameraDirect is FRONT_CAMERA or BACK_CAMERA, and each is set only when its
            // list is non-empty, so the first camera of that list is used.
            CameraInfo cameraInfo = isFrontCamera() ? frontCameras.get(0) : backCameras.get(0);
            int cameraOrientation = cameraInfo.getOrientation();
            int orientation;
            // Front and back cameras turn in opposite senses relative to the device. Example: a
            // back sensor at 90 with ROTATION_90 (270 degrees) gives (90 + 270) % 360 = 0,
            // portrait-up; a front sensor at 270 with ROTATION_0 gives 270, landscape-left.
            if (isFrontCamera()) {
                orientation = (cameraOrientation - deviceOrientation + 360) % 360;
            } else {
                orientation = (cameraOrientation + deviceOrientation) % 360;
            }

            // Angles other than 90, 180 and 270 map to portrait-up.
            switch (orientation) {
                case 90:
                    cameraRotation = ORIENTATION_LANDSCAPE_RIGHT;
                    break;
                case 180:
                    cameraRotation = ORIENTATION_PORTRAIT_DOWN;
                    break;
                case 270:
                    cameraRotation = ORIENTATION_LANDSCAPE_LEFT;
                    break;
                default:
                    cameraRotation = ORIENTATION_PORTRAIT_UP;
                    break;
            }
        }
        rotate = cameraRotation;

        Logger.d("HRTCEngine", "rotationChanged, localCaptureRotation:" + rotate);

        // The local display rotation is passed as 0 on this path.
        return jniSwitchCamera(curCameraIndex, rotate, 1, 0);
    }

    /**
     * setCameraDevice
     *
     * @param cameraId cameraID
     * @return ret
     */
    public int setCameraDevice(int cameraId) {
        // Only for isIdeaHub2 devices; other devices change camera through switchCamera.
        if (!isIdeaHub2) {
            Logger.e("HRTCEngine","android phone can not use this interface, please use switchCamera.");
            return -1;
        }

        // The index is stored before it is checked; an index outside the camera list makes
        // getIdeaHub2CaptureRotation return -1, which is passed on as the capture rotation.
        curCameraIndex = cameraId;
        int rotate = getIdeaHub2CaptureRotation(cameraId);
        int displayRotation = 0;
        return jniSwitchCamera(curCameraIndex, rotate, 1, displayRotation);
    }

    /**
     * setCurCameraDirect
     *
     * @param direction camera direction
     */
    public void setCurCameraDirect(int direction) {
        // Changes state only: the camera changes just when the requested list has a camera,
        // unknown directions are ignored, and no native call is made, so switchCamera follows this
        // with orientationChanged.
        if (isIdeaHub2) {
            Logger.e("HRTCEngine","isIdeaHub2 can not use this interface.");
            return;
        }

        if (direction == FRONT_CAMERA) {
            if (frontCameras.size() > 0) {
                curCameraDirect = direction;
                curCameraIndex = frontCameras.get(0).getIndex();
            }
        } else if (direction == BACK_CAMERA) {
            if (backCameras.size() > 0) {
                curCameraDirect = direction;
                curCameraIndex = backCameras.get(0).getIndex();
            }
        } else if (direction == EXTERN_CAMERA) {
            if (externCameras.size() > 0) {
                curCameraDirect = direction;
                curCameraIndex = externCameras.get(0).getIndex();
            }
        }
    }

    /**
     * setLayoutDirect
     *
     * @param direction layout direction
     */
    public void setLayoutDirect(HRTCEnums.HRTCOrientationMode direction) {
        // Setting the current mode again does nothing.
        if (direction == layoutDirect) {
            return;
        }

        layoutDirect = direction;
        // Table modes reset mRotation and the external and adaptive modes reset lastDirection, so
        // a later switch back to the other path does not mistake its first value for a repeat.
        if (layoutDirect != HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_EXTERN &&
            layoutDirect != HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE) {
            mRotation = -1;
        } else {
            lastDirection = -1;
        }

        // The listener is enabled again when sessions exist; entering external mode does not
        // disable it.
        if (!orientationEventList.isEmpty() && layoutDirect != HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_EXTERN) {
            orientationEventListener.enable();
        }

        // After the assignment both operands test the new mode, so only a switch to adaptive
        // forces an immediate update; other modes wait for the next sensor event.
        if ((layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE)
            || (direction == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_ADAPTIVE)) {
            orientationChanged(true, false);
        }
    }

    /**
     * switchCamera
     *
     * @return ret
     */
    public int switchCamera() {
        if (isIdeaHub2) {
            Logger.e("HRTCEngine","isIdeaHub2 can not use this interface, please use setCameraDevice.");
            return -1;
        }

        // An external camera is not toggled; the update is reapplied with switching set so it is
        // not skipped as a repeat.
        if (curCameraDirect == EXTERN_CAMERA) {
            return orientationChanged(false, true);
        }

        // Toggling needs both a front and a back camera; otherwise 0 is returned and nothing
        // changes.
        if ((frontCameras.size() == 0) || (backCameras.size() == 0)) {
            Logger.e("HRTCEngine","switchCamera fail: this device has no more than 2 cameras!");
            return 0;
        }
        // BACK_CAMERA is 0 and FRONT_CAMERA is 1, so (d + 1) % 2 toggles between them.
        int nextDir = (curCameraDirect + 1) % 2;
        setCurCameraDirect(nextDir);
        return orientationChanged(false, true);
    }

    private boolean checkOrientation(int orientation) {
        return orientation != -1 && (orientation < 20 || orientation > 340
            || (orientation > 70 && orientation < 110)
            || (orientation > 160 && orientation < 200)
            || (orientation > 250 && orientation < 290));
    }

    /**
     * The last direction is kept while the angle stays in a band wider than its sector, e.g.
     * landscape-right holds from 21 to 159. Outside the band the angle is bucketed: 45 to 134
     * landscape-right, 135 to 224 portrait-down, 225 to 314 landscape-left, below 45 or 315 to 360
     * portrait-up, above 360 unknown. Example: 150 with lastDirection landscape-right stays
     * landscape-right, but with no last direction gives portrait-down.
     */
    private int getOrientation(int orientation) {
        // Keep the last direction while the sensor angle stays within its hysteresis range
        boolean inRange;
        if (lastDirection == ORIENTATION_PORTRAIT_UP) {
            inRange = orientation < 70 || orientation > 290;
        } else if (lastDirection == ORIENTATION_LANDSCAPE_RIGHT) {
            inRange = orientation > 20 && orientation < 160;
        } else if (lastDirection == ORIENTATION_PORTRAIT_DOWN) {
            inRange = orientation > 110 && orientation < 250;
        } else if (lastDirection == ORIENTATION_LANDSCAPE_LEFT) {
            inRange = orientation < 340 && orientation > 200;
        } else {
            inRange = false;
        }

        if (!inRange) {
            if (orientation >= 45 && (orientation < 315 || orientation > 360)) {
                if (orientation < 135) {
                    return ORIENTATION_LANDSCAPE_RIGHT;
                } else if (orientation < 225) {
                    return ORIENTATION_PORTRAIT_DOWN;
                } else if (orientation < 315) {
                    return ORIENTATION_LANDSCAPE_LEFT;
                } else {
                    return ORIENTATION_UNKNOWN;
                }
            } else {
                return ORIENTATION_PORTRAIT_UP;
            }
        } else {
            return lastDirection;
        }
    }

    private boolean isLayoutPortrait() {
        return layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT;
    }

    /**
     * Native entry point taking the camera index, the capture rotation code, a stream type and the
     * local display rotation; its result is handed back to callers unchanged.
     */
    private native int jniSwitchCamera(int cameraId, int localCaptureRotation, int streamType, int localDisplayRotation);

    /**
     * Camera kinds; BACK_CAMERA and FRONT_CAMERA must stay 0 and 1 for the toggle in switchCamera.
     */
    public static final int BACK_CAMERA = 0;
    public static final int FRONT_CAMERA = 1;
    public static final int EXTERN_CAMERA = 2;
    public static final int WND_TYPE_LOCAL = 1;

    public static final int INVALID_VALUE = -1;

    /**
     * getCurCameraIndex
     *
     * @return CurCameraIndex
     */
    public int getCurCameraIndex() {
        return curCameraIndex;
    }

    /**
     * getCurrentRotation
     *
     * @return rotation
     */
    public int getCurrentRotation() {
        // Returns the last Surface rotation applied by rotationChanged, or -1 when none has been
        // applied or setLayoutDirect cleared it.
        return mRotation;
    }

    /**
     * getlayoutDirect
     *
     * @return layoutDirect
     */
    public HRTCEnums.HRTCOrientationMode getlayoutDirect() {
        return layoutDirect;
    }

    /**
     * Per-camera record filled during enumeration: the id string, the sensor orientation in
     * degrees, the position in the id list, and whether the camera is treated as front-facing.
     */
    public static class CameraInfo {
        private String cameraId;
        private int orientation;
        private int index;
        private boolean isFront;

        public String getCameraId() {
            return cameraId;
        }

        public int getIndex() {
            return index;
        }

        public int getOrientation() {
            return orientation;
        }

        public boolean isFront() {
            return isFront;
        }

        public void setCameraId(String cameraId) {
            this.cameraId = cameraId;
        }

        public void setFront(boolean front) {
            isFront = front;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }
}
