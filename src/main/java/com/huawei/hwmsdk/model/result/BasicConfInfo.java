/*
 * Holds the basic facts of one conference as public fields, each with a getter and a setter that
 * only read or write that field. Every setter returns the same instance, so values can be filled
 * in one chained expression. Callers may also read or write the fields directly, since they are
 * public. No method checks, copies or derives anything, so an unset field keeps the Java default:
 * null for references, 0 for numbers and false for booleans.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.BasicConfRole;

public class BasicConfInfo {
  public String confId;

  /**
   * Plain int with no range check, so any value passed to setConfMode is stored as is.
   */
  public int confMode;

  public String accessCode;

  public String confCompanyID;

  public boolean is_webinar;

  public boolean is_confServiceTp;

  public SipConfInfo sip_info;

  /**
   * Kept apart from startTime below, and no code here links the two, so setting one leaves the
   * other unchanged.
   */
  public long startTimeStamp;

  public String confPass;

  public long startTime;

  public int mediaType;

  /**
   * Stored without being read here, so an untouched object and one set to 0 look the same.
   */
  public int result_code;

  public String nearbyaccess;

  public String vmrConfId;

  public BasicConfRole role;

  public String meetingSubject;

  /**
   * 会议时长
   */
  public int length;


  public String getAccessCode() {
    return accessCode;
  }

  /**
   * Returns this so calls chain; new BasicConfInfo().setAccessCode(a).setConfId(b) yields one
   * object with both fields set.
   */
  public BasicConfInfo setAccessCode(String accessCode) {
    this.accessCode = accessCode;
    return this;
  }

  public String getConfCompanyID() {
    return confCompanyID;
  }

  public BasicConfInfo setConfCompanyID(String confCompanyID) {
    this.confCompanyID = confCompanyID;
    return this;
  }

  public String getConfId() {
    return confId;
  }

  public BasicConfInfo setConfId(String confId) {
    this.confId = confId;
    return this;
  }

  public int getConfMode() {
    return confMode;
  }

  public BasicConfInfo setConfMode(int confMode) {
    this.confMode = confMode;
    return this;
  }

  public String getConfPass() {
    return confPass;
  }

  public BasicConfInfo setConfPass(String confPass) {
    this.confPass = confPass;
    return this;
  }

  public boolean getIs_confServiceTp() {
    return is_confServiceTp;
  }

  public BasicConfInfo setIs_confServiceTp(boolean is_confServiceTp) {
    this.is_confServiceTp = is_confServiceTp;
    return this;
  }

  public boolean getIs_webinar() {
    return is_webinar;
  }

  public BasicConfInfo setIs_webinar(boolean is_webinar) {
    this.is_webinar = is_webinar;
    return this;
  }

  public int getLength() {
    return length;
  }

  public BasicConfInfo setLength(int length) {
    this.length = length;
    return this;
  }

  public int getMediaType() {
    return mediaType;
  }

  public BasicConfInfo setMediaType(int mediaType) {
    this.mediaType = mediaType;
    return this;
  }

  public String getMeetingSubject() {
    return meetingSubject;
  }

  public BasicConfInfo setMeetingSubject(String meetingSubject) {
    this.meetingSubject = meetingSubject;
    return this;
  }

  public String getNearbyaccess() {
    return nearbyaccess;
  }

  public BasicConfInfo setNearbyaccess(String nearbyaccess) {
    this.nearbyaccess = nearbyaccess;
    return this;
  }

  public int getResult_code() {
    return result_code;
  }

  public BasicConfInfo setResult_code(int result_code) {
    this.result_code = result_code;
    return this;
  }

  public BasicConfRole getRole() {
    return role;
  }

  public BasicConfInfo setRole(BasicConfRole role) {
    this.role = role;
    return this;
  }

  public SipConfInfo getSip_info() {
    return sip_info;
  }

  /**
   * Stores the caller's SipConfInfo reference itself, so later changes made through that reference
   * show through getSip_info.
   */
  public BasicConfInfo setSip_info(SipConfInfo sip_info) {
    this.sip_info = sip_info;
    return this;
  }

  public long getStartTime() {
    return startTime;
  }

  public BasicConfInfo setStartTime(long startTime) {
    this.startTime = startTime;
    return this;
  }

  public long getStartTimeStamp() {
    return startTimeStamp;
  }

  public BasicConfInfo setStartTimeStamp(long startTimeStamp) {
    this.startTimeStamp = startTimeStamp;
    return this;
  }

  public String getVmrConfId() {
    return vmrConfId;
  }

  public BasicConfInfo setVmrConfId(String vmrConfId) {
    this.vmrConfId = vmrConfId;
    return this;
  }
}
