/*
 * Checks a permission in two stages: first the runtime grant for the given pid and uid, then the
 * matching app-op when one exists. The result tells which stage refused, and checkPermission runs
 * the same check for the calling process itself.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 *  权限及AppOp检测工具类
 *
 */
public final class AppOpPermissionChecker {
    /**
     * 检查权限及对应的AppOp
     *
     * @return 0 已授权，-1 权限被拒绝，-2 AppOp被拒绝
     */
    public static int checkPermissionAndOp(Context context, String permission, int pid, int uid,
                                           String packageName) {
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        // A permission with no app-op counterpart is settled by the runtime grant alone, so the
        // result is 0.
        String op = AppOpsCompat.toAppOp(permission);
        if (op == null) {
            return 0;
        }

        // When no package is given, the first package sharing the uid stands in; a uid with no
        // packages is reported as a refused permission.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        // When the uid and package are this app's own, the proxy permission check is used; for any
        // other caller the proxy op is noted instead. Only a result of 0 counts as allowed.
        int checkOpNoThrow =
                (android.os.Process.myUid() == uid && ObjectUtil.valuesEqual(context.getPackageName(),
                        packageName)) ? AppOpsCompat.checkProxyPermission(context, uid, op, packageName)
                        : AppOpsCompat.noteProxyOpCompat(context, op, packageName);
        if (checkOpNoThrow == 0) {
            return 0;
        }
        return -2;
    }

    /**
     * 检查权限
     *
     * @param context 上下文
     * @param permission 权限名
     * @return 状态
     */
    public static int checkPermission(Context context, String permission) {
        // Uses this process's own pid, uid and package, so the package lookup by uid is never
        // needed here.
        return checkPermissionAndOp(context, permission, android.os.Process.myPid(),
                android.os.Process.myUid(), context.getPackageName());
    }

    private AppOpPermissionChecker() {
    }
}
