/*
 * Lists the two login methods, each tagged with a numeric type code, 0 or 1, and a Chinese
 * description.
 */
package com.huawei.cloudlink.openapi.api.param;

/**
 * 登录参数类型。
 */
public enum LoginAuthType {
    Account_And_Password(0, "账号和密码登录"),
    Huawei_Account_Accessoken(1, "华为账号的accesstoken登录");

    public int type;
    public String desc;

    LoginAuthType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
