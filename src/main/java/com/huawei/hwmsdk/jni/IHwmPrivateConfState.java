package com.huawei.hwmsdk.jni;

/**
 * A JNI binding whose methods run in native code: the private conference state's notifications.
 */
public class IHwmPrivateConfState {

    public static final IHwmPrivateConfState INSTANCE = new IHwmPrivateConfState();

    public static IHwmPrivateConfState getInstance() {
        return INSTANCE;
    }

    public native int setPrivateConfStateNotifyCallback(long callback);
}
