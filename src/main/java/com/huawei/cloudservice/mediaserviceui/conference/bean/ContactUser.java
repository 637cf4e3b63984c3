/*
 * Carries only a userId, set in the constructor, with no getter.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 被邀请的联系人
 */
public class ContactUser {
    private String userId;

    public ContactUser(String userId) {
        this.userId = userId;
    }
}
