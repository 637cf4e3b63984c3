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
    void onAcceptCallNotify(int arg0, String arg1);

    void onAddVideoNotify(int arg0, String arg1);

    void onCallConnectedNotify(CallRecordInfo arg0);

    void onCallIncomingNotify(CallInComingInfo arg0);

    void onCallSessionModifyNotify(CallType arg0);

    void onCallTransToConfNotify(ConfConnectedInfo arg0);

    void onDecodeSuccessNotify();

    void onDelVideoNotify();

    void onEndCallNotify(CallRecordInfo arg0);

    void onMediaTracelogNotify(String arg0);

    void onRefreshViewNotify(RefreshViewParamInfo arg0);

    void onRingBackNotify(int arg0);

    void onStopCallRingingNotify();
}
