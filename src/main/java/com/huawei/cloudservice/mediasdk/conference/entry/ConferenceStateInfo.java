/*
 * Keeps the client-side state of one conference in a mutable bean and refreshes it from two
 * sources. merge overwrites most fields with those of another instance of this class.
 * mergeWithConferenceInfo copies a smaller set from a ConferenceInfo bean and turns its integer
 * mic and camera states into mute flags. Fields neither method touches, such as the local share,
 * whiteboard and annotation flags, join time and remote share size, change only through their
 * setters. Maps and lists are stored by reference in both merges and in the setters, so the source
 * and this object then share the same collection instances.
 */
package com.huawei.cloudservice.mediasdk.conference.entry;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * Defaults hold until a setter or merge runs: the time fields start at 0, conferenceState and
 * waitingRoomState at 1, subscriptionState at 0, other primitives at Java's 0 or false, and
 * references at null.
 */
public class ConferenceStateInfo {
    /**
     * Log tag from the simple class name, used when mergeWithConferenceInfo rejects a null source.
     */
    private static final String TAG = ConferenceStateInfo.class.getSimpleName();

    private String global;
    /**
     * 分站id
     */
    private String siteId;
    /**
     * 会议Id
     */
    private String conferenceId;
    /**
     * 会议的内部Id
     */
    private String inConferenceId;
    /**
     * 主题
     */
    private String topic;
    /**
     * 议程
     */
    private String agenda;
    /**
     * 会议时长
     */
    private int duration;
    /**
     * 会议的创建时间
     */
    private long createTime = 0;
    /**
     * 会议的开始时间
     */
    private long startTime = 0;
    /**
     * 会议结束时间
     */
    private long endTime = 0;
    /**
     * 会议更新时间
     */
    private long updateTime = 0;
    /**
     * 主持人码
     */
    private String chairmanCode;
    /**
     * 参会人码
     */
    private String attendeeCode;
    /**
     * 时区
     */
    private String timeZone;
    /**
     * 会议状态
     */
    private Integer conferenceState = 1;
    /**
     * 入会方式
     */
    private Integer joinType;
    /**
     * 会议类型
     */
    private Integer type;
    /**
     * 媒体类型
     */
    private Integer mediaType;
    /**
     * 会议拥有者
     */
    private String ownerUserId;
    /**
     * 会议拥有者的名称
     */
    private String ownerName;
    /**
     * 会议中主持人的组合Id
     */
    private String chairmanCombinedId;
    /**
     * 锁定会议的用户
     */
    private String lockedUserCombinedId;
    /**
     * email通知
     */
    private String emailNotify;
    /**
     * 短信通知
     */
    private String smsNotify;
    /**
     * 开启共享的类型
     */
    private Integer openShare;
    /**
     * 锁定会议
     */
    private boolean isLock;
    /**
     * 锁定屏幕
     */
    private boolean lockScreen;
    /**
     * 是否抢占共享
     */
    private boolean isGrabShare;
    /**
     * 是否允许开启麦克风
     */
    private boolean allowOpenMic;
    /**
     * 是否允许开启摄像头
     */
    private boolean allowOpenCamera;
    /**
     * 是否允许观众订阅
     */
    private boolean allowAudienceSubscribe;
    /**
     * 全员录制设置
     */
    private Integer enableAllRecord;
    /**
     * 是否允许连麦
     */
    private boolean allowLinkMic;
    /**
     * 等候室状态
     */
    private int waitingRoomState = 1;
    /**
     * 自己是否在白板共享
     */
    private boolean myWhiteboardState;
    /**
     * 自己是否在共享
     */
    private boolean myShareState;
    /**
     * 自己在会议中的用户Id
     */
    private String myUserId;
    /**
     * 当前角色
     */
    private int role;
    /**
     * Held apart from role, and no code here derives one from the other; merge copies both from
     * the source through their getters, and mergeWithConferenceInfo changes neither.
     */
    private int originalRole;
    /*
     * 是否允许观众订阅视频。1：可以，0：不可以
     */
    private int subscriptionState = 0;
    /**
     * 共享人的组合Id
     */
    private String shareUserCombinedId;
    /**
     * Written only by setMediaProvider; neither merge method reads or overwrites it, so it keeps
     * its value across refreshes.
     */
    private int mediaProvider;

