/*
 * Wraps a single string key in a public field with a getter and a chained setter; the key stays
 * null until set.
 */
package com.huawei.hwmsdk.model.result;

/**
 * Third-party User Information
 *
 */
public class ThirdUserInfo {
    public String thirdUserInfoKey;

    public String getThirdUserInfoKey() {
        return thirdUserInfoKey;
    }

    public ThirdUserInfo setThirdUserInfoKey(String thirdUserInfoKey) {
        this.thirdUserInfoKey = thirdUserInfoKey;
        return this;
    }
}
