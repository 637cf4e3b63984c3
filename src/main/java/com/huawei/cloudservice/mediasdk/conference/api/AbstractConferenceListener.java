package com.huawei.cloudservice.mediasdk.conference.api;

import com.huawei.cloudservice.mediasdk.annotations.WrapperClass;
import com.huawei.cloudservice.mediasdk.capability.bean.ShareStateInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;

import java.util.List;
import java.util.Map;

@WrapperClass(10)
public class AbstractConferenceListener implements ConferenceListener, ConfControllerListener {

    /**
     * 入会后，main屏渲染均音频用户的头像
     */
    @Override
    public void onMediaAbilityReady() {

    }

    /**
     * 比例会议，入会后，通知自己是主持人，将自己的头像放在主会场
     */
    @Override
    public void hostJoinNotify() {

    }

    /**
     * 比例会议，入会后，渲染其他会场的音视频 isVideo true，图像在main屏上渲染，false，图像在small屏上渲染
     */
    @Override
    public void onConferenceOpenCamera(boolean isVideo) {

    }

    /**
     * 通知终端打开关闭本地视频
     *
     * @param isOpen 是否打开
     * @param hasAudio 是否收音频
     */
    @Override
    public void onConferenceOpenCamera(boolean isOpen, boolean hasAudio) {

    }

    /**
     * 直播/入会时获取直播/会议是否开启云录制状态
     */
    @Override
    public void onConferenceOpenCloudRecord(boolean isOpen) {

    }

    /**
     * 入会成功
     *
     * @param errorCode 错误码
     * @param confInfo Local user info of the conference
     * @param stateInfo State notification info of the conference
     */
    @Override
    public void onJoinConf(int errorCode, ConfUserInfo confInfo, ConferenceStateInfo stateInfo) {

    }

    /**
     * 重入会成功
     */
    @Override
    public void onRejoinConf(int errorCode) {

    }

    /**
     * 会议暂停/重入会
     *
     * @param state 会议暂停/重入会
     * @param stateCause 变换原因(目前这个值为0)
     */
    @Override
    public void onStateChange(int state, int stateCause) {

    }

    /**
     * 会议的基本信息更新了
     */
    @Override
    public void onUpdateConf() {

    }

    /**
     * 用户与会议失去连接，进入重新加入会议流程，用户会看到短暂卡顿的情形，恢复无需对业务层进行恢复
     *
     * @param wsState 取值如下：
     *                0 - WebSocket连接断开
     *                1 - WebSocket连接成功
     * @param reason WebSocket连接状态取值为连接失败时，提示原因：
     *             -1 - 未初始化
     *             0 - 未登录
     *             1 - 登录中
     *             2 - 已登录
     */
    @Override
    public void onWsStateChange(int wsState, int reason) {
    }

    /**
     * 有用户加入会议
     *
     * @param userInfos
     * @param isSoundOnly true:仅音频用户，false:视频用户
     */
    @Override
    public void onUserJoined(List<ConfUserInfo> userInfos, boolean isSoundOnly) {

    }

    /**
     * 有新增等待室用户
     */
    @Override
    public void onUserJoinWaitingRoom(List<ConfUserInfo> confUserInfos) {

    }

    /**
     * 有用户离开会议
     */
    @Override
    public void onUserLeave(List<ConfUserInfo> userInfos) {

    }

    /**
     * 有用户离开等待室
     */
    @Override
    public void onUserLeaveWaitingRoom(List<ConfUserInfo> confUserInfos) {

    }

    /**
     * 有用户昵称变化
     *
     * @param userInfos 昵称变化的用户
     */
    @Override
    public void onUserNameChange(List<ConfUserInfo> userInfos) {

    }

    /**
     * 更新会议成员信息（张图放大缩小切换时通知此回调以更新会议成员信息，包含会议成员会议状态已经网络状态）
     *
     * @param userInfos 与会人列表
     */
    @Override
    public void onUserUpdate(List<ConfUserInfo> userInfos) {

    }

