/*
 * Collects query settings through chained calls that each return this, and evaluates them in
 * matches. query calls loadContacts, which groups the provider's data rows into one Contact per
 * contact id via addRow. It then keeps the contacts that matches accepts, with fieldContains and
 * contains doing the per-field, case-insensitive substring test.
 */
package com.huawei.hwmfoundation.utils.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * ContactQuery over the phone's contacts provider. query() reads the name, phone and email rows
 * of every contact, then applies the conditions in memory. It needs the READ_CONTACTS permission.
 */
public class ContactsHelper implements ContactQuery {
    public final Context context;

    public final Set<Contact.Field> selectedFields = EnumSet.noneOf(Contact.Field.class);

    /**
     * One value per field: matching the same field again replaces the earlier value but keeps its
     * place in iteration order.
     */
    public final Map<Contact.Field, String> conditions = new LinkedHashMap<>();

    /**
     * Kept by reference, so later edits to the passed list change what matches accepts.
     */
    public List<ContactQuery> subQueries = Collections.emptyList();

    public boolean withPhoneNumber;

    public ContactsHelper(Context context) {
        this.context = context;
    }

    @Override
    public ContactQuery onlyWithPhoneNumber() {
        withPhoneNumber = true;
        return this;
    }

    @Override
    public ContactQuery select(Contact.Field... fields) {
        Collections.addAll(selectedFields, fields);
        return this;
    }

    @Override
    public Set<Contact.Field> getSelectedFields() {
        return selectedFields;
    }

    @Override
    public ContactQuery match(Contact.Field field, String value) {
        conditions.put(field, value);
        return this;
    }

    @Override
    public ContactQuery setSubQueries(List<ContactQuery> subQueries) {
        this.subQueries = subQueries == null ? Collections.emptyList() : subQueries;
        return this;
    }

    @Override
    public boolean matches(Contact contact) {
        if (withPhoneNumber && contact.phoneNumbers.isEmpty()) {
            return false;
        }
        // Every condition must hold (AND).
        for (Map.Entry<Contact.Field, String> condition : conditions.entrySet()) {
            if (!fieldContains(contact, condition.getKey(), condition.getValue())) {
                return false;
            }
        }
        if (subQueries.isEmpty()) {
            return true;
        }
        for (ContactQuery subQuery : subQueries) {
            if (subQuery.matches(contact)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Contact> query() {
        List<Contact> result = new ArrayList<>();
        // Everything is loaded first, so each call reads all name, phone and email rows whatever
        // the conditions; results keep loadContacts order.
        for (Contact contact : loadContacts().values()) {
            if (matches(contact)) {
                result.add(contact);
            }
        }
        return result;
    }

    public final Map<Long, Contact> loadContacts() {
        // LinkedHashMap keeps each contact at the position of its first row, and rows arrive
        // sorted by display name, so the map is in display-name order.
        Map<Long, Contact> contacts = new LinkedHashMap<>();
        // Column order matters: the loop and addRow read index 0 as id, 1 as MIME type, 2 as
        // display name and 3 to 6 as DATA1 to DATA4.
        String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA3, ContactsContract.Data.DATA4};
        String selection = ContactsContract.Data.MIMETYPE + " IN (?, ?, ?)";
        String[] selectionArgs = {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
                selection, selectionArgs, ContactsContract.Data.DISPLAY_NAME + " ASC")) {
            // A null cursor yields the empty map, so query then returns an empty list.
            if (cursor == null) {
                return contacts;
            }
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // A contact spans several rows; the first row seen creates the Contact and gives
                // its display name, and every row, that one included, then goes through addRow.
                Contact contact = contacts.get(id);
                if (contact == null) {
                    contact = new Contact(id);
                    contact.displayName = cursor.getString(2);
                    contacts.put(id, contact);
                }
                addRow(contact, cursor);
            }
        }
        return contacts;
    }

    private static void addRow(Contact contact, Cursor cursor) {
        String mimeType = cursor.getString(1);
        String data1 = cursor.getString(3);
        if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
            // For a structured-name row DATA2 is the given name and DATA3 the family name; a later
            // name row for the same contact overwrites them.
            contact.givenName = cursor.getString(4);
            contact.familyName = cursor.getString(5);
        } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
            if (!TextUtils.isEmpty(data1)) {
                // Phone rows with an empty DATA1 are skipped; DATA4, the normalized number, is
                // stored as given and may be null.
                contact.phoneNumbers.add(new PhoneNumber(data1, cursor.getString(6)));
            }
        } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
            if (!TextUtils.isEmpty(data1)) {
                int type = cursor.isNull(4) ? -1 : cursor.getInt(4);
                // A custom email (type 0) carries its own label.
                contact.emails.add(type == ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM
                    ? new Email(data1, cursor.getString(5)) : new Email(data1, Email.Type.fromValue(type)));
            }
        }
    }

    private static boolean fieldContains(Contact contact, Contact.Field field, String value) {
        // A null value counts as no condition, so match(field, null) accepts every contact.
        if (value == null) {
            return true;
        }
        switch (field) {
            case ContactId:
                // Compares the decimal id as text, so id 1234 matches value "23".
                return contains(String.valueOf(contact.contactId), value);
            case DisplayName:
                return contains(contact.displayName, value);
            case FamilyName:
                return contains(contact.familyName, value);
            case GivenName:
                return contains(contact.givenName, value);
            case PhoneNumber:
                // List fields pass when any element contains the value; a contact with no numbers
                // fails.
                for (PhoneNumber number : contact.phoneNumbers) {
                    if (contains(number.number, value)) {
                        return true;
                    }
                }
                return false;
            case PhoneNormalizedNumber:
                for (PhoneNumber number : contact.phoneNumbers) {
                    if (contains(number.normalizedNumber, value)) {
                        return true;
                    }
                }
                return false;
            case Email:
                for (Email email : contact.emails) {
                    if (contains(email.getAddress(), value)) {
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    private static boolean contains(String text, String value) {
        // A null field never matches; both sides are lower-cased with Locale.ROOT, so "ANNA"
        // contains "nn" whatever the device language.
        return text != null && text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
    }
}
