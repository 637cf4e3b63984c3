package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

/**
 * In-meeting chat settings: limitText is the longest message, in characters.
 */
public class Im implements Serializable {
    public static final long serialVersionUID = 4410357926308071753L;

    public int limitText;

    public int getLimitText() {
        return limitText;
    }

    public void setLimitText(int limitText) {
        this.limitText = limitText;
    }
}
