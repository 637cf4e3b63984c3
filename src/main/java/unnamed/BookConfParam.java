/*
 * Holds the settings for booking a conference as public fields with defaults, and exposes them
 * through getters and setters. Most setters return this, so calls can be chained, while
 * setConfResType returns void and so ends a chain. The waiting-room, watermark, custom-parameter
 * and screenshot fields have getters but no setters here, so they are set through the public
 * fields directly. toString builds a log line from a subset of the fields and passes the subject
 * through RouterUtil.toLogString; password, meeting number, attendees and note do not appear in
 * it.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrIdType;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfResType;

import java.util.List;

public class BookConfParam {
    public String subject;
    /**
     * Evaluates to 60; getDuration returns it unchanged until setDuration is called.
     */
    public int duration =1*60;
    /**
     * Evaluates to 56; it is kept as a plain int and printed as-is by toString.
     */
    public int timeZone = 28*2;
    public String password;
    /**
     * Video by default; setConfType replaces it, and toString prints the enum's own string form.
     */
    public MeetingType confType = MeetingType.CONF_VIDEO; // 会议类型
    public String meetingNumber;
    /**
     * Defaults to false; setVmrIdFlag and isVmrIdFlag are its accessors besides the public field.
     */
    public boolean vmrIdFlag = false;
    public boolean reminderOn;
    public long startTime;
    /**
     * Defaults to true, so a booking asks for a conference password unless setNeedConfPwd(false)
     * is called.
     */
    public boolean needConfPwd = true;
    /**
     * setAttendees stores the caller's list by reference and getAttendees returns that same list,
     * so later changes to it show up here; it is null until set.
     */
    public List<AttendeeModel> attendees;
    public boolean special;
    public boolean mailOn = false;
    /**
     * Starts as AV_TYPE_UNDEFINED and is not part of toString.
     */
    public MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;
    /**
     * joinRestriction, confResType, autoMuteMode and hardTerminalAutoMuteMode must stay non-null,
     * because toString calls getDesc or getDescription on each of them.
     */
    public JoinConfPermissionType joinRestriction = JoinConfPermissionType.PERMIT_EVERYONE;
    public VmrIdType vmrIdType = VmrIdType.RANDOM_ID;
    /**
     * Guest start is allowed by default with guestStartTime 0; both values have chained setters.
     */
    public boolean allowGuestStart = true;
    public int guestStartTime = 0;
    /**
     * restricted and special default to false and are read back by isRestricted and isSpecial;
     * toString prints neither of them.
     */
    public boolean restricted = false;
    /**
     * Stays 0 until setConcurrentParticipants is called; that setter takes any int without a range
     * check.
     */
    public int concurrentParticipants = 0;
    public ConfResType confResType = ConfResType.CONF_RESTYPE_DEFAULT;
    public AutoMuteType autoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;
    public AutoMuteType hardTerminalAutoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    public String note;
    public boolean confLocked;

    /**
     * Recording, auto-recording and SMS default to off; only recordOn and smsOn appear in
     * toString.
     */
    public boolean recordOn = false;
    public boolean autoRecord = false;
    public boolean smsOn = false;
    public boolean waitingRoomOpen;
    public boolean supportWatermark;
    public String openCustomPara;
    public boolean forbiddenScreenShots;

    /**
     * Builds the log string by plain concatenation; startTime is wrapped in single quotes even
     * though it is a long, and booleans and enums are printed directly or through their
     * descriptions.
     */
    @Override
    public String toString() {
        return "BookConfParam{" +
                "isRecordOn=" + recordOn +
                ", isSmsOn=" + smsOn +
                ", isMailOn=" + mailOn +
                ", TimeZone=" + timeZone +
                ", startTime='" + startTime + '\'' +
                ", duration=" + duration +
                ", confSubject='" + RouterUtil.toLogString(subject) + '\'' +
                ", confType=" + confType +
                ", isNeedConfPwd=" + needConfPwd +
                ", allowGuestStartConf =" + allowGuestStart +
                ", allowGuestStartConfTime =" + guestStartTime +
                ", vmrIdFlag=" + vmrIdFlag +
                ", joinConfRestrictionType=" + joinRestriction.getDesc() +
                ", concurrentParticipants=" + concurrentParticipants +
                ", confResType=" + confResType.getDescription() +
                ", autoMuteMode=" + autoMuteMode.getDescription() +
                ", hardTerminalAutoMuteMode=" + hardTerminalAutoMuteMode.getDescription() +
                '}';
    }

    public boolean isSmsOn() {
        return smsOn;
    }


    public boolean isVmrIdFlag() {
        return vmrIdFlag;
    }

    /**
     * Like most setters here, it stores the value and returns this so calls chain, for example new
     * BookConfParam().setSubject(s).setDuration(30).
     */
    public BookConfParam setAllowGuestStart(boolean allowGuestStart) {
        this.allowGuestStart = allowGuestStart;
        return this;
    }

    public BookConfParam setGuestStartTime(int guestStartTime) {
        this.guestStartTime = guestStartTime;
        return this;
    }

    public BookConfParam setAttendees(List<AttendeeModel> attendeeModels) {
        this.attendees = attendeeModels;
        return this;
    }

    public BookConfParam setAutoMuteMode(AutoMuteType autoMuteMode) {
        this.autoMuteMode = autoMuteMode;
        return this;
    }

    public BookConfParam setAutoRecord(boolean b) {
        this.autoRecord=b;
        return this;
    }

    public BookConfParam setConcurrentParticipants(int line) {
        this.concurrentParticipants=line;
        return this;
    }

    /**
     * Returns void, unlike its neighbours, so it cannot sit inside a setter chain and must be
     * called as a separate statement.
     */
    public void setConfResType(ConfResType confResType) {
        this.confResType = confResType;
    }

    public BookConfParam setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public BookConfParam setConfType(MeetingType confType) {
        this.confType = confType;
        return this;
    }

    public BookConfParam setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
        return this;
    }

    public BookConfParam setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public BookConfParam setReminderOn(boolean b) {
        this.reminderOn=b;
        return this;
    }

    public BookConfParam setConfLocked(boolean b) {
        this.confLocked=b;
        return this;
    }

    public BookConfParam setNote(String s) {
        this.note=s;
        return this;
    }

    public BookConfParam setHardTerminalAutoMuteMode(AutoMuteType autoMuteMode) {
        this.hardTerminalAutoMuteMode=autoMuteMode;
        return this;
    }

    public BookConfParam setJoinRestriction(JoinConfPermissionType type){
        this.joinRestriction=type;
        return this;
    }

    public BookConfParam setMailOn(boolean b) {
        this.mailOn=b;
        return this;
    }

    public BookConfParam setMediaServerType(MediaServerType mediaServerType){
        this.mediaServerType=mediaServerType;
        return this;
    }

    public BookConfParam setNeedConfPwd(boolean b) {
        this.needConfPwd=b;
        return this;
    }

    public BookConfParam setRestricted(boolean b) {
        this.restricted=b;
        return this;
    }

    public BookConfParam setSpecial(boolean b) {
        this.special=b;
        return this;
    }

    public BookConfParam setRecordOn(boolean recordOn) {
        this.recordOn = recordOn;
        return this;
    }

    public BookConfParam setSmsOn(boolean isSmsOn) {
        this.smsOn = isSmsOn;
        return this;
    }

    /**
     * The long is stored as given, with no unit or zone conversion; the time zone is set
     * separately through setTimeZone.
     */
    public BookConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getGuestStartTime() {
        return guestStartTime;
    }

    public BookConfParam setTimeZone(int timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public List<AttendeeModel> getAttendees() {
        return attendees;
    }

    public BookConfParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public AutoMuteType getAutoMuteMode() {
        return autoMuteMode;
    }

    public BookConfParam setVmrIdFlag(boolean vmrIdFlag) {
        this.vmrIdFlag = vmrIdFlag;
        return this;
    }


    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }

    public BookConfParam setVmrIdType(VmrIdType type){
        this.vmrIdType=type;
        return this;
    }

    public ConfResType getConfResType() {
        return confResType;
    }

    public String getSubject() {
        return subject;
    }

    public MeetingType getConfType() {
        return confType;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }


    public int getDuration() {
        return duration;
    }

    public String getNote() {
        return note;
    }

    public AutoMuteType getHardTerminalAutoMuteMode() {
        return hardTerminalAutoMuteMode;
    }

    public JoinConfPermissionType getJoinRestriction() {
        return joinRestriction;
    }


    public MediaServerType getMediaServerType(){
        return mediaServerType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public String getPassword() {
        return password;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public boolean isAllowGuestStart() {
        return allowGuestStart;
    }

    public boolean isAutoRecord() {
        return autoRecord;
    }

    public boolean isReminderOn() {
        return reminderOn;
    }

    public boolean isConfLocked() { return confLocked; }

    public boolean isMailOn() {
        return mailOn;
    }

    public boolean isNeedConfPwd() {
        return needConfPwd;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isRecordOn() {
        return recordOn;
    }

    /**
     * This field and the three after it have no setter; assign the public field to change them.
     */
    public boolean isWaitingRoomOpen() {
        return waitingRoomOpen;
    }

    public boolean isSupportWatermark() {
        return supportWatermark;
    }

    public String getOpenCustomPara() {
        return openCustomPara;
    }

    public boolean isForbiddenScreenShots() {
        return forbiddenScreenShots;
    }
}
