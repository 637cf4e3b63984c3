/*
 * Holds one conference's details on the client: identifiers, join codes, chairman and lock holder,
 * schedule times, media and permission flags, business states and a map of attendee records.
 * Server state enters through merge, which overwrites most fields from a ConferenceStateInfo,
 * keeps earlier times and duration when the incoming value is zero, and finally takes the local
 * user's ID and nickname from the user provider. copyShareInfo and deepClone both return separate
 * instances: the first carries a fixed subset of fields, the second whatever a JSON round trip
 * preserves. Chairman and locked-user identities are stored as separate user and device IDs that
 * the combined-ID getters join again through CombinedIdUtil. The attendee map stays null until a
 * caller sets it, and lookups then return null.
 */
package com.huawei.cloudservice.mediasdk.conference.bean;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议详细信息
 */
public class ConferenceInfo implements Serializable {
    /**
     * 序列Id
     */
    private static final long serialVersionUID = -2307633776106170281L;

    /**
     * Log tag used when attendees are removed from the attendee map.
     */
    private static final String TAG = "ConferenceInfo";

    /**
     * 自定义参数
     */
    private final Map<String, Object> confLocalExtension = new HashMap<>();
    /**
     * 是否为主持人
     */
    boolean isChairman;
    /**
     * 会议名称
     */
    private String topic;
    /**
     * 会议ID
     */
    private String conferenceId;
    /**
     * 入会ID
     */
    private String inConferenceId;
    /**
     * 站点ID
     */
    private String siteId;
    /**
     * 全球会议ID
     */
    private String global;
    /**
     * 加入会议类型
     */
    private Integer joinType;
    /**
     * 本人昵称
     */
    private String myNickname;
    /**
     * 本人用户ID
     */
    private String myUserId;
    /**
     * 主持人入会码
     */
    private String chairmanCode;
    /**
     * 主持人用户ID
     */
    private String chairmanUserId;
    /**
     * 主持人设备ID
     */
    private String chairmanDeviceId;
    /**
     * 与会者入会密码
     */
    private String attendeeCode;
    /**
     * 观众入会密码
     */
    private String audienceCode;
    /**
     * cdn观众入会密码
     */
    private String cdnAudienceCode;
    /**
     * 会议状态
     */
    private Integer conferenceState = 1;
    /**
     * 会议时区
     */
    private String timeZone;
    /**
     * 媒体类型
     */
    private Integer mediaType;
    /**
     * 会议类型(归类)
     */
    private Integer type;
    /**
     * 召开时间
     */
    private Long startTime = 0L;
    /**
     * 结束时间
     */
    private Long endTime = 0L;

    /**
     * Neither merge nor copyShareInfo touches this value; it stays 0 until setEndTimeFrom is
     * called.
     */
    private long endTimeFrom;
    /**
     * 会议时长
     */
    private Integer duration;
    /**
     * 取值为0，不允许开启麦克风；取值为1，允许开启麦克风
     */
    private Integer allowedMic = 1;
    /**
     * 取值为0，不允许开启摄像头；取值为1，允许开启摄像头
     */
    private Integer allowedCamera;
    /**
     * 通知类邮件
     */
    private String emailNotify;
    /**
     * 主持人昵称
     */
    private String chairmanNickname;
    /**
     * 会议议程
     */
    private String agenda;
    /**
     * 会议所有者用户ID
     */
    private String ownerUserId;
    /**
     * 会议所有者名称
     */
    private String ownerName;
    /**
     * 更新时间
     */
    private Long updateTime;
    /**
     * 与会者属性
     */
    private Map<String, ConfUserInfo> attendeeUserInfoMap;

    /**
     * 短信类回执
     */
    private String smsNotify;

    /**
     * 时区id
     */
    private String timezoneId;

    /**
     * 观众人数
     */
    @Deprecated
    private int audienceNum;

    /**
     * 锁定用户ID
     */
    @Getter
    private String lockedUserId;

    /**
     * 锁定用户设备ID
     */
    @Getter
    private String lockUserDeviceId;

