package com.huawei.cloudservice.mediasdk.conference.api;

import com.huawei.cloudservice.mediasdk.capability.bean.State;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;
import java.util.Map;

/**
 * 调度类消息回调函数。只有需要调度的操作需要注册本类的回调函数，目前主持人模式和webinar模式需要调度。
 */
public interface ConfControllerListener {
    /**
     * 预置会模式切换为正常会模式响应
     *
     * @param result  int
     */
    void onOperClosePreparationMode(int result);

    /**
     * 主持人入会通知
     */
    void hostJoinNotify();

    /**
     * OperMoveToWaitingRoom
     *
     * @param result int 请求结果
     * @param participantId String 与会方Id
     */
    void onOperMoveToWaitingRoom(int result, String participantId);

    /**
     * OperOpenUserCamera
     *
     * @param result int 请求结果
     * @param isOpen boolean 通知终端将指定的与会方视频打开 false:通知终端将指定的与会方视频关闭
     * @param userId String 操作方ID
     * @param videoInfo ConfUserInfo 视频信息
     */
    void onOperOpenUserCamera(int result, boolean isOpen, String userId, ConfUserInfo videoInfo);

    /**
     * OperOpenUserCamera
     *
     * @param result int 请求结果
     * @param isOpen boolean 通知终端将指定的与会方视频打开 false:通知终端将指定的与会方视频关闭
     * @param hasAudio boolean 是否收音频
     * @param userId String 指定打开/关闭DLNA视频的终端号码
     */
    @Deprecated
    void onOperOpenUserCamera(int result, boolean isOpen, boolean hasAudio, String userId);

    /**
     * 通知终端打开关闭本地视频
     *
     * @param isOpen boolean true:通知终端将指定的与会方视频打开 false:通知终端将指定的与会方视频关闭
     */
    void onConferenceOpenCamera(boolean isOpen);

    /**
     * 通知终端打开关闭本地视频
     *
     * @param isOpen boolean true:通知终端将指定的与会方视频打开 false:通知终端将指定的与会方视频关闭
     * @param hasAudio boolean 是否收音频
     *       isOpen:true       0:表示可以打开   1:表示禁用
     *       isOpen:false      1:表示可以打开   0:表示禁用
     */
    @Deprecated
    void onConferenceOpenCamera(boolean isOpen, boolean hasAudio);

    /**
     * 直播/入会时获取是否开启云录制状态
     *
     * @param isOpen boolean
     */
    void onConferenceOpenCloudRecord(boolean isOpen);

    /**
     * 通知所有人打开摄像头
     *
     * @param isOpen = true 0:表示打开
     * 1:表示禁用不能打开
     */
    void onAllowOpenCamera(boolean isOpen);

    /**
     * 通知所有终端打开关闭视频
     *
     * @param isOpen boolean
     */
    void onMuteAllCamera(boolean isOpen);

    /**
     * 广播用户视频流开关事件
     *
     * @param isOpen true 表示打开 false 表示关闭
     * @param conferenceNumber String
     */
    void onBroadcastUserVideo(boolean isOpen, String conferenceNumber);

    /**
     * OperBroadcastUserVideo
     *
     * @param result int 请求结果
     * @param closeVideo boolean 是否关闭视频
     * @param confUserId String 与会方Id
     */
    void onOperBroadcastUserVideo(int result, boolean closeVideo, String confUserId);

    /**
     * OperAllowUserCamera
     *
     * @param result int 请求结果
     * @param isAllow boolean true:不被禁止打开自己的摄像头，且可以被其他人看到   false:禁止打开自己的摄像头
     * @param userId String 操作方ID
     */
    void onOperAllowUserCamera(int result, boolean isAllow, String userId);

    /**
     * OperRecoverChairman
     *
     * @param result int 请求结果
     * @param stateProductCode @State 状态
     */
    void onOperRecoverChairman(int result, @State int stateProductCode);

