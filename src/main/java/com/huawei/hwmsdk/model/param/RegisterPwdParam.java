package com.huawei.hwmsdk.model.param;

/**
 * RegisterPwdParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RegisterPwdParam {
}
