/*
 * A plain holder filled one field at a time through setters, with no validation and no link
 * between fields. Anything left unset keeps the Java default of null, 0 or false, so a partly
 * filled record cannot be told apart from real zero values.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.CallBasicMemberInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;

/**
 * The record of one point-to-point call handed to the app's P2P record listener: who called whom,
 * audio or video, when it started and ended, and how it ended.
 */
public class P2PCallRecord {
    private CallBasicMemberInfo callerInfo;
    private CallBasicMemberInfo calleeInfo;
    private MeetingType meetingType;
    /**
     * Each moment is kept twice, as startTime and startTimeStamp and as endTime and endTimeStamp,
     * each pair with separate setters. Nothing here keeps a pair in step or checks that the end
     * comes after the start.
     */
    private long startTime;
    private long startTimeStamp;
    private long endTime;
    private long endTimeStamp;
    private boolean isCallOut;
    private boolean isCallEstablished;
    private int result;
    private String reasonDesc;

    public void setCallerInfo(CallBasicMemberInfo callerInfo) {
        this.callerInfo = callerInfo;
    }

    public void setCalleeInfo(CallBasicMemberInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
    }

    public void setMeetingType(MeetingType meetingType) {
        this.meetingType = meetingType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setIsCallOut(boolean isCallOut) {
        this.isCallOut = isCallOut;
    }

    public void setIsCallEstablished(boolean isCallEstablished) {
        this.isCallEstablished = isCallEstablished;
    }

    /**
     * result and reasonDesc are set independently, so setting one leaves the other as it was.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }
}
