/*
 * Base in-meeting activity that gives every ConfMeetingView callback a default, most of them
 * empty, so subclasses override only what they use. The working parts are grouped. Gallery and
 * pager calls are sent through runOnUiThread to the adapter and pager from getPageAdapter and
 * getViewPager; both return null here, so each helper checks for null and does nothing until a
 * subclass supplies them. The breakout popup is held in popupDialog and closed again on a
 * configuration change. On each resume, a sticky NamedOption event is taken off EventBus and shown
 * as a toast or a top tips dialog, with a five-second mainHandler timer tied to that dialog.
 */
package com.huawei.hwmconf.presentation.view.activity.base;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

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

public abstract class InMeetingUIDelegateActivity extends InMeetingBaseActivity implements ConfMeetingView {

    /**
     * Holds the dialog returned by RecordControlPopup.show() in showBreakoutListWindow;
     * dismissPopupDialog dismisses it and sets it to null only while it is showing.
     */
    public Dialog popupDialog;
    /**
     * Bound to the main looper, so the delayed tips runnable always runs on the UI thread whatever
     * thread posted it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so mainHandler.removeCallbacks(showTipsRunnable) cancels any pending
     * run. When it runs, it posts a DialogUsageHolder tagged MEETING_MSG_TOP_DIALOG_TIPS on the
     * default EventBus.
     */
    public Runnable showTipsRunnable = () -> EventBus.getDefault().post(new DialogUsageHolder(DialogUsageType.MEETING_MSG_TOP_DIALOG_TIPS));

    /**
     * Runs on the UI thread through onPageSelected; the null check matters because getPageAdapter
     * returns null unless a subclass overrides it.
     */
    private void selectPage(int index) {
        if (getPageAdapter() != null) {
            getPageAdapter().onPageSelected(index);
        }
    }

    /**
     * Called on the UI thread from updateGallery; passes the batches and mode to the adapter
     * unchanged, and drops them when there is no adapter.
     */
    private void updateGalleryVideos(List<ItemBatch> batches, GalleryVideoMode mode) {
        if (getPageAdapter() != null) {
            getPageAdapter().refreshViewPager(batches, mode);
        }
    }

