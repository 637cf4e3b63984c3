package com.huawei.hwmsdk.model.result;

/**
 * BrushInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class BrushInfo {
}
