package com.huawei.hwmchat.model;

/** The kind of a chat list item: a sent text, a received text or a date line. */
public enum ItemType {
    MsgSendText,
    MsgRecvText,
    PromptDate
}
