/*
 * Serializable container for one recipient device type string, held in a public field with a
 * getter and setter and annotated with MemberAlias under the field's own name.
 */
package com.huawei.hwmchat.model;

import java.io.Serializable;

import unnamed.MemberAlias;

/**
 * MsgExt 消息扩展
 */
public final class MsgExt implements Serializable {
    /**
     * 序列号
     */
    public static final long serialVersionUID = 3103552690008350167L;

    @MemberAlias("recipientDeviceType")
    public String recipientDeviceType;

    public String getRecipientDeviceType() {
        return recipientDeviceType;
    }

    public void setRecipientDeviceType(String recipientDeviceType) {
        this.recipientDeviceType = recipientDeviceType;
    }
}
