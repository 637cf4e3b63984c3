/*
 * A read-only in-meeting application message. It carries a kind, a command, a target ID and
 * message text in two variants, msg and msgEn. Only getters exist, so the class itself never
 * assigns a field.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 会中透传的应用数据：类型、命令、对象与提示文字
 */
public class NotifyDataBean {
    private String type;

    private String cmd;

    private String combinedId;

    private String msg;

    private String msgEn;

    public String getType() {
        return type;
    }

    public String getCmd() {
        return cmd;
    }

    public String getCombinedId() {
        return combinedId;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgEn() {
        return msgEn;
    }
}
