package com.huawei.works.wemeeting.logger;

import android.content.Context;
import android.util.Log;

import com.huawei.works.wemeeting.WeApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger. Each line goes to logcat and is appended to the day's file under the app's
 * "logs" folder (the folder LogFileManager prunes and the feedback log zips). release closes the
 * file; the next line opens it again.
 */
public class LogUI {
    private static final String DIR = "logs";
    private static PrintWriter writer;
    private static String writerName;

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
        write("D", tag, message, null);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
        write("I", tag, message, null);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        write("E", tag, message, null);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
        write("E", tag, message, throwable);
    }

    public static synchronized void release() {
        if (writer != null) {
            writer.close();
            writer = null;
            writerName = null;
        }
    }

    /**
     * The name of a day's log file; index numbers the files of one day, from 1. For example
     * 2024-03-05 and 1 give "WeMeeting_20240305_1.log".
     */
    public static String logFileName(Date date, int index) {
        return "WeMeeting_" + new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(date) + "_" + index + ".log";
    }

    private static synchronized void write(String level, String tag, String message, Throwable throwable) {
        Context context = WeApp.getApplication();
        if (context == null) {
            return;
        }
        Date now = new Date();
        String name = logFileName(now, 1);
        if (writer == null || !name.equals(writerName)) {
            release();
            File dir = new File(context.getFilesDir(), DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            try {
                writer = new PrintWriter(new FileWriter(new File(dir, name), true));
                writerName = name;
            } catch (IOException e) {
                Log.e("LogUI", "open log file: " + e.getMessage());
                return;
            }
        }
        writer.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(now) + " " + level + "/" + tag + ": " + message);
        if (throwable != null) {
            throwable.printStackTrace(writer);
        }
        writer.flush();
    }
}
