package com.huawei.hwmsdk.model.result;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import java.util.List;

/**
 * ConfDetail: plain data record. Setters store their argument and return this, so calls chain.
 * The QR-code card reads the same data under its own names (getSubject, getSchedulerName,
 * getCycleConfParam) and the derived isVideoConf, getConfType and getCycleSubConfNum.
 */
public class ConfDetail {
    public String accessNumber;

    public boolean allowGuestStartConf;

    public int allowGuestStartConfTime;

    public AddAttendeeList attendeeList;

    public String audienceJoinUri;

    public String audiencePwd;

    public AutoMuteType autoMuteMode;

    public int concurrentParticipants;

    public ConfAllowJoinUserType confAllowJoinUserType;

    public String confId;

    public ConfServerType confServerType;

    public ConfState confStateType;

    public String confSubject;

    public ConferenceType conferenceType;

    public CycleConfParam cycleParam;

    public int durationMinutes;

    public long endTime;

    public long endTimeStamp;

    public boolean forbiddenScreenShots;

    public String guestJoinUri;

    public String guestPwd;

    public AutoMuteType hardTerminalAutoMuteMode;

    public String hostJoinUri;

    public String hostPwd;

    public boolean isAutoRecord;

    public boolean isEmailCalenderOn;

    public boolean isGuestJoinConfWithoutPwd;

    public boolean isMailOn;

    public boolean isOpenWaitingRoom;

    public boolean isSmsOn;

    public boolean isVmr;

    public boolean isWebinar;

    public ConfMediaType mediaType;

    public String openCustomPara;

    public ConfRecordMode recordMode;

    public String scheduserName;

    public ConfRole selfConfRole;

    public long startTime;

    public long startTimeStamp;

    public List<SubCycleConfParam> subConfParam;

    public boolean supportWatermark;

    public String timeZone;

    public String vmrConfId;

    public String vmrId;

    public VmrIdType vmrIdType;

    public String getAccessNumber() {
        return accessNumber;
    }

    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    public AddAttendeeList getAttendeeList() {
        return attendeeList;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public AutoMuteType getAutoMuteMode() {
        return autoMuteMode;
    }

    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }

    public ConfAllowJoinUserType getConfAllowJoinUserType() {
        return confAllowJoinUserType;
    }

    public String getConfId() {
        return confId;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public ConfState getConfStateType() {
        return confStateType;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public ConferenceType getConferenceType() {
        return conferenceType;
    }

    public CycleConfParam getCycleParam() {
        return cycleParam;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public boolean getForbiddenScreenShots() {
        return forbiddenScreenShots;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public AutoMuteType getHardTerminalAutoMuteMode() {
        return hardTerminalAutoMuteMode;
    }

    public String getHostJoinUri() {
        return hostJoinUri;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public boolean getIsAutoRecord() {
        return isAutoRecord;
    }

    public boolean getIsEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    public boolean getIsGuestJoinConfWithoutPwd() {
        return isGuestJoinConfWithoutPwd;
    }

    public boolean getIsMailOn() {
        return isMailOn;
    }

    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public boolean getIsSmsOn() {
        return isSmsOn;
    }

    public boolean getIsVmr() {
        return isVmr;
    }

    public boolean getIsWebinar() {
        return isWebinar;
    }

    public ConfMediaType getMediaType() {
        return mediaType;
    }

    public String getOpenCustomPara() {
        return openCustomPara;
    }

    public ConfRecordMode getRecordMode() {
        return recordMode;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    public ConfRole getSelfConfRole() {
        return selfConfRole;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public List<SubCycleConfParam> getSubConfParam() {
        return subConfParam;
    }

    public boolean getSupportWatermark() {
        return supportWatermark;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }

    public String getVmrId() {
        return vmrId;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public String getSubject() {
        return confSubject;
    }

    public String getSchedulerName() {
        return scheduserName;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleParam;
    }

    public boolean isVideoConf() {
        return mediaType == ConfMediaType.CONF_MEDIA_VIDEO;
    }

    public ConfType getConfType() {
        return isWebinar ? ConfType.WEBINAR : ConfType.NORMAL;
    }

    /**
     * Number of occurrences of a recurring meeting; 0 when no occurrence is listed.
     */
    public int getCycleSubConfNum() {
        return subConfParam == null ? 0 : subConfParam.size();
    }
}
