package com.huawei.hwmsdk.model.result;

/**
 * UIConfigCapability: plain data record. Setters store their argument and return this, so calls chain.
 */
public class UIConfigCapability {
}
