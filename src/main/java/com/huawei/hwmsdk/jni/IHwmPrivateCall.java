/*
 * Exposes one shared object whose native methods handle a single 1:1 call: answering it, accepting
 * a video transfer, switching the call type, moving the call into a conference, ending it and
 * asking about its state. Two native setters take callback handles as long values, one for
 * notifications and one for results.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;

/**
 * 私有呼叫 (1:1 calls). Natives of the SDK library; ints are error codes (0 = accepted), Strings are JSON.
 */
public class IHwmPrivateCall {
    /**
     * Returns the eagerly created INSTANCE, so every caller that goes through here shares one
     * object.
     */
    public static IHwmPrivateCall getInstance() {
        return INSTANCE;
    }

    public static final IHwmPrivateCall INSTANCE = new IHwmPrivateCall();

    public native int acceptCall(AcceptCallInfo acceptCallInfo);

    public native int acceptTransferVideo(AcceptTransferVideoInfo acceptTransferVideoInfo);

    /**
     * The transfer reuses the conference-creation parameter type, so the new conference is
     * described the same way as one created from scratch.
     */
    public native int callTransferToConf(CreateConfParam createConfParam);

    public native int endCall();

    public native String getCallInfo();

    public native String getPeerInfo();

    public native boolean isCTDCall();

    public native boolean isCallConnected();

    public native boolean isInCall();

    public native boolean isVideoCall();

    public native void setPrivateCallNotifyCallback(long callback);

    public native void setPrivateCallResultCallback(long callback);

    public native int switchCallType(SwitchCallTypeParamInfo switchCallTypeParamInfo);
}