    /**
     * 是否锁定（开启）
     */
    @Deprecated
    @Getter
    boolean isLock;

    /**
     * 是否锁屏
     */
    @Getter
    boolean isLockScreen;

    /**
     * 所有的业务状态
     */
    @Getter
    @Setter
    private Map<String, String> businessStates;

    /**
     * 媒体提供方
     */
    private int mediaProvider;

    /**
     * 设置麦克风状态， 0：关闭, 1：打开
     */
    private Integer micState;

    /**
     * 设置摄像头状态， 0：关闭, 1：打开
     */
    private Integer cameraState;

    /**
     * 设置媒体状态， 0：关闭, 1：打开
     */
    private Integer mediaState = 1;

    /**
     * 选看最大数
     */
    private int maxMediaNumber;

    /**
     * 等候室状态：0-不启用等候室；1-启用等候室
     */
    private Integer waitingRoomState;

    /**
     * 等候室角色
     */
    @Getter
    @Setter
    private List<Integer> waitingRoomRoles;

    /**
     * 共享状态
     */
    private Integer openShare = 1;

    /**
     * 是否支持大会场
     */
    private boolean supportBigConference = false;

    /**
     * 录制的权限的类型，0：开放录制权限给与会者， 1：只有主持人有录制权限
     */
    private Integer enableAllRecord;

    /**
     * 有录制权限的与会者，只有类型为1时，该字段才存在
     */
    @Getter
    @Setter
    private List<String> enableRecordUsers;

    /**
     * 云录制状态
     */
    @Deprecated
    private int enableCloudRecord;

    /**
     * Stays null until a setter runs or merge receives a non-zero creation time, because merge
     * treats 0 as "not provided".
     */
    @Getter
    @Setter
    private Long createTime;

    /**
     * webSocketToken
     */
    @Getter
    @Setter
    private String webSocketToken;

    /**
     * 流媒体引擎类型
     */
    @Getter
    @Setter
    private Integer rtcProvider;

    /**
     * 摄像头开启设置
     */
    @Getter
    @Setter
    private Integer enableCamera;

    /**
     * Builds the copy by serializing this object to JSON text and parsing it back as a new
     * ConferenceInfo, not by field-by-field assignment. What the copy holds is therefore whatever
     * that JSON mapping carries for each field.
     */
    public Object deepClone() throws IOException, ClassNotFoundException {
        return StringUtils.fromJson(StringUtils.toJson(this), ConferenceInfo.class);
    }

    /**
     * 拷贝share相关会议信息
     *
     * @return ConferenceInfo
     */
    public ConferenceInfo copyShareInfo() {
        // The copy starts from a fresh instance, so every field not set below keeps its declared
        // default: conferenceState, allowedMic, openShare and mediaState are 1, the maps and lists
        // are null, and confLocalExtension is a new empty map.
        ConferenceInfo copyInfo = new ConferenceInfo();

        copyInfo.setTopic(getTopic());

        copyInfo.setConferenceId(getConferenceId());
        copyInfo.setInConferenceId(getInConferenceId());
        copyInfo.setSiteId(getSiteId());
        copyInfo.setGlobal(getGlobal());

        copyInfo.setJoinType(getJoinType());

        copyInfo.setMyNickname(getMyNickname());

        copyInfo.setChairmanCode(getChairmanCode());
        copyInfo.setAttendeeCode(getAttendeeCode());

        copyInfo.setMyUserId(getMyUserId());
        copyInfo.setChairmanUserId(getChairmanUserId());
        copyInfo.setChairmanDeviceId(getChairmanDeviceId());

        copyInfo.setMediaType(getMediaType());
        copyInfo.setType(getType());
        copyInfo.setTimeZone(getTimeZone());
        copyInfo.setTimezoneId(getTimezoneId());

        copyInfo.setStartTime(getStartTime());

        copyInfo.setEndTime(getEndTime());
        copyInfo.setDuration(getDuration());
        copyInfo.setChairmanNickname(getChairmanNickname());

        //锁定用户信息
        copyInfo.setLockedUserId(getLockedUserId());
        copyInfo.setLockUserDeviceId(getLockUserDeviceId());
        copyInfo.setLock(isLock());
        // Read straight from the field, giving the same value getRtcProvider would return.
        copyInfo.setRtcProvider(rtcProvider);
        // Not carried over: audience and CDN audience codes, conference state, owner fields,
        // attendee map, business states, isChairman, isLockScreen, the mic, camera and media
        // states, and the local extension map.
        return copyInfo;
    }

