/*
 * SDK callback for a request to start cloud recording, sent by RequestCloudRecordConfirmListener.
 * It reaches the meeting view through the listener's recordHelper. Success shows a sent toast, a
 * remind error shows a mapped toast, and a hard failure is only logged.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class RequestCloudRecordCallback implements RemindableSdkCallback<Void> {
    public final RequestCloudRecordConfirmListener confirmListener;

    public RequestCloudRecordCallback(RequestCloudRecordConfirmListener requestCloudRecordConfirmListener) {
        this.confirmListener = requestCloudRecordConfirmListener;
    }

    @Override
    public void onSuccess(Void result) {
        HCLog.i(ConfRecordHelperImpl.TAG, " onClickRequestCloudRecord requestStartCloudRecord success ");
        this.confirmListener.recordHelper.inMeetingView.showToast(AppContextHolder.getAppContext().getString(R.string.hwmconf_request_is_sended), 1, 17);
    }

    @Override
    public void onRemind(SDKERR sdkerr) {
        String tip;
        String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_operation_failed);
        // No host or co-host present, and a host or co-host that does not support the request,
        // each get their own message. Any other error gets the generic operation-failed text.
        if (sdkerr == SDKERR.SDK_CONFCTRL_E_ERR_NO_COHOST_AND_CHAIRMAN) {
            tip = AppContextHolder.getAppContext().getString(R.string.hwmconf_nohost);
        } else {
            tip = sdkerr == SDKERR.SDK_CONFCTRL_E_ERR_UNSUPPORT_COHOST_AND_CHAIRMAN ? AppContextHolder.getAppContext().getString(R.string.hwmconf_client_not_support) : string;
        }
        this.confirmListener.recordHelper.inMeetingView.showToast(tip, 1, 17);
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        // Nothing is shown to the user on this path.
        HCLog.e(ConfRecordHelperImpl.TAG, " onClickRequestCloudRecord requestStartCloudRecord error : " + sdkerr);
    }
}