    /**
     * 等待室成员更新
     */
    @Override
    public void onWaitingRoomUserUpdate(List<ConfUserInfo> userInfos) {

    }

    /**
     * Deprecated overload that identifies the user only by a String id. It stays an empty default
     * so that a subclass overriding just the newer overload still compiles. The two quality ints
     * are passed as received, with no range check here. A listener that overrides both overloads
     * must handle them independently, because neither default forwards to the other.
     */
    @Override
    @Deprecated
    public void onNetworkQuality(String userId, int txQuality, int rxQuality) {

    }

    /**
     * Overload that carries the whole ConfUserInfo instead of a bare id. It is the non-deprecated
     * form of the callback above, so new listeners should override this one. Its default does
     * nothing, so quality updates are silently dropped unless a subclass overrides it.
     */
    @Override
    public void onNetworkQuality(ConfUserInfo confUserInfo, int txQuality, int rxQuality) {

    }

    /**
     * 有用户更新举手状态
     *
     * @param handsUpInfos 举手成员列表
     */
    @Override
    public void onUserHandsUp(List<ConfUserInfo> handsUpInfos) {

    }

    /**
     * 主持人离开等待室更新成员
     */
    @Override
    public void onWaitingRoomStateChange(int state) {

    }

    /**
     * 新的appData
     *
     * @param appData
     */
    @Override
    public void onAppData(String appData) {

    }

    /**
     * 获取媒体提供能力发生改变通知：AVGroup的ip地址
     */
    @Override
    public void onMediaProviderChanged() {
    }

    /**
     * CDN模式下，观众数量发生变化时候通知
     */
    @Override
    public void onCdnAudienceNumberChanged(int audienceUserNumber) {

    }

    /**
     * 会议观众方人数变化通知
     */
    @Override
    public void onConfAudienceNumberChanged(int audienceNum) {

    }

    /**
     * 观众接收提示通知
     */
    @Override
    public void onNotify(int tip) {
    }

    /**
     * 用户状态改变
     */
    @Override
    public void onChangeMediaState(int code, int direction) {

    }

    /**
     * No Javadoc and no default handling, so a token error is silently ignored unless a subclass
     * overrides this method.
     */
    @Override
    public void onTokenError() {

    }

    /**
     * The default discards newToken. A subclass that keeps its own copy of the token has to
     * override this, otherwise the new value is simply lost. The default does not check newToken
     * for null or empty.
     */
    @Override
    public void onTokenWillExpire(String newToken) {

    }

    /**
     * 会议延长通知
     */
    @Override
    public void onExtendConference(int result, int extendTime) {

    }

    /**
     * 是否显示小窗口视频
     */
    @Override
    public void onShowSmallVideoScreen(boolean isShow) {

    }

    /**
     * 共享状态通知
     *
     * @param shareStateInfo 共享状态信息
     */
    @Override
    public void onShareState(ShareStateInfo shareStateInfo) {

    }

    /**
     * 共享切换
     *
     * @param shareStateInfo 共享状态信息
     */
    @Override
    public void onShareSwitched(ShareStateInfo shareStateInfo) {

    }

    /**
     * 白板内部错误
     *
     * @param errorCode 错误码
     */
    @Override
    public void onWhiteboardInternalError(int errorCode) {

    }

    /******************************** Conference Controller *******************************/

    /**
     * onOperMuteAll
     *
     * @param result 请求结果
     * @param isMute true:禁用所有人的音频  false:恢复音频权限
     */
    @Override
    public void onOperMuteAll(int result, boolean isMute) {

    }

    /**
     * 全员禁音/解禁音通知
     *
     * @param isMute 是否禁音
     */
    @Override
    public void onMuteAll(boolean isMute) {

    }

    /**
     * onOperMuteVoice
     *
     * @param result 请求结果
     * @param isMute true:禁用  flase:恢复
     */
    @Override
    public void onOperMuteVoice(int result, boolean isMute) {

    }

