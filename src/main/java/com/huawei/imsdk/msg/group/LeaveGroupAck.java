package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * This user left the meeting's group.
 */
public class LeaveGroupAck extends BaseAckMsg {
    public LeaveGroupAck() {
        super(4927);
    }
}
