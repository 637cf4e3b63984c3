/*
 * Holds one conference participant's identity, names, role and media, share and recording state as
 * a serializable, cloneable value. The two static parsers turn JSON from the native layer into
 * instances through StringUtils.fromJson, then derive the enableCamera, enableMic and rtcJoined
 * flags from the raw cameraState, micState and online fields. mergeNewUser, and copyFromTo on top
 * of it, fold a newer report into an existing instance; they keep the old identity and display
 * names when the newer values are blank. equals and hashCode cover every instance field, so an
 * instance stored in a set or used as a map key must not be mutated while stored.
 */
package com.huawei.cloudservice.mediasdk.conference.entry;

import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.bean.JniListObject;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * The int state fields and their boolean counterparts are independent fields; they only agree
 * after one of the static parsers, or matching setter calls, has run.
 */
public class ConfUserInfo implements Serializable, Cloneable {
    /**
     * 共享状态 - 共享中.
     * <p>
     * share state - sharing
     */
    public static final int SHARE_STATE = 1;

    /**
     * 共享状态 - 未共享
     * <p>
     * share state - not sharing
     */
    public static final int NOT_SHARE_STATE = 0;

    /**
     * true.
     */
    public static final int JNI_TRUE = 1;

    /**
     * false.
     */
    public static final int JNI_FALSE = 0;

    /**
     * 用户在线状态为：在线(1)
     */
    public static final int USER_STATE_ONLINE = 1;

    /**
     * 用户在线状态为：离线(2)
     */
    public static final int USER_STATE_OFFLINE = 2;

    /**
     * Fixed so that serialized instances keep deserializing after compatible field changes;
     * changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -9082840865444705387L;

    /**
     * Log tag; it is only used by the clone fallback.
     */
    private static final String TAG = ConfUserInfo.class.getSimpleName();

    /**
     * Together with deviceId this feeds getCombinedId; mergeNewUser replaces it only when the
     * incoming value is not blank.
     */
    private String userId;

    private String deviceId;

    /**
     * Kept as a string; getMediaUid2 exposes its numeric form.
     */
    private String mediaUid = null;

    /**
     * Both parsers set this from online; mergeNewUser copies it from the source but leaves online
     * alone, so the two can drift apart after a merge.
     */
    private boolean rtcJoined = false;

    /**
     * Not touched by mergeNewUser or the parsers, but compared in equals and hashCode.
     */
    private boolean isFallbackOrRecover;

    /**
     * Like isFallbackOrRecover, only changed through its setter and not carried over by
     * mergeNewUser.
     */
    private boolean reconnectUpdate = false;

    /**
     * Second choice in getDisplayName, after remarkName.
     */
    private String changeName;

    /**
     * First choice in getDisplayName whenever it is non-empty.
     */
    private String remarkName;

    /**
     * Last name fallback; getNickName turns null into "", so equals treats a null and an empty
     * nickname alike.
     */
    private String nickName;

    /**
     * For deviceType 5 the list parser fills this with a fixed placeholder when it arrives empty.
     */
    private String calledNum;

    /**
     * mergeNewUser keeps the old image when the incoming one is empty.
     */
    private String headImg;

    /**
     * Raw microphone value; the parsers set enableMic to true only when it equals JNI_TRUE (1).
     */
    private int micState;

    /**
     * Derived flag; mergeNewUser copies it from the source rather than recomputing it from
     * micState.
     */
    private boolean enableMic;

    /**
     * 角色
     */
    @UserRole
    private int role = UserRole.USER_ROLE_UNKNOWN;

    /**
     * New instances start in USER_JOINING_CONFERENCE (4) until a report or setState changes it.
     */
    @UserStatus
    private int state = UserStatus.USER_JOINING_CONFERENCE;

    /**
     * mergeNewUser overwrites it unconditionally, so a null siteId in the source clears this one.
     */
    private String siteId;
    @MediaState
    private int mediaState;
    /**
     * Raw camera value; enableCamera is true only where this equals JNI_TRUE (1), so 0 or any
     * other number yields false.
     */
    @MediaState
    private int cameraState;