    /**
     * 静音自己
     */
    @Override
    public void onMute() {
    }

    /**
     * 取消静音
     */
    @Override
    public void onInviteUnmute() {
    }

    /**
     * OperSetAllowRename
     *
     * @param result 请求结果
     * @param isAllow true:允许普通用户改名 false:不允许普通用户改名
     */
    @Override
    public void onSetAllowRename(int result, boolean isAllow) {

    }

    /**
     * onEnableUpdateNicknameChange
     *
     * @param enable 是否允许昵称更新
     */
    @Override
    public void onEnableUpdateNicknameChange(boolean enable) {

    }

    /**
     * OperInviteParticipant
     *
     * @param result 请求结果
     * @param addParticles 操作结果具体的数量已经ID
     */
    @Override
    public void onOperInviteParticipant(int result, List<ConfUserInfo> addParticles) {

    }

    /**
     * OperKickoffParticipant
     *
     * @param result 请求结果
     * @param participantId 被驱除的与会者
     */
    @Override
    public void onOperKickoffParticipant(int result, String participantId) {

    }

    /**
     * OperLockConference
     *
     * @param result 请求结果
     * @param isLocked true:锁定会议 false:解锁会议
     */
    @Override
    public void onOperLockConference(int result, boolean isLocked) {

    }

    /**
     * 锁会状态通知
     *
     * @param isLocked 是否锁会
     */
    @Override
    public void onLockConf(boolean isLocked) {

    }

    /**
     * onOperQueryNickNameLikeUserInfos
     *
     * @param result 请求结果
     * @param confUserInfos 查询根据昵称模糊查询用户列表
     * @param totalCount 后台返回的该关键字搜索到的用户总个数
     */
    @Override
    public void onOperQueryNickNameLikeUserInfos(int result, List<ConfUserInfo> confUserInfos, int totalCount) {

    }

    /**
     * onShareInvited
     *
     * @param confSpeakerId 与会方Id
     */
    @Override
    public void onShareInvited(String confSpeakerId) {

    }

    /**
     * OperAllShare
     *
     * @param result 请求结果
     * @param isStartShare true:开启所有人共享的权限 false:关闭所有人共享的权限
     */
    @Override
    public void onOperAllShare(int result, int isStartShare) {

    }

    /**
     * OperAllGrabShare
     *
     * @param result 请求结果
     * @param isGrabShare 抢占共享状态
     */
    @Override
    public void onOperAllGrabShare(int result, int isGrabShare) {

    }

    /**
     * onAllShareEnable
     *
     * @param enable true:允许屏幕共享 false:不允许屏幕共享
     */
    @Override
    public void onAllShareEnable(boolean enable) {

    }

    /**
     * OperConvertAudienceRole
     *
     * @param result 请求结果
     * @param participantId 转换后的与会方Id
     */
    @Override
    public void onOperConvertAudienceRole(int result, String participantId) {

    }

    /**
     * OperOpenUserCamera
     *
     * @param result 请求结果
     * @param isOpen true:通知终端将指定的与会方视频打开 false:通知终端将指定的与会方视频关闭
     * @param userId 操作方ID
     */
    @Override
    public void onOperOpenUserCamera(int result, boolean isOpen, boolean isRearCamera, String userId) {

    }

    /**
     * OperOpenUserCamera
     *
     * @param result 请求结果
     * @param isOpen true:通知终端将指定的与会方视频打开 false:通知终端将指定的与会方视频关闭
     * @param userId 被操作方ID
     * @param videoInfo 视频信息
     */
    @Override
    public void onOperOpenUserCamera(int result, boolean isOpen, String userId, ConfUserInfo videoInfo) {

    }

    /**
     * 通知所有终端打开关闭视频
     *
     * @param isOpen true:通知所有在会与会方打开视频 false:通知所有在会与会方关闭视频，包含与会方手机本身
     */
    @Override
    public void onMuteAllCamera(boolean isOpen) {

    }

