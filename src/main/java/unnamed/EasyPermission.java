/*
 * Checks a queue of Android permissions one at a time, records each as granted or denied, and then
 * hands the results to a PermissionRequestTask. A caller builds it with with(activity), queues
 * names with addPermission, can set a request code, and starts with requestPermissions, which
 * checks the names against the manifest and begins pollPermission. pollPermission removes the head
 * of pendingPermissions, stores its result in grantResults and calls itself again, so the
 * recursion depth equals the queue length. A denied permission that has an entry in
 * rationaleHandlers stops the chain and passes this instance to that handler instead.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.clpermission.CLGrantResult;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EasyPermission {

    public Activity activity;

    public PermissionResultCallback permissionCallback;

    /**
     * Must stay a LinkedList: pollPermission casts it to call pollFirst, so any other List type
     * makes that cast throw ClassCastException.
     */
    public List<String> pendingPermissions = new LinkedList<>();

    /**
     * Keyed by permission name; when a denied permission has a handler here, polling stops and
     * only goes on if something calls pollPermission again.
     */
    public Map<String, RationaleHandler> rationaleHandlers = new HashMap<>();

    public Map<String, CLGrantResult> grantResults = new HashMap<>();

    /**
     * Name of the denied permission most recently passed to a rationale handler.
     */
    public String currentPermission;

    public int requestCode;

    public static final String TAG = "CLEasyPermission";

    public EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    /**
     * Returns false for a null context and true when no permissions are given; otherwise every
     * permission must be granted to this process.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (context == null) {
            return false;
        }

        for (String perm : perms) {
            if (context.checkPermission(perm,
                    android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return getRationaleChecker().check(activity, permission);
    }

    /**
     * Prefers the checker from ThreadManager; if that throws IllegalStateException or gives null,
     * falls back to Activity.shouldShowRequestPermissionRationale.
     */
    public static RationaleChecker getRationaleChecker() {
        RationaleChecker checker = null;
        try {
            checker = ThreadManager.getRationaleChecker();
        } catch (IllegalStateException e) {
            HCLog.i(TAG, e.getMessage());
        }

        if (null == checker) {
            checker = (activity, permission) -> activity.shouldShowRequestPermissionRationale(permission);
        }

        return checker;
    }

    public EasyPermission addPermission(String perm) {
        if (TextUtils.isEmpty(perm)) {
            return this;
        }
        pendingPermissions.add(perm);
        return this;
    }

    public void requestPermissions(PermissionResultCallback cb) {
        Log.i(TAG, "request my permissions");
        // A null callback ends the call before the empty-queue check, so no exception is thrown in
        // that case.
        if (cb == null) {
            return;
        }
        if (pendingPermissions.isEmpty()) {
            throw new IllegalArgumentException("must add some permission to request!!");
        }

        ManifestPermissionUtils.checkManifestPermissions(activity, pendingPermissions);

        this.permissionCallback = cb;
        pollPermission();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void pollPermission() {
        Log.i(TAG, "pollPermission enter");
        if (pendingPermissions.isEmpty()) {
            Log.i(TAG, "permission check finished,start request permisssion");
            PermissionRequestTask task = PermissionRequestTask.create(grantResults,
                    permissionCallback, requestCode);
            task.start(activity);
            return;
        }
        String perm = ((LinkedList<String>) pendingPermissions).pollFirst();

        String manifestPerm = perm;

        // REQUEST_INSTALL_PACKAGES is decided by canInstallPackages instead of checkPermission;
        // both outcomes keep polling.
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(manifestPerm)) {
            if (ManifestPermissionUtils.canInstallPackages(activity)) {
                grantResults.put(perm, CLGrantResult.GRANT);

                pollPermission();
            } else {
                grantResults.put(perm, CLGrantResult.DENIED);
                pollPermission();
            }
        } else if (activity.checkPermission(perm, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "pollPermission granted");
            grantResults.put(perm, CLGrantResult.GRANT);
            pollPermission();
        } else {
            Log.i(TAG, "pollPermission denied");
            grantResults.put(perm, CLGrantResult.DENIED);
            if (rationaleHandlers.get(perm) != null) {
                currentPermission = perm;
                RationaleHandler handler = rationaleHandlers.get(perm);
                if (handler != null) {
                    handler.handle(perm, activity.shouldShowRequestPermissionRationale(perm), this);
                }
            } else {
                pollPermission();
            }
        }
    }

    public EasyPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
