/*
 * Holds details of a main conference as public fields with chainable setters and plain getters.
 * Nothing here checks or converts any value, so an unset field keeps its Java default.
 */
package com.huawei.hwmsdk.model.result;

public class BreakoutMainConfInfo {

  /**
   * A long stored as given, with no check against zero or negative values.
   */
  public long  duration;

  /**
   * chairPwd and generalPwd are plain Strings that getters return exactly as they were stored.
   */
  public String chairPwd;

  public String generalPwd;

  public String confID;

  public String displayID;

  public String title;

  /**
   * Separate from startTimeStamp below, and no method here derives one from the other.
   */
  public long startTime;

  public String ownerID;

  public String owner;

  public long startTimeStamp;

  public String getChairPwd() {
    return chairPwd;
  }

  public BreakoutMainConfInfo setChairPwd(String chairPwd) {
    this.chairPwd = chairPwd;
    return this;
  }

  public String getConfID() {
    return confID;
  }

  public BreakoutMainConfInfo setConfID(String confID) {
    this.confID = confID;
    return this;
  }

  public String getDisplayID() {
    return displayID;
  }

  public BreakoutMainConfInfo setDisplayID(String displayID) {
    this.displayID = displayID;
    return this;
  }

  public long getDuration() {
    return duration;
  }

  public BreakoutMainConfInfo setDuration(long duration) {
    this.duration = duration;
    return this;
  }

  public String getGeneralPwd() {
    return generalPwd;
  }

  public BreakoutMainConfInfo setGeneralPwd(String generalPwd) {
    this.generalPwd = generalPwd;
    return this;
  }

  public String getOwner() {
    return owner;
  }

  public BreakoutMainConfInfo setOwner(String owner) {
    this.owner = owner;
    return this;
  }

  public String getOwnerID() {
    return ownerID;
  }

  public BreakoutMainConfInfo setOwnerID(String ownerID) {
    this.ownerID = ownerID;
    return this;
  }

  public long getStartTime() {
    return startTime;
  }

  public BreakoutMainConfInfo setStartTime(long startTime) {
    this.startTime = startTime;
    return this;
  }

  public long getStartTimeStamp() {
    return startTimeStamp;
  }

  public BreakoutMainConfInfo setStartTimeStamp(long startTimeStamp) {
    this.startTimeStamp = startTimeStamp;
    return this;
  }

  public String getTitle() {
    return title;
  }

  public BreakoutMainConfInfo setTitle(String title) {
    this.title = title;
    return this;
  }
}
