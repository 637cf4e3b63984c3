/*
 * Reports device and app facts for the running Android app: whether fine location is granted, the
 * build brand and manufacturer, the app's version name, and whether a given package has the system
 * flag. Each method is a standalone static query against `PackageManager` or `Build`. Lookup
 * failures are logged through `HaLog` and turned into a default return value instead of an
 * exception.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfoUtils {

    /**
     * 判断是否已授权定位权限
     *
     * @param context {@link Context}
     * @return true: 已开启定位权限
     */
    public static boolean isLocationPermissionGranted(Context context) {
        // A null context gives false without touching the package manager.
        if (context == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        // Only `ACCESS_FINE_LOCATION` is checked, against this app's own package name, so holding
        // coarse location alone still gives false.
        boolean permission = PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName());
        return permission;
    }

    /**
     * 获取设备品牌
     *
     * @return 设备品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备制造商
     *
     * @return 设备制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取 apk 版本名
     *
     * @param ctx 上下文
     * @return 版本名
     */
    public static String getVersionName(Context ctx) {
        // A null context and a failed lookup both give an empty string, so callers cannot tell the
        // two cases apart.
        if (ctx == null) {
            return "";
        }
        String versionCode = "";
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            HaLog.error("get version code error: " + e.getMessage());
        }
        return versionCode;
    }

    /**
     * 判断是否为系统应用
     *
     * @param context {@link Context}
     * @param appPkg  包名
     * @return true：系统应用 false：非系统应用
     */
    public static boolean isSystemApp(Context context, String appPkg) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(appPkg, 0);
            // A null `PackageInfo` is treated as a system app and gives true.
            if (packageInfo == null) {
                HaLog.error(String.format("Package[%s] pack does not exit", appPkg));
                return true;
            }
            // The app counts as a system app only if the `FLAG_SYSTEM` bit is set in the
            // application flags.
            return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
        } catch (PackageManager.NameNotFoundException e) {
            HaLog.error(String.format("Package[%s] NameNotFoundException", appPkg));
            // A package that is not installed gives false, which is the opposite of the null-info
            // case above.
            return false;
        }
    }

}
