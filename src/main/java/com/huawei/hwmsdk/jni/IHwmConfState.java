package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.RecordType;

/**
 * 控会状态机
 */
public class IHwmConfState {
    /**
     * Instance natives reached through this singleton, which holds no Java-side state.
     */
    public static IHwmConfState getInstance() {
        return INSTANCE;
    }

    public static final IHwmConfState INSTANCE = new IHwmConfState();

    /**
     * 获取所有参会人列表
     *
     * @return 参会人列表JSON
     */
    public native String getAllAttendeeList();

    /**
     * 获取参会人列表
     *
     * @return 参会人列表JSON
     */
    public native String getAttendeeList();

    /**
     * 分组讨论下获取参会人列表
     *
     * @return 参会人列表JSON
     */
    public native String getAttendeeListInBreakoutConf();

    /**
     * 获取主会议中支持分组讨论的参会人列表
     *
     * @return 参会人列表JSON
     */
    public native String getAttendeeListSupportBreakoutConf();

    /**
     * 获取观众等待信息
     *
     * @return 观众等待信息JSON
     */
    public native String getAudienceWaitingInfo();

    /**
     * 根据用户ID获取与会人信息
     *
     *
     * @param userId 与会人ID
     * @return 与会人信息JSON
     */
    public native String getAttendeeByUserId(int userId);

    /**
     * 获取会前来宾等待信息
     *
     * @return 会前来宾等待信息JSON
     */
    public native String getGuestWaitingBeforeConfInfo();

    /**
     * 获取发言人列表
     *
     * @return 发言人列表JSON
     */
    public native String getSpeakerList();

    /**
     * 获取等待区参会人列表
     *
     * @return 等待区参会人列表JSON
     */
    public native String getWaitingList();

    /**
     * 获取字幕源语种
     *
     * @return 字幕源语种
     */
    public native String getConfSubtitleLanguageSrc();

    /**
     * 获取同传类型
     *
     * @return 同传类型
     */
    public native int getSimultaneousInterpretationType();

    /**
     * 获取会议模板类型
     *
     * @return 会议模板类型
     */
    public native int getConfModeType();

    /**
     * 会议是否被锁
     *
     * @return 会议锁状态
     */
    public native boolean getConfIsLocked();

    /**
     * 共享是否被锁定
     *
     * @return true or false
     */
    public native boolean getConfIsShareLocked();

    /**
     * 是否允许重命名
     *
     * @return true or false
     */
    public native boolean getConfIsAllowRename();

    /**
     * 会议是否暂停
     *
     * @return 会议暂停状态
     */
    public native boolean getConfIsPaused();

    /**
     * 是否允许观众入会
     *
     * @return true or false
     */
    public native boolean getConfIsAllowAudienceJoin();

    /**
     * 是否允许解除静音
     *
     * @return true or false
     */
    public native boolean getConfIsAllowUnmute();

    /**
     * 会议是否有主持人
     *
     * @return true or false
     */
    public native boolean getConfHasHost();
    /**
     * 会议主持人是谁
     *
     * @return 会议主持人
     */
    public native int getConfHost();

    /**
     * 所有参会人全部被静音
     *
     * @return 全体静音状态
     */
    public native boolean getConfIsAllMuted();

    /**
     * 获取观众视频布局
     *
     * @return 观众视频布局
     */
    public native int getConfAudienceVideoLayout();

    /**
     * 获取商用状态
     *
     * @return 商用状态
     */
    public native int getCommercialStatus();

    /**
     * 获取会议接通信息
     *
     * @return 会议接通信息JSON
     */
    public native String getConfConnectedInfo();

    /**
     * 获取字幕是否支持状态
     *
     * @return true or false
     */
    public native boolean getConfIsSupportSubtitle();

    /**
     * 获取是否开启传译
     *
     * @return true or false
     */
    public native boolean getConfIsSimuInterpretOpened();

    /**
     * 是否支持会中传译
     *
     * @return true or false
     */
    public native boolean getConfSupportSimuInterpret();

    /**
     * 获取会议传译配置信息
     *
     * @return 传译配置信息
     */
    public native String getConfSimuInterpret();

    /**
     * 会议是否支持等候室
     *
     * @return true or false
     */
    public native boolean getConfSupportWaitingRoom();

