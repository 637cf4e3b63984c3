/*
 * Describes one call or conference member by name, contact strings, account identifiers and an
 * attendee type. Each value is a public field with a getter and a setter that returns this for
 * chaining. No method checks or links the fields.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AttendeeType;

public class CallBasicMemberInfo {
  /**
   * 显示名
   */
  public String name;

  /**
   * 号码
   */
  public String number;

  /**
   * Held separately from number, so setting one never fills the other.
   */
  public String sms;

  /**
   * 邮箱地址
   */
  public String email;

  /**
   * 成员类型
   */
  public AttendeeType type;

  /**
   * uuid, accountId and thirdAccount are independent strings; none is derived from another here.
   */
  public String uuid; //与会人uuid

  public String accountId;

  /**
   * 扩展字段
   */
  public String extendedField;

  public String aliasCN;

  public String aliasEN;

  public String thirdAccount;

  public String getAccountId() {
    return accountId;
  }

  public CallBasicMemberInfo setAccountId(String accountId) {
    this.accountId = accountId;
    return this;
  }

  public String getAliasCN() {
    return aliasCN;
  }

  public CallBasicMemberInfo setAliasCN(String aliasCN) {
    this.aliasCN = aliasCN;
    return this;
  }

  public String getAliasEN() {
    return aliasEN;
  }

  public CallBasicMemberInfo setAliasEN(String aliasEN) {
    this.aliasEN = aliasEN;
    return this;
  }

  public String getEmail() {
    return email;
  }

  public CallBasicMemberInfo setEmail(String email) {
    this.email = email;
    return this;
  }

  public String getExtendedField() {
    return extendedField;
  }

  /**
   * Stored as one unparsed String.
   */
  public CallBasicMemberInfo setExtendedField(String extendedField) {
    this.extendedField = extendedField;
    return this;
  }

  public String getName() {
    return name;
  }

  public CallBasicMemberInfo setName(String name) {
    this.name = name;
    return this;
  }

  public String getNumber() {
    return number;
  }

  public CallBasicMemberInfo setNumber(String number) {
    this.number = number;
    return this;
  }

  public String getSms() {
    return sms;
  }

  public CallBasicMemberInfo setSms(String sms) {
    this.sms = sms;
    return this;
  }

  public String getThirdAccount() {
    return thirdAccount;
  }

  public CallBasicMemberInfo setThirdAccount(String thirdAccount) {
    this.thirdAccount = thirdAccount;
    return this;
  }

  public AttendeeType getType() {
    return type;
  }

  /**
   * Accepts null as well as any enum value and returns this.
   */
  public CallBasicMemberInfo setType(AttendeeType type) {
    this.type = type;
    return this;
  }

  public String getUuid() {
    return uuid;
  }

  public CallBasicMemberInfo setUuid(String uuid) {
    this.uuid = uuid;
    return this;
  }
}
