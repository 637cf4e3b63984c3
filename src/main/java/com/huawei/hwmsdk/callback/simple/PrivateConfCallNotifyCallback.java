/*
 * Gives the IHwmPrivateConfCallNotifyCallback methods empty bodies, so a subclass picks only the
 * call events it needs and unhandled events are dropped. These run from incoming and ringing
 * through connection, video add or remove and session changes to call end.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.RefreshViewParamInfo;

/**
 * Empty adapter of IHwmPrivateConfCallNotifyCallback: subclasses override only the notifications they need.
 */
public class PrivateConfCallNotifyCallback implements IHwmPrivateConfCallNotifyCallback {
    /**
     * Accept and add-video outcomes arrive as a numeric code plus text rather than a result
     * object.
     */
    @Override
    public void onAcceptCallNotify(int value, String info) {}

    @Override
    public void onAddVideoNotify(int code, String errorInfo) {}

    /**
     * Connect and end both pass a CallRecordInfo, so one handler type can serve both the start and
     * the end of a call.
     */
    @Override
    public void onCallConnectedNotify(CallRecordInfo callRecordInfo) {}

    @Override
    public void onCallIncomingNotify(CallInComingInfo callInComingInfo) {}

    @Override
    public void onCallSessionModifyNotify(CallType callType) {}

    @Override
    public void onCallTransToConfNotify(ConfConnectedInfo confConnectedInfo) {}

    @Override
    public void onDecodeSuccessNotify() {}

    @Override
    public void onDelVideoNotify() {}

    @Override
    public void onEndCallNotify(CallRecordInfo callRecordInfo) {}

    @Override
    public void onMediaTracelogNotify(String info) {}

    @Override
    public void onRefreshViewNotify(RefreshViewParamInfo refreshViewParamInfo) {}

    @Override
    public void onRingBackNotify(int value) {}

    @Override
    public void onStopCallRingingNotify() {}
}