    /**
     * 远端共享屏幕的高度
     */

    private int screenShareRemoteHeight;
    /**
     * 远端共享屏幕的宽度
     */
    private int screenShareRemoteWidth;
    /**
     * Like mediaProvider, set only through its setter and kept across both merges.
     */
    private boolean isAnnotating;
    /**
     * 业务状态
     */
    private Map<String, String> businessStates;
    /**
     * Not copied by merge or mergeWithConferenceInfo, so a refresh keeps the locally stored join
     * time.
     */
    private long joinTime;

    /**
     * Copied by merge but not by mergeWithConferenceInfo.
     */
    private int audienceNum;
    /**
     * Copied by merge only.
     */
    private boolean enableUpdateNickname;
    /**
     * Copied by merge only; the nested LocalRecordRight annotation declares int constants 0 to 2,
     * but nothing here ties this plain int to them or checks its range.
     */
    private int localRecordMode;
    /**
     * Derived in mergeWithConferenceInfo from the source's mic state, where a value above 0 means
     * not muted, and copied as is by merge.
     */
    private boolean confMicMute;
    /**
     * Follows the same rule as confMicMute, using the source's camera state instead.
     */
    private boolean confCameraMute;
    /**
     * Filled only by mergeWithConferenceInfo or its setter; merge does not copy it.
     */
    private String audienceCode;
    /**
     * Filled only by mergeWithConferenceInfo or its setter, and stored by reference in both cases.
     */
    private List<String> enableRecordUsers;
    /**
     * 等候室角色规则
     * */
    private List<Integer> waitingRoomRoles;
    /**
     * Copied by both merge methods.
     */
    private int enableCloudRecord;
    /**
     * Overwrites this object's fields with the given instance's values, one by one; a null
     * argument throws NullPointerException at the first read. myUserId, the share, whiteboard and
     * annotation flags, join time, media provider, subscription state, share user id, remote share
     * size, audienceCode, enableRecordUsers and waitingRoomRoles are left untouched, so a caller
     * who needs them refreshed must set them separately.
     */
    public void merge(ConferenceStateInfo conferenceStateInfo) {

        // Every copy below is unconditional, so nulls and zeros in the source replace values held
        // here; conferenceState, being an Integer, can become null this way.
        this.global = conferenceStateInfo.global;
        this.siteId = conferenceStateInfo.siteId;
        this.conferenceId = conferenceStateInfo.conferenceId;
        this.inConferenceId = conferenceStateInfo.inConferenceId;
        this.topic = conferenceStateInfo.topic;
        this.agenda = conferenceStateInfo.agenda;
        this.duration = conferenceStateInfo.duration;
        this.createTime = conferenceStateInfo.createTime;
        this.startTime = conferenceStateInfo.startTime;
        this.endTime = conferenceStateInfo.endTime;
        this.updateTime = conferenceStateInfo.updateTime;
        this.chairmanCode = conferenceStateInfo.chairmanCode;
        this.attendeeCode = conferenceStateInfo.attendeeCode;
        this.timeZone = conferenceStateInfo.timeZone;
        this.conferenceState = conferenceStateInfo.conferenceState;
        this.joinType = conferenceStateInfo.joinType;
        this.type = conferenceStateInfo.type;
        this.mediaType = conferenceStateInfo.mediaType;
        this.ownerUserId = conferenceStateInfo.ownerUserId;
        this.ownerName = conferenceStateInfo.ownerName;
        this.chairmanCombinedId = conferenceStateInfo.chairmanCombinedId;
        this.lockedUserCombinedId = conferenceStateInfo.lockedUserCombinedId;
        this.emailNotify = conferenceStateInfo.emailNotify;
        this.smsNotify = conferenceStateInfo.smsNotify;
        this.openShare = conferenceStateInfo.openShare;
        this.isLock = conferenceStateInfo.isLock;
        this.lockScreen = conferenceStateInfo.lockScreen;
        this.allowOpenMic = conferenceStateInfo.allowOpenMic;
        this.allowOpenCamera = conferenceStateInfo.allowOpenCamera;
        this.allowAudienceSubscribe = conferenceStateInfo.allowAudienceSubscribe;
        this.enableAllRecord = conferenceStateInfo.enableAllRecord;
        this.allowLinkMic = conferenceStateInfo.allowLinkMic;
        this.waitingRoomState = conferenceStateInfo.waitingRoomState;
        this.confCameraMute = conferenceStateInfo.confCameraMute;
        this.confMicMute = conferenceStateInfo.confMicMute;
        this.enableCloudRecord = conferenceStateInfo.enableCloudRecord;
        // The map reference itself is taken, so later changes made through either object are seen
        // by both.
        this.businessStates = conferenceStateInfo.getBusinessStates();
        this.audienceNum = conferenceStateInfo.getAudienceNum();
        // role and originalRole are read through getters that return the plain fields, so the
        // effect matches direct field access.
        this.role = conferenceStateInfo.getRole();
        this.originalRole = conferenceStateInfo.getOriginalRole();
        this.isGrabShare = conferenceStateInfo.isGrabShare;
        this.enableUpdateNickname = conferenceStateInfo.enableUpdateNickname;
        this.localRecordMode = conferenceStateInfo.localRecordMode;
        return;
    }

