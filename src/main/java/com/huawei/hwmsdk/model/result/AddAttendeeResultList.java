/*
 * Pairs a list of AddAttendeeInfo entries with a separate int count. Both are public fields with
 * getters and chaining setters.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class AddAttendeeResultList
{
    /**
     * The list is stored and returned by reference, so edits made through the getter show up here.
     */
    public List<AddAttendeeInfo> addAttendeeInfos;
    /**
     * The count is set on its own. Setting the list leaves this at its old value (0 by default),
     * so the two can differ.
     */
    public int attendeeSize;

    public List<AddAttendeeInfo> getAddAttendeeInfos()
    {
        return addAttendeeInfos;
    }

    public int getAttendeeSize()
    {
        return attendeeSize;
    }

    public AddAttendeeResultList setAddAttendeeInfos(List<AddAttendeeInfo> addAttendeeInfos)
    {
        this.addAttendeeInfos = addAttendeeInfos;
        return this;
    }

    public AddAttendeeResultList setAttendeeSize(int attendeeSize)
    {
        this.attendeeSize = attendeeSize;
        return this;
    }
}
