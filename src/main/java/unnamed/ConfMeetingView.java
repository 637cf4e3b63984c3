/*
 * Declares what the in-meeting screen offers to the code that runs a meeting: the toolbar and its
 * buttons, the pager and its pages, the video gallery, dialogs, toasts and bubbles, and the
 * audience, waiting-room, audio-call, share, vote and recording views. It extends MeetingView and
 * re-declares two of its methods, one for two-button dialogs and one for toasts. Only two methods
 * have bodies: refreshRecordState finds the recording indicator in the activity from getActivity
 * and refreshes it, and setPageScrollState does nothing. Everything else is left to the
 * implementing screen, and the interface holds no state of its own.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.view.component.record.RecordStatusComponent;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.List;

/**
 * Contract for the in-meeting screen, on top of MeetingView.
 */
public interface ConfMeetingView extends MeetingView {
    void resetToolbar();

    void showBubble(String text, BubbleUsageType usageType);

    ConfMediaState getMediaState();

    /**
     * Takes the same batch list and video mode as showGallery; which of the two a caller uses, and
     * how they differ on screen, is left to the implementation.
     */
    void updateGallery(List<ItemBatch> batchList, GalleryVideoMode mode);

    void updateAudioRoute(AudioRouteType routeType);

    /**
     * The confirm listener comes before the cancel button's title and listener here, while
     * showCommonDialog and showConfDialog take the negative button first; moving arguments between
     * these methods without reordering them swaps the buttons' actions.
     */
    @Override
    void showTwoButtonDialog(String title, String content, DialogButtonConfig.ButtonClickListener confirmListener,
                             String cancelButtonTitle, DialogButtonConfig.ButtonClickListener cancelListener);

    /**
     * Duration and gravity are plain ints passed through to the implementation, which decides what
     * they mean.
     */
    @Override
    void showToast(String text, int duration, int gravity);

    // ConfBaseActivity's dialog with a title, a message and two buttons, negative first; returns it.
    Dialog showCommonDialog(String title, String message, String negativeTitle,
            DialogButtonConfig.ButtonClickListener negativeListener, String positiveTitle,
            DialogButtonConfig.ButtonClickListener positiveListener);

    /**
     * Returns the page now on screen typed as BaseFragment, while getFragment returns a plain
     * androidx Fragment for a given pager position.
     */
    BaseFragment getCurrentFragment();

    Fragment getFragment(int position);

    /**
     * With getFragment and switchToPage, this count lets a caller walk through the pager's pages
     * or select one by index.
     */
    int getPageCount();

    /**
     * Shows the pager's page at this index, without the scroll animation.
     */
    void switchToPage(int index);

    // The audience-view strategies' (AttendeeStrategy, AudienceLayoutStrategy) calls on the
    // screen.
    void updateAudienceCount(int count);

    /**
     * Two independent flags, whether audience members may join and whether the meeting is paused,
     * arrive in one call so the screen can weigh them together.
     */
    void updateAudienceJoinState(boolean isAllowAudienceJoin, boolean isConfPaused);

    void setAudienceJoinEnabled(boolean enabled);

    /**
     * Back to the video pages after the join-status views.
     */
    void switchVideoView();

    void switchToAudienceSpeaker();

    void showWaitingRoom();

    /**
     * Controls only the waiting-room view's visibility; showWaitingRoom is the separate call that
     * brings that view up.
     */
    void setWaitingRoomVisibility(int visibility);

    /**
     * The guest's view while waiting for the meeting to start.
     */
    void showGuestWaitingView();

    void setShareViewVisibility(int visibility);

    void setFloatButtonVisibility(int visibility);

    void setBottomBarVisibility(int visibility);

    /**
     * One of three MeetingInfo entry points, with updateWaitingRoomInfo and
     * refreshToolbarMeetingInfo; they are declared separately, so the caller chooses which one
     * receives the model.
     */
    void updateMeetingInfo(MeetingInfo meetingInfo);

    void onPageSelected(int selectPage);

    void showGallery(List<ItemBatch> batchList, GalleryVideoMode mode);

    /**
     * A second entry point, routeToVirtualBackgroundPage, is declared further down with the same
     * empty signature.
     */
    void routeToVirtualBackground();

    void showVoteBubble();

    void refreshLayout();

