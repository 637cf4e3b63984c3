package unnamed;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.TerminalType;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Facts about the device and the installed app: screen size, ids, network, foreground state,
 * overlay and pop-up permissions, and the APK an update downloads.
 */
public final class DeviceInfoUtil {
    public static final String TAG = "DeviceInfoUtil";

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Made once per process and never stored: the id used before the privacy statement is signed.
     */
    private static String tempDeviceId;

    private DeviceInfoUtil() {
    }

    /**
     * Room devices (session ids "android_smart" and "android_box") are hard terminals; a phone or
     * tablet is a soft terminal.
     */
    public static TerminalType getTerminalType(String sessionId) {
        if ("android_smart".equals(sessionId) || "android_box".equals(sessionId)) {
            return TerminalType.TERMINAL_TYPE_HARD;
        }
        return TerminalType.TERMINAL_TYPE_SOFT;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The device's own name when it has one, else its model.
     */
    public static String getDeviceName(Context context) {
        String name = null;
        if (context != null) {
            name = Settings.Global.getString(context.getContentResolver(), "device_name");
        }
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    public static String getDefaultNickname(Context context) {
        return getDeviceName(context);
    }

    /**
     * A random id made on first use and kept in the app's preferences.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static String getDeviceUuid(Context context) {
        return getDeviceId(context);
    }

    public static synchronized String getTempDeviceId(Context context) {
        if (tempDeviceId == null) {
            tempDeviceId = UUID.randomUUID().toString();
        }
        return tempDeviceId;
    }

    /**
     * The system's Android id, "" when there is none.
     */
    public static String getRawDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static boolean isHuaweiDevice() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The carrier, the access type and its subtype of the active network; null without one.
     */
    public static String[] getCurrentNetInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = tm == null ? "" : tm.getNetworkOperatorName();
        return new String[]{carrier == null ? "" : carrier, info.getTypeName(), info.getSubtypeName()};
    }

    /**
     * True while one of the app's activities is in front.
     */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Whether the device can capture its screen for sharing.
     */
    public static boolean isSupportedDevice(Context context) {
        return context != null && context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) instanceof MediaProjectionManager;
    }

    public static boolean isDeviceCapable(Context context) {
        return isSupportedDevice(context);
    }

    public static boolean hasFloatPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void requestFloatPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSettings(context, intent);
    }

    /**
     * Opens the ROM's permission page of the app, where showing pages from the background is
     * allowed; the app's details page where the ROM has none.
     */
    public static void requestBackgroundPopUpPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSettings(context, intent);
    }

    public static void promptBackgroundPopUpPermission(Context context) {
        requestBackgroundPopUpPermission(context);
    }

    private static void startSettings(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HCLog.e(TAG, "no settings page for " + intent.getAction());
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (ActivityNotFoundException ex) {
                HCLog.e(TAG, "no application details page");
            }
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(TAG, "getVersionName: " + e.getMessage());
            return "";
        }
    }

    public static PackageInfo getApkPackageInfo(Context context, String apkPath) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }

    /**
     * The application of a downloaded APK, with its paths set so that its label and icon load.
     */
    public static ApplicationInfo getApkApplicationInfo(Context context, String apkPath) {
        PackageInfo info = getApkPackageInfo(context, apkPath);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return info.applicationInfo;
    }

    /**
     * A downloaded APK is valid when it exists, parses, and is this app.
     */
    public static boolean isApkValid(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            return false;
        }
        PackageInfo info = getApkPackageInfo(context, apkPath);
        return info != null && context.getPackageName().equals(info.packageName);
    }

    /**
     * Hands the APK to the system installer through the app's file provider.
     */
    public static void installApk(Context context, String apkPath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HCLog.e(TAG, "no installer: " + e.getMessage());
        }
    }
}
