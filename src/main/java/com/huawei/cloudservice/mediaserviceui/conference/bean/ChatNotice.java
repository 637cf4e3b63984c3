package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 聊天通知
 */
public class ChatNotice {
    /** The notice text, read from the JSON of the channel attribute "im_notice". */
    private String content;

    public String getContent() {
        return content;
    }
}
