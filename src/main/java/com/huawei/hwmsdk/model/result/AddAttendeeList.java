package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * AddAttendeeList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AddAttendeeList {
    public int attendeeSize;

    public List<AttendeeBaseInfo> attendees;

    public List<AttendeeBaseInfo> getAttendees() {
        return attendees;
    }

    public AddAttendeeList setAttendeeSize(int attendeeSize) {
        this.attendeeSize = attendeeSize;
        return this;
    }

    public AddAttendeeList setAttendees(List<AttendeeBaseInfo> attendees) {
        this.attendees = attendees;
        return this;
    }
}
