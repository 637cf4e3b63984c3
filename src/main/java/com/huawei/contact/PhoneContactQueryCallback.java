/*
 * Finishes the combined search once the phone-contact query returns. It holds the category lists
 * that searchAll has filled so far, plus the key they belong to. Success appends the converted
 * phone contacts to phoneContactItems, failure leaves that list as it is, and both then post every
 * list to the activity's grouped view. A cancel only hides the loading dialog and clears inSearch,
 * so nothing is rendered for that key.
 */
package com.huawei.contact;

import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

import unnamed.CancelableCallback;

public class PhoneContactQueryCallback implements CancelableCallback<List<Contact>> {
    public final ContactSearchActivity activity;

    /**
     * The constructor stores the caller's list itself, so rows added in onSuccess land in the list
     * that searchAll passed in.
     */
    public final List phoneContactItems;

    public final List localResultList;

    public final List mineItems;

    public final List enterpriseItems;

    public final List hardTerminalItems;

    public final List externalContactItems;

    public final String searchKey;

    public PhoneContactQueryCallback(ContactSearchActivity activity, List phoneContactItems, List localResultList,
            List mineItems, List enterpriseItems, List hardTerminalItems, List externalContactItems, String searchKey) {
        this.activity = activity;
        this.phoneContactItems = phoneContactItems;
        this.localResultList = localResultList;
        this.mineItems = mineItems;
        this.enterpriseItems = enterpriseItems;
        this.hardTerminalItems = hardTerminalItems;
        this.externalContactItems = externalContactItems;
        this.searchKey = searchKey;
    }

    @Override
    public void onCancel() {
        HCLog.error(ContactSearchActivity.LOG_TAG, "queryPhoneContact onCancel");
        activity.hideLoadingDialog();
        // Without this, onChannelChanged would keep refusing new keys, since no render step runs
        // to clear the flag.
        activity.inSearch = false;
    }

    @Override
    public void onFailed(int errorCode, String errorDesc) {
        HCLog.error(ContactSearchActivity.LOG_TAG, "queryPhoneContact onFailed");
        activity.hideLoadingDialog();
        // Failure still renders what the earlier stages found, with an empty phone section.
        activity.postAllResults(localResultList, mineItems, enterpriseItems, hardTerminalItems, externalContactItems,
                phoneContactItems, searchKey);
    }

    @Override
    public void onSuccess(List<Contact> res) {
        activity.hideLoadingDialog();
        if (res != null && !res.isEmpty()) {
            phoneContactItems.addAll(activity.convertPhoneContacts(res));
        }
        activity.postAllResults(localResultList, mineItems, enterpriseItems, hardTerminalItems, externalContactItems,
                phoneContactItems, searchKey);
    }
}
