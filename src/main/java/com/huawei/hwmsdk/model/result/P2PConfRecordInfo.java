package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

/**
 * P2PConfRecordInfo
 */

public class P2PConfRecordInfo {
    /**
     * 音频会或者视频会
     */
    public CallType callType;
    /**
     * 呼叫类型(呼入或者呼出）
     */
    public boolean isCallOut;
    /**
     * 呼叫方信息
     */
    public CallBasicMemberInfo callerInfo;

    /**
     * 被叫方信息
     */
    public CallBasicMemberInfo calleeInfo;

    /**
     * 服务器的开始时间，秒级时间戳
     */
    public long startTimeStamp;

    /**
     * 服务器的结束时间，秒级时间戳
     */
    public long endTimeStamp;

    /**
     * 服务器的加入时间，秒级时间戳
     */
    public long joinTimeStamp;

    /**
     * sdk内的开始呼叫时间，点击呼叫接口的时刻
     */
    public long startTime;

    /**
     * sdk内的结束呼叫时间，离开会议或拒绝的时刻
     */
    public long endTime;

    /**
     * sdk内的加入呼叫时间，加入会议或接听电话的时刻
     */
    public long joinTime;

    /**
     * 呼叫是否已接通
     */
    public boolean isCallEstablished;

    /**
     * 获取音频会或者视频会
     *
     * @return 音频会或者视频会
     */
    public CallType getCallType() {
        return callType;
    }

    /**
     * 获取被叫方信息
     *
     * @return 被叫方信息
     */
    public CallBasicMemberInfo getCalleeInfo() {
        return calleeInfo;
    }

    /**
     * 获取呼叫方信息
     *
     * @return 呼叫方信息
     */
    public CallBasicMemberInfo getCallerInfo() {
        return callerInfo;
    }

    /**
     * 获取sdk内的结束呼叫时间，离开会议或拒绝的时刻
     *
     * @return sdk内的结束呼叫时间，离开会议或拒绝的时刻
     */
    public long getEndTime() {
        // Defaults to 0 until set, so a 0 here looks the same as an end time that was never
        // recorded.
        return endTime;
    }

    /**
     * 获取服务器的结束时间，秒级时间戳
     *
     * @return 服务器的结束时间，秒级时间戳
     */
    public long getEndTimeStamp() {
        // The *TimeStamp fields hold seconds per their field notes, while startTime, joinTime and
        // endTime are set separately. Nothing here converts between the two sets or checks one
        // against the other. Within one set, startTimeStamp 100 and endTimeStamp 160 span 60
        // seconds.
        return endTimeStamp;
    }

    /**
     * 获取呼叫是否已接通
     *
     * @return 呼叫是否已接通
     */
    public boolean getIsCallEstablished() {
        // Set independently of joinTime and joinTimeStamp. Nothing here ties a true value to a
        // nonzero join time.
        return isCallEstablished;
    }

    /**
     * 获取呼叫类型(呼入或者呼出）
     *
     * @return 呼叫类型(呼入或者呼出）
     */
    public boolean getIsCallOut() {
        // Only true or false, with no separate unknown state. A record whose flag was never set
        // reads false.
        return isCallOut;
    }

    /**
     * 获取sdk内的加入呼叫时间，加入会议或接听电话的时刻
     *
     * @return sdk内的加入呼叫时间，加入会议或接听电话的时刻
     */
    public long getJoinTime() {
        return joinTime;
    }

    /**
     * 获取服务器的加入时间，秒级时间戳
     *
     * @return 服务器的加入时间，秒级时间戳
     */
    public long getJoinTimeStamp() {
        return joinTimeStamp;
    }

    /**
     * 获取sdk内的开始呼叫时间，点击呼叫接口的时刻
     *
     * @return sdk内的开始呼叫时间，点击呼叫接口的时刻
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取服务器的开始时间，秒级时间戳
     *
     * @return 服务器的开始时间，秒级时间戳
     */
    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    /**
     * 设置音频会或者视频会
     *
     * @param callType 音频会或者视频会
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    /**
     * 设置被叫方信息
     *
     * @param calleeInfo 被叫方信息
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setCalleeInfo(CallBasicMemberInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
        return this;
    }

    /**
     * 设置呼叫方信息
     *
     * @param callerInfo 呼叫方信息
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setCallerInfo(CallBasicMemberInfo callerInfo) {
        // Keeps the reference passed in, so later changes to that CallBasicMemberInfo object show
        // through this record. setCalleeInfo behaves the same way.
        this.callerInfo = callerInfo;
        return this;
    }

    /**
     * 设置sdk内的结束呼叫时间，离开会议或拒绝的时刻
     *
     * @param endTime 结束呼叫时间，离开会议或拒绝的时刻
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * 设置服务器的结束时间，秒级时间戳
     *
     * @param endTimeStamp 服务器的结束时间，秒级时间戳
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
        return this;
    }

    /**
     * 设置呼叫是否已接通
     *
     * @param isCallEstablished 呼叫是否已接通
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setIsCallEstablished(boolean isCallEstablished) {
        this.isCallEstablished = isCallEstablished;
        return this;
    }

    /**
     * 设置呼叫类型(呼入或者呼出）
     *
     * @param isCallOut 呼叫类型(呼入或者呼出）
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setIsCallOut(boolean isCallOut) {
        this.isCallOut = isCallOut;
        return this;
    }

    /**
     * 设置sdk内的加入呼叫时间，加入会议或接听电话的时刻
     *
     * @param joinTime 加入呼叫时间
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setJoinTime(long joinTime) {
        this.joinTime = joinTime;
        return this;
    }

    /**
     * 设置服务器的加入时间，秒级时间戳
     *
     * @param joinTimeStamp 加入时间，秒级时间戳
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setJoinTimeStamp(long joinTimeStamp) {
        this.joinTimeStamp = joinTimeStamp;
        return this;
    }

    /**
     * 设置sdk内的开始呼叫时间，点击呼叫接口的时刻
     *
     * @param startTime 开始呼叫时间
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * 设置服务器的开始时间，秒级时间戳
     *
     * @param startTimeStamp 开始时间，秒级时间戳
     * @return p2p conf record info
     */
    public P2PConfRecordInfo setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
        return this;
    }
}
