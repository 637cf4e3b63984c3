package com.huawei.hwmbiz.contact;

/**
 * describe holds the same text as the constant name, for example "ALL".
 */
public enum CorporateContactSearchConstant$CorporateContactSearchScope {
  NORMAL_USER("NORMAL_USER"),
  HARD_TERMINAL("HARD_TERMINAL"),
  ALL("ALL");

  public final String describe;

  private CorporateContactSearchConstant$CorporateContactSearchScope(String describe) {
    this.describe = describe;
  }

  public String getDescribe() {
    return describe;
  }
}
