package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.AbnormalLeaveMeetingInfo;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.hwmsdk.model.result.P2PConfRecordInfo;
import com.huawei.hwmsdk.model.result.PairEventInfo;
import com.huawei.hwmsdk.model.result.PairReqInfo;
import com.huawei.hwmsdk.model.result.PairUniversalInfo;
import com.huawei.hwmsdk.model.result.UploadKeyLogInfo;

/**
 * Empty adapter of IHwmPrivateConfMgrNotifyCallback: subclasses override only the notifications they need.
 */
public class PrivateConfMgrNotifyCallback implements IHwmPrivateConfMgrNotifyCallback {
    @Override
    public void onAbnormalLeaveMeetingNotify(AbnormalLeaveMeetingInfo arg0) {}

    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR arg0, String arg1) {}

    @Override
    public void onJoinShareConfParamNotify(JoinShareConfParamInfo arg0) {}

    @Override
    public void onMediaTransModeNotify(int arg0) {}

    @Override
    public void onP2PConfRecordNotify(SDKERR arg0, String arg1, P2PConfRecordInfo arg2) {}

    @Override
    public void onPairRequestNotify(PairReqInfo arg0) {}

    @Override
    public void onPairUniversalInfoNotify(PairUniversalInfo arg0) {}

    @Override
    public void onPairedOrCanceledNotify(PairEventInfo arg0) {}

    @Override
    public void onSiteInfoNotify(SDKERR arg0, String arg1, String arg2) {}

    @Override
    public void onUploadKeyLogNotify(UploadKeyLogInfo arg0) {}
}
