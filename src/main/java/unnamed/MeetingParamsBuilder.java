/*
 * Collects the options for creating a meeting in public mutable fields that carry defaults,
 * exposed through chained setters that return this and through plain getters. Nothing here
 * validates or combines values: each setter stores its argument as given, and each getter returns
 * one stored field. Callers can also assign the public fields directly, which is the only way to
 * change the fields that have no setter, namely the id type and the password flag.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrIdType;
import com.huawei.hwmsdk.enums.AutoMuteType;

import java.util.List;

/**
 * Meeting params builder
 */
public class MeetingParamsBuilder {
    /**
     * Defaults to a fixed id and has no setter; getVmrIdType2 returns it.
     */
    public VmrIdType vmrIdType = VmrIdType.FIXED_ID;
    public String confName;
    public String topic;
    public MeetingType meetingType;
    /**
     * meetingPassword and meetingPasswordValue are separate fields with their own setters and
     * getters, and setting one does not touch the other.
     */
    public String meetingPassword;
    public String meetingPasswordValue;
    /**
     * Both mute types start at the default type and are stored independently; each setter changes
     * only its own field.
     */
    public AutoMuteType autoMuteType = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;
    public AutoMuteType autoMuteTypeOverride = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;
    public String meetingSubject;
    /**
     * Anyone may join unless a different permission is set.
     */
    public JoinConfPermissionType joinPermission = JoinConfPermissionType.PERMIT_EVERYONE;
    /**
     * personal, joinBeforeHost and hideAttendeeList rely on Java's false default, and
     * scheduledTime on 0.
     */
    public boolean personal;
    public long scheduledTime;
    /**
     * Starts at 60; setTimeoutSeconds accepts any int, including zero or negative values.
     */
    public int timeoutSeconds = 60;
    /**
     * Starts at 56, and setMaxParticipants does not bound it.
     */
    public int maxParticipants = 56;
    public boolean muteAllOnEntry = false;
    public boolean allowScreenShare = false;
    public boolean allowRecording = false;
    public boolean lockRoom = false;
    public boolean waitingRoom = false;
    public boolean recordOnStart = false;
    public boolean joinBeforeHost;
    public boolean enableChat = false;
    public boolean hideAttendeeList;
    /**
     * Stays undefined until a server type is set.
     */
    public MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;
    /**
     * The mic starts enabled, while the other boolean options start false.
     */
    public boolean micEnabled = true;
    /**
     * layoutMode and autoStartDelay start at 0 and their setters accept any int.
     */
    public int layoutMode = 0;
    /**
     * No setter changes this flag, so isHasPassword returns false unless the field is assigned
     * directly.
     */
    public boolean hasPassword = false;
    public int autoStartDelay = 0;
    /**
     * Null until setParticipants runs; the list is kept by reference, not copied.
     */
    public List<AttendeeModel> participants;

    public boolean isMuteAllOnEntry() {
        return muteAllOnEntry;
    }

    public boolean isWaitingRoom() {
        return waitingRoom;
    }

    public boolean isPersonal() {
        return personal;
    }

