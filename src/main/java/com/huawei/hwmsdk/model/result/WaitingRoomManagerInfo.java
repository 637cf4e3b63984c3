/*
 * Describes one waiting room manager as public fields: conference role, several account
 * identifiers, capability flags, client details and display names. Each field has a getter that
 * returns it as stored and a setter that assigns it and returns this for chaining. Nothing ties
 * the fields together; for example, isAnonymous being true does not clear any account string.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;

public class WaitingRoomManagerInfo {
    public ConfRole role; // 角色类型
    /**
     * realNameAccount, accountId, thirdAccount and userUuid are four independent strings. The
     * class never fills one from another, so any that were not set stay null.
     */
    public String realNameAccount; // 真实账号
    public String accountId; // 会议内账号
    /**
     * hasCIMCapability and hasWaitingRoomChatCapability default to false, so an object built
     * without them reports neither capability.
     */
    public boolean hasCIMCapability; // 是否具有历史消息能力
    public String userAgent; // 用户代理
    public String thirdAccount; // 第三方账号
    public boolean hasWaitingRoomChatCapability; // 是否具有等候室聊天能力
    public boolean isAnonymous; // 是否匿名用户
    public String orgID; // 组织ID
    public String userUuid;    //用户UUID
    // 扩展属性字段
    public String extendedField;
    // 客户端类型
    public ClientDeviceType clientDeviceType;
    /**
     * name, aliasEN and aliasCN have no comments of their own; like the other string fields, they
     * start as null.
     */
    public String name;
    public String aliasEN;
    public String aliasCN;

    public String getAccountId() {
        return this.accountId;
    }

    public String getAliasCN() {
        return this.aliasCN;
    }

    public String getAliasEN() {
        return this.aliasEN;
    }

    public ClientDeviceType getClientDeviceType() {
        return this.clientDeviceType;
    }

    public String getExtendedField() {
        return this.extendedField;
    }

    /**
     * Boolean getters here are named getHas... and getIsAnonymous rather than using has or is
     * forms, and they only return the field.
     */
    public boolean getHasCIMCapability() {
        return this.hasCIMCapability;
    }

    public boolean getHasWaitingRoomChatCapability() {
        return this.hasWaitingRoomChatCapability;
    }

    public boolean getIsAnonymous() {
        return this.isAnonymous;
    }

    public String getName() {
        return this.name;
    }

    public String getOrgID() {
        return orgID;
    }

    public String getRealNameAccount() {
        return this.realNameAccount;
    }

    public ConfRole getRole() {
        return this.role;
    }

    public String getThirdAccount() {
        return this.thirdAccount;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserUuid() {
        return this.userUuid;
    }

    /**
     * Every setter in this class assigns its argument without copying or checking it and returns
     * this. For example, new WaitingRoomManagerInfo().setRole(r).setIsAnonymous(true) gives one
     * object with both fields set.
     */
    public WaitingRoomManagerInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public WaitingRoomManagerInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public WaitingRoomManagerInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public WaitingRoomManagerInfo setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public WaitingRoomManagerInfo setExtendedField(String extendedField) {
        this.extendedField = extendedField;
        return this;
    }

    public WaitingRoomManagerInfo setHasCIMCapability(boolean hasCIMCapability) {
        this.hasCIMCapability = hasCIMCapability;
        return this;
    }

    public WaitingRoomManagerInfo setHasWaitingRoomChatCapability(boolean hasWaitingRoomChatCapability) {
        this.hasWaitingRoomChatCapability = hasWaitingRoomChatCapability;
        return this;
    }

    public WaitingRoomManagerInfo setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
        return this;
    }

    public WaitingRoomManagerInfo setName(String name) {
        this.name = name;
        return this;
    }

    public WaitingRoomManagerInfo setOrgID(String orgID) {
        this.orgID = orgID;
        return this;
    }

    public WaitingRoomManagerInfo setRealNameAccount(String realNameAccount) {
        this.realNameAccount = realNameAccount;
        return this;
    }

    public WaitingRoomManagerInfo setRole(ConfRole role) {
        this.role = role;
        return this;
    }

    public WaitingRoomManagerInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    public WaitingRoomManagerInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public WaitingRoomManagerInfo setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }
}
