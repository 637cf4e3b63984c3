package com.huawei.hwmconf.presentation.view.activity.base;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.component.ZoomViewPager;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.List;

import unnamed.ConfMeetingView;
import unnamed.VideoPageAdapter;
import unnamed.PopWindowConfig;
import unnamed.DialogButtonConfig;
import unnamed.NamedOption;
import unnamed.PopItemClickListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.RecordControlPopup;
import unnamed.ItemState;
import unnamed.DialogUsageHolder;
import unnamed.DialogConfig;
import unnamed.ItemBatch;
import unnamed.ConfMediaState;
import unnamed.ChatItemModel;
import unnamed.OnPopItemClickListener;
import unnamed.ToastBuilder;

/**
 * Base in-meeting activity that fills every view callback with a default; most are empty, and
 * gallery and pager work does nothing until a subclass supplies the adapter and pager.
 */
public class InMeetingUIDelegateActivity extends InMeetingBaseActivity implements ConfMeetingView {

    public Dialog popupDialog;
    /**
     * Bound to the main looper, so the delayed tips runnable always runs on the UI thread
     * whichever thread posted it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable showTipsRunnable = () -> EventBus.getDefault().post(new DialogUsageHolder(DialogUsageType.MEETING_MSG_TOP_DIALOG_TIPS));

    private void selectPage(int index) {
        if (getGalleryAdapter() != null) {
            getGalleryAdapter().onPageSelected(index);
        }
    }

    private void updateGalleryVideos(List<ItemBatch> batches, GalleryVideoMode mode) {
        if (getGalleryAdapter() != null) {
            getGalleryAdapter().refreshViewPager(batches, mode);
        }
    }

    private void refreshGallery() {
        if (getGalleryAdapter() != null) {
            getGalleryAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int E4() {
        // Reports 0 pages when there is no adapter.
        return getGalleryAdapter() != null ? getGalleryAdapter().getCount() : 0;
    }

    @Override
    public void Y0(int i) {
        if (getViewPager() != null) {
            // False jumps straight to the page without the scroll animation.
            getViewPager().setCurrentItem(i, false);
        }
    }

    @Override
    public int c5() {
        // Falls back to page 0 when no pager exists.
        return getViewPager() != null ? getViewPager().getCurrentItem() : 0;
    }

    @Override
    public Fragment d1(int currentPosition) {
        // Null when there is no adapter.
        return getGalleryAdapter() != null ? getGalleryAdapter().getItem(currentPosition) : null;
    }

    @Override
    public BaseFragment d0() {
        if (getGalleryAdapter() != null) {
            // Only a BaseFragment is returned; a fragment of any other type gives null.
            Fragment fragment = getGalleryAdapter().getCurrentFragment();
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void d3() {
        if (getGalleryAdapter() != null) {
            getGalleryAdapter().invalidateFragments();
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog that is not showing
     * stays referenced.
     */
    public final void dismissPopupDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    /**
     * 多会场页面，false-取消多会场页面，true-显示多会场页面
     *
     * @param isShow true-显示多会场页面
     */
    @Override
    public void M5(boolean isShow) {
        HCLog.info("showBreakoutListWindow", "showBreakoutListWindow " + isShow);
        // Any open popup is closed first, so repeated calls never stack dialogs and a false
        // argument only closes.
        dismissPopupDialog();
        if (!isShow) {
            return;
        }
        // Orientation is read once when the popup is built; the layout does not follow later
        // rotations, which is why a configuration change dismisses it.
        boolean isHorizontal = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        BreakoutListView breakoutListView = new BreakoutListView(a0());
        breakoutListView.setLandscape(isHorizontal);

        RecordControlPopup popup = new RecordControlPopup(this, breakoutListView);
        popup.d(false);
        popup.e(isHorizontal);
        // Kept in the field so later calls and configuration changes can dismiss it.
        popupDialog = popup.f();
        M7(popupDialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the breakout popup on rotation, because its landscape flag was fixed when it was
        // created.
        dismissPopupDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume checks for a pending tips message, so one stored while the activity was in
        // the background is shown on return.
        showPendingTipsMessage();
    }

    /**
     * Consumes a pending sticky tips message and shows it either as a toast or as a top dialog.
     */
    public final void showPendingTipsMessage() {
        // The pending option is removed right after it is read, so a message is shown at most
        // once, and one with empty text is dropped without being shown.
        NamedOption option = EventBus.getDefault().getStickyEvent(NamedOption.class);
        if (option != null) {
            EventBus.getDefault().removeStickyEvent(NamedOption.class);
            if (!TextUtils.isEmpty(option.a)) {
                // Only the code value 10000 takes the toast path; every other value, including the
                // default, goes to the top dialog.
                if (option.c == 10000) {
                    // shown as a centered toast instead of a top dialog
                    ToastBuilder.t(option.a, 0, 17);
                } else {
                    // A null title selects the message-only dialog layout.
                    showTopTipsDialog(option.a, option.b);
                }
            }
        }
    }

    public final void showTopTipsDialog(String message, String title) {
        // Cancels any timer left by an earlier tips dialog before posting a new one, so an old
        // countdown cannot close this dialog early; each call restarts the full 5000 ms.
        mainHandler.removeCallbacks(showTipsRunnable);
        DialogConfig dialogConfig;
        // Only null selects the single-text form; any non-null title, even an empty one, builds
        // the titled form with the message as content.
        if (title == null) {
            dialogConfig = new DialogConfig.DialogConfigBuilder()
                    .title(message)
                    .dismissListener(dialog -> onTipsDialogClosed(dialog))
                    .usageType(DialogUsageType.MEETING_MSG_TOP_DIALOG_TIPS)
                    .build();
        } else {
            dialogConfig = new DialogConfig.DialogConfigBuilder()
                    .title(title)
                    .message(message)
                    .dismissListener(dialog -> onTitledTipsDialogClosed(dialog))
                    .usageType(DialogUsageType.MEETING_MSG_TOP_DIALOG_TIPS)
                    .build();
        }
        // m5 is an empty hook in this class, so the dialog appears only where a subclass overrides
        // it, while the timer below is posted either way.
        m5(dialogConfig);
        // the tips dialog is closed automatically after five seconds
        mainHandler.postDelayed(showTipsRunnable, 5000L);
    }

    /**
     * Closing the dialog cancels the pending runnable so it does not fire after the dialog is
     * already gone.
     */
    private void onTipsDialogClosed(DialogInterface dialog) {
        mainHandler.removeCallbacks(showTipsRunnable);
    }

    /**
     * Same cancellation for the titled variant, whose close listener is set separately.
     */
    private void onTitledTipsDialogClosed(DialogInterface dialog) {
        mainHandler.removeCallbacks(showTipsRunnable);
    }

    @Override
    public void O0() {

    }

    @Override
    public void P1() {

    }

    @Override
    public ConfMediaState O3() {
        // Returns a fresh state object on every call rather than a shared one.
        return new ConfMediaState();
    }

    @Override
    public void Q3() {

    }

    @Override
    public void t3() {

    }

    @Override
    public void T1(boolean flag) {

    }

    @Override
    public void V4(String userName) {

    }

    @Override
    public void y1() {

    }

    @Override
    public void R1(int displayModel) {

    }

    @Override
    public void N6() {

    }

    @Override
    public void j1() {

    }

    @Override
    public void s1() {

    }

    @Override
    public void y2(int viewCombine) {

    }

    @Override
    public void Z1(String myName) {

    }

    @Override
    public void Q1(boolean videoMuteStatus, boolean audioMuteStatus) {

    }

    @Override
    public void k1(String userId, int cameraOrientation, String cameraType) {

    }

    @Override
    public void V2() {

    }

    @Override
    public void h3() {

    }

    @Override
    public void Y1(String myName) {

    }

    @Override
    public void h1() {

    }

    @Override
    public void t2(int videoNumber) {

    }

    @Override
    public void I3() {

    }

    @Override
    public void d4() {

    }

    @Override
    public void R6() {

    }

    @Override
    public void l0() {

    }

    @Override
    public void T6(String desktopSharingName) {

    }

    @Override
    public void H3() {

    }

    @Override
    public void k3() {

    }

    @Override
    public void q0(String shareBoardName) {

    }

    @Override
    public void J5(String onDataConfMsg) {

    }

    @Override
    public void e0() {

    }

    @Override
    public void N3(int userCount) {

    }

    @Override
    public void i3() {

    }

    @Override
    public void W4(int isAutoLay) {

    }

    @Override
    public void L4(int receivedShareInfoType) {

    }

    @Override
    public void K5() {
        // May be called off the main thread; the refresh is moved to the UI thread, and runs at
        // once when already on it.
        runOnUiThread(this::refreshGallery);
    }

    @Override
    public void Z5(AudioRouteType type) {

    }

    @Override
    public void n2(int onePicCount) {

    }

    @Override
    public void c2() {

    }

    @Override
    public void q5(int index) {

    }

    @Override
    public void L0(boolean rollCallLaunched) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page selection is routed to the UI thread before touching the adapter.
        runOnUiThread(() -> selectPage(position));
    }