    /**
     * 会议是否已接通
     *
     * @return true or false
     */
    public native boolean getConfIsConnected();

    /**
     * 获取入会状态
     *
     * @return 入会状态
     */
    public native int getJoinStatus();

    /**
     * 服务端是否支持水印
     *
     * @return true or false
     */
    public native boolean getConfSupportWatermark();

    /**
     * 公司是否支持水印
     *
     * @return true or false
     */
    public native boolean getConfCorpSupportWaterMark();

    /**
     * 公司是否强制开启水印
     *
     * @return true or false
     */
    public native boolean getConfCorpForcedEnableWaterMark();

    /**
     * 获取禁止截图状态
     *
     * @return 禁止截图状态
     */
    public native boolean getConfForbiddenScreenShots();

    /**
     * 获取公司配置是否支持禁止截图功能
     *
     * @return true or false
     */
    public native boolean getConfCorpSupportForbiddenScreenShots();

    /**
     * 获取水印开启状态
     *
     * @return 状态
     */
    public native int getConfWaterMarkEnable();

    /**
     * 获取禁止截屏开启状态
     *
     * @return 状态
     */
    public native int getConfForbiddenScreenShotsEnable();

    /**
     * 获取字幕目标语种
     *
     * @return 字幕目标语种
     */
    public native String getConfSubtitleLanguageDst();

    /**
     * 获取本地录制信息
     *
     * @return 状态
     */
    public native String getConfLocalRecord();

    /**
     * 获取等候室信息
     *
     * @return 等候室信息JSON
     */
    public native String getWaitingRoomInfo();

    /**
     * 获取等候室与会人数量
     *
     * @return 等候室与会人数量
     */
    public native int getWaitingAttendeeSize();

    /**
     * 获取观众人数信息
     *
     * @return 观众人数信息JSON
     */
    public native String getAudienceSizeInfo();
    /**
     * 获取观众人数
     * @return 返回观众人数
     */
    public native int getConfAudienceSize();

    /**
     * 获取举手信息
     *
     * @return 举手信息JSON
     */
    public native String getConfHandupInfo();

    /**
     * 获取云会议室最大会议时长
     *
     * @return 云会议室最大会议时长
     */
    public native int getConfVmrMaxDuration();

    /**
     * 获取自己的固定信息
     *
     * @return 自己的固定信息JSON
     */
    public native String getSelfConstantInfo();

    /**
     * 获取点名信息
     *
     * @return 点名信息JSON
     */
    public native String getConfRollCallInfo();

    /**
     * 通过用户id获取name
     *
     * @return 名字
     */
    public native String getVideoNameByUserId(int userId, boolean isMainStream);

    /**
     * 获取网络状况
     *
     * @return 网络状态
     */
    public native int getVideoNetQualityByUserId(int userId, boolean isMainStream);

    /**
     * 是否静音
     *
     * @return 是否静音
     */
    public native boolean getVideoIsMuteByUserId(int userId, boolean isMainStream);

    /**
     * 获取音频状态
     *
     * @return 音频状态
     */
    public native int getVideoAudioStateByUserId(int userId, boolean isMainStream);

    /**
     * 是否在加载视频
     *
     * @return 状态
     */
    public native boolean getVideoIsLoadingByUserId(int userId, boolean isMainStream);

    /**
     * 是否静音
     *
     * @return true or false
     */
    public native boolean getLocalVideoIsMute();

    /**
     * 获取视频流类型
     *
     * @return 视频流类型
     */
    public native int getVideoStreamTypeByUserId(int userId, boolean isMainStream);

    /**
     * 是否举手
     *
     * @return true or false
     */
    public native boolean getVideoIsHandupByUserId(int userId, boolean isMainStream);

    /**
     * 获取自己的姓名
     *
     * @return 姓名
     */
    public native String getSelfName();

    /**
     * 获取主流中是否处于Handup状态
     *
     * @return true or false
     */
    public native boolean getLocalVideoIsHandup();

    /**
     * 获取self角色
     *
     * @return 角色值
     */
    public native int getSelfRole();

    /**
     * 是否为最大发言人
     *
     * @return true or false
     */
    public native boolean getVideoIsMaxSpeakerByUserId(int userId);

    /**
     * 获取弹幕开关
     *
     * @return true or false
     */
    public native boolean getConfBarrageSwitch();

