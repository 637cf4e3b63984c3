/*
 * Static pass-through to HCLog, one level per method: info and inf, and error and e, behave
 * identically, and warn goes to HCLog.warning. Nothing is filtered or formatted here, so callers
 * must mask sensitive text themselves.
 */
package app.core.log;

import com.huawei.hwmlogger.HCLog;

/**
 * The conference screens' logger: the module (tag) and the line go to HCLog.
 */
public class ConfLogger {
    public static void info(String tag, String msg) {
        HCLog.info(tag, msg);
    }

    public static void inf(String tag, String msg) {
        HCLog.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        HCLog.error(tag, msg);
    }

    public static void e(String tag, String msg) {
        HCLog.error(tag, msg);
    }

    public static void warn(String tag, String msg) {
        HCLog.warning(tag, msg);
    }

    public static void debug(String tag, String msg) {
        HCLog.debug(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        HCLog.verbose(tag, msg);
    }
}
