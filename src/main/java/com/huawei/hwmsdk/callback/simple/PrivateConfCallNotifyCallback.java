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
    @Override
    public void onAcceptCallNotify(int arg0, String arg1) {}

    @Override
    public void onAddVideoNotify(int arg0, String arg1) {}

    @Override
    public void onCallConnectedNotify(CallRecordInfo arg0) {}

    @Override
    public void onCallIncomingNotify(CallInComingInfo arg0) {}

    @Override
    public void onCallSessionModifyNotify(CallType arg0) {}

    @Override
    public void onCallTransToConfNotify(ConfConnectedInfo arg0) {}

    @Override
    public void onDecodeSuccessNotify() {}

    @Override
    public void onDelVideoNotify() {}

    @Override
    public void onEndCallNotify(CallRecordInfo arg0) {}

    @Override
    public void onMediaTracelogNotify(String arg0) {}

    @Override
    public void onRefreshViewNotify(RefreshViewParamInfo arg0) {}

    @Override
    public void onRingBackNotify(int arg0) {}

    @Override
    public void onStopCallRingingNotify() {}
}