    /**
     * Not carried over by mergeNewUser.
     */
    private long groupId;

    private boolean locked;

    private boolean linkMic;

    /**
     * Source of rtcJoined in both parsers; mergeNewUser does not copy it.
     */
    private boolean online;

    private boolean enableCamera;

    private boolean raiseHanded;

    private String shareMediaUid = null;

    /**
     * Holds SHARE_STATE (1) or NOT_SHARE_STATE (0).
     */
    private int shareState;

    /**
     * mergeNewUser assigns the source's map reference, so after a merge both instances share one
     * map and a change through either is seen by both.
     */
    private Map<String, String> extensions = new HashMap<>();

    /**
     * Shared by reference after mergeNewUser, the same as extensions.
     */
    private Map<String, String> businessStates = new HashMap<>();

    private String osType;

    private int terminalType;

    private int joinIndex;

    private int mediaRole;

    /**
     * Not copied by mergeNewUser, but it takes part in equals and hashCode, so a volume change
     * alone makes two otherwise equal instances differ.
     */
    private int curVolume;

    private int localRecordState;

    /**
     * The value 5 triggers the calledNum placeholder in getUserListFromJniString; mergeNewUser
     * does not copy this field.
     */
    private int deviceType;

    private boolean enableLocalRecord;

    /**
     * Sets only userId; every other field keeps its initializer, such as role USER_ROLE_UNKNOWN
     * and state USER_JOINING_CONFERENCE.
     */
    public ConfUserInfo(String userName) {
        this.userId = userName;
    }

    /**
     * Used as the blank fallback in clone as well as by callers.
     */
    public ConfUserInfo() {
    }

    public ConfUserInfo(String userId, String nickName, @UserRole int role) {
        this.userId = userId;
        this.role = role;
        this.nickName = nickName;
    }

    public ConfUserInfo(String userId, String siteId, String nickName, @UserRole int role) {
        this.userId = userId;
        this.siteId = siteId;
        this.nickName = nickName;
        this.role = role;
    }

    /**
     * Gives the pair that getCombinedId is built from.
     */
    public ConfUserInfo(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }

    /**
     * 解析JNI上报的用户
     *
     * @param userStr JNI上报的json字符串
     * @return 解析后的用户
     */
    public static ConfUserInfo getUserInfoFromJniString(String userStr) {
        // A null result from fromJson is returned as null; no derived flag is set in that case.
        ConfUserInfo userInfo = StringUtils.fromJson(userStr, ConfUserInfo.class);
        if (userInfo != null) {
            // Example: cameraState 1 and micState 0 give enableCamera true and enableMic false.
            userInfo.setEnableCamera(userInfo.getCameraState() == JNI_TRUE);
            userInfo.setEnableMic(userInfo.getMicState() == JNI_TRUE);
            // Unlike the list parser, this single-user path applies no calledNum placeholder.
            userInfo.setRtcJoined(userInfo.online);
        }
        return userInfo;
    }

    /**
     * 解析JNI上报用户的列表json
     *
     * @param userListStr JNI上报的列表json字符串
     * @return 解析后的用户列表
     */
    public static List<ConfUserInfo> getUserListFromJniString(String userListStr) {
        // The anonymous TypeToken subclass keeps the full generic type, so the parser can build
        // each list element as a ConfUserInfo; a plain class literal would lose the element type.
        Type type = new TypeToken<JniListObject<List<com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo>>>() {
        }.getType();
        JniListObject<List<ConfUserInfo>> object = StringUtils.fromJson(userListStr, type);
        List<ConfUserInfo> userList = object != null ? object.getList() : null;

        // A null wrapper or a null list becomes an empty list, so callers always get a list they
        // can iterate.
        if (userList == null) {
            userList = new ArrayList<>();
        }

        for (ConfUserInfo userInfo : userList) {
            userInfo.setEnableCamera(userInfo.getCameraState() == JNI_TRUE);
            userInfo.setEnableMic(userInfo.getMicState() == JNI_TRUE);
            userInfo.setRtcJoined(userInfo.online);
            userInfo.setCalledNum(userInfo.calledNum);

            //电话入会，溯源手机号
            if (userInfo.deviceType == 5
                    && TextUtils.isEmpty(userInfo.calledNum)) {
                userInfo.setCalledNum("phoneNum");
            }
        }
        return userList;
    }

