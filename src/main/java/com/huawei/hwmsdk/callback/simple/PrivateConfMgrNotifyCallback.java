/*
 * Gives the IHwmPrivateConfMgrNotifyCallback methods empty bodies, so a subclass handles only the
 * conference-management events it needs and the rest are dropped. These include abnormal leave,
 * anonymous-join logout, pairing, site info and key-log upload.
 */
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
    public void onAbnormalLeaveMeetingNotify(AbnormalLeaveMeetingInfo abnormalLeaveMeetingInfo) {}

    /**
     * Error-style notifications here pass an SDKERR with a reason text; onP2PConfRecordNotify and
     * onSiteInfoNotify add a payload after them.
     */
    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR errorType, String reasonDesc) {}

    @Override
    public void onJoinShareConfParamNotify(JoinShareConfParamInfo joinShareConfParamInfo) {}

    /**
     * The transport mode is a bare int, not an enum.
     */
    @Override
    public void onMediaTransModeNotify(int mediaTransMode) {}

    @Override
    public void onP2PConfRecordNotify(SDKERR sdkerr, String reasonDesc, P2PConfRecordInfo p2pConfRecordInfo) {}

    /**
     * Pairing is reported by three notifications: the request, general pairing info, and the
     * paired-or-canceled event.
     */
    @Override
    public void onPairRequestNotify(PairReqInfo pairReqInfo) {}

    @Override
    public void onPairUniversalInfoNotify(PairUniversalInfo pairUniversalInfo) {}

    @Override
    public void onPairedOrCanceledNotify(PairEventInfo pairEventInfo) {}

    @Override
    public void onSiteInfoNotify(SDKERR sdkerr, String reasonDesc, String serverAddress) {}

    @Override
    public void onUploadKeyLogNotify(UploadKeyLogInfo uploadKeyLogInfo) {}
}
