/*
 * Keeps a ContactPageView's select-all checkbox in step with its selectAll flag once a select-all
 * request ends, reading and writing page state through the page's static accessors.
 */
package com.huawei.contact.view;

import com.huawei.hwmsdk.R;

import unnamed.ContactUtil;
import unnamed.AppContextHolder;
import unnamed.FailureCallback;

public class CheckCallback implements FailureCallback {
    public final ContactPageView pageView;

    public CheckCallback(ContactPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onSuccess(Object result) {
        ContactPageView.getSelectCheck(pageView).setChecked(ContactPageView.isSelectAll(pageView));
    }

    @Override
    public void onFailed(int returnCode, String details) {
        // On failure, the toggle that handleClick made before the request is undone first, so the
        // box goes back to its old state, and then the add-exceed message is shown as a toast.
        ContactPageView.setSelectAll(pageView, !ContactPageView.isSelectAll(pageView));
        ContactPageView.getSelectCheck(pageView).setChecked(ContactPageView.isSelectAll(pageView));
        ContactUtil.showToast(AppContextHolder.getContext().getString(R.string.hwmconf_contact_add_exceed), ContactPageView.getActivity(pageView));
    }
}
