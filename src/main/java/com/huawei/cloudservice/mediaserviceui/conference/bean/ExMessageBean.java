/*
 * A read-only chat-message extension made of a command string and a nested Content object. Content
 * holds a question's ID, title and URL. Every field is private with only a getter, and nothing in
 * these classes assigns them, so the values must be filled from outside.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 扩展聊天消息：命令（如发布/结束问卷）与内容
 */
public class ExMessageBean {
    private String cmd;

    private Content content;

    public String getCmd() {
        return cmd;
    }

    public Content getContent() {
        return content;
    }

    /**
     * 扩展消息内容
     */
    public static class Content {
        private String questionId;

        private String questionTitle;

        private String url;

        public String getQuestionId() {
            return questionId;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public String getUrl() {
            return url;
        }
    }
}
