package com.huawei.hwmbiz.feedback.model;

/**
 * The feedback form posted with the log zip to the ops feedback service, as JSON (Gson, field
 * names as they stand): what the user wrote, the terminal, and who sent it.
 */
public class FeedbackDTO {
    public Description description;
    public TerminalInfo terminalInfo;
    public UserInfo userInfo;

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTerminalInfo(TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The kind of feedback and the user's own text.
     */
    public static class Description {
        public String type;
        public String content;

        public Description(String type, String content) {
            this.type = type;
            this.content = content;
        }
    }

    /**
     * The terminal kind (for example "SOFT" for the app) and the device model.
     */
    public static class TerminalInfo {
        public String terminalType;
        public String model;

        public TerminalInfo(String terminalType, String model) {
            this.terminalType = terminalType;
            this.model = model;
        }
    }

    public static class UserInfo {
        public String name;
        public String account;
        public String phone;
        public String email;

        public UserInfo(String name, String account, String phone, String email) {
            this.name = name;
            this.account = account;
            this.phone = phone;
            this.email = email;
        }
    }
}
