/*
 * Records whether an auxiliary picture is being broadcast and by whom, using public fields and
 * chainable setters.
 */
package com.huawei.hwmsdk.model.result;

public class BroadcastAuxPicInfo {
  public boolean isBroadcastingAuxPic;
  public String broadcastedAuxPicName;

  public String getBroadcastedAuxPicName() {
    return broadcastedAuxPicName;
  }

  public BroadcastAuxPicInfo setBroadcastedAuxPicName(String broadcastedAuxPicName) {
    this.broadcastedAuxPicName = broadcastedAuxPicName;
    return this;
  }

  public int getBroadcastedAuxPicUserId() {
    return broadcastedAuxPicUserId;
  }

  public BroadcastAuxPicInfo setBroadcastedAuxPicUserId(int broadcastedAuxPicUserId) {
    this.broadcastedAuxPicUserId = broadcastedAuxPicUserId;
    return this;
  }

  public boolean getIsBroadcastingAuxPic() {
    return isBroadcastingAuxPic;
  }

  public BroadcastAuxPicInfo setIsBroadcastingAuxPic(boolean isBroadcastingAuxPic) {
    this.isBroadcastingAuxPic = isBroadcastingAuxPic;
    return this;
  }

  /**
   * Declared after the methods that use it, which Java allows, since field order does not limit
   * access inside a class.
   */
  public int broadcastedAuxPicUserId;
}
