package com.huawei.cloudservice.mediasdk.common;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.cloudservice.mediasdk.MediaServiceFactory;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.jni.ServiceFactoryNative;

import java.io.File;
import java.io.IOException;

/**
 * log tool.
 */
public abstract class Logger {
  /**
   * Caps how many stack frames printSafeExceptionMessage appends to a single log entry.
   */
  private static final int MAX_STACK_TRACE_LEVEL = 200;

  /**
   * Only written by init and setFilePath and only read by getFilePath; the log calls here do not
   * use it.
   */
  private static String filePath;

  static {
    // Touches the factory singleton when Logger is first loaded, so its initialisation runs before
    // any jni log call in this class.
    MediaServiceFactory.getInstance();
  }

  public static void d(String tag, String msg) {
    ServiceFactoryNative.jniLog(Log.DEBUG, tag, msg);
  }

  /**
   * use debug log.
   *
   * @param tag log tag.
   * @param format format log.
   * @param args format arguments.
   */
  public static void d(String tag, String format, Object... args) {
    // A null format drops the entry instead of formatting it; the same rule holds for the other
    // format overloads.
    if (format == null) {
      return;
    }
    ServiceFactoryNative.jniLog(Log.DEBUG, tag, StringUtils.format(format, args));
  }

  public static void e(String tag, String msg) {
    ServiceFactoryNative.jniLogE(tag, msg);
  }

  /**
   * use error log.
   *
   * @param tag log tag.
   * @param format format log.
   * @param args format arguments.
   */
  public static void e(String tag, String format, Object... args) {
    if (format == null) {
      return;
    }
    ServiceFactoryNative.jniLogE(tag, StringUtils.format(format, args));
  }

  /**
   * get agora log file path.
   *
   * @param sdkLogPath , Sdk log path
   * @return agora log file path
   */
  public static String getAgoraLogFilePath(File sdkLogPath) {
    // Builds the log path from the canonical directory path; sdkLogPath must not be null, since
    // only IOException is caught.
    try {
      return sdkLogPath.getCanonicalPath() + "/agorasdk.log";
    } catch (IOException e) {
      // Falls back to a root-level file name when the canonical path cannot be resolved.
      return "/agorasdk.log";
    }
  }

  public static String getFilePath() {
    return filePath;
  }

  public static void i(String tag, String msg) {
    ServiceFactoryNative.jniLogI(tag, msg);
  }

  /**
   * use info log.
   *
   * @param tag log tag.
   * @param format format log.
   * @param args format arguments.
   */
  public static void i(String tag, String format, Object... args) {
    if (format == null) {
      return;
    }
    ServiceFactoryNative.jniLogI(tag, StringUtils.format(format, args));
  }

  @Deprecated
  public static void init(int level, String filePath, String filePrefix) {
    // Records the path and writes a banner with the SDK version and device details at info level.
    Logger.filePath = filePath;
    ServiceFactoryNative.jniLogI("Init", "\n"
        + "============================================================================\n"
        + "====== " + getVersion()
        + "\n====== Brand: " + Build.BRAND
        + " Model: " + DeviceUtil.getModel()
        + " Release: " + Build.VERSION.RELEASE
        + " API: " + Build.VERSION.SDK_INT + "\n"
        + "============================================================================");
  }

  /**
   * print exception for protection logs.
   *
   * @param level int , log level
   * @param tag String, tag for print
   * @param header String, header for print
   * @param ex Throwable, exception
   */
  public static void printSafeExceptionMessage(int level, String tag, String header,
                                               Throwable ex) {
    // The entry holds the header, then the exception class and message, then at most
    // MAX_STACK_TRACE_LEVEL frames. With a null exception only the header is logged.
    StringBuilder stringBuilder = new StringBuilder();
    if (!TextUtils.isEmpty(header)) {
      // The trailing space separates the header from the exception text that follows.
      stringBuilder.append(header + " ");
    }
    if (ex != null) {
      stringBuilder.append("Exception: ")
          .append(ex.getClass().getName())
          .append(" msg: ")
          .append(ex.getMessage())
          .append('\n');
      StackTraceElement[] elements = ex.getStackTrace();
      int size = 0;
      for (StackTraceElement ste : elements) {
        if (size < MAX_STACK_TRACE_LEVEL) {
          stringBuilder.append(ste.toString()).append('\n');
          ++size;
        } else {
          break;
        }
      }
    }
    ServiceFactoryNative.jniLog(level, tag, stringBuilder.toString());
  }

  /**
   * print exception stack trace for protection logs.
   *
   * @param level int , log level
   * @param throwable Throwable, exception
   */
  public static void printSafeStackTrace(int level, Throwable throwable) {
    // Empty tag and header, so the entry starts directly with the exception text.
    printSafeExceptionMessage(level, "", "", throwable);
  }

  public static void w(String tag, String msg) {
    ServiceFactoryNative.jniLogW(tag, msg);
  }

  /**
   * use warn log.
   *
   * @param tag log tag.
   * @param format format log.
   * @param args format arguments.
   */
  public static void w(String tag, String format, Object... args) {
    if (format == null) {
      return;
    }
    ServiceFactoryNative.jniLogW(tag, StringUtils.format(format, args));
  }

  /**
   * set log file path.
   *
   * @param path local path
   */
  public static void setFilePath(String path) {
    filePath = path;
  }

  /**
   * get sdk version.
   *
   * @return sdk version
   */
  private static String getVersion() {
    return "MediaSdk-1.2.7.320";
  }

  public static boolean isDebugEnable() {
    // Always false, so callers never take a debug-only path.
    return false;
  }
}
