/*
 * A mutable bean of four strings, each with a getter and setter. The setters store values
 * unchanged, so any field may be null.
 */
package com.huawei.cloudservice.mediasdk.common.bean;

/**
 * 接入方查询到的用户信息
 */
public class AccessedUserInfo {
    private String userId;

    private String nickname;

    /**
     * Kept separate from nickname, so a caller can choose which name to show.
     */
    private String remarkName;

    /**
     * Stored as a string; nothing here checks that it is a valid URL.
     */
    private String imageDownloadUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getImageDownloadUrl() {
        return imageDownloadUrl;
    }

    public void setImageDownloadUrl(String imageDownloadUrl) {
        this.imageDownloadUrl = imageDownloadUrl;
    }
}
