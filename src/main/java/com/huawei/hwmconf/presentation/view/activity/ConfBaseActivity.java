/*
 * Base for conference screens: it maps BaseActivity's creation and teardown hooks onto the
 * IBaseView steps that subclasses override, and it owns the dialogs those screens open. Dialogs
 * come from ConfUI's dialog factory and are kept in a named field, in popupDialogs, or in both.
 * The dismiss methods close them through dismissSafely and then drop the reference.
 * releaseResources, run on destroy, and finish, through beforeFinish, close the tracked dialogs.
 * It also builds the share and invite popups, keeps the rotation listener in step with
 * configuration changes, and sends sensor orientation requests to phone or tablet handling.
 */
package com.huawei.hwmconf.presentation.view.activity;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRouter;
import unnamed.AppContextHolder;
import unnamed.BaseDialog;
import unnamed.BizApiRegistry;
import unnamed.BookResult;
import unnamed.ConfShareUtils;
import unnamed.ConfUI;
import unnamed.NormalDialogBuilder;
import unnamed.DialogButtonConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlobalLoadingBuilder;
import unnamed.IBaseView;
import unnamed.InviteAudienceItem;
import unnamed.InviteGuestItem;
import unnamed.ListItemHolder;
import unnamed.MainThreadExecutor;
import unnamed.ConfMenuItem;
import unnamed.OnPopItemClickListener;
import unnamed.ShareItem;
import unnamed.PermissionUtil;
import unnamed.PopupBuilder;
import unnamed.PopupDialog;
import unnamed.PopupLayout;
import unnamed.ScreenRotationListener;
import unnamed.SdkErrorEvent;
import unnamed.SharePopupDialog;
import unnamed.ToastBuilder;

/**
 * 会议用到的基类.
 */
public abstract class ConfBaseActivity extends BaseActivity implements IBaseView {

    public static final String TAG = "ConfBaseActivity";

    /**
     * Loading.
     */
    public GlobalLoadingBuilder loadingDialog;

    /**
     * 通用页面
     */
    public Dialog commonDialog;

    /**
     * 确认页面
     */
    public Dialog confDialog;

    /**
     * 系统错误提示页面
     */
    public Dialog errorDialog;

    /**
     * 提示页面
     */
    public Dialog alertDialog;

    /**
     * 警告页面.
     */
    public Dialog tipDialog;

    /**
     * 提示页面.
     */
    public Dialog hintDialog;

    /**
     * Set by initNetworkDialog from PermissionUtil's audio-permission dialog; of the methods here,
     * only dismissNetworkDialog closes it.
     */
    public Dialog networkDialog;

    /**
     * 进度条提示页面.
     */
    public Dialog pendingDialog;

    /**
     * popupDialog提示页面.
     */
    public final List<Dialog> popupDialogs = new ArrayList();

    /**
     * 方向监听
     */
    public ScreenRotationListener orientationListener;

    /**
     * notice页面.
     */
    public Dialog noticeDialog;

    /**
     * 分享dialog.
     */
    public PopupBuilder shareDialog;

    @Override
    public void initNavigation() {
        HCLog.info(TAG, " initNavigation ");
    }

    @Override
    public void initParamsFromIntent(Bundle extra) {
        HCLog.info(TAG, " initParamsFromIntent ");
    }

    @Override
    public void initView() {
        HCLog.info(TAG, " initView ");
    }

    @Override
    public void initData() {
        HCLog.info(TAG, " initData ");
    }

    /*
     * BaseActivity's creation steps run the conference screens' own steps: the intent's extras,
     * the layout, then the views and the presenter, the title bar, and initData last.
     */
    @Override
    public void handleIntentExtras(Bundle bundle) {
        initParamsFromIntent(bundle);
    }

    @Override
    public int getLayoutId() {
        return bindLayout();
    }

    @Override
    public void initComponents() {
        // The screens wire their presenter to the views that initView has found.
        initView();
        setPresenter();
    }

    @Override
    public void initListeners() {
        HCLog.info(TAG, " initListeners ");
    }

    @Override
    public void initViews() {
        initNavigation();
    }

    @Override
    public void onDestroyCleanup() {
        super.onDestroyCleanup();
        releaseResources();
    }

