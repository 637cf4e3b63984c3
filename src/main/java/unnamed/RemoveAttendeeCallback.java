/*
 * Receives the result of the remove request that AudiencePresenter sends after the remove
 * confirmation. Success and failure are logged and tracked under the name returned by
 * RouterUtil.resolveKeyC. A reminder either toasts a timeout through the presenter's view or shows
 * the shared toast for HTTP 429, and it holds the presenter only to reach audienceView at that
 * moment.
 */
package unnamed;

import android.view.Gravity;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class RemoveAttendeeCallback implements RemindableSdkCallback<Void> {
    /**
     * Held so the view is looked up when the reminder arrives, not when the request was sent.
     */
    private final AudiencePresenter presenter;

    /**
     * The display name captured when the removal was confirmed, used only for tracking.
     */
    private final String attendeeName;

    public RemoveAttendeeCallback(AudiencePresenter audiencePresenter, String name) {
        presenter = audiencePresenter;
        attendeeName = name;
    }

    @Override
    public void onSuccess(Void unused) {
        HCLog.info(AudiencePresenter.TAG, "removeAttendee ");
        String name = RouterUtil.resolveKeyC(attendeeName);
        ThreadManager.getTracker().trackRemoveResult(name, "success");
    }

    @Override
    public void onFailed(SDKERR retCode) {
        HCLog.info(AudiencePresenter.TAG, "removeAttendee result " + retCode);
        ThreadManager.getTracker().trackRemoveResult(RouterUtil.resolveKeyC(attendeeName), "fail");
    }

    @Override
    public void onRemind(SDKERR retCode) {
        // A timeout shows the remove-timeout text if the view still exists, HTTP 429 shows the
        // shared toast, and other codes show nothing.
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String tipMsg =
                    AppContextHolder.getResources().getString(R.string.hwmconf_remove_timeout);
            tipMsg = String.format(tipMsg);
            if (presenter.audienceView != null) {
                presenter.audienceView.showToast(tipMsg, 2000, Gravity.CENTER);
            }
        } else if (ServerException.isHttpError429(retCode)) {
            ToastBuilder.getInstance().showJoinErrorAsync();
        }
    }
}
