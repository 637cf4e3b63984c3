/*
 * Maps each in-meeting bottom toolbar button to its Android view id from the SDK's generated R
 * class, together with a Chinese label.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmsdk.R;

/**
 * 会议内底部菜单类型。
 *
 */
public enum ToolbarMenuType {
    /**
     * 麦克风菜单id。
     */
    MIC_MENU(R.id.hwmconf_inmeeting_mic_btn, "麦克风菜单"),

    /**
     * 摄像头菜单id。
     */
    CAMERA_MENU(R.id.hwmconf_inmeeting_video_btn, "摄像头菜单"),

    /**
     * 共享菜单id。
     */
    SCREEN_SHARE_MENU(R.id.hwmconf_inmeeting_share_screen, "共享菜单"),

    /**
     * 与会者菜单id。
     */
    PARTICIPANT_MENU(R.id.hwmconf_inmeeting_participants_btn, "与会者菜单"),

    /**
     * 更多菜单id。
     */
    MORE_MENU(R.id.hwmconf_inmeeting_more_btn, "更多菜单"),
    /**
     * The lone semicolon ends the constant list, so a new constant can be added above it while
     * keeping the trailing comma.
     */
    ;

    public String desc;
    public int menuId;

    /**
     * The view id comes first as a parameter but is stored in menuId, so the argument order in
     * each constant must stay id, then label.
     */
    ToolbarMenuType(int id, String desc) {
        this.desc = desc;
        this.menuId = id;
    }

    public String getDesc() {
        return desc;
    }

    public int getMenuId() {
        return menuId;
    }
}
