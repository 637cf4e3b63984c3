package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudLiveType;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.ControlBreakoutType;
import com.huawei.hwmsdk.enums.DigitalManState;
import com.huawei.hwmsdk.enums.EndProjectionConfMode;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;
import com.huawei.hwmsdk.enums.SpeakingStatus;
import com.huawei.hwmsdk.enums.SubscribeConfNotifyType;
import com.huawei.hwmsdk.enums.TargetLanguageType;
import com.huawei.hwmsdk.enums.TerminalType;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.param.AddBreakoutSubConfParam;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.CreateBreakoutConfParam;
import com.huawei.hwmsdk.model.param.DeleteBreakoutSubConfParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.JoinBreakoutConfByIdParam;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.param.ModifyBreakoutSubConfParam;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.param.ReturnConfParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;
import com.huawei.hwmsdk.model.result.MoveBeforeBreakoutConfAttendeeList;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageInfo;
import com.huawei.hwmsdk.model.result.VoicePrompts;

import java.util.List;

/**
 * 控会业务
 */
public class IHwmConfCtrl {
    /**
     * The methods in this class are instance natives, unlike HwmSDK's static ones. The native side
     * receives the calling object as its receiver, and callers reach the methods through this
     * singleton.
     */
    public static IHwmConfCtrl getInstance() {
        return INSTANCE;
    }

    /**
     * It is declared after getInstance without harm, because class initialization assigns INSTANCE
     * before any outside call to getInstance can run.
     */
    public static final IHwmConfCtrl INSTANCE = new IHwmConfCtrl();

    /**
     * 离开当前会议
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int leaveConf();

    /**
     * 结束当前会议
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int endConf();

    /**
     * 申请主持人
     *
     * @param password 密码
     * @return 错误码
     */
    public native int requestHostRole(String password);

    /**
     * 释放主持人
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int releaseHostRole();

    /**
     * 赋予主持人
     *
     * @param attendeeId 参会者ID
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int grantHostRole(int attendeeId);

    /**
     * 设置会议锁
     *
     * @param setLock 是否锁定会议
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int lockConf(boolean setLock);

    /**
     * 共享锁
     *
     * @param setLock 是否锁定共享
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int lockShare(boolean setLock);

    /**
     * 共享锁
     *
     * @param setRightNow 是否立即生效
     * @param setLock     是否锁定共享
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int lockShareEx(boolean setRightNow, boolean setLock);

    /**
     * 静音所有参会人音频
     *
     * @param setMute       是否静音
     * @param setAllowSpeak 是否允许发言
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int muteAllAttendee(boolean setMute, boolean setAllowSpeak);

    /**
     * 静音指定参会人音频
     *
     * @param attendeeId 参会者ID
     * @param setMute    是否静音
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int muteAttendee(int attendeeId, boolean setMute);

    /**
     * 移除参会人
     *
     * @param attendeeId 参会者ID
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int removeAttendee(int attendeeId);

    /**
     * 邀请共享
     *
     * @param attendeeId 参与者ID
     * @param shareType  共享类型
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int inviteShare(int attendeeId, boolean shareType);

    /**
     * 响应邀请共享
     *
     * @param isAccept   是否同意
     * @param attendeeId 参会者ID
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int answerInviteShare(boolean isAccept, int attendeeId);

    /**
     * 邀请打开摄像头
     *
     * @param attendeeId 参与者ID
     * @param isMulti    是否直接对多路摄像头参会人发起邀请
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int inviteOpenCamera(int attendeeId, boolean isMulti);

    /**
     * 设置是否允许将某个参会人设置为联席主持人
     *
     * @param attendeeId 参会者Id
     * @param isAllow    是否允许参会人为联席主持人 true:允许 false:不允许
     * @return 错误码
     */
    public native int setCohostRight(int attendeeId, boolean isAllow);

    /**
     * 发送会中消息
     *
     * @param info 会中消息内容
     * @return 错误码
     */
    public native int sendChatMessage(SendChatMessageInfo info);

    /**
     * 查询会中消息
     *
     * @param info 查询条件
     * @return 错误码
     */
    public native int queryChatMessage(QueryChatMessageInfo info);

