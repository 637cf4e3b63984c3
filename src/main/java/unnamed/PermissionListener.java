package unnamed;

import java.util.List;

/**
 * Result of a runtime permission request with its request code: the permissions granted, or
 * the ones denied.
 */
public interface PermissionListener {
    void onPermissionsGranted(int requestCode, List<String> grantedPermissions);

    void onPermissionsDenied(int requestCode, List<String> deniedPermissions);
}