    /**
     *     从ConferenceInfo中更新自己的属性
     * @param conferenceInfo
     */
    public void mergeWithConferenceInfo(ConferenceInfo conferenceInfo) {
        // A null source is logged as an error and leaves every field unchanged; the caller gets no
        // other sign of failure.
        if (conferenceInfo == null) {
            Logger.e(TAG, "mergeWithConferenceInfo fail");
            return;
        }
        // Apart from the mic and camera flags, each value goes to its setter without checks, and
        // the time fields, role and notification settings are not touched at all.
        setConferenceId(conferenceInfo.getConferenceId());
        setInConferenceId(conferenceInfo.getInConferenceId());
        setSiteId(conferenceInfo.getSiteId());
        setGlobal(conferenceInfo.getGlobal());
        setTopic(conferenceInfo.getTopic());
        setChairmanCode(conferenceInfo.getChairmanCode());
        setAttendeeCode(conferenceInfo.getAttendeeCode());
        setAudienceCode(conferenceInfo.getAudienceCode());
        setLock(conferenceInfo.isLock());
        setMediaType(conferenceInfo.getMediaType());
        // A null mic state keeps the current confMicMute; otherwise a positive value means unmuted
        // and zero or below means muted, so 1 gives false and 0 gives true.
        Integer micState = conferenceInfo.getMicState();
        if (micState != null) {
            this.setConfMicMute(conferenceInfo.getMicState() > 0 ? false : true);
        }
        // The camera state uses the same rule, so null keeps confCameraMute, 2 gives false and -1
        // gives true.
        if (conferenceInfo.getCameraState() != null) {
            this.setConfCameraMute(conferenceInfo.getCameraState() > 0 ? false : true);
        }
        setOpenShare(conferenceInfo.getOpenShare());
        // myUserId is refreshed here, though merge never copies it.
        setMyUserId(conferenceInfo.getMyUserId());
        setLockedUserCombinedId(conferenceInfo.getLockedUserId());
        // The map here and the list two lines below are stored by reference, shared with the
        // ConferenceInfo object.
        setBusinessStates(conferenceInfo.getBusinessStates());
        setEnableAllRecord(conferenceInfo.getEnableAllRecord());
        setEnableRecordUsers(conferenceInfo.getEnableRecordUsers());
        setEnableCloudRecord(conferenceInfo.getEnableCloudRecord());
        return;
    }


    public String getAgenda() {
        return agenda;
    }

    public String getAttendeeCode() {
        return attendeeCode;
    }

