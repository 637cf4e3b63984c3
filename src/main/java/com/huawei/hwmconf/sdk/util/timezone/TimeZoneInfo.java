/*
 * Holds one time zone's description as four independent strings with matching getters and setters.
 * Nothing checks or links the values, and because the fields are public, callers can also read or
 * write them without the accessors.
 */
package com.huawei.hwmconf.sdk.util.timezone;

import unnamed.BaseModel;

/**
 * 时区信息
 */
public class TimeZoneInfo extends BaseModel {
    /**
     * Any field stays null until it is set, since no constructor fills them.
     */
    public String timeZone;

    public String timeZoneID;

    public String timeZoneName;

    public String timeZoneDesc;


    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneDesc() {
        return timeZoneDesc;
    }

    public String getTimeZoneID() {
        return timeZoneID;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneDesc(String timeZoneDesc) {
        this.timeZoneDesc = timeZoneDesc;
    }

    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }
}
