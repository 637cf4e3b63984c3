/*
 * Removes old log files and leftover zip archives, and wraps the LogUI logger. deleteLogsAsync
 * starts a new thread that deletes log files older than seven days from the log directory. The
 * same thread then removes matching zip files from the cache directory. buildZipFileName produces
 * names with the prefix and extension that the zip filter accepts. A failed deletion is logged and
 * does not stop the loop.
 */
package unnamed;

import android.content.Context;

import com.huawei.works.wemeeting.logger.LogUI;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogFileManager {

    public static void deleteLogsAsync(final Context context) {
        // Each call starts a fresh thread, so concurrent calls can run the deletes in parallel.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        logInfo("Logger", "deleteLogWithData with thread");
                        // Seven days is the retention passed on as actualLogDay.
                        deleteExpiredLogs(
                                DeviceUtils.getLogDirPath(context), 7);
                        deleteZipLogs(DeviceUtils.getCacheDirPath(context));
                    }
                })
                .start();
    }


    public static void deleteOldLogs(String filePath, int actualLogDay) {
        List<File> fileList = FileUtils.listFiles(filePath, false);
        // A minute-precision format: formatting and reparsing each date drops seconds and
        // milliseconds before the subtraction.
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date currentDate = new Date(System.currentTimeMillis());

        try {
            currentDate = simpleDateFormat.parse(simpleDateFormat.format(currentDate));

            Date modifyDate;
            long days;
            for (File oldFile : fileList) {
                modifyDate =
                        simpleDateFormat.parse(
                                simpleDateFormat.format(new Date(oldFile.lastModified())));
                // Integer division truncates to whole days. A file modified 7 days 23 hours ago
                // gives 7 and is kept when actualLogDay is 7, while 8 days gives 8 and is deleted.
                days = (currentDate.getTime() - modifyDate.getTime()) / 86400000L;
                // Short-circuit evaluation means deletion is attempted only for files past the
                // limit.
                if (days > (long) actualLogDay && !FileUtils.deleteOrClear(oldFile)) {
                    logError("Logger", "delete file err:" + oldFile);
                }
            }
        } catch (ParseException ex) {
            // A parse failure abandons the rest of the loop.
            logException("Logger", "date", ex);
        }
    }

    public static void removeZipFiles(String filePath) {
        List<File> listFiles = FileUtils.listFiles(filePath, new FileFilter() {
            @Override
            public boolean accept(File fileName) {
                String name = fileName.getName();
                // Accepts names with the prefix and an extension of exactly "zip" after the last
                // dot. The index bounds reject a dot at the start or end, and the match is
                // case-sensitive.
                if (name.startsWith("WeMeeting")) {
                    int pointIndex = name.lastIndexOf(".");
                    return pointIndex > 0 && pointIndex < name.length() - 1 && "zip".equals(name.substring(pointIndex + 1));
                } else {
                    return false;
                }
            }
        });
        logInfo("Logger", "delete zip file");
        for (File deleteFile : listFiles) {
            if (!FileUtils.deleteOrClear(deleteFile)) {
                logError("Logger", "delete file err:" + deleteFile);
            }
        }
    }

    public static String buildZipFileName() {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        // Uses the same prefix and zip extension that removeZipFiles accepts, with a minute-level
        // timestamp between them.
        return "WeMeeting_" + simpleDateFormat.format(new Date()) + ".zip";
    }

    public static void deleteExpiredLogs(String logDirPath, int actualLogDay) {
        deleteOldLogs(logDirPath, actualLogDay);
    }

    public static void deleteZipLogs(String cacheDirPath) {
        removeZipFiles(cacheDirPath);
    }

    public static void logDebug(String tag, String message) { LogUI.debug(tag, message); }

    public static void logError(String tag, String message) { LogUI.error(tag, message); }

    public static void logException(String tag, String message, Throwable ex) { LogUI.errorWithThrowable(tag, message, ex); }

    public static void logInfo(String tag, String message) { LogUI.info(tag, message); }

    public static void releaseLogger() { LogUI.release(); }
}
