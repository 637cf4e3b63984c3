/*
 * Runs the in-meeting settings screen as the view side of a presenter pair. The activity finds the
 * ConfSetting component, creates a ConfSettingPresenter with itself as the view, gives the
 * component that presenter as its listener, and then passes each ConfSettingView callback from the
 * presenter on to the component. Lifecycle events go the other way: resume, back presses and
 * release reach the presenter, and the menu is reloaded on resume and on multi-window changes.
 * Navigation requests are posted to the UI thread before routing, and dialogs and bottom sheets
 * are built here through the shared dialog factory and popup builder. Leaving the screen can
 * reopen the meeting page while a conference or call is still active.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.DialogClickListener;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ActivityRouter;
import unnamed.BasePopupWindow;
import unnamed.ConfRouter;
import unnamed.ConfSettingPresenter;
import unnamed.ConfSettingView;
import unnamed.ConfUI;
import unnamed.DialogButtonConfig;
import unnamed.NavigationBar;
import unnamed.PopItemClickListener;
import unnamed.PopWindowBuilder;
import unnamed.PrivateSdkApi;
import unnamed.RomUtils;
import unnamed.RouterUtil;
import unnamed.ToolbarHelper;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confsetting")
public class ConfSettingActivity extends InMeetingBaseActivity implements ConfSettingView {
    public static final String TAG = ConfSettingActivity.class.getSimpleName();

    // 用于区分来源页面
    public String fromPage = "";

    /**
     * Set by initView from the layout. The ConfSettingView callbacks forward to it and do nothing
     * while it is still null. initNavigation, setConfLocked and rebuildView need it to be set
     * already.
     */
    public ConfSetting settingView;

    /**
     * Created by setPresenter and set back to null by releaseResources. After that, onResume,
     * initData and onBackPressed skip the presenter rather than calling a released one.
     */
    public ConfSettingPresenter presenter;

    @Override
    public void setChatPermissionVisibility(int visibility) {
        if (settingView != null) {
            settingView.setChatPermissionVisibility(visibility);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_setting_layout;
    }

    @Override
    public void initParamsFromIntent(Bundle arguments) {
        if (arguments != null) {
            // A missing or empty "frompage" value keeps fromPage at its empty default, so
            // exitSettings never takes its subtitles-record early return.
            String fromPageStr = arguments.getString("frompage");
            if (!TextUtils.isEmpty(fromPageStr)) {
                fromPage = fromPageStr;
            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ConfSettingPresenter(this);
        // Wires the component only if initView has already run. If this ran first, settingView
        // would be null here and the component would get no listener.
        if (settingView != null) {
            settingView.setListener(presenter);
        }
    }

    @Override
    public void initData() {
        if (presenter != null) {
            // The presenter reads the launching intent itself, so setPresenter must have run
            // first; otherwise nothing is read.
            presenter.handleIntent(getIntent());
        }
    }

    @Override
    public void initView() {
        HCLog.info(TAG, " enter initView ");
        LayoutUtil.initStatusBar(this);
        settingView = findViewById(R.id.conf_setting_page);
    }

    @Override
    public void initNavigation() {
        // Uses settingView without a check, so initView must have run. The title comes from the
        // component's helper, and the same helper is passed to the toolbar setup.
        NavigationBar barDisplayProperty = initNavigationBar(settingView.getComponentHelper().getTitle(), null);
        ConfUI.getInstance().getViewStyler().applyStyle(barDisplayProperty.getBackText());
        ToolbarHelper.setupToolbar(this, settingView.getComponentHelper(), 0);
    }

    @Override
    public void onResume() {
        HCLog.info(TAG, " start onResume  task no: " + getTaskId());
        // The presenter is told after the base class resumes, and the menu is reloaded after that,
        // so the menu is rebuilt every time the screen comes back to the front.
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        refreshSetting();
    }

    public final void refreshSetting() {
        if (settingView != null) {
            settingView.reloadMenu();
        }
    }

    /**
     * 清除刷新对象
     */
    @Override
    public void releaseResources() {
        HCLog.info(TAG, " start onDestroy  task no: " + getTaskId());
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    /**
     * 返回键回调
     */
    @Override
    public void onBackPressed() {
        // Does not call super, so the back key by itself never finishes the activity; it only asks
        // the presenter to refresh the view.
        if (presenter != null) {
            presenter.notifyViewRefresh();
        }
    }

    @Override
    public void exitSettings() {
        // finish runs first, so the settings page closes in every case. Example: fromPage
        // "subtitlesRecord" stops right after it. With fromPage "" and a conference active, the
        // meeting page is also launched as a new task with the return-to-conf action.
        finish();
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("subtitlesRecord")) {
            return;
        }
        // An active conference or an active call is each enough to reopen the meeting page.
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateSdkApi.getCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.setAction(ConfRouter.actionReturnToConf);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RouterUtil.canHandleIntent(this, intent);
        }
    }

    @Override
    public void setAutoMuteAreaVisibility(int visibility) {
        if (settingView != null) {
            settingView.setAutoMuteAreaVisibility(visibility);
        }
    }

    @Override
    public void setAllowUnMuteSwitchChecked(boolean isChecked) {
        if (settingView != null) {
            settingView.setAllowUnMuteSwitchChecked(isChecked);
        }
    }

    @Override
    public void setEnableWaitingRoomSwitchChecked(boolean isChecked) {
        if (settingView != null) {
            settingView.setEnableWaitingRoomSwitchChecked(isChecked);
        }
    }

    @Override
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (settingView != null) {
            settingView.setEnableWaitingRoomAreaVisibility(visibility);
        }
    }

    @Override
    public void refreshLocalRecordPopText() {
        if (settingView != null) {
            settingView.refreshLocalRecordPopText();
        }
    }

    @Override
    public void setEnableBrightenSwitchChecked(boolean isChecked) {
        if (settingView != null) {
            settingView.setEnableBrightenSwitchChecked(isChecked);
        }
    }

    @Override
    public void setEnableBrightenSwitchVisibility(int visibility) {
        if (settingView != null) {
            settingView.setEnableBrightenSwitchVisibility(visibility);
        }
    }

    @Override
    public void setNoiseReductionSwitchChecked(boolean isChecked) {
        if (settingView != null) {
            settingView.setNoiseReductionSwitchChecked(isChecked);
        }
    }

    @Override
    public void disableNoiseReductionSwitch() {
        if (settingView != null) {
            settingView.disableNoiseReductionSwitch();
        }
    }

    @Override
    public void setNoiseReductionSwitchVisibility(int visibility) {
        if (settingView != null) {
            settingView.setNoiseReductionSwitchVisibility(visibility);
        }
    }
    @Override
    public void setAllowOpenCameraSwitchChecked(boolean isChecked) {
        if (settingView != null) {
            settingView.setAllowOpenCameraSwitchChecked(isChecked);
        }
    }

    @Override
    public void setAllowRenameSwitchChecked(boolean isChecked) {
        if (settingView != null) {
            settingView.setAllowRenameSwitchChecked(isChecked);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        HCLog.info(TAG, " isInMultiWindowMode show or hide camera direction menu : " + isInMultiWindowMode);
        // Reloading the menu on window-mode changes lets items that depend on multi-window mode
        // update without leaving the screen.
        if (settingView != null) {
            settingView.reloadMenu();
        }
    }

    @Override
    public void setAllowJoinConfAreaVisibility(int visibility) {
        if (settingView != null) {
            settingView.setAllowJoinConfAreaVisibility(visibility);
        }
    }

    @Override
    public void setAllowAnnotationSwitchChecked(boolean isChecked) {
        if (settingView != null) {
            settingView.setAllowAnnotationSwitchChecked(isChecked);
        }
    }

    @Override
    public void setTextMenuValue(int id, String value) {
        if (settingView != null) {
            settingView.setTextMenuValue(id, value);
        }
    }

    @Override
    public void setTextMenuEnabled(int id, boolean enabled) {
        if (settingView != null) {
            settingView.setTextMenuEnabled(id, enabled);
        }
    }

    @Override
    public void setSwitchItemEnabled(int id, boolean enabled) {
        if (settingView != null) {
            settingView.setSwitchItemEnabled(id, enabled);
        }
    }

    @Override
    public void routeToUrl(String routeUrl) {
        // Posted to the UI thread, so the presenter may ask for navigation from any thread.
        // routeToHelp and routeToFeedback do the same with the URL unchanged.
        runOnUiThread(() -> {
            ActivityRouter.navigate(routeUrl);
        });
    }

    @Override
    public void routeToHelp(String routeUrl) {
        runOnUiThread(() -> {
            ActivityRouter.navigate(routeUrl);
        });
    }

    @Override
    public void routeToNetworkDetection(String routeUrl) {
        runOnUiThread(() -> {
            String confId = "";
            // The id is filled only while a conference is active and has meeting info; otherwise
            // the query carries an empty confId.
            if (NativeSDK.getConfMgrApi().isInConf() && NativeSDK.getConfStateApi().getMeetingInfo() != null) {
                confId = NativeSDK.getConfStateApi().getMeetingInfo().getConfId();
            }
            // Example: in a conference with id "123", the target becomes
            // routeUrl?entrance=<InMeeting ordinal>&confId=123. In a call only, it becomes
            // routeUrl?entrance=<InCalling ordinal>&confId= with nothing after it. The entrance is
            // sent as an ordinal, so reordering the Entrance constants changes the value the
            // target receives.
            ActivityRouter.navigate(routeUrl + "?entrance="
                + (NativeSDK.getConfMgrApi().isInConf() ? NetworkDetectionActivity.Entrance.InMeeting : NetworkDetectionActivity.Entrance.InCalling).ordinal() + "&confId=" + confId);
        });
    }

    @Override
    public void routeToFeedback(String routeUrl) {
        runOnUiThread(() -> {
            ActivityRouter.navigate(routeUrl);
        });
    }

    @Override
    public void showChooseDialog(String dialogTitle, String secondaryBtnText,
                                 final DialogClickListener secondaryBtnListener, String primaryBtnText,
                                 final DialogClickListener primaryBtnListener,
                                 final DialogInterface.OnCancelListener cancelListener,
                                 final DialogButtonConfig.ViewCallback viewListener) {
        // secondaryBtnListener goes into PrimaryButtonListener and primaryBtnListener into
        // SecondaryButtonListener. Each wrapper only forwards to what it holds, so the argument
        // position in createListDialog decides which callback each button fires.
        Dialog dialog = ConfUI.getDialogFactory().createListDialog(
                AppContextHolder.getContext().getString(R.string.hwmconf_prompt), dialogTitle, secondaryBtnText,
                new PrimaryButtonListener(this, secondaryBtnListener), primaryBtnText,
                new SecondaryButtonListener(this, primaryBtnListener), new ViewClickListener(this, viewListener),
                this);

        // When the factory returns no dialog, the cancel listener is still called, with a null
        // DialogInterface, so a caller waiting for a choice sees a cancel.
        if (dialog == null) {
            HCLog.error(TAG, "showChooseDialog failed, get Dialog is null");
            if (cancelListener != null) {
                cancelListener.onCancel(null);
            }
        } else {
            // Both the back key and a touch outside cancel the dialog, and each cancel reaches the
            // caller's listener when one was given.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });
        }
    }

    @Override
    public void showHelpDialog(String message, String buttonText, int gravity, DialogClickListener listener) {
        // A message without a title, with one button.
        ConfUI.getDialogFactory().createChoiceDialog(message, buttonText, gravity, listener, this);
    }

    @Override
    public void showBottomSheet(List<PopWindowItem> popWindowItemList, String titleStr,
                                final PopItemClickListener listener, BasePopupWindow.CancelListener cancelListener) {
        // Stays 0 unless all three hold: Android 12 or later, multi-window mode, and a visible
        // navigation bar.
        int bottomSheetNavigationBarHeight = 0;
        // 需要计算虚拟按键的高度用于bottomsheet的定位显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (LayoutUtil.isMultiWindowMode(this) && LayoutUtil.isNavigationBarShow(this)) {
                // On Vivo ROMs the bar is measured from the window's decor view; on other ROMs it
                // is measured through the activity.
                if (RomUtils.isVivo()) {
                    bottomSheetNavigationBarHeight = LayoutUtil.getVivoNavigationBarHeight(getWindow().getDecorView());
                    HCLog.info(TAG, "show bottom sheet on vivo rom, navigation bar height: " + bottomSheetNavigationBarHeight);
                }
                else {
                    bottomSheetNavigationBarHeight = LayoutUtil.getNavigationBarHeight(this);
                }
            }
        }
        // The popup fills its parent in both directions, shows a title and a cancel entry, closes
        // on outside touches, and is anchored to settingView at the bottom with no offset.
        new PopWindowBuilder(this).setItems(popWindowItemList)
                .setItemClickListener(listener)
                .setWidth((ViewGroup.LayoutParams.MATCH_PARENT))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setTitle(titleStr).setTitleVisible(true).setCancelVisible(true).setCancelListener(cancelListener)
                .setNavigationBarHeight(bottomSheetNavigationBarHeight)
                .show(settingView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setWaterMarkVisibility(int visibility) {
        if (settingView != null) {
            settingView.setWaterMarkVisibility(visibility);
        }
    }

    @Override
    public void setHighResolutionSwitchVisibility(int visibility) {
        if (settingView != null) {
            settingView.setHighResolutionSwitchVisibility(visibility);
        }
    }

    @Override
    public void setHighResolutionSwitchChecked(boolean isChecked) {
        if (settingView != null) {
            settingView.setHighResolutionSwitchChecked(isChecked);
        }
    }

    @Override
    public void setForbidScreenShotsVisibility(int visibility) {
        if (settingView != null) {
            settingView.setForbidScreenShotsVisibility(visibility);
        }
    }

    @Override
    public void setConfLocked(boolean isLocked) {
        settingView.setConfLocked(isLocked);
    }

    @Override
    public void rebuildView() {
        settingView.rebuildView();
    }
}