    /**
     * 合并会议状态信息
     *
     * @param info 会议状态信息
     */
    public void merge(ConferenceStateInfo info) {
        // A null state info leaves every field unchanged.
        if (info == null) {
            return;
        }
        // Identity and descriptive fields are overwritten unconditionally, so a null from the
        // state info clears the value stored here.
        conferenceId = info.getConferenceId();
        siteId = info.getSiteId();
        global = info.getGlobal();
        inConferenceId = info.getInConferenceId();
        topic = info.getTopic();
        agenda = info.getAgenda();

        // Zero means "not provided" for the duration and the three time fields below. With 60
        // stored, an incoming 0 keeps 60, while an incoming 90 replaces it.
        if (0 != info.getDuration()) {
            duration = info.getDuration();
        }

        if (0 != info.getCreateTime()) {
            createTime = info.getCreateTime();
        }

        if (0 != info.getStartTime()) {
            startTime = info.getStartTime();
        }

        if (0 != info.getEndTime()) {
            endTime = info.getEndTime();
        }

        chairmanCode = info.getChairmanCode();
        attendeeCode = info.getAttendeeCode();
        audienceCode = info.getAudienceCode();
        conferenceState = info.getConferenceState();
        timeZone = info.getTimeZone();
        joinType = info.getJoinType();

        type = info.getType();
        mediaType = info.getMediaType();
        // The two booleans become the 1/0 codes these Integer fields use: true gives 1 and false
        // gives 0.
        allowedMic = info.isAllowOpenMic() ? 1 : 0;
        allowedCamera = info.isAllowOpenCamera() ? 1 : 0;
        updateTime = info.getUpdateTime();

        ownerUserId = info.getOwnerUserId();
        ownerName = info.getOwnerName();
        // Replaced again from the user provider at the end of this method, so the value taken from
        // info does not survive the merge.
        myUserId = info.getMyUserId();

        // The chairman is updated only when the combined ID is non-empty, so a null or empty ID
        // keeps the previous chairman. The ID is split into the user and device parts that
        // getChairmanCombinedId joins again.
        if (!TextUtils.isEmpty(info.getChairmanCombinedId())) {
            chairmanUserId = CombinedIdUtil.getUserIdFromCombinedId(info.getChairmanCombinedId());
            chairmanDeviceId = CombinedIdUtil.getDeviceIdFromCombinedId(info.getChairmanCombinedId());
        }

        // Same rule as for the chairman: an empty combined ID keeps the previous lock holder, and
        // a non-empty one is split into user and device IDs.
        if (!TextUtils.isEmpty(info.getLockedUserCombinedId())) {
            lockedUserId = CombinedIdUtil.getUserIdFromCombinedId(info.getLockedUserCombinedId());
            lockUserDeviceId = CombinedIdUtil.getDeviceIdFromCombinedId(info.getLockedUserCombinedId());
        }

        // The map here and the record-user list below are stored exactly as the getters return
        // them; this method makes no copy.
        businessStates = info.getBusinessStates();
        isLock = info.isLock();
        isLockScreen = info.isLockScreen();

        emailNotify = info.getEmailNotify();
        smsNotify = info.getSmsNotify();
        openShare = info.getOpenShare();
        mediaProvider = info.getMediaProvider();
        waitingRoomState = info.getWaitingRoomState();
        enableRecordUsers = info.getEnableRecordUsers();
        enableAllRecord = info.getEnableAllRecord();
        audienceNum = info.getAudienceNum();
        enableCloudRecord = info.getEnableCloudRecord();

        // The local identity is written last, so the provider's user ID wins over the one from
        // info. merge therefore needs the MediaDataWrapper user provider to be available.
        myUserId = MediaDataWrapper.getInstance().getUserProvider().getUserId();
        // Fields not assigned above keep their previous values across a merge. These include
        // cdnAudienceCode, chairmanNickname, timezoneId, the mic, camera and media states,
        // maxMediaNumber, attendeeUserInfoMap, waitingRoomRoles, rtcProvider, webSocketToken and
        // confLocalExtension.
        myNickname = MediaDataWrapper.getInstance().getUserProvider().getUserNickName();
    }

