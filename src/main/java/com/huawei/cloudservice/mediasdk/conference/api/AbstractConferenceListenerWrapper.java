/*
 * Forwards every conference callback it receives to a wrapped AbstractConferenceListener held in
 * mOrigin, and decides on each call how to deliver it. Each overridden callback asks WrapperUtils
 * for the ThreadHandler under key 10. If one is returned, a lambda that calls a private forward
 * method is handed to its postRunnable; otherwise the matching method on mOrigin is invoked at
 * once on the caller's thread. The forward methods read mOrigin only when they run, so whichever
 * listener is set at that moment receives the event. setOrigin has to be called before any
 * callback arrives, because every path dereferences mOrigin.
 */
package com.huawei.cloudservice.mediasdk.conference.api;

import com.huawei.cloudservice.mediasdk.annotations.KeepNoProguard;
import com.huawei.cloudservice.mediasdk.annotations.ThreadHandler;
import com.huawei.cloudservice.mediasdk.annotations.WrapperUtils;
import com.huawei.cloudservice.mediasdk.capability.bean.ShareStateInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;

import java.util.List;
import java.util.Map;

/**
 * 会议事件监听包装类。
 * <p>该接口增加了对事件调用场景及指定线程的控制。
 */
@KeepNoProguard
public class AbstractConferenceListenerWrapper extends AbstractConferenceListener {
    /**
     * 打印日志标记
     */
    public String TAG;

    /**
     * 监听事件
     */
    public AbstractConferenceListener mOrigin;

    /**
     * Delivers the join result together with the self and conference objects. The lambda captures
     * all three values, so mOrigin receives exactly the references passed here, even when delivery
     * is deferred through the handler.
     */
    @Override
    public void onJoinConf(int result, ConfUserInfo selfUser, ConferenceStateInfo confInfo) {
        // The handler is looked up again on each event rather than cached. Whether this event is
        // posted or delivered directly therefore depends on what WrapperUtils returns at this
        // moment.
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        // A null handler means there is nowhere to post. The event then falls through to the
        // direct call below instead of being dropped.
        if (threadHandler != null) {
            // The lambda captures only the arguments. mOrigin is read later, inside
            // forwardJoinConf, when the handler runs it, so a setOrigin call made in between
            // redirects this event to the new listener.
            threadHandler.postRunnable(() -> forwardJoinConf(result, selfUser, confInfo));
        } else {
            // On the direct path the listener runs synchronously on the thread that raised the
            // event, and any exception it throws propagates back to that caller. If mOrigin is
            // still null, a NullPointerException is raised here.
            mOrigin.onJoinConf(result, selfUser, confInfo);
        }
    }

    /**
     * 主动加入会议后，触发此回调。
     *
     * @param result 加入会议结果，0表示成功。
     * @param selfUser 自己信息。
     * @param confInfo 会议信息。
     */
    private void forwardJoinConf(int result, ConfUserInfo selfUser, ConferenceStateInfo confInfo) {
        // When reached through the handler, a NullPointerException from an unset mOrigin is raised
        // when the posted runnable executes, not inside onJoinConf.
        mOrigin.onJoinConf(result, selfUser, confInfo);
    }

