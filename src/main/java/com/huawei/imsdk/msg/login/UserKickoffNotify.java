package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.DeviceInfo;

/**
 * This account was signed in elsewhere: by which device, when and why.
 */
public class UserKickoffNotify extends BaseMsg {
    public DeviceInfo operateDevice;

    public long operateTime;

    public int kickoutCause;

    public UserKickoffNotify() {
        super(4380);
    }
}
