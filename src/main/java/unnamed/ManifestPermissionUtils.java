/*
 * Compares runtime permission requests with the permissions the app's manifest declares, read
 * through PackageManager with GET_PERMISSIONS, and reports whether the app may request package
 * installs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

public final class ManifestPermissionUtils {

    //检查权限
    public static void checkManifestPermissions(Activity context, List<String> requestPermissions) {
        List<String> manifestPermissions = getRequestedPermissions(context);//获取清单中的所有动态权限
        // If the manifest list can't be read or is empty, nothing is checked and nothing is
        // thrown.
        if (manifestPermissions == null || manifestPermissions.size() == 0) {
            return;//清单文件中并没有需要动态申请的权限,直接返回,不再进行申请
        }
        // The first requested permission missing from the manifest throws IllegalArgumentException
        // naming it.
        for (String permission : requestPermissions) {
            if (!manifestPermissions.contains(permission)) {//此代码作用就是避免你忘记清单权限添加,导致动态申请失败
                throw new IllegalArgumentException("you must add this permission:" + permission + " to AndroidManifest");
            }
        }
    }

    /**
     * Extract the names of the requested permissions and return them as String Collection
     */
    public static List<String> getRequestedPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        // Any failure, such as a failed package lookup or a null requestedPermissions array passed
        // to Arrays.asList, returns null.
        try {
            PackageInfo packageInfo =
                    pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            return Arrays.asList(requestedPermissions);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 检查是否允许安装应用
     */
    /**
     * Whether the app's manifest declares the permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        List<String> requestedPermissions = getRequestedPermissions(context);
        // A null list counts as not declared.
        return requestedPermissions != null && requestedPermissions.contains(permission);
    }

    public static boolean canInstallPackages(Context context) {
        // Below Android O this returns true without asking PackageManager.
        if (isOreoOrLater()){
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
