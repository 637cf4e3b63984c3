/*
 * Bundles three CA client values as public fields behind chainable setters and plain getters.
 */
package com.huawei.hwmsdk.model.result;

public class CaVersionInfo {
  /**
   *当前CA客户端的版本号
   */
  public String currentVersion;

  /**
   * CA客户端通信端口号
   */
  public int serverPort;

  /**
   * CA客户端连接地址
   */
  public String serverUrl;

  public String getCurrentVersion() {
    return currentVersion;
  }

  public CaVersionInfo setCurrentVersion(String currentVersion) {
    this.currentVersion = currentVersion;
    return this;
  }

  public int getServerPort() {
    return serverPort;
  }

  /**
   * Stores any int with no range check, so an out-of-range port is kept unchanged.
   */
  public CaVersionInfo setServerPort(int serverPort) {
    this.serverPort = serverPort;
    return this;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public CaVersionInfo setServerUrl(String serverUrl) {
    this.serverUrl = serverUrl;
    return this;
  }

}
