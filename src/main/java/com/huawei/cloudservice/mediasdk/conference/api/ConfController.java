package com.huawei.cloudservice.mediasdk.conference.api;

import com.huawei.cloudservice.mediasdk.capability.entry.LiveCdnViewParam;
import com.huawei.cloudservice.mediasdk.conference.bean.control.ApplyLinkMicInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.control.InviteLinkMicInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.control.QueryType;
import com.huawei.cloudservice.mediasdk.conference.bean.control.WaitRoomAgreeType;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;

import java.util.List;
import java.util.Map;

/**
 * 会议控制接口。
 */
public interface ConfController {

    //会议控制相关接口,包括会议模式的切换,用户麦克风视频的控制,以及指定会议成员切换为观众等一系列的方法


    /**
     * 设置用户自定义信息
     *
     * @param userBusinessStates String
     * @return int
     */
    int setUserBusinessStates(Map<String, String> userBusinessStates);

    /**
     * 预置会模式切换为正常会模式请求
     *
     * @return int
     */
    int closePreparationMode();

    /**
     * 邀请指定与会方打开摄像头
     *
     * @param userId String
     * @return int
     */
    int inviteOpenCamera(String userId);

    /**
     * 禁止所有人打开摄像头
     * @return int
     */
    int prohibitAllOpenCamera();

    /**
     * 允许所有人打开摄像头
     * @return int
     */
    int allowAllOpenCamera();

    /**
     * 关闭所有（远端）的摄像头
     * @return int
     */
    int closeAllRemoteCamera();

    /**
     * 打开所有（远端）的摄像头
     * @return int
     */
    int openAllRemoteCamera();

    /**
     * 打开所有（远端）的摄像头，并广播消息给终端
     * @param remoteSilentAudio 0:表示打开 1:表示关闭，此时无论hasAudio为何值，均不拉流
     * @param remoteVideo 0:表示启用 1:表示关闭
     * @return int
     */
    @Deprecated
    int openAllRemoteCamera(boolean remoteSilentAudio, boolean remoteVideo);


    /**
     * 关闭指定与会方的视频
     *
     * @param userId 与会方Id
     * @return int
     */
    int closeCamera(String userId);

    /**
     * 打开单个指定与会方的摄像头
     *
     * @param userId 用户与会方信息
     * @param remoteSilentAudio 0:表示打开 1:表示关闭
     * @param remoteVideo 0:表示打开 1:表示关闭
     * @return int
     */
    @Deprecated
    int openRemoteCamera(String userId, boolean remoteSilentAudio, boolean remoteVideo);

    /**
     * 恢复主席
     *
     * @return int
     */
    int recoverChairman();

    /**
     * 申请主席
     *
     * @param password String
     * @return int
     */
    int applyChairman(String password);

    /**
     * 释放主席
     *
     * @return int
     */
    int releaseChairman();

    /**
     * 将与会方移入等待室
     *
     * @param userId String
     * @return int
     */
    int moveToWaitingRoom(String userId);

    /**
     * 抢占共享
     *
     * @return int
     */
    int grabShare(boolean isGrabShare);

    /**
     * 切换共享开关
     *
     * @param isStartShare boolean
     * @return int
     */
    int updateShareState(boolean isStartShare);

    /**
     * 设置状态
     *
     * @param status Integer
     * @return int
     */
    @Deprecated
    int setState(Integer status);

    /**
     * 终止与会方的共享
     *
     * @param confUserId String
     * @return int
     */
    int stopUserShare(String confUserId);

    /**
     * 会议中允许/禁止所有人屏幕共享
     *
     * @param enableShare boolean
     * @return int
     */
    int allShare(boolean enableShare);

    /**
     * Invite share
     *
     * @param confUserId String
     * @return int
     */
    int inviteShare(String confUserId);

    /**
     * 设置会议扩展数据
     *
     * @param confExtensions Map
     * @return int
     */
    int setConfExtensions(Map<String, String> confExtensions);