    public String getAudienceCode() {
        return audienceCode;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    /**
     * Returns the stored map itself, so changes a caller makes alter this object's state; null
     * until set.
     */
    public Map<String, String> getBusinessStates() {
        return businessStates;
    }

    public String getChairmanCode() {
        return chairmanCode;
    }

    public String getChairmanCombinedId() {
        return chairmanCombinedId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    /**
     * Starts at 1 but can be null after setConferenceState(null) or a merge from a source holding
     * null.
     */
    public Integer getConferenceState() {
        return conferenceState;
    }

    /**
     * 0 until set or copied by merge; mergeWithConferenceInfo does not touch any of the time
     * fields.
     */
    public long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getEmailNotify() {
        return emailNotify;
    }

    /**
     * An Integer, so callers that unbox it must expect null until it has been set.
     */
    public Integer getEnableAllRecord() {
        return enableAllRecord;
    }

    public int getEnableCloudRecord() {
        return enableCloudRecord;
    }

    /**
     * Returns the live list, null until mergeWithConferenceInfo or the setter fills it.
     */
    public List<String> getEnableRecordUsers() {
        return enableRecordUsers;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGlobal() {
        return global;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public Integer getJoinType() {
        return joinType;
    }

    public int getLocalRecordMode() {
        return localRecordMode;
    }

    public String getLockedUserCombinedId() {
        return lockedUserCombinedId;
    }

    public int getMediaProvider() {
        return mediaProvider;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getMyUserId() {
        return myUserId;
    }

    /**
     * Same value that isOpenShare returns; null until set.
     */
    public Integer getOpenShare() {
        return openShare;
    }

    public int getOriginalRole() {
        return originalRole;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public int getRole() {
        return role;
    }

    public int getScreenShareRemoteHeight() {
        return screenShareRemoteHeight;
    }

    public int getScreenShareRemoteWidth() {
        return screenShareRemoteWidth;
    }

    public String getShareUserCombinedId() {
        return shareUserCombinedId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSmsNotify() {
        return smsNotify;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Starts at 0, the value SubscriptionState names DISALLOW_AUDIENCE_SUBSCRIBE; only the setter
     * changes it.
     */
    public int getSubscriptionState() {
        return subscriptionState;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTopic() {
        return topic;
    }

    public Integer getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the stored list; neither merge sets it, so it stays null until setWaitingRoomRoles
     * is called.
     */
    public List<Integer> getWaitingRoomRoles() {
        return waitingRoomRoles;
    }

    /**
     * Starts at 1 and is copied by merge, but not by mergeWithConferenceInfo.
     */
    public int getWaitingRoomState() {
        return waitingRoomState;
    }

    public boolean isAllowAudienceSubscribe() {
        return allowAudienceSubscribe;
    }

    public boolean isAllowLinkMic() {
        return allowLinkMic;
    }

    public boolean isAllowOpenCamera() {
        return allowOpenCamera;
    }

    public boolean isAllowOpenMic() {
        return allowOpenMic;
    }

    public boolean isAnnotating() {
        return isAnnotating;
    }

    public boolean isConfCameraMute() {
        return confCameraMute;
    }

    public boolean isConfMicMute() {
        return confMicMute;
    }

    public boolean isEnableUpdateNickname() {
        return enableUpdateNickname;
    }

    public boolean isGrabShare() {
        return isGrabShare;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isLockScreen() {
        return lockScreen;
    }

    public boolean isMyShareState() {
        return myShareState;
    }

    /**
     * Reads the same field as isMyWhiteboardState, so the two always agree.
     */
    public boolean isMyWhiteboard() {
        return myWhiteboardState;
    }

    public boolean isMyWhiteboardState() {
        return myWhiteboardState;
    }

    /**
     * Despite the is prefix it returns the Integer openShare, the same value as getOpenShare, and
     * may be null.
     */
    public Integer isOpenShare() {
        return openShare;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setAllowAudienceSubscribe(boolean allowAudienceSubscribe) {
        this.allowAudienceSubscribe = allowAudienceSubscribe;
    }

    public void setAllowLinkMic(boolean allowLinkMic) {
        this.allowLinkMic = allowLinkMic;
    }

    public void setAllowOpenCamera(boolean allowOpenCamera) {
        this.allowOpenCamera = allowOpenCamera;
    }

    public void setAllowOpenMic(boolean allowOpenMic) {
        this.allowOpenMic = allowOpenMic;
    }

    public void setAnnotating(boolean annotating) {
        isAnnotating = annotating;
    }

    public void setAttendeeCode(String attendeeCode) {
        this.attendeeCode = attendeeCode;
    }

    public void setAudienceCode(String audienceCode) {
        this.audienceCode = audienceCode;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    /**
     * Keeps the caller's map reference without copying it, so the caller's later changes show
     * through.
     */
    public void setBusinessStates(Map<String, String> businessStates) {
        this.businessStates = businessStates;
    }

    public void setChairmanCode(String chairmanCode) {
        this.chairmanCode = chairmanCode;
    }

    public void setChairmanCombinedId(String chairmanCombinedId) {
        this.chairmanCombinedId = chairmanCombinedId;
    }

    /**
     * Overwritten by mergeWithConferenceInfo whenever the source's camera state is non-null.
     */
    public void setConfCameraMute(boolean confCameraMute) {
        this.confCameraMute = confCameraMute;
    }

    /**
     * Overwritten by mergeWithConferenceInfo whenever the source's mic state is non-null.
     */
    public void setConfMicMute(boolean confMicMute) {
        this.confMicMute = confMicMute;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * Accepts null, which getConferenceState then returns in place of the default 1.
     */
    public void setConferenceState(Integer conferenceState) {
        this.conferenceState = conferenceState;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEmailNotify(String emailNotify) {
        this.emailNotify = emailNotify;
    }

    public void setEnableAllRecord(Integer enableAllRecord) {
        this.enableAllRecord = enableAllRecord;
    }

    public void setEnableCloudRecord(int enableCloudRecord) {
        this.enableCloudRecord = enableCloudRecord;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setEnableRecordUsers(List<String> enableRecordUsers) {
        this.enableRecordUsers = enableRecordUsers;
    }

    public void setEnableUpdateNickname(boolean enableUpdateNickname) {
        this.enableUpdateNickname = enableUpdateNickname;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGlobal(String global) {
        this.global = global;
    }

    public void setGrabShare(boolean grabShare) {
        isGrabShare = grabShare;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    /**
     * The only way to change joinTime; neither merge method writes it.
     */
    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setJoinType(Integer joinType) {
        this.joinType = joinType;
    }

    public void setLocalRecordMode(int localRecordMode) {
        this.localRecordMode = localRecordMode;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setLockScreen(boolean lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setLockedUserCombinedId(String lockedUserCombinedId) {
        this.lockedUserCombinedId = lockedUserCombinedId;
    }

    public void setMediaProvider(int mediaProvider) {
        this.mediaProvider = mediaProvider;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setMyShareState(boolean myShareState) {
        this.myShareState = myShareState;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public void setMyWhiteboardState(boolean myWhiteboardState) {
        this.myWhiteboardState = myWhiteboardState;
    }

    public void setOpenShare(Integer openShare) {
        this.openShare = openShare;
    }

    public void setOriginalRole(int originalRole) {
        this.originalRole = originalRole;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setScreenShareRemoteHeight(int screenShareRemoteHeight) {
        this.screenShareRemoteHeight = screenShareRemoteHeight;
    }

    public void setScreenShareRemoteWidth(int screenShareRemoteWidth) {
        this.screenShareRemoteWidth = screenShareRemoteWidth;
    }

    public void setShareUserCombinedId(String shareUserCombinedId) {
        this.shareUserCombinedId = shareUserCombinedId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSmsNotify(String smsNotify) {
        this.smsNotify = smsNotify;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Takes any int; nothing checks it against the two SubscriptionState constants.
     */
    public void setSubscriptionState(int subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Keeps the caller's list reference; this setter is the only writer of waitingRoomRoles.
     */
    public void setWaitingRoomRoles(List<Integer> waitingRoomRoles) {
        this.waitingRoomRoles = waitingRoomRoles;
    }

    /**
     * Replaces the default of 1; merge also overwrites it from its source.
     */
    public void setWaitingRoomState(int waitingRoomState) {
        this.waitingRoomState = waitingRoomState;
    }

    /**
     * 本地录制权限
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface LocalRecordRight {
        /**
         * 只有主持人能录制
         */
        int ONLY_CHAIRMAN_ALLOW = 0;

        /**
         * 所有成员都有录制权限
         */
        int ALL_ATTENDEE_ALLOW = 1;

        /**
         * 部分成员有录制权限
         */
        int PART_ATTENDEE_ALLOW = 2;
    }

    /**
     * 视频订阅信息
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface SubscriptionState {
        /**
         * 0：不允许会众订阅视频流
         */
        int DISALLOW_AUDIENCE_SUBSCRIBE = 0;

        /**
         * 1：允许会众订阅视频流
         */
        int ALLOW_AUDIENCE_SUBSCRIBE = 1;
    }
}
