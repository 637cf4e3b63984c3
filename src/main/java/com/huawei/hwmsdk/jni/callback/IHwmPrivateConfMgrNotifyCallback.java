/*
 * Listener contract for conference-manager events: abnormal leaving, anonymous-join logout,
 * share-conference join parameters, media transport mode, 1:1 conference records, device pairing
 * requests and outcomes, site information and key-log upload requests.
 */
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
    void onAbnormalLeaveMeetingNotify(AbnormalLeaveMeetingInfo abnormalLeaveMeetingInfo);

    /**
     * This method, onP2PConfRecordNotify and onSiteInfoNotify each pass an SDKERR together with a
     * reasonDesc string, next to any payload.
     */
    void onAnonyJoinConfLogoutNotify(SDKERR errorType, String reasonDesc);

    void onJoinShareConfParamNotify(JoinShareConfParamInfo joinShareConfParamInfo);

    /**
     * The mode arrives as a bare int. IHwmPrivateNetwork.getMediaTransMode returns an int of the
     * same name for polling.
     */
    void onMediaTransModeNotify(int mediaTransMode);

    void onP2PConfRecordNotify(SDKERR sdkerr, String reasonDesc, P2PConfRecordInfo p2pConfRecordInfo);

    void onPairRequestNotify(PairReqInfo pairReqInfo);

    void onPairUniversalInfoNotify(PairUniversalInfo pairUniversalInfo);

    void onPairedOrCanceledNotify(PairEventInfo pairEventInfo);

    void onSiteInfoNotify(SDKERR sdkerr, String reasonDesc, String serverAddress);

    void onUploadKeyLogNotify(UploadKeyLogInfo uploadKeyLogInfo);
}
