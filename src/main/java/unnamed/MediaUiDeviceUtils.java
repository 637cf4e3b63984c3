/*
 * Static helpers that report device and app details: app version name, OS name and version, device
 * model and name, and an IPv4 address. HarmonyOS detection and its version are read through
 * reflection, and every lookup falls back to a default instead of throwing. getOsVersion combines
 * isHarmonyOs with getHarmonyOsVersion, and getWifiIpAddress falls back to getLocalIpAddress when
 * Wi-Fi cannot be used.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 获取设备相关信息的工具类.
 *
 */
public class MediaUiDeviceUtils {
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Returned unchanged when the package lookup throws NameNotFoundException.
        String versionName = "*";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUI.logDebug("DeviceUtils", e.getMessage());
        }
        return versionName;
    }

    /**
     * Calls the hidden static SystemProperties.get(String) by reflection; a missing class or
     * method, any other throwable, or a result that is not a non-empty String all return
     * defaultVersion.
     */
    public static String getHarmonyOsVersion(String defaultVersion) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            // The method is static, so the class object passed as receiver is ignored.
            Object result = get.invoke(systemProperties, "hw_sc.build.platform.version");
            if (result instanceof String && !TextUtils.isEmpty((String) result)) {
                LogUI.logError("DeviceUtils", "getHarmonyOsVersion: " + result);
                return (String) result;
            }
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            LogUI.logDebug("DeviceUtils", "getHarmonyOsVersion Exception: " + e.getMessage());
        } catch (Throwable e) {
            LogUI.logDebug("DeviceUtils", "getHarmonyOsVersion Exception2: " + e.getMessage());
        }
        return defaultVersion;
    }

    /**
     * Returns the first IPv4 address on an interface that is up, skipping loopback and wildcard
     * addresses; the result depends on enumeration order, and no match or any exception gives an
     * empty string.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (interfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = interfaceEnumeration.nextElement();
                if (!networkInterface.isUp()) {
                    continue;
                }
                Enumeration<InetAddress> addressEnumeration = networkInterface.getInetAddresses();
                while (addressEnumeration.hasMoreElements()) {
                    InetAddress inetAddress = addressEnumeration.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isAnyLocalAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            // ignore
        }
        return "";
    }

    public static String getWifiIpAddress(Context context) {
        String clientAddress = "";
        // A null context cannot reach WifiManager, so the interface scan is used instead.
        if (context == null) {
            return getLocalIpAddress();
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean isWifiConnect = wifiManager.isWifiEnabled();
        if (isWifiConnect) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            clientAddress = (ipAddress & 0xFF) + "." +
                    ((ipAddress >> 8) & 0xFF) + "." +
                    ((ipAddress >> 16) & 0xFF) + "." +
                    ((ipAddress >> 24) & 0xFF);
        } else {
            return getLocalIpAddress();
        }
        return clientAddress;
    }

    public static String getOsVersion() {
        // HarmonyOS reports the property version, falling back to the Android release string if
        // that is unavailable.
        if (isHarmonyOs()) {
            return "HarmonyOS " + getHarmonyOsVersion(Build.VERSION.RELEASE);
        } else {
            return "Android " + Build.VERSION.RELEASE;
        }
    }

    /**
     * Loads BuildEx by reflection and compares its static getOsBrand result with "harmony"; any
     * failure to load, find or invoke returns false.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            LogUI.logError("DeviceUtils", "isHarmonyOS classLoader: " + classLoader);
            // The brand is queried only when the class's loader exists and has no parent; any
            // other loader returns false.
            if (classLoader != null && classLoader.getParent() == null) {
                Object osBrand = getOsBrand.invoke(buildExClass);
                return "harmony".equals(osBrand);
            }
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            LogUI.logDebug("DeviceUtils", "isHarmonyOS Exception: " + e.getMessage());
        } catch (Throwable e) {
            LogUI.logDebug("DeviceUtils", "isHarmonyOS Exception2: " + e.getMessage());
        }
        return false;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDevice() { return Build.DEVICE; }

    /**
     * Private constructor keeps this static-only utility from being instantiated.
     */
    private MediaUiDeviceUtils() { }
}
