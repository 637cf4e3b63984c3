package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * Utility method for device rotation.
 *
 */
public class RotationUtil {
    public static final String TAG = "RotationUtil";

    /**
     * Get camera direction setting from local preference.
     *
     * @return a int between ROTATION_0 and ROTATION_AUTO
     */
    public static int getCameraDirection() {

        // ROTATION_AUTO is both the default and the upper bound. Accepted values run from the
        // ROTATION_0 index to the ROTATION_AUTO index.
        final int initValue = DisplayRotation.ROTATION_AUTO.getIndex();
        int cameraDirection = PreferenceUtil.getInt("mjet_preferences",
                "CAMERA_DIRECTION", initValue, AppContextHolder.getAppContext());
        // A stored value out of range is logged and treated as auto. It is never returned to the
        // caller.
        if (cameraDirection < DisplayRotation.ROTATION_0.getIndex() || cameraDirection > initValue) {
            HCLog.warning(TAG, " getCameraDirectionFromPreference cameraDirection is invalid: "
                    + cameraDirection);
            return initValue;
        }
        HCLog.info(TAG, " getCameraDirectionFromPreference: " + cameraDirection);
        return cameraDirection;
    }

    /**
     * Get camera rotation name.
     *
     * @param rotation rotation
     * @return camera rotation name
     */
    public static String getRotationName(int rotation) {
        HCLog.info(TAG, "rotation: " + rotation);
        // Any rotation that matches no branch gets the auto name. The auto branch below gives that
        // same string.
        String rotationName = AppContextHolder.getContext().getString(R.string.hwmconf_auto);
        if (rotation == DisplayRotation.ROTATION_AUTO.getIndex()) {
            rotationName = AppContextHolder.getContext().getString(R.string.hwmconf_auto);
        } else if (rotation == DisplayRotation.ROTATION_0.getIndex()) {
            rotationName = AppContextHolder.getContext().getString(R.string.hwmconf_rotation_0);
        } else if (rotation == DisplayRotation.ROTATION_90.getIndex()) {
            rotationName = AppContextHolder.getContext().getString(R.string.hwmconf_rotation_90);
        } else if (rotation == DisplayRotation.ROTATION_180.getIndex()) {
            rotationName = AppContextHolder.getContext().getString(R.string.hwmconf_rotation_180);
        } else if (rotation == DisplayRotation.ROTATION_270.getIndex()) {
            rotationName = AppContextHolder.getContext().getString(R.string.hwmconf_rotation_270);
        }
        return rotationName;
    }

    /**
     * Get camera fixed rotation.
     *
     * @return a int between ROTATION_0 and ROTATION_270:
     */
    public static int getFixedRotation() {
        HCLog.info(TAG, " getFixedRotation ");
        int cameraDirection = getCameraDirection();
        // Any direction outside the ROTATION_0 to ROTATION_270 indices becomes ROTATION_0, so the
        // result is always one of the four fixed indices.
        if (cameraDirection < DisplayRotation.ROTATION_0.getIndex()
                || cameraDirection > DisplayRotation.ROTATION_270.getIndex()) {
            cameraDirection = DisplayRotation.ROTATION_0.getIndex();
        }
        return cameraDirection;
    }

    /**
     * Is auto camera direction.
     *
     * @return auto camera direction
     */
    public static boolean isAutoCameraDirection() {
        int cameraDirection = getCameraDirection();
        HCLog.info(TAG, " isAutoCameraDirection, cameraDirection: " + cameraDirection);
        return DisplayRotation.ROTATION_AUTO.getIndex() == cameraDirection;
    }

    /**
     * Get quadrant from angle.
     * quadrant1:   45 < angle < 135
     * quadrant2:   135 < angle < 225
     * quadrant3:   225 < angle < 315
     * quadrant0:   315 <= angle <= 360 || 0 <= angle <= 45
     * the angles 135 and 225 also map to quadrant0
     *
     * @param angle angle The angle is between 0-360
     * @return 0-3
     */
    public static int getQuadrantFromAngle(int angle) {
        int quadrant = 0;
        // Bounds are exclusive, so 45, 135, 225 and 315 all fall through to 0. Angles below 45 or
        // above 315 also give 0, including values outside 0-360. Examples: 90 gives 1, 180 gives
        // 2, 270 gives 3.
        if (angle <= 315 && angle >= 45) {
            if (angle > 45 && angle < 135) {
                quadrant = 1;
            } else if (angle > 135 && angle < 225) {
                quadrant = 2;
            } else if (angle > 225 && angle < 315) {
                quadrant = 3;
            }
        }
        return quadrant;
    }
}
