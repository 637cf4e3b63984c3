package unnamed;

import android.content.Context;

/**
 * The overlay (float window) permission as the ROM sees it. On vivo ROMs the front camera also
 * needs it, so PermissionUtil checks it there before using the camera.
 */
public class RomOverlayPermissionChecker {
    public static final int STATE_ALLOWED = 0;
    public static final int STATE_DENIED = -1;

    public static boolean isGranted(Context context) {
        return OverlayPermissionChecker.canDrawOverlays(context);
    }

    /**
     * Only vivo ROMs tie the camera to the overlay permission.
     */
    public static boolean isOverlayCheckRequired() {
        return RomUtils.isVivo();
    }

    /**
     * STATE_ALLOWED (0) when the overlay permission is granted, STATE_DENIED (-1) when not.
     */
    public static int getOverlayState(Context context) {
        return isGranted(context) ? STATE_ALLOWED : STATE_DENIED;
    }
}
