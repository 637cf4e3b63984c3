/*
 * Reads Android system properties through reflection on the hidden SystemProperties class and
 * builds ROM checks on them. Every lookup falls back to the given default, so the checks give
 * false or an empty string rather than throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Method;

/**
 * OS版本工具类
 *
 */
public class OsVersionUtils {

    public static String getPlatformVersion() {
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * 通过反射读取系统属性，失败时返回默认值
     */
    public static String getSystemProperty(String propName, String value) {
        String reflectString = "android.os.SystemProperties";
        String defaultValue = value;
        try {
            Class<?> clazz = Class.forName(reflectString);
            // get(String, String) returns its second argument when the property is unset.
            Method method = clazz.getMethod("get", new Class<?>[]{String.class, String.class});
            // The method is static, so the receiver passed to invoke is ignored.
            return (String) method.invoke(clazz, new Object[]{propName, defaultValue});
        } catch (Exception e) {
            // Any failure, such as a missing class or method or denied access, is logged here and
            // the default returned.
            HCLog.error("OSUtils", e.toString());
            return defaultValue;
        }
    }

    /**
     * isEmui
     *
     * @return 是否是emui
     */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""));
    }

    /**
     * 是否是EMUI3
     *
     * @return true EMUI3
     */
    public static boolean isEmui3() {
        String version = getEmuiVersion();
        // True for exactly "EmotionUI 3" or any version containing "EmotionUI_3.1"; when the emui
        // property is empty, getEmuiVersion gives "" and the result is false.
        return "EmotionUI 3".equals(version) || version.contains("EmotionUI_3.1");
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""));
    }

    public static boolean isMiuiVersionAtLeast6() {
        String miuiVersion = getMiuiVersion();
        if (!miuiVersion.isEmpty()) {
            try {
                // Drops the first character and parses the rest: "V12" gives 12 and true, "V5"
                // false; a non-numeric remainder or a one-character name throws
                // NumberFormatException and gives false.
                return Integer.valueOf(miuiVersion.substring(1)) >= 6;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    public static String getEmuiVersion() {
        return isEmui() ? getSystemProperty("ro.build.version.emui", "") : "";
    }

    public static String getMiuiVersion() {
        return isMiui() ? getSystemProperty("ro.miui.ui.version.name", "") : "";
    }

}
