/*
 * Names conference components by integer identifier: control, document sharing and screen sharing
 * use 0 to 2, while the two whiteboard kinds use 0x200 and 0x400.
 */
package com.huawei.hwmsdk.enums;

public enum ComponentIID {
    // 会议控制
    CONF_IID_COMPONENT_BASE(0,"Indicates conference control:会议控制"),
    // 文档共享
    CONF_IID_COMPONENT_DS(1,"Indicates document sharing:文档共享"),
    // 屏幕共享
    CONF_IID_COMPONENT_AS(2,"Indicates screen sharing:屏幕共享"),
    // 白板
    CONF_IID_COMPONENT_WB(0x200,"Indicates whiteboard:白板"),
    // ideahub白板
    CONF_IID_COMPONENT_IDEAHUB_WB(0x400,"Indicates ideahub whiteboard:ideahub白板");

    public int value;
    public String description;

    ComponentIID(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches exact values only, so 0x200 (512) resolves to CONF_IID_COMPONENT_WB, but a value
     * such as 0x600 returns null.
     */
    public static ComponentIID enumOf(int value) {
        for (ComponentIID type: ComponentIID.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue(){
        return value;
    }
}
