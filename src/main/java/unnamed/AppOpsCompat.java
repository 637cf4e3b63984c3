package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

/**
 * Static helpers only; the private constructors block instantiation.
 */
public final class AppOpsCompat {
    private AppOpsCompat() {
    }

    public static class ProxyOps {
        private ProxyOps() {
        }

        public static <T> T getService(Context context, Class<T> clazz) {
            // getSystemService(Class) needs API 23 or higher.
            return context.getSystemService(clazz);
        }

        public static int noteProxy(AppOpsManager appOps, String op, String packageName) {
            // Unlike the NoThrow variant, noteProxyOp throws SecurityException when the op is
            // errored.
            return appOps.noteProxyOp(op, packageName);
        }

        public static int noteProxyNoThrow(AppOpsManager appOps, String op, String packageName) {
            // Returns the mode instead of throwing, so callers compare it against
            // AppOpsManager.MODE_ALLOWED.
            return appOps.noteProxyOpNoThrow(op, packageName);
        }

        public static String permissionToOp(String permission) {
            return AppOpsManager.permissionToOp(permission);
        }
    }

    public static class CheckOps {
        private CheckOps() {
        }

        public static int checkOpNoThrow(AppOpsManager appOps, String op, int uid, String packageName) {
            // A missing manager counts as MODE_IGNORED, so callers see a denial rather than a
            // NullPointerException.
            if (appOps == null) return AppOpsManager.MODE_IGNORED;
            return appOps.checkOpNoThrow(op, uid, packageName);
        }

        public static String getPackageName(Context context) {
            return context.getOpPackageName();
        }

        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }
    }

    /**
     * Checks operation {@code op} first for the calling uid with {@code proxyPackageName}, then,
     * if that is allowed, for {@code proxyUid} with this context's op package name.
     * Below API 29 this falls back to {@link #noteProxyOpCompat(Context, String, String)}.
     *
     * @param context                  the app context
     * @param proxyUid                 the uid checked in the second step
     * @param op                       The operation to check. One of the OPSTR_* constants.
     * @param proxyPackageName         The package name checked for the calling uid
     * @return {@link AppOpsManager#MODE_ALLOWED} if the operation is allowed, otherwise the
     * failing mode.
     */
    public static int checkProxyPermission(
            Context context,
            int proxyUid,
            String op,
            String proxyPackageName) {

        if (Build.VERSION.SDK_INT >= 29) {
            AppOpsManager systemService = CheckOps.getAppOpsManager(context);
            String opPackageName = CheckOps.getPackageName(context);
            // Outside a binder transaction this returns the app's own uid, so the first check then
            // applies to this process.
            int uid = Binder.getCallingUid();
            int proxying = CheckOps.checkOpNoThrow(systemService, op, uid, proxyPackageName);
            // The second check runs only when the first gives MODE_ALLOWED; any other first result
            // is returned unchanged.
            return proxying == AppOpsManager.MODE_ALLOWED
                    ? CheckOps.checkOpNoThrow(systemService, op, proxyUid, opPackageName)
                    : proxying;
        } else {
            // Below API 29 the op is noted rather than only checked, so the system records it;
            // proxyUid is not used on this path.
            return noteProxyOpCompat(context, op, proxyPackageName);
        }
    }

    /**
     * Passes through to {@link AppOpsManager#permissionToOp(String)}.
     *
     * @param permission The permission whose corresponding operation string is to be retrieved.
     * @return The operation string corresponding to the given permission.  May return {@code null}
     * if the given permission doesn't have a corresponding operation.
     */
    public static String toAppOp(String permission) {
        return ProxyOps.permissionToOp(permission);
    }

    /**
     * Notes a proxy operation through {@link AppOpsManager#noteProxyOpNoThrow(String, String)}.
     *
     * @param context            the app context
     * @param op                 The operation to note. One of the OPSTR_* constants.
     * @param proxyPackageName   The package name passed on to the op
     * @return int.
     */
    public static int noteProxyOpCompat(
            Context context,
            String op,
            String proxyPackageName) {
        // Relies on getSystemService(Class), which needs API 23 or higher.
        AppOpsManager appOpsManager =
                ProxyOps.getService(context, AppOpsManager.class);

        return ProxyOps.noteProxyNoThrow(
                appOpsManager,
                op,
                proxyPackageName);
    }

}
