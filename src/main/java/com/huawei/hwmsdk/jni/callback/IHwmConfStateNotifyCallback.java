package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.MultiShareType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SimultaneousInterpretType;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.AudienceWaitingInfo;
import com.huawei.hwmsdk.model.result.AudioQualityInfo;
import com.huawei.hwmsdk.model.result.BroadcastAuxPicInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.SensitiveWordList;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.TransferChairManResultInfo;

public interface IHwmConfStateNotifyCallback {
    /**
     * 收到会议无流通知
     */
    void onConfNoStreamNotify(int attendeeId);

    /**
     * 邀请打开麦克风状态变化通知
     *
     * @param isMute isMute
     */
    void onInviteOpenMicChanged(boolean isMute);

    /**
     * 观看共享状态变化通知
     */
    void onViewShareStateChangedNotify(boolean isView);

    /**
     * 禁止移动端观看共享状态变化通知
     */
    void onForbiddenMobileViewShareStateChangedNotify(boolean isEnable);

    /**
     * 会议主持人变更通知
     */
    void onConfHostChanged(int hostId);

    /**
     * 会议本地录制状态变更通知
     */
    void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo);

    /**
     * 会议云录制状态变更通知
     */
    void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo);

    /**
     * 会议云录制错误通知
     */
    void onConfCloudRecordErrorNotify(SDKERR reason, String description);

    /**
     * 会议信息变化通知
     */
    void onMeetingInfoChanged(MeetingInfo meetingInfo);

    /**
     * 会议控制状态通知
     */
    void onConfCtrlStateNotify(boolean isReady);

    /**
     * 会议禁止截屏开关状态变化通知
     */
    void onConfForbiddenScreenShotsEnableChanged(ForbiddenScreenShotsEnableType enable);

    /**
     * 会议禁止截屏状态通知
     */
    void onConfForbiddenScreenShotsChanged(boolean isForbidden);

    /**
     * 通知与会者自身的录制权限变化
     */
    void onSelfHasLocalRecordPermissionChanged(boolean hasPermission, boolean isAllow);

    /**
     * 主视频用户ID变更通知
     */
    void onMainVideoUserIdChanged(int hostId);

    /**
     * 入会状态改变通知
     */
    void onJoinStatusChanged(JoinStatusType data);

    /**
     * 与会者聊天权限改变通知
     */
    void onChatPermissionChanged(ChatPermission data);

    /**
     * 会议服务商类型改变通知
     */
    void onCommercialStatusChanged(CommercialStatusType commercialStatusType);

    /**
     * 收到会议与会者人数信息变化
     *
     * @param sizeInfo 与会者人数信息
     */
    void onConfAttendeeSizeChanged(AttendeeSizeInfo sizeInfo);

    /**
     * 收到观众人数显示信息变化通知
     * @param info 观众人数显示信息
     */
    void onAudienceInfoSizeChanged(ShowAudienceSizeInfo info);

    /**
     * 本端共享状态改变通知
     * @param state 共享状态
     */
    void onSelfShareStateChanged(boolean state);

    /**
     * 收到个人云会议室最大时长
     *
     * @param duration 最大时长
     */
    void onConfVmrMaxDurationChanged(int duration);

    /**
     * 会议允许入会的用户类型改变通知
     *
     * @param enumType 允许入会的用户类型
     */
    void onConfAllowJoinTypeChanged(ConfAllowJoinUserType enumType);

    /**
     * 收到服务端下发的多画面信息
     *
     * @param data 多画面信息
     */
    void onServerMultiPicChanged(ServerMultiPicInfo data);

    /**
     * 收到更新邀请共享开关状态通知
     *
     * @param isInvite isInvite
     */
    void onSelfIsInviteShareChanged(boolean isInvite);

    /**
     * 收到会议是否有主持人变化通知
     *
     * @param isSelfConfHost isSelfConfHost
     */
    void onConfHasHostChanged(boolean isSelfConfHost);

    /**
     * 本端角色变化通知
     *
     * @param data data
     */
    void onSelfRoleChanged(ConfRole data);

    /**
     * 邀请打开麦克风通知
     *
     * @param isInvite    是否邀请
     * @param openMicType 邀请类型
     * @param publishId   publishId
     */
    void onInviteOpenMicNotify(boolean isInvite, InviteOpenMicType openMicType, int publishId);

    /**
     * 原声开关变化通知
     *
     * @param enable enable
     */
    void onEnableOriginVoiceChanged(boolean enable);

    /**
     * 是否强制关闭摄像头通知
     *
     * @param enable enable
     */
    void onEnableForceCloseCameraChanged(boolean enable);

    /**
     * 是否可以打开摄像头通知
     *
     * @param enable enable
     */
    void onEnableAllowOpenCameraChanged(boolean enable);

    /**
     * 是否允许打开摄像头
     *
     * @param enable enable
     */
    void onIsAllowOpenCameraChanged(boolean enable);

    /**
     * 会议仅允许开启摄像头的与会者状态变化通知
     *
     * @param data data
     */
    void onConfOnlyAllowOpenCameraChanged(boolean data);

    /**
     * 仅开启摄像头的与会者显示状态
     *
     * @param data data
     */
    void onOnlyOpenCameraShowStateChanged(OnlyOpenCameraShowState data);

    /**
     * 收到会议是否支持同声传译通知
     *
     * @param enable enable
     */
    void onConfSupportSimuInterpretChanged(boolean enable);

    /**
     * 同声传译开启状态改变通知
     *
     * @param senable senable
     */
    void onConfIsSimuInterpretOpenedChanged(boolean senable);

    /**
     * 同声传译信息变化通知
     *
     * @param simSimuInterpretInfo 同声传译信息
     */
    void onConfSimuInterpretChanged(SimuInterpretInfo simSimuInterpretInfo);

    /**
     * 音频质量通知
     *
     * @param audioQualityInfo audioQualityInfo
     */
    void onAudioQualityNotify(AudioQualityInfo audioQualityInfo);

    /**
     * 会议共享锁定状态变更通知
     *
     * @param isShareLocked 是否共享锁定
     */
    void onConfIsShareLockedChanged(boolean isShareLocked);

    /**
     * 本端自身是否在举手的通知
     *
     * @param selfHandup 本端自身是否在举手的标记
     */
    void onSelfHandupChanged(boolean selfHandup);

    /**
     * 举手信息变化通知
     *
     * @param confHandupInfo 举手信息
     */
    void onConfHandupInfoChanged(ConfHandupInfo confHandupInfo);

    /**
     * 本端传译员信息的通知
     *
     * @param selfInterpreterChanged 传译员信息
     */
    void onSelfInterpreterChanged(InterpreterInfo selfInterpreterChanged);

    /**
     * 自定义多画面信息更新通知
     *
     * @param data 自定义多画面信息
     */
    void onCustomMultiPictureInfoChanged(CustomMultiPicInfo data);

    /**
     * 多共享类型通知
     *
     * @param multiShareType 多共享类型
     */
    void onMultiShareTypeChanged(MultiShareType multiShareType);

    /**
     * 本端是否允许发言的通知
     *
     * @param selfAllowSpeak 本端是否允许发言的标记
     */
    void onSelfAllowSpeakChanged(boolean selfAllowSpeak);

    /**
     * 本地录制状态更新
     *
     * @param localRecordState 本地录制状态
     */
    void onSelfLocalRecordStateChanged(LocalRecordState localRecordState);

    /**
     * 邀请打开摄像头通知
     *
     * @param askOpenCameraType   是否邀请打开摄像头
     * @param attendeeId          与会者ID
     * @param askOpenCameraReason 邀请原因
     */
    void onInviteOpenCameraNotify(boolean askOpenCameraType, int attendeeId, InviteOpenCameraReason askOpenCameraReason);

    /**
     * 会议是否允许取消共享
     *
     * @param allowUnshareFlag 是否允许取消共享
     */
    void onConfEnableCancelShareChanged(boolean allowUnshareFlag);


    /**
     * 收到自定义敏感词更新
     *
     * @param sensitiveWordList 敏感词列表
     */
    void onSensitiveWordChanged(SensitiveWordList sensitiveWordList);

    /**
     * 收到打开白板动态背景的通知
     *
     * @param isOpenDynamicBackground 是否打开动态白板的标记
     */
    void onEnableAnnotatorDynamicBackgroundNotify(boolean isOpenDynamicBackground);

    /**
     * 收到请求标注的能力
     *
     * @param isEnableRequestAnnotation 是否打开请求标注的标记
     */
    void onEnableRequestAnnotationNotify(boolean isEnableRequestAnnotation);

    /**
     * 打断共享权限变化的通知
     *
     * @param interruptSharePermission 打断共享权限
     */
    void onInterruptSharePermissionChanged(InterruptSharePermission interruptSharePermission);

    /**
     * 会议参会人列表变化通知
     */
    void onAttendeeListChanged(AttendeeList attendeeList);

    /**
     * 会议观众列表变化通知
     */
    void onAudienceListChanged(AttendeeList attendeeList);

    /**
     * 会议发言方变化通知
     */
    void onSpeakerListChanged(SpeakerList speakerList);

    /**
     * 支持标注权限通知
     *
     * @param isSupportAnnotation 是否支持标注
     */
    void onSupportAnnotationPermissionChanged(boolean isSupportAnnotation);

    /**
     * 纪要状态通知
     *
     * @param summaryState 纪要状态
     */
    void onSummaryStateChangedNotify(SummaryState summaryState);

    /**
     * 虚拟人状态通知
     *
     * @param isDriven 虚拟人状态
     */
    void onVirtualHumanDriveStateChanged(boolean isDriven);

    /**
     * 本端云录制权限变化通知
     */
    void onSelfHasCloudRecordPermissionChanged(boolean isSelfHasCloudRecordPermission);

    /**
     * 收到转授主持人通知
     *
     * @param resultInfo 转授主持人通知消息体
     */
    void onTransferChairManNotify(TransferChairManResultInfo resultInfo);

    /**
     * 收到会议是否允许联席状态变化
     *
     * @param allowCohost 会议是否允许联席状态变化
     */
    void onConfSupportCohostChanged(boolean allowCohost);

    /**
     * 本端求助状态变化通知
     *
     * @param state 求助状态
     */
    void onSelfAskHelpStatusChange(AskHelpStateType state);

    /**
     * 点名信息推送
     * @param info 点名信息推送消息体
     */
    void onConfRollCallInfoChanged(RollCallInfo info);

    /**
     * 同声传译类型推送
     * @param type 同声传译类型
     */
    void onSimultaneousInterpretationTypeChanged(SimultaneousInterpretType type);

    /**
     * 等候室参会者信息变更通知
     * @param attendeeList 与会者列表
     */
    void onWaitingListChanged(AttendeeList attendeeList);

    /**
     *  是否支持等候室变化通知
     * @param isSupportWaitingRoom 是否支持等候室
     */
    void onConfSupportWaitingRoomChanged(boolean isSupportWaitingRoom);


    /**
     * 观众列表数量上限更改
     */
    void onAudienceListLimitChanged(int limit);

    /**
     * 视频与会者列表变更通知
     * @param attendeeList 与会者列表
     */
    void onVideoAttendeeListChanged(AttendeeList attendeeList);

    /**
     * 观众等候信息变更通知
     * @param audienceWaitingInfo 观众等候信息
     */
    void onAudienceWaitingInfoChanged(AudienceWaitingInfo audienceWaitingInfo);


    /**
     * 会议锁定状态变化通知
     * @param isLockedOpenForMic 是否锁定
     */
    void onConfIsLockedChanged(boolean isLockedOpenForMic);

    /**
     * 是否允许成员解除静音
     * @param isAllowedOpenForMic  是否允许解除静音
     */
    void onConfIsAllowUnmuteChanged(boolean isAllowedOpenForMic);


    /**
     * 会议自动静音状态变化
     * @param isAutoMute  是否自动静音
     */
    void onConfIsAutoMuteChanged(boolean isAutoMute);

    /**
     * 硬终端自动静音状态变化
     * @param isAutoMuteTerminal  硬终端是否自动静音
     */
    void onConfIsHardTerminalAutoMuteChanged(boolean isAutoMuteTerminal);

    /**
     * 是否允许重命名
     * @param rename  是否允许重命名
     */
    void onConfIsAllowRenameChanged(boolean rename);

    /**
     * 接收本端改名通知
     * @param selfNameChangedInfo 改名信息
     */
    void onSelfNameChanged(SelfNameChangedInfo selfNameChangedInfo);

    /**
     * 是否允许观众入会
     * @param allowed 是否允许观众入会
     */
    void onConfIsAllowAudienceJoinChanged(boolean allowed);

    /**
     * 是否打开水印
     * @param enable 是否打开水印
     */
    void onConfWaterMarkEnableChanged(WaterMarkEnableType enable);

    /**
     * 是否开启等候室
     * @param isOpen 是否开启等候室
     */
    void onConfIsOpenWaitingRoomChanged(boolean isOpen);

    /**
     * 支持水印配置
     * @param enable 支持水印配置
     */
    void onConfSupportWatermarkChanged(boolean enable);

    /**
     * 本端收回主持人权限变化
     *
     * @param hasRetrieveHostPermission 是否有收回主持人权限
     */
    void onSelfHasRetrieveHostPermissionChanged(boolean hasRetrieveHostPermission);

    /**
     * 会议暂停状态变化通知
     * @param isPaused 会议是否暂停
     */
    void onConfIsPausedChanged(boolean isPaused);

    /**
     * 能否切换成观众
     */
    void onSelfCanSwitchToAudienceChanged(boolean bCanSwitch);

    /**
     * 会议是否支持字幕
     * @param isShowAudienceSize 是否支持字幕
     */
    void onConfIsSupportSubtitleChanged(boolean isShowAudienceSize);

    /**
     * 分组会议状态变化通知
     */
    void onBreakoutConfStateChanged(BreakoutConfStatus status);

    /**
     * 会议观众人数变化通知
     */
    void onConfAudienceSizeChanged(int audienceSize);

    /**
     * 观众视频布局变化通知
     */
    void onConfAudienceVideoLayoutChanged(AudienceLayoutType layoutType);

    /**
     * 广播辅流画面信息变化通知
     */
    void onConfBroadcastAuxPicInfoChanged(BroadcastAuxPicInfo broadcastAuxPicInfo);

    /**
     * 广播信息变化通知
     */
    void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo);

    /**
     * 云直播状态变化通知
     */
    void onConfCloudLiveChanged(CloudLiveStatus cloudLiveStatus);

    /**
     * 会议全体静音状态变化通知
     */
    void onConfIsAllMutedChanged(boolean isAllMuted);

    /**
     * 会议是否支持云端虚拟背景变化通知
     */
    void onConfIsSupportCloudVirtualBackgroundChanged(boolean isSupport);

    /**
     * 会议模式类型变化通知
     */
    void onConfModeTypeChanged(ConfModeType confModeType);

    /**
     * 会议是否支持邀请共享变化通知
     */
    void onConfSupportInviteShareChanged(boolean isSupport);

    /**
     * 访客会前等候信息变化通知
     */
    void onGuestWaitingBeforeConfInfoChanged(GuestWaitingBeforeConfInfo info);

    /**
     * 操作网络错误通知
     */
    void onOperateNetworkErrNotify(SDKERR reason, String description);

    /**
     * 与会者达到最大人数通知
     */
    void onParticipantReachMaxNumNotify(SDKERR reason, String description);

    /**
     * 拒绝打开摄像头通知
     */
    void onRefuseOpenCameraNotify(int attendeeId);

    /**
     * 拒绝打开麦克风通知
     */
    void onRefuseOpenMicNotify(int attendeeId);

    /**
     * 本端云直播权限变化通知
     */
    void onSelfHasCloudLivePermissionChanged(boolean hasPermission);

    /**
     * 本端共享模式变化通知
     */
    void onSelfShareModeChanged(ConfShareMode shareMode);
}
