package com.huawei.mmrallplatform;

import android.content.Context;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.WindowManager;
import com.huawei.allplatform.HRTCEnums;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class HRTCVideoOrientation.
 *
 * <p>Each rotation table row is {deviceDirection, viewRotation, localDisplayRotation}.
 */
public final class HRTCVideoOrientation {

  /** The Constant portraitRotationTable. */
  public static final int[][] portraitRotationTable = {{0, 0, 0}, {1, 0, 3},
    {2, 0, 2}, {3, 0, 1}};

  /** The Constant landscapeRotationTable. */
  public static final int[][] landscapeRotationTable = {{0, 1, 3},
    {1, 1, 2}, {2, 1, 1}, {3, 1, 0}};

  /** The Constant sensorLandscapeRotationTable. */
  public static final int[][] sensorLandscapeRotationTable = {{0, 1, 3},
    {0, 3, 1}, {1, 1, 0}, {1, 3, 0}, {2, 1, 1}, {2, 3, 3}, {3, 1, 0}};

  /** The Constant sensorRotationTable. */
  public static final int[][] sensorRotationTable = {{0, 1, 0},
    {0, 3, 0}, {1, 0, 0}, {1, 3, 0}, {1, 1, 0}, {2, 0, 2}, {2, 1, 1},
    {2, 3, 3}, {3, 0, 0}, {3, 1, 0}, {3, 3, 0}};
  public HRTCEnums.HRTCOrientationMode orientationMode =
    HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT;

  public int layoutDirection = 1;

  public OrientationEventListener orientationListener;

  public int deviceOrientation;

  public final List<Object> registrants = new ArrayList<>();

  public int lastDeviceDirection = -1; // unknown

  public static HRTCVideoOrientation instance;

  /**
   * Gets the single instance of HRTCVideoOrientation.
   *
   * @return single instance of HRTCVideoOrientation
   */
  public static HRTCVideoOrientation getInstance() {
    // This is created on first call. The constructor builds the listener from
    // HRTCPlatFormAndroid.getContext(), so that context must be available before the first call.
    if (instance == null) {
      instance = new HRTCVideoOrientation();
    }
    return instance;
  }

  /**
   * private Constructor
   */
  private HRTCVideoOrientation() {
    initOrientationListener();
  }

  /**
   * Register.
   *
   * @param name the name
   */
  public void register(String name) {
    // This is checked before adding, so the listener is enabled only when the first registrant
    // arrives. Names are compared with equals, so a duplicate is stored once.
    if (registrants.isEmpty()) {
      orientationListener.enable();
    }
    if (!registrants.contains(name)) {
      registrants.add(name);
    }
  }

  /**
   * Unregister.
   *
   * @param name the name
   */
  public void unregister(String name) {
    // Resetting to -1 makes the next update skip the unchanged-direction return and drops the
    // hysteresis band.
    lastDeviceDirection = -1; // force resend
    registrants.remove(name);
    if (registrants.isEmpty()) {
      // The sensor listener runs only while at least one name is registered.
      orientationListener.disable();
    }
  }

  /**
   * Sets the layout direction.
   *
   * @param direction the new layout direction
   */
  public void setLayoutDirection(int direction) {
    layoutDirection = direction;
  }

  /**
   * returns current layout direction.
   *
   * @return the layout direction
   */
  public int getLayoutDirection() {
    return layoutDirection;
  }

  /**
   * Sets the orientation mode.
   *
   * @param mode the new orientation mode
   */
  public void setOrientationMode(HRTCEnums.HRTCOrientationMode mode) {
    this.orientationMode = mode;
  }

