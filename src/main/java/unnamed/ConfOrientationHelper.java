package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Hands the camera's capture rotation to the device manager. The rotation is a display-rotation
 * index: 0, 1, 2 and 3 for 0, 90, 180 and 270 degrees.
 */
public final class ConfOrientationHelper {
    private static final String TAG = "ConfOrientationHelper";

    private ConfOrientationHelper() {
    }

    public static void setCaptureRotation(int rotation) {
        SDKERR result = NativeSDK.getDeviceMgrApi().modifyCameraRotation(rotation);
        HCLog.info(TAG, "setCaptureRotation rotation: " + rotation + " result: " + result);
    }
}
