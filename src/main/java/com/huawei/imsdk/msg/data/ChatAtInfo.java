package com.huawei.imsdk.msg.data;

/**
 * The "@" mentions of a chat message; the meeting chat sends none.
 */
public class ChatAtInfo {
}