    // ConfRecordHelperImpl's call when the cloud or local record state changes: the screen's
    // recording indicator (ConfTips' RecordStatusComponent) is rebuilt from the current state.
    default void refreshRecordState() {
        // getActivity comes from MeetingView and may return null; in that case no view lookup is
        // made and nothing is refreshed.
        Activity activity = getActivity();
        View indicator = activity == null ? null : activity.findViewById(R.id.recording_tips_wrapper);
        // The instanceof test also rejects a null lookup result, when the layout has no
        // recording_tips_wrapper, and a view of any other type, so in both cases the call does
        // nothing.
        if (indicator instanceof RecordStatusComponent) {
            ((RecordStatusComponent) indicator).refresh();
        }
    }

    // The screen's own callbacks, which InMeetingActivity implements and InMeetingUIDelegateActivity
    // gives defaults for.

    void leaveAndFinish();

    void toggleToolbar();

    /**
     * Takes a single callback for the dialog's button and a dialogLevel, the same kind of int
     * level that showSingleButtonDialog receives.
     */
    void showSimpleDialogAsync(String title, String message, boolean isCanceledOnTouchOutside, int dialogLevel, DialogButtonConfig.ButtonClickListener callback);

    void setNeedShowTips(boolean show);

    void updateMicBtnEnable(boolean isEnable);

    void updateExitBtnVisibility(int visibility);

    void updateLeaveBtnText(String text);

    void updateLeaveBtnVisibility(int visibility);

    void setQosVisibility(int visibility);

    void updateDataQosInfo(DataQosInfo dataQosInfo);

    void updateBulletContainerVisibility(int visible);

    void updateVoteDialog(boolean isHide);

    void updateVoteBtnVisibility(boolean visible);

    void hideAudioCallButtons();

    /**
     * The visibility and a host flag arrive together, so the screen can settle the participant
     * button with both values in hand.
     */
    void updateParticipantBtnVisibility(int visibility, boolean isHost);

    void updateParticipantBtnText(String text);

    void updateParticipantBtnImage(int resId);

    void updateChatBtnEnable(boolean enable);

    void setMessageNum(int newMsgCount);

    void updateBottomChatTipsShow(boolean show);

    void showBottomChatText(ChatItemModel chatListItem);

    void refreshDeprecatedHint();

    void setCloudLiveVisibility(int visibility);

    /**
     * Takes the same avatar bitmap, name and speaking flag as updateP2PConfInfo, so a caller can
     * feed both from one set of values.
     */
    void updateP2PIncomingInfo(Bitmap bitmap, String name, boolean isSpeak);

    /**
     * Three separate flags, isVideo, isRemote and isConf, come with the caller's name and
     * description; the implementation picks the presentation from them.
     */
    void showIncomingInfo(String incomingName, String desc, boolean isVideo, boolean isRemote, boolean isConf);

    void updateDeprecatedHintVisibility(int deprecatedHintVisibility);

    void updateP2PAvatar(Bitmap bitmap);

    void updateP2PConfInfo(Bitmap bitmap, String name, boolean isSpeak);

    void showBubbleTips(String tips, BubbleUsageType usageType);

    void updateP2PConfVisibility(int visible);

    void updateP2PIncomingVisibility(int visibility);

    void updateCameraBtnVisibility(int visibility);

    void updateShareBtnVisibility(int visibility);

    void updateAudioCallDescVisibility(int visibility);

    void updateEncryptionImageVisibility(int visibility);

    void updateQosImageVisibility(int visibility);

    void updateCameraBtnImage(int resId);

    void updateInterpretingViewVisibility(int visibility);

    void updateHandsUpState(boolean enabled);

    void updateSelfVideoState(boolean selfVideo);

    void updateHandsCloseState(boolean close);

    boolean isRotationSupported();

    void updateCameraState(boolean enable);

    void updateMicState(boolean enable);

    void setRotateScreenVisibility(int visibility);

    void updatePageState(int state);

    // CommonHelperImpl's call when a swipe between the meeting's pages comes to rest (state 4). Nothing in the code
    // says what the page does with it, so it changes nothing; switching pages is updatePageState's.
    default void setPageScrollState(int state) {
    }

    void showJoinInfoDialog(String url, int pinCode, String serverAddr);

