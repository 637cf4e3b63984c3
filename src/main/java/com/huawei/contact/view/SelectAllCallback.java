/*
 * Reports a select-all request's result back to EnterpriseContact. On success the checkbox is set
 * from allSelected; on failure the flip made by handleClick is undone and a toast says the limit
 * was exceeded.
 */
package com.huawei.contact.view;

import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import unnamed.ContactUtil;
import unnamed.FailureCallback;

public class SelectAllCallback implements FailureCallback {
    public final EnterpriseContact contact;

    public SelectAllCallback(EnterpriseContact contact) {
        this.contact = contact;
    }

    @Override
    public void onSuccess(Object object) {
        contact.selectAllCheckBox.setChecked(contact.allSelected);
    }

    @Override
    public void onFailed(int errCode, String description) {
        // Flipping again restores the pre-click value, so true goes back to false.
        contact.allSelected = !contact.allSelected;
        contact.selectAllCheckBox.setChecked(contact.allSelected);
        ContactUtil.showToast(
                AppContextHolder.getAppContext().getString(R.string.hwmconf_contact_add_exceed),
                contact.activity2);
    }
}
