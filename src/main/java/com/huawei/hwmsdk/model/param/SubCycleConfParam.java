/*
 * Describes one sub-conference of a recurring conference: its ID, start and end times, media type,
 * who may dial in, recording options and whether guests may start it before the host. Each field
 * is public with a plain getter and a setter that stores the value and returns this, so one
 * instance can be filled through a chain of setters. No method here checks one field against
 * another.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;

/**
 * 循环会议子会议属性
 */
public class SubCycleConfParam {
    /**
     * allowGuestStartConf and allowGuestStartConfTime are separate fields: setting the flag leaves
     * the time as it was, and the time defaults to 0.
     */
    public boolean allowGuestStartConf;
    public int allowGuestStartConfTime;
    /**
     * callInRestriction and confMediaType are null until their setters run.
     */
    public ConfAllowJoinUserType callInRestriction;
    public ConfMediaType confMediaType;
    /**
     * endTime and endTimeStamp are two distinct longs. setEndTime does not fill endTimeStamp, and
     * setEndTimeStamp does not fill endTime, so each is set on its own.
     */
    public long endTime;
    public long endTimeStamp;
    public boolean isAutoRecord;
    /**
     * Kept as a raw int rather than an enum, so setRecordAuthType accepts any number without
     * checking it.
     */
    public int recordAuthType;
    /**
     * startTime and startTimeStamp are paired the same way as the end fields, and nothing here
     * requires the start to come before the end.
     */
    public long startTime;
    public long startTimeStamp;
    public String subConfID;

    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    public ConfAllowJoinUserType getCallInRestriction() {
        return callInRestriction;
    }

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public boolean getIsAutoRecord() {
        return isAutoRecord;
    }

    public int getRecordAuthType() {
        return recordAuthType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public String getSubConfID() {
        return subConfID;
    }

    /**
     * 设置会议允许访客在主持人之前启动会议
     * @param allowGuestStartConf
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    /**
     * 设置会议允许来宾在主持人之前开始会议的时间
     * @param allowGuestStartConfTime
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    /**
     * 设置会议允许呼入参会的用户类型。
     * @param callInRestriction
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setCallInRestriction(ConfAllowJoinUserType callInRestriction) {
        this.callInRestriction = callInRestriction;
        return this;
    }

    /**
     * 设置会议媒体类型
     * @param confMediaType
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    /**
     * 设置结束时间
     * @param endTime
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * 设置结束时间戳
     * @param endTimeStamp
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
        return this;
    }

    /**
     * 设置是否自动录制
     * @param isAutoRecord
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setIsAutoRecord(boolean isAutoRecord) {
        // Stores the flag only, and recordAuthType is not changed when auto recording is switched
        // on or off.
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    /**
     * 设置会议录制授权类型。
     * @param recordAuthType
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setRecordAuthType(int recordAuthType) {
        this.recordAuthType = recordAuthType;
        return this;
    }

    /**
     * 设置开始时间
     * @param startTime
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * 设置开始时间戳
     * @param startTimeStamp
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
        return this;
    }

    /**
     * 设置子会议ID
     * @param subConfID
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setSubConfID(String subConfID) {
        // Keeps the ID string as given, with no format or null check.
        this.subConfID = subConfID;
        return this;
    }
}
