/*
 * Compares dotted numeric version strings part by part, numerically and from the left, with
 * missing trailing parts counted as zero. parseVersion splits on literal dots and converts each
 * part to an int. An empty string, an empty split result or a part that is not an integer makes
 * compareVersion return INCOMPARABLE. Examples: 1.10 against 1.9 is GREATER, and 1.2 against 1.2.0
 * is EQUAL.
 */
package com.huawei.hwmbiz.util;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

public class VersionUtils
{
    public static final String TAG = "VersionUtils";

    public static Result compareVersion(String versionStr1, String versionStr2)
    {
        HCLog.i(TAG, " compareVersion versionStr1 : " + versionStr1 +
                " , versionStr2 : " + versionStr2);

        int[] splitVer1 = parseVersion(versionStr1);
        int[] splitVer2 = parseVersion(versionStr2);
        // A null from either side, or zero parts, ends the comparison early.
        if (splitVer1 == null || splitVer1.length == 0 || splitVer2 == null || splitVer2.length == 0) {
            return Result.INCOMPARABLE;
        }

        int maxLen = Math.max(splitVer1.length, splitVer2.length);
        return compareVersionArrays(splitVer1, splitVer2, maxLen);
    }

    /**
     * LESS means the first array is lower at the first part that differs; maxLen lets the shorter
     * array be padded with zeros.
     */
    public static Result compareVersionArrays(int[] splitVer1, int[] splitVer2, int maxLen) {
        try
        {
            for (int i = 0; i < maxLen; i++)
            {
                int minVer = getVersionPartOrZero(splitVer2, i);
                int curVer = getVersionPartOrZero(splitVer1, i);
                if (curVer < minVer)
                {
                    return Result.LESS;
                }

                if (curVer > minVer)
                {
                    return Result.GREATER;
                }
            }
        }
        catch (NumberFormatException ex)
        {
            HCLog.e(TAG, " compareVersion error : " + ex);
            return Result.INCOMPARABLE;
        }
        return Result.EQUAL;
    }

    /**
     * Returns null if any part fails to parse, such as the empty part in 1..2 or the part 2-beta.
     */
    public static int[] toIntArray(String[] section) {
        int[] verInts = new int[section.length];
        try
        {
            for (int i = 0; i < section.length; i++)
            {
                int partVer = Integer.parseInt(section[i]);
                verInts[i] = partVer;
            }
        }
        catch (NumberFormatException ex)
        {
            HCLog.e(TAG, ex.toString());
            return null;
        }
        return verInts;
    }

    public static String[] splitVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        // split drops trailing empty strings, so 1.2. yields two parts and a lone dot yields none.
        String[] section = version.split("\\.");
        if (section == null || section.length == 0) {
            return null;
        }
        return section;
    }

    public static int getVersionPartOrZero(int[] version, int index) {
        return index < version.length ? version[index] : 0;
    }

    public static int [] parseVersion(String version) {
        String[] section = splitVersion(version);
        if (section == null) {
            return null;
        }
        return toIntArray(section);
    }

    public enum Result {
        INCOMPARABLE,

        LESS, // 小于

        EQUAL, // 等于

        GREATER, // 大于
    }
}
