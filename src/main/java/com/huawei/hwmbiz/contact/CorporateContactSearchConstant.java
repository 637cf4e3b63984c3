/*
 * Holds the scopes of a corporate directory search; each scope's describe string spells its own
 * constant name exactly.
 */
package com.huawei.hwmbiz.contact;

/** Constants of the corporate directory search. */
public class CorporateContactSearchConstant {
    public enum CorporateContactSearchScope {
      NORMAL_USER("NORMAL_USER"),
      HARD_TERMINAL("HARD_TERMINAL"),
      ALL("ALL");

      /**
       * Public and final, so reading describe directly gives the same value as getDescribe.
       */
      public final String describe;

      private CorporateContactSearchScope(String describe) {
        this.describe = describe;
      }

      public String getDescribe() {
        return describe;
      }
    }
}
