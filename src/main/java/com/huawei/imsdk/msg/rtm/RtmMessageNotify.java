/*
 * A pushed channel message that Gson fills from the server's body; code 12386 comes from the
 * constructor, not the JSON.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

/**
 * A channel message pushed to this user.
 */
public class RtmMessageNotify extends BaseMsg {
    public int msgType;

    public String sender;

    public String receiver;

    public RtmMessage rtmMessage;

    public RtmMessageNotify() {
        super(12386);
    }
}
