/*
 * Names the two conference kinds, ordinary cloud and cascading; each one's string value equals its
 * constant name.
 */
package com.huawei.hwmconf.presentation.model;

public enum ConfTypeModel {

    //普通云会议
    CLOUD_TYPE_CONF("CLOUD_TYPE_CONF"),
    //级联会议
    CASCADING_TYPE_CONF("CASCADING_TYPE_CONF");

    public String value;

    ConfTypeModel(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