    /**
     * Each setter returns this so calls chain, as in new
     * MeetingParamsBuilder().setConfName(name).setTopic(topic).
     */
    public MeetingParamsBuilder setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
        return this;
    }

    public MeetingParamsBuilder setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getParticipants.
     */
    public MeetingParamsBuilder setParticipants(List<AttendeeModel> participants) {
        this.participants = participants;
        return this;
    }

    public MeetingParamsBuilder setAutoMuteType(AutoMuteType autoMuteType) {
        this.autoMuteType = autoMuteType;
        return this;
    }

    public MeetingParamsBuilder setLockRoom(boolean lockRoom) {
        this.lockRoom = lockRoom;
        return this;
    }

    public MeetingParamsBuilder setAutoStartDelay(int autoStartDelay) {
        this.autoStartDelay = autoStartDelay;
        return this;
    }

    public MeetingParamsBuilder setConfName(String confName) {
        this.confName = confName;
        return this;
    }

    public MeetingParamsBuilder setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public MeetingParamsBuilder setMeetingType(MeetingType meetingType) {
        this.meetingType = meetingType;
        return this;
    }

    public MeetingParamsBuilder setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
        return this;
    }

    public MeetingParamsBuilder setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public MeetingParamsBuilder setEnableChat(boolean enableChat) {
        this.enableChat = enableChat;
        return this;
    }

    public MeetingParamsBuilder setAllowRecording(boolean allowRecording) {
        this.allowRecording = allowRecording;
        return this;
    }

    public MeetingParamsBuilder setMeetingSubject(String meetingSubject) {
        this.meetingSubject = meetingSubject;
        return this;
    }

    public MeetingParamsBuilder setAutoMuteTypeOverride(AutoMuteType autoMuteTypeOverride) {
        this.autoMuteTypeOverride = autoMuteTypeOverride;
        return this;
    }

    public MeetingParamsBuilder setJoinPermission(JoinConfPermissionType joinPermission) {
        this.joinPermission = joinPermission;
        return this;
    }

    public MeetingParamsBuilder setAllowScreenShare(boolean allowScreenShare) {
        this.allowScreenShare = allowScreenShare;
        return this;
    }

    public MeetingParamsBuilder setRecordOnStart(boolean recordOnStart) {
        this.recordOnStart = recordOnStart;
        return this;
    }

    public MeetingParamsBuilder setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
        return this;
    }

    public MeetingParamsBuilder setJoinBeforeHost(boolean joinBeforeHost) {
        this.joinBeforeHost = joinBeforeHost;
        return this;
    }

    public MeetingParamsBuilder setHideAttendeeList(boolean hideAttendeeList) {
        this.hideAttendeeList = hideAttendeeList;
        return this;
    }

    public MeetingParamsBuilder setMuteAllOnEntry(boolean enabled) {
        muteAllOnEntry = enabled;
        return this;
    }

    public MeetingParamsBuilder setWaitingRoom(boolean enabled) {
        waitingRoom = enabled;
        return this;
    }


    public boolean isMicEnabled() {
        return micEnabled;
    }

    /**
     * Stored as given; no unit or range is checked here.
     */
    public MeetingParamsBuilder setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
        return this;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public MeetingParamsBuilder setMaxParticipants(int maxParticipants) {
        this.maxParticipants = maxParticipants;
        return this;
    }

    /**
     * Returns the stored reference, which is null when no list was set.
     */
    public List<AttendeeModel> getParticipants() {
        return participants;
    }

    public MeetingParamsBuilder setMeetingPasswordValue(String meetingPasswordValue) {
        this.meetingPasswordValue = meetingPasswordValue;
        return this;
    }

    public AutoMuteType getAutoMuteType() {
        return autoMuteType;
    }

    public MeetingParamsBuilder setPersonal(boolean personal) {
        this.personal = personal;
        return this;
    }

    public int getAutoStartDelay() {
        return autoStartDelay;
    }

    /**
     * confName, topic and meetingSubject are separate strings, and each stays null until its
     * setter runs.
     */
    public String getConfName() {
        return confName;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Null until setMeetingType runs, because the field has no default.
     */
    public MeetingType getMeetingType() {
        return meetingType;
    }

    public String getMeetingSubject() {
        return meetingSubject;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public String getMeetingPasswordValue() {
        return meetingPasswordValue;
    }

    public AutoMuteType getAutoMuteTypeOverride() {
        return autoMuteTypeOverride;
    }

    public JoinConfPermissionType getJoinPermission() {
        return joinPermission;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public int getMaxParticipants() {
        return maxParticipants;
    }

    public VmrIdType getVmrIdType2() {
        return vmrIdType;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public boolean isMuteAllOnEntryFlag() {
        return lockRoom;
    }

    public boolean isEnableChat() {
        return enableChat;
    }

    public boolean isAllowRecording() {
        return allowRecording;
    }

    public boolean isAllowScreenShare() {
        return allowScreenShare;
    }

    public boolean isRecordOnStart() {
        return recordOnStart;
    }

    public boolean isJoinBeforeHost() {
        return joinBeforeHost;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public boolean isHideAttendeeList() {
        return hideAttendeeList;
    }
}
