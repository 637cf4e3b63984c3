/*
 * Holds the state of one conference session as a process-wide singleton: identifiers, page state,
 * media and layout switches, permission flags and the current activity. Most members are plain
 * getters and setters over public fields. A few derive their values from ConferenceDataManager,
 * ServiceRegistry or KeyValueStore instead of stored fields. Status listeners live in a map and
 * are called by notifyConfStatus, and reset restores a subset of fields to their defaults. Only
 * running is volatile; every other field is read and written without locking.
 */
package unnamed;

import android.app.Activity;
import java.lang.ref.WeakReference;

import com.huawei.cloudservice.mediasdk.capability.entry.HwBeautyOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwBgBlurOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoEncoderConfig;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;

import java.util.HashMap;
import java.util.Map;
import androidx.collection.SimpleArrayMap;

/**
 * 会议数据管理器
 */
public class SessionManager {
    public static final String TAG = "us0";

    /*会议编号*/
    public String confId;

    /*会议主题*/
    public String confSubject;

    /*会议密码*/
    public String confPassword = null;

    /*会议是否处于激活状态*/
    public boolean conferenceActive;

    /*是否初始化完成*/
    public boolean initialized = false;

    /**
     * 单例持有者。
     */
    public static class SingletonHolder {

        /**
         * 实例。
         */
        public static final SessionManager instance = new SessionManager();

        private SingletonHolder() {
        }

        /**
         * 获取实例。
         */
        public static SessionManager getInstance() {
            return instance;
        }
    }

    /**
     * 实例化。
     */
    private SessionManager() {
    }

    /**
     * 获取单例。
     */
    public static SessionManager getInstance() {
        // The holder's instance is built when SingletonHolder is first initialised, which happens
        // on the first call here. JVM class initialisation runs that creation once, even with
        // concurrent callers.
        return SessionManager.SingletonHolder.getInstance();
    }

    /*页面状态*/
    public int pageState = -1;

    // 声音是否开启
    public boolean audioOn = true;
    // 麦克风是否允许打开
    public boolean micAllowed = true;
    // 是否允许视频
    public boolean videoAllowed = true;
    // 屏幕是否开启
    public boolean screenOn = true;
    // 相机是否允许打开
    public boolean cameraAllowed = true;
    // 静麦状态
    public boolean localMuted = true;
    // 是否处于屏幕共享状态
    public boolean screenSharing;
    // 是否共享内容
    public boolean shareContent;
    // 是否全屏
    public boolean fullScreen;
    // 屏幕共享是否允许打开
    public boolean screenShare;
    /**
     * Written only by setShareLocked and reset; no method here reads it.
     */
    public boolean shareLocked = false;

    // 是否全体静音
    public boolean muteAll;
    // 是否开启hands free
    public boolean handsFree = false;
    // 进入会议静音
    public boolean autoMuteOnJoin = true;
    // 是否pushToTalk
    public boolean pushToTalk = false;
    // 录制中
    public boolean recording;
    // 是否可重连
    public boolean reconnectable = true;
    //会议入会的时间
    public long startTime = 0;
    // 自动启动
    public boolean autoStart = true;
    // 手势
    public boolean handsUp;
    // 是否允许邀请
    public boolean inviteEnabled = false;
    // 打开后置摄像头
    public boolean rearCamera;
    // 是否允许反馈
    public boolean feedbackEnabled;
    // 是否允许举手
    public boolean handUp = false;
    // 是否是低网速
    public boolean lowBandwidth = false;
    // 是否是网格视图模式
    public boolean gridView = true;
    // 是否为会议录制状态
    public boolean screenRecording = false;
    // 会议层级
    public int layoutMode = 0;
    //视频质量
    public int videoProfile;
    // 会议状态
    public int meetingState = 0;
    /**
     * Has no setter here and reset leaves it alone, so it stays false unless the public field is
     * written directly.
     */
    public boolean mirrorVideo;
    public boolean pinned = false;
    // 是否有字幕
    public boolean subtitlesOn = false;
    //视频分辨率
    public HwVideoEncoderConfig.VideoDimensions videoDimensions = HwVideoEncoderConfig.VD_360X640;
    /**
     * reset sets this back to true, and no other method here changes it.
     */
    public boolean ready = true;
    // 是否已退出会议
    public boolean conferenceExited;
    /**
     * Keyed by listener class name, so the map holds at most one listener per class. HashMap
     * iteration gives notifyConfStatus no fixed call order.
     */
    public final Map<String, ItemSelectListener> confStatusListeners = new HashMap<>();
    /**
     * 开始时间。
     */
    public long conferenceStartTime;
    /**
     * Volatile, so a value written by setRunning on one thread is visible to readers on other
     * threads. reset clears it to false.
     */
    public volatile boolean running;
    /**
     * 免提。
     */
    public boolean loudSpeaker;