    /**
     * 广播恢复会议主席
     *
     * @param participantId String 与会方信息
     */
    void onUpdateChairman(String participantId);

    /**
     * OperApplyChairman
     *
     * @param result int 请求结果
     * @param productCode int 产品错误码
     */
    void onOperApplyChairman(int result, int productCode);

    /**
     * OperReleaseChairman
     *
     * @param isSuccess true:释放主席成功 false:释放主席失败
     */
    void onOperReleaseChairman(int isSuccess);

    /**
     * 广播通知释放会议主席
     *
     * @param participantId
     */
    void onReleaseChairman(String participantId);

    /**
     * OperShareBaseRsp
     *
     * @param result int 请求结果
     */
    void onOperShareBaseRsp(int result);

    /**
     * 广播通知申请共享
     *
     * @param isGrabShare boolean 是否抢占共享
     */
    void onGrabShareChange(boolean isGrabShare);

    /**
     * 广播通知终止共享
     * 1、被共享方收到终止共享广播
     * 2、共享者收到被共享方同意共享的广播之后 主要清除掉StartShare和InviteShare
     *
     * @param participantId String 与会方信息
     */
    void onStopShareApply(String participantId);

    /**
     * onOperSetState
     *
     * @param result int 请求结果
     * @param status Integer 是否暂停
     */
    void onOperSetState(int result, Integer status);

    /**
     * 设置状态
     *
     * @param result int
     * @param sharestatus Integer 是否暂停
     */
    void onOperSetShareState(int result, Integer sharestatus);

    /**
     * 广播通知会议与会人员权限修改
     *
     * @param result int
     * @param conferenceState String
     * @param confUserId int
     */
    @Deprecated
    void onOperChangeMediaState(int result, String conferenceState, int confUserId);

    /**
     * 广播更改主持人
     *
     * @param result int
     * @param userId String 与会方Id
     * @param productCode int 产品错误码
     */
    void onOperTransferChairman(int result, String userId, int productCode);

    /**
     *  OperSetCoChairman
     *
     * @param result int 请求结果
     * @param userId String 被操作的与会方Id
     * @param conUserInfo boolean 是否联席主席
     */
    void onOperSetCoChairman(int result, String userId, boolean conUserInfo);

    /**
     * OperConvertAudienceRole
     *
     * @param result int 请求结果
     * @param userId String 转换后的与会方Id
     */
    void onOperConvertAudienceRole(int result, String userId);

    /**
     *  OperStopUserLinkMic
     *
     * @param result int 请求结果
     * @param userId String 被终止连麦观众的标识id
     */
    void onOperStopUserLinkMic(int result, String userId);

    /**
     * 广播停止用户连麦
     */
    void onStopUserLinkMic();

    /**
     * OperAllowLinkMic
     *
     * @param result int 请求结果
     * @param allowLinkMic boolean
     */
    void onOperAllowLinkMic(int result, boolean allowLinkMic);

    /**
     * 是否允许观众连麦
     *
     * @param allowLinkMic boolean 是否允许观众连麦
     */
    void onAllowLinkMic(boolean allowLinkMic);

    /**
     *  观众端更新麦克风收到的回复,回传给终端看是否允许上麦
     *
     * @param result int 请求结果
     * @param isOpen boolean 是否允许上麦
     */
    void onOperApplyLinkMic(int result, boolean isOpen);

    /**
     * 广播申请连麦事件
     *
     * @param isOpen boolean
     * @param confUserId String
     * @param confUserType int
     */
    void onApplyLinkMic(boolean isOpen, String confUserId, int confUserType);

    /**
     *  OperRespondApplyLinkMic
     *
     * @param result int 请求结果
     * @param status boolean true:同意 false:拒绝
     * @param confUserId String 被操作的与会方Id
     */
    void onOperRespondApplyLinkMic(int result, boolean status, String confUserId);

