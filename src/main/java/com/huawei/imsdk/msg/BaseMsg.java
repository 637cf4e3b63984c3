package com.huawei.imsdk.msg;

/**
 * A message of the IM protocol: its JSON body goes to the server under a command code
 * (ECSProxy.sendMessage), and what comes back is parsed by code into a subclass with Gson.
 * The code travels beside the body, so it is no JSON field.
 */
public class BaseMsg {
    public transient int msgCode;

    public BaseMsg() {
    }

    public BaseMsg(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }
}
