/*
 * Runs one permission request for the entries of a shared result map that are marked DENIED. start
 * either reports at once, when there is no activity or nothing is denied, or adds this fragment
 * with no view. onCreate then asks the system for the denied permissions.
 * onRequestPermissionsResult writes each answer back into the same map, removes the fragment and
 * reports. The callback receives the caller's own map, updated in place, with every entry and not
 * only the ones asked for.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.clpermission.CLGrantResult;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the system for the permissions that EasyPermission found denied, through a headless
 * fragment on the activity, then hands the results of all checked permissions to the callback.
 */
public class PermissionRequestTask extends Fragment {
    public static final String TAG = "PermissionRequestTask";

    /**
     * Held only in memory: a fragment rebuilt by the system has these fields unset, which is why
     * onCreate checks the map for null.
     */
    public Map<String, CLGrantResult> grantResults;

    public PermissionResultCallback callback;

    public int requestCode;

    public static PermissionRequestTask create(Map<String, CLGrantResult> grantResults,
            PermissionResultCallback callback, int requestCode) {
        PermissionRequestTask task = new PermissionRequestTask();
        task.grantResults = grantResults;
        task.callback = callback;
        task.requestCode = requestCode;
        return task;
    }

    public void start(Activity activity) {
        if (activity == null || getDeniedPermissions().isEmpty()) {
            notifyResult();
            return;
        }
        activity.getFragmentManager().beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (grantResults == null) {
            // Recreated by the system without its request: nothing left to ask.
            removeSelf();
            return;
        }
        List<String> denied = getDeniedPermissions();
        // The request code given to create is passed on unchanged, so the system's answer carries
        // it back.
        requestPermissions(denied.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
        HCLog.i(TAG, "onRequestPermissionsResult requestCode: " + code);
        // Stopping at the shorter array skips unmatched entries. An empty answer, as when the
        // request is interrupted, leaves every entry DENIED.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            grantResults.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED
                    ? CLGrantResult.GRANT : CLGrantResult.DENIED);
        }
        removeSelf();
        notifyResult();
    }

    /**
     * The order follows the map's iteration order. A null map yields an empty list, which start
     * treats as nothing to ask.
     */
    public List<String> getDeniedPermissions() {
        List<String> denied = new ArrayList<>();
        if (grantResults != null) {
            for (Map.Entry<String, CLGrantResult> entry : grantResults.entrySet()) {
                if (entry.getValue() == CLGrantResult.DENIED) {
                    denied.add(entry.getKey());
                }
            }
        }
        return denied;
    }

    private void notifyResult() {
        if (callback != null) {
            callback.onPermissionResult(grantResults, requestCode);
        }
    }

    private void removeSelf() {
        // This is null when the fragment is not attached to a manager, and then there is nothing
        // to remove.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
