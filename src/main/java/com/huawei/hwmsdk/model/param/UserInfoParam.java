package com.huawei.hwmsdk.model.param;

/**
 * UserInfoParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class UserInfoParam {
}
