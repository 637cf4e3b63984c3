/*
 * Sets up file logging for the app. initLog logs the requested path and name, then hands off to
 * configureLog, which acts only when both path and name are non-empty. configureLog makes sure the
 * log directory exists, then registers a default writer and a writer for this name with
 * LogManager, each only the first time. Last, it points LogManager at a file and level chosen by
 * the debug flag. The saveToFile argument of initLog arrives in configureLog as debug.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwm.logger.log.LogLevel;

import java.io.File;

/**
 * 日志工具类
 */
public final class EcsLogUtils {
    /**
     * 初始化日志路径等
     *
     * @param saveToFile 是否debug模式
     * @param path       日志路径
     * @param name       日志文件名
     * @param fileSize   单个日志文件大小
     * @param fileCount  日志文件数量
     */
    public static void initLog(
            boolean saveToFile, String path, String name, int fileSize, int fileCount) {
        AppLogger.logInfo("start initECSLog. path: " + path + " name:" + name);
        configureLog(saveToFile, path, name, fileSize, fileCount);
    }

    /**
     * 配置日志
     *
     * @param debug     是否debug模式
     * @param path      日志路径
     * @param name      日志文件名
     * @param fileSize  单个日志文件大小
     * @param fileCount 日志文件数量
     */
    public static void configureLog(
            boolean debug, String path, String name, int fileSize, int fileCount) {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
            File isSaveToFile = new File(path);
            // A false result here only logs, because File.mkdirs also returns false when the
            // folder already exists.
            if (!new File(path + "fr_exception/").mkdirs()) {
                AppLogger.logDebug("make fr_exception failed.");
            }
            // If the log directory cannot be created, or creating it is denied, the method returns
            // before any logger is registered.
            if (!isSaveToFile.isDirectory()) {
                try {
                    if (!isSaveToFile.mkdirs()) {
                        return;
                    }
                } catch (SecurityException e) {
                    AppLogger.logDebug("logcat ecs error.");
                    return;
                }
            }

            // The default writer is made once, so later calls keep the debug flag and size limits
            // from the first call.
            if (LogManager.getDefaultLogger() == null) {
                BaseLogger baseLogger = new AndroidLogWriter(debug);
                LogManager.setDefaultLogger(baseLogger);
                LogManager.setMaxFileSize(fileSize);
                LogManager.setMaxFileCount(fileCount);
            }

            // A writer is registered once per name; calling again with the same name leaves the
            // existing writer and its limits in place.
            if (name != null && LogManager.getLogger(name) == null) {
                BaseLogger baseLogger = new AndroidLogWriter(debug);
                baseLogger.setFilePath(path + "/" + name);
                baseLogger.setMaxFileSize(fileSize);
                baseLogger.setMaxFileCount(fileCount);
                LogManager.addLogger(name, baseLogger);
            }

            // For example, path "/data/log" and name "ecs.txt" give "/data/log/ecs.txt" at DEBUG,
            // or "/data/log/meeting.txt" at INFO when debug is false.
            if (debug) {
                LogManager.setLogPath(path + "/" + name);
                LogManager.setLogLevel(LogLevel.DEBUG);
                AppLogger.logInfo("set Logcat ECS DEBUG");
            } else {
                LogManager.setLogPath(path + "/meeting.txt");
                LogManager.setLogLevel(LogLevel.INFO);
                AppLogger.logInfo("set Logcat ECS ERROR");
            }
        }
    }
}
