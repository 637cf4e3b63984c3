/*
 * Detects the device's vendor and ROM from Build fields, system properties read by running
 * getprop, and reflection on a vendor class. Failures in the getprop reads and the reflection are
 * logged and yield false. Only isHarmonyOs caches its answer, in harmonyCache, and only after the
 * reflective call succeeds.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class RomUtils {
    public static final String TAG = "RomUtils";
    /**
     * Null until isHarmonyOs finishes its reflective call; an exception leaves it null, so later
     * calls try again.
     */
    public static Boolean harmonyCache;
    /**
     * Models matched exactly by isIcsModel before its prefix rule.
     */
    public static final String[] UNSUPPORTED_MODELS = {"ICSA-S106", "ICSVN61-HI"};

    public static boolean isMeizu() {
        // Both values are lower-cased in the English locale so the meizu match ignores case.
        return isMeizuBrand(Build.BRAND.toLowerCase(Locale.ENGLISH), Build.MANUFACTURER.toLowerCase(Locale.ENGLISH));
    }

    public static boolean isMiui() {
        try {
            // Runs getprop as a child process and reads the first line of its output.
            Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8), 1024)) {
                // Any non-empty value for the MIUI version property means MIUI; an empty or absent
                // first line gives false.
                return !TextUtils.isEmpty(bufferedReader.readLine());
            } catch (IOException e) {
                HCLog.error(TAG, " Unable to read sysprop ");
                return false;
            }
        } catch (IOException e) {
            HCLog.error(TAG, " checkIsMiuiRom IOException ");
            return false;
        } catch (Exception e) {
            HCLog.error(TAG, " checkIsMiuiRom Exception");
            return false;
        }
    }

    public static boolean isVivoRomLowerThanV4() {
        try {
            // Release times 10 as an int, e.g. "8.1" gives 81; only a release of 9 or above
            // returns false early. A release such as "10.0.1" fails to parse, is logged, and falls
            // through to the vendor check.
            int intValue = (int) (Double.valueOf(Build.VERSION.RELEASE).doubleValue() * 10.0d);
            if (intValue >= 90) {
                return false;
            }
        } catch (NumberFormatException e) {
            HCLog.error(TAG, "failed to get android OS version " + Build.VERSION.RELEASE);
        }
        // Only vivo manufacturers go on to read the vivo OS version; all others reach the final
        // false.
        if (Build.MANUFACTURER.toLowerCase().contains("vivo")) {
            try {
                Process process = Runtime.getRuntime().exec("getprop ro.vivo.os.version");
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8), 1024)) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        return false;
                    }
                    // The major version is the text before the first dot, or the whole line; e.g.
                    // "3.2" gives 3 and returns true.
                    int majorVersion = Integer.parseInt(readLine.contains(".") ? readLine.split("\\.")[0] : readLine);
                    if (majorVersion < 4) {
                        HCLog.info(TAG, "get ro.vivo.os.version " + readLine);
                        return true;
                    }
                    if (majorVersion == 4) {
                        // For major 4 the minor is the single character at index 2, so "4.0" and
                        // "4.4" give true and "4.5" gives false.
                        int minorVersion = Integer.parseInt(readLine.substring(2, 3));
                        HCLog.info(TAG, "get ro.vivo.os.version " + readLine);
                        return minorVersion < 5;
                    }
                    return false;
                } catch (Exception e) {
                    // Parse failures, including an empty line or a non-numeric version, are logged
                    // and give false.
                    HCLog.error(TAG, " checkIsVivoRomLowerThanV4 Exception");
                    return false;
                }
            } catch (IOException e) {
                // An exec failure is logged here and falls through to the final false.
                HCLog.error(TAG, " checkIsVivoRomLowerThanV4 IOException ");
            } catch (Exception e) {
                HCLog.error(TAG, " checkIsVivoRomLowerThanV4 Exception");
                return false;
            }
        }
        return false;
    }

    public static boolean isIcsModel() {
        String[] models = UNSUPPORTED_MODELS;
        int length = models.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (TextUtils.equals(models[i], Build.MODEL)) {
                return true;
            } else {
                i++;
            }
        }
        // Besides the listed models, any model that starts with ICS and contains a hyphen matches;
        // "ICS-X1" does, "ICSX1" does not.
        return Build.MODEL.startsWith("ICS") && Build.MODEL.contains("-");
    }

    public static boolean isHarmonyOs() {
        Boolean cached = harmonyCache;
        if (cached != null) {
            return cached.booleanValue();
        }
        boolean isHarmony = false;
        try {
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            // Calls getOsBrand reflectively, passing the Class object as receiver, and compares
            // the result with "harmony"; a missing class or method means false.
            isHarmony = "harmony".equals(cls.getMethod("getOsBrand", new Class[0]).invoke(cls, new Object[0]));
            if (harmonyCache == null) {
                harmonyCache = Boolean.valueOf(isHarmony);
            }
        } catch (ClassNotFoundException e) {
            HCLog.error(TAG, "Occurred ClassNotFoundException.");
        } catch (NoSuchMethodException e) {
            HCLog.error(TAG, "Occurred NoSuchMethodException.");
        } catch (Exception e) {
            HCLog.error(TAG, "Occur other problem.");
        }
        // Returns the computed value, which is false after any exception.
        HCLog.info(TAG, " isHarmonyOS result : " + isHarmony);
        return isHarmony;
    }

    public static boolean isMeizuBrand(String brand, String manufacturer) {
        // A match in either field is enough, and null fields are skipped; contains is
        // case-sensitive, so isMeizu passes lower-cased values.
        return (brand != null && brand.contains("meizu")) || (manufacturer != null && manufacturer.contains("meizu"));
    }

    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        // Matches only the all-upper or all-lower spelling, case-sensitively.
        return manufacturer.contains("VIVO") || manufacturer.contains("vivo");
    }
}
