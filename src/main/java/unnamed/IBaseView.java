/*
 * Declares what a conference screen must offer its presenter; the interface holds no state or
 * logic, so the order and effect of each call rest with the implementation.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;

/**
 * The steps and helpers every conference screen offers its presenter: ConfBaseActivity runs
 * BaseActivity's creation steps through the first group, and presenters show dialogs, toasts,
 * loading and the share sheet through the second.
 */
public interface IBaseView {
    void initNavigation();

    void initParamsFromIntent(Bundle extra);

    void initView();

    void setPresenter();

    int bindLayout();

    void releaseResources();

    void enableOrientationListener();

    void disableOrientationListener();

    Activity getActivity();

    /**
     * Returns the built Dialog to the caller, unlike showDialog, which takes the same title,
     * message and listener but returns nothing.
     */
    Dialog createDialog(String title, String message, int theme, DialogButtonConfig.ButtonClickListener listener);

    void showToast(String msg, int xOffset, int yOffset);

    void showDialog(String title, String message, DialogButtonConfig.ButtonClickListener listener);

    void showLoading();

    void dismissLoading();

    /**
     * Takes a text and a listener for each of the two buttons, cancel first and ok second.
     */
    void showTwoButtonDialog(String title, String cancelText, DialogButtonConfig.ButtonClickListener cancelListener,
                             String okText, DialogButtonConfig.ButtonClickListener okListener);

    void showConfirm(String message, DialogButtonConfig.ButtonClickListener negativeListener);

    void showShareDialog(BookResult bookResult, ShareTypeEnum shareTypeEnum);

    /**
     * Takes the same booking result and share type as showShareDialog, plus a permission-request
     * flag and a click listener for the item.
     */
    void showShareItem(BookResult bookResult, ShareTypeEnum shareTypeEnum, boolean needPermissonRequest,
                       View.OnClickListener onClickListener);

    void showShareError(OnPopItemClickListener listener);

    void showShareCallback(DialogButtonConfig.ButtonClickListener listener);
}
