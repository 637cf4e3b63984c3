package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

/**
 * Private entry points of the native SDK. Natives of the SDK library; ints are error codes (0 = accepted), Strings are JSON.
 */
public class HwmPrivateNativeSDK {
    public static native long getPrivateCallApi();

    public static native long getPrivateConfCtrlApi();

    public static native long getPrivateConfMgrApi();

    public static native long getPrivateConfShareApi();

    public static native long getPrivateConfStateApi();

    public static native long getPrivateDeviceMgrApi();

    public static native long getPrivateLoginApi();

    public static native long getPrivateNetworkApi();

    public static native long getPrivateUtilsApi();

    public static native int initPrivate(AndroidAppInfoParamPrivate androidAppInfoParamPrivate);

    public static native boolean needKeepCall();

    public static native int sendPrivateJsonMsg(int value0, String value1);

    public static native void setPrivateJsonCallback(long callback);
}
