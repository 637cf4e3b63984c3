/*
 * Builds a contact query from settings held on the instance and runs it through ThreadManager,
 * reporting the list or a failure to a callback. fetchContacts stores the activity, keyword and
 * phone-number flag in public fields and then calls loadContacts, which reads them back; calling
 * loadContacts directly uses whatever the fields already hold. The query is limited to contacts
 * with phone numbers when the flag is set, and a non-empty keyword adds one matching sub-query per
 * selected field.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.contact.ContactQuery;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

public class ContactLoader {
    public static final String TAG;
    public Activity activity;
    public String keyword;
    public boolean withPhoneNumber;
    public FailureCallback<List<Contact>> callback;

    static {
        TAG = "AddressBookUtil";
    }

    /**
     * Any exception from query becomes onFailed with code 0 and is logged; on success the result
     * list goes unchanged to onSuccess.
     */
    private void queryContacts(ContactQuery addressBook, FailureCallback<List<Contact>> contactCallback) {
        try {
            List<Contact> contactList = addressBook.query();
            contactCallback.onSuccess(contactList);
        } catch (Exception e) {
            contactCallback.onFailed(0, "failed to query contact data.");
            HCLog.error(TAG, "failed to doQuery. Exception: " + e.toString());
        }
    }

    public final void loadContacts() {
        // ContactsManager is initialised with the activity before any helper is created from it.
        ContactsManager.init(activity);
        HCLog.info(TAG, "get contact");
        ContactQuery addressBook = ContactsManager.createContactsHelper();
        if (withPhoneNumber) {
            HCLog.info(TAG, "get contact, has phone number");
            addressBook.onlyWithPhoneNumber();
        }
        // A null or empty keyword skips field selection entirely, so no sub-queries are set.
        if (!TextUtils.isEmpty(keyword)) {
            List<ContactQuery> subAddressBookList = new ArrayList<>();
            addressBook.select(Contact.Field.ContactId, Contact.Field.DisplayName, Contact.Field.FamilyName, Contact.Field.GivenName,
                    Contact.Field.PhoneNumber, Contact.Field.PhoneNormalizedNumber, Contact.Field.Email);
            for (Contact.Field field : addressBook.getSelectedFields()) {
                ContactQuery subBook = ContactsManager.createContactsHelper().match(field, keyword);
                subAddressBookList.add(subBook);
                addressBook.setSubQueries(subAddressBookList);
            }
        }
        final FailureCallback<List<Contact>> contactCallback = callback;
        // Both the query and the callback run inside the lambda handed to ThreadManager, not in
        // loadContacts itself.
        ThreadManager.getInstance().start(() -> queryContacts(addressBook, contactCallback));
    }

    /**
     * Stores the arguments on this instance before loading; each load reports to the callback it
     * was started with.
     */
    public void fetchContacts(Activity activity, String keyword, boolean withPhoneNumber, boolean withEmail, FailureCallback<List<Contact>> contactCallback) {
        HCLog.info(TAG, "get contact, enter ");
        this.callback = contactCallback;
        this.activity = activity;
        this.keyword = keyword;
        this.withPhoneNumber = withPhoneNumber;
        loadContacts();
    }
}
