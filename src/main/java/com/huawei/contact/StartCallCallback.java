/*
 * Reports the outcome of a call started from the search page's number menu. Every outcome hides
 * the activity's loading dialog. A failure also tells the user why: one code opens a dialog, and
 * the rest show a toast.
 */
package com.huawei.contact;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import unnamed.AppContextHolder;
import unnamed.ContactUtil;
import unnamed.ExternalConfDialogUtil;
import unnamed.CancelableCallback;

public class StartCallCallback implements CancelableCallback<Integer> {

    public final ContactSearchActivity activity;

    public StartCallCallback(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer res) {
        HCLog.info(ContactSearchActivity.LOG_TAG, "startCall onSuccess");
        activity.hideLoadingDialog();
    }

    @Override
    public void onFailed(int retCode, String reason) {
        HCLog.error(ContactSearchActivity.LOG_TAG, "startCall onFailed retCode : " + retCode);
        activity.hideLoadingDialog();
        // This code gets its own dialog and returns early, so no toast follows it.
        if (retCode == SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF.getValue()) {
            ExternalConfDialogUtil.showCalleeNotAllowJoinExternalConfDialog();
            return;
        }
        String tipMsg = AppContextHolder.getContext().getString(R.string.hwmconf_sip_disconnect_start_call_error);
        // Only this code swaps the generic start-call message for the message about the admin; any
        // other code keeps the generic text.
        if (retCode == SDKERR.UISDK_NOT_SUPPORT_END.getValue()) {
            tipMsg = AppContextHolder.getContext().getString(R.string.hwmconf_doc_crop_no_open_call_admin);
        }
        ContactUtil.showToast(tipMsg, activity);
    }

    @Override
    public void onCancel() {
        HCLog.warning(ContactSearchActivity.LOG_TAG, "startCall onCancel");
        activity.hideLoadingDialog();
    }
}
