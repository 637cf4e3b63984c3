/*
 * Supplies an IHwmConfMgrNotifyCallback in which every conference-management notification is an
 * empty method, from incoming calls and join results to waiting-room updates and conference end.
 * An instance therefore ignores all such events, and a subclass overrides only those it needs.
 * Nothing is stored between calls, so notifications may arrive in any order, or not at all,
 * without affecting it.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;
import com.huawei.hwmsdk.model.result.ConfServiceAuditTaskResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.TmpUserInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;

/**
 * The class is concrete rather than abstract, so it works directly as a listener that discards
 * every conference-manager event.
 */
public class ConfMgrNotifyCallback implements IHwmConfMgrNotifyCallback {
    @Override
    public void onTmpUserInfoNotify(TmpUserInfo tmpUserInfo) {

    }

    @Override
    public void onStartReJoinConfNotify(LeaveConfMode leaveConfMode) {

    }

    @Override
    public void onReJoinConfSuccessNotify(LeaveConfMode leaveConfMode) {

    }

    @Override
    public void onNoStreamLeaveConfNotify() {

    }

    /**
     * The error code, conference ID and failure details are all dropped here. An override must
     * read them to report the failure.
     */
    @Override
    public void onJoinBreakoutConfFailedNotify(SDKERR sdkerr, String confId, JoinConfFailedInfo joinConfFailedInfo) {

    }

    @Override
    public void onConfListInfoChanged(ConfListInfo confListInfo) {

    }

    @Override
    public void onWebsocketAuthFail() {

    }

    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR sdkerr, String s) {

    }

    @Override
    public void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList waitingRoomManagerList) {

    }

    @Override
    public void onWaitingRoomInfoNotify(WaitingRoomInfo waitingRoomInfo) {

    }

    @Override
    public void onConfIncomingNotify(ConfIncomingInfo confIncomingInfo) {

    }

    @Override
    public void onConfIncomingErrorNotify(SDKERR sdkerr, String s) {

    }

    /**
     * End notifications are ignored as well, so code relying on this default receives no
     * end-of-conference signal.
     */
    @Override
    public void onConfEndedNotify(SDKERR sdkerr, String confId, ConfEndInfo confEndInfo) {

    }

    @Override
    public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {

    }

    @Override
    public void onAuditTaskNotify(ConfServiceAuditTaskResult confServiceAuditTaskResult) {

    }

    @Override
    public void onWaitingRoomDynamicInfoNotify(WaitingRoomDynamicInfo waitingRoomDynamicInfo) {

    }
}
