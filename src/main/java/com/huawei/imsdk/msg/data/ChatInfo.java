package com.huawei.imsdk.msg.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat message as the IM layer carries it: sender, target group, content and flags
 * (1 = yes, 0 = no).
 */
public class ChatInfo {
    public long msgId;
    public String userAccount;
    public String receiverAccount;
    public short chatType;
    public long groupId;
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

    /**
     * The sender's device type, carried in msgExt as "senderDeviceType"; 4 when it is missing.
     */
    public byte getSenderDeviceType() {
        if (msgExt == null || msgExt.isEmpty()) {
            return 4;
        }
        try {
            return (byte) new JSONObject(msgExt).optInt("senderDeviceType", 4);
        } catch (JSONException e) {
            return 4;
        }
    }
}
