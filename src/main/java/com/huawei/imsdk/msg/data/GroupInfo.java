package com.huawei.imsdk.msg.data;

/**
 * The IM group a meeting's chat runs in.
 */
public class GroupInfo {
    public long groupId;
}
