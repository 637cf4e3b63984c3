package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AbnormalLeaveMeetingInfo;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.hwmsdk.model.result.P2PConfRecordInfo;
import com.huawei.hwmsdk.model.result.PairEventInfo;
import com.huawei.hwmsdk.model.result.PairReqInfo;
import com.huawei.hwmsdk.model.result.PairUniversalInfo;
import com.huawei.hwmsdk.model.result.UploadKeyLogInfo;

/**
 * IHwmPrivateConfMgrNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfMgrNotifyCallback {
    void onAbnormalLeaveMeetingNotify(AbnormalLeaveMeetingInfo arg0);

    void onAnonyJoinConfLogoutNotify(SDKERR arg0, String arg1);

    void onJoinShareConfParamNotify(JoinShareConfParamInfo arg0);

    void onMediaTransModeNotify(int arg0);

    void onP2PConfRecordNotify(SDKERR arg0, String arg1, P2PConfRecordInfo arg2);

    void onPairRequestNotify(PairReqInfo arg0);

    void onPairUniversalInfoNotify(PairUniversalInfo arg0);

    void onPairedOrCanceledNotify(PairEventInfo arg0);

    void onSiteInfoNotify(SDKERR arg0, String arg1, String arg2);

    void onUploadKeyLogNotify(UploadKeyLogInfo arg0);
}