  /**
   * Update orientation.
   *
   * @param forceUpdate    the force update
   * @param orientationEnd the orientation end
   * @return the orientation result
   */
  public int updateOrientation(boolean forceUpdate, boolean orientationEnd) {
    final int devDir = toDeviceDirection(deviceOrientation);
    // The same direction as last time, with neither flag set, returns the fixed code 90000005
    // without calling the native layer.
    if (!forceUpdate && (devDir == lastDeviceDirection) && !orientationEnd) {
      return 90000005;
    }

    int devDirForUpdate = devDir;
    // A forced update in either landscape mode pins the direction to 3, whatever the sensor reads.
    if (forceUpdate) {
      switch (orientationMode) {
        case HRTC_ORIENTATION_MODE_LANDSCAPE:
        case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
          devDirForUpdate = 3;
          break;
        default:
          devDirForUpdate = devDir;
          break;
      }
    }
    // This is stored before the lookups because toDeviceDirection uses it as the hysteresis
    // reference and the early return compares against it.
    lastDeviceDirection = devDirForUpdate;

    // The display rotation is 0 to 3, the same scale as the second column of the rotation tables.
    final int viewRot =
        ((WindowManager) HRTCPlatFormAndroid.getContext().getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay()
            .getRotation();

    final int localDispRot = lookupLocalDisplayRotation(devDirForUpdate, viewRot);
    final int layoutDir = mapLayoutDirection(devDirForUpdate);
    String message =
        "orientationChanged, deviceDir:"
            + devDirForUpdate
            + ", viewRot:"
            + viewRot
            + ", layoutDir:"
            + orientationMode
            + ", localDispRot:"
            + localDispRot;
    return computeRotation(layoutDir, localDispRot);
  }

  /**
   * Switch camera rotation.
   *
   * @param a the a
   * @param b the b
   * @param c the c
   * @param d the d
   * @return the int
   */
  public final int switchCameraRotation(int a, int b, int c, int d) {
    return jniSwitchCamera(a, b, c, d);
  }

  /**
   * Lookup rotation.
   *
   * @param res         the rotation table
   * @param orientation the device direction
   * @param axis        the view rotation
   * @return the int
   */
  public final int lookupRotation(int[][] res, int orientation, int axis) {
    // The first row matching both the device direction and the view rotation wins. A row whose
    // length is not 3 aborts the lookup with 0, and no match also gives 0. For example, portrait
    // with direction 1 and view rotation 0 gives 3.
    for (int[] re : res) {
      if (re.length != 3) {
        Log.e("HRTCEngine", "internal error, local display rotation table is not correctly set!");
        return 0;
      }
      if ((orientation == re[0]) && (axis == re[1])) {
        return re[2];
      }
    }
    Log.e(
        "HRTCEngine",
        "no suitable display rotation found! deviceDirection:"
            + orientation
            + ", viewRotation:"
            + axis);
    return 0;
  }

  /**
   * Looks up the local display rotation in the table of the current orientation mode.
   *
   * @param deviceDirection the device direction
   * @param viewRotation    the view rotation
   * @return the int
   */
  public final int lookupLocalDisplayRotation(int deviceDirection, int viewRotation) {
    int localDisplayRotation;
    switch (orientationMode) {
      case HRTC_ORIENTATION_MODE_LANDSCAPE:
        localDisplayRotation =
            lookupRotation(landscapeRotationTable, deviceDirection, viewRotation);
        break;

      case HRTC_ORIENTATION_MODE_PORTRAIT:
        localDisplayRotation =
            lookupRotation(portraitRotationTable, deviceDirection, viewRotation);
        break;

      case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
        localDisplayRotation =
            lookupRotation(sensorLandscapeRotationTable, deviceDirection, viewRotation);
        break;

      case HRTC_ORIENTATION_MODE_SENSOR:
        localDisplayRotation =
            lookupRotation(sensorRotationTable, deviceDirection, viewRotation);
        break;

      default:
        Log.e("HRTCEngine", "layout direct not supported:" + orientationMode);
        localDisplayRotation = 0;
        break;
    }
    return localDisplayRotation;
  }

  /**
   * Computes the rotation through the native layer.
   *
   * @param layoutDir         the layout dir
   * @param localDisplayRital the local display rotation
   * @return the int
   */
  public final int computeRotation(int layoutDir, int localDisplayRital) {
    // The stored layoutDirection field goes first and the mapped value second, and the third
    // argument is always 1.
    return switchCameraRotation(layoutDirection, layoutDir, 1, localDisplayRital);
  }

  /**
   * Map layout direction.
   *
   * @param deviceDirection the device direction
   * @return the int
   */
  public final int mapLayoutDirection(int deviceDirection) {
    // This local shadows the field. Unknown directions return 0.
    int layoutDirection = 0;
    switch (deviceDirection) {
      case 0: // ANGLE_0
        // The default layout is field value 1, which is the initial value.
        layoutDirection = isDefaultLayout() ? 3 : 1;
        break;

      case 1: // ANGLE_90
        layoutDirection = 2;
        break;

      case 2: // ANGLE_180
        layoutDirection = isDefaultLayout() ? 1 : 3;
        break;

      case 3: // ANGLE_270
        layoutDirection = 0;
        break;

      default:
        Log.e("HRTCEngine", "layout direct not supported:" + deviceDirection);
        break;
    }
    return layoutDirection;
  }

  /**
   * Checks if is default layout.
   *
   * @return true, if is default layout
   */
  public final boolean isDefaultLayout() {
    // This reads the field set by setLayoutDirection, not any value mapped from a device
    // direction.
    return 1 == layoutDirection;
  }

  /**
   * Inits the orientation listener.
   */
  public final void initOrientationListener() {
    orientationListener =
        new OrientationEventListener(HRTCPlatFormAndroid.getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
          @Override
          public void onOrientationChanged(int orientation) {
            if (orientation == -1) {
              // device has gone flat; so it should keep it's previous state.
              return;
            }
            // update device orientation
            deviceOrientation = orientation;
            // Sensor readings are stored even with no registrants, but an update is computed only
            // while someone is registered.
            if (false == registrants.isEmpty()) {
              updateOrientation(false, false);
            }
          }
        };
  }

  /**
   * Maps deviceOrientation to DeviceDirection.
   *
   * <p>
   * The last direction is kept while the angle stays within its range.
   *
   * @param value the value
   * @return the int
   */
  public final int toDeviceDirection(int value) {
    // Hysteresis: the last direction is kept until the angle moves 25 degrees past the usual
    // 45-degree boundary. For example, with last direction 0 a reading of 60 still returns 0,
    // though it would otherwise map to 1. With last direction -1 there is no band, so the plain
    // mapping applies.
    boolean ignoreFlatPos;
    int lastDirection = lastDeviceDirection;
    switch (lastDirection) {
      case 0:
        ignoreFlatPos = ((value < 70) || (value > 290));
        break;
      case 1:
        ignoreFlatPos = ((value > 20) && (value < 160));
        break;
      case 2:
        ignoreFlatPos = ((value > 110) && (value < 250));
        break;
      case 3:
        ignoreFlatPos = ((value < 340) && (value > 200));
        break;
      default:
        ignoreFlatPos = false;
        break;
    }
    if (ignoreFlatPos) {
      return lastDirection;
    }

    // The listener reports 0 to 359, and -1 is filtered out before this point, so -1 is returned
    // only for values above 360.
    if ((value < 45) || ((value >= 315) && (value <= 360))) {
      return 0; // ANGLE_0
    }
    if (value < 135) {
      return 1; // ANGLE_90
    }
    if (value < 225) {
      return 2; // ANGLE_180
    }
    if (value < 315) {
      return 3; // ANGLE_270
    }
    return -1; // unknown
  }

  /**
   * Jni switch camera.
   *
   * @param paramInt1 the param int 1
   * @param paramInt2 the param int 2
   * @param paramInt3 the param int 3
   * @param paramInt4 the param int 4
   * @return the int
   */
  public final native int jniSwitchCamera(int paramInt1, int paramInt2, int paramInt3, int paramInt4);
}