    /*** View相关 ***/
    @Override
    public Dialog createDialog(String title, String message, int theme, final DialogButtonConfig.ButtonClickListener listener) {
        return ConfUI.getDialogFactory().createChoiceDialog(title, message, theme, listener, this);
    }

    @Override
    public void showToast(String msg, int xOffset, final int yOffset) {
        // The toast is built on the UI thread with the application context; only yOffset is passed
        // on, and xOffset is unused.
        runOnUiThread(() -> ToastBuilder.getInstance().setContext(AppContextHolder.getContext()).setText(msg).setDurationType(0).setOffset(yOffset).show());
    }

    public void initNetworkDialog(boolean isHasAudioPermission) {
        networkDialog = PermissionUtil.showAudioPermissionSettingDialog(this, isHasAudioPermission);
    }

    @Override
    public void showDialog(String title, String message, DialogButtonConfig.ButtonClickListener listener) {
        // Forwarded as showDialog(title, "", null, message, listener), so the factory gets no
        // dialog title, title as the body, an empty negative button with no listener, and message
        // as the positive button's text with listener.
        showDialog(title, "", null, message, listener);
    }

    @Override
    public void showLoading() {
        // Each call puts a new builder in the field, so dismissLoading only reaches the most
        // recent one.
        loadingDialog = new GlobalLoadingBuilder(this);
        loadingDialog.setCancelOnTouchOutside(false).show();
    }

    public boolean isAlertDialogShowing() {
        return isDialogShowing(alertDialog);
    }

    public boolean isTipDialogShowing() {
        return isDialogShowing(tipDialog);
    }

    public boolean isHintDialogShowing() {
        return isDialogShowing(hintDialog);
    }

    public boolean isConfDialogShowing() {
        return isDialogShowing(confDialog);
    }

    public boolean isNetworkDialogShowing() {
        return isDialogShowing(networkDialog);
    }

    public boolean isNoticeDialogShowing() {
        return isDialogShowing(noticeDialog);
    }

    public boolean isPendingDialogShowing() {
        return isDialogShowing(pendingDialog);
    }

