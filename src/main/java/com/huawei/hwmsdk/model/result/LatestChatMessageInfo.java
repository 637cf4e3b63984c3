package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * LatestChatMessageInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class LatestChatMessageInfo {
    public String channelId;

    public String latestMsgId;

    public List<ConfMessageInfo> messageList;

    public String getChannelId() {
        return channelId;
    }

    public String getLatestMsgId() {
        return latestMsgId;
    }

    public List<ConfMessageInfo> getMessageList() {
        return messageList;
    }
}