    /**
     * 根据用户昵称模糊查询
     *
     * @param nickname String
     * @param appMask int
     * @return int
     */
    int queryUserInfosByNickNameLike(String nickname, @QueryType int appMask);

    /**
     * 在会议中改变“允许用户在会议中修改昵称”的状态。
     *
     * @param enable boolean
     * @return int
     */
    int setAllowRename(boolean enable);

    /**
     * 修改昵称
     *
     * @param nickname String
     * @return int
     */
    int setNickname(String nickname);

    /**
     * 通知昵称变更
     *
     * @param nickname String
     * @return int
     */
    int notifyNicknameChange(String nickname);

    /**
     * 修改被参会者昵称
     *
     * @param userId String
     * @param nickname String
     * @return int
     */
    int modifyOtherNickname(String userId, String nickname);

    /**
     * 设置与会方操作权限
     *
     * @param userId String
     * @param status int
     * @return int
     */
    int setAudienceMediaRight(String userId, int status);

    /**
     * 设置与会方媒体权限
     *
     * @param userId String
     * @param mediaRight int
     * @return int
     */
    int setAttendeeMediaRight(String userId, int mediaRight);

    /**
     * 允许/禁止与会方本地录制
     *
     * @return int
     */
    int enableUserLocalRecordRight(String userId, boolean allowed);

    /**
     * 设置会议本地录制权限
     *
     * @param confLocalRecordRight @ConferenceStateInfo.LocalRecordRight int
     * @return int
     */
    int setConfLocalRecordRight(@ConferenceStateInfo.LocalRecordRight int confLocalRecordRight);

    /**
     * 1、主持人将观众（观看类型）暂停或者恢复观看
     * 2、主持人将与会方（非观众类型）的状态修改为观看
     *
     * @return int
     */
    int changeAudienceViewingState(boolean allowed);

    /**
     * 在会议中将邀请与会方打开麦克风。
     *
     * @param userId String
     * @return int
     */
    int inviteUnmute(String userId);

    /**
     * /查询处于等待室的用户列表
     *
     * @return int
     */
    int queryUsersInWaitRoom();

    /**
     * 处理等待室用户的入会请求
     *
     * @param confUserInfos List<ConfUserInfo>
     * @param agreeType @WaitRoomAgreeType int
     * @return int
     */
    int replyWaitingUsers(List<ConfUserInfo> confUserInfos, @WaitRoomAgreeType int agreeType);

    /**
     * 开启/关闭等待室
     *
     * @param state int
     * @return int
     */
    int switchWaitingRoomState(int state);

    /**
     * 修改等待室中自己的名称
     *
     * @param nickname String
     * @return int
     */
    int updateWaitingRoomSelfName(String nickname);

    /**
     * 修改等待室中其他与会方的名称
     *
     * @param userId String
     * @param nickname String
     * @return int
     */
    int updateWaitingRoomOtherName(String userId, String nickname);

    /**
     * 禁止所有人打开麦克风
     *
     * @return int
     */
    int prohibitAllOpenMic();

    /**
     * 允许所有用户打开麦克风
     *
     * @return int
     */
    int allowAllOpenMic();

    /**
     * 锁定会议
     *
     * @param isLockConf boolean
     * @return int
     */
    int lockConf(boolean isLockConf);

    /**
     * 禁用与会方的语音
     *
     * @param userId String
     * @return int
     */
    int mute(String userId);

    /**
     * 允许所有人在会议中开启麦克风
     *
     * @return int
     */
    int unmuteAll();

    /**
     * 禁用所有人在会议中开启麦克风
     *
     * @return int
     */
    int muteAll();

    /**
     * 举手/取消举手
     *
     * @param isRaise boolean
     * @return int
     */
    int raiseHand(boolean isRaise);

    /**
     * 将与会方移出会议
     *
     * @param confUserInfos String
     * @return int
     */
    int kickoffParticipant(String confUserInfos);

    /**
     * 邀请与会方加入会议
     *
     * @param confUserInfos List<ConfUserInfo>
     * @return int
     */
    int inviteParticipant(List<ConfUserInfo> confUserInfos);

