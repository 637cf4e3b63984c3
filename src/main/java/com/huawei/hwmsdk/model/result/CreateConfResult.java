/*
 * Holds the data describing a newly created conference: identifiers, subject, times, role, media
 * and server type, passwords, join address and cycle settings. Every field is public with a plain
 * getter and a setter that returns this, so results can be built in one chained expression. No
 * method validates, formats or derives a value. Paired fields, such as a list and its size or a
 * time string and its timestamp, are therefore only consistent if the code that fills the object
 * sets both.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;

import java.util.List;

public class CreateConfResult {
    public String accessNumber;
    /**
     * An int with no range check; 0 is both the default and a storable value, so an unset field
     * cannot be told apart from an explicit 0.
     */
    public int concurrentParticipants;
    public String confId;
    public ConfMediaType confMediaType;
    public ConfRole confRole;
    public ConfServerType confServerType;
    public String confSubject;
    /**
     * Holds the CycleConfParam reference passed in without copying it.
     */
    public CycleConfParam cycleConfParam;
    /**
     * A String kept separately from endTimeStamp; neither is parsed from or formatted into the
     * other.
     */
    public String endTime;
    public long endTimeStamp;
    public String guestJoinUri;
    /**
     * guestPwd and hostPwd are plain public Strings returned as stored, so any code holding this
     * object can read them directly.
     */
    public String guestPwd;
    public String hostPwd;
    /**
     * Starts false and changes only through setIsP2PConf or a direct write.
     */
    public boolean isP2PConf;
    public String schedUserName;
    public String startTime;
    public long startTimeStamp;
    /**
     * The list reference is stored as given. subCycleConfSize is a separate int that the setters
     * never update from it, so the two can differ unless both are set.
     */
    public List<SubCycleConfParam> subCycleConfParam;
    public int subCycleConfSize;
    /**
     * A separate String from confId; nothing here relates or copies one into the other.
     */
    public String vmrConfId;

    public String getAccessNumber() {
        return this.accessNumber;
    }

    public int getConcurrentParticipants() {
        return this.concurrentParticipants;
    }

    public String getConfId() {
        return this.confId;
    }

    public ConfMediaType getConfMediaType() {
        return this.confMediaType;
    }

    public ConfRole getConfRole() {
        return this.confRole;
    }

    public ConfServerType getConfServerType() {
        return this.confServerType;
    }

    public String getConfSubject() {
        return this.confSubject;
    }

    public CycleConfParam getCycleConfParam() {
        return this.cycleConfParam;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public long getEndTimeStamp() {
        return this.endTimeStamp;
    }

    public String getGuestJoinUri() {
        return this.guestJoinUri;
    }

    public String getGuestPwd() {
        return this.guestPwd;
    }

    public String getHostPwd() {
        return this.hostPwd;
    }

    public boolean getIsP2PConf() {
        return this.isP2PConf;
    }

    public String getSchedUserName() {
        return this.schedUserName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public long getStartTimeStamp() {
        return this.startTimeStamp;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list also affect this
     * object.
     */
    public List<SubCycleConfParam> getSubCycleConfParam() {
        return this.subCycleConfParam;
    }

    public int getSubCycleConfSize() {
        return this.subCycleConfSize;
    }

    public String getVmrConfId() {
        return this.vmrConfId;
    }

    public CreateConfResult setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    /**
     * Stores the value as given, with no lower or upper bound.
     */
    public CreateConfResult setConcurrentParticipants(int concurrentParticipants) {
        this.concurrentParticipants = concurrentParticipants;
        return this;
    }

    public CreateConfResult setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public CreateConfResult setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public CreateConfResult setConfRole(ConfRole confRole) {
        this.confRole = confRole;
        return this;
    }

    public CreateConfResult setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public CreateConfResult setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public CreateConfResult setCycleConfParam(CycleConfParam cycleConfParam) {
        this.cycleConfParam = cycleConfParam;
        return this;
    }

    public CreateConfResult setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public CreateConfResult setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
        return this;
    }

    public CreateConfResult setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
        return this;
    }

    public CreateConfResult setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public CreateConfResult setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
        return this;
    }

    /**
     * Like the other setters, it returns this so calls such as
     * setIsP2PConf(true).setConfSubject(s) can be chained.
     */
    public CreateConfResult setIsP2PConf(boolean isP2PConf) {
        this.isP2PConf = isP2PConf;
        return this;
    }

    public CreateConfResult setSchedUserName(String schedUserName) {
        this.schedUserName = schedUserName;
        return this;
    }

    public CreateConfResult setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public CreateConfResult setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
        return this;
    }

    public CreateConfResult setSubCycleConfParam(List<SubCycleConfParam> subCycleConfParam) {
        this.subCycleConfParam = subCycleConfParam;
        return this;
    }

    /**
     * Setting the size does not resize or check subCycleConfParam.
     */
    public CreateConfResult setSubCycleConfSize(int subCycleConfSize) {
        this.subCycleConfSize = subCycleConfSize;
        return this;
    }

    public CreateConfResult setVmrConfId(String vmrConfId) {
        this.vmrConfId = vmrConfId;
        return this;
    }
}