    @Override
    public void dismissLoading() {
        // The reference is kept after dismissal; an IllegalArgumentException from dismissing is
        // logged and swallowed.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                HCLog.info(TAG, " hideLoadingDialog " + e.toString());
            }
        }
    }

    /**
     * Each dismiss method like this one closes through dismissSafely and then clears the field, so
     * a second call finds null and does nothing.
     */
    public void dismissHintDialog() {
        dismissSafely(hintDialog);
        hintDialog = null;
    }

    public void dismissTipDialog() {
        dismissSafely(tipDialog);
        tipDialog = null;
    }

    public void dismissAlertDialog() {
        dismissSafely(alertDialog);
        alertDialog = null;
    }

    public void dismissConfDialog() {
        dismissSafely(confDialog);
        confDialog = null;
    }

    public void dismissCommonDialog() {
        dismissSafely(commonDialog);
        commonDialog = null;
    }

    public void dismissNetworkDialog() {
        dismissSafely(networkDialog);
        networkDialog = null;
    }

    public void dismissNoticeDialog() {
        dismissSafely(noticeDialog);
        noticeDialog = null;
    }

    public void dismissPendingDialog() {
        dismissSafely(pendingDialog);
        pendingDialog = null;
    }

    /**
     * Null and already hidden entries are skipped, and the list is cleared either way, so no
     * dialog is dismissed twice through it.
     */
    public void dismissPopupDialogs() {
        for (Dialog dialog : popupDialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        popupDialogs.clear();
    }

    /**
     * Covers the common, conf, hint, notice, alert and tip fields; the network, pending and error
     * dialogs have their own calls.
     */
    public void dismissAllDialogs() {
        dismissCommonDialog();
        dismissConfDialog();
        dismissHintDialog();
        dismissNoticeDialog();
        dismissAlertDialog();
        dismissTipDialog();
    }

    /**
     * Tip and alert dialogs are only kept in their fields and not in popupDialogs, so
     * dismissAllDialogs reaches them but dismissPopupDialogs does not.
     */
    public void showTipDialog(String title, String message, String negativeTitle,
            DialogButtonConfig.ButtonClickListener negativeListener, String positiveTitle,
            DialogButtonConfig.ButtonClickListener positiveListener) {
        final Dialog myDialog = ConfUI.getDialogFactory().createConfirmDialog(title, message, negativeTitle,
                negativeListener, positiveTitle, positiveListener, this);
        tipDialog = myDialog;
    }

    public void showAlertDialog(String title, String message, String negativeTitle,
            DialogButtonConfig.ButtonClickListener negativeListener, String positiveTitle,
            DialogButtonConfig.ButtonClickListener positiveListener) {
        final Dialog myDialog = ConfUI.getDialogFactory().createConfirmDialog(title, message, negativeTitle,
                negativeListener, positiveTitle, positiveListener, this);
        alertDialog = myDialog;
    }

    public void showHintDialog(String title, String message, String negativeTitle,
            DialogButtonConfig.ButtonClickListener negativeListener, String positiveTitle,
            DialogButtonConfig.ButtonClickListener positiveListener) {
        final Dialog myDialog = ConfUI.getDialogFactory().createConfirmDialog(title, message, negativeTitle,
                negativeListener,
                positiveTitle, positiveListener, this);
        hintDialog = myDialog;
        // Kept both in the field and in popupDialogs, so either dismissHintDialog or
        // dismissPopupDialogs closes it.
        addPopupDialog(hintDialog);
    }

    public void showConfDialog(String title, String message, String negativeTitle,
            DialogButtonConfig.ButtonClickListener negativeListener, String positiveTitle,
            DialogButtonConfig.ButtonClickListener positiveListener) {
        final Dialog myDialog = ConfUI.getDialogFactory().createConfirmDialog(title, message, negativeTitle,
                negativeListener,
                positiveTitle, positiveListener, this);
        confDialog = myDialog;
        addPopupDialog(confDialog);
    }

    public Dialog showCommonDialog(String title, String message, String negativeTitle,
            DialogButtonConfig.ButtonClickListener negativeListener, String positiveTitle,
            DialogButtonConfig.ButtonClickListener positiveListener) {
        final Dialog myDialog = ConfUI.getDialogFactory()
                .createConfirmDialog(title, message, negativeTitle, negativeListener, positiveTitle, positiveListener,
                        this);
        commonDialog = myDialog;
        addPopupDialog(commonDialog);
        return commonDialog;
    }

    /**
     * The title is passed as the body with no dialog title; okText and okListener go where
     * showTipDialog passes its negative title and listener, and cancelText and cancelListener take
     * the positive slot. The dialog is tracked only in popupDialogs.
     */
    public Dialog showDialog(String title, String okText,
            final DialogButtonConfig.ButtonClickListener okListener, String cancelText,
            final DialogButtonConfig.ButtonClickListener cancelListener) {
        final Dialog myDialog = ConfUI.getDialogFactory().createConfirmDialog(null, title, okText, okListener,
                cancelText,
                cancelListener, this);
        popupDialogs.add(myDialog);
        return myDialog;
    }

    @Override
    public void showTwoButtonDialog(String title, String cancelText,
            DialogButtonConfig.ButtonClickListener cancelListener, String okText,
            DialogButtonConfig.ButtonClickListener okListener) {
        // The arguments are swapped so that, after showDialog swaps them again, cancelText and
        // cancelListener end up in the negative slot and okText and okListener in the positive
        // one.
        this.showDialog(title, cancelText, cancelListener, okText, okListener);
    }

    @Override
    public void showConfirm(String message,
            DialogButtonConfig.ButtonClickListener negativeListener) {
        // The dialog from createSimpleDialog is not stored in a field or in popupDialogs, so none
        // of the dismiss methods reach it.
        createSimpleDialog(message, negativeListener);
    }

    public void showPendingDialog(String message, String cancelString, boolean isHideAtOnce,
            int loadMode) {
        if (pendingDialog == null) {
            pendingDialog = ConfUI.getDialogFactory().createOptionDialog(message,
                    cancelString, isHideAtOnce, loadMode, null, this);
            final Dialog shownDialog = pendingDialog;
            // After a dismissal the field is cleared 10 seconds later, but only if it still holds
            // the same dialog. Example: dismissed at 0 s, a call at 5 s is ignored and a call at
            // 11 s creates a new dialog. If dismissPendingDialog cleared the field and a newer
            // dialog was then shown, the delayed check sees a different object and leaves the
            // newer dialog in place.
            pendingDialog.setOnDismissListener(dialog -> MainThreadExecutor.getInstance()
                    .postDelayed(() -> {
                        if (pendingDialog == shownDialog) {
                            clearPendingDialog();
                        }
                    }, 10000L));
        }
    }

    private void clearPendingDialog() {
        pendingDialog = null;
    }

    public void showErrorDialog(SDKERR sdkerr) {
        // Only one error dialog exists until it is confirmed; the two rejoin failure codes show
        // the join-failed text, and every other code shows the other string.
        if (errorDialog == null) {
            // 重入会失败时使用加入失败的提示
            int messageRes = sdkerr == SDKERR.SDK_CONF_END_MMR_REJOIN_FAIL
                    || sdkerr == SDKERR.CMS_CTRL_HANGUP_MMR_REJOIN_FAILED
                    ? R.string.hwmconf_service_error_join_failed : R.string.hwmconf_sep_31;
            errorDialog = ConfUI.getDialogFactory().createOptionDialog(
                    AppContextHolder.getResources().getString(messageRes),
                    AppContextHolder.getResources().getString(R.string.hwmconf_conflict_i_know), false, 3,
                    (dialog, button, which) -> onErrorDialogConfirm(sdkerr, dialog, button, which), this);
        }
    }

    private void onErrorDialogConfirm(SDKERR sdkerr, Dialog dialog, Button button, int which) {
        // Confirming posts an SdkErrorEvent with the error's value and clears the field, so the
        // next error can create a dialog.
        EventBus.getDefault().post(new SdkErrorEvent(sdkerr.getValue()));
        errorDialog = null;
    }

    public Dialog createConfDialog(String title, String message, boolean isConfDialog, int mainTextSize,
            final DialogButtonConfig.ButtonClickListener listener) {
        return ConfUI.getDialogFactory().createOptionDialog(title, message, isConfDialog, mainTextSize, listener, this);
    }

    public Dialog createCommonDialog(String title, String message, String negativeTitle,
            DialogButtonConfig.ButtonClickListener negativeListener, String positiveTitle, DialogButtonConfig.ButtonClickListener positiveListener) {
        return ConfUI.getDialogFactory().createConfirmDialog(title, message, negativeTitle, negativeListener, positiveTitle, positiveListener,
                this);
    }

    public Dialog createSimpleDialog(String message, DialogButtonConfig.ButtonClickListener negativeListener) {
        return ConfUI.getDialogFactory().createSimpleDialog(message, negativeListener, this);
    }

    /**
     * 设置横竖屏.
     */
    @Override
    public void setScreenOrientation(int requestedOrientation) {
        HCLog.info(TAG, "setScreenOrientation orientation: " + requestedOrientation);
        // Only a sensor request with auto-rotation on goes to the phone or tablet handler; every
        // other value, including a sensor request while auto-rotation is off, goes unchanged to
        // setRequestedOrientation.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR && !isAutoRotationOff()) {
            if (!LayoutUtil.isTabletDevice(getApplication())) {
                setMobileScreenOrientation();
            } else {
                setTabletScreenOrientation();
            }
            return;
        }
        setRequestedOrientation(requestedOrientation);
    }

    public void showNoticeDialog(String message,
            DialogButtonConfig.ButtonClickListener negativeListener) {
        noticeDialog = ConfUI.getDialogFactory().createSimpleDialog(message, negativeListener, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The share popup is closed on every configuration change, because showShareItem chose its
        // outside-touch cancelling for the previous orientation.
        dismissShareMenu();
        // 通知更新screenRotationListener 方向
        if (this.orientationListener != null) {
            this.orientationListener.updateRotation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissShareMenu();
    }

    /*** Presenter相关 ***/
    @Override
    public void setPresenter() {
        HCLog.info(TAG, " setPresenter ");

    }

    /*** Life相关 ***/
    @Override
    public int bindLayout() {
        HCLog.info(TAG, " bindLayout ");
        // 0 is the default for screens without their own layout; getLayoutId hands this value to
        // BaseActivity.
        return 0;
    }

    @Override
    public void releaseResources() {
        // Runs from onDestroyCleanup; besides dismissAllDialogs, it closes the error dialog,
        // everything in popupDialogs and the pending dialog.
        dismissAllDialogs();
        dismissSafely(errorDialog);
        dismissPopupDialogs();
        dismissPendingDialog();
    }

    /**
     * Closes the screen's dialogs before it finishes, so that none outlives it.
     */
    public void beforeFinish() {
        dismissAllDialogs();
        dismissPopupDialogs();
    }

    @Override
    public void finish() {
        // Dialogs are closed before super.finish, and the closing animation is set right after it,
        // since overridePendingTransition applies to the transition just started.
        beforeFinish();
        super.finish();
        overridePendingTransition(R.anim.hwmconf_close_enter_anim, R.anim.hwmconf_close_exit_anim);
    }

    /**
     * 开启屏幕方向监听
     */
    @Override
    public final void enableOrientationListener() {
        // Each call creates a new listener at the UI sensor rate; when the device cannot detect
        // orientation, the listener is disabled but kept, so onConfigurationChanged still calls
        // updateRotation on it.
        this.orientationListener = new ScreenRotationListener(this, SensorManager.SENSOR_DELAY_UI);
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        } else {
            this.orientationListener.disable();
        }
    }

    /**
     * 关闭屏幕方向监听
     */
    @Override
    public final void disableOrientationListener() {
        // The null check lets this run when no listener was created; clearing the field stops
        // onConfigurationChanged from updating it.
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showShareDialog(BookResult bookResult, ShareTypeEnum shareTypeEnum) {
        showShareItem(bookResult, shareTypeEnum, false, null);
    }

    @Override
    public void showShareItem(BookResult bookResult, ShareTypeEnum shareTypeEnum, boolean needPermissonRequest,
            final View.OnClickListener onClickListener) {
        // The host's share preparation runs before the items are fetched, even when the list then
        // turns out empty.
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().prepareShare();
        }

        List<ShareItem> items = ConfUI.getShareContentProvider().getShareItems(this, bookResult, shareTypeEnum);
        // With no items the method returns before touching a share menu that is already open.
        if (items == null || items.isEmpty()) {
            return;
        }
        dismissShareMenu();
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        shareDialog = new PopupBuilder(this);
        shareDialog.setItems(items);
        // needPermissonRequest decides whether the back key cancels the popup; outside taps cancel
        // it only in landscape with sharing enabled. Example: in portrait the value is false
        // whatever ConfUI.isSharingEnabled returns.
        shareDialog.setCancelable(needPermissonRequest);
        boolean cancelable = true;
        if (!isLandscape || !ConfUI.isSharingEnabled()) {
            cancelable = false;
        }
        shareDialog.setCanceledOnTouchOutside(cancelable);
        shareDialog.setOnClickListener(onClickListener);
        shareDialog.setActionListener(new SharePopupDialog.ItemClickListener() {
            @Override
            public void onItemClick(ShareItem participantItem) {
                ConfShareUtils.reportShare(participantItem, bookResult,
                        ConfBaseActivity.this.getClass().getName(),
                        NativeSDK.getConfStateApi().getSelfRole());
            }
        });
        SharePopupDialog myPopUpWindow = shareDialog.show();
        // Tracked in popupDialogs so dismissPopupDialogs closes it along with the other popups.
        popupDialogs.add(myPopUpWindow);
    }

    @Override
    public void showShareError(final OnPopItemClickListener listener) {
        // Builds the guest and audience invite entries; landscape puts the popup at the right edge
        // without dimming, portrait at the bottom, and both fill the parent's width and height.
        final List<PopWindowItem> items = new ArrayList<>();

        items.add(createPopWindowItem(new InviteGuestItem()));
        items.add(createPopWindowItem(new InviteAudienceItem()));

        final PopupLayout popupLayout = new PopupLayout(this, R.style.hwmconf_popupLayout_dialog, items);
        final boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        popupLayout.setShowListener(listener)
                .setKeepOpen(true)
                .setGravity(isLand ? Gravity.RIGHT : Gravity.BOTTOM)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setItems(items)
                .setTitle(AppContextHolder.getResources().getString(R.string.hwmconf_invite_attedene))
                .setMessage(AppContextHolder.getResources().getString(R.string.hwmconf_cancel_text))
                .setFocusable(false)
                .setClippingEnabled(true)
                .setOutsideTouchable(true)
                .setCancelable(false);
        popupLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //横屏处理
        if (isLand) {
            popupLayout.setDimBackground(false);
        }
        PopupDialog myPopUpWindow = popupLayout.show(isLand ? Gravity.RIGHT : Gravity.BOTTOM);
        popupDialogs.add(myPopUpWindow);
    }

    public final PopWindowItem createPopWindowItem(final ConfMenuItem menuItem) {
        // The texts come from the menu item's string resources; the tag keeps the ConfMenuItem, so
        // a click handler can get it back from the PopWindowItem.
        PopWindowItem item = new PopWindowItem(AppContextHolder.getContext(), AppContextHolder.getResources().getString(menuItem.getTextRes()));
        item.setId(menuItem.getId());
        item.setHasItemIcon(false);
        item.setItemCheckedName(AppContextHolder.getResources().getString(menuItem.getCheckedText()));
        item.setItemUnCheckedName(AppContextHolder.getResources().getString(menuItem.getUnCheckedText()));
        item.setTextColor(R.color.hwmconf_color_gray_333333);
        item.setTag(menuItem);
        return item;
    }

    public void addPopupDialog(Dialog dialog) {
        popupDialogs.add(dialog);
    }

    public final boolean isDialogShowing(Dialog dialog) {
        boolean isShowing = false;
        if (dialog != null) {
            // For a BaseDialog the answer is isKeepOpen instead of isShowing; a null dialog counts
            // as not showing.
            if (dialog instanceof BaseDialog) {
                isShowing = ((BaseDialog) dialog).isKeepOpen();
            } else {
                isShowing = dialog.isShowing();
            }
        }
        return isShowing;
    }

    public final void dismissSafely(Dialog dialog) {
        // A BaseDialog is dismissed at once. Any other dialog is dismissed only when its context's
        // base is not a finishing or destroyed Activity; otherwise the case is logged and skipped.
        // The cast requires the dialog's context to be a ContextWrapper.
        if (dialog instanceof BaseDialog) {
            dialog.dismiss();
        } else if (dialog != null) {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext == null) {
                HCLog.error(TAG, "base context is null while dismiss.");
                return;
            }
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    HCLog.error(TAG, "activity not exists while dismiss. activity:" + activity.getLocalClassName());
                    return;
                }
            }
            dialog.dismiss();
        }
    }

    /**
     * dismissPopup closes the window, and clearing the builder makes further calls from
     * showShareItem, onConfigurationChanged or onStop do nothing.
     */
    public final void dismissShareMenu() {
        if (shareDialog != null) {
            shareDialog.dismissPopup();
            shareDialog = null;
        }
    }

    public void showPopupItems(List<ConfMenuItem> items, ListItemHolder.ItemClickListener onClickListener) {
        final List<ListItemHolder> listItems = new ArrayList<>();
        // A null or empty list still calls setMenuItems, with an empty list; each holder carries
        // its ConfMenuItem as the tag.
        if (items != null && !items.isEmpty()) {
            for (final ConfMenuItem item : items) {
                ListItemHolder listItemHolder = new ListItemHolder(item.getId(), item.getImage(), onClickListener);
                listItemHolder.setTag(item);
                listItems.add(listItemHolder);
            }
        }
        setMenuItems(listItems);
    }

    @Override
    public void showShareCallback(DialogButtonConfig.ButtonClickListener listener) {
        NormalDialogBuilder builder = new NormalDialogBuilder(this);
        // The cancel button only dismisses. The create button uses the given listener, or when
        // that is null it routes to the home page's contact tab and then dismisses.
        builder
                .setMessage(AppContextHolder.getResources().getString(R.string.hwmconf_create_enterprise_tip))
                .setMessageResId(R.color.hwmconf_color_gray_333333) // 设置字体颜色
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setButtonWithColor(AppContextHolder.getResources().getString(R.string.hwmconf_mine_cancel),
                        R.style.hwmconf_ClBtnTransBgGrayTxt, (dialog, which, type) -> dialog.dismiss())
                .setButtonWithDefaults(AppContextHolder.getResources().getString(R.string.hwmconf_create), listener != null ? listener
                        : (dialog, which, type) -> {
                    ActivityRouter.navigate("cloudlink://hwmeeting/homePage?flag=clearTop&action=goContactTab");
                    dialog.dismiss();
                })
                .show();
    }
}
