/*
 * Provides an IHwmConfCtrlNotifyCallback in which every conference-control notification method has
 * an empty body, so an instance accepts each event and drops it. A class that extends it can
 * override just the notifications it handles, such as breakout-room, recording-permission or
 * subtitle events, while the rest keep doing nothing. No state is kept and no call order is
 * required, since no method reads or writes anything.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlNotifyCallback;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.RecordRequestParam;
import com.huawei.hwmsdk.model.param.ScanJoinConfResultParam;
import com.huawei.hwmsdk.model.result.AddAttendeeResultList;
import com.huawei.hwmsdk.model.result.AppNotifyList;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeesList;
import com.huawei.hwmsdk.model.result.BreakoutConfSetting;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.LatestChatMessageInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeNotifyInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;
import com.huawei.hwmsdk.model.result.RecordNotifyWhenConfEndInfo;
import com.huawei.hwmsdk.model.result.SubtitleRecordInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;
import com.huawei.hwmsdk.model.result.VirtualHumanDriveInfoNotifyList;

/**
 * The class is concrete rather than abstract, so it can also be created directly as a listener
 * that ignores every conference-control event.
 */
public class ConfCtrlNotifyCallback implements IHwmConfCtrlNotifyCallback {
    @Override
    public void onInviteShareNotify(boolean isViewer) {

    }

    /**
     * Both the response code and the SDKERR are discarded here. An override that needs to react to
     * errors must inspect sdkerr itself.
     */
    @Override
    public void onAnswerShareNotify(int response, SDKERR sdkerr) {

    }

    /**
     * The AnswerParam is neither read nor kept, so nothing about the request survives this call
     * unless an override stores it.
     */
    @Override
    public void onAnswerStartCloudRecordRequestNotify(AnswerParam answerParam) {

    }

    @Override
    public void onAnswerLocalRecordPermissionRequestNotify(AnswerParam answerParam) {

    }

    @Override
    public void onMoveBreakoutConfAttendeeNotify(MoveBreakoutConfAttendeeNotifyInfo moveBreakoutConfAttendeeNotifyInfo) {

    }

    @Override
    public void onAttendeesListBeforeBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList) {

    }

    @Override
    public void onOnlineAttendeeListInBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList) {

    }

    @Override
    public void onAttendeeListSupportBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList) {

    }

    @Override
    public void onMoveAttendeeInBreakoutConfNotify(MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo) {

    }

    @Override
    public void onBreakoutConfSettingNotify(BreakoutConfSetting breakoutConfSetting) {

    }

    @Override
    public void onSubConfListInBreakoutConfNotify(ConfInfoInBreakoutConf confInfoInBreakoutConf) {

    }

    /**
     * Notifications without arguments, like this one, carry no data, and overriding the method is
     * the only way to observe the event.
     */
    @Override
    public void onStopBreakoutConfNotify() {

    }

    /**
     * ConfMgrNotifyCallback has a method with the same name and the same empty body. The two
     * classes implement separate interfaces, so overriding one does not affect the other.
     */
    @Override
    public void onWebsocketAuthFail() {

    }

    @Override
    public void onAskHelpNotify(AskHelpParam askHelpParam) {

    }

    @Override
    public void onAnswerHelpNotify(AnswerHelpParam answerHelpParam) {

    }

    @Override
    public void onLocalRecordPermissionRequestNotify(RecordRequestParam recordRequestParam) {

    }

    @Override
    public void onScanJoinConfNotify(ScanJoinConfResultParam scanJoinConfResultParam) {

    }

    @Override
    public void onAppNotify(AppNotifyList appNotifyList) {

    }

    @Override
    public void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo) {

    }

    @Override
    public void onSubtitleRecordNotify(SubtitleRecordInfo subtitleRecordInfo) {

    }

    @Override
    public void onStartCloudRecordRequestNotify(RecordRequestParam recordRequestParam) {

    }

    @Override
    public void onSpecifiedAttendeeLeaveNotify(int attendeeId) {

    }

    @Override
    public void onReQueryChatMessageNotify() {

    }

    @Override
    public void onRecvRequestAnnotationNotify() {

    }

    @Override
    public void onRecordWhenEndConfNotify(RecordNotifyWhenConfEndInfo recordNotifyWhenConfEndInfo) {

    }

    @Override
    public void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle) {

    }

    @Override
    public void onChatMessageRefreshNotify(LatestChatMessageInfo latestChatMessageInfo) {

    }

    @Override
    public void onBreakoutConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {

    }

    @Override
    public void onAppDataMaxRecvBandWidthChange(int AppDataMaxRecvBandWidth) {

    }

    @Override
    public void onVirtualHumanDriveInfoNotify(VirtualHumanDriveInfoNotifyList virtualHumanDriveInfoNotifyList) {

    }

    /**
     * Both the error code and the accompanying string are ignored, so the default gives no sign of
     * the outcome.
     */
    @Override
    public void onAllowWaitingAttendeeEnterNotify(SDKERR sdkerr, String s) {

    }

    /**
     * This is the last of the no-op overrides. Any new abstract method added to
     * IHwmConfCtrlNotifyCallback needs another empty body here, unless the interface supplies a
     * default, or this class stops compiling.
     */
    @Override
    public void onAddAttendeeNotify(AddAttendeeResultList addAttendeeResultList) {

    }
}
