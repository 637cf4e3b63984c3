/*
 * Appends formatted log lines to one file through a single background worker, and rotates the file
 * into up to four numbered backups when a write would push it past the size limit. log builds the
 * header on the caller's thread and queues the write. On the worker, the synchronized private log
 * checks rotation and then writes through a LogWriter. setLogFileInfo must run first: while
 * mLogFile is null, queued lines are dropped. createLogFile, setLogFileInfo and the private log
 * synchronize on the same instance, so the file and writer never change during a write.
 */
package com.huawei.allplatform.utils.logger;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class LogFileNode implements LogNode {

    private static final String TAG = "HwRtcSdk";
    private static final int DEFAULT_FILE_SIZE = 1024;
    public static final int MIN_FILE_SIZE = 512;
    public static final int MAX_FILE_SIZE = 4096;
    private static LogFileNode instance;
    private volatile String logFileName = "rtc_sdk_android_log";
    private String logFilePath = "";
    private File mLogFile;
    private LogWriter logWriter;
    /**
     * The limit is in kilobytes: the rotation check multiplies it by 1024.
     */
    private volatile int mLogSize = DEFAULT_FILE_SIZE;
    private final Executor mExecutor;
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private static final int KEEP_ALIVE_TIME = 60;
    private static final int STACK_DEPTH = 7;

    private LogFileNode() {
        // With zero core threads, a maximum of one and an unbounded queue, at most one thread
        // runs. It takes the tasks in the order they were submitted, so lines keep their order,
        // and it exits after 60 idle seconds.
        mExecutor = new ThreadPoolExecutor(0, 1,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(Thread.currentThread().getThreadGroup(), r,
                        "HwRtcLog-pool-thread-" + threadNumber.getAndIncrement(), 0);
                // An error that escapes a task on the pool thread is logged to logcat and not
                // passed on.
                t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        if (t != null && e != null) {
                            Log.e("HwRtcLogFile", "the thread create failed:" + t.getName() + " : " + e.getMessage());
                        }
                    }
                });
                // Thread.currentThread() makes the new thread inherit the creating thread's daemon
                // flag, so the flag is cleared here explicitly.
                if (t.isDaemon()) {
                    t.setDaemon(false);
                }
                return t;
            }
        });
    }

    public static LogNode createLogNode() {
        if (null == instance) {
            synchronized (LogFileNode.class) {
                instance = new LogFileNode();
            }
        }

        return instance;
    }

    private String getDefaultLogDir() {
        Context context = Logger.getContext();
        if (context != null) {
            File externalDir = context.getExternalFilesDir("rtcLog");
            return externalDir.getAbsolutePath();
        }
        return null;
    }

    private String head(final String tag, final int priority) {
        StringBuilder sb = new StringBuilder();
        // The timestamp has millisecond precision with English locale symbols, for example
        // 2000-01-31 13:05:09.042.
        Format dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        sb.append('[').append(dateFormat.format(System.currentTimeMillis()));
        String logPriority = priorityToString(priority);

        sb.append(' ')
                .append(logPriority)
                .append('/')
                .append("hwrtc")
                .append('/')
                .append(TextUtils.isEmpty(tag) ? "" : tag);
        Thread t = Thread.currentThread();
        String threadName = t.getName();
        int pId = android.os.Process.myPid();
        int lineNumber = 0;
        String fileName = "";
        StackTraceElement[] st = t.getStackTrace();
        if (st.length > STACK_DEPTH) {
            StackTraceElement currentStack = st[STACK_DEPTH];
            fileName = currentStack.getFileName();
            lineNumber = currentStack.getLineNumber();
        }
        // Header shape: "[<time> W/hwrtc/hwrtc_Tag 1234:main File.java:42]", and
        // the message follows directly.
        return sb.append(' ')
                .append(pId)
                .append(':')
                .append(threadName)
                .append(' ')
                .append(fileName)
                .append(':')
                .append(lineNumber)
                .append(']')
                .toString();
    }

    private void refreshLogWriter() {
        // The old writer is closed before it is replaced so its file stream is not left open, for
        // example across a rename during rotation.
        if (logWriter != null) {
            logWriter.close();
        }
        logWriter = new LogWriter(mLogFile);
    }

    private boolean backupFile(String logInfo) {
        // If the log file was deleted while logging, it is recreated and the writer reopened on
        // it. Failing to create it only logs a warning.
        if (!mLogFile.exists()) {
            try {
                mLogFile.createNewFile();
                refreshLogWriter();
            } catch (IOException e) {
                Log.w(TAG, "log file loss, create it fail !!! ");
            }
        }
        // rotate the backup log files
        if (mLogFile.length() + logInfo.length() > mLogSize * 1024) { // size > MaxSize, rename it
            File b1File = new File(mLogFile.getParent(), logFileName + "1.log");
            File b2File = new File(mLogFile.getParent(), logFileName + "2.log");
            File b3File = new File(mLogFile.getParent(), logFileName + "3.log");
            File b4File = new File(mLogFile.getParent(), logFileName + "4.log");

            boolean result = true;
            // Each backup moves up one number (1 to 2, 2 to 3, 3 to 4) and the name-4 backup is
            // deleted first. When only name-1 exists, it simply becomes name-2.
            if (b4File.exists()) {
                if (b4File.delete()) {
                    result = b3File.renameTo(b4File);
                    result = b2File.renameTo(b3File);
                    result = b1File.renameTo(b2File);
                }
            } else if (b3File.exists()) {
                if (b3File.renameTo(b4File)) {
                    result = b2File.renameTo(b3File);
                    result = b1File.renameTo(b2File);
                }
            } else if (b2File.exists()) {
                if (b2File.renameTo(b3File)) {
                    result = b1File.renameTo(b2File);
                }
            } else if (b1File.exists()) {
                result = b1File.renameTo(b2File);
            }

            // result holds the last rename attempted. When it reports failure, the current file is
            // kept and the pending line is not written.
            if (!result) {
                Log.w(TAG, "Cannot rename log file to bak.");
                return false;
            }

            // The current file becomes backup 1, and the new writer appends at the original path,
            // which starts a fresh file.
            result = mLogFile.renameTo(b1File);
            if (!result) {
                Log.w(TAG, "Failed to backup the log file.");
                return false;
            }

            refreshLogWriter();
        }

        return true;
    }

    private void writeFile(String logInfo) {
        // No writer exists until createLogFile has succeeded, and lines written before then are
        // dropped.
        if (logWriter != null) {
            logWriter.write(logInfo);
        }
    }

    @Override
    public void log(final int priority, final String tag, final String msg) {
        if (msg == null) {
            return;
        }

        // The header is built on the calling thread so it describes the caller. Writing happens on
        // the worker thread, and any exception there goes to logcat instead of escaping the task.
        final String head = head(tag, priority);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String logInfo = head + msg;
                try {
                    log(logInfo);
                } catch (Exception e) {
                    Log.w(TAG, "write log exception...");
                }
            }
        });
    }

    /**
     * An empty path falls back to the app's external "rtcLog" directory. If that yields no
     * directory, mLogFile and the writer are left unchanged.
     */
    private synchronized void createLogFile(String logPath) throws IOException {
        if (TextUtils.isEmpty(logPath)) {
            logPath = getDefaultLogDir();
        }

        if (!TextUtils.isEmpty(logPath)) {
            File parentDir = new File(logPath).getCanonicalFile();
            FileUtil.mkdirSafe(parentDir);

            if (parentDir.isDirectory() || parentDir.exists()) {
                mLogFile = new File(parentDir, logFileName + ".log");
                mLogFile.setReadable(true);
                mLogFile.setWritable(true);
                // The owner-only flag set to false removes execute permission for all users, not
                // just the owner.
                mLogFile.setExecutable(false, false);

                if (logWriter != null) {
                    logWriter.close();
                }

                logWriter = new LogWriter(mLogFile);
            }
        }
    }

    @Override
    public synchronized int setLogFileInfo(String logFilePath, int size) {
        // An empty path leaves the stored field unchanged. createLogFile still receives the
        // argument, so an empty argument means the default directory.
        if (!TextUtils.isEmpty(logFilePath)) {
            this.logFilePath = logFilePath;
        }
        // Sizes outside 512 to 4096 KB fall back to the default: 100 becomes 1024, and 4096 is
        // kept.
        if (size >= MIN_FILE_SIZE && size <= MAX_FILE_SIZE) {
            mLogSize = size;
        } else {
            mLogSize = DEFAULT_FILE_SIZE;
        }

        try {
            createLogFile(logFilePath);
        } catch (IOException e) {
            Log.e(TAG, "file path error. io ex:");
            return -1;
        } catch (Throwable e) {
            Log.e(TAG, "file path error. " + e.getClass().getSimpleName());
            return -1;
        }

        return 0;
    }

    private static String priorityToString(final int priority) {
        switch (priority) {

            case Logger.HW_RTC_LOG_ERROR:
                return "E";

            case Logger.HW_RTC_LOG_WARN:
                return "W";

            case Logger.HW_RTC_LOG_INFO:
                return "I";

            case Logger.HW_RTC_LOG_DEBUG:
                return "D";

            default:
                // Unknown priorities appear in the header as their number: the verbose priority 2
                // prints as "2".
                return String.valueOf(priority);
        }
    }

    private synchronized void log(String logInfo) {
        if (logInfo == null) {
            return;
        }

        if (mLogFile != null) {
            // Adding the newline before backupFile makes the rotation check count it as part of
            // the line.
            logInfo += '\n';
            if (backupFile(logInfo)) {
                writeFile(logInfo);
            }
        }
    }
}