    /**
     * 通知所有人打开摄像头
     *
     * @param isOpen = true 0:表示打开
     *             = false 1:表示禁用不能打开
     */
    @Override
    public void onAllowOpenCamera(boolean isOpen) {

    }

    /**
     * OperAllowUserCamera
     *
     * @param result 请求结果
     * @param isAllow true:不被禁止打开自己的摄像头，且可以被其他人看到   false:禁止打开自己的摄像头
     * @param userId 操作方ID
     */
    @Override
    public void onOperAllowUserCamera(int result, boolean isAllow, String userId) {

    }

    /**
     * OperBroadcastUserVideo
     *
     * @param result 请求结果
     * @param closeVideo 是否关闭视频
     * @param participantId 与会方Id
     */
    @Override
    public void onOperBroadcastUserVideo(int result, boolean closeVideo, String participantId) {

    }

    /**
     * 广播用户视频流开关事件
     *
     * @param isOpen 是否打开
     * @param participantId 与会方Id
     */
    @Override
    public void onBroadcastUserVideo(boolean isOpen, String participantId) {

    }

    /**
     * OperSetCoChairman
     *
     * @param result 请求结果
     * @param participantId 终端号码，不定长，目前为32位
     * @param isCoChairman true:设置为联席主席 false:取消设置联席主席
     */
    @Override
    public void onOperSetCoChairman(int result, String participantId, boolean isCoChairman) {

    }

    /**
     * OperApplyChairman
     *
     * @param result 请求结果
     * @param errCode 错误码
     */
    @Override
    public void onOperApplyChairman(int result, int errCode) {

    }

    /**
     * OperRecoverChairman
     *
     * @param result 请求结果
     * @param status 状态
     */
    @Override
    public void onOperRecoverChairman(int result, int status) {

    }

    /**
     * 广播通知会议主席权限转移
     *
     * @param participantIds
     */
    @Override
    public void onChairmanConvertRole(ConfUserInfo participantIds, boolean isConvert) {

    }

    /**
     * OperReleaseChairman
     *
     * @param isSuccess true:释放主席成功 false:释放主席失败
     */
    @Override
    public void onOperReleaseChairman(int isSuccess) {

    }

    /**
     * 广播通知释放会议主席
     *
     * @param participantId
     */
    @Override
    public void onReleaseChairman(String participantId) {

    }

    /**
     * 广播通知会议主席改变
     *
     * @param participantId
     */
    @Override
    public void onUpdateChairman(String participantId) {

    }

    /**
     * OperStopUserLinkMic
     *
     * @param result 请求结果
     * @param participantId 被终止连麦观众的标识id
     */
    @Override
    public void onOperStopUserLinkMic(int result, String participantId) {

    }

    /**
     * 广播停止用户连麦
     * 1、用户取消连麦
     * 2、主持人终止连麦
     * 3、切换直播场景终止连麦
     */
    @Override
    public void onStopUserLinkMic() {

    }

    /**
     * OperAllowLinkMic
     *
     * @param result 请求结果
     * @param isAllow 是否允许发言
     */
    @Override
    public void onOperAllowLinkMic(int result, boolean isAllow) {

    }

    /**
     * 开启关闭连麦权限广播事件
     *
     * @param isAllow true:允许连麦; flase:禁止连麦
     */
    @Override
    public void onAllowLinkMic(boolean isAllow) {

    }

    /**
     * OperAllowOpenMic
     *
     * @param result 请求结果
     * @param isAllow 是否允许所有人开麦
     */
    @Override
    public void onOperAllowOpenMic(int result, boolean isAllow) {

    }

    /**
     * 是否允许所有人开麦
     *
     * @param isAllow 是否允许所有人开麦
     */
    @Override
    public void onAllowOpenMic(boolean isAllow) {

    }

