package com.huawei.hwmbiz.eventbus;

/**
 * What a feedback report is about: its type number, as the report carries it, and the keyword put
 * into the report's description.
 */
public enum FeedbackType {
    CRASH_FEEDBACK(1, "crash"),
    FEEDBACK_CONF_KEY_LOG(2, "conf key log"),
    QUICK_FEEDBACK_JOIN_CONF_FAIL(3, "join conf fail"),
    QUICK_FEEDBACK_CREATE_CONF_FAIL(4, "create conf fail"),
    QUICK_FEEDBACK_BOOK_CONF_FAIL(5, "book conf fail"),
    QUICK_FEEDBACK_JOIN_DATA_CONF_FAIL(6, "join data conf fail"),
    QUICK_FEEDBACK_LOGIN_FAIL(7, "login fail");

    private final int type;
    private final String keyword;

    FeedbackType(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }
}
