/*
 * Result of a query for a past conference's attendees: the attendee list, a count, and two
 * free-form attribute strings, each behind a getter and a setter that returns this.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 历史会议与会者信息集合
 */
public class HistoryConfAttendeeResult {

    /**
     * 应用自定义属性
     */
    public String appAttribute;

    /**
     * 与会人员基本信息
     */
    public List<AttendeeBaseInfo> attendee;

    /**
     * 本次查询返回的与会人员总数
     */
    public int numOfAddendee;

    /**
     * 会议创建自定义属性
     */
    public String openCustomPara;

    public String getAppAttribute() {
        return this.appAttribute;
    }

    public HistoryConfAttendeeResult setAppAttribute(String appAttribute) {
        this.appAttribute = appAttribute;
        return this;
    }


    public List<AttendeeBaseInfo> getAttendee() {
        return this.attendee;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getAttendee.
     */
    public HistoryConfAttendeeResult setAttendee(List<AttendeeBaseInfo> attendee) {
        this.attendee = attendee;
        return this;
    }


    public int getNumOfAddendee() {
        return this.numOfAddendee;
    }

    /**
     * numOfAddendee is set on its own and is not checked against attendee.size(); whoever fills
     * the object keeps the two in step.
     */
    public HistoryConfAttendeeResult setNumOfAddendee(int numOfAddendee) {
        this.numOfAddendee = numOfAddendee;
        return this;
    }

    public String getOpenCustomPara() {
        return this.openCustomPara;
    }

    public HistoryConfAttendeeResult setOpenCustomPara(String openCustomPara) {
        this.openCustomPara = openCustomPara;
        return this;
    }
}