    /**
     * OperApplyLinkMic
     *
     * @param result 请求结果
     * @param isOpen true:音频连麦 false:视频连麦
     */
    @Override
    public void onOperApplyLinkMic(int result, boolean isOpen) {

    }

    /**
     * 广播申请连麦事件
     *
     * @param isOpen true:音频连麦 false:视频连麦
     * @param participantId 与会方ID
     * @param confUserType 用户类型
     */
    @Override
    public void onApplyLinkMic(boolean isOpen, String participantId, int confUserType) {

    }

    /**
     * OperRespondApplyLinkMic
     *
     * @param result 请求结果
     * @param isAgree true:同意 false:拒绝
     * @param participantId 与会方id
     */
    @Override
    public void onOperRespondApplyLinkMic(int result, boolean isAgree, String participantId) {

    }

    /**
     * 广播应答观众连麦结果
     *
     * @param isAgree true:操作方同意连麦申请，观众上麦 false:推出连麦
     */
    @Override
    public void onRespondApplyLinkMic(boolean isAgree) {

    }

    /**
     * OperInviteLinkMic
     *
     * @param result 请求结果
     * @param participantId 操作方id
     * @param isOpen true:邀请音频连麦 false:邀请视频连麦
     */
    @Override
    public void onOperInviteLinkMic(int result, boolean isOpen, String participantId) {

    }

    /**
     * 广播主持人邀请连麦
     *
     * @param isOpen 连麦类型，true为语音连麦、false为视频连麦
     */
    @Override
    public void onInviteLinkMic(boolean isOpen, int confUserType) {
    }

    /**
     * OperRespondInviteLinkMic
     *
     * @param result 请求结果
     * @param isAgree true:同意 false:拒绝
     */
    @Override
    public void onOperRespondInviteLinkMic(int result, boolean isAgree) {

    }

    /**
     * 广播主持人邀请连麦响应消息
     *
     * @param isAgree true:同意 false:拒绝
     * @param errorCode
     */
    @Override
    public void onRespondInviteLinkMic(boolean isAgree, String errorCode) {

    }

    /**
     * OperStopLinkMic
     *
     * @param result 请求结果
     */
    @Override
    public void onOperStopLinkMic(int result) {

    }

    /**
     * 广播结束连麦
     */
    @Override
    public void onLinkMic(int confUserType, ConfUserInfo participantId) {

    }

    /**
     * OperShareBaseRsp
     *
     * @param result 请求结果
     */
    @Override
    public void onOperShareBaseRsp(int result) {

    }

    /**
     * 广播通知申请共享
     *
     * @param grabShate 是否抢占共享
     */
    @Override
    public void onGrabShareChange(boolean grabShate) {

    }

    /**
     * 广播终止共享通知
     *
     * @param participantId
     */
    @Override
    public void onStopShareApply(String participantId) {

    }

    /**
     * OperSetState
     */
    @Override
    public void onOperSetState(int result, Integer confState) {

    }

    /**
     * 设置状态
     *
     * @param shareState
     */
    @Override
    public void onOperSetShareState(int result, Integer shareState) {

    }

    /**
     * onOperChangeMediaState
     *
     * @param result 请求结果
     * @param participantId 与会方id
     * @param confState 是否暂停
     */
    @Override
    public void onOperChangeMediaState(int result, String participantId, int confState) {

    }

    /**
     * onOperSetNickname
     *
     * @param result 请求结果
     * @param nickname 被设置的昵称
     */
    @Override
    public void onOperSetNickname(int result, String nickname) {
    }

    /**
     * onOperModifyOtherNickname
     *
     * @param result 请求结果
     * @param participantId 与会方id
     * @param nickname +与会方被修改的昵称
     */
    @Override
    public void onOperModifyOtherNickname(int result, String participantId, String nickname) {

    }

    /**
     * onOperEnableUserLocalRecordRight
     *
     * @param result 请求结果
     * @param participantId 允许录制权限的用户id
     * @param isEnable
     */
    @Override
    public void onOperEnableUserLocalRecordRight(int result, String participantId, boolean isEnable) {

    }

