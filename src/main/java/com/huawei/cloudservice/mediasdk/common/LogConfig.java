package com.huawei.cloudservice.mediasdk.common;

/**
 * logger configuration.
 */
public class LogConfig {
  private String filePath;

  /**
   * Stays 4096 unless setFileSize is called, including after the two-argument constructor.
   */
  private int fileSize = 4096;

  /**
   * 4 equals android.util.Log.INFO, matching the documented default level.
   */
  private int level = 4;

  /**
   * default logger config. file path is null, file size is 4096, level is info.
   */
  public LogConfig() {
  }

  /**
   * set log config.
   *
   * @param level log level.
   * @param filePath log file path
   */
  public LogConfig(int level, String filePath) {
    this.level = level;
    this.filePath = filePath;
  }

  public String getFilePath() {
    return filePath;
  }

  public int getFileSize() {
    return fileSize;
  }

  public int getLevel() {
    return level;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setFileSize(int fileSize) {
    this.fileSize = fileSize;
  }

  public void setLevel(int level) {
    this.level = level;
  }

}
