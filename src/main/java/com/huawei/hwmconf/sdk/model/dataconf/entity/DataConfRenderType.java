/*
 * Names two render types, each carrying a fixed integer value that both the public field and
 * getValue expose.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public enum DataConfRenderType {
    RENDER_TYPE_DATA_CONF(0),
    RENDER_TYPE_HME(1),

    ;

    public final int value;

    DataConfRenderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
