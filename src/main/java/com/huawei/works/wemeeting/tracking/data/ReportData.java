/*
 * Wraps one payload of type T with the schema string that labels it.
 */
package com.huawei.works.wemeeting.tracking.data;

/**
 * 上报基础信息
 */
public class ReportData<T> {
    public String schema;
    public T data;

    public ReportData(String schema) {
        this.schema = schema;
    }
}
