package com.huawei.hwmsdk.model.result;

/**
 * ProjectionCodeInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ProjectionCodeInfo {
    public String projectCode;

    public String getProjectCode() {
        return projectCode;
    }
}
