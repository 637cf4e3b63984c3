/*
 * Maps a camera-permission enum value to the id of the matching conference-settings view. Null, or
 * any value with no mapping, gives -1.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;

public class CameraPermissionMapper {

    public static int toResourceId(OnlyOpenCameraPermission permission) {
        // Checked first because a switch on a null enum throws NullPointerException.
        if (permission == null) {
            return -1;            
        }

        switch (permission) {
            case ONLY_OPEN_CAMERA_APPLY_FORBIDDEN_FOR_SELF:
                return R.id.hwmconf_confsetting_banish_opening_camera;
            case ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF:
                return R.id.hwmconf_confsetting_no_restriction_for_camera;
            case ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL:
                return R.id.hwmconf_confsetting_banish_closing_camera;
            default:
                return -1;
        }
    }
}
