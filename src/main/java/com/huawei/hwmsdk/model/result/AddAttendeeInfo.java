/*
 * Holds the outcome for one added attendee: a number, an SDKERR result, a third-party user id and
 * an extended text field. Each is a public field with a getter and a chaining setter that stores
 * its argument as given.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.SDKERR;

public class AddAttendeeInfo
{
    public String extendedField;
    public String number;
    /**
     * This field is null until it is set, so a switch on getResult() before then throws
     * NullPointerException.
     */
    public SDKERR result;
    public String thirdUserId;

    public String getExtendedField()
    {
        return extendedField;
    }

    public String getNumber()
    {
        return number;
    }

    public SDKERR getResult()
    {
        return result;
    }

    public String getThirdUserId()
    {
        return thirdUserId;
    }

    public AddAttendeeInfo setExtendedField(String extendedField)
    {
        this.extendedField = extendedField;
        return this;
    }

    public AddAttendeeInfo setNumber(String number)
    {
        this.number = number;
        return this;
    }

    public AddAttendeeInfo setResult(SDKERR result)
    {
        this.result = result;
        return this;
    }

    public AddAttendeeInfo setThirdUserId(String thirdUserId)
    {
        this.thirdUserId = thirdUserId;
        return this;
    }
}