    /**
     * The getters below read native conference state directly: Strings carry JSON or text, and
     * ints and booleans are raw values. No int is checked against an enum here, so mapping one to
     * an enum is the caller's job.
     */
    public native boolean getSelfHandup();
    public native boolean getSelfCanSwitchToAudience();
    /**
     * The callback handle is a primitive long; Java keeps nothing alive through it.
     */
    public native int setConfStateNotifyCallback(long resultCallback);
    public native String getOnlineAttendeeListInBreakoutConf();
    public native String getSubConfListBeforeBreakoutConf();
    public native String getBreakoutConfInfo();
    public native boolean getConfCtrlState();
    public native boolean getIsInviteOpenMic();
    public native String getConfBroadcastInfo();
    public native boolean getSelfHasRetrieveHostPermission();
    public native boolean getSelfAllowSpeak();
    public native boolean getEnableAnnotatorDynamicBackground();
    public native boolean getSelfIsInvitedShare();
    public native boolean getEnableForceCloseCamera();
    public native boolean getEnableAllowOpenCamera();
    public native boolean getViewShareState();
    public native int getSelfShareMode();
    public native int getOnlyOpenCameraShowState();
    public native boolean getSupportForbiddenMobileViewShare();
    public native boolean getForbiddenMobileViewShareState();
    public native boolean getVirtualHumanDriveState();
    public native boolean getSupportInviteMic();
    public native boolean getConfIsOpenWaitingRoom();
    public native boolean getSupportInviteCamera();
    public native String getBroadcastAuxPicInfo();
    public native boolean getSelfHasLocalRecordPermission();
    /**
     * The record type is passed as an enum object, not an int, so the native side reads it from
     * the Java object.
     */
    public native String getRecordAbility(RecordType record);
    public native int getInterruptSharePermission();
    public native boolean getSelfShareState();
    public native boolean getSelfHasCloudRecordPermission();
    public native boolean getSelfHasCloudLivePermission();
    public native String getSelfInterpreter();
    public native String getCustomMultiPictureInfo();
    public native String getServerMultiPictureInfo();
    public native String getAudienceList();
    public native int getAudienceListLimit();
    public native int getSummaryState();
    public native boolean getSupportSummary();
    public native String getVideoQOSInfo();
    public native String getLocalVideoName();
    public native int getLocalVideoNetQuality();
    public native boolean getLocalVideoIsLoading();
    public native boolean getLocalVideoIsHighLight();
    public native boolean getLocalVideoIsCoverImage();
    public native int getLocalVideoAudioState();
    public native String getVideoAttendeeList();
    public native String getMeetingInfo();
    public native boolean getSelfIsAnonymous();
    /**
     * The returned id has the same int type as the userId taken by the getVideo*ByUserId methods.
     */
    public native int getMajorVideoUserId();
    public native boolean getConfSupportCohost();
    public native boolean getConfSupportInviteShare();
    public native int getChatPermission();
    public native boolean getSupportForbiddenScreenShots();
    public native String getBreakoutConfSetting();
    public native String getSelfBreakoutConfInfo();
    public native String getSubConfListInBreakoutConf();
    public native int getBreakoutConfState();
    public native boolean getConfEnableCancelShare();
    public native int getConfAllowJoinUserType();
    public native boolean getEnableRequestAnnotation();
    public native int getConfCloudLive();
    public native boolean getIsAllowOpenCamera();
    public native String getAttendeesListBeforeBreakoutConf();
    public native boolean getEnableOriginVoice();

    public native String getConfCloudRecord();
    public native String getAudioQOSInfo();
    public native String getDataConfQOSInfo();
    public native String getQOSInfo();
    public native String getSensitiveWordInfo();
    /**
     * These are three separate native entry points, each taking its own long handle, even though
     * their parameter names match.
     */
    public native int setLocalVideoInfoNotifyCallback(long eLocalVideoInfoCallback);
    public native int setMajorVideoInfoNotifyCallback(long eLocalVideoInfoCallback);
    public native int setNormalVideoInfoNotifyCallback(long eLocalVideoInfoCallback);
    /**
     * Returns a String, unlike getConfAudienceSize, which returns an int, so callers must parse
     * the value.
     */
    public native String getConfAttendeeSize();
}
