package unnamed;

import com.huawei.hwmlogger.HCLog;

/**
 * Logger of the report and rule-conversion helpers: one message, no tag of the caller's own; all
 * of them go to the app log under one tag.
 */
public class HaLog {
    public static final String TAG = "HA";

    public static void d(String msg) {
        HCLog.debug(TAG, msg);
    }

    public static void debug(String msg) {
        HCLog.debug(TAG, msg);
    }

    public static void info(String msg) {
        HCLog.info(TAG, msg);
    }

    public static void warn(String msg) {
        HCLog.warning(TAG, msg);
    }

    public static void error(String msg) {
        HCLog.error(TAG, msg);
    }
}
