/*
 * Declares the events a conference-management listener is told about: incoming conference calls
 * and call errors, connection, joining and failing to join a breakout conference, conference end,
 * rejoin start and success, waiting-room head count, managers and settings, temporary-user info,
 * conference-list changes and audit-task results. Every method returns void, so the listener has
 * no way to answer the sender through these calls. Failure-style events pass an SDKERR reason with
 * a hint string, and some also pass a detail object such as JoinConfFailedInfo or ConfEndInfo.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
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
 * Declares sixteen abstract methods and no defaults, so every implementer must define all of them,
 * and adding one here breaks each existing implementation. onWebsocketAuthFail has the same name
 * and signature as the one in IHwmConfCtrlNotifyCallback, so a class that implements both
 * interfaces has one body serving both.
 */
public interface IHwmConfMgrNotifyCallback {

    /**
     * 通知处于匿名入会状态的账户被登出
     */
    void onAnonyJoinConfLogoutNotify(SDKERR reason, String hint);

    /**
     * 加入分组会议失败通知
     *
     * @param joinConfFailedInfo 入会失败信息
     */
    void onJoinBreakoutConfFailedNotify(SDKERR reason, String hint, JoinConfFailedInfo joinConfFailedInfo);

    /**
     * 会议来电通知
     *
     * @param incomingInfo 会议来电代理结构体
     */
    void onConfIncomingNotify(ConfIncomingInfo incomingInfo);

    /**
     * 会议呼叫错误通知
     */
    void onConfIncomingErrorNotify(SDKERR errReason, String hint);

    /**
     * WebSocket鉴权异常通知
     */
    void onWebsocketAuthFail();

    /**
     * 会议结束通知
     */
    void onConfEndedNotify(SDKERR reason, String hint, ConfEndInfo endInfo);

    /**
     * 通知无流离会
     */
    void onNoStreamLeaveConfNotify();

    /**
     * 临时用户信息通知
     */
    void onTmpUserInfoNotify(TmpUserInfo info);

    /**
     * 等候室人数信息变化通知
     */
    void onWaitingRoomDynamicInfoNotify(WaitingRoomDynamicInfo info);

    /**
     * 等候室管理员列表变化通知
     */
    void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList list);

    /**
     * 等候室配置信息变化通知
     */
    void onWaitingRoomInfoNotify(WaitingRoomInfo info);

    /**
     * 开始重建会议通知
     */
    void onStartReJoinConfNotify(LeaveConfMode leaveConfMode);

    /**
     * 重建会议且入会成功通知
     */
    void onReJoinConfSuccessNotify(LeaveConfMode leaveConfMode);

    /**
     * 会议连接成功通知
     *
     * @param info    会议连接信息
     */
    void onConfConnectedNotify(ConfConnectedInfo info);

    /**
     * 会议列表信息变化通知
     *
     * @param info info
     */
    void onConfListInfoChanged(ConfListInfo info);

    /**
     * 会议服务审核任务结果通知
     */
    void onAuditTaskNotify(ConfServiceAuditTaskResult result);
}
