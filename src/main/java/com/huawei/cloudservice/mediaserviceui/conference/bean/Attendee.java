/*
 * Set once: the constructor fills all seven fields, and none of them has a getter or setter.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 创建会议时的与会者
 */
public class Attendee {
    private String userId;

    private String name;

    private String email;

    private String phone;

    private int role;

    private String sipNumber;

    /**
     * isMute and role are ints rather than booleans or enums, and this class does not define their
     * values.
     */
    private int isMute;

    public Attendee(String userId, String name, String email, String phone, int role, String sipNumber,
        int isMute) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.role = role;
        this.sipNumber = sipNumber;
        this.isMute = isMute;
    }
}
