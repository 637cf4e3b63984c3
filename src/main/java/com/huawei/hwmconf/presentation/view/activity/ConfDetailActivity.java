/*
 * Runs the conference detail screen, which shows one of three components from a single layout: the
 * detail page, the attendee page or the recurring (cycle) conference list. A ConfDetailPresenter
 * acts as listener for each component that is present, and calls back into the ConfDetailView
 * methods here, which pass values on to whichever components exist. The setup hooks depend on each
 * other: confType must be parsed before initView hands it to the pages, initView must find the
 * pages before setPresenter wires them, and setPresenter must run before initData can pass on the
 * intent. Navigation away builds cloudlink URLs for RouterUtil and plays a fixed enter/exit
 * animation.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.ToolbarHelper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.core.conf.data.util.ContextHolder;
import app.core.conf.ui.model.PairConfInfo;
import app.core.conf.module.presenter.ConfDetailPresenter;
import app.core.conf.module.view.ConfDetailView;
import lib.conf.resources.ConfAnimRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import lib.conf.resources.ConfStyleRes;
import unnamed.RouterUtil;
import app.core.log.ConfLogger;
import app.core.res.strings.ConfStringRes;
import unnamed.DensityUtil;
import unnamed.DialogClickListener;
import unnamed.CheckBoxDialog;
import unnamed.NormalDialogBuilder;
import unnamed.PopItemClickListener;
import unnamed.PopWindowBuilder;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.ConfAttendee;
import com.huawei.hwmconf.presentation.view.component.ConfDetailPage;
import com.huawei.hwmconf.presentation.view.component.CycleConfList;
import com.huawei.hwmconf.presentation.view.enums.EditConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;

import java.util.List;

/**
 * 会议详情页面
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confdetail")
public class ConfDetailActivity extends ConfBaseActivity implements ConfDetailView {
    public static final String TAG = ConfDetailActivity.class.getSimpleName();
    /**
     * Stays NORMAL unless the intent's "confType" string parses as an integer; initView copies it
     * into the detail and attendee pages.
     */
    public ConfType confType = ConfType.NORMAL;
    /**
     * Created in setPresenter and null until then, which is why the lifecycle hooks check it;
     * onSureClicked, onBackPressed and onActivityResult assume it already exists.
     */
    public ConfDetailPresenter presenter;
    /**
     * The three components are looked up once in initView and are null if the layout lacks their
     * ids, so most forwarding methods check them first.
     */
    public ConfDetailPage detailPage;
    public ConfAttendee attendeePage;
    public CycleConfList cycleConfList;

    @Override
    public int getLayoutId() {
        return ConfLayoutRes.hwmconf_activity_confdetail_layout;
    }

    @Override
    public void onDestroyed() {
        ConfLogger.info(TAG, " start onDestroy  task no: " + getTaskId());
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void initData() {
        // Does nothing if setPresenter has not run yet; otherwise the presenter reads the launch
        // intent itself.
        if (presenter != null) {
            presenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        try {
            // A missing extra gives Integer.parseInt(null), which also throws
            // NumberFormatException; for example an absent value or "abc" is logged and confType
            // stays NORMAL.
            confType = ConfType.valueOf(Integer.parseInt(bundle.getString("confType")));
        } catch (NumberFormatException e) {
            ConfLogger.error(TAG, " initParamsFromIntent exception ");
        }
    }

    @Override
    public void initView() {
        ConfLogger.info(TAG, " enter initView ");
        detailPage = findViewById(ConfIdRes.conf_detail_page);
        attendeePage = findViewById(ConfIdRes.conf_attendee_page);
        cycleConfList = findViewById(ConfIdRes.cycle_conf_list_main_page);

        // No null check here: the layout must contain both the detail page and the attendee page.
        detailPage.setConfType(confType);
        attendeePage.setConfType(confType);
    }

    @Override
    public void setPresenter() {
        // Each component that was found gets the same presenter as its listener, so user actions
        // on any page end up in one place.
        presenter = new ConfDetailPresenter(this);
        if (detailPage != null) {
            detailPage.setListener(presenter);
        }

        if (cycleConfList != null) {
            cycleConfList.setListener(presenter);
        }

        if (attendeePage != null) {
            attendeePage.setListener(presenter);
        }
    }

    @Override
    public void setJoinConfBtnText(ConfDetail confDetail) {
        // The same detail goes to both the detail page and the cycle list, so the join button
        // reads the same whichever of them is shown.
        if (detailPage != null) {
            detailPage.setJoinConfBtnText(confDetail);
        }

        if (cycleConfList != null) {
            cycleConfList.setJoinConfBtnText(confDetail);
        }
    }

    @Override
    public void onSureClicked() {
        // Only handled while the detail page or the cycle conference list is shown
        if (!((detailPage != null && detailPage.getVisibility() == View.VISIBLE) ||
            cycleConfList != null && cycleConfList.getVisibility() == View.VISIBLE)) {
            return;
        }
        // The navigation sure image is passed to the presenter as the click source; when the
        // layout has no such view, the detail page is passed instead.
        View navigationSureImg = findViewById(ConfIdRes.navigation_sure_img);
        if (navigationSureImg == null) {
            ConfLogger.warn(TAG, " onSureClicked no target");
            navigationSureImg = detailPage;
        }
        presenter.onSureClick(navigationSureImg);
    }

    @Override
    public void handleAttendeeResult() {
        if (attendeePage != null) {
            // Hides the attendee page menu first, then returns the toolbar to the detail page with
            // request code 0.
            attendeePage.setShowMenu(false);
        }
        switchToDetailPage(0);
    }

    @Override
    public void goRouteJoinPairConfActivity(PairConfInfo pairConfItemData) {
        ConfLogger.info(TAG, " goRouteJoinPairConfActivity ");
        // Every field is appended with a leading '&' because the base URL below already has a
        // query. Subject and chairman are Uri.encode'd; the other values are inserted as they are.
        String params = "&confId=" + pairConfItemData.getConfId()
            + "&subject=" + Uri.encode(pairConfItemData.getSubject())
            + "&chairman=" + Uri.encode(pairConfItemData.getChairman())
            + "&startTime=" + pairConfItemData.getStartTime();
        ConfLogger.info(TAG, " goRouteJoinPairConfActivity param: " + params);
        // Example: confId 123, subject "Team sync" gives
        // "...action=joinpairconf&confId=123&subject=Team%20sync&chairman=...&startTime=...".
        RouterUtil.route("cloudlink://hwmeeting/conf?action=joinpairconf" + params);
        overridePendingTransition(ConfAnimRes.hwmconf_enter_anim, ConfAnimRes.hwmconf_exit_anim);
    }

    @Override
    public void onBackPressed() {
        // While the attendee page or the cycle list is visible, the presenter handles back; only
        // on the detail page does the default behaviour finish the activity.
        if (isAttendeeAreaVisible() || isCycleConfListVisible()) {
            presenter.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setChairmanPwd(String confCode) {
        if (null != detailPage) {
            detailPage.setChairmanPwd(confCode);
        }
    }

    @Override
    public void showMessageConfirmDialog(String title, DialogClickListener dialogClickListener) {
        // Only the confirm button gets a listener; the cancel button is passed null.
        showTwoButtonDialog(title,
            this.getString(ConfStringRes.hwmconf_dialog_cancle_btn_str),
            null,
            this.getString(ConfStringRes.hwmconf_dialog_confirm_btn_str),
            dialogClickListener);
    }

    @Override
    public void showCancelRecurringConfDialog(String recurringConfID, DialogClickListener dialogClickListener,
        DialogClickListener cancel) {
        // The checkbox asks whether the whole series is cancelled; the listeners read it from the
        // dialog (CheckBoxDialog.isChecked).
        CheckBoxDialog dialog = new CheckBoxDialog(this);
        dialog.setTitle(recurringConfID);
        dialog.setCheckBoxText(getString(ConfStringRes.hwmconf_cancel_all_recurring_meetings));
        dialog.addItem(getString(ConfStringRes.hwmconf_dialog_cancle_btn_str), ConfStyleRes.hwmconf_ClBtnTransBgGrayTxt, -1, cancel);
        dialog.addItem(getString(ConfStringRes.hwmconf_dialog_confirm_btn_str), -1, -1, dialogClickListener);
        dialog.show();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void goRouteEditConfActivity(String confId, int recurrenceIndex, EditConfType type) {
        ConfLogger.info(TAG, " goRouteEditConfActivity " + type);
        // Example: confId 123, recurrenceIndex 2 gives
        // "...editconf&confid=123&requestCode=2020&editType=<type.getType()>&subConfIndex=2";
        // confId is not URL-encoded.
        RouterUtil.route(
            "cloudlink://hwmeeting/conf?action=editconf&confid=" + confId + "&requestCode=2020" + "&editType=" +
                type.getType() + "&subConfIndex=" + recurrenceIndex);
        overridePendingTransition(ConfAnimRes.hwmconf_enter_anim, ConfAnimRes.hwmconf_exit_anim);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void updateConfInfo(ConfBaseInfo confBaseInfo, boolean isStartMuteAllUpMic) {
        // The detail page gets both values, while the cycle list only gets the base info.
        if (detailPage != null) {
            detailPage.updateConfInfo(confBaseInfo, isStartMuteAllUpMic);
        }

        if (cycleConfList != null) {
            cycleConfList.updateInfo(confBaseInfo);
        }
    }

    @Override
    public void showToast(String text) {
        showToast(text, 0, 0);
    }

    @Override
    public void refreshAttendeeList(List<AttendeeBaseInfo> attendeeBaseInfoList) {
        if (detailPage != null) {
            detailPage.updateAttendees(attendeeBaseInfoList);
        }
    }

    @Override
    public void goRouteConfQrActivity(String liveUrl) {
        // liveUrl is Uri.encode'd; "&confid=" is appended only when the presenter exists, using
        // the presenter's confId field.
        RouterUtil.route("cloudlink://hwmeeting/conf?action=confqr&guesturi=" + Uri.encode(liveUrl)
            + (presenter == null ? "" : "&confid=" + presenter.confId));
        overridePendingTransition(ConfAnimRes.hwmconf_enter_anim, ConfAnimRes.hwmconf_exit_anim);
    }

    @Override
    public void showConfirmDialog(String title, String message, String content,
        DialogClickListener dialogClickListener) {
        // An empty or null content shows the base alert dialog with title and message kept apart.
        if (TextUtils.isEmpty(content)) {
            showAlertDialog(title, message, getString(ConfStringRes.hwmconf_dialog_cancle_btn_str), null,
                getString(ConfStringRes.hwmconf_dialog_confirm_btn_str), dialogClickListener);
        } else {
            // Otherwise content is placed on a new line below the message; the cancel button only
            // dismisses the dialog.
            new NormalDialogBuilder(this).setTitle(title).setMessage(message + "\n" + content)
                .addButton(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_dialog_cancle_btn_str),
                    ConfStyleRes.hwmconf_ClBtnTransBgGrayTxt, (dialog, button, index) -> dialog.dismiss())
                .addButton(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_dialog_confirm_btn_str), -1,
                    dialogClickListener)
                .show();
        }
    }

    @Override
    public void showMorePopup(View anchor, List<ViewGroup> itemList, final PopItemClickListener onItemClickListener) {
        // Tablets use fixed pixel bounds (max 714, min 450); other devices convert 238 dp and 150
        // dp to pixels for this screen's density.
        int maxWidth = LayoutUtil.isTabletDevice(this)
            ? 714 : DensityUtil.dipToPx(this, 238);
        int minWidth = LayoutUtil.isTabletDevice(this)
            ? 450 : DensityUtil.dipToPx(this, 150);
        // Popup width follows the widest item, capped by the maximum width
        for (View item : itemList) {
            // measure(0, 0) passes an UNSPECIFIED spec of size 0 in both directions, so each item
            // reports its natural width.
            item.measure(0, 0);
            minWidth = Math.max(item.getMeasuredWidth() + item.getPaddingStart() + item.getPaddingEnd(), minWidth);
        }
        // Example on a tablet: items of 300 and 520 px give 520; an item of 800 px is capped to
        // 714; items all under 450 px give 450.
        minWidth = Math.min(maxWidth, minWidth);

        // Copied into effectively final locals because minWidth is reassigned and the lambda below
        // can only capture such locals.
        int finalMinWidth = minWidth;
        for (View item : itemList) {
            // Every item gets the same minimum width, so all rows of the popup are equally wide.
            item.setMinimumWidth(finalMinWidth);
        }

        int finalMinWidth1 = minWidth;
        this.runOnUiThread(() -> showPopupWindow(itemList, onItemClickListener, finalMinWidth1, anchor));
    }

    @Override
    public void switchToDetailPage(int requestCode) {
        // No null check: detailPage must have been found in initView.
        ToolbarHelper.setupToolbar(this, detailPage.getComponentHelper(), requestCode);
    }

    @Override
    public void switchToCycleConfList(int requestCode) {
        if (cycleConfList != null) {
            ToolbarHelper.setupToolbar(this, cycleConfList.getComponentHelper(), requestCode);
        }
    }

    @Override
    public void onResume() {
        ConfLogger.info(TAG, " start onResume  task no: " + getTaskId());
        // The base class's onResume runs before the presenter is told; onStop and onPause follow
        // the same order.
        super.onResume();
        if (null != presenter) {
            presenter.onResume();
        }
    }

    @Override
    public void setJoinConfBtnEnable(boolean status) {
        if (detailPage != null) {
            detailPage.setJoinConfBtnEnable(status);
        }

        if (cycleConfList != null) {
            cycleConfList.setJoinConfBtnEnable(status);
        }
    }

    @Override
    public void updateAttendees(List<AttendeeBaseInfo> list) {
        if (detailPage != null) {
            detailPage.updateAttendees(list);
        }
    }

    @Override
    public void onStop() {
        ConfLogger.info(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (null != presenter) {
            presenter.onStop();
        }
    }

    @Override
    public void setMoreBtnEnable(boolean status) {
        if (null != detailPage) {
            detailPage.setMoreBtnEnable(status);
        }
    }

    @Override
    public void finishWithResult() {
        // The caller gets RESULT_OK; the transition is overridden after finish() so it applies to
        // the closing animation.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(ConfAnimRes.hwmconf_enter_anim, ConfAnimRes.hwmconf_exit_anim);
    }

    @Override
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (null != detailPage) {
            detailPage.setEnableWaitingRoomAreaVisibility(visibility);
        }
    }

    @Override
    public void setConfAllowIncomingViewVisibility(int visibility) {
        if (null != detailPage) {
            detailPage.setConfAllowIncomingViewVisibility(visibility);
        }
    }

    @Override
    public void setRecordAreaVisibility(int visibility) {
        if (null != detailPage) {
            detailPage.setRecordAreaVisibility(visibility);
        }
    }

    /**
     * Used by onBackPressed to decide whether back goes to the presenter.
     */
    public boolean isAttendeeAreaVisible() {
        return attendeePage != null && attendeePage.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isCycleConfListVisible() {
        return cycleConfList != null && cycleConfList.getVisibility() == View.VISIBLE;
    }

    private void showPopupWindow(List<ViewGroup> itemList, PopItemClickListener onItemClickListener, int minWidth,
        View anchorView) {
        // minWidth here is the width already computed in showMorePopup, used as the popup's width.
        new PopWindowBuilder(this)
            .setItemViews(itemList)
            .setOutsideTouchable(true)
            .setOnItemClickListener(onItemClickListener)
            .setWidth(minWidth)
            .showAsDropDown(anchorView);
    }

    @Override
    public void onPause() {
        ConfLogger.info(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its request or result code, makes the presenter reload
        // the detail with false.
        presenter.refreshConfDetail(false);
    }
}
