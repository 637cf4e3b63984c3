package com.huawei.hwm.logger.log;

import android.util.Log;

/**
 * Log levels of the log manager. The value of each level is the android.util.Log priority of the
 * same name, so a level can be passed to Log.isLoggable as it is.
 */
public enum LogLevel {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Level by name, case ignored.
     *
     * @param name level name such as "info"
     * @return the level, or null for an unknown name
     */
    public static LogLevel get(String name) {
        if (name == null) {
            return null;
        }
        for (LogLevel level : values()) {
            if (level.name().equalsIgnoreCase(name.trim())) {
                return level;
            }
        }
        return null;
    }
}
