package com.huawei.hwmsdk.jni;

/**
 * 会议USG相关 (messages to and from the controller). Natives of the SDK library; ints are error codes (0 = accepted), Strings are JSON.
 */
public class IHwmConfUsg {
    public static IHwmConfUsg getInstance() {
        return INSTANCE;
    }

    public static final IHwmConfUsg INSTANCE = new IHwmConfUsg();

    public native int sendMsgToController(String value);

    public native void setConfUsgNotifyCallback(long callback);

    public native void setConfUsgResultCallback(long callback);
}
