/*
 * Describes one camera device as public fields with chainable setters and plain getters. The class
 * holds values only and has no logic of its own. Nothing here checks that index, guid or deviceId
 * are unique across instances.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CameraPosition;

public class CameraDetailInfo {
  /**
   * index and deviceId are separate ints, and neither setter updates the other.
   */
  public int index;

  public String guid;

  public String deviceName;

  public int cameraOrient;

  public CameraPosition cameraPosition;

  /**
   * Each instance keeps its own flag, so setting it on one camera does not clear it on any other.
   */
  public boolean isUsing;

  public int deviceId;

  public int getCameraOrient() {
    return cameraOrient;
  }

  public CameraDetailInfo setCameraOrient(int cameraOrient) {
    this.cameraOrient = cameraOrient;
    return this;
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public CameraDetailInfo setCameraPosition(CameraPosition cameraPosition) {
    this.cameraPosition = cameraPosition;
    return this;
  }

  public int getDeviceId() {
    return deviceId;
  }

  public CameraDetailInfo setDeviceId(int deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public CameraDetailInfo setDeviceName(String deviceName) {
    this.deviceName = deviceName;
    return this;
  }

  public String getGuid() {
    return guid;
  }

  public CameraDetailInfo setGuid(String guid) {
    this.guid = guid;
    return this;
  }

  public int getIndex() {
    return index;
  }

  public CameraDetailInfo setIndex(int index) {
    this.index = index;
    return this;
  }

  public boolean getIsUsing() {
    return isUsing;
  }

  public CameraDetailInfo setIsUsing(boolean isUsing) {
    this.isUsing = isUsing;
    return this;
  }
}
