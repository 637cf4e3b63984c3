package com.huawei.hwmchat.model;

/** The view holder kind a chat item is drawn with. */
public enum ChatViewType {
    TextMsg,
    DatePrompt
}
