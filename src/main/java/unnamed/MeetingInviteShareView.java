/*
 * Declares the UI operations that a meeting invitation share screen must provide. These are
 * dialogs of several forms wired to DialogButtonConfig click listeners, a loading indicator to
 * dismiss, toasts with an image resource, and share prompts that take a BookResult and a
 * ShareTypeEnum. getActivity exposes the hosting Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;

public interface MeetingInviteShareView {
    Dialog createDialog(String title, String message, int style, DialogButtonConfig.ButtonClickListener buttonClickListener);

    void dismissLoading();

    Activity getActivity();

    void showConfirm(String hintMsg, DialogButtonConfig.ButtonClickListener positiveListener);

    void showDialog(String title, String message, DialogButtonConfig.ButtonClickListener buttonClickListener);

    void showShareCallback(DialogButtonConfig.ButtonClickListener errorListener);

    void showShareDialog(BookResult bookResult, ShareTypeEnum shareTypeEnum);

    void showShareError(OnPopItemClickListener positiveListener);

    void showShareItem(BookResult result, ShareTypeEnum actionType, boolean isVisible, View.OnClickListener listener);

    void showToast(String msg, int duration, int imageResourceId);

    void showTwoButtonDialog(String title, String positiveText, DialogButtonConfig.ButtonClickListener positiveListener, String negativeText, DialogButtonConfig.ButtonClickListener negativeListener);
}
