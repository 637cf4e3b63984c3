/*
 * Carries one chat message together with details about its sender. Public fields are read through
 * getters that return them unchanged and written through setters that store the argument and
 * return this, so a message can be filled in one chained expression. No field is computed from
 * another and nothing is checked, so unset strings and the enum stay null and the numbers stay 0.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ChatMessageType;

public class ConfMessageInfo {
    public String channelId;
    /**
     * A String identifier kept separately from the numeric msgId below; the code never links or
     * compares the two.
     */
    public String clientMsgId;
    public String content;
    /**
     * Set independently of content; nothing here inspects content to choose or confirm this value.
     */
    public ChatMessageType contentType;
    public long msgId;
    /**
     * Holds the reference passed to setOptions without copying it, so the caller and this object
     * share the same MessageOptions instance.
     */
    public MessageOptions options;
    /**
     * The two alias fields and senderName are independent strings; none is filled in from another
     * when it is missing.
     */
    public String senderAliasCN;
    public String senderAliasEN;
    public String senderName;
    public String senderUserAgent;
    public String senderUserUuid;
    /**
     * A raw long with no unit conversion; whatever number the setter receives is returned
     * unchanged.
     */
    public long serverSendTime;

    public String getChannelId() {
        return this.channelId;
    }

    public String getClientMsgId() {
        return this.clientMsgId;
    }

    public String getContent() {
        return this.content;
    }

    public ChatMessageType getContentType() {
        return this.contentType;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public MessageOptions getOptions() {
        return this.options;
    }

    public String getSenderAliasCN() {
        return this.senderAliasCN;
    }

    public String getSenderAliasEN() {
        return this.senderAliasEN;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public String getSenderUserAgent() {
        return this.senderUserAgent;
    }

    public String getSenderUserUuid() {
        return this.senderUserUuid;
    }

    public long getServerSendTime() {
        return this.serverSendTime;
    }

    public ConfMessageInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public ConfMessageInfo setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
        return this;
    }

    /**
     * Stores the text exactly as given, including null or an empty string.
     */
    public ConfMessageInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfMessageInfo setContentType(ChatMessageType chatMessageType) {
        this.contentType = chatMessageType;
        return this;
    }

    public ConfMessageInfo setMsgId(long msgId) {
        this.msgId = msgId;
        return this;
    }

    public ConfMessageInfo setOptions(MessageOptions messageOptions) {
        this.options = messageOptions;
        return this;
    }

    public ConfMessageInfo setSenderAliasCN(String senderAliasCN) {
        this.senderAliasCN = senderAliasCN;
        return this;
    }

    public ConfMessageInfo setSenderAliasEN(String senderAliasEN) {
        this.senderAliasEN = senderAliasEN;
        return this;
    }

    public ConfMessageInfo setSenderName(String senderName) {
        this.senderName = senderName;
        return this;
    }

    public ConfMessageInfo setSenderUserAgent(String senderUserAgent) {
        this.senderUserAgent = senderUserAgent;
        return this;
    }

    public ConfMessageInfo setSenderUserUuid(String senderUserUuid) {
        this.senderUserUuid = senderUserUuid;
        return this;
    }

    public ConfMessageInfo setServerSendTime(long serverSendTime) {
        this.serverSendTime = serverSendTime;
        return this;
    }
}
