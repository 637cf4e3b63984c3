package com.huawei.imsdk.msg.data;

import java.util.HashMap;
import java.util.Map;

/**
 * One channel message: text (textContent) or raw bytes (rawContent, content type 20), with its
 * sender's details and flags in messageOptions ("KEY_SENDER_NAME", "isPrivate", "privateAccounts" ...).
 */
public class RtmMessage {
    public long msgId;

    public int msgType;

    public long channelId;

    public String sender;

    public String receiver;

    public int contentType;

    public String textContent;

    public byte[] rawContent;

    public long serverSendTime;

    public Map<String, String> messageOptions = new HashMap<>();
}