    /**
     * onUserLocalRecordRightChanged
     * 1.直接在会议信息中进行修改，在会议信息更新的时候通知给到终端，作为onUserUpdate的回调
     *
     * @param participantIds 允许录制权限的用户id
     */

    @Override
    public void onUserLocalRecordRightChanged(List<ConfUserInfo> participantIds) {

    }

    /**
     * 本地服务退出会议
     *
     * @param code 退会错误码
     */
    @Override
    public void onLeaveConf(int code) {

    }

    /**
     * 服务器取消会议或服务器删除会议
     */
    @Override
    public void onConfCancel() {

    }

    /**
     * P2P会话升级为会议
     */
    @Override
    public void onUpgradeP2PToConf() {

    }

    /**
     * 被移入等待室
     */
    @Override
    public void onMoveToWaitingRoom() {

    }

    /**
     * onMoveToWaitingRoom
     *
     * @param result 请求结果
     * @param participantId 与会方Id
     */
    @Override
    public void onOperMoveToWaitingRoom(int result, String participantId) {

    }

    /**
     * onOperRaiseHand
     *
     * @param result 请求结果
     * @param isEnabled true:取消举手 false:举手
     */
    @Override
    public void onOperRaiseHand(int result, boolean isEnabled) {

    }

    /**
     * onOperUnhandsParticipant
     *
     * @param result 请求结果
     * @param participantId 与会方Id
     */
    @Override
    public void onOperUnhandsParticipant(int result, String participantId) {

    }

    /**
     * OperSwitchWaitingRoomState
     *
     * @param result 请求结果
     * @param isOpen true:开启 false:关闭
     */
    @Override
    public void onOperSwitchWaitingRoomState(int result, int isOpen) {

    }

    /**
     * onOperTransferChairman
     *
     * @param result 请求结果
     * @param participantId 转换后的与会方Id
     * @param serialNo 请求流水号，标示唯一一次请求响应消息
     */
    @Override
    public void onOperTransferChairman(int result, String participantId, int serialNo) {

    }

    /**
     * onQueryWaitingUserList
     *
     * @param confUserInfos 等待室用户列表
     */
    @Override
    public void onQueryWaitingUserList(int result, List<ConfUserInfo> confUserInfos) {

    }

    /**
     * onReplyWaitingUsers
     *
     * @param isAllowAll true:允许全部用户从等待室加入主会场 false:不允许
     */
    @Override
    public void onReplyWaitingUsers(int isAllowAll) {

    }

    /**
     * onUpdateWaitingRoomSelfName
     *
     * @param result 请求结果
     * @param confName 被更新会议名称
     */
    @Override
    public void onUpdateWaitingRoomSelfName(int result, String confName) {

    }

    /**
     * onUpdateWaitingRoomOtherName
     *
     * @param result 请求结果
     * @param participantId 与会方id
     * @param confName 被修改的会议名称
     */
    @Override
    public void onUpdateWaitingRoomOtherName(int result, String participantId, String confName) {

    }

    /**
     * onOperSetConfExtensions
     *
     * @param result 请求结果
     */
    @Override
    public void onOperSetConfExtensions(int result) {

    }

    /**
     * onConfExtensionsChange
     *
     * @param map key,value对
     */
    @Override
    public void onConfExtensionsChange(Map<String, String> map) {

    }

    /**
     * onOperOpenCamera
     *
     * @param result 操作结果
     * @param openCamera 是否打开摄像头
     */
    @Override
    public void onOperOpenCamera(int result, boolean openCamera) {


    }

    /**
     * OperSetAudienceMediaRight
     *
     * @param result 请求结果
     * @param userId 设置后的与会方Id
     */
    @Override
    public void onOperSetAudienceMediaRight(int result, String userId, Integer userMediaStatus) {

    }

