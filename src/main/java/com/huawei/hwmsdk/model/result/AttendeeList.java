package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * AttendeeList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AttendeeList {
    public List<AttendeeInfo> attendeeInfos;

    public int attendeeSize;

    public List<AttendeeInfo> getAttendeeInfos() {
        return attendeeInfos;
    }

    public int getAttendeeSize() {
        return attendeeSize;
    }

    public AttendeeList setAttendeeInfos(List<AttendeeInfo> attendeeInfos) {
        this.attendeeInfos = attendeeInfos;
        return this;
    }

    public AttendeeList setAttendeeSize(int attendeeSize) {
        this.attendeeSize = attendeeSize;
        return this;
    }
}
