package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.List;

/**
 * Contract for the in-meeting screen, on top of MeetingView. Many elements have both a boolean
 * shown setter and an int visibility setter.
 */
public interface ConfMeetingView extends MeetingView {
    void resetToolbar();

    void setToolbarShown(boolean shown);

    void hideChatBubble();

    void showConfigDialog(DialogConfig config);

    void setMicEnabled(boolean enabled);

    void setMicVisibility(int visibility);

    void setCameraVisibility(int visibility);

    void setSpeakerVisibility(int visibility);

    void setShareVisibility(int visibility);

    void hideShareTips();

    void setRecordingShown(boolean shown);

    void showInputDialog(String title, String content, String hint, int maxLength, boolean needInput,
                         DialogButtonConfig.ButtonClickListener confirmListener,
                         DialogButtonConfig.ButtonClickListener cancelListener);

    void updateConfTitle(String title, String subTitle, boolean showLock, boolean showRecord, boolean showLive);

    void showNetworkTips();

    void setConfSubject(String subject);

    void setLockShown(boolean shown);

    void setLockVisibility(int visibility);

    void setChatVisibility(int visibility);

    void setParticipantsVisibility(int visibility);

    int getToolbarHeight();

    void showCenterToast(String text, int duration, int gravity);

    void setHandsUpState(int state, boolean animate);

    void hideHandsUpTips();

    void showNotice(String noticeName, int noticeType);

    void hideMoreMenu();

    void showMoreMenu();

    void updateMenuItem(MenuItemConfig item);

    void hideWaitingTips();

    void showWaitingTips();

    void setWaitingVisibility(int visibility);

    void setWaitingShown(boolean shown);

    void setBadgeState(int count, boolean shown);

    void setWaitingTipsText(String text);

    void updateMediaStats(List<VideoStatsInfo> videoStats, List<AudioStatsInfo> audioStats);

    void setSignalLevel(int level);

    void showSignalDetails();

    void setSignalShown(boolean shown);

    void showBubble(String text, BubbleUsageType usageType);

    void setBubbleVisibility(int visibility);

    void showPopupList(List<PopWindowItem> items, String title, boolean cancelable, OnPopItemClickListener callback);

    void hidePopupList();

    void setSpeakerName(String name);

    void setSpeakerShown(boolean shown);

    void setSpeakerIconVisibility(int visibility);

    void hideSpeakerTips();

    void showSpeakerTips();

    ConfMediaState getMediaState();

    void setLiveVisibility(int visibility);

    void showLiveTips();

    void setRecordVisibility(int visibility);

    void setCaptionVisibility(int visibility);

    void setRecordState(boolean isRecording, boolean isPause);

    void hideRecordTips();

    void updateGallery(List<ItemBatch> batchList, GalleryVideoMode mode);

    void setGalleryVisibility(int visibility);

    void hideGallery();

    void setGalleryShown(boolean shown);

    void setLiveState(boolean isLiving, boolean isPause);

    void setCaptionShown(boolean shown);

    void setSubtitleShown(boolean shown);

    void setSubtitleText(String text);

    void setSubtitleVisibility(int visibility);

    void showSubtitleTips();

    void setTimeText(String text);

    void hideTimeText();

    void showTimeText();

    void setTimeVisibility(int visibility);

    void showVirtualBackground();

    void showSingleButtonDialog(String title, String content, boolean cancelable, int dialogTag,
                                DialogButtonConfig.ButtonClickListener listener);

    void showTextToast(String text);

    void setPageIndex(int pageIndex);

    void setPageCount(int pageCount);

    void setOrientationText(String text);

    void setNetworkState(int networkState);

    void setHintText(String hintText);

    void setMessageCount(int count);

    void setMessageShown(boolean shown);

    void updateAudioRoute(AudioRouteType routeType);

    void setAudioRouteShown(boolean shown);

    /**
     * Redeclares MeetingView's method. The cancel title sits between the two listeners, so check
     * the argument order at call sites.
     */
    @Override
    void showTwoButtonDialog(String title, String content, DialogButtonConfig.ButtonClickListener confirmListener,
                             String cancelButtonTitle, DialogButtonConfig.ButtonClickListener cancelListener);

    void setBoardVisibility(int visibility);

    void setAnnotationVisibility(int visibility);

    @Override
    void showOneButtonDialog(String title, String content, DialogButtonConfig.ButtonClickListener listener);

    void setHostVisibility(int visibility);

    void setRoleType(int roleType);

    /**
     * Takes the same parameters as showConfirmDialog but returns the Dialog, so the caller can
     * keep and dismiss it.
     */
    Dialog createConfirmDialog(String title, String content, String confirmButtonTitle,
                               DialogButtonConfig.ButtonClickListener confirmListener,
                               String cancelButtonTitle, DialogButtonConfig.ButtonClickListener cancelListener);

    @Override
    void showToast(String text, int duration, int gravity);

    /**
     * hideLeaveDialog below closes what this shows.
     */
    void showLeaveDialog(DialogButtonConfig.ButtonClickListener listener, String title, boolean isHost);