    /**
     * 返回加入会议的码
     *
     * @return 入会码
     */
    public String priorityCode() {
        // 主持人密码优先于与会者
        String chairmanCode = getChairmanCode();
        // TextUtils.isEmpty treats null and an empty string alike. For example, a null chairman
        // code with attendee code "123" returns "123".
        if (!TextUtils.isEmpty(chairmanCode)) {
            return chairmanCode;
        }

        // This can be null when neither code has been set.
        return getAttendeeCode();
    }

    /**
     * 删除与会者组件中相关的数据
     *
     * @param userStateList 要删除的与会者列表
     */
    public void removeAttendeeUserInfoMap(List<ConfUserInfo> userStateList) {
        // A null list throws NullPointerException here. Entries are removed by each attendee's
        // combined ID, so only map entries keyed by that combined ID are affected.
        for (ConfUserInfo attendee : userStateList) {
            if (null != getAttendeeUserInfoMap()) {
                getAttendeeUserInfoMap().remove(attendee.getCombinedId());
            }
            // Logs every listed attendee, even when the map is null and nothing was removed.
            Logger.i(TAG, "onWsUserKickOut, media =" + attendee.getMediaUid());
        }
    }

    public void setMaxMediaNumber(Integer maxMediaNumber) {
        // Null or negative input falls back to 16. For example, -1 stores 16, while 0 is kept as
        // 0.
        if (maxMediaNumber == null || maxMediaNumber < 0) {
            maxMediaNumber = 16;
        }

        // Auto-unboxed into the primitive field, which is safe because null was replaced above.
        this.maxMediaNumber = maxMediaNumber;
    }

    public String getAgenda() {
        return agenda;
    }

    public Integer getAllowedCamera() {
        return allowedCamera;
    }

    public Integer getAllowedMic() {
        return allowedMic;
    }

    public String getAttendeeCode() {
        return attendeeCode;
    }

    /**
     * 获取attendee信息
     *
     * @param attendeeId userid
     * @return 与会者信息，不存在时为null
     */
    public ConfUserInfo getAttendeeUserInfo(String attendeeId) {
        // Returns null both when no map has been set and when the key is absent.
        if (null != attendeeUserInfoMap) {
            return attendeeUserInfoMap.get(attendeeId);
        }
        return null;
    }

    public Map<String, ConfUserInfo> getAttendeeUserInfoMap() {
        return attendeeUserInfoMap;
    }

    public String getAudienceCode() {
        return audienceCode;
    }

    @Deprecated
    public int getAudienceNum() {
        return audienceNum;
    }

    public Integer getCameraState() {
        return cameraState;
    }


    public String getCdnAudienceCode() {
        return cdnAudienceCode;
    }


    public String getChairmanCode() {
        return chairmanCode;
    }

    public String getChairmanCombinedId() {
        // Joins the separately stored user and device IDs, reversing the split that merge performs
        // on the chairman's combined ID.
        return CombinedIdUtil.getCombinedId(this.chairmanUserId, this.chairmanDeviceId);
    }

    public String getChairmanDeviceId() {
        return chairmanDeviceId;
    }

    public String getChairmanNickname() {
        return chairmanNickname;
    }

    public String getChairmanUserId() {
        return chairmanUserId;
    }

