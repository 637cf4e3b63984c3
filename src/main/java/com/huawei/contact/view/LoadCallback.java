/*
 * Hides the page activity's loading dialog however a meeting call request ends, whether by
 * success, failure or cancel. onPopItemClicked opens that dialog just before passing this callback
 * on.
 */
package com.huawei.contact.view;

import unnamed.CancelableCallback;

public class LoadCallback implements CancelableCallback<Object> {

    public final ContactPageView pageView;

    public LoadCallback(ContactPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onSuccess(Object result) {
        ContactPageView.getActivity(pageView).hideLoadingDialog();
    }

    @Override
    public void onFailed(int errorCode, String failureMsg) {
        ContactPageView.getActivity(pageView).hideLoadingDialog();
    }

    @Override
    public void onCancel() {
        ContactPageView.getActivity(pageView).hideLoadingDialog();
    }
}
