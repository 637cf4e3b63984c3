package com.huawei.hwmsdk.model.result;

/**
 * SendChatMessageInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SendChatMessageInfo {
    public ConfMessageInfo msgInfo;

    public ConfMessageInfo getMsgInfo() {
        return msgInfo;
    }

    public SendChatMessageInfo setMsgInfo(ConfMessageInfo msgInfo) {
        this.msgInfo = msgInfo;
        return this;
    }
}
