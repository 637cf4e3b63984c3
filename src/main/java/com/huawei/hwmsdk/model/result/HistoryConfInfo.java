/*
 * Describes one past conference through public fields. These cover its identifiers (conference ID,
 * UUID, VMR conference ID, user UUID), subject, scheduler name, start time with time zone, media
 * and start modes, record authorization type, and flags for which recording and summary files
 * exist. Each field has a getter and a setter that returns this, so an object can be filled in one
 * chained expression. The extra settings sit in a nested ExtraConfigInfo reference, and
 * HistoryConfListInfo holds these objects in a list.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 历史会议的信息。
 */
public class HistoryConfInfo {
    /**
     * 会议号。
     */
    public String confId;
    /**
     * 会议UUID。
     */
    public String confUUID;
    /**
     * 会议额外配置信息。
     */
    public ExtraConfigInfo exConfigInfo;
    /**
     * 即时会议开会方式。
     */
    public int immediatelyConfStartMode;
    /**
     * 是否包含服务器录制文件。
     */
    public boolean isHasCloudRecordFile;
    /**
     * 是否包含本地录制文件。
     */
    public boolean isHasLocalRecordFile;
    /**
     * 是否包含纪要文件。
     */
    public boolean isHasSummaryFile;
    /**
     * 历史会议对应的本地录制文件路径。
     */
    public String localRecordFile;
    /**
     * 历史会议的媒体类型。
     */
    public int mediaType;
    /**
     * 录制文件授权类型。
     */
    public int recordAuthType;
    /**
     * 历史会议的预约人名称。
     */
    public String scheduserName;
    /**
     * 历史会议启动时间。
     */
    public String startTime;
    /**
     * 历史会议启动时间戳。
     */
    public long startTimeStamp;
    /**
     * 历史会议的标题（主题）。
     */
    public String subject;
    /**
     * 历史会议的时区设置。
     */
    public String timeZone;
    /**
     * 历史会议的用户UUID。
     */
    public String userUUID;
    /**
     * VMR会议ID。
     */
    public String vmrConferenceId;

    public String getConfId() {
        return this.confId;
    }

    public HistoryConfInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }


    /**
     * confId and confUUID are separate strings; neither setter derives or checks the other.
     */
    public String getConfUUID() {
        return this.confUUID;
    }

    public HistoryConfInfo setConfUUID(String confUUID) {
        this.confUUID = confUUID;
        return this;
    }


    public ExtraConfigInfo getExConfigInfo() {
        return this.exConfigInfo;
    }

    /**
     * Stores the reference, so later changes to the passed ExtraConfigInfo are seen through
     * getExConfigInfo; the field is null on a new object.
     */
    public HistoryConfInfo setExConfigInfo(ExtraConfigInfo exConfigInfo) {
        this.exConfigInfo = exConfigInfo;
        return this;
    }


    /**
     * immediatelyConfStartMode, mediaType and recordAuthType are plain ints rather than enums, so
     * no setter limits which values are stored; each reads 0 until set.
     */
    public int getImmediatelyConfStartMode() {
        return this.immediatelyConfStartMode;
    }

    public HistoryConfInfo setImmediatelyConfStartMode(int immediatelyConfStartMode) {
        this.immediatelyConfStartMode = immediatelyConfStartMode;
        return this;
    }


    public boolean getIsHasCloudRecordFile() {
        return this.isHasCloudRecordFile;
    }

    /**
     * The three has-file flags are independent. A conference may have a cloud recording, a local
     * one, a summary, any mix of these, or none, which is the default on a new object.
     */
    public HistoryConfInfo setIsHasCloudRecordFile(boolean isHasCloudRecordFile) {
        this.isHasCloudRecordFile = isHasCloudRecordFile;
        return this;
    }


    public boolean getIsHasLocalRecordFile() {
        return this.isHasLocalRecordFile;
    }

    public HistoryConfInfo setIsHasLocalRecordFile(boolean isHasLocalRecordFile) {
        this.isHasLocalRecordFile = isHasLocalRecordFile;
        return this;
    }


    public boolean getIsHasSummaryFile() {
        return this.isHasSummaryFile;
    }

    public HistoryConfInfo setIsHasSummaryFile(boolean isHasSummaryFile) {
        this.isHasSummaryFile = isHasSummaryFile;
        return this;
    }


    public String getLocalRecordFile() {
        return this.localRecordFile;
    }

    /**
     * localRecordFile is only a path string; setting it does not change isHasLocalRecordFile, so
     * whoever fills the object keeps the flag and the path consistent.
     */
    public HistoryConfInfo setLocalRecordFile(String localRecordFile) {
        this.localRecordFile = localRecordFile;
        return this;
    }


    public int getMediaType() {
        return this.mediaType;
    }

    public HistoryConfInfo setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }


    public int getRecordAuthType() {
        return this.recordAuthType;
    }

    public HistoryConfInfo setRecordAuthType(int recordAuthType) {
        this.recordAuthType = recordAuthType;
        return this;
    }


    public String getScheduserName() {
        return this.scheduserName;
    }

    public HistoryConfInfo setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
        return this;
    }


    public String getStartTime() {
        return this.startTime;
    }

    /**
     * startTime is a String while startTimeStamp is a long, and they are stored separately with no
     * conversion between them; timeZone is likewise only stored.
     */
    public HistoryConfInfo setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }


    public long getStartTimeStamp() {
        return this.startTimeStamp;
    }

    public HistoryConfInfo setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
        return this;
    }


    public String getSubject() {
        return this.subject;
    }

    public HistoryConfInfo setSubject(String subject) {
        this.subject = subject;
        return this;
    }


    public String getTimeZone() {
        return this.timeZone;
    }

    public HistoryConfInfo setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }


    public String getUserUUID() {
        return this.userUUID;
    }

    public HistoryConfInfo setUserUUID(String userUUID) {
        this.userUUID = userUUID;
        return this;
    }

    public String getVmrConferenceId() {
        return this.vmrConferenceId;
    }

    public HistoryConfInfo setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
        return this;
    }
}
