/*
 * Carries options for a chat message: a private flag and a list of PrivateUserInfo entries, with a
 * separate count kept beside the list.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * MessageOptions: plain data record. Setters store their argument and return this, so calls chain.
 */
public class MessageOptions {
    public boolean isPrivate;

    /**
     * Kept apart from the list, and setPrivateUserInfos leaves it unchanged, so a caller setting
     * both keeps them in step, for example a list of three entries with size 3.
     */
    public int privateUserInfoSize;

    public List<PrivateUserInfo> privateUserInfos;

    public boolean getIsPrivate() {
        return isPrivate;
    }

    public List<PrivateUserInfo> getPrivateUserInfos() {
        return privateUserInfos;
    }

    public MessageOptions setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
        return this;
    }

    public MessageOptions setPrivateUserInfoSize(int privateUserInfoSize) {
        this.privateUserInfoSize = privateUserInfoSize;
        return this;
    }

    public MessageOptions setPrivateUserInfos(List<PrivateUserInfo> privateUserInfos) {
        this.privateUserInfos = privateUserInfos;
        return this;
    }
}
