package com.huawei.imsdk.msg.data;

/**
 * The sending app service of a chat message; the meeting chat sends none.
 */
public class ChatSenderAppInfo {
}