    /**
     * 向与会方发送命令数据
     *
     * @param confUserInfo ConfUserInfo
     * @param configInfo String
     * @return int
     */
    int sendCommandData(ConfUserInfo confUserInfo, String configInfo);

    /**
     * 用于向会议中所有与会方发布实现对应业务处理的数据
     *
     * @param appData String
     * @param confUserInfo List
     * @return int
     */
    int notifyAppData(String appData, List<ConfUserInfo> confUserInfo);

    /**
     * 会议主持人将与会方放下
     *
     * @param userId String
     * @return 错误码
     */
    int unhandsParticipant(String userId);

    /**
     * 转移主持人
     *
     * @param userId 与会方Id
     * @return int
     */
    int transferChairman(String userId);

    /**
     * 设置/取消联席主席
     *
     * @param userId 与会方
     * @param isacupuncture boolean
     * @return int
     */
    int setCoChairman(String userId, boolean isacupuncture);

    /**
     * 将与会方转换为观众或恢复为与会方
     *
     * @param userId String
     * @param isAudience boolean
     * @return int
     */
    int convertAudienceRole(String userId, boolean isAudience);

    /**
     * 观众申请连麦
     *
     * @return int
     *                错误码
     */
    int applyLinkMic(ApplyLinkMicInfo applyLinkMicInfo);

    /**
     * 观众终止连麦
     *
     * @return int
     */
    int stopLinkMic();

    /**
     * 取消观众连麦
     *
     * @return int
     */
    int stopUserLinkMic(String userId);

    /**
     * 主会场主持人同意/拒绝与会方连麦
     *
     * @return int
     */
    int respondApplyLinkMic(String userId, boolean isAllow);

    /**
     * 主持人邀请连麦
     *
     * @return int
     *                错误码
     */
    int inviteLinkMic(InviteLinkMicInfo inviteLinkMicInfo);

    /**
     * 普通与会方响应主持人连麦邀请
     *
     * @return int
     * 错误码
     */
    int respondInviteLinkMic(boolean isAllow);

    /**
     * 是否允许观众连麦
     *
     * @param isEnable boolean
     * @return int
     */
    int allowLinkMic(boolean isEnable);

    /**
     * broadcast media to other users without local user;
     *
     * @param userId 与会方Id
     * @param confUserMediaStatus 与会方会议模式属性
     * @return effect immediately
     */
    @Deprecated
    int setRemoteMedia(String userId, int confUserMediaStatus);

    /**
     * 设置RTC参数
     *
     * @param rtcParams String
     * @return int
     */
    int setRtcParamters(String rtcParams);

    /**
     * 申请屏幕共享
     *
     * @return int
     */
    int applyScreenShare();

    /**
     * 同意共享申请
     *
     * @return int
     */
    int agreeShareApply(String confUserId);

    /**
     * 开启和关闭远端用户视频流
     *
     * @param userId 用户与会方信息
     * @param isVideo 0:表示打开 1:表示关闭
     * @return errCode
     */
    int broadcastUserVideo(String userId, boolean isVideo);

    /**
     * 开始CDN直播
     *
     * @param liveCdnViewParam LiveCdnViewParam
     * @return int
     */
    int startCdnLiveCast(LiveCdnViewParam liveCdnViewParam);

    /**
     * 更新CDN直播
     *
     * @param liveCdnViewParam LiveCdnViewParam
     * @return int
     */
    int updateCdnLiveCast(LiveCdnViewParam liveCdnViewParam);

    /**
     * StopCdnLive
     *
     * @return int
     */
    int stopCdnLiveCast(String userId);

    /**
     * 开始云录制
     *
     * @param liveCdnViewParam LiveCdnViewParam
     * @return int
     *                错误码
     */
    int startCloudRecord(LiveCdnViewParam liveCdnViewParam);

    /**
     * 更新云记录
     *
     * @return int
     */
    int updateCloudRecord(LiveCdnViewParam liveCdnViewParam);

    /**
     * 停止云记录
     *
     * @return int
     */
    int stopCloudRecord(String userId);
}
