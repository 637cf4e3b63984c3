package com.huawei.imsdk.msg.data;

import java.util.List;

/**
 * The accounts a private chat message goes to.
 */
public class ChatPrivateInfo {
    public List<String> PrivateAccounts;
}
