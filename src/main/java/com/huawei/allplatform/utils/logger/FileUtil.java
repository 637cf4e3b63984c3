package com.huawei.allplatform.utils.logger;

import java.io.File;

/**
 * File helpers of the RTC logger.
 */
final class FileUtil {
    private static final String TAG = "FileUtil";

    private FileUtil() {
    }

    /**
     * Creates the folder and its parents; a failure is only logged, so callers check the folder
     * afterwards.
     */
    static void mkdirSafe(File dir) {
        if (dir == null || dir.exists()) {
            return;
        }
        try {
            if (!dir.mkdirs()) {
                Logger.w(TAG, "mkdirs failed: %s", dir.getPath());
            }
        } catch (SecurityException e) {
            Logger.w(TAG, "mkdirs denied: %s", dir.getPath());
        }
    }
}