    /**
     * RespondApplyLinkMic
     *
     * @param isStatus boolean 请求结果
     */
    void onRespondApplyLinkMic(boolean isStatus);

    /**
     *  OperInviteLinkMic
     *
     * @param result int 请求结果
     * @param confUserId String 操作方id
     * @param isOpen boolean 用户是否打开连麦
     */
    void onOperInviteLinkMic(int result, boolean isOpen, String confUserId);

    /**
     *  主持人邀请连麦
     *
     * @param isOpen boolean 连麦类型，true为语音连麦、false为视频连麦
     * @param confUserType int
     */
    void onInviteLinkMic(boolean isOpen, int confUserType);

    /**
     *  OperRespondInviteLinkMic
     *
     * @param result int 请求结果
     * @param isAgree boolean true:同意 false:拒绝
     */
    void onOperRespondInviteLinkMic(int result, boolean isAgree);

    /**
     *  广播主持人邀请连麦响应消息
     *
     * @param isAgree boolean 请求结果
     * @param participantId String
     */
    void onRespondInviteLinkMic(boolean isAgree, String participantId);

    /**
     * OperStopLinkMic
     *
     * @param result int 请求结果
     */
    void onOperStopLinkMic(int result);

    /**
     * OperConfMute
     *
     * @param result int 请求结果
     * @param muteAll boolean
     */
    void onOperMuteAll(int result, boolean muteAll);

    /**
     * 广播通知全员禁音/解禁音
     *
     * @param isMute boolean
     */
    void onMuteAll(boolean isMute);

    /**
     * OperMuteVoice
     *
     * @param result int 请求结果
     * @param productCode boolean true:禁用 false:恢复
     */
    void onOperMuteVoice(int result, boolean productCode);

    /**
     * 广播通知静音自己
     */
    void onMute();

    /**
     * 通知参会方被邀请取消静音
     */
    void onInviteUnmute();

    /**
     * OperInviteParticipant
     *
     * @param result int 请求结果
     * @param confUserInfos List 与会方
     */
    void onOperInviteParticipant(int result, List<ConfUserInfo> confUserInfos);

    /**
     *OperSetNickname
     *
     * @param result int 请求结果
     * @param nickname String 被设置的昵称
     */
    void onOperSetNickname(int result, String nickname);

    /**
     *OperModifyOtherNickname
     *
     * @param result int 请求结果
     * @param participantId String 与会方id
     * @param nickname String 被修改的昵称
     */
    void onOperModifyOtherNickname(int result, String participantId, String nickname);

    /**
     * onEnableUpdateNicknameChange
     *
     * @param enable 是否允许昵称更新
     */
    void onEnableUpdateNicknameChange(boolean enable);

    /**
     *OperSetAudienceMediaRight
     *
     * @param result int 请求结果
     * @param userId String 设置后的与会方Id
     * @param confUserMediaStatus Integer 与会方会议模式属性
     */
    void onOperSetAudienceMediaRight(int result, String userId, Integer confUserMediaStatus);

    /**
     * OperSetAttendeeMediaRight
     *
     * @param result int 请求结果
     * @param userId String 设置后的与会方Id
     * @param mediaRight int 媒体权限
     */
    void onOperSetAttendeeMediaRight(int result, String userId, int mediaRight);

    /**
     *  该回调已作废！！！请使用ConferenceListener中的onUserUpdate回调
     */
    void onAudienceMediaRightChanged(ConfUserInfo userInfo, int status);

    /**
     * 与会方媒体权限变更通知
     */
    void onAttendeeMediaRightChanged(ConfUserInfo userInfo, int status);

    /**
     * OperConfLocalRecordRight
     *
     * @param result int 请求结果
     * @param enable int 是否允许录制
     */
    void onOperSetConfLocalRecordRight(int result, int enable);

