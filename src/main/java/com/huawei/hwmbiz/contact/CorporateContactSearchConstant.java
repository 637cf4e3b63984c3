package com.huawei.hwmbiz.contact;

/** Constants of the corporate directory search. */
public class CorporateContactSearchConstant {
    /** Whom a search covers; the description is the request's searchScope parameter. */
    public enum CorporateContactSearchScope {
        ALL("all"),
        NORMAL_USER("user"),
        HARD_TERMINAL("terminal");

        private final String describe;

        CorporateContactSearchScope(String describe) {
            this.describe = describe;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
