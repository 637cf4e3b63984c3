package com.huawei.hwmfoundation.utils.contact;

import unnamed.BaseModel;

/**
 * One phone number of a device contact, as stored, with the normalized (E.164) form the phone
 * keeps beside it (null when it has none).
 */
public class PhoneNumber extends BaseModel {
    public final String number;

    public final String normalizedNumber;

    public PhoneNumber(String number, String normalizedNumber) {
        this.number = number;
        this.normalizedNumber = normalizedNumber;
    }

    public String getNumber() {
        return number;
    }
}
