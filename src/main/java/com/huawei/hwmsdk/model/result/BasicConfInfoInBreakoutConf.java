/*
 * Carries breakout-conference details as public fields with chainable setters that return this and
 * plain getters. The nested BreakoutMainConfInfo is held by reference, so the two objects are
 * filled and read separately. No method here validates, orders or converts the times and counts.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.ConfIMType;

public class BasicConfInfoInBreakoutConf {
  public ConfIMType imType;

  public String broadcastIMGroupID;

  public BreakoutMainConfInfo mainConfInfo;

  /**
   * startBCTime and startBCTimeStamp are independent longs, and nothing here keeps them in step;
   * the same holds for the two stop fields.
   */
  public long startBCTime;

  public AllowReturnType allowReturn;

  public long stopBCTime;

  /**
   * A long with no lower bound, so a negative count is stored as given.
   */
  public long countdownSeconds;

  public String cimGroupId;

  public long startBCTimeStamp;

  public long stopBCTimeStamp;

  public AllowReturnType getAllowReturn() {
    return allowReturn;
  }

  /**
   * The enum reference may be null, which is the default when this setter is never called.
   */
  public BasicConfInfoInBreakoutConf setAllowReturn(AllowReturnType allowReturn) {
    this.allowReturn = allowReturn;
    return this;
  }

  public String getBroadcastIMGroupID() {
    return broadcastIMGroupID;
  }

  public BasicConfInfoInBreakoutConf setBroadcastIMGroupID(String broadcastIMGroupID) {
    this.broadcastIMGroupID = broadcastIMGroupID;
    return this;
  }

  public String getCimGroupId() {
    return cimGroupId;
  }

  public BasicConfInfoInBreakoutConf setCimGroupId(String cimGroupId) {
    this.cimGroupId = cimGroupId;
    return this;
  }

  public long getCountdownSeconds() {
    return countdownSeconds;
  }

  public BasicConfInfoInBreakoutConf setCountdownSeconds(long countdownSeconds) {
    this.countdownSeconds = countdownSeconds;
    return this;
  }

  public ConfIMType getImType() {
    return imType;
  }

  public BasicConfInfoInBreakoutConf setImType(ConfIMType imType) {
    this.imType = imType;
    return this;
  }

  public BreakoutMainConfInfo getMainConfInfo() {
    return mainConfInfo;
  }

  /**
   * Keeps the given object itself, so a caller still holding it can change what getMainConfInfo
   * returns.
   */
  public BasicConfInfoInBreakoutConf setMainConfInfo(BreakoutMainConfInfo mainConfInfo) {
    this.mainConfInfo = mainConfInfo;
    return this;
  }

  public long getStartBCTime() {
    return startBCTime;
  }

  public BasicConfInfoInBreakoutConf setStartBCTime(long startBCTime) {
    this.startBCTime = startBCTime;
    return this;
  }

  public long getStartBCTimeStamp() {
    return startBCTimeStamp;
  }

  public BasicConfInfoInBreakoutConf setStartBCTimeStamp(long startBCTimeStamp) {
    this.startBCTimeStamp = startBCTimeStamp;
    return this;
  }

  public long getStopBCTime() {
    return stopBCTime;
  }

  public BasicConfInfoInBreakoutConf setStopBCTime(long stopBCTime) {
    this.stopBCTime = stopBCTime;
    return this;
  }

  public long getStopBCTimeStamp() {
    return stopBCTimeStamp;
  }

  public BasicConfInfoInBreakoutConf setStopBCTimeStamp(long stopBCTimeStamp) {
    this.stopBCTimeStamp = stopBCTimeStamp;
    return this;
  }
}