    void hideLeaveDialog();

    int getCurrentPage();

    void showTopToast(String text, int duration, int gravity);

    BaseFragment getCurrentFragment();

    Fragment getFragment(int position);

    void hideBottomBar();

    void showBottomBar();

    void onShareStateChanged();

    void setBottomBarVisibility(int visibility);

    void setLayoutState(int layoutState);

    void setTopBarVisibility(int visibility);

    void setFloatVisibility(int visibility);

    void showConfirmDialog(String title, String content, String confirmButtonTitle,
                           DialogButtonConfig.ButtonClickListener confirmListener,
                           String cancelButtonTitle, DialogButtonConfig.ButtonClickListener cancelListener);

    void setHandsUpCount(int count);

    void updateDataQos(DataQosInfo qosInfo);

    void setDataQosShown(boolean shown);

    void updateShareImage(Bitmap bitmap);

    void showShareImage(Bitmap bitmap, String name, boolean needConfirmation);

    void updateMeetingInfo(MeetingInfo meetingInfo);

    void hideMeetingInfo();

    void showMeetingInfo();

    void setMeetingInfoShown(boolean shown);

    void hideCommonDialog();

    void showAttendeeList();

    void hideAttendeeList();

    void hideKeyboard();

    int getMeetingState();

    void updateSpeaker(int roleType, int userId);

    void refreshMeetingInfo(MeetingInfo meetingInfo);

    void setEncryptShown(boolean shown);

    void showNoticeWithAction(String notice, int noticeType, String actionText);

    void setEncryptVisibility(int visibility);

    void showEncryptTips();

    void hideFocus();

    void updateAvatar(Bitmap bitmap);

    void setAvatarShown(boolean shown);

    void showTip(MeetingTipInfo tipInfo);

    void showPopupWindow(PopWindowConfig config, List<PopWindowItem> itemList,
                         OnPopItemClickListener listener);

    void setAttendeeCount(int count);

    void setAttendeeShown(boolean shown);

    void setAttendeeVisibility(int visibility);

    void setPresentState(int presentState);

    void clearDataMask();

    void setBottomTipsShown(boolean shown);

    void onPageSelected(int selectPage);

    void reloadSpeaker();

    void handleSdkError(SDKERR error);

    void setNameText(String name);

    void setRangeEnable(boolean enable);

    void setTimerState(int state);

    void showGallery(List<ItemBatch> batchList, GalleryVideoMode mode);

    void routeToVirtualBackground();

    void routeToSettings();

    void setProjectionLayout(boolean isProjection);

    void setWarningState(int warningType);

    void resetShareState();

    void setCloudLiveTip(int liveTipType);

    void setFullScreen(boolean fullScreen);

    void setSwitchCameraShown(boolean shown);

    void setDeviceShown(boolean shown);

    void setTitleText(String titleText);

    /**
     * Sets index and count in one call; setPageIndex and setPageCount set them one at a time.
     */
    void updatePageInfo(int pageIndex, int pageCount);

    void setTopIndex(int index);

    void setPagerCount(int pageNumber);

    /**
     * Has the same parameters as showShareImage.
     */
    void showBitmapDialog(Bitmap bitmap, String bitmapName, boolean needConfirmation);

    void setPipMode(boolean pipMode);

    void showVoteBubble();

    void setBoardIndex(int boardIndex);

    int getRemainingTime();

    void setCameraShown(boolean shown);

    void hideDialog(DialogUsageType usageType);

    void refreshLayout();

    void setPagePosition(int pagePosition);

    void setMessageBadge(int chatNumber);

    // The screen's own callbacks, which InMeetingActivity implements and InMeetingUIDelegateActivity
    // gives defaults for.

    void leaveAndFinish();

    void toggleToolbar();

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

    void updateParticipantBtnVisibility(int visibility, boolean isHost);

    void updateParticipantBtnText(String text);

    void updateParticipantBtnImage(int resId);

    void updateChatBtnEnable(boolean enable);

    void setMessageNum(int newMsgCount);

    void updateBottomChatTipsShow(boolean show);

    void showBottomChatText(ChatItemModel chatListItem);

    void refreshDeprecatedHint();

    void setCloudLiveVisibility(int visibility);

    void updateP2PIncomingInfo(Bitmap bitmap, String name, boolean isSpeak);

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

    void showParticipantMenu(List<PopWindowItem> items, String title, boolean isSupportPrivateChat, PopItemClickListener callback);

    void updatePageIndex(int currentPage);

    void refreshPages();

    int getCurrentPageMode();

    void showConfirmDialog(String title, String contentText, String content, int level, boolean isCanceledOnTouchOutside, DialogButtonConfig.ButtonClickListener rightListener, DialogButtonConfig.ButtonClickListener leftListener);

    void finishDirectly();

    void dismissDialogByUsage(DialogUsageType dialogUsageType);

    void setPresenterWebinarFlag(boolean isWebinar);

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
}
