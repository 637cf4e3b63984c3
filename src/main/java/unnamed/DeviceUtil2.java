package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Hardware facts used when reporting the device: CPU cores, frequency and name, total memory, and
 * a coarse performance level derived from them. A value that cannot be read is 0 or "".
 */
public class DeviceUtil2 {
    public static final String TAG = "DeviceUtil2";

    public static final int LEVEL_LOW = 0;

    public static final int LEVEL_MIDDLE = 1;

    public static final int LEVEL_HIGH = 2;

    private static final long GB = 1024L * 1024L * 1024L;

    public static int getCpuCoreNumber() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Highest maximum frequency over all cores, in kHz as the kernel reports it.
     */
    public static int getCpuFrequency() {
        int maxFreq = 0;
        for (int i = 0; i < getCpuCoreNumber(); i++) {
            String value = readFirstLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            try {
                maxFreq = Math.max(maxFreq, Integer.parseInt(value.trim()));
            } catch (NumberFormatException e) {
                // A core without a readable frequency is skipped.
            }
        }
        return maxFreq;
    }

    /**
     * The highest core frequency in MHz.
     */
    public static int getCpuMaxFreq() {
        return getCpuFrequency() / 1000;
    }

    /**
     * The "Hardware" line of /proc/cpuinfo, else the SoC model on Android 12 and later, else
     * Build.HARDWARE.
     */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    int index = line.indexOf(':');
                    if (index >= 0) {
                        return line.substring(index + 1).trim();
                    }
                }
            }
        } catch (IOException e) {
            HCLog.error(TAG, "read cpuinfo failed");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !TextUtils.isEmpty(Build.SOC_MODEL)) {
            return Build.SOC_MODEL;
        }
        return Build.HARDWARE == null ? "" : Build.HARDWARE;
    }

    /**
     * Total memory in bytes, 0 without an ActivityManager.
     */
    public static long getTotalMemory(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return 0;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /**
     * Total memory in whole GB, rounded up, e.g. 5.6 GB gives 6.
     */
    public static int getRam(Context context) {
        return (int) Math.ceil(getTotalMemory(context) / (double) GB);
    }

    /**
     * High needs at least 6 GB, 8 cores and 2.4 GHz; low is under 3 GB or under 4 cores; anything
     * else is middle.
     */
    public static int getDeviceLevel(Context context) {
        int ram = getRam(context);
        int cores = getCpuCoreNumber();
        if (ram < 3 || cores < 4) {
            return LEVEL_LOW;
        }
        if (ram >= 6 && cores >= 8 && getCpuMaxFreq() >= 2400) {
            return LEVEL_HIGH;
        }
        return LEVEL_MIDDLE;
    }

    private static String readFirstLine(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (IOException e) {
            return "";
        }
    }
}
