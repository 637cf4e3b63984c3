package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.GroupInfo;

/**
 * Joined the meeting's group; groupInfo is the group now in use.
 */
public class JoinMeetingGroupAck extends BaseAckMsg {
    public GroupInfo groupInfo;

    public JoinMeetingGroupAck() {
        super(4959);
    }
}
