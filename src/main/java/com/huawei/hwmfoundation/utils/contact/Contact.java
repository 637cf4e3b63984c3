package com.huawei.hwmfoundation.utils.contact;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseModel;

/**
 * One contact of the phone's address book, with its names, phone numbers and emails.
 */
public class Contact extends BaseModel {
    /**
     * The parts of a contact that a ContactQuery can select and match.
     */
    public enum Field {
        ContactId, DisplayName, FamilyName, GivenName, PhoneNumber, PhoneNormalizedNumber, Email
    }

    public final long contactId;

    public String displayName;

    public String givenName;

    public String familyName;

    public final List<PhoneNumber> phoneNumbers = new ArrayList<>();

    public final List<Email> emails = new ArrayList<>();

    public Contact(long contactId) {
        this.contactId = contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public List<Email> getEmails() {
        return emails;
    }
}
