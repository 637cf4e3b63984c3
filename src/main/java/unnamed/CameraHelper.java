package unnamed;

/**
 * What the host app set for the camera and for sharing: a fixed camera orientation (with the
 * front camera's type), and whether this app may share its screen.
 */
public class CameraHelper {
    private static final CameraHelper INSTANCE = new CameraHelper();

    private boolean orientEnabled;

    private int orientation;

    private int frontCameraType;

    /**
     * Sharing is allowed until the host says otherwise.
     */
    private boolean shareScreenPermission = true;

    public static CameraHelper getInstance() {
        return INSTANCE;
    }

    public void setOrientEnabled(boolean orientEnabled) {
        this.orientEnabled = orientEnabled;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setFrontCameraType(int frontCameraType) {
        this.frontCameraType = frontCameraType;
    }

    public void setShareScreenPermission(boolean shareScreenPermission) {
        this.shareScreenPermission = shareScreenPermission;
    }

    public boolean hasSharePermission() {
        return shareScreenPermission;
    }

    /**
     * True while the host keeps the camera at a fixed orientation.
     */
    public boolean isOrientationLocked() {
        return orientEnabled;
    }

    /**
     * With a fixed orientation the capture rotation goes back to 0 when the camera is switched,
     * so the other camera does not start with the old rotation.
     */
    public boolean shouldResetRotation() {
        return orientEnabled;
    }
}
