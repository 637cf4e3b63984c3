package com.huawei.hwmsdk.model.param;

/**
 * InviteHardTerminalParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class InviteHardTerminalParam {
}
