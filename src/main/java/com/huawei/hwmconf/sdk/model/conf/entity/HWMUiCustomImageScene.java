/*
 * Identifies three UI places whose images can be customised, each with a scene number from 0 to 2
 * and a Chinese description.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public enum HWMUiCustomImageScene {
    /*会中云录制主图标（云录制菜单弹框、与会者列表、共享工具条）*/
    CLOUD_RECORD_ICON_IMAGE_SCENE(0, "会中云录制主图标（云录制菜单弹框、与会者列表、共享工具条）"),

    /*主窗口云录制ICON小图标*/
    MAIN_WINDOW_CLOUD_RECORD_ICON_SCENE(1, "主窗口云录制ICON小图标"),

    /*主窗口云录制LOGO大图标*/
    MAIN_WINDOW_CLOUD_RECORD_LOGO_SCENE(2, "主窗口云录制LOGO大图标");

    HWMUiCustomImageScene(int type, String desc) {
        this.scene = type;
        this.description = desc;
    }

    /**
     * Holds the constructor's type argument; no lookup from number back to constant is provided.
     */
    public int scene;
    public String description;

    public int getScene() {
        return scene;
    }

    public String getDescription() {
        return description;
    }
}