    /**
     * 美颜参数。
     */
    public HwBeautyOptions beautyOptions;

    /**
     * 背景虚化参数。
     */
    public HwBgBlurOptions bgBlurOptions;

    /**
     * 功能状态
     */
    public final SimpleArrayMap<String, Boolean> featureFlags = new SimpleArrayMap<>();

    /**
     * 设置反馈开关。
     *
     * @param enabled 反馈开关。
     */
    public void setFeedbackEnabled(boolean enabled) {
        boolean p2p = ConferenceDataManager.getInstance().isAdHocConference();
        Logger.i(TAG, "setFeedBack:%b p2p:%b", enabled, p2p);
        // In an ad-hoc conference the call is ignored and the previous value stays. For example,
        // setFeedbackEnabled(true) while the flag is false leaves it false.
        if (p2p) {
            return;
        }
        this.feedbackEnabled = enabled;
    }

    public final boolean isFeedbackEnabled() {
        return this.feedbackEnabled;
    }

    /**
     * 当前是否停留在第一层级页面。
     *
     * @return true - 第一层级页面, false - 非第一层级页面
     */
    public boolean isOnFirstPage() {
        return pageState == 0;
    }

    /**
     * 是否开启允许反馈开关。
     *
     * @return true - 允许反馈, false - 不允许反馈。
     */
    public boolean isFeedbackAllowed() {
        boolean sessionActive = ServiceRegistry.getInstance().getCoreService().isActive();
        // Feedback is offered only when the registry is not initialized, the core service is
        // inactive and the feedback flag is on. Then the stored "feed_back" preference decides,
        // defaulting to true if never written. Any other combination returns false; for example,
        // an active core service with the flag on still gives false.
        if (!ServiceRegistry.getInstance().isInitialized() && !sessionActive && isFeedbackEnabled()) {
            return KeyValueStore.getBoolean("feed_back", true);
        }
        return false;
    }

    /**
     * 注册会议状态监听。
     *
     * @param itemSelectListener 会议状态监听。
     */
    public void registerConfStatusListener(ItemSelectListener itemSelectListener) {
        if (itemSelectListener != null) {
            // Because the class name is the key, registering a second instance of the same class
            // replaces the first. A null argument only logs the current size.
            String key = itemSelectListener.getClass().getName();
            confStatusListeners.put(key, itemSelectListener);
        }
        Logger.i(TAG, "registerConfStatusListener:%d %s", confStatusListeners.size(), itemSelectListener);
    }

    /**
     * 移除会议状态监听。
     *
     * @param itemSelectListener 会议状态监听。
     */
    public void unregisterConfStatusListener(ItemSelectListener itemSelectListener) {
        if (itemSelectListener != null) {
            // Removal is by class name, so passing any instance of the registered class removes
            // whichever instance was stored.
            confStatusListeners.remove(itemSelectListener.getClass().getName());
        }
        Logger.i(TAG, "unregisterConfStatusListener callback size:" + confStatusListeners.size());
    }

