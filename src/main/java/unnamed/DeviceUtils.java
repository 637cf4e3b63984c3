/*
 * Static helpers that report device, OS and app identity, classify the current network, find a
 * local IPv4 address, build app file paths and open the app's settings page. Network helpers take
 * the ConnectivityManager from WeApp.getContext() or from a passed Context. getNetworkLabel builds
 * on getNetworkType, which hands mobile networks to getMobileNetworkType. getIpAddress picks one
 * of two address scans by network type. OS checks use reflection on system classes and return a
 * fallback when anything is thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.works.wemeeting.WeApp;
import com.huawei.works.wemeeting.logger.LogUI;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;

public class DeviceUtils {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     * Returns "*" after logging when the package manager cannot find this app's own package.
     */
    public static String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogFileManager.logError("DeviceUtils", e.getMessage());
            return "*";
        }
        return info.versionName;
    }

    /**
     * Gives "unknown" when there is no active network or the lookup throws, including a null
     * manager, since the call is inside the try. It gives "wifi" for Wi-Fi and a generation label
     * for mobile. Any other connection type returns "" because the result stays null.
     */
    public static String getNetworkType() {
        String retNetWorkType = null;
        ConnectivityManager connectMgr = (ConnectivityManager) WeApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = null;
        try {
            activeNetInfo = connectMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            LogFileManager.logError("DeviceUtils", e.getMessage());
        }
        if (activeNetInfo == null) {
            return "unknown";
        }
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            retNetWorkType = "wifi";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            retNetWorkType = getMobileNetworkType(activeNetInfo);
        }
        return retNetWorkType == null ? "" : retNetWorkType;
    }

    /**
     * Maps the mobile subtype to a generation label, for example NETWORK_TYPE_LTE to "4g" and
     * HSDPA to "3g". Subtypes not listed fall to "mobile".
     */
    public static String getMobileNetworkType(NetworkInfo networkInfo) {
        String retNetWorkType;
        switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                retNetWorkType = "2g";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                retNetWorkType = "3g";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                retNetWorkType = "4g";
                break;
            default:
                retNetWorkType = "mobile";
                break;
        }
        return retNetWorkType;
    }

    /**
     * Reads a system property through the hidden SystemProperties.get by reflection. The given
     * default is kept when the class or method is missing, when the result is not a non-empty
     * string, or when anything else is thrown.
     */
    public static String getHarmonyOsVersion(String defaultVersion) {
        String version = defaultVersion;
        Class<?> clz = null;
        try {
            clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            Object result = method.invoke(clz, "hw_sc.build.platform.version");
            if (result instanceof String && !TextUtils.isEmpty((String) result)) {
                version = (String) result;
                LogFileManager.logDebug("DeviceUtils", "getHarmonyOsVersion: " + version);
            }
        } catch (ClassNotFoundException | NoSuchMethodException exception) {
            LogFileManager.logError("DeviceUtils", "getHarmonyOsVersion Exception: " + exception.getMessage());
        } catch (Throwable t) {
            LogFileManager.logError("DeviceUtils", "getHarmonyOsVersion Exception2: " + t.getMessage());
        }
        return version;
    }

    /**
     * Answers true only when BuildEx loads, its class loader exists but has no parent, and
     * getOsBrand returns exactly "harmony". Every failure path leaves false.
     */
    public static boolean isHarmonyOs() {
        boolean result = false;
        try {
            Class<?> clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            ClassLoader classLoader = clz.getClassLoader();
            LogFileManager.logDebug("DeviceUtils", "isHarmonyOS classLoader: " + classLoader);
            if (classLoader != null && classLoader.getParent() == null) {
                result = "harmony".equals(method.invoke(clz));
            }
        } catch (ClassNotFoundException | NoSuchMethodException exception) {
            LogFileManager.logError("DeviceUtils", "isHarmonyOS Exception: " + exception.getMessage());
        } catch (Throwable t) {
            LogFileManager.logError("DeviceUtils", "isHarmonyOS Exception2: " + t.getMessage());
        }
        return result;
    }

    /**
     * One line naming the device for the device-info provider: model, OS version and app version,
     * separated by ';'.
     */
    public static String getDeviceInfo(Context context) {
        return getDeviceModel() + ";" + getOsVersionString() + ";" + getAppVersion(context);
    }

    /**
     * For example "Android " plus the release string. When isHarmonyOs is true, the other prefix
     * is used with the property version, which falls back to the same release string.
     */
    public static String getOsVersionString() {
        return isHarmonyOs() ? "HarmonyOS " + getHarmonyOsVersion(Build.VERSION.RELEASE) : "Android "
                + Build.VERSION.RELEASE;
    }

    /**
     * Ends in a slash so a file name can be appended directly; getLogDirPath follows the same
     * rule.
     */
    public static String getCacheDirPath(Context context) {
        return FileUtil.getAppFilesPath(context) + "/cache/";
    }

    public static String getLogDirPath(Context context) {
        return FileUtil.getAppFilesPath(context) + "/logs/";
    }

    /**
     * Scans interfaces in the order the system lists them. It returns the first IPv4 address that
     * is neither loopback nor link-local, or "" when none is found or the scan throws
     * SocketException.
     */
    public static String getLocalIp() {
        String ip = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            LogFileManager.logError("DeviceUtils", ex.getMessage());
        }

        return ip;
    }

    /**
     * Unlike getLocalIp, link-local IPv4 addresses are accepted here. The first interface that
     * yields any non-loopback IPv4 address wins, and "" is returned otherwise.
     */
    public static String getLocalIpAddress(Context context) {
        String ip = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                ip = getInterfaceIp(intf);
                if (!TextUtils.isEmpty(ip)) {
                    return ip;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Skips loopback addresses and returns the first IPv4 address of this interface, or "" if it
     * has none.
     */
    public static String getInterfaceIp(NetworkInterface intf) {
        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
             enumIpAddr.hasMoreElements(); ) {
            InetAddress inetAddress = enumIpAddr.nextElement();
            if (inetAddress.isLoopbackAddress()) {
                continue;
            }
            if (inetAddress instanceof Inet4Address) {
                return inetAddress.getHostAddress();
            }
        }
        return "";
    }

    /**
     * Only a connected active network is used: mobile scans with getLocalIpAddress, Wi-Fi with
     * getLocalIp. Any other state or type returns "".
     */
    public static String getIpAddress(Context context) {
        String ip = "";
        Object connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager instanceof ConnectivityManager) {
            NetworkInfo networkInfo = ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    ip = getLocalIpAddress(context);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    ip = getLocalIp();
                }
            }
        }

        return ip;
    }

    /**
     * Same directory as getLogDirPath, with a file name that LogUI.logFileName builds from the
     * current time.
     */
    public static String getLogFilePath(Context context) {
        Date date = new Date();
        String fileName = LogUI.logFileName(date, 1);
        return FileUtil.getAppFilesPath(context) + "/logs/" + fileName;
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    /**
     * True as soon as any known network reports CONNECTED. A null manager, a null array or no
     * connected entry gives false; isNetworkAvailable returns the same answer.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) WeApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
        if (infos == null) {
            return false;
        }

        for (NetworkInfo info : infos) {
            if (info == null) {
                continue;
            }
            if (NetworkInfo.State.CONNECTED == info.getState()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collapses getNetworkType: "wifi" becomes "Wifi", "unknown" or "" becomes "NoNetwork", and
     * every mobile label ("2g" to "mobile") becomes "Cellular".
     */
    public static String getNetworkLabel() {
        String networkType = getNetworkType();
        if ("wifi".equalsIgnoreCase(networkType)) {
            return "Wifi";
        } else if ("unknown".equalsIgnoreCase(networkType)
                || TextUtils.isEmpty(networkType)) {
            return "NoNetwork";
        } else {
            return "Cellular";
        }
    }

    /**
     * 打开App 设置界面
     */
    public static void openAppSettingsForResult(Activity activity, int requestCode) {
        // The data URI has the form package:<this package>, which the settings screen needs to
        // know which app to show; the result comes back to the activity with requestCode.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开App 设置界面
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // A context that is not an Activity can only start an activity with
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
