/*
 * Pairs a camera start error type with a guid string, using chainable setters and plain getters.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CameraStartErrorType;

public class CameraStartErrorInfo {
  public CameraStartErrorType cameraStartErrorType;

  /**
   * Stays null until setGuid is called.
   */
  public String guid;

  public CameraStartErrorType getCameraStartErrorType() {
    return cameraStartErrorType;
  }

  public CameraStartErrorInfo setCameraStartErrorType(CameraStartErrorType cameraStartErrorType) {
    this.cameraStartErrorType = cameraStartErrorType;
    return this;
  }

  public String getGuid() {
    return guid;
  }

  public CameraStartErrorInfo setGuid(String guid) {
    this.guid = guid;
    return this;
  }
}
