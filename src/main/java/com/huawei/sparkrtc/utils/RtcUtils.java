package com.huawei.sparkrtc.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small helpers of the RTC SDK.
 */
public class RtcUtils {
    private RtcUtils() {
    }

    /**
     * Closes without throwing; null is ignored and a failure to close is dropped.
     */
    public static void closeSafely(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing more to release
        }
    }
}