    /**
     * OperEnableUserLocalRecordRight
     *
     * @param result int 请求结果
     * @param userId String 允许录制权限的用户id
     * @param enable boolean 是否允许录制
     */
    void onOperEnableUserLocalRecordRight(int result, String userId, boolean enable);

    /**
     * 会议本地录制权限变更通知
     */
    void onConfLocalRecordRightChange(int enable);

    /**
     * 与会方个人本地录制权限改变通知事件（相较于onUserLocalRecordRightChanged回调onConfLocalRecordRightChange为会议整体录制权限变更通知）
     */
    void onUserLocalRecordRightChanged(List<ConfUserInfo> userInfos);

    /**
     * 开启/暂停观众观看状态回调
     */
    void onOperChangeAudienceViewingState(int isAudienceViewing);

    /**
     * 广播通知观看状态
     */
    void onAudienceViewingStateChanged(boolean isAudienceViewing);

    /**
     * 通知是否可以立即入会
     *
     * @param isAllow boolean
     */
    void onApprovedJoinConf(boolean isAllow);

    /**
     * OperMute
     *
     * @param result int 请求结果
     * @param isAction boolean true:mute false:unmute
     * @param confUserId ConfUserInfo 被操作的用户信息
     */
    void onOperMute(int result, boolean isAction, ConfUserInfo confUserId);

    /**
     * OperAllowOpenMic
     *
     * @param result int 请求结果
     * @param isAllowOpenMic boolean 0:表示允许所有人打开麦克风 1:表示禁用所有人麦克风
     */
    void onOperAllowOpenMic(int result, boolean isAllowOpenMic);

    /**
     * OperLockConference
     *
     * @param result int 请求结果
     * @param lock boolean false:解锁会议 true：锁定会议
     */
    void onOperLockConference(int result, boolean lock);

    /**
     * onLockConf
     *
     * @param isLock 是否锁会
     */
    void onLockConf(boolean isLock);

    /**
     * OperKickoffParticipant
     *
     * @param result int 请求结果
     * @param participantId String 被移出的与会方Id
     */
    void onOperKickoffParticipant(int result, String participantId);

    /**
     *  OperSetAllowRename
     *
     * @param result int 请求结果
     * @param allow boolean 是否允许改名
     */
    void onSetAllowRename(int result, boolean allow);

    /**
     * 是否允许所有人开麦
     *
     * @param allowOpenMic boolean 是否允许所有人开麦
     */
    void onAllowOpenMic(boolean allowOpenMic);

    /**
     * OperRaiseHand
     *
     * @param result int 请求结果
     * @param isRaise boolean
     */
    void onOperRaiseHand(int result, boolean isRaise);

    /**
     * OperUnhandsParticipant
     *
     * @param result int 请求结果
     * @param isActiveForcePutDown String 放下主体id
     */
    void onOperUnhandsParticipant(int result, String isActiveForcePutDown);

    /**
     * OperQueryNickNameLikeUserInfos
     *
     * @param result int 请求结果
     * @param confUserInfos List 根据昵称模糊查询用户列表
     * @param pageNum int 第几页
     */
    void onOperQueryNickNameLikeUserInfos(int result, List<ConfUserInfo> confUserInfos,
            int pageNum);


    /**
     *  query users in waiting room
     */
    void onQueryWaitingUserList(int result, List<ConfUserInfo> confUserInfos);

    /**
     * ReplyWaitingUsers
     *
     * @param isAllowAll int
     */
    void onReplyWaitingUsers(int isAllowAll);

    /**
     * 新增等待室用户
     *
     * @param confUserInfos List
     */
    void onUserJoinWaitingRoom(List<ConfUserInfo> confUserInfos);

    /**
     * OperSetConfExtensions
     *
     * @param result int
     */
    void onOperSetConfExtensions(int result);

    /**
     * 会议扩展数据变更通知
     *
     * @param conferenceNumber Map
     */
    void onConfExtensionsChange(Map<String, String> conferenceNumber);

