package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * The meeting's group was closed.
 */
public class DisbandGroupAck extends BaseAckMsg {
    public DisbandGroupAck() {
        super(4867);
    }
}
