/*
 * Callee details with getters for all five fields. Only contactsId and calleeNumber can be set
 * from Java, so the name, email and mobilePhones come only from the decoded data.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 被叫信息（URL 编码的 JSON）
 */
public class CalleeInfo {
    private String contactsId;

    private String name;

    private String email;

    /**
     * mobilePhones is a single String despite its plural name.
     */
    private String mobilePhones;

    private String calleeNumber;

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhones() {
        return mobilePhones;
    }

    public String getCalleeNumber() {
        return calleeNumber;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }
}