    /**
     * 通知会议状态。
     *
     * @param confStatus 会议状态。
     */
    public void notifyConfStatus(int confStatus) {
        Logger.d(TAG, "notifyConfStatus confStatus=" + confStatus);
        ConferenceInfo conferenceInfo = ConferenceDataManager.getInstance().getConferenceInfo();
        // The status is only logged, not delivered, when there is no conference info or no
        // listener. Otherwise one ConfStatusEvent is built and passed to each registered listener.
        if (conferenceInfo == null || CollectionUtil.isEmpty(confStatusListeners)) {
            Logger.i(TAG, "notifyConfStatus conferenceInfo == null:" + confStatus + " " + conferenceInfo);
        } else {
            ConfStatusEvent event = new ConfStatusEvent(confStatus);
            for (ItemSelectListener itemSelectListener : confStatusListeners.values()) {
                itemSelectListener.onItemSelected(event);
            }
        }
    }

    /**
     * 设置会议编号。
     *
     * @param confId 会议编号。
     */
    public void setConfIdValue(String confId) {
        this.confId = confId;
    }

    /**
     * 获取会议编号。
     *
     * @return 会议编号。
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议主题。
     *
     * @param confSubject 会议主题。
     */
    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    /**
     * 获取会议主题。
     *
     * @return 会议主题。
     */
    public String getConfSubject() {
        return confSubject;
    }

    /**
     * 设置会议密码。
     *
     * @param confPassword 会议密码。
     */
    public void setConfPassword(String confPassword) {
        this.confPassword = confPassword;
    }

    /**
     * 获取会议密码。
     *
     * @return 会议密码。
     */
    public String getConfPassword() {
        return confPassword;
    }

    /**
     * 获取页面状态。
     *
     * @return 页面状态。
     */
    public int getPageState() {
        return pageState;
    }

    /**
     * 是否可重连。
     *
     * @return 重连状态。
     */
    public boolean isReconnectable() {
        return this.reconnectable;
    }

    /**
     * 设置重连状态。
     *
     * @param reconnectable 重连状态。
     */
    public void setReconnectable(boolean reconnectable) {
        this.reconnectable = reconnectable;
    }