    /**
     * Reached only through K5's runOnUiThread; asks the adapter to rebuild its pages from its
     * current data.
     */
    private void refreshGallery() {
        if (getPageAdapter() != null) {
            getPageAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getPageCount() {
        // Reports 0 pages when there is no adapter, so callers see an empty gallery rather than a
        // null failure.
        return getPageAdapter() != null ? getPageAdapter().getCount() : 0;
    }

    @Override
    public void switchToPage(int page) {
        // Passing false to setCurrentItem jumps to the page without a scroll animation; an
        // out-of-range page is left to the pager to handle.
        if (getViewPager() != null) {
            getViewPager().setCurrentItem(page, false);
        }
    }

    @Override
    public int getCurrentPageMode() {
        // Returns the pager's current item index. With no pager it falls back to 0, which callers
        // cannot tell apart from being on the first page.
        return getViewPager() != null ? getViewPager().getCurrentItem() : 0;
    }

    @Override
    public Fragment getFragment(int currentPosition) {
        // Returns null both when there is no adapter and whenever the adapter itself yields null
        // for that position.
        return getPageAdapter() != null ? getPageAdapter().getItem(currentPosition) : null;
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Yields null in two cases: there is no adapter, or the adapter's current fragment is not
        // a BaseFragment. Callers must null-check either way.
        if (getPageAdapter() != null) {
            Fragment fragment = getPageAdapter().getCurrentFragment();
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void refreshPages() {
        // Discards the adapter's fragments so they are recreated; a no-op when there is no
        // adapter.
        if (getPageAdapter() != null) {
            getPageAdapter().invalidateFragments();
        }
    }

    /**
     * Called before a new breakout popup is shown and on every configuration change, so at most
     * one popup is shown through this field at a time.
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
    public void showBreakoutListWindow(boolean isShow) {
        HCLog.info("showBreakoutListWindow", "showBreakoutListWindow " + isShow);
        // Any existing popup is closed before the flag is checked, so passing false closes the
        // list and passing true replaces it with a fresh one.
        dismissPopupDialog();
        if (!isShow) {
            return;
        }
        // Orientation is read once, at show time. A later rotation does not lay the popup out
        // again, because onConfigurationChanged dismisses it.
        boolean isHorizontal = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        BreakoutListView breakoutListView = new BreakoutListView(this);
        breakoutListView.setLandscape(isHorizontal);

        // The breakout list view is wrapped in the popup. Both get the same landscape flag so
        // their layouts match.
        RecordControlPopup popup = new RecordControlPopup(this, breakoutListView);
        popup.setCancelable(false);
        popup.setLandscape(isHorizontal);
        // The shown dialog is kept in popupDialog for dismissPopupDialog, and the same dialog is
        // also passed to addPopupDialog.
        popupDialog = popup.show();
        addPopupDialog(popupDialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The superclass handles the change first; afterwards the breakout popup is dismissed,
        // since it was laid out for the old orientation.
        super.onConfigurationChanged(newConfig);
        dismissPopupDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume on every resume, so a tips message posted while the activity
        // was in the background appears when it returns.
        showPendingTipsMessage();
    }

    /**
     * Consumes a pending sticky tips message and shows it either as a toast or as a top dialog.
     */
    public final void showPendingTipsMessage() {
        // Takes the most recent sticky NamedOption. Removing it right away means the message is
        // shown at most once, even across later resumes.
        NamedOption option = EventBus.getDefault().getStickyEvent(NamedOption.class);
        if (option != null) {
            EventBus.getDefault().removeStickyEvent(NamedOption.class);
            // A null or empty name shows nothing, yet the sticky event has already been removed
            // and is lost.
            if (!TextUtils.isEmpty(option.name)) {
                // Chooses the display by the exact value: with timeoutMillis 10000 the name
                // becomes a toast, while any other value, such as 5000, opens a top dialog with
                // option.value as the title.
                if (option.timeoutMillis == 10000) {
                    // shown as a centered toast instead of a top dialog
                    ToastBuilder.showText(option.name, 0, Gravity.CENTER);
                } else {
                    // option.value is passed as the title. When it is null, showTopTipsDialog
                    // builds a dialog that has only the message.
                    showTopTipsDialog(option.name, option.value);
                }
            }
        }
    }

    public final void showTopTipsDialog(String message, String title) {
        // Cancels any timer still pending from an earlier tips dialog, so calls in quick
        // succession restart the five-second wait instead of stacking posts.
        mainHandler.removeCallbacks(showTipsRunnable);
        DialogConfig dialogConfig;
        // Without a title, the message becomes the dialog's title and there is no body; with a
        // title, both title and message are set. Both variants share the same usage type and
        // cancel the timer when dismissed.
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
        // showDialog is an empty hook in this class, so the dialog appears only where a subclass overrides
        // it, while the timer below is posted either way.
        showDialog(dialogConfig);
        // the tips dialog is closed automatically after five seconds
        mainHandler.postDelayed(showTipsRunnable, 5000L);
    }

    /**
     * When the dialog is dismissed before five seconds pass, the pending showTipsRunnable is
     * removed so no event is posted for the closed dialog.
     */
    private void onTipsDialogClosed(DialogInterface dialog) {
        mainHandler.removeCallbacks(showTipsRunnable);
    }

    /**
     * Does the same as onTipsDialogClosed, but is bound to the variant that has a title.
     */
    private void onTitledTipsDialogClosed(DialogInterface dialog) {
        mainHandler.removeCallbacks(showTipsRunnable);
    }

    /**
     * From here on, most overrides are empty defaults or return fixed values; only methods that
     * touch the pager, adapter, dialog or handler do real work.
     */
    @Override
    public void leaveAndFinish() {

    }

    @Override
    public void toggleToolbar() {

    }

    @Override
    public ConfMediaState getMediaState() {
        // Returns a new default ConfMediaState on each call, never null, so any change a caller
        // makes to it is not kept.
        return new ConfMediaState();
    }

    @Override
    public void hideAudioCallButtons() {

    }

    @Override
    public void refreshDeprecatedHint() {

    }

    @Override
    public void setNeedShowTips(boolean show) {

    }

    @Override
    public void updateLeaveBtnText(String text) {

    }

    @Override
    public void hideTips() {

    }

    @Override
    public void updateExitBtnVisibility(int visibility) {

    }

    @Override
    public void reloadSpeakerBtn() {

    }

    @Override
    public void startProximitySensor() {

    }

    @Override
    public void dismissPopupLayout() {

    }

    @Override
    public void updateLeaveBtnVisibility(int visibility) {

    }

    @Override
    public void updateParticipantBtnText(String text) {

    }

    @Override
    public void updateShareBtnState(boolean enable, boolean shareSelf) {

    }

    @Override
    public void showJoinInfoDialog(String userId, int cameraOrientation, String cameraType) {

    }

    @Override
    public void refreshPresenterState() {

    }

    @Override
    public void hideToolbarMenu() {

    }

    @Override
    public void updateAudioCallDesc(String text) {

    }

    @Override
    public void routeToParticipantPageDelayed() {

    }

    @Override
    public void setQosVisibility(int visibility) {

    }

    @Override
    public void routeToLanguageChannelPage() {

    }

    @Override
    public void routeToConfSettingPage() {

    }

    @Override
    public void finishDirectly() {

    }

    @Override
    public void resetAudioCallState() {

    }

    @Override
    public void updateAudioCallTitle(String text) {

    }

    @Override
    public void moveTaskOrFinishOnBack() {

    }

    @Override
    public void refreshToolbarAsync() {

    }

    @Override
    public void updateEncryptConfDesc(String encryptConfDesc) {

    }

    @Override
    public void updateAudioConfTitle(String text) {

    }

    @Override
    public void stopProximitySensor() {

    }

    @Override
    public void updateBulletContainerVisibility(int visible) {

    }

    @Override
    public void resetToolbarStateAsync() {

    }

    @Override
    public void updateParticipantBtnImage(int resId) {

    }

    @Override
    public void setMessageNum(int newMsgCount) {

    }

    /**
     * K5 posts refreshGallery to the UI thread, so it may be called from any thread.
     */
    public void K5() {
        runOnUiThread(this::refreshGallery);
    }

    @Override
    public void updateAudioRoute(AudioRouteType type) {

    }

    @Override
    public void setCloudLiveVisibility(int visibility) {

    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void updateDeprecatedHintVisibility(int deprecatedHintVisibility) {

    }

    @Override
    public void updateMicBtnEnable(boolean isEnable) {

    }

    @Override
    public void onPageSelected(int position) {
        // runOnUiThread runs the selection immediately when already on the UI thread; otherwise it
        // queues it on the main thread.
        runOnUiThread(() -> selectPage(position));
    }

    @Override
    public void updateGallery(List<ItemBatch> itemBatches, GalleryVideoMode galleryVideoMode) {
        // The list and mode are captured by the lambda and used later on the UI thread, so the
        // caller should not mutate the list after this call.
        runOnUiThread(() -> updateGalleryVideos(itemBatches, galleryVideoMode));
    }

    @Override
    public void showGallery(List<ItemBatch> itemBatches, GalleryVideoMode galleryVideoMode) {
        // The pages are built anew: the data page first while a share is watched, then large video.
        runOnUiThread(() -> {
            // The adapter is looked up inside the runnable, so a null adapter at run time leaves
            // the pager as it was.
            if (getPageAdapter() != null) {
                getPageAdapter().initViewPager(itemBatches, galleryVideoMode);
            }
        });
    }

    @Override
    public void hideTipsText() {

    }

    @Override
    public void updateToolbarItemState(ItemState itemState) {

    }

    @Override
    public void updateSpeakerMenuVisibility(int bottomMsk, int topMsk) {

    }

    @Override
    public void updateP2PAvatar(Bitmap bitmap) {

    }

    @Override
    public void refreshToolbarMeetingInfo(MeetingInfo meetingInfo) {

    }

    /**
     * Empty here: dialogs of any usage type stay open unless a subclass overrides this.
     */
    @Override
    public void dismissDialogByUsage(DialogUsageType usageType) {

    }

    @Override
    public void showDialog(DialogConfig dialogConfig) {

    }

    @Override
    public void showPopupMenu(PopWindowConfig popWindowConfig, List<PopWindowItem> items,
            OnPopItemClickListener listener) {

    }

    @Override
    public void updateP2PConfVisibility(int visible) {

    }

    @Override
    public void dismissPendingPopup() {

    }

    /**
     * b4 always returns null here, so callers must expect no Dialog from it.
     */
    public Dialog b4(String title, String rightContent, String leftContent,
            DialogButtonConfig.ButtonClickListener rightClickListener, String checkboxText,
            DialogButtonConfig.ButtonClickListener leftClickListener) {
        return null;
    }

    @Override
    public void updateVoteDialog(boolean isHide) {

    }

    @Override
    public void updateP2PIncomingVisibility(int visibility) {

    }

    @Override
    public void updateCtdNumberHint(String text) {

    }

    @Override
    public void updateVoteBtnVisibility(boolean visible) {

    }

    @Override
    public void updateChatBtnEnable(boolean enable) {

    }

    @Override
    public void updateBottomChatTipsShow(boolean show) {

    }

    @Override
    public void updateP2PIncomingInfo(Bitmap bitmap, String name, boolean isSpeak) {

    }

    @Override
    public void updateMeetingInfo(MeetingInfo meetingInfoChanged) {

    }

    @Override
    public void resetPresenterState() {

    }

    @Override
    public void updateParticipantBtnVisibility(int visibility, boolean isHost) {

    }

    @Override
    public void resetPagerAndHideIndex() {

    }

    @Override
    public void updateCameraBtnVisibility(int visibility) {

    }

    @Override
    public void updateHandsUpState(boolean enabled) {

    }

    @Override
    public void showBubbleTips(String msg, BubbleUsageType bubbleUsageType) {

    }

    @Override
    public void updateShareBtnVisibility(int visibility) {

    }

    @Override
    public void updateAudioCallDescVisibility(int visibility) {

    }

    @Override
    public void updateSelfVideoState(boolean selfVideo) {

    }

    @Override
    public void handleScreenTap() {

    }

    @Override
    public void routeToMessagePage() {

    }

    @Override
    public void updateHandsCloseState(boolean close) {

    }

    @Override
    public void updateEncryptionImageVisibility(int visibility) {

    }

    @Override
    public void showConfirmDialog(String title, String content, String cancel, int duration, boolean autoCancel,
            DialogButtonConfig.ButtonClickListener yesClickListener,
            DialogButtonConfig.ButtonClickListener noClickListener) {

    }

    @Override
    public void routeToLogin() {

    }

    @Override
    public void updateQosImageVisibility(int visibility) {

    }

    @Override
    public void routeToVirtualBackgroundPage() {

    }

    /**
     * Empty here: the participant option list and listener are ignored, so no menu appears.
     */
    @Override
    public void showParticipantMenu(List<PopWindowItem> optList, String currentOption, boolean autoSize,
            PopItemClickListener listener) {

    }

    @Override
    public void updateCameraState(boolean enable) {

    }

    @Override
    public void setToolbarVisibility(int visibility, boolean needAnimate) {

    }

    @Override
    public void showRotationTips(String content, int duration) {

    }

    @Override
    public void updateMicState(boolean enable) {

    }

    @Override
    public void updateCameraBtnImage(int resId) {

    }

    @Override
    public void updateShareBtnEnable(boolean isHost) {

    }

    @Override
    public void updateAudioCallAvatar(Bitmap bitmap) {

    }

    @Override
    public void setToolbarSpace(int topSpace, int bottomSpace) {

    }

    @Override
    public void updateP2PConfInfo(Bitmap bitmap, String name, boolean isSpeak) {

    }

    @Override
    public void setExitBtnEnable(boolean enable) {

    }

    @Override
    public void updateBottomTips(String tip, int tipType, int tipDelay) {

    }

    @Override
    public void updateDataQosInfo(DataQosInfo dataQosInfo) {

    }

    @Override
    public void updateToolbarSpeakerState(boolean enabled) {

    }

    @Override
    public void setPresenterWebinarFlag(boolean isWebinar) {

    }

    @Override
    public void updateAudioPageMode(boolean isShareScreen) {

    }

    @Override
    public void updateInterpretingViewVisibility(int visibility) {

    }

    /**
     * SDK errors are ignored by default; a subclass must override this for them to reach the user.
     */
    @Override
    public void showSdkError(SDKERR sdkerr) {

    }

    @Override
    public void showIncomingInfo(String garbageVideoNum, String garbageParticipantNum, boolean remote,
            boolean isVmr, boolean showWindow) {

    }

    @Override
    public void setToolbarWaitingState(boolean isWaiting) {

    }

    /**
     * Empty here: the title, message, timeout and listener are dropped, so the listener is never
     * called.
     */
    @Override
    public void showSimpleDialogAsync(String title, String message, boolean isShow, int timout,
            DialogButtonConfig.ButtonClickListener listener) {

    }

    @Override
    public int getScreenRotation() {
        // Defaults to 0 for every call; no real screen rotation is read here.
        return 0;
    }

    @Override
    public void updateBottomTipsLayout(boolean isSubtitleComponentShow) {

    }

    @Override
    public void showNicknameDialog(DialogButtonConfig.ButtonClickListener listener, String pwd, boolean webinarMode) {

    }

    @Override
    public void hideVoteDialog() {

    }

    public void i7() {

    }

    @Override
    public void setRotateScreenVisibility(int visibility) {

    }

    public void A4() {

    }

    @Override
    public void updatePageState(int state) {

    }

    @Override
    public void updateMicIcon(int resId) {

    }

    @Override
    public void updateIncomingVisibility(int aligned) {

    }

    @Override
    public void updateInviteBtnVisibility(int aligned) {

    }

    @Override
    public void updateAudioCallVisibility(int visible) {

    }

    @Override
    public void showInterpretingTips(String text, int imageResId, int textResId) {

    }

    @Override
    public void updateAudioCallDescRes(int resID) {

    }

    /**
     * j2 returns 0 in every case.
     */
    public int j2() {
        return 0;
    }

    @Override
    public void updateTransVideoBtnVisibility(int visibility) {

    }

    @Override
    public void updateConfAudioCallToolbarVisibility(int visible) {

    }

    @Override
    public void updateSwitchRoleOverlay(int type) {

    }

    @Override
    public void switchVideoPage(int index) {

    }

    @Override
    public void updateCtdHintVisibility(int visibility) {

    }

    @Override
    public void updatePageIndexVisibility(int visibility) {

    }

    @Override
    public void updateSubtitlesVisibility(int visibility) {

    }

    @Override
    public void updateConfTipsPauseState(boolean isPause, boolean showContinue) {

    }

    @Override
    public void enableOrientationListener(boolean isEnable) {

    }

    @Override
    public void updateLockState(int state) {

    }

    @Override
    public void showAudioCallHint(String hint) {

    }

    @Override
    public void updatePageIndex(int currentPage) {

    }

    /**
     * Empty here: the priority is not stored, so it affects nothing in this class.
     */
    @Override
    public void setDialogLevel(int priority) {

    }

    @Override
    public void updateScreenShareMaskVisibility(int visibility) {

    }

    @Override
    public void updateChairPwdShow(boolean show) {

    }

    @Override
    public void setToolbarVisibilityAnimated(int visibility) {

    }

    @Override
    public void updateGuestPwdShow(boolean show) {

    }

    @Override
    public void updateCameraBtnEnable(boolean enable) {

    }

    @Override
    public void showBottomChatText(ChatItemModel chatListItem) {

    }

    /**
     * Returns null here. Every pager helper above checks for null, so gallery calls do nothing
     * until a subclass returns a real adapter.
     */
    public VideoPageAdapter getPageAdapter() {
        return null;
    }

    /**
     * Returns null here, which makes switchToPage a no-op and makes getCurrentPageMode report page
     * 0.
     */
    public ZoomViewPager getViewPager() {
        return null;
    }

    @Override
    public void setBreakoutTipVisibility(int visibility) {

    }

    @Override
    public void updateConfDetailVisibility(int visibility) {

    }

    /**
     * The video and audio statistics lists are ignored by default.
     */
    @Override
    public void updateQosStatistics(List<VideoStatsInfo> videoStatsInfo, List<AudioStatsInfo> audioStatsInfo) {

    }

    @Override
    public void updateAttendeeBadgeText(String num) {

    }

    @Override
    public void updateSpeakerBtnEnable(boolean enable) {

    }

    @Override
    public void updateAudioPageVisibility(int visibility) {

    }

    public void y6() {

    }

    @Override
    public void updateVideoState(int state) {

    }

    public void G0() {

    }

    @Override
    public void updateAudioConfDesc(String text) {

    }

    /**
     * The last empty default: the toolbar enable flag is dropped unless a subclass overrides it.
     */
    @Override
    public void setToolbarEnable(boolean enable) {

    }
}
