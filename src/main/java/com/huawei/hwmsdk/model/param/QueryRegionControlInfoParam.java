package com.huawei.hwmsdk.model.param;

/**
 * QueryRegionControlInfoParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class QueryRegionControlInfoParam {
}