    @Override
    public void Q5(List<ItemBatch> itemBatches, GalleryVideoMode galleryVideoMode) {
        // The batches are handed to the adapter on the UI thread; the list is passed on as given.
        runOnUiThread(() -> updateGalleryVideos(itemBatches, galleryVideoMode));
    }

    @Override
    public void r1(List<ItemBatch> itemBatches, GalleryVideoMode galleryVideoMode) {

    }

    @Override
    public void r5() {

    }

    @Override
    public void G2(ItemState itemState) {

    }

    @Override
    public void j3(int rcResultType, int reason) {

    }

    @Override
    public void l4(Bitmap result) {

    }

    @Override
    public void j4(MeetingInfo meetingInfo) {

    }

    @Override
    public void y5(DialogUsageType usageType) {

    }

    @Override
    public void m5(DialogConfig dialogConfig) {

    }

    @Override
    public void m7(PopWindowConfig popWindowConfig, List<PopWindowItem> items,
            OnPopItemClickListener listener) {

    }

    @Override
    public void x4(int rcResultType) {

    }

    @Override
    public void i0() {

    }

    @Override
    public Dialog b4(String title, String rightContent, String leftContent,
            DialogButtonConfig.ButtonClickListener rightClickListener, String checkboxText,
            DialogButtonConfig.ButtonClickListener leftClickListener) {
        // No dialog is built here; callers get null.
        return null;
    }