    /**
     * OperSetAttendeeMediaRight
     *
     * @param result 请求结果
     * @param userId 设置后的与会方Id
     * @param mediaRight 媒体权限
     */
    @Override
    public void onOperSetAttendeeMediaRight(int result, String userId, int mediaRight) {

    }

    /**
     * OperSetConfLocalRecordRight
     *
     * @param result 请求结果
     * @param permission 权限
     */
    @Override
    public void onOperSetConfLocalRecordRight(int result, int permission) {

    }

    /**
     * 该回调已作废！！！请使用ConferenceListener中的onUserUpdate回调
     */
    @Override
    public void onAudienceMediaRightChanged(ConfUserInfo participantId, int userMediaStatus) {

    }

    /**
     * 与会方媒体权限变更通知
     */
    @Override
    public void onAttendeeMediaRightChanged(ConfUserInfo participantId, int mediaRight) {

    }

    /**
     * 与会方个人本地录制权限改变通知事件（相较于onUserLocalRecordRightChanged回调onConfLocalRecordRightChange为会议整体录制权限变更通知）
     *
     * @param permission 权限
     */
    @Override
    public void onConfLocalRecordRightChange(int permission) {

    }

    /**
     * 广播通知观看状态
     */
    @Override
    public void onAudienceViewingStateChanged(boolean isAudienceViewing) {

    }

    /**
     * 开启/暂停观众观看状态回调
     *
     * @param isAudienceViewing 状态
     */
    @Override
    public void onOperChangeAudienceViewingState(int isAudienceViewing) {

    }

    /**
     * 通知是否可以立即入会
     */
    @Override
    public void onApprovedJoinConf(boolean isAllow) {

    }

    /**
     * OperMute
     *
     * @param result 请求结果
     * @param isMuteVoice 是否禁音
     * @param confUserInfo 被操作的用户信息
     */
    @Override
    public void onOperMute(int result, boolean isMuteVoice, ConfUserInfo confUserInfo) {

    }

    /**
     * OperClosePreparationMode
     *
     * @param result 请求结果
     */
    @Override
    public void onOperClosePreparationMode(int result) {

    }

    /**
     * 预置会模式变化通知
     */
    @Override
    public void onWebinarPreparationModeChange(int mode) {

    }

    /**
     * OperStartCdnLiveCast
     *
     * @param result 请求结果
     */
    @Override
    public void onOperStartCdnLiveCast(int result) {

    }

    /**
     * OperUpdateCdnLiveCast
     *
     * @param result 请求结果
     */
    @Override
    public void onOperUpdateCdnLiveCast(int result) {

    }

    /**
     * OperStopCdnLiveCast
     *
     * @param result 请求结果
     */
    @Override
    public void onOperStopCdnLiveCast(int result) {

    }

    /**
     * OperStartCloudRecord
     *
     * @param result 请求结果
     */
    @Override
    public void onOperStartCloudRecord(int result) {

    }

    /**
     * OperUpdateCloudRecord
     *
     * @param result 请求结果
     */
    @Override
    public void onOperUpdateCloudRecord(int result) {

    }

    /**
     * OperStopCloudRecord
     *
     * @param result 请求结果
     */
    @Override
    public void onOperStopCloudRecord(int result) {

    }

    /******************************** Conference Controller*******************************/


    /**
     * 通知收到命令数据
     *
     * @param commandData 数据
     * @param reason 原因
     */
    @Override
    public void onCommandData(String commandData, int reason) {

    }

    /**
     * 会议中收到广播的消息
     */
    @Override
    public void onNotifyAppData(String data) {

    }

    /**
     * 被踢出会议
     */
    @Override
    public void onUserKickOut(List<ConfUserInfo> kickOutMemberId) {


    }

    /**
     * 被主持人放下；被点名点名后，若一直无操作，5分钟倒计时完成后，将退回到等待室；
     */
    @Override
    public void onUserPutDown() {

    }
    /********************************** ConferenceListener *******************************/
}
