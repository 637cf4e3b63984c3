/*
 * Describes one attendee as seen by breakout-conference logic. The fields cover identity strings,
 * the attendee's role, help-request and breakout status enums, and plain flags. Each field is
 * public and has a getter and a setter that returns this for chaining. Nothing here checks that
 * the fields agree with each other, so a caller can set breakoutID without breakoutName, or mark
 * an attendee anonymous while still giving a userName.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.BreakoutAttendeeStatus;
import com.huawei.hwmsdk.enums.ConfRole;

public class BreakoutConfAttendeeInfo {
  public String userAgent;

  public boolean supportBreakoutConf;

  /**
   * Any enum reference is accepted, including null, which is also the value when setRole is never
   * called.
   */
  public ConfRole role;

  public AskHelpStateType askHelpStatus;

  /**
   * A primitive flag, so it reads false until set, with no state for unknown.
   */
  public boolean isAnonymous;

  /**
   * breakoutID and breakoutName are set separately, and neither setter fills in the other.
   */
  public String breakoutID;

  public String breakoutName;

  public String realNameAccount;

  public String callNumber;

  public String orgID;

  public String userUuid;

  public String userName;

  /**
   * The two alias strings are independent, and no accessor falls back from one to the other or to
   * userName.
   */
  public String aliasCN;

  public String aliasEN;

  public BreakoutAttendeeStatus breakoutAttendeeStatus;

  /**
   * Kept as one opaque String that this class never parses.
   */
  public String extendedField;

  public String getAliasCN() {
    return aliasCN;
  }

  public BreakoutConfAttendeeInfo setAliasCN(String aliasCN) {
    this.aliasCN = aliasCN;
    return this;
  }

  public String getAliasEN() {
    return aliasEN;
  }

  public BreakoutConfAttendeeInfo setAliasEN(String aliasEN) {
    this.aliasEN = aliasEN;
    return this;
  }

  public AskHelpStateType getAskHelpStatus() {
    return askHelpStatus;
  }

  public BreakoutConfAttendeeInfo setAskHelpStatus(AskHelpStateType askHelpStatus) {
    this.askHelpStatus = askHelpStatus;
    return this;
  }

  public BreakoutAttendeeStatus getBreakoutAttendeeStatus() {
    return breakoutAttendeeStatus;
  }

  /**
   * Same chaining contract as the other setters: it stores the enum and returns this.
   */
  public BreakoutConfAttendeeInfo setBreakoutAttendeeStatus(
      BreakoutAttendeeStatus breakoutAttendeeStatus) {
    this.breakoutAttendeeStatus = breakoutAttendeeStatus;
    return this;
  }

  public String getBreakoutID() {
    return breakoutID;
  }

  public BreakoutConfAttendeeInfo setBreakoutID(String breakoutID) {
    this.breakoutID = breakoutID;
    return this;
  }

  public String getBreakoutName() {
    return breakoutName;
  }

  public BreakoutConfAttendeeInfo setBreakoutName(String breakoutName) {
    this.breakoutName = breakoutName;
    return this;
  }

  public String getCallNumber() {
    return callNumber;
  }

  public BreakoutConfAttendeeInfo setCallNumber(String callNumber) {
    this.callNumber = callNumber;
    return this;
  }

  public String getExtendedField() {
    return extendedField;
  }

  public BreakoutConfAttendeeInfo setExtendedField(String extendedField) {
    this.extendedField = extendedField;
    return this;
  }

  public boolean getIsAnonymous() {
    return isAnonymous;
  }

  public BreakoutConfAttendeeInfo setIsAnonymous(boolean isAnonymous) {
    this.isAnonymous = isAnonymous;
    return this;
  }

  public String getOrgID() {
    return orgID;
  }

  public BreakoutConfAttendeeInfo setOrgID(String orgID) {
    this.orgID = orgID;
    return this;
  }

  public String getRealNameAccount() {
    return realNameAccount;
  }

  public BreakoutConfAttendeeInfo setRealNameAccount(String realNameAccount) {
    this.realNameAccount = realNameAccount;
    return this;
  }

  public ConfRole getRole() {
    return role;
  }

  public BreakoutConfAttendeeInfo setRole(ConfRole role) {
    this.role = role;
    return this;
  }

  public boolean getSupportBreakoutConf() {
    return supportBreakoutConf;
  }

  public BreakoutConfAttendeeInfo setSupportBreakoutConf(boolean supportBreakoutConf) {
    this.supportBreakoutConf = supportBreakoutConf;
    return this;
  }

  public String getUserAgent() {
    return userAgent;
  }

  public BreakoutConfAttendeeInfo setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

  public String getUserName() {
    return userName;
  }

  public BreakoutConfAttendeeInfo setUserName(String userName) {
    this.userName = userName;
    return this;
  }

  public String getUserUuid() {
    return userUuid;
  }

  public BreakoutConfAttendeeInfo setUserUuid(String userUuid) {
    this.userUuid = userUuid;
    return this;
  }
}
