/*
 * A static logging facade that forwards messages at five levels to ThreadManager.getLogger() and
 * drops them when no logger is set. Each message is first passed through trimToKnownException,
 * which cuts the text right after a listed exception name. The one- and two-letter aliases
 * delegate to the full-name methods.
 */
package com.huawei.hwmlogger;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadManager;

public class HCLog {
    /**
     * Exception and error names used as cut points. An anonymous subclass with an instance
     * initializer fills the list.
     */
    public static final List<String> ignoredExceptions = new ArrayList<String>() {
        {
            add("FileNotFoundException");
            add("JarException");
            add("MissingResourceException");
            add("NotOwnerException");
            add("ConcurrentModificationException");
            add("InsufficientResourcesException");
            add("BindException");
            add("OutOfMemoryError");
            add("StackOverflowError");
            add("SQLException");
            add("JSONException");
        }
    };

    public static void error(String module, String content) {
        // Trimming runs before the null-logger check, so it happens even when the message is then
        // dropped.
        String log = trimToKnownException(content);
        if (ThreadManager.getLogger() == null) {
            return;
        }
        ThreadManager.getLogger().e(module, log);
    }

    public static void info(String module, String content) {
        String log = trimToKnownException(content);
        if (ThreadManager.getLogger() == null) {
            return;
        }
        ThreadManager.getLogger().i(module, log);
    }

    public static void warning(String module, String content) {
        String log = trimToKnownException(content);
        if (ThreadManager.getLogger() == null) {
            return;
        }
        ThreadManager.getLogger().w(module, log);
    }

    public static void debug(String module, String content) {
        String log = trimToKnownException(content);
        if (ThreadManager.getLogger() == null) {
            return;
        }
        ThreadManager.getLogger().d(module, log);
    }

    public static void verbose(String module, String content) {
        String log = trimToKnownException(content);
        if (ThreadManager.getLogger() == null) {
            return;
        }
        ThreadManager.getLogger().v(module, log);
    }

    /*
     * Short names that callers use for the same levels: i info, e error, w/warn warning, d debug,
     * v verbose.
     */
    public static void i(String module, String content) {
        info(module, content);
    }

    public static void e(String module, String content) {
        error(module, content);
    }

    public static void w(String module, String content) {
        warning(module, content);
    }

    public static void warn(String module, String content) {
        warning(module, content);
    }

    public static void d(String module, String content) {
        debug(module, content);
    }

    public static void v(String module, String content) {
        verbose(module, content);
    }

    public static String trimToKnownException(String content) {
        String tmpStr = content;
        // Every name is checked, and each match cuts the original content, so the match whose name
        // comes last in the list decides the result. Content with no listed name is returned
        // unchanged.
        for (String message : ignoredExceptions) {
            boolean bContain = content.contains(message);
            if (bContain) {
                // The cut is made at the first occurrence of the name. Example: "a
                // FileNotFoundException b JSONException c" becomes "a FileNotFoundException b
                // JSONException", because JSONException is listed later.
                tmpStr = content.substring(0, content.indexOf(message) + message.length());
            }
        }
        return tmpStr;
    }
}
