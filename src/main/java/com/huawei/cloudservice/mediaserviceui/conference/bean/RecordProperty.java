/*
 * One key-value string pair with getters only; the class never assigns either field.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 录制属性（键值对）
 */
public class RecordProperty {
    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
