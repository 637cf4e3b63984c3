package com.huawei.hwmfoundation.utils.contact;

import java.util.List;
import java.util.Set;

/**
 * A query over the phone's address book: which fields to load, conditions on them, and sub-queries
 * of which at least one must match.
 */
public interface ContactQuery {
    /**
     * Keeps only contacts that have at least one phone number.
     */
    ContactQuery onlyWithPhoneNumber();

    ContactQuery select(Contact.Field... fields);

    Set<Contact.Field> getSelectedFields();

    /**
     * Keeps only contacts whose field contains the value (case-insensitive).
     */
    ContactQuery match(Contact.Field field, String value);

    /**
     * A contact must match at least one of these queries' conditions; an empty list adds none.
     */
    ContactQuery setSubQueries(List<ContactQuery> subQueries);

    boolean matches(Contact contact);

    List<Contact> query();
}
