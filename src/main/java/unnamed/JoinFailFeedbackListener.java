/*
 * Dialog button listener that dismisses the dialog and exits through ConfHelperImpl, then sends
 * quick join-failure feedback carrying the text given at construction.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmlogger.HCLog;

public class JoinFailFeedbackListener implements DialogButtonConfig.ButtonClickListener {

    private final ConfHelperImpl activity;

    private final String content;

    public JoinFailFeedbackListener(ConfHelperImpl activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(Dialog alertDialog, Button button, int which) {
        activity.dismissAndExit(alertDialog);
        // Submission is asynchronous and starts after the exit call; its outcome is only logged,
        // success with a fixed message and failure with the throwable's text.
        BizApiRegistry.getFeedbackApi()
                .submitQuickFeedback(FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL, content)
                .subscribe(result -> HCLog.info(ConfHelperImpl.TAG, "submitQuickFeedback"),
                        throwable -> HCLog.error(ConfHelperImpl.TAG, throwable.toString()));
    }
}
