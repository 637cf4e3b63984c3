/*
 * Catalog of collected data items. Each has an id, an action kind ("jump" or "view"), a router
 * link or none, a platform scope ("mobile", "all" or "smartRooms") and a display label.
 * CollectionDataHelper writes timestamps into the collection cache under the id.
 */
package com.huawei.hwmbiz.collectiondata;

public enum CollectionData {
    /**
     * Each jump entry carries a cloudlink route. The six profile entries, AVATAR through
     * WECHAT_ACCOUNT, all open the mine details page. FEEDBACK, WHITEBOARD_FOLDER and CONTACTS
     * each open their own page.
     */
    AVATAR("avatar", "jump", "cloudlink://hwmeeting/mine?action=details", "mobile", "头像"),
    NAME("name", "jump", "cloudlink://hwmeeting/mine?action=details", "mobile", "姓名"),
    DEPARTMENT("department", "jump", "cloudlink://hwmeeting/mine?action=details", "mobile", "部门"),
    PHONE("phone", "jump", "cloudlink://hwmeeting/mine?action=details", "mobile", "手机号码"),
    EMAIL("email", "jump", "cloudlink://hwmeeting/mine?action=details", "mobile", "邮箱"),
    WECHAT_ACCOUNT("wechat_account", "jump", "cloudlink://hwmeeting/mine?action=details", "mobile", "微信昵称"),
    MODEL("model", "view", null, "all", "设备型号"),
    OS("os", "view", null, "all", "操作系统"),
    DEVICE_NAME("device_name", "view", null, "mobile", "设备名称"),
    IP("ip", "view", null, "all", "IP地址"),
    /**
     * The only entry scoped to smartRooms.
     */
    SN("sn", "view", null, "smartRooms", "SN"),
    MAC("mac", "view", null, "mobile", "Mac地址"),
    ANDROID_ID("android_id", "view", null, "all", "android_id"),
    WIFI_INFO("wifi_info", "view", null, "all", "WIFI信息"),
    CARRIER("carrier", "view", null, "mobile", "运营商信息"),
    LANGUAGE("language", "view", null, "all", "系统语言"),
    SENSOR("sensor", "view", null, "mobile", "传感器信息"),
    FEEDBACK("feedback", "jump", "cloudlink://hwmeeting/login?action=feedback", "all", "问题反馈"),
    /**
     * Unlike the other view entries, its router URL is an empty string, not null, so checks for a
     * missing URL must cover both.
     */
    REPORT_COMPLAINTS("report_complaints", "view", "", "mobile", "举报投诉"),
    SATISFACTION_SURVEY("satisfaction_survey", "view", null, "mobile", "满意度调查"),
    WHITEBOARD_FOLDER("whiteboard_folder", "jump", "cloudlink://hwmeeting/meetingspace?action=whiteboard", "mobile", "白板"),
    CONTACTS("contacts", "jump", "cloudlink://hwmeeting/homePage?action=goContactTab", "all", "通讯录"),
    CONF_INFO("conf_info", "view", null, "all", "会议信息");
    
    public final String description;
    public final String id;
    public final String platform;
    public final String routerUrl;
    public final String type;

    /**
     * Arguments run id, type, URL, platform, label, which differs from the order in which the
     * fields are declared.
     */
    private CollectionData(String dataParamId, String dataParamType, String dataUrl, String platformType, String dataName) {
        this.id = dataParamId;
        this.type = dataParamType;
        this.routerUrl = dataUrl;
        this.platform = platformType;
        this.description = dataName;
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public String getRouterUrl() {
        return this.routerUrl;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getDescription() {
        return this.description;
    }
}
