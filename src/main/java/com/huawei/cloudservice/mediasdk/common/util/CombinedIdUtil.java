/*
 * Builds and splits IDs of the form userId#deviceId. Splitting uses the last '#', so a user ID
 * containing '#' still round-trips, but a device ID containing '#' does not. For example, user "a"
 * with device "c#d" gives "a#c#d", which splits back as user "a#c" and device "d".
 */
package com.huawei.cloudservice.mediasdk.common.util;

import android.text.TextUtils;

/**
 * 组合 ID：用户 ID 与设备 ID 以分隔符相连，唯一标识某用户的某台设备
 */
public class CombinedIdUtil {
    private static final String SEPARATOR = "#";

    private CombinedIdUtil() {
    }

    /**
     * 拼接组合 ID；设备 ID 为空时只有用户 ID
     */
    public static String getCombinedId(String userId, String deviceId) {
        // An empty or null device ID gives the bare user ID, and a null user ID becomes "", so the
        // result is never null.
        if (TextUtils.isEmpty(deviceId)) {
            return userId == null ? "" : userId;
        }
        // Example: ("u1", "d1") gives "u1#d1", and (null, "d1") gives "#d1", whose user part
        // splits back as "".
        return (userId == null ? "" : userId) + SEPARATOR + deviceId;
    }

    /**
     * 取组合 ID 中的用户 ID；没有分隔符时整串即用户 ID
     */
    public static String getUserIdFromCombinedId(String combinedId) {
        if (TextUtils.isEmpty(combinedId)) {
            return "";
        }
        int index = combinedId.lastIndexOf(SEPARATOR);
        return index < 0 ? combinedId : combinedId.substring(0, index);
    }

    /**
     * 取组合 ID 中的设备 ID；没有分隔符时为空串
     */
    public static String getDeviceIdFromCombinedId(String combinedId) {
        if (TextUtils.isEmpty(combinedId)) {
            return "";
        }
        int index = combinedId.lastIndexOf(SEPARATOR);
        // Example: "u1#d1" gives "d1", while a trailing separator, as in "u1#", gives "".
        return index < 0 ? "" : combinedId.substring(index + SEPARATOR.length());
    }
}