    /**
     * 重置开关状态并设置默认值。
     */
    public void reset() {
        // Fields not assigned here keep their values across reset. These include micAllowed,
        // cameraAllowed, pushToTalk, fullScreen, screenSharing, screenShare, feedbackEnabled,
        // videoProfile, mirrorVideo, soundOn, initialized, conferenceExited, beautyOptions,
        // bgBlurOptions and every field declared after isConferenceActive.
        this.ready = true;
        this.conferenceActive = false;
        //入会时间
        this.conferenceStartTime = 0;
        this.startTime = 0;

        //免提
        this.handsFree = false;

        this.loudSpeaker = false;
        this.videoAllowed = true;
        //屏幕
        this.screenOn = true;
        //声音开启
        this.audioOn = true;
        this.localMuted = true;

        //会议状态
        this.meetingState = 0;
        this.autoMuteOnJoin = true;
        this.shareLocked = false;
        this.running = false;
        this.layoutMode = 0;


        this.confId = null;
        this.confSubject = null;
        this.confPassword = null;
        //是否在录屏
        this.screenRecording = false;
        this.handUp = false;
        this.pinned = false;
        this.subtitlesOn = false;
        this.gridView = true;
        this.inviteEnabled = false;
        this.lowBandwidth = false;
        // Registered status listeners are dropped here, so screens must register again after a
        // reset to keep receiving notifyConfStatus calls.
        this.confStatusListeners.clear();
        // -1 means no page is recorded, so isOnFirstPage stays false until setPageState(0) is
        // called.
        this.pageState = -1;

        //视频按哪个分辨率处理
        this.videoDimensions = HwVideoEncoderConfig.VD_360X640;
        this.audioOn = true;

        this.featureFlags.clear();

        this.autoStart = true;
        this.recording = false;

        this.handsUp = false;
        this.muteAll = false;
        this.shareContent = false;

        this.rearCamera = false;
        this.reconnectable = true;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isScreenShare() {
        // Reads screenShare, a different field from screenSharing, which isScreenSharing returns.
        return screenShare;
    }

    public void setScreenShare(boolean screenShare) {
        this.screenShare = screenShare;
    }

    public boolean isVideoAllowed() {
        return videoAllowed;
    }

    public void setVideoAllowed(boolean videoAllowed) {
        this.videoAllowed = videoAllowed;
    }

    public boolean isCameraAllowed() {
        // cameraAllowed has no setter here and reset leaves it alone, so it stays true unless the
        // public field is written directly.
        return cameraAllowed;
    }

    public boolean isHandsUp() {
        return handsUp;
    }

    public void setHandsUp(boolean handsUp) {
        this.handsUp = handsUp;
    }

    public boolean isMicAllowed() {
        // Returns the stored flag, which is separate from isMicAllowedByConf; that method asks the
        // conference state instead.
        return micAllowed;
    }

    public boolean isMuteAll() {
        return muteAll;
    }

    public void setMuteAll(boolean muteAll) {
        this.muteAll = muteAll;
    }

    public boolean isAutoMuteOnJoin() {
        return autoMuteOnJoin;
    }

    public void setAutoMuteOnJoin(boolean autoMuteOnJoin) {
        this.autoMuteOnJoin = autoMuteOnJoin;
    }

    public void togglePushToTalk() {
        pushToTalk = !pushToTalk;
    }

    public void setPushToTalk(boolean pushToTalk) {
        this.pushToTalk = pushToTalk;
    }

    public void setHandsFree(boolean handsFree) {
        this.handsFree = handsFree;
    }

    public boolean isHandsFree() {
        return handsFree;
    }

    public boolean isPushToTalk() {
        return pushToTalk;
    }

    public boolean isHandUp() {
        return handUp;
    }

    public void setHandUp(boolean handUp) {
        this.handUp = handUp;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isLowBandwidth() {
        return lowBandwidth;
    }

    public void toggleLowBandwidth() {
        // reset sets lowBandwidth back to false, and later toggles flip from that value.
        lowBandwidth = !lowBandwidth;
    }

    public boolean isInviteEnabled() {
        return inviteEnabled;
    }

    public void setInviteEnabled(boolean inviteEnabled) {
        this.inviteEnabled = inviteEnabled;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public boolean isSingleLayoutMode() {
        // Only mode 1 counts as single layout; the default 0 and any other value return false.
        return layoutMode == 1;
    }

    public boolean isGridView() {
        return gridView;
    }

    public void setGridView(boolean gridView) {
        this.gridView = gridView;
    }

    public void setShareLocked(boolean shareLocked) {
        this.shareLocked = shareLocked;
    }

    public boolean isRearCamera() {
        return rearCamera;
    }

    public void setRearCamera(boolean rearCamera) {
        this.rearCamera = rearCamera;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean isSubtitlesOn() {
        return subtitlesOn;
    }

    public boolean isLocalMuted() {
        return localMuted;
    }

    public boolean isScreenRecording() {
        return screenRecording;
    }

    public int getMeetingState() {
        return meetingState;
    }

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public boolean isMirrorVideo() {
        return mirrorVideo;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public void toggleScreenOn() {
        screenOn = !screenOn;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isRecording() {
        return recording;
    }

    public SimpleArrayMap<String, Boolean> getFeatureFlags() {
        return featureFlags;
    }

    /** Whether the meeting's chat is enabled (the chat's channel state); apart from the mic's audioOn. */
    public boolean soundOn = true;

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setLocalMuted(boolean localMuted) {
        this.localMuted = localMuted;
    }

    public void setScreenRecording(boolean screenRecording) {
        this.screenRecording = screenRecording;
    }

    public void setShareContent(boolean shareContent) {
        this.shareContent = shareContent;
    }

    public boolean isShareContent() {
        return shareContent;
    }

    public void setScreenSharing(boolean screenSharing) {
        this.screenSharing = screenSharing;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setVideoProfile(int videoProfile) {
        this.videoProfile = videoProfile;
    }

    public void setVideoDimensions(HwVideoEncoderConfig.VideoDimensions videoDimensions) {
        this.videoDimensions = videoDimensions;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isConferenceExited() {
        return conferenceExited;
    }

    public void setConferenceExited(boolean conferenceExited) {
        this.conferenceExited = conferenceExited;
    }

    /**
     * 结束会议激活状态并标记已退出。
     */
    public void exitConference() {
        // Going through setConferenceActive also zeroes conferenceStartTime before the exited flag
        // is set.
        setConferenceActive(false);
        this.conferenceExited = true;
    }

    /**
     * 使用免提。
     *
     * @return true:使用免提，false:未使用免提
     */
    public boolean isLoudSpeaker() {
        return this.loudSpeaker;
    }

    /**
     * 设置使用免提。
     *
     * @param loudSpeaker 使用免提。
     */
    public void setLoudSpeaker(boolean loudSpeaker) {
        this.loudSpeaker = loudSpeaker;
    }

    /**
     * 获取美颜参数。
     *
     * @return 美颜参数。
     */
    public HwBeautyOptions getBeautyOptions() {
        if (beautyOptions == null) {
            float value = KeyValueStore.getFloat("mediaBeautyLevels", 0.25F);
            // Built once from the stored "mediaBeautyLevels" value, which defaults to 0.25 when
            // absent. That default gives HwBeautyOptions(1, 0.7F, 0.25F, 0.25F). The stored value
            // is not read again because the object is cached and reset does not clear it.
            beautyOptions = new HwBeautyOptions(1, 0.7F, value, value);
        }
        return beautyOptions;
    }

    /**
     * 获取背景虚化参数。
     *
     * @return 背景虚化参数。
     */
    public HwBgBlurOptions getBgBlurOptions() {
        if (bgBlurOptions == null) {
            // Created with default options on the first call, then the same object is returned
            // each time.
            bgBlurOptions = new HwBgBlurOptions();
        }
        return bgBlurOptions;
    }

    /**
     * 设置开始时间。
     *
     * @param startTime 开始时间。
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setConferenceActive(boolean active) {
        this.conferenceActive = active;
        if (active) {
            // Records wall-clock milliseconds at activation. Calling setConferenceActive(true)
            // again restarts the count, and false zeroes it.
            this.conferenceStartTime = System.currentTimeMillis();
        } else {
            this.conferenceStartTime = 0;
        }
    }

    public void setPageState(int currentPageState) {
        // Logs the old and new values before the overwrite, so page transitions can be traced.
        Logger.i(TAG, "this.currentPageState:" + pageState + " currentPageState:" + currentPageState);
        this.pageState = currentPageState;
    }

    public boolean isMicAllowedByConf() {
        ConferenceStateInfo stateInfo = ConferenceDataManager.getInstance().getConferenceStateInfo();
        // Without conference state info the mic counts as not allowed. The camera, camera-mute and
        // lock checks below also return false in that case.
        if (stateInfo != null) {
            return stateInfo.isAllowOpenMic();
        }
        return false;
    }

    public boolean isCameraAllowedByConf() {
        ConferenceStateInfo stateInfo = ConferenceDataManager.getInstance().getConferenceStateInfo();
        if (stateInfo != null) {
            return stateInfo.isAllowOpenCamera();
        }
        return false;
    }

    public boolean isCameraMutedByConf() {
        ConferenceStateInfo stateInfo = ConferenceDataManager.getInstance().getConferenceStateInfo();
        return stateInfo != null ? stateInfo.isConfCameraMute() : false;
    }

    public boolean isConfLocked() {
        ConferenceStateInfo stateInfo = ConferenceDataManager.getInstance().getConferenceStateInfo();
        return stateInfo != null ? stateInfo.isLock() : false;
    }

    public boolean isConferenceActive() {
        return this.conferenceActive;
    }

    // 会中界面是否最小化
    public boolean minimized;
    // 是否观众视图
    public boolean audienceMode;
    // 是否仅音频入会
    public boolean audioOnlyMode;
    // 是否主讲人
    public boolean presenter;
    // 是否共享视图模式
    public boolean shareViewMode;
    // 是否正在入会
    public boolean joining;
    // 是否已被主持人允许入会
    public boolean joinApproved;
    // 入会时是否保持媒体状态
    public boolean keepMediaState;
    // 是否重新入会
    public boolean rejoin;
    // 是否关闭等候室提醒
    public boolean waitingReminderDisabled;
    // 是否提示成员入会离会
    public boolean joinLeaveTipEnabled = true;
    // 是否开启语音提示
    public boolean voiceNoticeEnabled;
    // 退出时是否不播放动画
    public boolean noAnimationExit;
    // 是否已开启设备优化
    public boolean deviceOptimized;
    // 是否待恢复音频
    public boolean pendingAudioResume;
    // 音频是否已恢复
    public boolean audioResumed;
    // 网络研讨会是否允许截屏
    public boolean speakerOn;
    // 会议号
    public String conferenceCode;
    // 退出类型
    public int exitType;
    // 待关闭/打开媒体权限的成员
    public String pendingMediaOffUser;
    /**
     * Paired with pendingMediaOffUser; reset clears neither of them.
     */
    public String pendingMediaOnUser;
    // 当前会中界面
    public WeakReference<Activity> currentActivity;

    public void setMicAllowed(boolean micAllowed) {
        this.micAllowed = micAllowed;
    }

    public boolean isScreenSharing() {
        return screenSharing;
    }

    public void toggleFullScreen() {
        // fullScreen has no setter and reset leaves it alone, so its value depends only on how
        // many toggles have run since start.
        fullScreen = !fullScreen;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public boolean isMinimized() {
        return minimized;
    }

    public void setMinimized(boolean minimized) {
        this.minimized = minimized;
    }

    public boolean isAudienceMode() {
        return audienceMode;
    }

    public void setAudienceMode(boolean audienceMode) {
        this.audienceMode = audienceMode;
    }

    public boolean isAudioOnlyMode() {
        return audioOnlyMode;
    }

    public boolean isPresenter() {
        return presenter;
    }

    public boolean isShareViewMode() {
        return shareViewMode;
    }

    public boolean isJoining() {
        return joining;
    }

    public void setJoinApproved(boolean joinApproved) {
        this.joinApproved = joinApproved;
    }

    public boolean isKeepMediaState() {
        return keepMediaState;
    }

    public boolean isRejoin() {
        return rejoin;
    }

    public boolean isWaitingReminderDisabled() {
        return waitingReminderDisabled;
    }

    public boolean isJoinLeaveTipEnabled() {
        return joinLeaveTipEnabled;
    }

    public boolean isVoiceNoticeEnabled() {
        return voiceNoticeEnabled;
    }

    public void setVoiceNoticeEnabled(boolean voiceNoticeEnabled) {
        this.voiceNoticeEnabled = voiceNoticeEnabled;
    }

    public boolean isNoAnimationExit() {
        return noAnimationExit;
    }

    public boolean isDeviceOptimized() {
        return deviceOptimized;
    }

    public void setDeviceOptimized(boolean deviceOptimized) {
        this.deviceOptimized = deviceOptimized;
    }

    public boolean isPendingAudioResume() {
        return pendingAudioResume;
    }

    public void setPendingAudioResume(boolean pendingAudioResume) {
        this.pendingAudioResume = pendingAudioResume;
    }

    public void setAudioResumed(boolean audioResumed) {
        this.audioResumed = audioResumed;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setConferenceCode(String conferenceCode) {
        this.conferenceCode = conferenceCode;
    }

    public void setExitType(int exitType) {
        this.exitType = exitType;
    }

    public String getPendingMediaOffUser() {
        return pendingMediaOffUser;
    }

    public void setPendingMediaOffUser(String pendingMediaOffUser) {
        this.pendingMediaOffUser = pendingMediaOffUser;
    }

    public String getPendingMediaOnUser() {
        return pendingMediaOnUser;
    }

    public void setPendingMediaOnUser(String pendingMediaOnUser) {
        this.pendingMediaOnUser = pendingMediaOnUser;
    }

    public void setCurrentActivity(Activity activity) {
        // Even a null activity is wrapped, so currentActivity becomes a non-null reference holding
        // null.
        this.currentActivity = new WeakReference<>(activity);
    }

    /**
     * Drops the held activity only when it is the one given.
     */
    public void releaseActivity(Activity activity) {
        // The comparison is by identity, so a different activity leaves the reference intact.
        // Passing null also clears it once the held activity has been garbage-collected, because
        // get() then returns null.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }
    }

}