    @Override
    public void v5(boolean isEnableSpeaker) {

    }

    @Override
    public void a4(int rcResultType) {

    }

    @Override
    public void w0(String webShareStatusInfo) {

    }

    @Override
    public void J0(boolean isRcForbiddle) {

    }

    @Override
    public void C1(boolean isEarSpeakerMode) {

    }

    @Override
    public void y4(boolean isReInviteEnabled) {

    }

    @Override
    public void g6(Bitmap onPicInfo, String onPicWithNumberInfo, boolean isShowBar) {

    }

    @Override
    public void h(MeetingInfo meetingInfoChanged) {

    }

    @Override
    public void n6() {

    }

    @Override
    public void J3(int displayLatestRollCallerUiType, boolean countdownDisplay) {

    }

    @Override
    public void G1() {

    }

    @Override
    public void Q0(int leavingTip) {

    }

    @Override
    public void j6(boolean _enable) {

    }

    @Override
    public void L1(String msg, BubbleUsageType bubbleUsageType) {

    }

    @Override
    public void b3(int hostId) {

    }

    @Override
    public void Z2(int shareStopReason) {

    }

    @Override
    public void u5(boolean leaveWindow) {

    }

    @Override
    public void C0() {

    }

    @Override
    public void W5() {

    }

    @Override
    public void Z4(boolean isOpen) {

    }

    @Override
    public void z3(int revocationTimeout) {

    }

    @Override
    public void C6(String title, String content, String cancel, int duration, boolean autoCancel,
            DialogButtonConfig.ButtonClickListener yesClickListener,
            DialogButtonConfig.ButtonClickListener noClickListener) {

    }

    @Override
    public void F4() {

    }

    @Override
    public void O5(int cameraNum) {

    }

    @Override
    public void A0() {

    }

    @Override
    public void M0(List<PopWindowItem> optList, String currentOption, boolean autoSize,
            PopItemClickListener listener) {

    }

    @Override
    public void S4(boolean isShow) {

    }

    @Override
    public void F3(int onSpeaker, boolean isVideoEnable) {

    }

    @Override
    public void F6(String content, int duration) {

    }

    @Override
    public void A1(boolean isOpened) {

    }

    @Override
    public void u1(int displayLatestRollCaller) {

    }

    @Override
    public void u2(boolean isTimeout) {

    }

