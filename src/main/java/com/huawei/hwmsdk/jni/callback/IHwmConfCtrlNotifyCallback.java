package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.SDKERR;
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

public interface IHwmConfCtrlNotifyCallback {
    /**
     * 应用数据最大接收带宽变化通知
     *
     * @param state 最大接收带宽
     */
    void onAppDataMaxRecvBandWidthChange(int state);

    /**
     * 扫码入会结果通知
     *
     * @param updateShareInfoVo 扫码入会结果
     */
    void onScanJoinConfNotify(ScanJoinConfResultParam updateShareInfoVo);

    /**
     * 共享请求应答通知
     *
     * @param updateShareInfoVo updateShareInfoVo
     * @param errorReason       错误码
     */
    void onAnswerShareNotify(int updateShareInfoVo, SDKERR errorReason);

    /**
     * 指定与会者离会通知
     *
     * @param updateShareInfoVo updateShareInfoVo
     */
    void onSpecifiedAttendeeLeaveNotify(int updateShareInfoVo);

    /**
     * 允许等候室与会者入会的结果通知
     *
     * @param result      结果
     * @param description 描述
     */
    void onAllowWaitingAttendeeEnterNotify(SDKERR result, String description);

    /**
     * 收到本地录制权限请求
     *
     * @param recordRequestParam 录制请求参数
     */
    void onLocalRecordPermissionRequestNotify(RecordRequestParam recordRequestParam);

    /**
     * 收到本地录制权限请求的回复
     *
     * @param answerParam 回复录制请求的参数
     */
    void onAnswerLocalRecordPermissionRequestNotify(AnswerParam answerParam);

    /**
     * 收到开启云录制请求
     *
     * @param recordRequestParam 录制请求参数
     */
    void onStartCloudRecordRequestNotify(RecordRequestParam recordRequestParam);

    /**
     * 收到开启云录制请求的回复
     *
     * @param answerParam 回复录制请求的参数
     */
    void onAnswerStartCloudRecordRequestNotify(AnswerParam answerParam);

    /**
     * 收到结束会议提示录制通知
     *
     * @param recordNotifyInfo 结束会议时的录制提示信息
     */
    void onRecordWhenEndConfNotify(RecordNotifyWhenConfEndInfo recordNotifyInfo);

    /**
     * 收到请求标注的通知
     */
    void onRecvRequestAnnotationNotify();

    /**
     * 收到分组会议中在线与会者列表
     *
     * @param attendeesList 在线与会者列表
     */
    void onOnlineAttendeeListInBreakoutConfNotify(BreakoutConfAttendeesList attendeesList);

    /**
     * 收到移动到另一个分组结果通知
     *
     * @param info 移动到另一个分组结果
     */
    void onMoveAttendeeInBreakoutConfNotify(MoveBreakoutConfAttendeeInfo info);

    /**
     * 收到分组会议相关设置的通知
     *
     * @param setting 分组会议相关设置
     */
    void onBreakoutConfSettingNotify(BreakoutConfSetting setting);

    /**
     * 收到分组会议连接成功的通知
     *
     * @param info 分组会议连接成功
     */
    void onBreakoutConfConnectedNotify(ConfConnectedInfo info);

    /**
     * 收到被分配的分组会议的相关信息的通知
     *
     * @param info 分组会议信息
     */
    void onSubConfListInBreakoutConfNotify(ConfInfoInBreakoutConf info);

    /**
     * 收到主组会中移动一方到另一组后的结果信息通知
     *
     * @param info 移动结果信息信息
     */
    void onMoveBreakoutConfAttendeeNotify(MoveBreakoutConfAttendeeNotifyInfo info);

    /**
     * 收到支持分组会议的与会者列表通知
     *
     * @param attendeeList 支持分组会议的与会者列表
     */
    void onAttendeeListSupportBreakoutConfNotify(BreakoutConfAttendeesList attendeeList);

    /**
     * 收到开启分组会之前与会者列表通知
     *
     * @param attendeeList 开启分组会之前与会者列表
     */
    void onAttendeesListBeforeBreakoutConfNotify(BreakoutConfAttendeesList attendeeList);

    /**
     * 收到重新拉取组聊消息的通知
     */
    void onReQueryChatMessageNotify();

    /**
     * 收到拉取最近组聊消息的通知
     */
    void onChatMessageRefreshNotify(LatestChatMessageInfo info);

    /**
     * 添加与会者结果通知
     *
     * @param addAttendeeResultList 添加与会者结果列表
     */
    void onAddAttendeeNotify(AddAttendeeResultList addAttendeeResultList);

    /**
     * 与会者发起或取消求助
     *
     * @param askHelpParam askHelpParam
     */
    void onAskHelpNotify(AskHelpParam askHelpParam);

    /**
     * 主持人对求助的回复
     *
     * @param askHelpParam askHelpParam
     */
    void onAnswerHelpNotify(AnswerHelpParam askHelpParam);

    /**
     * 角色切换通知
     *
     * @param roleInfo 角色切换信息
     */
    void onSwitchRoleNotify(SwitchRoleInfo roleInfo);

    /**
     * 收到分组会停止的通知
     */
    void onStopBreakoutConfNotify();

    /**
     * 被邀请共享
     *
     * @param isInvite isInvite
     */
    void onInviteShareNotify(boolean isInvite);

    /**
     * 收到应用广播通知
     *
     * @param appNotifyList appNotifyList
     */
    void onAppNotify(AppNotifyList appNotifyList);

    /**
     * WebSocket鉴权失败通知
     */
    void onWebsocketAuthFail();

    /**
     * 实时字幕信息通知
     *
     * @param realTimeSubtitle realTimeSubtitle
     */
    void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle);

    /**
     * 虚拟人驱动信息通知
     *
     * @param virtualHumanDriveInfoList virtualHumanDriveInfoList
     */
    void onVirtualHumanDriveInfoNotify(VirtualHumanDriveInfoNotifyList virtualHumanDriveInfoList);

    /**
     * 字幕记录通知
     *
     * @param subtitleRecordInfo subtitleRecordInfo
     */
    void onSubtitleRecordNotify(SubtitleRecordInfo subtitleRecordInfo);
}