    /**
     * Returns the live map, so callers add entries in place. merge never touches it and
     * copyShareInfo does not carry it.
     */
    public Map<String, Object> getConfLocalExtension() {
        return confLocalExtension;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public Integer getConferenceState() {
        return conferenceState;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getEmailNotify() {
        return emailNotify;
    }

    public Integer getEnableAllRecord() {
        return enableAllRecord;
    }

    public Integer getEnableCamera() {
        return enableCamera;
    }

    @Deprecated
    public int getEnableCloudRecord() {
        return enableCloudRecord;
    }

    public Long getEndTime() {
        return endTime;
    }

    public long getEndTimeFrom() {
        return endTimeFrom;
    }

    public String getGlobal() {
        return global;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public Integer getJoinType() {
        return joinType;
    }

    public ConfUserInfo getLocalAttendeeUserInfo() {
        // Looks up the attendee map by myUserId, which merge takes from the user provider. Returns
        // null when the map is unset or has no such key.
        return getAttendeeUserInfo(myUserId);
    }

    public String getLockedUserCombinedId() {
        // Joins the lock holder's user and device IDs, reversing the split done in merge.
        return CombinedIdUtil.getCombinedId(this.lockedUserId, this.lockUserDeviceId);
    }

    public int getMaxMediaNumber() {
        // Stays 0 until setMaxMediaNumber runs, since the primitive field has no initializer.
        return maxMediaNumber;
    }

    public int getMediaProvider() {
        return mediaProvider;
    }

    public Integer getMediaState() {
        return mediaState;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public Integer getMicState() {
        return micState;
    }

    public String getMyNickname() {
        return myNickname;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public Integer getOpenShare() {
        return openShare;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSmsNotify() {
        return smsNotify;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public String getTopic() {
        return topic;
    }

    public Integer getType() {
        return type;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Integer getWaitingRoomState() {
        return waitingRoomState;
    }

    /**
     * Only setChairman writes this flag. merge never sets it, and a copyShareInfo result always
     * has false.
     */
    public boolean isChairman() {
        return isChairman;
    }

    @Deprecated
    public boolean isLock() {
        // Although deprecated, this flag is still written by merge and carried over by
        // copyShareInfo.
        return isLock;
    }

    public boolean isLockScreen() {
        return isLockScreen;
    }

    public boolean isSupportBigConference() {
        return supportBigConference;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setAllowedCamera(Integer allowedCamera) {
        this.allowedCamera = allowedCamera;
    }

    public void setAllowedMic(Integer allowedMic) {
        this.allowedMic = allowedMic;
    }

    public void setAttendeeCode(String attendeeCode) {
        this.attendeeCode = attendeeCode;
    }

    public void setAttendeeUserInfoMap(Map<String, ConfUserInfo> attendeeUserInfoMap) {
        // Stored as given, not copied. removeAttendeeUserInfoMap later removes entries from this
        // same map, so the caller's map sees those removals.
        this.attendeeUserInfoMap = attendeeUserInfoMap;
    }

    public void setAudienceCode(String audienceCode) {
        this.audienceCode = audienceCode;
    }

    @Deprecated
    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    public void setCameraState(Integer cameraState) {
        this.cameraState = cameraState;
    }

    public void setCdnAudienceCode(String cdnAudienceCode) {
        this.cdnAudienceCode = cdnAudienceCode;
    }

    public void setChairman(boolean chairman) {
        isChairman = chairman;
    }

    public void setChairmanCode(String chairmanCode) {
        this.chairmanCode = chairmanCode;
    }

    public void setChairmanDeviceId(String chairmanDeviceId) {
        this.chairmanDeviceId = chairmanDeviceId;
    }

    public void setChairmanNickname(String chairmanNickname) {
        this.chairmanNickname = chairmanNickname;
    }

    public void setChairmanUserId(String chairmanUserId) {
        this.chairmanUserId = chairmanUserId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceState(Integer conferenceState) {
        this.conferenceState = conferenceState;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEmailNotify(String emailNotify) {
        this.emailNotify = emailNotify;
    }

    public void setEnableAllRecord(Integer enableAllRecord) {
        this.enableAllRecord = enableAllRecord;
    }

    public void setEnableCamera(Integer enableCamera) {
        this.enableCamera = enableCamera;
    }

    @Deprecated
    public void setEnableCloudRecord(int enableCloudRecord) {
        this.enableCloudRecord = enableCloudRecord;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeFrom(long endTimeFrom) {
        this.endTimeFrom = endTimeFrom;
    }

    public void setGlobal(String global) {
        this.global = global;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setJoinType(Integer joinType) {
        this.joinType = joinType;
    }

    @Deprecated
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setLockScreen(boolean lockScreen) {
        isLockScreen = lockScreen;
    }

    public void setLockUserDeviceId(String lockUserDeviceId) {
        this.lockUserDeviceId = lockUserDeviceId;
    }

    public void setLockedUserId(String lockedUserId) {
        this.lockedUserId = lockedUserId;
    }

    public void setMediaProvider(int mediaProvider) {
        this.mediaProvider = mediaProvider;
    }

    public void setMediaState(Integer mediaState) {
        this.mediaState = mediaState;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setMicState(Integer micState) {
        this.micState = micState;
    }

    public void setMyNickname(String myNickname) {
        this.myNickname = myNickname;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public void setOpenShare(Integer openShare) {
        this.openShare = openShare;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSmsNotify(String smsNotify) {
        this.smsNotify = smsNotify;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setSupportBigConference(boolean supportBigConference) {
        this.supportBigConference = supportBigConference;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWaitingRoomState(Integer waitingRoomState) {
        this.waitingRoomState = waitingRoomState;
    }

    /**
     * 等候室状态0-关闭 1-开启 -1-未知
     */
    @IntDef({WaitingRoomState.WAITING_ROOM_CLOSE, WaitingRoomState.WAITING_ROOM_OPEN,
            WaitingRoomState.WAITING_ROOM_UNKNOWN})
    @Retention(RetentionPolicy.CLASS)
    public @interface WaitingRoomState {

        /**
         * 关闭
         */
        int WAITING_ROOM_CLOSE = 0;

        /**
         * 开启
         */
        int WAITING_ROOM_OPEN = 1;

        /**
         * 未知
         */
        int WAITING_ROOM_UNKNOWN = -1;
    }

    /**
     * 录制的录制状态
     */
    @IntDef({CloudRecordState.CLOUD_RECORD_CLOSE, CloudRecordState.CLOUD_RECORD_OPEN})
    @Retention(RetentionPolicy.CLASS)
    public @interface CloudRecordState {
        /**
         * 非录制
         */
        int CLOUD_RECORD_CLOSE = 0;

        /**
         * 录制中
         */
        int CLOUD_RECORD_OPEN = 1;
    }

    // Written out so that the class compiles without the Lombok processor too; Lombok skips
    // accessors that already exist.
    public String getLockedUserId() {
        // Part of the lock-holder state that merge fills only from a non-empty combined ID.
        return lockedUserId;
    }

    public String getLockUserDeviceId() {
        return lockUserDeviceId;
    }

    public Map<String, String> getBusinessStates() {
        // Returns the reference that merge took from the state info, or null before any merge or
        // setter.
        return businessStates;
    }

    public void setBusinessStates(Map<String, String> businessStates) {
        this.businessStates = businessStates;
    }

    public List<Integer> getWaitingRoomRoles() {
        return waitingRoomRoles;
    }

    public void setWaitingRoomRoles(List<Integer> waitingRoomRoles) {
        this.waitingRoomRoles = waitingRoomRoles;
    }

    public List<String> getEnableRecordUsers() {
        return enableRecordUsers;
    }

    public void setEnableRecordUsers(List<String> enableRecordUsers) {
        this.enableRecordUsers = enableRecordUsers;
    }

    public String getWebSocketToken() {
        return webSocketToken;
    }

    public void setWebSocketToken(String webSocketToken) {
        this.webSocketToken = webSocketToken;
    }

    public Integer getRtcProvider() {
        return rtcProvider;
    }

    public void setRtcProvider(Integer rtcProvider) {
        this.rtcProvider = rtcProvider;
    }
}