    /**
     * OperOpenCamera
     *
     * @param result int
     * @param isOpen boolean
     */
    void onOperOpenCamera(int result, boolean isOpen);

    /**
     * 会议中允许/禁止所有人屏幕共享
     *
     * @param result int 请求结果
     * @param allowed int true:允许屏幕共享 false:不允许屏幕共享
     */
    void onOperAllShare(int result, int allowed);

    /**
     * 本地接收个人共享的权限是否允许
     *
     * @param allow boolean
     */
    void onAllShareEnable(boolean allow);

    /**
     * 通知与会方观众角色已切换
     *
     * @param confUserInfo ConfUserInfo
     * @param audienceRole boolean
     */
    void onChairmanConvertRole(ConfUserInfo confUserInfo, boolean audienceRole);

    /**
     * 邀请其他终端释放共享权
     *
     * @param userName String
     */
    void onShareInvited(String userName);

    /**
     * 收到应用数据
     *
     * @param appData String
     */
    void onAppData(String appData);

    /**
     * 通知收到命令数据
     *
     * @param commandData String
     * @param reason int
     */
    void onCommandData(String commandData, int reason);

    /**
     * CDN模式下观众数量变化通知
     *
     * @param cdnAudienceNumber int
     */
    void onCdnAudienceNumberChanged(int cdnAudienceNumber);

    /**
     * OperUpdateWaitingRoomOtherName
     *
     * @param result int 操作结果
     * @param participantName String
     * @param conferenceId String 与会方id
     */
    void onUpdateWaitingRoomOtherName(int result, String participantName, String conferenceId);

    /**
     * OperUpdateWaitingRoomSelfName
     *
     * @param result int 操作结果
     * @param participantName String 被修改名称
     */
    void onUpdateWaitingRoomSelfName(int result, String participantName);


    /**
     *  等待室状态通知
     *
     * @param isOpenedWatiRoom int
     */
    @Deprecated
    void onWaitingRoomStateChange(int isOpenedWatiRoom);

    /**
     * OperSwitchWaitingRoomState
     *
     * @param result int 请求结果
     * @param isWatiRoomOn int 等待室开启状态
     */
    void onOperSwitchWaitingRoomState(int result, int isWatiRoomOn);

    /**
     *  共享结束
     *
     * @param result int 请求结果
     * @param isSuccess int 是否成功 0 表示失败 1成功
     */
    void onOperAllGrabShare(int result, int isSuccess);

    /**
     * OperUpgradeP2PToConf
     */
    void onUpgradeP2PToConf();

    /**
     * 服务器取消会议或服务器删除会议
     */
    void onConfCancel();

    /**
     * 主持人放下某个成员手举后，被放下的人收到的通知
     */
    void onUserPutDown();

    /**
     * 等待室成员更新
     */
    void onWaitingRoomUserUpdate(List<ConfUserInfo> confUserInfos);

    /**
     * OperStartCdnLiveCast
     *
     * @param result int 请求结果
     */
    void onOperStartCdnLiveCast(int result);

    /**
     * OperUpdateCdnLiveCast
     *
     * @param result int 请求结果
     */
    void onOperUpdateCdnLiveCast(int result);

    /**
     * OperStopCdnLiveCast
     *
     * @param result int 请求结果
     */
    void onOperStopCdnLiveCast(int result);

    /**
     * OperStartCloudRecord
     *
     * @param result int 请求结果
     */
    void onOperStartCloudRecord(int result);

    /**
     * OperUpdateCloudRecord
     *
     * @param result int 请求结果
     */
    void onOperUpdateCloudRecord(int result);

    /**
     * OperStopCloudRecord
     *
     * @param result int 请求结果
     */
    void onOperStopCloudRecord(int result);

    /**
     * notify room members
     *
     * @param result int
     */
    void onWebinarPreparationModeChange(int result);
}
