package com.huawei.sparkmedia.video.utils;

import java.io.File;
import java.util.regex.Pattern;

/**
 * CPU facts that the video engine sizes its threads by.
 */
public class DeviceInfo {
    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");

    /**
     * Cores the system lets this process use now.
     */
    public static int getNumAvailableCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Cores the kernel lists under /sys/devices/system/cpu, online or not; the available count
     * when the folder cannot be read.
     */
    public static int getNumberOfCPUCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(file -> CPU_DIR.matcher(file.getName()).matches());
        return (cpus == null || cpus.length == 0) ? getNumAvailableCores() : cpus.length;
    }
}