    /**
     * 呼入参会人
     *
     * @param addAttendeeList 呼叫参会人信息
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int addAttendee(AddAttendeeList addAttendeeList);

    /**
     * 变更会议角色
     *
     * @param attendeeId 与会人ID
     * @param confRole   角色
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int switchRoleByHost(int attendeeId, ConfRole confRole);

    /**
     * 设置控会结果回调
     *
     * @param resultCallback 结果回调句柄
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setConfCtrlResultCallback(long resultCallback);

    /**
     * 设置会议事件通知回调
     *
     * @param notifyCallback 事件通知句柄
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setConfCtrlNotifyCallback(long notifyCallback);

    /**
     * 广播与会人
     *
     * @param userId    参会人userId
     * @param broadcast 是否开启广播
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int broadcastAttendee(int userId, boolean broadcast);

    /**
     * 设置语音识别源语种
     *
     * @param signalLanType 源语种类型
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setAsrSrcLanguage(ConfSupportLanguageType signalLanType);

    /**
     * 开启字幕
     *
     * @param isOpen 是否开启
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int openSubtitle(boolean isOpen);

    /**
     * 订阅字幕语种
     *
     * @param type 目标语种类型
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int subscribeSubtitleLang(TargetLanguageType type);

    /**
     * 支持的最高码率流类型
     *
     * @param isMultiStream 是否多流
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int supportMaxStream(boolean isMultiStream);

    /**
     * 收回主持人
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int retrieveHostRole();


    /**
     * 参会人举手
     *
     * @param userId  用户的ID
     * @param enabled 开启或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int attendeeHandsup(int userId, boolean enabled);

    /**
     * 将与会人移入等候室
     *
     * @param attendeeId 与会人ID
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int moveToWaitingRoom(int attendeeId);

    /**
     * 允许/禁止与会人改名
     *
     * @param isAllow 开启或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int allowAttendeeRename(boolean isAllow);

    /**
     * 重命名
     *
     * @param param 重命名参数
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int rename(RenameParam param);

    /**
     * 暂停会议
     *
     * @param isStop 暂停或重启
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int pauseConf(boolean isStop);

    /**
     * 允许/禁止与会人员解除静音
     *
     * @param isUnMute 开启或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int allowAttendeeUnMute(boolean isUnMute);

    /**
     * 申请本地录制权限
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int requestLocalRecordPermission();

    /**
     * 允许/禁止与会人员开启摄像头
     *
     * @param isOpenCamera 开启或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int allowAttendeeOpenCamera(boolean isOpenCamera);

    /**
     * 返回主会
     *
     * @param returnConfParam 返回主会参数
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int returnMainconf(ReturnConfParam returnConfParam);

    /**
     * 拒绝开启摄像头请求
     *
     * @param attendeeId 与会人ID
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int refuseOpenCamera(int attendeeId);

    /**
     * 允许/禁止观众发言
     *
     * @param attendeeId 与会人ID
     * @param isAllow    是否允许
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int allowAudienceSpeak(int attendeeId, boolean isAllow);

    /**
     * 授予/取消与会人本地录制权限
     *
     * @param userId    用户ID
     * @param isGranted 是否授予权限
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int localRecordGrantAttendee(int userId, boolean isGranted);

    /**
     * 允许/禁止观众入会
     *
     * @param isAllowJoin 允许或不允许
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int allowAudienceJoin(boolean isAllowJoin);

    /**
     * 挂断与会人
     *
     * @param attendeeId 与会人ID
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int hangupAttendee(int attendeeId);

    /**
     * 设置摄像头权限
     *
     * @param isAllowed 摄像头权限
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setCameraPermission(OnlyOpenCameraPermission isAllowed);

    /**
     * 申请标注
     *
     * @param attendeeId 与会人ID
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int requestAnnotation(int attendeeId);

    /**
     * 选看
     *
     * @param info 选看列表
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int generalWatch(List<GeneralWatchItemParam> info);

    /**
     * 分组讨论开始前移动与会人
     *
     * @param attendeeList 与会人列表
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int moveAttendeeBeforeBreakoutConf(MoveBeforeBreakoutConfAttendeeList attendeeList);

    /**
     * 分组讨论中移动与会人
     *
     * @param param 移动与会人信息
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int moveAttendeeInBreakoutConf(MoveBreakoutConfAttendeeInfo param);

    /**
     * 控制会议分组讨论
     *
     * @param confControl 控制类型
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int controlBreakoutConf(ControlBreakoutType confControl);

    /**
     * 设置打断权
     *
     * @param permission 权限等级
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int modifyInterruptSharePermission(InterruptSharePermission permission);

    /**
     * 设置分组讨论基础设置
     *
     * @param setting 分组讨论基础设置
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setBreakoutConfBasicSetting(BreakoutConfBasicSetting setting);

    /**
     * 创建分组会议
     *
     * @param conf 待创建会议
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int createBreakoutConf(CreateBreakoutConfParam conf);

    /**
     * 删除分组会议
     *
     * @param dismissedConf 待删除子会议列表
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int deleteBreakoutSubConf(DeleteBreakoutSubConfParam dismissedConf);

    /**
     * 添加分组会议
     *
     * @param newSubConf 待添加会议
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int addBreakoutSubConf(AddBreakoutSubConfParam newSubConf);

    /**
     * 修改分组会议
     *
     * @param newSubConf 待修改会议
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int modifyBreakoutSubConf(ModifyBreakoutSubConfParam newSubConf);

    /**
     * 加入分组会议
     *
     * @param joinBreakoutConfParam 要加入的分组讨论会议信息
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int joinBreakoutConfById(JoinBreakoutConfByIdParam joinBreakoutConfParam);

    /**
     * 请求帮助
     *
     * @param askHelpParam 求助请求
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int askHelp(AskHelpParam askHelpParam);

    /**
     * 回复求助
     *
     * @param answerHelpParam 求助回复
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int answerHelp(AnswerHelpParam answerHelpParam);

    /**
     * 设置本地录制模式
     *
     * @param mode 本地录制模式
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setLocalRecordMode(ClientRecordMode mode);

    /**
     * 申请开始云录制
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int requestStartCloudRecord();

    /**
     * 响应开始云录制请求
     *
     * @param param 响应参数
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int answerStartCloudRecordRequest(AnswerParam param);

    /**
     * 响应本地录制权限申请
     *
     * @param param 响应参数
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int answerLocalRecordPermissionRequest(AnswerParam param);

    /**
     * 操作云录制
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int operateCloudRecord(CloudRecordType type, boolean pause);

    /**
     * 操作云直播
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int operateCloudLive(CloudLiveType type);

    /**
     * 广播/取消广播辅流
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int broadcastAuxPic(int userId, boolean enabled);

    /**
     * 允许等候室所有与会人入会
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int allowAllWaitingAttendeeEnter();

    /**
     * 禁止/允许等候室里与会人加入会议
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int allowWaitingAttendeeEnter(int userId, boolean allow);

    /**
     * 清空等候室与会人
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int removeAllWaitingAttendee();

    /**
     * 从等候室移除与会人
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int removeWaitingAttendee(int userId);

    /**
     * 设置共享视频质量
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setShareQosInfo(int quality, int width, int height);

    /**
     * 开启/关闭等候室
     *
     * @param enabled 开启或关闭
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int openWaitingRoom(boolean enabled);

    /**
     * 投影切换为会议
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int switchProjectionToConf();

    /**
     * 结束投影会议
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int endProjectionConf(EndProjectionConfMode confMode);

    /**
     * 更新允许入会的用户类型
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int updateAllowJoinUserType(ConfAllowJoinUserType allow);

    /**
     * 拒绝开启麦克风请求
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int refuseOpenMic(int attendeeId);

    /**
     * 设置水印
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setWaterMarkEnable(WaterMarkEnableType type);

    /**
     * 设置禁止截屏
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setForbiddenScreenShotsEnable(ForbiddenScreenShotsEnableType type);

    /**
     * 设置是否显示数字人
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setShowDigitalMan(DigitalManState state);

    /**
     * 设置自动静音
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setAutoMute(TerminalType type, boolean onoff);

    /**
     * 关闭语音提示
     *
     * @param voicePrompts 语音提示
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int disableVoicePrompts(VoicePrompts voicePrompts);

    /**
     * 传译员确认
     *
     * @param isConfirm 是否确认
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int interpreterConfirm(boolean isConfirm);

    /**
     * 设置语言频道
     *
     * @param param 语言频道参数
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setLanguageChannel(LanguageChannelParam param);

    /**
     * 设置发言状态
     *
     * @param status 发言状态
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int setSpeakingState(SpeakingStatus status);

    /**
     * 订阅/取消订阅会议通知
     *
     * @param type        通知类型
     * @param isSubscribe 是否订阅
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int subscribeConfNotifys(SubscribeConfNotifyType type, boolean isSubscribe);
}
