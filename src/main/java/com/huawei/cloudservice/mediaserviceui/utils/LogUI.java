/*
 * Sends log messages through the logger held by ServiceRegistry, always under one fixed module
 * string, with a caller-supplied tag. The error and warning paths each pick a plain or a
 * with-throwable logger call depending on whether a throwable is given. The formatted variants run
 * String.format first and fall back to a readable dump of the pattern and arguments if the format
 * fails. DebugLevel orders severities by declaration position for level comparisons.
 */
package com.huawei.cloudservice.mediaserviceui.utils;

import java.util.Arrays;

import unnamed.CollectionUtil;
import unnamed.ServiceRegistry;

public class LogUI {
    public static String tag = "wiseConference";
    public static DebugLevel level = DebugLevel.VERBOSE;

    public static void logError(String tag, String message) {
        logErrorWithThrowable(tag, message, null);
    }

    /**
     * A null throwable routes to the plain error call, so logError shares this one dispatch point.
     */
    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        if (throwable == null) {
            ServiceRegistry.getInstance().getLogger().error("welink.wiseconference", tag, message);
        } else {
            ServiceRegistry.getInstance().getLogger().errorWithThrowable("welink.wiseconference", tag, message, throwable);
        }
    }

    public static void logDebug(String tag, String message) {
        ServiceRegistry.getInstance().getLogger().debug("welink.wiseconference", tag, message);

    }

    /**
     * Empty or null-safe-empty args leave the message untouched, so a literal "%" in it is never
     * interpreted. A bad pattern such as "%d users" with argument "x" throws
     * IllegalFormatConversionException, a subclass of IllegalArgumentException, and logs
     * "IllegalArgumentException:%d users [x]". The fallback is safe because the original pattern
     * is passed as an argument, not as a format.
     */
    public static void logFormattedDebug(String tag, String message, Object... args) {
        if (!CollectionUtil.isEmpty(args)) {
            try {
                message = String.format(message, args);
            } catch (IllegalArgumentException e) {
                message = String.format("IllegalArgumentException:%s %s", message, Arrays.toString(args));
            }
        }
        logDebug(tag, message);
    }

    public static void logFormattedWarning(String tag, String message, Object... args) {
        if (!CollectionUtil.isEmpty(args)) {
            try {
                message = String.format(message, args);
            } catch (IllegalArgumentException e) {
                message = String.format("IllegalArgumentException:%s %s", message, Arrays.toString(args));
            }
        }
        logWarning(tag, message);
    }

    public static void logWarningWithThrowable(String tag, String message, Throwable throwable) {
        if (throwable == null) {
            ServiceRegistry.getInstance().getLogger().warn("welink.wiseconference", tag, message);
        } else {
            ServiceRegistry.getInstance().getLogger().warnWithThrowable("welink.wiseconference", tag, message, throwable);
        }
    }

    public static void logWarning(String tag, String message) {
        logWarningWithThrowable(tag, message, null);
    }

    public enum DebugLevel {
        ERROR, PROCESS, WARNING, INFO, DEBUG, VERBOSE;

        /**
         * Compares declaration order (ERROR=0 up to VERBOSE=5): VERBOSE.isSameOrLessThan(DEBUG) is
         * true (5 >= 4), ERROR.isSameOrLessThan(WARNING) is false (0 >= 2 fails).
         */
        public boolean isSameOrLessThan(DebugLevel otherLevel) {
            return ordinal() >= otherLevel.ordinal();
        }
    }
}
