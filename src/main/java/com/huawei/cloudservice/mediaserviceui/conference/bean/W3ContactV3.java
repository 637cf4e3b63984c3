/*
 * A contact as seven public strings: two name variants, display name, email, SIP number and
 * avatar.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 通讯录联系人
 */
public class W3ContactV3 {
    public String userId;

    public String userNameCn;

    public String userNameEn;

    public String displayName;

    public String userEmail;

    public String sipNum;

    public String avatar;
}