    void updateShareBtnEnable(boolean isHost);

    void setExitBtnEnable(boolean enable);

    void updateMicIcon(int resId);

    void updateToolbarItemState(ItemState itemState);

    void updateIncomingVisibility(int aligned);

    void updateInviteBtnVisibility(int aligned);

    void updateAudioCallVisibility(int visible);

    void updateAudioCallDesc(String text);

    void updateAudioCallDescRes(int resID);

    void updateQosStatistics(List<VideoStatsInfo> videoStatList, List<AudioStatsInfo> audioStatList);

    void showRotationTips(String tips, int orientation);

    void updateAudioCallAvatar(Bitmap bitmap);

    void updateTransVideoBtnVisibility(int visibility);

    void updateAudioCallTitle(String text);

    void updateConfAudioCallToolbarVisibility(int visible);

    /**
     * One call carries both whether sharing is enabled and whether the share is the user's own, so
     * the button's state is set from both at once.
     */
    void updateShareBtnState(boolean enable, boolean shareSelf);

    void updateEncryptConfDesc(String encryptConfDesc);

    void updateAudioConfTitle(String text);

    void updateCtdNumberHint(String text);

    void updateConfTipsPauseState(boolean isPause, boolean showContinue);

    void hideTips();

    void updateSwitchRoleOverlay(int type);

    void switchVideoPage(int index);

    void updateCtdHintVisibility(int visibility);

    void updateSpeakerMenuVisibility(int bottomMsk, int topMsk);

    /**
     * Takes a delay in addition to what setBottomTips takes; both accept the tip text and an int
     * tip type.
     */
    void updateBottomTips(String tip, int tipType, int tipDelay);

    void updateToolbarSpeakerState(boolean enabled);

    void reloadSpeakerBtn();

    void startProximitySensor();

    void showPopupMenu(PopWindowConfig config, List<PopWindowItem> itemList, OnPopItemClickListener listener);

    void dismissPopupLayout();

    boolean isShowTitleBar();

    void updatePageIndexVisibility(int visibility);

    void updateSubtitlesVisibility(int visibility);

    void showInterpretingTips(String text, int imageResId, int textResId);

    void refreshPresenterState();

    void updateLockState(int state);

    void hideToolbarMenu();

    void routeToParticipantPageDelayed();

    void routeToLanguageChannelPage();

    void routeToConfSettingPage();

    /**
     * The private-chat flag and a PopItemClickListener accompany the items and title, unlike
     * showPopupMenu, which takes a PopWindowConfig and an OnPopItemClickListener.
     */
    void showParticipantMenu(List<PopWindowItem> items, String title, boolean isSupportPrivateChat, PopItemClickListener callback);

    void updatePageIndex(int currentPage);

    void refreshPages();

    int getCurrentPageMode();

    /**
     * The right listener comes before the left one, and a level and an outside-touch flag precede
     * them; this overload also takes both a contentText and a content string.
     */
    void showConfirmDialog(String title, String contentText, String content, int level, boolean isCanceledOnTouchOutside, DialogButtonConfig.ButtonClickListener rightListener, DialogButtonConfig.ButtonClickListener leftListener);

    void finishDirectly();

    void dismissDialogByUsage(DialogUsageType dialogUsageType);

    void setPresenterWebinarFlag(boolean isWebinar);

    /**
     * Takes the same kind of int priority that the dialog methods receive per call as dialogLevel
     * or level.
     */
    void setDialogLevel(int priority);

    void showDialog(DialogConfig config);

    void resetAudioCallState();

    void showAudioCallHint(String hint);

    void moveTaskOrFinishOnBack();

    void updateAudioPageMode(boolean isShareScreen);

    void updateScreenShareMaskVisibility(int visibility);

    void refreshToolbarMeetingInfo(MeetingInfo meetingInfo);

    void refreshToolbarAsync();

    void stopProximitySensor();

    int getScreenRotation();

    void updateAttendeeBadgeText(String num);

    void updateAudioConfDesc(String text);

    void resetToolbarStateAsync();

    void onRetryClick();

    void setToolbarWaitingState(boolean isWaiting);

    /**
     * needAnimate chooses animation per call, while setToolbarVisibilityAnimated is a separate
     * entry point with no such flag.
     */
    void setToolbarVisibility(int visibility, boolean needAnimate);

