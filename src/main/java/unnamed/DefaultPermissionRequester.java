/*
 * Sends Android runtime permission calls to whichever of a support Fragment, an Activity or a
 * platform Fragment is passed as the target object, and turns a permission result into a callback
 * on each listener. A target of any other type makes the request a no-op and the rationale check
 * return false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class DefaultPermissionRequester implements PermissionRequester {
    @Override
    public void requestPermissions(Object target, int requestCode, String... permissions) {
        // The support Fragment is tested first, so it never falls through to the Activity or
        // platform Fragment branches.
        if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof Activity) {
            androidx.core.app.ActivityCompat.requestPermissions(((Activity) target), permissions, requestCode);
        } else if (target instanceof android.app.Fragment) {
            ((android.app.Fragment) target).requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Returns true as soon as one denied permission is one for which the platform says no
     * rationale should be shown. An empty list or an unknown target gives false.
     */
    @Override
    public boolean shouldShowRationale(Object target, List<String> deniedPermissions) {
        if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            for (String perm : deniedPermissions) {
                if (!fragment.shouldShowRequestPermissionRationale(perm)) {
                    return true;
                }
            }
        } else if (target instanceof Activity) {
            Activity activity = (Activity) target;
            for (String perm : deniedPermissions) {
                if (!activity.shouldShowRequestPermissionRationale(perm)) {
                    return true;
                }
            }
        } else if (target instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) target;
            for (String perm : deniedPermissions) {
                if (!fragment.shouldShowRequestPermissionRationale(perm)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasPermissions(Context context, String... permissions) {
        // Every permission must be granted: the first denied one returns false, and an empty
        // argument list returns true.
        for (String perm : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionListener... listeners) {
        // Mismatched array lengths mean the results cannot be paired by index, so no listener is
        // called.
        if (permissions.length != grantResults.length) return;

        List<String> deniedPermissions = new ArrayList<String>();
        List<String> grantedPermissions = new ArrayList<String>();
        for (int i = 0; i < grantResults.length; ++i) {
            // Any result other than PERMISSION_DENIED counts as granted.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[i]);
            } else {
                grantedPermissions.add(permissions[i]);
            }
        }

        for (PermissionListener listener : listeners) {
            // Each listener gets one callback. Only when nothing was denied does it get
            // onPermissionsGranted with the granted list; otherwise it gets onPermissionsDenied
            // with only the denied names. For example, two granted and one denied call
            // onPermissionsDenied with one name.
            if (deniedPermissions.size() == 0) {
                listener.onPermissionsGranted(requestCode, grantedPermissions);
            } else {
                listener.onPermissionsDenied(requestCode, deniedPermissions);
            }
        }
    }
}
