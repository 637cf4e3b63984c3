package com.huawei.imsdk.msg;

/**
 * The server's answer to a request: result 0 is success, else resultDesc tells why.
 */
public class BaseAckMsg extends BaseMsg {
    public int result;

    public String resultDesc;

    public BaseAckMsg(int msgCode) {
        super(msgCode);
    }
}
