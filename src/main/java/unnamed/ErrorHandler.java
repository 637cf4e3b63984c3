package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediasdk.common.Logger;

/**
 * Receives the outcome reports of joining and running a meeting on the second conference UI
 * (InMeetingMediator, ConferenceEventHandler) and turns them into what the user sees: a toast for
 * a failed operation, and the end of the meeting page when the meeting cannot be joined.
 */
public class ErrorHandler implements ActionCallback {
    public static final String TAG = "ErrorHandler";

    public final ConfUiCallback uiCallback;

    /**
     * True from the start of a join until its outcome is known.
     */
    public boolean joining;

    public ErrorHandler(ConfUiCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    /**
     * The conference to join could not be loaded: the failure is shown and the page closes.
     */
    @Override
    public void onResult(int code, String data) {
        Logger.e(TAG, "load conference failed, code: " + code + ", message: " + data);
        joining = false;
        showToast(StringResourceIds.conf_join_fail_tip);
        uiCallback.finishPage();
    }

    @Override
    public void onProgress(int percentage) {
        Logger.i(TAG, "join progress: " + percentage);
    }

    /**
     * Set when a join starts.
     */
    @Override
    public void onToggled(boolean isToggled) {
        joining = isToggled;
    }

    /**
     * The meeting cannot start at all (no conference id, service or conference): the page closes.
     */
    @Override
    public void onDismiss() {
        Logger.e(TAG, "conference cannot be started");
        joining = false;
        uiCallback.hideLoading();
        uiCallback.finishPage();
    }

    /**
     * A join ended with a nonzero result code: the failure is shown and the page closes.
     */
    @Override
    public void onIndexChanged(int index) {
        Logger.e(TAG, "join conference failed, result: " + index);
        joining = false;
        uiCallback.hideLoading();
        showToast(StringResourceIds.conf_join_failed_try_again);
        uiCallback.finishPage();
    }

    /**
     * An operation failed; visibility is the string resource that tells the user.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        showToast(visibility);
    }

    public final void showToast(int stringResId) {
        Context context = InMeetingMediator.getInstance().getContext();
        if (context != null) {
            ToastUtil.showToastRes(context, stringResId);
        }
    }
}
