package unnamed;

import java.util.List;

/**
 * Answer to a permission request: all granted, or the permissions that were denied.
 */
public interface PermissionRequestCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
