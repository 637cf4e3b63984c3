/*
 * Collects app and device version details for logging. The version name and code come from the
 * package manager for the app's own package. A vendor system property is read by reflection only
 * when the manufacturer matches a fixed name, ignoring case. getVersionInfo joins these with fixed
 * SDK fields and Android build values into one bracketed line, and lookup failures are logged and
 * become empty strings or 0 instead of exceptions.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class VersionInfoUtils {
    public static String getEmuiVersionSuffix() {
        String emuiVersion = getEmuiVersionName();
        // Adds a comma-and-label prefix only when a value was found; otherwise it returns the
        // empty string, so getVersionInfo can append the result without a stray separator.
        return !TextUtils.isEmpty(emuiVersion) ? ", EMUI=" + emuiVersion : emuiVersion;
    }

    public static String getEmuiVersionName() {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer) && "huawei".equalsIgnoreCase(manufacturer)) {
            try {
                // SystemProperties is hidden from the public SDK, so it is reached by reflection;
                // a missing class or method or a failed invoke is caught and logged.
                Class c = Class.forName("android.os.SystemProperties");
                Method e = c.getDeclaredMethod("get", new Class[]{String.class});
                // get is static, so the Class object passed as the receiver is ignored by invoke.
                return (String) e.invoke(c, new Object[]{"ro.build.version.emui"});
            } catch (Exception exception) {
                ServiceRegistry.getInstance().getLogger().error("welink.wiseconference", "LogVersionUtils", "[method:getEmuiVersionName] get version name fail.", exception);
            }
        }
        // Non-matching devices and failed lookups both end up here with the empty string.
        return "";
    }

    public static int getVersionCode() {
        Context context = AppContextProvider.getInstance().getContext();
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 0 asks for no extra package data, since only the version fields are read.
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int version = packInfo.versionCode;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            ServiceRegistry.getInstance().getLogger().error("welink.wiseconference", "LogVersionUtils", "[method:getVersionName] get version code fail.", e);
        }
        return 0;
    }

    public static String getVersionName() {
        Context context = AppContextProvider.getInstance().getContext();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ServiceRegistry.getInstance().getLogger().error("welink.wiseconference", "LogVersionUtils", "[method:getVersionName] get version name fail.", e);
        }
        return "";
    }

    public static String getVersionInfo() {
        // A failed lookup still yields the prefix, followed by an empty name.
        String version = "APP.Android_" + getVersionName();
        // With a version name "a" and code 7, the line begins "VersionInfo [APP
        // Version=APP.Android_a, versionCode=7, ". On devices that do not match, nothing follows
        // the device model before the closing bracket.
        String info = "VersionInfo [APP Version=" + version +
                ", versionCode=" + getVersionCode() + ", " +
                "SDK Version=HWWebinar.Android_1.0.0.001, versionCode=1, AndroidVersion=" + Build.VERSION.RELEASE + ", AndroidSDK=" + Build.VERSION.SDK_INT + ", DeviceModel=" + Build.MODEL + getEmuiVersionSuffix() + "]";

        return info;
    }
}
