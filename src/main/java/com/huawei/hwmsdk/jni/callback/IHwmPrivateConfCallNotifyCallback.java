/*
 * Listener contract for 1:1 call events pushed by the SDK. It covers incoming calls, ringing and
 * ring-back, connection and end (each with a CallRecordInfo), video being added or removed,
 * call-type changes, view refresh and moving the call into a conference.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.RefreshViewParamInfo;

/**
 * IHwmPrivateConfCallNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfCallNotifyCallback {
    /**
     * Carries a raw int and a string instead of a typed result, as onAddVideoNotify also does.
     */
    void onAcceptCallNotify(int value, String info);

    void onAddVideoNotify(int code, String errorInfo);

    void onCallConnectedNotify(CallRecordInfo callRecordInfo);

    void onCallIncomingNotify(CallInComingInfo callInComingInfo);

    void onCallSessionModifyNotify(CallType callType);

    void onCallTransToConfNotify(ConfConnectedInfo confConnectedInfo);

    void onDecodeSuccessNotify();

    void onDelVideoNotify();

    void onEndCallNotify(CallRecordInfo callRecordInfo);

    void onMediaTracelogNotify(String info);

    void onRefreshViewNotify(RefreshViewParamInfo refreshViewParamInfo);

    void onRingBackNotify(int value);

    void onStopCallRingingNotify();
}