    /**
     * Uses the same dispatch as onJoinConf for the leave result. The int is captured by value, so
     * the posted runnable carries exactly the result that was passed in.
     */
    @Override
    public void onLeaveConf(int result) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardLeaveConf(result));
        } else {
            mOrigin.onLeaveConf(result);
        }
    }

    /**
     * 主动离开会议后，触发此回调。
     *
     * @param result 离开会议结果，0表示成功。
     */
    private void forwardLeaveConf(int result) {
        mOrigin.onLeaveConf(result);
    }

    /**
     * Reconnect results go through the same getThreadHandler(10) lookup as join and leave, so a
     * change in that lookup's result affects all three alike.
     */
    @Override
    public void onRejoinConf(int result) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        // If the lookup returns a handler for one event and null for a later one, the later event
        // is delivered directly and may reach mOrigin before the earlier posted one.
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardRejoinConf(result));
        } else {
            mOrigin.onRejoinConf(result);
        }
    }

    /**
     * 网络闪断时，客户端尝试重连会议的结果。
     *
     * @param result 重连结果，0表示成功，
     */
    private void forwardRejoinConf(int result) {
        mOrigin.onRejoinConf(result);
    }

    /**
     * The user list reference is captured, not copied. If the caller modifies the list after this
     * returns but before the posted runnable runs, mOrigin sees the modified contents. isNotify is
     * passed through unchanged.
     */
    @Override
    public void onUserJoined(List<ConfUserInfo> userList, boolean isNotify) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserJoined(userList, isNotify));
        } else {
            mOrigin.onUserJoined(userList, isNotify);
        }
    }

    /**
     * 与会者加入会议时触发该回调。
     *
     * @param userList 与会者列表
     * @param isNotify 是否是当前线程主动触发加入。
     */
    private void forwardUserJoined(List<ConfUserInfo> userList, boolean isNotify) {
        mOrigin.onUserJoined(userList, isNotify);
    }

    /**
     * A null or empty userList is forwarded as it is. No check is made here, so handling those
     * cases is left to mOrigin.
     */
    @Override
    public void onUserUpdate(List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserUpdate(userList));
        } else {
            mOrigin.onUserUpdate(userList);
        }
    }

    /**
     * 当与会者信息有变更时，触发该回调。
     *
     * @param userList 与会者列表
     */
    private void forwardUserUpdate(List<ConfUserInfo> userList) {
        mOrigin.onUserUpdate(userList);
    }

    /**
     * As in onUserUpdate, the list reaches mOrigin unchanged; the wrapper never filters or
     * reorders its entries.
     */
    @Override
    public void onUserLeave(List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserLeave(userList));
        } else {
            mOrigin.onUserLeave(userList);
        }
    }

    /**
     * 当与会者主动离会时，触发该回调。
     *
     * @param userList List of {@link ConfUserInfo}
     */
    private void forwardUserLeave(List<ConfUserInfo> userList) {
        mOrigin.onUserLeave(userList);
    }

    /**
     * This overload takes a ConfUserInfo. The String-id overload further down posts a forward
     * method with the same name, and Java picks between the two forwardNetworkQuality versions by
     * the static type of the first argument.
     */
    @Override
    public void onNetworkQuality(ConfUserInfo userInfo, int dataType, int qualityLevel) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // dataType and qualityLevel are captured as primitives and are not range-checked, so
            // any direction or level value is forwarded as given.
            threadHandler.postRunnable(() -> forwardNetworkQuality(userInfo, dataType, qualityLevel));
        } else {
            mOrigin.onNetworkQuality(userInfo, dataType, qualityLevel);
        }
    }

    /**
     * 网络质量回调通知。
     *
     * @param userInfo 用户信息
     * @param dataType 数据类型：1音频上行;2视频上行;3辅流上行;-1音频下行;-2视频下行;-3辅流下行.
     * @param qualityLevel 网络质量级别
     */
    private void forwardNetworkQuality(ConfUserInfo userInfo, int dataType, int qualityLevel) {
        mOrigin.onNetworkQuality(userInfo, dataType, qualityLevel);
    }

    /**
     * The boolean is captured by value and forwarded unchanged. This wrapper does not check the
     * muted or voice-activation conditions that decide whether the event is raised; it passes on
     * whatever arrives.
     */
    @Override
    public void onAllowOpenMic(boolean allow) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardAllowOpenMic(allow));
        } else {
            mOrigin.onAllowOpenMic(allow);
        }
    }

    /**
     * 允许开麦克风时，触发该回调。
     * <p>该事件只有未静音以及未开启语音激励才能接收到。
     *
     * @param allow true 允许开麦克风，false禁止开麦克风
     */
    private void forwardAllowOpenMic(boolean allow) {
        mOrigin.onAllowOpenMic(allow);
    }

    /**
     * Kept separate from onConferenceOpenCamera below, even though both carry a single allow flag;
     * each forwards to its own method on mOrigin.
     */
    @Override
    public void onAllowOpenCamera(boolean allow) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardAllowOpenCamera(allow));
        } else {
            mOrigin.onAllowOpenCamera(allow);
        }
    }

    /**
     * 允许开摄像头时，触发该回调。
     * <p>该事件只有未禁用视频且未关闭摄像头才能接收到。
     *
     * @param allow true 允许开摄像头，false禁止开摄像头
     */
    private void forwardAllowOpenCamera(boolean allow) {
        mOrigin.onAllowOpenCamera(allow);
    }

    /**
     * One-argument overload. The two-argument onConferenceOpenCamera(boolean, boolean) is wrapped
     * separately further down, and its forward method is told apart by parameter count.
     */
    @Override
    public void onConferenceOpenCamera(boolean allow) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardConferenceOpenCamera(allow));
        } else {
            mOrigin.onConferenceOpenCamera(allow);
        }
    }

    /**
     * 允许开摄像头时，触发该回调。
     *
     * @param allow true 允许开摄像头，false禁止开摄像头
     */
    private void forwardConferenceOpenCamera(boolean allow) {
        mOrigin.onConferenceOpenCamera(allow);
    }

    /**
     * Takes no arguments, so the posted lambda captures only this. It still reads mOrigin at run
     * time through forwardMute.
     */
    @Override
    public void onMute() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardMute());
        } else {
            mOrigin.onMute();
        }
    }

    /**
     * 被禁止发言时，触发该回调。
     * <p>客户端需要做操作提示。
     */
    private void forwardMute() {
        mOrigin.onMute();
    }

    /**
     * Forwards the all-mute flag. True and false take the same path, so lifting all-mute is
     * dispatched exactly like imposing it.
     */
    @Override
    public void onMuteAll(boolean allow) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardMuteAll(allow));
        } else {
            mOrigin.onMuteAll(allow);
        }
    }

    /**
     * 全员静音时，触发该回调。
     *
     * @param allow true 全员静音，false全员接触静音
     */
    private void forwardMuteAll(boolean allow) {
        mOrigin.onMuteAll(allow);
    }

    /**
     * Same pattern for the camera-wide flag. The wrapper does not remember the previous value, so
     * repeated identical flags are each forwarded.
     */
    @Override
    public void onMuteAllCamera(boolean allow) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardMuteAllCamera(allow));
        } else {
            mOrigin.onMuteAllCamera(allow);
        }
    }

    /**
     * 全员禁看时，触发该回调。
     *
     * @param allow true 全员禁看，false
     */
    private void forwardMuteAllCamera(boolean allow) {
        mOrigin.onMuteAllCamera(allow);
    }

    /**
     * Lock-state notification. The result of the host's own lock operation arrives separately
     * through onOperLockConference, which this class wraps independently.
     */
    @Override
    public void onLockConf(boolean allow) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardLockConf(allow));
        } else {
            mOrigin.onLockConf(allow);
        }
    }

    /**
     * 锁定会议后，触发该回调。
     *
     * @param allow true 锁定，false解锁
     */
    private void forwardLockConf(boolean allow) {
        mOrigin.onLockConf(allow);
    }

    /**
     * The audience count is forwarded without range checks, so a zero or negative value reaches
     * mOrigin as given.
     */
    @Override
    public void onConfAudienceNumberChanged(int audienceNumber) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardConfAudienceNumberChanged(audienceNumber));
        } else {
            mOrigin.onConfAudienceNumberChanged(audienceNumber);
        }
    }

    /**
     * 会议观众数量变化时触发该回调。
     */
    private void forwardConfAudienceNumberChanged(int audienceNumber) {
        mOrigin.onConfAudienceNumberChanged(audienceNumber);
    }

    /**
     * The result code and the invited list travel in one lambda, so mOrigin always receives them
     * together in a single call.
     */
    @Override
    public void onOperInviteParticipant(int retCode, List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperInviteParticipant(retCode, userList));
        } else {
            mOrigin.onOperInviteParticipant(retCode, userList);
        }
    }

    /**
     * 主持人邀请单个或多个与会者。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param userList 与会者列表
     */
    private void forwardOperInviteParticipant(int retCode, List<ConfUserInfo> userList) {
        mOrigin.onOperInviteParticipant(retCode, userList);
    }

    /**
     * userId is passed through without inspection; a null id is forwarded like any other.
     */
    @Override
    public void onOperKickoffParticipant(int retCode, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperKickoffParticipant(retCode, userId));
        } else {
            mOrigin.onOperKickoffParticipant(retCode, userId);
        }
    }

    /**
     * 主持人将参会人踢出会议。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param userId 与会者id
     */
    private void forwardOperKickoffParticipant(int retCode, String userId) {
        mOrigin.onOperKickoffParticipant(retCode, userId);
    }

    /**
     * Captures three values. flag separates setting from cancelling the co-chair, but both cases
     * share this one delivery path.
     */
    @Override
    public void onOperSetCoChairman(int retCode, String userId, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperSetCoChairman(retCode, userId, flag));
        } else {
            mOrigin.onOperSetCoChairman(retCode, userId, flag);
        }
    }

    /**
     * 主持人指派主席的联席主持人。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param userId 与会者id
     * @param flag true 设置，false 取消
     */
    private void forwardOperSetCoChairman(int retCode, String userId, boolean flag) {
        mOrigin.onOperSetCoChairman(retCode, userId, flag);
    }

    /**
     * reason is an int passed straight through; no mapping of its values happens here.
     */
    @Override
    public void onOperTransferChairman(int retCode, String userId, int reason) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperTransferChairman(retCode, userId, reason));
        } else {
            mOrigin.onOperTransferChairman(retCode, userId, reason);
        }
    }

    /**
     * 主持人将主席权限转让给其他与会者。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param userId 与会者id
     * @param reason reason 转让理由
     */
    private void forwardOperTransferChairman(int retCode, String userId, int reason) {
        mOrigin.onOperTransferChairman(retCode, userId, reason);
    }

    /**
     * Forwards the operation result of locking or unlocking. flag is captured alongside retCode,
     * so the pair cannot be split between deliveries.
     */
    @Override
    public void onOperLockConference(int retCode, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperLockConference(retCode, flag));
        } else {
            mOrigin.onOperLockConference(retCode, flag);
        }
    }

    /**
     * 主持人锁定/取消锁定会议。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param flag true关闭，false打开
     */
    private void forwardOperLockConference(int retCode, boolean flag) {
        mOrigin.onOperLockConference(retCode, flag);
    }

    /**
     * Result of the host's mute-all operation. It is distinct from onMuteAll, which carries the
     * resulting state rather than the operation outcome.
     */
    @Override
    public void onOperMuteAll(int retCode, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperMuteAll(retCode, flag));
        } else {
            mOrigin.onOperMuteAll(retCode, flag);
        }
    }

    /**
     * 主持人开启/关闭全员静音。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param flag true打开，false关闭
     */
    private void forwardOperMuteAll(int retCode, boolean flag) {
        mOrigin.onOperMuteAll(retCode, flag);
    }

    /**
     * mediaRights is a boxed Integer here, unlike the int in onOperSetAttendeeMediaRight. A null
     * value is captured and forwarded without unboxing, so no NullPointerException arises in this
     * class.
     */
    @Override
    public void onOperSetAudienceMediaRight(int retCode, String user, Integer mediaRights) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperSetAudienceMediaRight(retCode, user, mediaRights));
        } else {
            mOrigin.onOperSetAudienceMediaRight(retCode, user, mediaRights);
        }
    }

    /**
     * 主持人/联席主持人设置观众视音频权限。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param user 与会人或者观众id，传null默认所有未见人员进行处理
     * @param mediaRights 媒体权限标记位(非定值)。媒体权限标记位取值，"1"媒体权限标记位最低位为1表示可开麦,最低位为0表示不可开麦;"2"媒体权限标记位第2位为1表示可开启摄像头,为0表示不可开启摄像头,第二位为2表示可开启辅流,第二位为0表示不可开启辅流
     */
    private void forwardOperSetAudienceMediaRight(int retCode, String user, Integer mediaRights) {
        mOrigin.onOperSetAudienceMediaRight(retCode, user, mediaRights);
    }

    /**
     * The primitive int flags are forwarded unchanged; the wrapper does not split or decode the
     * individual bits.
     */
    @Override
    public void onOperSetAttendeeMediaRight(int retCode, String user, int mediaRights) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperSetAttendeeMediaRight(retCode, user, mediaRights));
        } else {
            mOrigin.onOperSetAttendeeMediaRight(retCode, user, mediaRights);
        }
    }

    /**
     * 主持人/联席主持人设置与会者视音频权限。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param user 与会人或者观众id，传null默认所有未见人员进行处理
     * @param mediaRights 媒体权限标记位(非定值)。媒体权限标记位取值，"1"媒体权限标记位最低位为1表示可开麦,最低位为0表示不可开麦;"2"媒体权限标记位第2位为1表示可开启摄像头,为0表示不可开启摄像头,第二位为2表示可开启辅流,第二位为0表示不可开启辅流
     */
    private void forwardOperSetAttendeeMediaRight(int retCode, String user, int mediaRights) {
        mOrigin.onOperSetAttendeeMediaRight(retCode, user, mediaRights);
    }

    /**
     * The ConfUserInfo reference is captured as it is, so later changes to that object before the
     * posted runnable runs are visible to mOrigin.
     */
    @Override
    public void onOperMute(int retCode, boolean flag, ConfUserInfo user) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperMute(retCode, flag, user));
        } else {
            mOrigin.onOperMute(retCode, flag, user);
        }
    }

    /**
     * 主持人禁言/解除禁言某个与会者。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param flag true 关闭，false打开
     * @param user 与会者信息。
     */
    private void forwardOperMute(int retCode, boolean flag, ConfUserInfo user) {
        mOrigin.onOperMute(retCode, flag, user);
    }

    /**
     * Forwards retCode and flag exactly as received. The wrapper draws no conclusion from a
     * non-zero code and still delivers the event.
     */
    @Override
    public void onOperMuteVoice(int retCode, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperMuteVoice(retCode, flag));
        } else {
            mOrigin.onOperMuteVoice(retCode, flag);
        }
    }

    /**
     * 所有与会者开启/关闭静音。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param flag true 同意，false拒绝
     */
    private void forwardOperMuteVoice(int retCode, boolean flag) {
        mOrigin.onOperMuteVoice(retCode, flag);
    }

    /**
     * Same two-value forwarding as onOperMuteVoice, but routed to onOperOpenCamera on the origin.
     */
    @Override
    public void onOperOpenCamera(int retCode, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperOpenCamera(retCode, flag));
        } else {
            mOrigin.onOperOpenCamera(retCode, flag);
        }
    }

    /**
     * 所有与会者允许/禁止开启监控。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param flag true 同意，false拒绝
     */
    private void forwardOperOpenCamera(int retCode, boolean flag) {
        mOrigin.onOperOpenCamera(retCode, flag);
    }

    /**
     * Starting, updating and stopping cloud recording are three independent callbacks. The wrapper
     * keeps no recording state that links them, so they may arrive in any order the caller
     * produces.
     */
    @Override
    public void onOperStartCloudRecord(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperStartCloudRecord(retCode));
        } else {
            mOrigin.onOperStartCloudRecord(retCode);
        }
    }

    /**
     * 会议录制结果回调。
     */
    private void forwardOperStartCloudRecord(int retCode) {
        mOrigin.onOperStartCloudRecord(retCode);
    }

    /**
     * Update of cloud recording, forwarded with only its result code.
     */
    @Override
    public void onOperUpdateCloudRecord(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperUpdateCloudRecord(retCode));
        } else {
            mOrigin.onOperUpdateCloudRecord(retCode);
        }
    }

    /**
     * 会议录制状态切换回调。
     */
    private void forwardOperUpdateCloudRecord(int retCode) {
        mOrigin.onOperUpdateCloudRecord(retCode);
    }

    /**
     * Stop of cloud recording. Like start and update, it carries only retCode and goes through its
     * own forward method.
     */
    @Override
    public void onOperStopCloudRecord(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperStopCloudRecord(retCode));
        } else {
            mOrigin.onOperStopCloudRecord(retCode);
        }
    }

    /**
     * 会议录制停止回调。
     */
    private void forwardOperStopCloudRecord(int retCode) {
        mOrigin.onOperStopCloudRecord(retCode);
    }

    /**
     * Start of CDN live casting. It mirrors the cloud-record trio: one int, with no state kept
     * between calls.
     */
    @Override
    public void onOperStartCdnLiveCast(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperStartCdnLiveCast(retCode));
        } else {
            mOrigin.onOperStartCdnLiveCast(retCode);
        }
    }

    /**
     * 会议直播结果回调。
     */
    private void forwardOperStartCdnLiveCast(int retCode) {
        mOrigin.onOperStartCdnLiveCast(retCode);
    }

    /**
     * Update of CDN live casting, with the same single-int forwarding.
     */
    @Override
    public void onOperUpdateCdnLiveCast(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperUpdateCdnLiveCast(retCode));
        } else {
            mOrigin.onOperUpdateCdnLiveCast(retCode);
        }
    }

    /**
     * 会议直播状态切换回调。
     */
    private void forwardOperUpdateCdnLiveCast(int retCode) {
        mOrigin.onOperUpdateCdnLiveCast(retCode);
    }

    /**
     * Stop of CDN live casting. Nothing here clears or checks any earlier start event.
     */
    @Override
    public void onOperStopCdnLiveCast(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperStopCdnLiveCast(retCode));
        } else {
            mOrigin.onOperStopCdnLiveCast(retCode);
        }
    }

    /**
     * 会议直播停止回调。
     */
    private void forwardOperStopCdnLiveCast(int retCode) {
        mOrigin.onOperStopCdnLiveCast(retCode);
    }

    /**
     * Captures a success flag, the user id and a reason code. All three are forwarded in their
     * original order to onApplyLinkMic.
     */
    @Override
    public void onApplyLinkMic(boolean isSuccess, String userId, int reason) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardApplyLinkMic(isSuccess, userId, reason));
        } else {
            mOrigin.onApplyLinkMic(isSuccess, userId, reason);
        }
    }

    /**
     * 观众申请上麦回调。
     */
    private void forwardApplyLinkMic(boolean isSuccess, String userId, int reason) {
        // Runs inside the posted lambda and reads mOrigin only at execution time.
        mOrigin.onApplyLinkMic(isSuccess, userId, reason);
    }

    /**
     * Argument order is retCode, flag, userId, and it is preserved in the posted lambda and in the
     * direct call.
     */
    @Override
    public void onOperInviteLinkMic(int retCode, boolean flag, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperInviteLinkMic(retCode, flag, userId));
        } else {
            mOrigin.onOperInviteLinkMic(retCode, flag, userId);
        }
    }

    /**
     * 邀请观众上麦回调。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param flag true邀请，false取消邀请
     * @param userId 邀请观众id
     */
    private void forwardOperInviteLinkMic(int retCode, boolean flag, String userId) {
        mOrigin.onOperInviteLinkMic(retCode, flag, userId);
    }

    /**
     * Carries a single agree flag and no user id, unlike onRespondInviteLinkMic just below.
     */
    @Override
    public void onRespondApplyLinkMic(boolean isAgree) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardRespondApplyLinkMic(isAgree));
        } else {
            mOrigin.onRespondApplyLinkMic(isAgree);
        }
    }

    /**
     * 主播允许、拒绝观众的上麦申请回调。
     *
     * @param isAgree true 同意，false拒绝
     */
    private void forwardRespondApplyLinkMic(boolean isAgree) {
        mOrigin.onRespondApplyLinkMic(isAgree);
    }

    /**
     * Carries the agree flag plus the responding user's id. A null id is forwarded unchanged.
     */
    @Override
    public void onRespondInviteLinkMic(boolean isAgree, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardRespondInviteLinkMic(isAgree, userId));
        } else {
            mOrigin.onRespondInviteLinkMic(isAgree, userId);
        }
    }

    /**
     * 观众同意/拒绝主播的邀请上麦回调。
     *
     * @param isAgree true 同意，false拒绝
     * @param userId 拒绝观众id
     */
    private void forwardRespondInviteLinkMic(boolean isAgree, String userId) {
        mOrigin.onRespondInviteLinkMic(isAgree, userId);
    }

    /**
     * Reports the result for a media type without a user id. The three-argument
     * onOperChangeMediaState further down is a different callback on mOrigin.
     */
    @Override
    public void onChangeMediaState(int retCode, int mediaType) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardChangeMediaState(retCode, mediaType));
        } else {
            mOrigin.onChangeMediaState(retCode, mediaType);
        }
    }

    /**
     * 切换媒体状态操作结果。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param mediaType 媒体类型
     */
    private void forwardChangeMediaState(int retCode, int mediaType) {
        mOrigin.onChangeMediaState(retCode, mediaType);
    }

    /**
     * isAgree and reason are captured by value and passed through; reason is not interpreted here.
     */
    @Override
    public void onInviteLinkMic(boolean isAgree, int reason) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardInviteLinkMic(isAgree, reason));
        } else {
            mOrigin.onInviteLinkMic(isAgree, reason);
        }
    }

    /**
     * 观众接收到主播邀请上麦回调。
     */
    private void forwardInviteLinkMic(boolean isAgree, int reason) {
        mOrigin.onInviteLinkMic(isAgree, reason);
    }

    /**
     * Forwards only the operation result; the new viewing state arrives through
     * onAudienceViewingStateChanged.
     */
    @Override
    public void onOperChangeAudienceViewingState(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperChangeAudienceViewingState(retCode));
        } else {
            mOrigin.onOperChangeAudienceViewingState(retCode);
        }
    }

    /**
     * 切换自己观看视频码流操作回调。
     *
     * @param retCode 操作结果，0为操作成功。
     */
    private void forwardOperChangeAudienceViewingState(int retCode) {
        mOrigin.onOperChangeAudienceViewingState(retCode);
    }

    /**
     * The single boolean is forwarded in the same way whether it is true or false.
     */
    @Override
    public void onAudienceViewingStateChanged(boolean stateChanged) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardAudienceViewingStateChanged(stateChanged));
        } else {
            mOrigin.onAudienceViewingStateChanged(stateChanged);
        }
    }

    /**
     * 观众观看视频码流变化回调。
     *
     * @param stateChanged true 允许，false拒绝
     */
    private void forwardAudienceViewingStateChanged(boolean stateChanged) {
        mOrigin.onAudienceViewingStateChanged(stateChanged);
    }

    /**
     * mediaRight is a primitive int here, so a missing value cannot be represented. This differs
     * from the Integer used in onOperSetAudienceMediaRight.
     */
    @Override
    public void onAudienceMediaRightChanged(ConfUserInfo confUserInfo, int mediaRight) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardAudienceMediaRightChanged(confUserInfo, mediaRight));
        } else {
            mOrigin.onAudienceMediaRightChanged(confUserInfo, mediaRight);
        }
    }

    /**
     * 观众视音频权限变化回调。
     *
     * @param confUserInfo 与会者或观众
     * @param mediaRight 媒体权限标记位(非定值)。媒体权限标记位取值，"1"媒体权限标记位最低位为1表示可开麦,最低位为0表示不可开麦;"2"媒体权限标记位第2位为1表示可开启摄像头,为0表示不可开启摄像头,第二位为2表示可开启辅流,第二位为0表示不可开启辅流
     */
    private void forwardAudienceMediaRightChanged(ConfUserInfo confUserInfo, int mediaRight) {
        mOrigin.onAudienceMediaRightChanged(confUserInfo, mediaRight);
    }

    /**
     * Same shape as onAudienceMediaRightChanged, but routed to the attendee variant on mOrigin.
     */
    @Override
    public void onAttendeeMediaRightChanged(ConfUserInfo confUserInfo, int mediaRight) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardAttendeeMediaRightChanged(confUserInfo, mediaRight));
        } else {
            mOrigin.onAttendeeMediaRightChanged(confUserInfo, mediaRight);
        }
    }

    /**
     * 与会者视音频权限变化回调。
     *
     * @param confUserInfo 与会者或观众
     * @param mediaRight 媒体权限标记位(非定值)。媒体权限标记位取值，"1"媒体权限标记位最低位为1表示可开麦,最低位为0表示不可开麦;"2"媒体权限标记位第2位为1表示可开启摄像头,为0表示不可开启摄像头;"3"媒体权限标记位第2位为1表示可开启辅流,为0表示不可开启辅流
     */
    private void forwardAttendeeMediaRightChanged(ConfUserInfo confUserInfo, int mediaRight) {
        mOrigin.onAttendeeMediaRightChanged(confUserInfo, mediaRight);
    }

    /**
     * The user object and the chairman flag are captured together, so mOrigin sees which user
     * changed and in which direction in one call.
     */
    @Override
    public void onChairmanConvertRole(ConfUserInfo confUserInfo, boolean isChairman) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardChairmanConvertRole(confUserInfo, isChairman));
        } else {
            mOrigin.onChairmanConvertRole(confUserInfo, isChairman);
        }
    }

    /**
     * 主持人被拉起或拉下回调。
     *
     * @param confUserInfo 与会者或观众
     * @param isChairman true 被拉起，false 被拉低
     */
    private void forwardChairmanConvertRole(ConfUserInfo confUserInfo, boolean isChairman) {
        mOrigin.onChairmanConvertRole(confUserInfo, isChairman);
    }

    /**
     * This live-cast audience count is a separate callback from onConfAudienceNumberChanged, and
     * the two values are not combined or compared here.
     */
    @Override
    public void onCdnAudienceNumberChanged(int audienceNumber) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardCdnAudienceNumberChanged(audienceNumber));
        } else {
            mOrigin.onCdnAudienceNumberChanged(audienceNumber);
        }
    }

    /**
     * 直播观众数量变化回调。
     *
     * @param audienceNumber 直播观众数量
     */
    private void forwardCdnAudienceNumberChanged(int audienceNumber) {
        mOrigin.onCdnAudienceNumberChanged(audienceNumber);
    }

    /**
     * Result of enabling or disabling link-mic applications. flag is forwarded whether or not
     * retCode reports success.
     */
    @Override
    public void onOperAllowLinkMic(int retCode, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperAllowLinkMic(retCode, flag));
        } else {
            mOrigin.onOperAllowLinkMic(retCode, flag);
        }
    }

    /**
     * 主播开启/关闭申请上麦回调。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param flag true 开启，false关闭
     */
    private void forwardOperAllowLinkMic(int retCode, boolean flag) {
        mOrigin.onOperAllowLinkMic(retCode, flag);
    }

    /**
     * A single boolean forwarded as given. The wrapper does not check the caller's role before
     * delivering it.
     */
    @Override
    public void onAllowLinkMic(boolean isSuccess) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardAllowLinkMic(isSuccess));
        } else {
            mOrigin.onAllowLinkMic(isSuccess);
        }
    }

    /**
     * 观众加入会议成功，主播有开启/关闭申请上麦时，触发该回调。
     * <p>只有观众会触发该回调。
     *
     * @param isSuccess true 允许，false 不允许
     */
    private void forwardAllowLinkMic(boolean isSuccess) {
        mOrigin.onAllowLinkMic(isSuccess);
    }

    /**
     * Carries a success flag and a user id. Neither is validated before delivery.
     */
    @Override
    public void onBroadcastUserVideo(boolean isSuccess, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardBroadcastUserVideo(isSuccess, userId));
        } else {
            mOrigin.onBroadcastUserVideo(isSuccess, userId);
        }
    }

    /**
     * 主播开启/关闭直播，与会者才收到该回调。
     * <p>只有与会者会触发该回调。
     *
     * @param isSuccess true 允许，false 不允许
     * @param userId 用户id
     */
    private void forwardBroadcastUserVideo(boolean isSuccess, String userId) {
        mOrigin.onBroadcastUserVideo(isSuccess, userId);
    }

    /**
     * Host-side result of broadcasting a user's video. retCode, flag and userId keep their order.
     */
    @Override
    public void onOperBroadcastUserVideo(int retCode, boolean flag, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperBroadcastUserVideo(retCode, flag, userId));
        } else {
            mOrigin.onOperBroadcastUserVideo(retCode, flag, userId);
        }
    }

    /**
     * 主播开启/关闭某个与会者直播。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param flag true 开启，false 未开启
     * @param userId 与会者id
     */
    private void forwardOperBroadcastUserVideo(int retCode, boolean flag, String userId) {
        mOrigin.onOperBroadcastUserVideo(retCode, flag, userId);
    }

    /**
     * Forwards the share-permission flag; both values take the same dispatch path.
     */
    @Override
    public void onAllShareEnable(boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardAllShareEnable(flag));
        } else {
            mOrigin.onAllShareEnable(flag);
        }
    }

    /**
     * 主持人开启/关闭允许所有与会者发起桌面共享。
     * <p>只有与会者会触发该回调。
     *
     * @param flag true 允许所有与会者发起共享，false 不允许所有与会者发起共享
     */
    private void forwardAllShareEnable(boolean flag) {
        mOrigin.onAllShareEnable(flag);
    }

    /**
     * The sharer id string is captured and forwarded without inspection.
     */
    @Override
    public void onShareInvited(String sharerId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardShareInvited(sharerId));
        } else {
            mOrigin.onShareInvited(sharerId);
        }
    }

    /**
     * 与会者收到桌面共享邀请时的回调。
     *
     * @param sharerId sharerId
     */
    private void forwardShareInvited(String sharerId) {
        mOrigin.onShareInvited(sharerId);
    }

    /**
     * The ShareStateInfo object is captured by reference. Fields changed on it after this call but
     * before delivery will be seen by mOrigin.
     */
    @Override
    public void onShareState(ShareStateInfo shareStateInfo) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardShareState(shareStateInfo));
        } else {
            mOrigin.onShareState(shareStateInfo);
        }
    }

    /**
     * 桌面共享状态通知。
     *
     * @param shareStateInfo {@link ShareStateInfo}
     */
    private void forwardShareState(ShareStateInfo shareStateInfo) {
        mOrigin.onShareState(shareStateInfo);
    }

    /**
     * Same reference capture as onShareState, so the same caution about later changes to the
     * object applies.
     */
    @Override
    public void onShareSwitched(ShareStateInfo shareStateInfo) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardShareSwitched(shareStateInfo));
        } else {
            mOrigin.onShareSwitched(shareStateInfo);
        }
    }

    /**
     * 桌面共享切换通知。
     *
     * @param shareStateInfo {@link ShareStateInfo}
     */
    private void forwardShareSwitched(ShareStateInfo shareStateInfo) {
        mOrigin.onShareSwitched(shareStateInfo);
    }

    /**
     * state is a boxed Integer and may be null. It is captured and forwarded without being
     * unboxed.
     */
    @Override
    public void onOperSetShareState(int retCode, Integer state) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperSetShareState(retCode, state));
        } else {
            mOrigin.onOperSetShareState(retCode, state);
        }
    }

    /**
     * 主持人开启/关闭桌面共享。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param state state 会话状态
     */
    private void forwardOperSetShareState(int retCode, Integer state) {
        mOrigin.onOperSetShareState(retCode, state);
    }

    /**
     * Like onOperSetShareState, the Integer state goes through untouched, including a null.
     */
    @Override
    public void onOperSetState(int retCode, Integer state) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperSetState(retCode, state));
        } else {
            mOrigin.onOperSetState(retCode, state);
        }
    }

    /**
     * 关闭、开启桌面共享的会话。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param state state 会话状态
     */
    private void forwardOperSetState(int retCode, Integer state) {
        mOrigin.onOperSetState(retCode, state);
    }

    /**
     * Posts grabShareChange, which, like the forward methods, does nothing but call mOrigin.
     */
    @Override
    public void onGrabShareChange(boolean allowed) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> grabShareChange(allowed));
        } else {
            mOrigin.onGrabShareChange(allowed);
        }
    }

    /**
     * 抢共享开关变化通知。
     *
     * @param allowed true 允许抢共享，false 不允许
     */
    private void grabShareChange(boolean allowed) {
        mOrigin.onGrabShareChange(allowed);
    }

    /**
     * mode is an int forwarded as it is. The similar onOperAllShare further down is a separate
     * callback with its own forward method.
     */
    @Override
    public void onOperAllGrabShare(int retCode, int mode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperAllGrabShare(retCode, mode));
        } else {
            mOrigin.onOperAllGrabShare(retCode, mode);
        }
    }

    /**
     * 主持人开启/关闭抢共享允许。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param mode   0关闭，1开启
     */
    private void forwardOperAllGrabShare(int retCode, int mode) {
        mOrigin.onOperAllGrabShare(retCode, mode);
    }

    /**
     * No arguments. The posted lambda simply defers the call and reads mOrigin when it runs.
     */
    @Override
    public void hostJoinNotify() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardHostJoinNotify());
        } else {
            mOrigin.hostJoinNotify();
        }
    }

    /**
     * 观众端收到主播在会通知。
     * <p>当门户主播/主持人进会时，观众端会收到该通知。
     */
    private void forwardHostJoinNotify() {
        mOrigin.hostJoinNotify();
    }

    /**
     * The event code is an int passed through unchanged; no event-specific branching happens in
     * this class.
     */
    @Override
    public void onNotify(int event) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardNotify(event));
        } else {
            mOrigin.onNotify(event);
        }
    }

    /**
     * 会议事件通知。
     *
     * @param event 消息
     */
    private void forwardNotify(int event) {
        mOrigin.onNotify(event);
    }

    /**
     * nowState comes first and oldState second. The same order is kept in the lambda and in the
     * direct call, so swapping them here would reverse what mOrigin sees.
     */
    @Override
    public void onStateChange(int nowState, int oldState) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardStateChange(nowState, oldState));
        } else {
            mOrigin.onStateChange(nowState, oldState);
        }
    }

    /**
     * Sdk状态切换，触发该回调。
     *
     * @param nowState 当前状态
     * @param oldState 之前状态
     */
    private void forwardStateChange(int nowState, int oldState) {
        mOrigin.onStateChange(nowState, oldState);
    }

    /**
     * Both the status and the error reason are forwarded as raw ints without mapping.
     */
    @Override
    public void onWsStateChange(int wsStatus, int errorReason) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardWsStateChange(wsStatus, errorReason));
        } else {
            mOrigin.onWsStateChange(wsStatus, errorReason);
        }
    }

    /**
     * WebSocket连接状态切换，触发该回调。
     *
     * @param wsStatus webSocket连接状态
     * @param errorReason 错误原因
     */
    private void forwardWsStateChange(int wsStatus, int errorReason) {
        mOrigin.onWsStateChange(wsStatus, errorReason);
    }

    /**
     * A single enable flag, forwarded as given.
     */
    @Override
    public void onConferenceOpenCloudRecord(boolean enable) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardConferenceOpenCloudRecord(enable));
        } else {
            mOrigin.onConferenceOpenCloudRecord(enable);
        }
    }

    /**
     * 允许录制会议通知。
     *
     * @param enable true 允许，false不允许
     */
    private void forwardConferenceOpenCloudRecord(boolean enable) {
        mOrigin.onConferenceOpenCloudRecord(enable);
    }

    /**
     * Only the result code is forwarded; the changed extension values arrive through
     * onConfExtensionsChange.
     */
    @Override
    public void onOperSetConfExtensions(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperSetConfExtensions(retCode));
        } else {
            mOrigin.onOperSetConfExtensions(retCode);
        }
    }

    /**
     * 主持人设置自定义扩展信息设置结果。
     *
     * @param retCode 操作结果，0为操作成功。
     */
    private void forwardOperSetConfExtensions(int retCode) {
        mOrigin.onOperSetConfExtensions(retCode);
    }

    /**
     * The Map reference is captured, not copied, so entries added or removed by the caller before
     * the runnable runs are visible to mOrigin. A null map is forwarded as it is.
     */
    @Override
    public void onConfExtensionsChange(Map<String, String> extensions) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardConfExtensionsChange(extensions));
        } else {
            mOrigin.onConfExtensionsChange(extensions);
        }
    }

    /**
     * 自定义扩展信息变化通知。
     *
     * @param extensions 自定义扩展信息
     */
    private void forwardConfExtensionsChange(Map<String, String> extensions) {
        mOrigin.onConfExtensionsChange(extensions);
    }

    /**
     * sender and dataType are passed through. The wrapper does not look at the command payload.
     */
    @Override
    public void onCommandData(String sender, int dataType) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardCommandData(sender, dataType));
        } else {
            mOrigin.onCommandData(sender, dataType);
        }
    }

    /**
     * 命令数据通知。
     *
     * @param sender 发送者
     * @param dataType 数据类型
     */
    private void forwardCommandData(String sender, int dataType) {
        mOrigin.onCommandData(sender, dataType);
    }

    /**
     * The data string is forwarded unparsed; any format it carries is interpreted only by mOrigin.
     */
    @Override
    public void onAppData(String data) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardAppData(data));
        } else {
            mOrigin.onAppData(data);
        }
    }

    /**
     * app相关数据。
     */
    private void forwardAppData(String data) {
        mOrigin.onAppData(data);
    }

    /**
     * Same pass-through as onAppData, but routed to onNotifyAppData.
     */
    @Override
    public void onNotifyAppData(String data) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardNotifyAppData(data));
        } else {
            mOrigin.onNotifyAppData(data);
        }
    }

    /**
     * cms相关数据
     */
    private void forwardNotifyAppData(String data) {
        mOrigin.onNotifyAppData(data);
    }

    /**
     * No parameters. The event is either posted or delivered directly, with nothing else done
     * here.
     */
    @Override
    public void onUpgradeP2PToConf() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUpgradeP2PToConf());
        } else {
            mOrigin.onUpgradeP2PToConf();
        }
    }

    /**
     * 点对点扩会，通知模申需要把终端加入会议中。
     */
    private void forwardUpgradeP2PToConf() {
        mOrigin.onUpgradeP2PToConf();
    }

    /**
     * retCode and result are both ints, forwarded in that order.
     */
    @Override
    public void onExtendConference(int retCode, int result) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardExtendConference(retCode, result));
        } else {
            mOrigin.onExtendConference(retCode, result);
        }
    }

    /**
     * 扩展会议信息通知。
     */
    private void forwardExtendConference(int retCode, int result) {
        mOrigin.onExtendConference(retCode, result);
    }

    /**
     * No arguments. The follow-up steps described for this event are left to mOrigin; the wrapper
     * performs none of them.
     */
    @Override
    public void onInviteUnmute() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardInviteUnmute());
        } else {
            mOrigin.onInviteUnmute();
        }
    }

    /**
     * 举手发言时，主持人允许取消静音时，触发该回调。
     * <p>客户端需要弹框提示用户确认是否解除静音，确认之后需要调用举手设置接口和开启麦克风接口。
     */
    private void forwardInviteUnmute() {
        mOrigin.onInviteUnmute();
    }

    /**
     * Forwarded like any other event. The wrapper does not stop dispatching other callbacks after
     * a token error.
     */
    @Override
    public void onTokenError() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardTokenError());
        } else {
            mOrigin.onTokenError();
        }
    }

    /**
     * SDK中Token失效时触发该回调。
     */
    private void forwardTokenError() {
        mOrigin.onTokenError();
    }

    /**
     * The token string is captured and passed to mOrigin unchanged.
     */
    @Override
    public void onTokenWillExpire(String token) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardTokenWillExpire(token));
        } else {
            mOrigin.onTokenWillExpire(token);
        }
    }

    /**
     * SDK中Token即将过期时触发该回调。
     */
    private void forwardTokenWillExpire(String token) {
        mOrigin.onTokenWillExpire(token);
    }

    /**
     * Result of raising or lowering one's own hand, forwarded with its flag.
     */
    @Override
    public void onOperRaiseHand(int retCode, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperRaiseHand(retCode, flag));
        } else {
            mOrigin.onOperRaiseHand(retCode, flag);
        }
    }

    /**
     * 举手操作回调。
     *
     * @param retCode 操作结果，0为操作成功。
     * @param flag true举手，false取消举手
     */
    private void forwardOperRaiseHand(int retCode, boolean flag) {
        mOrigin.onOperRaiseHand(retCode, flag);
    }

    /**
     * The list of users whose hand state changed is forwarded by reference, without filtering.
     */
    @Override
    public void onUserHandsUp(List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserHandsUp(userList));
        } else {
            mOrigin.onUserHandsUp(userList);
        }
    }

    /**
     * 收到其他与会者发送的举手或者取消举手通知。
     *
     * @param userList userList
     */
    private void forwardUserHandsUp(List<ConfUserInfo> userList) {
        mOrigin.onUserHandsUp(userList);
    }

    /**
     * The single string argument is passed through as it is.
     */
    @Override
    public void onUpdateChairman(String s) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUpdateChairman(s));
        } else {
            mOrigin.onUpdateChairman(s);
        }
    }

    /**
     * 主持人变化，变更为主持人为s。
     */
    private void forwardUpdateChairman(String s) {
        mOrigin.onUpdateChairman(s);
    }

    /**
     * Same single-string pass-through as onUpdateChairman, routed to onReleaseChairman.
     */
    @Override
    public void onReleaseChairman(String s) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardReleaseChairman(s));
        } else {
            mOrigin.onReleaseChairman(s);
        }
    }

    /**
     * 主持人释放权限。
     */
    private void forwardReleaseChairman(String s) {
        mOrigin.onReleaseChairman(s);
    }

    /**
     * Here the order is operId first and retCode second, unlike most callbacks in this class. The
     * forward method keeps that order.
     */
    @Override
    public void onOperRecoverChairman(int operId, int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperRecoverChairman(operId, retCode));
        } else {
            mOrigin.onOperRecoverChairman(operId, retCode);
        }
    }

    /**
     * 原主持人将主持人权限要回来。
     */
    private void forwardOperRecoverChairman(int operId, int retCode) {
        mOrigin.onOperRecoverChairman(operId, retCode);
    }

    /**
     * Result of a host lowering a participant's hand, with the target id.
     */
    @Override
    public void onOperUnhandsParticipant(int retCode, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperUnhandsParticipant(retCode, userId));
        } else {
            mOrigin.onOperUnhandsParticipant(retCode, userId);
        }
    }

    /**
     * 主持人将参会人员手放下。
     */
    private void forwardOperUnhandsParticipant(int retCode, String userId) {
        mOrigin.onOperUnhandsParticipant(retCode, userId);
    }

    /**
     * flag is an int here rather than a boolean, and it is forwarded without conversion.
     */
    @Override
    public void onOperApplyChairman(int retCode, int flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperApplyChairman(retCode, flag));
        } else {
            mOrigin.onOperApplyChairman(retCode, flag);
        }
    }

    /**
     * 参会人申请/取消抢主持人结果回调。
     */
    private void forwardOperApplyChairman(int retCode, int flag) {
        mOrigin.onOperApplyChairman(retCode, flag);
    }

    /**
     * No arguments. The readiness signal is either posted or delivered directly.
     */
    @Override
    public void onMediaAbilityReady() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardMediaAbilityReady());
        } else {
            mOrigin.onMediaAbilityReady();
        }
    }

    /**
     * 媒体能力已准备就绪。
     */
    private void forwardMediaAbilityReady() {
        mOrigin.onMediaAbilityReady();
    }

    /**
     * The waiting-room state int is forwarded without interpretation.
     */
    @Override
    public void onWaitingRoomStateChange(int state) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardWaitingRoomStateChange(state));
        } else {
            mOrigin.onWaitingRoomStateChange(state);
        }
    }

    /**
     * 等候室状态变化回调。
     *
     * @param state 当前等候室状态
     */
    private void forwardWaitingRoomStateChange(int state) {
        mOrigin.onWaitingRoomStateChange(state);
    }

    /**
     * The list of users entering the waiting room is passed by reference.
     */
    @Override
    public void onUserJoinWaitingRoom(List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserJoinWaitingRoom(userList));
        } else {
            mOrigin.onUserJoinWaitingRoom(userList);
        }
    }

    /**
     * 新用户进入等候室后回调。
     *
     * @param userList 与会者列表
     */
    private void forwardUserJoinWaitingRoom(List<ConfUserInfo> userList) {
        mOrigin.onUserJoinWaitingRoom(userList);
    }

    /**
     * The list of users leaving the waiting room is passed by reference; an empty list is still
     * forwarded.
     */
    @Override
    public void onUserLeaveWaitingRoom(List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserLeaveWaitingRoom(userList));
        } else {
            mOrigin.onUserLeaveWaitingRoom(userList);
        }
    }

    /**
     * 等候室用户离会后回调。
     *
     * @param userList 与会者列表
     */
    private void forwardUserLeaveWaitingRoom(List<ConfUserInfo> userList) {
        mOrigin.onUserLeaveWaitingRoom(userList);
    }

    /**
     * Operation result and the resulting state are delivered together.
     */
    @Override
    public void onOperSwitchWaitingRoomState(int retCode, int state) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperSwitchWaitingRoomState(retCode, state));
        } else {
            mOrigin.onOperSwitchWaitingRoomState(retCode, state);
        }
    }

    /**
     * 等候室状态切换操作回调。
     *
     * @param retCode 操作结果，0为成功。
     * @param state 等候室状态
     */
    private void forwardOperSwitchWaitingRoomState(int retCode, int state) {
        mOrigin.onOperSwitchWaitingRoomState(retCode, state);
    }

    /**
     * recordRight is forwarded as a raw int alongside the result code.
     */
    @Override
    public void onOperSetConfLocalRecordRight(int retCode, int recordRight) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperSetConfLocalRecordRight(retCode, recordRight));
        } else {
            mOrigin.onOperSetConfLocalRecordRight(retCode, recordRight);
        }
    }

    /**
     * 设置会议本地录制权限。
     *
     * @param retCode 操作结果，0为成功。
     * @param recordRight 录制本地权限
     */
    private void forwardOperSetConfLocalRecordRight(int retCode, int recordRight) {
        mOrigin.onOperSetConfLocalRecordRight(retCode, recordRight);
    }

    /**
     * Notification of a changed local-record right; the single int is passed through unchanged.
     */
    @Override
    public void onConfLocalRecordRightChange(int recordRight) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardConfLocalRecordRightChange(recordRight));
        } else {
            mOrigin.onConfLocalRecordRightChange(recordRight);
        }
    }

    /**
     * 会议本地录制权限变更。
     *
     * @param recordRight 录制本地权限
     */
    private void forwardConfLocalRecordRightChange(int recordRight) {
        mOrigin.onConfLocalRecordRightChange(recordRight);
    }

    /**
     * Captures retCode, userId and enable. All three are forwarded, including enable, which the
     * existing comment does not list.
     */
    @Override
    public void onOperEnableUserLocalRecordRight(int retCode, String userId, boolean enable) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperEnableUserLocalRecordRight(retCode, userId, enable));
        } else {
            mOrigin.onOperEnableUserLocalRecordRight(retCode, userId, enable);
        }
    }

    /**
     * 主持人为用户设置本地录制权限。
     *
     * @param retCode 操作结果，0为成功。
     * @param userId 与会者id
     */
    private void forwardOperEnableUserLocalRecordRight(int retCode, String userId, boolean enable) {
        mOrigin.onOperEnableUserLocalRecordRight(retCode, userId, enable);
    }

    /**
     * The list of users whose local-record right changed is passed by reference.
     */
    @Override
    public void onUserLocalRecordRightChanged(List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserLocalRecordRightChanged(userList));
        } else {
            mOrigin.onUserLocalRecordRightChanged(userList);
        }
    }

    /**
     * 与会者本地录制成员权限变更。
     *
     * @param userList 与会者列表
     */
    private void forwardUserLocalRecordRightChanged(List<ConfUserInfo> userList) {
        mOrigin.onUserLocalRecordRightChanged(userList);
    }

    /**
     * Query result and list are delivered together. A failing retCode with a null list still
     * reaches mOrigin.
     */
    @Override
    public void onQueryWaitingUserList(int retCode, List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardQueryWaitingUserList(retCode, userList));
        } else {
            mOrigin.onQueryWaitingUserList(retCode, userList);
        }
    }

    /**
     * 查询等候室用户信息回调。
     *
     * @param retCode 操作结果，0为成功。
     * @param userList 与会者列表
     */
    private void forwardQueryWaitingUserList(int retCode, List<ConfUserInfo> userList) {
        mOrigin.onQueryWaitingUserList(retCode, userList);
    }

    /**
     * Only a result code is carried; which users were handled is not part of this event.
     */
    @Override
    public void onReplyWaitingUsers(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardReplyWaitingUsers(retCode));
        } else {
            mOrigin.onReplyWaitingUsers(retCode);
        }
    }

    /**
     * 主持人处理等候室用户入会回调。
     *
     * @param retCode 操作结果，0为成功。
     */
    private void forwardReplyWaitingUsers(int retCode) {
        mOrigin.onReplyWaitingUsers(retCode);
    }

    /**
     * Captures the result, the target id and the new nickname, and forwards them in that order.
     */
    @Override
    public void onOperModifyOtherNickname(int retCode, String userId, String nickname) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperModifyOtherNickname(retCode, userId, nickname));
        } else {
            mOrigin.onOperModifyOtherNickname(retCode, userId, nickname);
        }
    }

    /**
     * 修改用户昵称结果回调。
     *
     * @param retCode 操作结果，0为成功。
     * @param userId 用户id
     * @param nickname 用户昵称
     */
    private void forwardOperModifyOtherNickname(int retCode, String userId, String nickname) {
        mOrigin.onOperModifyOtherNickname(retCode, userId, nickname);
    }

    /**
     * Result of renaming oneself in the waiting room. No user id is carried, unlike
     * onUpdateWaitingRoomOtherName.
     */
    @Override
    public void onUpdateWaitingRoomSelfName(int retCode, String nickname) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUpdateWaitingRoomSelfName(retCode, nickname));
        } else {
            mOrigin.onUpdateWaitingRoomSelfName(retCode, nickname);
        }
    }

    /**
     * 修改用户昵称结果回调。
     *
     * @param retCode 操作结果，0为成功。
     * @param nickname 用户昵称
     */
    private void forwardUpdateWaitingRoomSelfName(int retCode, String nickname) {
        mOrigin.onUpdateWaitingRoomSelfName(retCode, nickname);
    }

    /**
     * Host-side result of moving a user; the affected user receives onMoveToWaitingRoom
     * separately.
     */
    @Override
    public void onOperMoveToWaitingRoom(int retCode, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperMoveToWaitingRoom(retCode, userId));
        } else {
            mOrigin.onOperMoveToWaitingRoom(retCode, userId);
        }
    }

    /**
     * 将与会者移动到等候室结果回调。
     *
     * @param retCode 操作结果，0为成功。
     * @param userId 用户id
     */
    private void forwardOperMoveToWaitingRoom(int retCode, String userId) {
        mOrigin.onOperMoveToWaitingRoom(retCode, userId);
    }

    /**
     * No arguments. It is delivered to the moved user's own listener through the usual dispatch.
     */
    @Override
    public void onMoveToWaitingRoom() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardMoveToWaitingRoom());
        } else {
            mOrigin.onMoveToWaitingRoom();
        }
    }

    /**
     * 被主持人移动到等候室回调。
     */
    private void forwardMoveToWaitingRoom() {
        mOrigin.onMoveToWaitingRoom();
    }

    /**
     * Forwards the rename-permission result together with the allow flag, which the existing
     * comment does not list.
     */
    @Override
    public void onSetAllowRename(int retCode, boolean allow) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardSetAllowRename(retCode, allow));
        } else {
            mOrigin.onSetAllowRename(retCode, allow);
        }
    }

    /**
     * 会议主持人设置允许修改其他人昵称的结果回调。
     *
     * @param retCode 操作结果，0为成功。
     */
    private void forwardSetAllowRename(int retCode, boolean allow) {
        mOrigin.onSetAllowRename(retCode, allow);
    }

    /**
     * The boolean permission is forwarded as given.
     */
    @Override
    public void onEnableUpdateNicknameChange(boolean canUpdateNickname) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardEnableUpdateNicknameChange(canUpdateNickname));
        } else {
            mOrigin.onEnableUpdateNicknameChange(canUpdateNickname);
        }
    }

    /**
     * 会议主持人设置允许会议中修改其他人昵称通知。
     *
     * @param canUpdateNickname 是否允许修改昵称
     */
    private void forwardEnableUpdateNicknameChange(boolean canUpdateNickname) {
        mOrigin.onEnableUpdateNicknameChange(canUpdateNickname);
    }

    /**
     * Result of closing preparation mode, forwarded as a single int.
     */
    @Override
    public void onOperClosePreparationMode(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperClosePreparationMode(retCode));
        } else {
            mOrigin.onOperClosePreparationMode(retCode);
        }
    }

    /**
     * 直播转会议结果回调。
     *
     * @param retCode 操作结果，0为成功。
     */
    private void forwardOperClosePreparationMode(int retCode) {
        mOrigin.onOperClosePreparationMode(retCode);
    }

    /**
     * The value arrives as mode and is handed to the forward method, where it is named
     * preparationModeState; it is the same int, unchanged.
     */
    @Override
    public void onWebinarPreparationModeChange(int mode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardWebinarPreparationModeChange(mode));
        } else {
            mOrigin.onWebinarPreparationModeChange(mode);
        }
    }

    /**
     * 直播转会议变更通知。
     *
     * @param preparationModeState 会议准备模式状态。
     */
    private void forwardWebinarPreparationModeChange(int preparationModeState) {
        mOrigin.onWebinarPreparationModeChange(preparationModeState);
    }

    /**
     * The error code is forwarded without handling. The wrapper does not react to whiteboard
     * errors itself.
     */
    @Override
    public void onWhiteboardInternalError(int error) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardWhiteboardInternalError(error));
        } else {
            mOrigin.onWhiteboardInternalError(error);
        }
    }

    /**
     * 白板内部错误回调。
     *
     * @param error 错误码。
     */
    private void forwardWhiteboardInternalError(int error) {
        mOrigin.onWhiteboardInternalError(error);
    }

    /**
     * A single approval flag, posted or delivered directly like the other callbacks.
     */
    @Override
    public void onApprovedJoinConf(boolean approved) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardApprovedJoinConf(approved));
        } else {
            mOrigin.onApprovedJoinConf(approved);
        }
    }

    /**
     * Runs from the posted lambda and reads mOrigin at the moment it executes.
     */
    private void forwardApprovedJoinConf(boolean approved) {
        mOrigin.onApprovedJoinConf(approved);
    }

    /**
     * No arguments. Cancellation is forwarded with no extra cleanup in this class.
     */
    @Override
    public void onConfCancel() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardConfCancel());
        } else {
            mOrigin.onConfCancel();
        }
    }

    /**
     * Deferred target of onConfCancel; it only calls the origin.
     */
    private void forwardConfCancel() {
        mOrigin.onConfCancel();
    }

    /**
     * Two-flag overload of onConferenceOpenCamera. The forward method chosen here is the
     * two-argument one, selected by parameter count.
     */
    @Override
    public void onConferenceOpenCamera(boolean allow, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardConferenceOpenCamera(allow, flag));
        } else {
            mOrigin.onConferenceOpenCamera(allow, flag);
        }
    }

    /**
     * Two-argument forward target; it must stay distinct from the one-argument
     * forwardConferenceOpenCamera so that each overload reaches its own origin method.
     */
    private void forwardConferenceOpenCamera(boolean allow, boolean flag) {
        mOrigin.onConferenceOpenCamera(allow, flag);
    }

    /**
     * The result code and the user object are captured together; the ConfUserInfo reference is not
     * copied.
     */
    @Override
    public void onLinkMic(int retCode, ConfUserInfo userInfo) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardLinkMic(retCode, userInfo));
        } else {
            mOrigin.onLinkMic(retCode, userInfo);
        }
    }

    /**
     * Deferred target of onLinkMic.
     */
    private void forwardLinkMic(int retCode, ConfUserInfo userInfo) {
        mOrigin.onLinkMic(retCode, userInfo);
    }

    /**
     * No arguments, so the event is only timed and routed here.
     */
    @Override
    public void onMediaProviderChanged() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardMediaProviderChanged());
        } else {
            mOrigin.onMediaProviderChanged();
        }
    }

    /**
     * Deferred target of onMediaProviderChanged.
     */
    private void forwardMediaProviderChanged() {
        mOrigin.onMediaProviderChanged();
    }

    /**
     * String-id overload of onNetworkQuality. Its lambda calls the String version of
     * forwardNetworkQuality, so it never reaches the ConfUserInfo overload on mOrigin.
     */
    @Override
    public void onNetworkQuality(String userId, int dataType, int qualityLevel) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardNetworkQuality(userId, dataType, qualityLevel));
        } else {
            mOrigin.onNetworkQuality(userId, dataType, qualityLevel);
        }
    }

    /**
     * Selected over the ConfUserInfo forwardNetworkQuality because userId is statically a String.
     */
    private void forwardNetworkQuality(String userId, int dataType, int qualityLevel) {
        mOrigin.onNetworkQuality(userId, dataType, qualityLevel);
    }

    /**
     * Distinct from onOperAllGrabShare even though the parameters match; each forwards to its own
     * origin method.
     */
    @Override
    public void onOperAllShare(int retCode, int mode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperAllShare(retCode, mode));
        } else {
            mOrigin.onOperAllShare(retCode, mode);
        }
    }

    /**
     * Deferred target of onOperAllShare.
     */
    private void forwardOperAllShare(int retCode, int mode) {
        mOrigin.onOperAllShare(retCode, mode);
    }

    /**
     * Operation result for allowing the microphone; the notification side is onAllowOpenMic.
     */
    @Override
    public void onOperAllowOpenMic(int retCode, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperAllowOpenMic(retCode, flag));
        } else {
            mOrigin.onOperAllowOpenMic(retCode, flag);
        }
    }

    /**
     * Deferred target of onOperAllowOpenMic.
     */
    private void forwardOperAllowOpenMic(int retCode, boolean flag) {
        mOrigin.onOperAllowOpenMic(retCode, flag);
    }

    /**
     * Three values forwarded in order: result, flag, target user id.
     */
    @Override
    public void onOperAllowUserCamera(int retCode, boolean flag, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperAllowUserCamera(retCode, flag, userId));
        } else {
            mOrigin.onOperAllowUserCamera(retCode, flag, userId);
        }
    }

    /**
     * Deferred target of onOperAllowUserCamera.
     */
    private void forwardOperAllowUserCamera(int retCode, boolean flag, String userId) {
        mOrigin.onOperAllowUserCamera(retCode, flag, userId);
    }

    /**
     * Result of one's own link-mic application, forwarded with its flag.
     */
    @Override
    public void onOperApplyLinkMic(int retCode, boolean flag) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperApplyLinkMic(retCode, flag));
        } else {
            mOrigin.onOperApplyLinkMic(retCode, flag);
        }
    }

    /**
     * Deferred target of onOperApplyLinkMic.
     */
    private void forwardOperApplyLinkMic(int retCode, boolean flag) {
        mOrigin.onOperApplyLinkMic(retCode, flag);
    }

    /**
     * Operation variant of onChangeMediaState, with a user id placed between retCode and
     * mediaType.
     */
    @Override
    public void onOperChangeMediaState(int retCode, String userId, int mediaType) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperChangeMediaState(retCode, userId, mediaType));
        } else {
            mOrigin.onOperChangeMediaState(retCode, userId, mediaType);
        }
    }

    /**
     * Deferred target of onOperChangeMediaState.
     */
    private void forwardOperChangeMediaState(int retCode, String userId, int mediaType) {
        mOrigin.onOperChangeMediaState(retCode, userId, mediaType);
    }

    /**
     * Result of converting an audience role, with the affected user id.
     */
    @Override
    public void onOperConvertAudienceRole(int retCode, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperConvertAudienceRole(retCode, userId));
        } else {
            mOrigin.onOperConvertAudienceRole(retCode, userId);
        }
    }

    /**
     * Deferred target of onOperConvertAudienceRole.
     */
    private void forwardOperConvertAudienceRole(int retCode, String userId) {
        mOrigin.onOperConvertAudienceRole(retCode, userId);
    }

    /**
     * First of two onOperOpenUserCamera overloads. This one has two booleans before the user id,
     * and that signature picks the matching forwardOperOpenUserCamera.
     */
    @Override
    public void onOperOpenUserCamera(int retCode, boolean flag, boolean option, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperOpenUserCamera(retCode, flag, option, userId));
        } else {
            mOrigin.onOperOpenUserCamera(retCode, flag, option, userId);
        }
    }

    /**
     * Forward target for the flag-plus-option overload, told apart from the next one by its
     * parameter types.
     */
    private void forwardOperOpenUserCamera(int retCode, boolean flag, boolean option, String userId) {
        mOrigin.onOperOpenUserCamera(retCode, flag, option, userId);
    }

    /**
     * Second overload, carrying a user id and a ConfUserInfo. Both are captured as references and
     * forwarded.
     */
    @Override
    public void onOperOpenUserCamera(int retCode, boolean flag, String userId, ConfUserInfo userInfo) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperOpenUserCamera(retCode, flag, userId, userInfo));
        } else {
            mOrigin.onOperOpenUserCamera(retCode, flag, userId, userInfo);
        }
    }

    /**
     * Forward target for the userId-plus-ConfUserInfo overload.
     */
    private void forwardOperOpenUserCamera(int retCode, boolean flag, String userId, ConfUserInfo userInfo) {
        mOrigin.onOperOpenUserCamera(retCode, flag, userId, userInfo);
    }

    /**
     * count is forwarded alongside the list and is not checked against its size.
     */
    @Override
    public void onOperQueryNickNameLikeUserInfos(int retCode, List<ConfUserInfo> userList, int count) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperQueryNickNameLikeUserInfos(retCode, userList, count));
        } else {
            mOrigin.onOperQueryNickNameLikeUserInfos(retCode, userList, count);
        }
    }

    /**
     * Deferred target of onOperQueryNickNameLikeUserInfos.
     */
    private void forwardOperQueryNickNameLikeUserInfos(int retCode, List<ConfUserInfo> userList, int count) {
        mOrigin.onOperQueryNickNameLikeUserInfos(retCode, userList, count);
    }

    /**
     * Result of releasing the chair; the related notification is onReleaseChairman.
     */
    @Override
    public void onOperReleaseChairman(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperReleaseChairman(retCode));
        } else {
            mOrigin.onOperReleaseChairman(retCode);
        }
    }

    /**
     * Deferred target of onOperReleaseChairman.
     */
    private void forwardOperReleaseChairman(int retCode) {
        mOrigin.onOperReleaseChairman(retCode);
    }

    /**
     * Host-side result of answering a link-mic application, with the applicant's id.
     */
    @Override
    public void onOperRespondApplyLinkMic(int retCode, boolean isAgree, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperRespondApplyLinkMic(retCode, isAgree, userId));
        } else {
            mOrigin.onOperRespondApplyLinkMic(retCode, isAgree, userId);
        }
    }

    /**
     * Deferred target of onOperRespondApplyLinkMic.
     */
    private void forwardOperRespondApplyLinkMic(int retCode, boolean isAgree, String userId) {
        mOrigin.onOperRespondApplyLinkMic(retCode, isAgree, userId);
    }

    /**
     * Result of answering an invitation; no user id is carried.
     */
    @Override
    public void onOperRespondInviteLinkMic(int retCode, boolean isAgree) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperRespondInviteLinkMic(retCode, isAgree));
        } else {
            mOrigin.onOperRespondInviteLinkMic(retCode, isAgree);
        }
    }

    /**
     * Deferred target of onOperRespondInviteLinkMic.
     */
    private void forwardOperRespondInviteLinkMic(int retCode, boolean isAgree) {
        mOrigin.onOperRespondInviteLinkMic(retCode, isAgree);
    }

    /**
     * Result of setting one's own nickname; the nickname string is forwarded unchanged.
     */
    @Override
    public void onOperSetNickname(int retCode, String nickname) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperSetNickname(retCode, nickname));
        } else {
            mOrigin.onOperSetNickname(retCode, nickname);
        }
    }

    /**
     * Deferred target of onOperSetNickname.
     */
    private void forwardOperSetNickname(int retCode, String nickname) {
        mOrigin.onOperSetNickname(retCode, nickname);
    }

    /**
     * Generic share operation result, forwarded as a single int.
     */
    @Override
    public void onOperShareBaseRsp(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperShareBaseRsp(retCode));
        } else {
            mOrigin.onOperShareBaseRsp(retCode);
        }
    }

    /**
     * Deferred target of onOperShareBaseRsp.
     */
    private void forwardOperShareBaseRsp(int retCode) {
        mOrigin.onOperShareBaseRsp(retCode);
    }

    /**
     * Result of stopping link-mic as a whole. The per-user variant is onOperStopUserLinkMic.
     */
    @Override
    public void onOperStopLinkMic(int retCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperStopLinkMic(retCode));
        } else {
            mOrigin.onOperStopLinkMic(retCode);
        }
    }

    /**
     * Deferred target of onOperStopLinkMic.
     */
    private void forwardOperStopLinkMic(int retCode) {
        mOrigin.onOperStopLinkMic(retCode);
    }

    /**
     * Per-user stop result, carrying the affected user id.
     */
    @Override
    public void onOperStopUserLinkMic(int retCode, String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardOperStopUserLinkMic(retCode, userId));
        } else {
            mOrigin.onOperStopUserLinkMic(retCode, userId);
        }
    }

    /**
     * Deferred target of onOperStopUserLinkMic.
     */
    private void forwardOperStopUserLinkMic(int retCode, String userId) {
        mOrigin.onOperStopUserLinkMic(retCode, userId);
    }

    /**
     * The show flag is forwarded; the wrapper does not touch any view itself.
     */
    @Override
    public void onShowSmallVideoScreen(boolean show) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardShowSmallVideoScreen(show));
        } else {
            mOrigin.onShowSmallVideoScreen(show);
        }
    }

    /**
     * Deferred target of onShowSmallVideoScreen.
     */
    private void forwardShowSmallVideoScreen(boolean show) {
        mOrigin.onShowSmallVideoScreen(show);
    }

    /**
     * The sharer id is forwarded without inspection.
     */
    @Override
    public void onStopShareApply(String sharerId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardStopShareApply(sharerId));
        } else {
            mOrigin.onStopShareApply(sharerId);
        }
    }

    /**
     * Deferred target of onStopShareApply.
     */
    private void forwardStopShareApply(String sharerId) {
        mOrigin.onStopShareApply(sharerId);
    }

    /**
     * No arguments. It is delivered to the user whose link-mic was stopped.
     */
    @Override
    public void onStopUserLinkMic() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardStopUserLinkMic());
        } else {
            mOrigin.onStopUserLinkMic();
        }
    }

    /**
     * Deferred target of onStopUserLinkMic.
     */
    private void forwardStopUserLinkMic() {
        mOrigin.onStopUserLinkMic();
    }

    /**
     * No arguments. The wrapper does not fetch or cache any conference data on update.
     */
    @Override
    public void onUpdateConf() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUpdateConf());
        } else {
            mOrigin.onUpdateConf();
        }
    }

    /**
     * Deferred target of onUpdateConf.
     */
    private void forwardUpdateConf() {
        mOrigin.onUpdateConf();
    }

    /**
     * Result of renaming another waiting-room user, with that user's id and the new name,
     * forwarded in order.
     */
    @Override
    public void onUpdateWaitingRoomOtherName(int retCode, String userId, String nickname) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUpdateWaitingRoomOtherName(retCode, userId, nickname));
        } else {
            mOrigin.onUpdateWaitingRoomOtherName(retCode, userId, nickname);
        }
    }

    /**
     * Deferred target of onUpdateWaitingRoomOtherName.
     */
    private void forwardUpdateWaitingRoomOtherName(int retCode, String userId, String nickname) {
        mOrigin.onUpdateWaitingRoomOtherName(retCode, userId, nickname);
    }

    /**
     * The kicked-out user list is passed by reference without filtering.
     */
    @Override
    public void onUserKickOut(List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserKickOut(userList));
        } else {
            mOrigin.onUserKickOut(userList);
        }
    }

    /**
     * Deferred target of onUserKickOut.
     */
    private void forwardUserKickOut(List<ConfUserInfo> userList) {
        mOrigin.onUserKickOut(userList);
    }

    /**
     * The list of renamed users is passed by reference.
     */
    @Override
    public void onUserNameChange(List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserNameChange(userList));
        } else {
            mOrigin.onUserNameChange(userList);
        }
    }

    /**
     * Deferred target of onUserNameChange.
     */
    private void forwardUserNameChange(List<ConfUserInfo> userList) {
        mOrigin.onUserNameChange(userList);
    }

    /**
     * No arguments. It is forwarded like onMute, with no state kept here.
     */
    @Override
    public void onUserPutDown() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardUserPutDown());
        } else {
            mOrigin.onUserPutDown();
        }
    }

    /**
     * Deferred target of onUserPutDown.
     */
    private void forwardUserPutDown() {
        mOrigin.onUserPutDown();
    }

    /**
     * The updated waiting-room list is passed by reference; an empty list is still forwarded.
     */
    @Override
    public void onWaitingRoomUserUpdate(List<ConfUserInfo> userList) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> forwardWaitingRoomUserUpdate(userList));
        } else {
            mOrigin.onWaitingRoomUserUpdate(userList);
        }
    }

    /**
     * Deferred target of onWaitingRoomUserUpdate; it reads mOrigin when it runs.
     */
    private void forwardWaitingRoomUserUpdate(List<ConfUserInfo> userList) {
        mOrigin.onWaitingRoomUserUpdate(userList);
    }

    /**
     * 设置被包装的监听，并初始化日志标记。
     */
    public void setOrigin(AbstractConferenceListener mOrigin) {
        // TAG has no initializer at its declaration, so it stays null until this method runs.
        TAG = "AbstractConferenceListenerWrapper";
        // Replacing the origin also affects events already posted but not yet run, because each
        // forward method reads this field when it executes. Passing null makes later deliveries
        // throw NullPointerException. Because mOrigin is public, assigning it directly also
        // changes the target but leaves TAG unset.
        this.mOrigin = mOrigin;
    }
}