    void setToolbarVisibilityAnimated(int visibility);

    void updateBottomTipsLayout(boolean isSubtitleComponentShow);

    void hideTipsText();

    void showSdkError(SDKERR error);

    void showNicknameDialog(DialogButtonConfig.ButtonClickListener listener, String tag, boolean isVoipOnly);

    void enableOrientationListener(boolean isEnable);

    void dismissPendingPopup();

    void resetPresenterState();

    void resetPagerAndHideIndex();

    void handleScreenTap();

    void setToolbarSpace(int topSpace, int bottomSpace);

    void routeToMessagePage();

    void routeToLogin();

    void routeToVirtualBackgroundPage();

    void updateChairPwdShow(boolean show);

    void updateGuestPwdShow(boolean show);

    void updateCameraBtnEnable(boolean enable);

    void updateSpeakerBtnEnable(boolean enable);

    void setToolbarEnable(boolean enable);

    void setBreakoutTipVisibility(int visibility);

    void updateConfDetailVisibility(int visibility);

    void updateAudioPageVisibility(int visibility);

    void hideVoteDialog();

    void updateVideoState(int state);

    void updateStatusTips(int state);

    void setFinishAndRouteOthers(boolean value);

    void showBreakoutListWindow(boolean isShow);

    // The in-meeting presenter's (ConfHelperImpl's) calls on the screen.
    void setConfConnected(boolean connected);

    void setVideoLayoutEnabled(boolean enabled);

    void setAudioAvatarVisibility(int visibility);

    void setSmallVideoVisibility(int visibility);

    void setVideoViewVisibility(int visibility);

    void setCallingViewVisibility(int visibility);

    void setAudioWaitingTipVisibility(int visibility);

    /**
     * Like setToolbarVisibility, the answer panel's visibility comes with a per-call animate flag.
     */
    void setAnswerPanelVisibility(int visibility, boolean animate);

    void setBottomTips(String tip, int tipType);

    void updateWaitingRoomInfo(MeetingInfo meetingInfo);

    void updateShareState(boolean isSharing, boolean isMultiSharing);

    void setBreakoutMode(boolean isBreakout);

    void setBreakoutExcludedViewVisibility(int visibility);

    void updateVideoNetQuality(int quality);

    void updateMicInputLevel(int level);

    void updateLowBandwidthCameraState(boolean lowBandwidth);

    void resetMicBtn();

    void setAudioState(int audioState);

    void setInMeetingLayoutVisibility(int visibility);

    void setRinging(boolean ringing);

    void setWaitingTipVisibility(int visibility);

    void refreshConfMode();

    void refreshAudioConfView();

    void finishIncoming();

    void handleExit();

    void endProjectionConf();

    /**
     * The shortest confirm overload: content, the confirm button's text and its listener, with no
     * title, level or cancel listener.
     */
    void showConfirmDialog(String content, String confirmText, DialogButtonConfig.ButtonClickListener confirmListener);

    void showSingleButtonDialog(String content, String buttonText, boolean isCanceledOnTouchOutside, int dialogLevel,
                                DialogButtonConfig.ButtonClickListener listener);

    /**
     * Same argument order as showCommonDialog, negative button first, but returns nothing, so the
     * caller gets no Dialog handle to dismiss later.
     */
    void showConfDialog(String title, String message, String negativeTitle, DialogButtonConfig.ButtonClickListener negativeListener,
                        String positiveTitle, DialogButtonConfig.ButtonClickListener positiveListener);


    // The attendee and audience layout strategies' calls on the screen.
    void setTipsVisibility(int visibility);

    // ConfStateViewNotifier's and CommonHelperImpl's calls on the screen.
    void setCommercialState(boolean isActive);

    void showCommercialDialog();

    void setShareConnected(boolean connected);

    void setSecondaryVisibility(int visibility);

    void setFirstRowVisibility(int visibility);

    void setHostMenuVisibility(int visibility);

    void setChatMuted(boolean muted);

    void showHostAloneTips();

    /**
     * The count comes from the implementing screen; the interface states no range for it.
     */
    int getOnlineAttendeeCount();

    void setPageSwipeEnabled(boolean enable);

    void setPlaceholderVisibility(int visibility);
}
