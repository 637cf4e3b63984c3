/*
 * Collects one set of conference settings into a single mutable object of public fields: a
 * subject, an attendee list, media and mute choices, recording and waiting-room switches and more.
 * Each field has a plain getter and a setter that assigns the argument unchecked and returns this,
 * so a caller can build the whole object in one chained expression. No field depends on another,
 * because each setter changes only its own field. Keeping related values such as the attendee list
 * and its count consistent is therefore up to the caller.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfResType;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.List;

public class ConfCommonParam {
    /**
     * Every boolean field starts false and every enum, String and List field starts null until its
     * setter runs.
     */
    public boolean supportSummary;

    public String subject;

    /**
     * Holds the list passed to setAttendees itself, not a copy, so later changes to that list show
     * here and getAttendees hands out the same list.
     */
    public List<AttendeeBaseInfo> attendees;

    public AutoMuteType autoMuteMode;

    /**
     * Not tied to attendees: setting a list of three attendees leaves this count at 0 unless
     * setNumOfAttendee is also called.
     */
    public int numOfAttendee;

    public ConfMediaType confMediaType;

    public Timezone timezone;

    /**
     * setVmrId does not touch vmrFlag or vmrIdType; the three are set separately.
     */
    public String vmrId;

    public boolean vmrFlag;

    public String guestPwd;

    public int concurrentParticipants;

    public boolean isSupportE2E;

    public boolean isSendEmail;

    public boolean isSendSms;

    public ConfResType confResType;

    public boolean isAutoRecord;

    public boolean isOpenWaitingRoom;

    public boolean isGuestJoinConfWithoutPwd;

    public VmrIdType vmrIdType;

    public ConfPromptLanguageType promptLanguage;

    public SummaryState defaultSummaryState;

    /**
     * A separate AutoMuteType from autoMuteMode; setting one leaves the other as it was.
     */
    public AutoMuteType hardTerminalAutoMuteMode;

    public ConfAllowJoinUserType confAllowJoinUser;

    public ConfRecordMode recordMode;

    public boolean supportWatermark;

    public boolean supportMultiShare;

    public boolean isExperienceConf;

    public boolean getSupportSummary() {
        return supportSummary;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Returns the stored list itself, or null if none was set; changes made through it alter this
     * object's attendees.
     */
    public List<AttendeeBaseInfo> getAttendees() {
        return attendees;
    }

    public AutoMuteType getAutoMuteMode() {
        return autoMuteMode;
    }

    public int getNumOfAttendee() {
        return numOfAttendee;
    }

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    public Timezone getTimezone() {
        return timezone;
    }

    public String getVmrId() {
        return vmrId;
    }

    public boolean getVmrFlag() {
        return vmrFlag;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }

    /**
     * Named get plus the full field name, so the field isSupportE2E is read through
     * getIsSupportE2E.
     */
    public boolean getIsSupportE2E() {
        return isSupportE2E;
    }

    public boolean getIsSendEmail() {
        return isSendEmail;
    }

    public boolean getIsSendSms() {
        return isSendSms;
    }

    public ConfResType getConfResType() {
        return confResType;
    }

    public boolean getIsAutoRecord() {
        return isAutoRecord;
    }

    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public boolean getIsGuestJoinConfWithoutPwd() {
        return isGuestJoinConfWithoutPwd;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public ConfPromptLanguageType getPromptLanguage() {
        return promptLanguage;
    }

    public SummaryState getDefaultSummaryState() {
        return defaultSummaryState;
    }

    public AutoMuteType getHardTerminalAutoMuteMode() {
        return hardTerminalAutoMuteMode;
    }

    public ConfAllowJoinUserType getConfAllowJoinUser() {
        return confAllowJoinUser;
    }

    public ConfRecordMode getRecordMode() {
        return recordMode;
    }

    public boolean getSupportWatermark() {
        return supportWatermark;
    }

    public boolean getSupportMultiShare() {
        return supportMultiShare;
    }

    public boolean getIsExperienceConf() {
        return isExperienceConf;
    }

    /**
     * Like every setter here, returns this so the next setter can be chained, for example new
     * ConfCommonParam().setSubject(s).setNumOfAttendee(3).
     */
    public ConfCommonParam setSupportSummary(boolean supportSummary) {
        this.supportSummary = supportSummary;
        return this;
    }

    public ConfCommonParam setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * Stores the reference as given, so passing null clears the attendees and passing a list
     * shares it with the caller.
     */
    public ConfCommonParam setAttendees(List<AttendeeBaseInfo> attendees) {
        this.attendees = attendees;
        return this;
    }

    public ConfCommonParam setAutoMuteMode(AutoMuteType autoMuteMode) {
        this.autoMuteMode = autoMuteMode;
        return this;
    }

    /**
     * The value is not checked against the size of attendees.
     */
    public ConfCommonParam setNumOfAttendee(int numOfAttendee) {
        this.numOfAttendee = numOfAttendee;
        return this;
    }

    public ConfCommonParam setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfCommonParam setTimezone(Timezone timezone) {
        this.timezone = timezone;
        return this;
    }

    /**
     * Only vmrId changes; set vmrFlag and vmrIdType with their own setters when needed.
     */
    public ConfCommonParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public ConfCommonParam setVmrFlag(boolean vmrFlag) {
        this.vmrFlag = vmrFlag;
        return this;
    }

    public ConfCommonParam setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    /**
     * No range check is made: a value such as -1 is stored and returned unchanged by
     * getConcurrentParticipants.
     */
    public ConfCommonParam setConcurrentParticipants(int concurrentParticipants) {
        this.concurrentParticipants = concurrentParticipants;
        return this;
    }

    public ConfCommonParam setIsSupportE2E(boolean isSupportE2E) {
        this.isSupportE2E = isSupportE2E;
        return this;
    }

    public ConfCommonParam setIsSendEmail(boolean isSendEmail) {
        this.isSendEmail = isSendEmail;
        return this;
    }

    public ConfCommonParam setIsSendSms(boolean isSendSms) {
        this.isSendSms = isSendSms;
        return this;
    }

    public ConfCommonParam setConfResType(ConfResType confResType) {
        this.confResType = confResType;
        return this;
    }

    public ConfCommonParam setIsAutoRecord(boolean isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    public ConfCommonParam setIsOpenWaitingRoom(boolean isOpenWaitingRoom) {
        this.isOpenWaitingRoom = isOpenWaitingRoom;
        return this;
    }

    /**
     * The parameter is named guestNoPwd, but the value goes into isGuestJoinConfWithoutPwd and is
     * read back by getIsGuestJoinConfWithoutPwd.
     */
    public ConfCommonParam setIsGuestJoinConfWithoutPwd(boolean guestNoPwd) {
        this.isGuestJoinConfWithoutPwd = guestNoPwd;
        return this;
    }

    public ConfCommonParam setVmrIdType(VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
        return this;
    }

    public ConfCommonParam setPromptLanguage(ConfPromptLanguageType promptLanguage) {
        this.promptLanguage = promptLanguage;
        return this;
    }

    public ConfCommonParam setDefaultSummaryState(SummaryState defaultSummaryState) {
        this.defaultSummaryState = defaultSummaryState;
        return this;
    }

    /**
     * Writes only hardTerminalAutoMuteMode; autoMuteMode keeps its own value.
     */
    public ConfCommonParam setHardTerminalAutoMuteMode(AutoMuteType hardTerminalAutoMuteMode) {
        this.hardTerminalAutoMuteMode = hardTerminalAutoMuteMode;
        return this;
    }

    public ConfCommonParam setConfAllowJoinUser(ConfAllowJoinUserType confAllowJoinUser) {
        this.confAllowJoinUser = confAllowJoinUser;
        return this;
    }

    public ConfCommonParam setRecordMode(ConfRecordMode recordMode) {
        this.recordMode = recordMode;
        return this;
    }

    public ConfCommonParam setSupportWatermark(boolean supportWatermark) {
        this.supportWatermark = supportWatermark;
        return this;
    }

    public ConfCommonParam setSupportMultiShare(boolean supportMultiShare) {
        this.supportMultiShare = supportMultiShare;
        return this;
    }

    /**
     * As with the other setters, calling this again replaces the earlier value rather than
     * combining with it.
     */
    public ConfCommonParam setIsExperienceConf(boolean isExperienceConf) {
        this.isExperienceConf = isExperienceConf;
        return this;
    }
}
