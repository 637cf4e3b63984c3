package com.huawei.imsdk.msg.data;

/**
 * One chat message as the IM layer carries it: sender, target group, content and flags
 * (1 = yes, 0 = no).
 */
public class ChatInfo {
    public long msgId;
    public String userAccount;
    public String receiverAccount;
    public short chatType;
    public String groupId;
    public String groupName;
    public int groupType;
    public short chatContentType;
    public String content;
    public String solidContent;
    public String appId;
    public String msgExt;
    public String pushExtData;
    public long clientSendTime;
    public long serverSendTime;
    public String senderName;
    public String senderNativeName;
    public byte isAutoReply;
    public byte isAt;
    public ChatAtInfo chatAtInfo;
    public byte isAppMsg;
    public ChatSenderAppInfo appServiceInfo;
    public byte isPrivateChat;
    public ChatPrivateInfo chatPrivateInfo;
    public byte isMeetingMsg;
}
