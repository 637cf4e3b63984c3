/*
 * Extends the shared conference base data with the detail of one scheduled conference: guest start
 * rules, attendees, join permission, duration, recording, notification switches, waiting room and
 * virtual meeting room identity. The last six methods adapt the record for another reader. Three
 * return inherited fields under other names. Three derive values from mediaType, isWebinar and the
 * sub-conference list.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.CycleConfParam;

/**
 * ConfDetail: the conference base info plus its own fields; a plain data record. Setters store their argument and return this, so calls chain.
 * The QR-code card reads the same data under its own names (getSubject, getSchedulerName,
 * getCycleConfParam) and the derived isVideoConf, getConfType and getCycleSubConfNum.
 */
public class ConfDetail extends ConfBaseInfo {
    public boolean allowGuestStartConf;

    public int allowGuestStartConfTime;

    public AddAttendeeList attendeeList;

    public ConfAllowJoinUserType confAllowJoinUserType;

    public int durationMinutes;

    public boolean forbiddenScreenShots;

    public boolean isAutoRecord;

    public boolean isEmailCalenderOn;

    public boolean isGuestJoinConfWithoutPwd;

    public boolean isMailOn;

    public boolean isOpenWaitingRoom;

    public boolean isSmsOn;

    public boolean isVmr;

    public ConfRecordMode recordMode;

    public String vmrId;

    public VmrIdType vmrIdType;

    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    public AddAttendeeList getAttendeeList() {
        return attendeeList;
    }

    public ConfAllowJoinUserType getConfAllowJoinUserType() {
        return confAllowJoinUserType;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public boolean getForbiddenScreenShots() {
        return forbiddenScreenShots;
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

    public ConfRecordMode getRecordMode() {
        return recordMode;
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

    /**
     * Returns the inherited field spelled scheduserName, so searching for the getter's spelling
     * will not find the field.
     */
    public String getSchedulerName() {
        return scheduserName;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleParam;
    }

    /**
     * Yields true only for CONF_MEDIA_VIDEO. Any other media type gives false, and so does null,
     * because == on an enum does not throw.
     */
    public boolean isVideoConf() {
        return mediaType == ConfMediaType.CONF_MEDIA_VIDEO;
    }

    /**
     * Only two results are possible here: isWebinar true gives WEBINAR, and false gives NORMAL.
     */
    public ConfType getConfType() {
        return isWebinar ? ConfType.WEBINAR : ConfType.NORMAL;
    }

    /**
     * Number of occurrences of a recurring meeting; 0 when no occurrence is listed.
     */
    public int getCycleSubConfNum() {
        // A null list and an empty list both yield 0, so callers cannot tell the two apart. A list
        // of three entries yields 3.
        return subConfParam == null ? 0 : subConfParam.size();
    }
}