    /**
     * Returns `to` unchanged when `from` is null (null if both are), and returns `from` itself
     * when `to` is null, with no copy made in that case. Otherwise it merges `from` into `to` and
     * returns `to`, so the caller's existing object is updated in place.
     */
    public static ConfUserInfo copyFromTo(ConfUserInfo from, ConfUserInfo to) {
        if (from == null) {
            return to;
        } else if (to == null) {
            return from;
        } else {
            to.mergeNewUser(from);
        }
        return to;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRole() {
        return role;
    }

    public String getSiteId() {
        return siteId;
    }

    public long getGroupId() {
        return groupId;
    }

    /**
     * Picks the first non-empty of remarkName, changeName and nickName, and never returns null.
     * Example: remark "", change "Bob" and nick "Robert" give "Bob"; if all three are null the
     * result is "".
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(remarkName)) {
            return remarkName;
        } else {
            if (!TextUtils.isEmpty(changeName)) {
                return changeName;
            } else {
                if (!TextUtils.isEmpty(nickName)) {
                    return nickName;
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * Returns "" instead of null, which lets mergeNewUser and equals treat a missing nickname like
     * an empty one.
     */
    public String getNickName() {
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        } else {
            return "";
        }
    }

    public String getRemarkName() {
        return remarkName;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public boolean isRaiseHanded() {
        return raiseHanded;
    }

    public boolean isEnableMic() {
        return enableMic;
    }

    public void setEnableMic(boolean enableMic) {
        this.enableMic = enableMic;
    }

    /**
     * True only for USER_ROLE_CHAIRMAN (1); USER_ROLE_CO_CHAIRMAN (4) does not count.
     */
    public boolean isChairman() {
        return this.role == UserRole.USER_ROLE_CHAIRMAN;
    }

    public int getMediaRole() {
        return mediaRole;
    }

    public void setMediaRole(int mediaRole) {
        this.mediaRole = mediaRole;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    /**
     * Numeric form of mediaUid, as parsed by StringUtils.safeParseInt.
     */
    public int getMediaUid2() {
        return StringUtils.safeParseInt(mediaUid);
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    @MediaState
    public int getMediaState() {
        return mediaState;
    }

    public void setMediaState(@MediaState int mediaState) {
        this.mediaState = mediaState;
    }

    @MediaState
    public int getCameraState() {
        return cameraState;
    }

    public void setCameraState(@MediaState int cameraState) {
        this.cameraState = cameraState;
    }

    public int getMicState() {
        return micState;
    }

    public void setMicState(int micState) {
        this.micState = micState;
    }

    public String getShareMediaUid() {
        return shareMediaUid;
    }

    public void setShareMediaUid(String shareMediaUid) {
        this.shareMediaUid = shareMediaUid;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    @UserStatus
    public int getState() {
        return state;
    }

    public void setState(@UserStatus int state) {
        this.state = state;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isLinkMic() {
        return linkMic;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLinkMic(boolean linkMic) {
        this.linkMic = linkMic;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOSType() {
        return osType;
    }

    public void setOSType(String osType) {
        this.osType = osType;
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public Map<String, String> getBusinessStates() {
        return businessStates;
    }

    public void setBusinessStates(Map<String, String> businessStates) {
        this.businessStates = businessStates;
    }

    public void setChangeName(String changeName) {
        this.changeName = changeName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public int getJoinIndex() {
        return joinIndex;
    }

    public void setJoinIndex(int joinIndex) {
        this.joinIndex = joinIndex;
    }

    public boolean isRtcJoined() {
        return rtcJoined;
    }

    public void setRtcJoined(boolean rtcJoined) {
        this.rtcJoined = rtcJoined;
    }

    public void setRaiseHanded(boolean raiseHanded) {
        this.raiseHanded = raiseHanded;
    }

    public int getCurVolume() {
        return curVolume;
    }

    public void setCurVolume(int curVolume) {
        this.curVolume = curVolume;
    }

    public String getChangeName() {
        return changeName;
    }

    /**
     * Derived on each call from userId and deviceId through CombinedIdUtil, so it changes whenever
     * a merge or setter changes either of them.
     */
    public String getCombinedId() {
        return CombinedIdUtil.getCombinedId(getUserId(), getDeviceId());
    }

    public boolean isFallbackOrRecover() {
        return isFallbackOrRecover;
    }

    public void setFallbackOrRecover(boolean fallbackOrRecover) {
        isFallbackOrRecover = fallbackOrRecover;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Identity fields are replaced only when the source's value is not blank, and names, headImg
     * and calledNum only when it is non-empty. Most other state is copied as-is, nulls included.
     * online, groupId, curVolume, deviceType, isFallbackOrRecover and reconnectUpdate are left as
     * they are, and a null source does nothing.
     */
    public void mergeNewUser(ConfUserInfo from) {
        if (from == null) {
            return;
        }
        // Blank here is judged by StringUtils.isBlank, while the name checks below use
        // TextUtils.isEmpty.
        if (!StringUtils.isBlank(from.userId)) {
            this.userId = from.userId;
        }
        if (!StringUtils.isBlank(from.deviceId)) {
            this.deviceId = from.deviceId;
        }
        this.rtcJoined = from.rtcJoined;
        this.locked = from.locked;
        this.linkMic = from.linkMic;
        this.cameraState = from.cameraState;
        this.micState = from.micState;
        // The derived flags are taken from the source as they stand; if the source was not built
        // by a parser they may not match its cameraState and micState.
        this.enableCamera = from.isEnableCamera();
        this.raiseHanded = from.isRaiseHanded();
        this.enableMic = from.isEnableMic();

        this.mediaUid = from.getMediaUid();
        this.mediaState = from.getMediaState();
        this.shareMediaUid = from.getShareMediaUid();

        // Both maps are shared by reference with the source after this point.
        this.extensions = from.getExtensions();
        this.shareState = from.getShareState();
        this.siteId = from.getSiteId();
        this.osType = from.getOSType();
        this.terminalType = from.getTerminalType();
        this.joinIndex = from.getJoinIndex();
        this.role = from.getRole();
        this.mediaRole = from.getMediaRole();

        this.localRecordState = from.getLocalRecordState();
        this.enableLocalRecord = from.enableLocalRecord;
        this.state = from.getState();

        this.calledNum = from.getCalledNum();
        this.businessStates = from.businessStates;
        // getNickName maps null to "", so a source without a nickname never clears the existing
        // one.
        if (!TextUtils.isEmpty(from.getNickName())) {
            this.nickName = from.getNickName();
        }

        if (!TextUtils.isEmpty(from.changeName)) {
            this.changeName = from.changeName;
        }

        if (!TextUtils.isEmpty(from.getRemarkName())) {
            this.remarkName = from.getRemarkName();
        }

        if (!TextUtils.isEmpty(from.getHeadImg())) {
            this.headImg = from.getHeadImg();
        }

        if (!TextUtils.isEmpty(from.getCalledNum())) {
            this.calledNum = from.getCalledNum();
        }
    }

    public boolean isReconnectUpdate() {
        return reconnectUpdate;
    }

    public void setReconnectUpdate(boolean reconnectUpdate) {
        this.reconnectUpdate = reconnectUpdate;
    }

    public String getCalledNum() {
        return calledNum;
    }

    public void setCalledNum(String calledNum) {
        this.calledNum = calledNum;
    }

    public int getLocalRecordState() {
        return localRecordState;
    }

    public void setLocalRecordState(int localRecordState) {
        this.localRecordState = localRecordState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isEnableLocalRecord() {
        return enableLocalRecord;
    }

    public void setEnableLocalRecord(boolean enableLocalRecord) {
        this.enableLocalRecord = enableLocalRecord;
    }

    /**
     * super.clone makes a shallow copy, so the clone and the original share the extensions and
     * businessStates maps. Because the class implements Cloneable the catch branch is not reached;
     * if it were, it would return a blank instance and log.
     */
    @Override
    public Object clone() {
        ConfUserInfo confUserInfo = null;
        try {
            confUserInfo = (ConfUserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            confUserInfo = new ConfUserInfo();
            Logger.e(TAG, "Impossible case");
        }
        return confUserInfo;
    }

    /**
     * Checked from the other side in equals, which keeps equality symmetric if a subclass
     * overrides this to refuse plain ConfUserInfo instances.
     */
    public boolean canEqual(Object other) {
        return other instanceof ConfUserInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfUserInfo)) {
            return false;
        }
        ConfUserInfo other = (ConfUserInfo) o;
        // Calling canEqual on the other object, not on this one, lets a subclass refuse the
        // comparison from its side as well.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$userId = this.getUserId();
        Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) {
            return false;
        }
        Object this$deviceId = this.getDeviceId();
        Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) {
            return false;
        }
        Object this$calledNum = this.getCalledNum();
        Object other$calledNum = other.getCalledNum();
        if (this$calledNum == null ? other$calledNum != null : !this$calledNum.equals(other$calledNum)) {
            return false;
        }
        if (this.getDeviceType() != other.getDeviceType()) {
            return false;
        }
        Object this$mediaUid = this.getMediaUid();
        Object other$mediaUid = other.getMediaUid();
        if (this$mediaUid == null ? other$mediaUid != null : !this$mediaUid.equals(other$mediaUid)) {
            return false;
        }
        Object this$siteId = this.getSiteId();
        Object other$siteId = other.getSiteId();
        if (this$siteId == null ? other$siteId != null : !this$siteId.equals(other$siteId)) {
            return false;
        }
        if (this.isRtcJoined() != other.isRtcJoined()) {
            return false;
        }
        if (this.isFallbackOrRecover() != other.isFallbackOrRecover()) {
            return false;
        }
        if (this.isReconnectUpdate() != other.isReconnectUpdate()) {
            return false;
        }
        Object this$nickName = this.getNickName();
        Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) {
            return false;
        }
        Object this$changeName = this.getChangeName();
        Object other$changeName = other.getChangeName();
        if (this$changeName == null ? other$changeName != null : !this$changeName.equals(other$changeName)) {
            return false;
        }
        Object this$remarkName = this.getRemarkName();
        Object other$remarkName = other.getRemarkName();
        if (this$remarkName == null ? other$remarkName != null : !this$remarkName.equals(other$remarkName)) {
            return false;
        }
        if (this.getRole() != other.getRole()) {
            return false;
        }
        if (this.getMediaRole() != other.getMediaRole()) {
            return false;
        }
        if (this.isEnableCamera() != other.isEnableCamera()) {
            return false;
        }
        if (this.isEnableMic() != other.isEnableMic()) {
            return false;
        }
        if (this.isRaiseHanded() != other.isRaiseHanded()) {
            return false;
        }
        if (this.isLocked() != other.isLocked()) {
            return false;
        }
        if (this.isLinkMic() != other.isLinkMic()) {
            return false;
        }
        if (this.getState() != other.getState()) {
            return false;
        }
        if (this.getMediaState() != other.getMediaState()) {
            return false;
        }
        if (this.getShareState() != other.getShareState()) {
            return false;
        }
        Object this$shareMediaUid = this.getShareMediaUid();
        Object other$shareMediaUid = other.getShareMediaUid();
        if (this$shareMediaUid == null ? other$shareMediaUid != null : !this$shareMediaUid.equals(other$shareMediaUid)) {
            return false;
        }
        if (this.getCurVolume() != other.getCurVolume()) {
            return false;
        }
        Object this$headImg = this.getHeadImg();
        Object other$headImg = other.getHeadImg();
        if (this$headImg == null ? other$headImg != null : !this$headImg.equals(other$headImg)) {
            return false;
        }
        Object this$extensions = this.getExtensions();
        Object other$extensions = other.getExtensions();
        if (this$extensions == null ? other$extensions != null : !this$extensions.equals(other$extensions)) {
            return false;
        }
        Object this$businessStates = this.getBusinessStates();
        Object other$businessStates = other.getBusinessStates();
        if (this$businessStates == null ? other$businessStates != null : !this$businessStates.equals(other$businessStates)) {
            return false;
        }
        if (this.getGroupId() != other.getGroupId()) {
            return false;
        }
        Object this$oSType = this.getOSType();
        Object other$oSType = other.getOSType();
        if (this$oSType == null ? other$oSType != null : !this$oSType.equals(other$oSType)) {
            return false;
        }
        if (this.getTerminalType() != other.getTerminalType()) {
            return false;
        }
        if (this.getJoinIndex() != other.getJoinIndex()) {
            return false;
        }
        if (this.getCameraState() != other.getCameraState()) {
            return false;
        }
        if (this.getMicState() != other.getMicState()) {
            return false;
        }
        if (this.isOnline() != other.isOnline()) {
            return false;
        }
        if (this.getLocalRecordState() != other.getLocalRecordState()) {
            return false;
        }
        if (this.isEnableLocalRecord() != other.isEnableLocalRecord()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        Object $calledNum = this.getCalledNum();
        result = result * PRIME + ($calledNum == null ? 43 : $calledNum.hashCode());
        result = result * PRIME + this.getDeviceType();
        Object $mediaUid = this.getMediaUid();
        result = result * PRIME + ($mediaUid == null ? 43 : $mediaUid.hashCode());
        Object $siteId = this.getSiteId();
        result = result * PRIME + ($siteId == null ? 43 : $siteId.hashCode());
        // Example: starting from a partial result r, rtcJoined true adds 79 and false adds 97,
        // giving r * 59 + 79 or r * 59 + 97.
        result = result * PRIME + (this.isRtcJoined() ? 79 : 97);
        result = result * PRIME + (this.isFallbackOrRecover() ? 79 : 97);
        result = result * PRIME + (this.isReconnectUpdate() ? 79 : 97);
        Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        Object $changeName = this.getChangeName();
        result = result * PRIME + ($changeName == null ? 43 : $changeName.hashCode());
        Object $remarkName = this.getRemarkName();
        result = result * PRIME + ($remarkName == null ? 43 : $remarkName.hashCode());
        result = result * PRIME + this.getRole();
        result = result * PRIME + this.getMediaRole();
        result = result * PRIME + (this.isEnableCamera() ? 79 : 97);
        result = result * PRIME + (this.isEnableMic() ? 79 : 97);
        result = result * PRIME + (this.isRaiseHanded() ? 79 : 97);
        result = result * PRIME + (this.isLocked() ? 79 : 97);
        result = result * PRIME + (this.isLinkMic() ? 79 : 97);
        result = result * PRIME + this.getState();
        result = result * PRIME + this.getMediaState();
        result = result * PRIME + this.getShareState();
        Object $shareMediaUid = this.getShareMediaUid();
        result = result * PRIME + ($shareMediaUid == null ? 43 : $shareMediaUid.hashCode());
        result = result * PRIME + this.getCurVolume();
        Object $headImg = this.getHeadImg();
        result = result * PRIME + ($headImg == null ? 43 : $headImg.hashCode());
        Object $extensions = this.getExtensions();
        result = result * PRIME + ($extensions == null ? 43 : $extensions.hashCode());
        Object $businessStates = this.getBusinessStates();
        result = result * PRIME + ($businessStates == null ? 43 : $businessStates.hashCode());
        long $groupId = this.getGroupId();
        // The long is folded to an int by XORing its high and low 32 bits. Example: 0x1_0000_0005
        // gives 1 ^ 5, which is 4 in the low bits.
        result = result * PRIME + (int) ($groupId >>> 32 ^ $groupId);
        Object $oSType = this.getOSType();
        result = result * PRIME + ($oSType == null ? 43 : $oSType.hashCode());
        result = result * PRIME + this.getTerminalType();
        result = result * PRIME + this.getJoinIndex();
        result = result * PRIME + this.getCameraState();
        result = result * PRIME + this.getMicState();
        result = result * PRIME + (this.isOnline() ? 79 : 97);
        result = result * PRIME + this.getLocalRecordState();
        result = result * PRIME + (this.isEnableLocalRecord() ? 79 : 97);
        return result;
    }

    /**
     * SOURCE retention means this is only a lint check at compile time; values read from JSON or
     * passed through setRole-style setters are not checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UserStatus.USER_IN_CONFERENCE, UserStatus.USER_LEAVE_CONFERENCE, UserStatus.USER_INTERRUPT_LEAVE, UserStatus.USER_JOINING_CONFERENCE, UserStatus.USER_PHONE_CALLING})
    public @interface UserStatus {
        int USER_IN_CONFERENCE = 1;

        int USER_LEAVE_CONFERENCE = 2;

        int USER_INTERRUPT_LEAVE = 3;

        int USER_JOINING_CONFERENCE = 4;

        int USER_PHONE_CALLING = 5;
    }

    /**
     * MEDIA_STATE_ON has the same value as JNI_TRUE, which the parsers compare against.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MediaState.MEDIA_STATE_OFF, MediaState.MEDIA_STATE_ON})
    public @interface MediaState {
        int MEDIA_STATE_OFF = 0;

        int MEDIA_STATE_ON = 1;
    }

    /**
     * USER_ROLE_ATTENDEE is 0 and USER_ROLE_UNKNOWN is -1, so the role field's initializer, not
     * the int default, is what marks a role as unknown.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UserRole.USER_ROLE_UNKNOWN, UserRole.USER_ROLE_CHAIRMAN, UserRole.USER_ROLE_ATTENDEE,
        UserRole.USER_ROLE_AUDIENCE, UserRole.USER_ROLE_CO_CHAIRMAN, UserRole.USER_ROLE_CDN_AUDIENCE})
    public @interface UserRole {
        int USER_ROLE_UNKNOWN = -1;

        int USER_ROLE_CHAIRMAN = 1;

        int USER_ROLE_ATTENDEE = 0;

        int USER_ROLE_AUDIENCE = 2;

        int USER_ROLE_CDN_AUDIENCE = 3;

        int USER_ROLE_CO_CHAIRMAN = 4;
    }

    /**
     * Declares the values accepted by the lint check for media roles; the mediaRole field itself
     * carries no annotation.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MediaRole.MEDIA_ROLE_UNKNOWN, MediaRole.MEDIA_ROLE_BROADCASTER, MediaRole.MEDIA_ROLE_AUDIENCE})
    public @interface MediaRole {
        int MEDIA_ROLE_UNKNOWN = -1;

        /**
         * Broadcast.
         */
        int MEDIA_ROLE_BROADCASTER = 1;
        /**
         * Audience.
         */
        int MEDIA_ROLE_AUDIENCE = 2;
    }

    /**
     * Lint-only value set for local recording state, matching how the localRecordState field is
     * read and written by its accessors.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LocalRecordState.LOCAL_RECORD_STATE_CLOSING, LocalRecordState.LOCAL_RECORD_STATE_OPENING, LocalRecordState.LOCAL_RECORD_STATE_PAUSED})
    public @interface LocalRecordState {
        /**
         * Closing.
         */
        int LOCAL_RECORD_STATE_CLOSING = 0;

        /**
         * Opening.
         */
        int LOCAL_RECORD_STATE_OPENING = 1;

        /**
         * Paused.
         */
        int LOCAL_RECORD_STATE_PAUSED = 2;
    }
}
