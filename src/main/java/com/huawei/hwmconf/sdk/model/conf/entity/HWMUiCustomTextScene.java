/*
 * Identifies five UI text spots whose wording can be customised, such as the cloud-recording
 * finished dialog and the leave-or-end prompt. Each has a scene number from 0 to 4 and a
 * description.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public enum HWMUiCustomTextScene {
    /*云录制结束弹窗内容修改场景*/
    CLOUD_RECORD_FINISHED_ALERT_TEXT_SCENE(0, "云录制结束弹窗内容修改场景"),

    /*会中云录制结束弹窗内容修改场景*/
    CLOUD_RECORD_FINISHED_ALERT_TEXT_IN_MEETING_SCENE(1, "会中云录制结束弹窗内容修改场景"),

    /*离开或结束会议弹框标题内容修改场景*/
    LEAVE_OR_END_CONF_POPUP_WINDOW_TEXT_SCENE(2, "离开或结束会议弹框标题内容修改场景"),

    /*录制弹框菜单中的云录制标题*/
    CLOUD_RECORD_MENU_TITLE_TEXT_SCENE(3, "录制弹框菜单中的云录制标题"),

    /*主窗口中的云录制描述*/
    MAIN_WINDOW_CLOUD_RECORD_DES_TEXT_SCENE(4, "主窗口中的云录制描述");

    HWMUiCustomTextScene(int type, String desc) {
        this.scene = type;
        this.description = desc;
    }

    /**
     * Set from the constructor's type argument. Callers map a number to a constant themselves,
     * since no lookup exists here.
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