    @Override
    public void g3(Bitmap isAuthorized) {

    }

    @Override
    public void w5(int modeState, int dataConfStatus) {

    }

    @Override
    public void x5(Bitmap onStart, String onStop, boolean onLayoutChanged) {

    }

    @Override
    public void g1(boolean shareView) {

    }

    @Override
    public void F2(String dataUrl, int confID, int shareId) {

    }

    @Override
    public void f7(DataQosInfo dataQosInfo) {

    }

    @Override
    public void S0(boolean isServerRation) {

    }

    @Override
    public void Z6(boolean startRemind) {

    }

    @Override
    public void s2(boolean live) {

    }

    @Override
    public void f6(int publishReason) {

    }

    @Override
    public void p7(SDKERR sdkerr) {

    }

    @Override
    public void D0(String garbageVideoNum, String garbageParticipantNum, boolean remote,
            boolean isVmr, boolean showWindow) {

    }

    @Override
    public void D6(boolean isShow) {

    }

    @Override
    public void X1(String title, String message, boolean isShow, int timout,
            DialogButtonConfig.ButtonClickListener listener) {

    }

    @Override
    public int y3() {
        // Default value when not overridden.
        return 0;
    }

    @Override
    public void y0(boolean isShow) {

    }

    @Override
    public void c1(DialogButtonConfig.ButtonClickListener listener, String pwd, boolean webinarMode) {

    }

    @Override
    public void p1() {

    }

    @Override
    public void i7() {

    }

    @Override
    public void f(int netQuality) {

    }

    @Override
    public void A4() {

    }

    @Override
    public void B4(int state) {

    }

    @Override
    public void B6(int isDrawEnable) {

    }

    @Override
    public void z4(int settingRet) {

    }

    @Override
    public void f2(int cancelReason) {

    }

    @Override
    public void B2(int hostRet) {

    }

    @Override
    public void d(String dataUrl, int shareId, int resolution) {

    }

    @Override
    public void Z0(int settingRet) {

    }

    @Override
    public int j2() {
        // Default value when not overridden.
        return 0;
    }

    @Override
    public void B3(int turnRoleRet) {

    }

    @Override
    public void E0(int state) {

    }

    @Override
    public void E1(int state) {

    }

    @Override
    public void E3(int askRoleRet) {

    }

    @Override
    public void e2(int state) {

    }

    @Override
    public void b2(int attendeeRet) {

    }

    @Override
    public void x1(int displayState) {

    }

    @Override
    public void S3(boolean isBreakoutChair, boolean isBreakoutAssistant) {

    }

    @Override
    public void A6(boolean isOpen) {

    }

    @Override
    public void n1(int isEnable) {

    }

    @Override
    public void D4(String onMutiCastVideoChange) {

    }

    @Override
    public void a6(int confStatue) {

    }

    @Override
    public void f4(int reclaimRet) {

    }

    @Override
    public void n(int shareRole) {

    }

    @Override
    public void q1(boolean disable) {

    }

    @Override
    public void K1(int errorCode) {

    }

    @Override
    public void n0(boolean isForbidChat) {

    }

    @Override
    public void o0(boolean isShow) {

    }

    @Override
    public void A5(ChatItemModel chatListItem) {

    }

    /**
     * Returns null here, so every gallery helper and query in this class is a no-op or returns its
     * default unless overridden.
     */
    public VideoPageAdapter getGalleryAdapter() {
        return null;
    }

    /**
     * Returns null here; page queries then report 0 and page changes are ignored.
     */
    public ZoomViewPager getViewPager() {
        return null;
    }

    @Override
    public void U0(int showChairmanSetting) {

    }

    @Override
    public void P3(int oneScreenNum) {

    }

    @Override
    public void K0(List<VideoStatsInfo> videoStatsInfo, List<AudioStatsInfo> audioStatsInfo) {

    }

    @Override
    public void M3(String configUuid) {

    }

    @Override
    public void h6(boolean _enable) {

    }

    @Override
    public void I5(int cameraNum) {

    }

    @Override
    public void y6() {

    }

    @Override
    public void X3(int shareStatus) {

    }

    @Override
    public void G0() {

    }

    @Override
    public void X2(String hideUserName) {

    }

    @Override
    public void l7(boolean clickConfChatTab) {

    }
}
