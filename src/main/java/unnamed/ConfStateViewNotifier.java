/*
 * Turns conference-state callbacks from the native SDK into updates on one ConfMeetingView, held
 * in mInMeetingView. Each override either updates the view directly or passes the view to the
 * strategy that ShareManager returns at call time. Many handlers ignore the value in the callback
 * and re-read the current state through NativeSDK getters. The refresh methods re-apply that state
 * with no event at all. Shared flags in the ConfUiConfig singleton (ready, share-disabled,
 * recording, simultaneous interpretation, video muted) carry state between handlers, so the order
 * of calls inside a handler matters.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.BroadcastAuxPicInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConfStateViewNotifier extends ConfStateNotifyCallback {
    /**
     * Log tag passed to every HCLog call in this class.
     */
    public static final String TAG = "ConfHelperStateNotifyCallback";

    /**
     * The view this notifier drives. It can be null. Most methods check it before use;
     * showHowlingMuteTips, resetInMeetingUi, showInMeetingUi, showRollCallTips and
     * applyChatRemindType rely on their callers to have done so.
     */
    public ConfMeetingView mInMeetingView;

    /**
     * Stores the view reference as given, without checking it for null.
     */
    public ConfStateViewNotifier(ConfMeetingView mInMeetingView) {
        this.mInMeetingView = mInMeetingView;
    }

    @Override
    public void onAttendeeListChanged(AttendeeList attendeeList) {
        // Only the host-alone check reads the attendee list here; the rest of the list is not
        // used.
        processHostAttendee(attendeeList);
    }

    @Override
    public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo audienceSizeInfo) {
        // A null size info is dropped, so the strategy is only called with a non-null value.
        if (null != audienceSizeInfo) {
            handleAudienceSize(audienceSizeInfo);
        }
    }

    @Override
    public void onChatPermissionChanged(ChatPermission newValue) {
        // The new permission value is not used. initChatButton re-reads chat enablement and
        // private-chat mute state from their managers.
        initChatButton();
    }

    @Override
    public void onConfAudienceVideoLayoutChanged(AudienceLayoutType audienceLayoutType) {
        // The layout type goes to the strategy unchanged. This call does not check the view for
        // null.
        ShareManager.getInstance().getStrategy().onLayoutTypeChanged(mInMeetingView, audienceLayoutType);
    }

    @Override
    public void onConfBroadcastAuxPicInfoChanged(BroadcastAuxPicInfo broadcastAuxPicInfo) {
        handleBroadcastAuxPicChanged(broadcastAuxPicInfo);
    }

    @Override
    public void onConfHandupInfoChanged(ConfHandupInfo handupInfo) {
        handleHandupInfo(handupInfo);
    }

    @Override
    public void onConfIsAllowAudienceJoinChanged(boolean newValue) {
        // The flag is passed as is to the strategy's onVideoStateChanged, together with the view.
        ShareManager.getInstance().getStrategy().onVideoStateChanged(mInMeetingView, newValue);
    }

    @Override
    public void onConfIsLockedChanged(boolean newValue) {
        handleConfLockChanged(newValue);
    }

    @Override
    public void onConfIsPausedChanged(boolean newValue) {
        // The flag is passed as is to the strategy's onRecordingStateChanged.
        ShareManager.getInstance().getStrategy().onRecordingStateChanged(mInMeetingView, newValue);
    }

    @Override
    public void onConfIsShareLockedChanged(boolean newValue) {
        handleShareLockChanged(newValue);
    }

    @Override
    public void onConfIsSimuInterpretOpenedChanged(boolean newValue) {
        HCLog.i(TAG, "onConfIsSimuInterpretOpenedChanged: " + newValue);
        // The local simulInterpretOpened flag follows the SDK value, as set in
        // handleSimuInterpretChanged.
        handleSimuInterpretChanged(newValue);
    }

    @Override
    public void onConfModeTypeChanged(ConfModeType confModeType) {
        HCLog.i(TAG, "onConfModeTypeChanged " + confModeType);
        // The callback carries only the mode. Roll call and broadcast therefore fetch their
        // details from the SDK at this moment. Free mode clears attendee state in the strategy.
        // Any other mode is only logged.
        if (confModeType == ConfModeType.MODE_TYPE_ROLLCALL) {
            handleRollCallInfo(NativeSDK.getConfStateApi().getConfRollCallInfo());
        } else if (confModeType == ConfModeType.MODE_TYPE_BROADCAST) {
            handleBroadcastInfo(NativeSDK.getConfStateApi().getConfBroadcastInfo());
        } else if (confModeType == ConfModeType.MODE_TYPE_FREE) {
            ShareManager.getInstance().getStrategy().onAttendeeStateCleared(mInMeetingView);
        }
    }

    @Override
    public void onCommercialStatusChanged(CommercialStatusType commercialStatus) {
        HCLog.i(TAG, "onCommercialStatusChanged: " + commercialStatus);
        if (mInMeetingView == null) {
            return;
        }
        // Only webinar hosts get the commercial state. For other users this callback changes
        // nothing, and handleSelfRole decides instead.
        if (ConfUiConfig.getInstance().isWebinarHost()) {
            mInMeetingView.setCommercialState(CommercialStatusType.COMMERCIAL_STATUS_ACTIVATE == commercialStatus);
        }
    }

    @Override
    public void onConfCloudLiveChanged(CloudLiveStatus status) {
        // The base class handles the status first; the view update follows.
        super.onConfCloudLiveChanged(status);
        HCLog.i(TAG, "onConfCloudLiveChanged:" + status);
        if (null == mInMeetingView) {
            HCLog.e(TAG, " onConfCloudLiveChanged mInMeetingView is null, return! ");
            return;
        }

        // Only CLOUD_LIVE_RUNNING shows the indicator. Every other status, including any stopping
        // or failed one, hides it.
        mInMeetingView.setCloudLiveVisibility(status == CloudLiveStatus.CLOUD_LIVE_RUNNING
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onJoinStatusChanged(JoinStatusType joinStatus) {
        if (null == joinStatus) {
            HCLog.e(TAG, " onJoinStatusChanged joinStatus is null, return! ");
            return;
        }

        if (null == mInMeetingView) {
            HCLog.e(TAG, " onJoinStatusChanged mInMeetingView is null, return! ");
            return;
        }

        HCLog.i(TAG, " onJoinStatusChanged joinStatus: " + joinStatus.getDescription());

        // Per-status UI first. For example, JOIN_STATUS_WAITINGROOM dismisses the howling-mute
        // dialog, resets the toolbar, hides the share mask, and then also falls into the block
        // below. JOIN_STATUS_AUDIENCE_PAUSE_INCONF takes the default case here but is still
        // handled below.
        switch (joinStatus) {
            case JOIN_STATUS_INCONF:
                showInMeetingUi();
                break;
            case JOIN_STATUS_WAITINGROOM:
                showHowlingMuteTips();
                resetInMeetingUi();
                hideShareButton();
                break;
            case JOIN_STATUS_AUDIENCE_WAITING:
                ShareManager.getInstance().getStrategy().onAttendeeMuted(mInMeetingView);
                mInMeetingView.updateBulletContainerVisibility(View.GONE);
                mInMeetingView.setToolbarWaitingState(true);
                // Meeting info is pulled from the SDK because the callback carries only the
                // status.
                mInMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
                break;
            default:
                break;
        }

        // These four waiting or paused states disable the mic and hide the bottom bar, subtitles
        // and interpreting view. They return early so the re-enabling steps below do not undo
        // this.
        if (joinStatus == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING ||
                joinStatus == JoinStatusType.JOIN_STATUS_AUDIENCE_PAUSE_INCONF ||
                joinStatus == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF ||
                joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            mInMeetingView.updateMicBtnEnable(false);
            mInMeetingView.setBottomBarVisibility(View.GONE);
            mInMeetingView.updateSubtitlesVisibility(View.GONE);
            mInMeetingView.updateInterpretingViewVisibility(View.GONE);
            return;
        }

        // Every other status, including JOIN_STATUS_INCONF, reaches this point. The mic is enabled
        // unless this is an encrypted call. Subtitles show only when they are available and the UI
        // is in main-conference mode; otherwise they are hidden.
        mInMeetingView.updateMicBtnEnable(!ConfUiConfig.getInstance().isEncryptCall());
        mInMeetingView.setBottomBarVisibility(View.VISIBLE);
        mInMeetingView.updateSubtitlesVisibility(SubtitlesManager.getInstance().isSubtitleAvailable()
                && ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_MAIN_CONF ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        // The chat button comes before the chat remind, and refreshChatRemind reads the same
        // chat-enabled flag. The share button is refreshed last, after the meeting details are
        // applied.
        initChatButton();
        refreshChatRemind();
        handleConfDetail(meetingInfo);
        refreshShareButton();
    }

    @Override
    public void onSelfInterpreterChanged(InterpreterInfo interpreterInfo) {
        // Channel changes are ignored while interpretation is closed. A null info is ignored as
        // well, before it is used in the log line below.
        if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened() || interpreterInfo == null) {
            HCLog.e(TAG, "getConfIsSimuInterpretOpened false or selfInterpreterInfo is null");
            return;
        }
        HCLog.i(TAG, "onSelfListenChannelChanged: " + interpreterInfo.getListenChannel());
        // refreshListenChannel reads the self interpreter again from the SDK instead of using the
        // argument.
        refreshListenChannel();
    }

    @Override
    public void onSelfIsInviteShareChanged(boolean isInviteShare) {
        HCLog.i(TAG, "onSelfInviteShareStateChanged refresh shareLockStatus, isInviteShare: " + isInviteShare);
        refreshShareButton();
    }

    @Override
    public void onSelfRoleChanged(ConfRole confRole) {
        // handleSelfRole runs first. It updates the ready flag and the host buttons before the
        // webinar toolbar is rebuilt in handleConfRoleChanged.
        handleSelfRole(confRole);
        handleConfRoleChanged(confRole);
    }

    @Override
    public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {
        super.onServerMultiPicChanged(serverMultiPicInfo);
        if (null == serverMultiPicInfo) {
            HCLog.e(TAG, "serverMultiPicInfo is null");
            return;
        }

        HCLog.i(TAG, " onServerMultiPicChanged userId: " + serverMultiPicInfo.getParticipantID()
                + "; state:" + serverMultiPicInfo.getServerMultiPicState());
        // Only the multi-picture state goes to the strategy; the participant ID is used just for
        // logging.
        ShareManager.getInstance().getStrategy().onMultiPicStateChanged(serverMultiPicInfo.getServerMultiPicState(), mInMeetingView);
    }

    @Override
    public void onVideoAttendeeListChanged(AttendeeList attendeeList) {
        // In the waiting room, video attendee lists are dropped. This also means the one-shot
        // recording badge update in handleAttendeeList does not run there.
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            HCLog.i(TAG, "do not process onVideoAttendeeListChanged isInWaitingRoom");
            return;
        }
        handleAttendeeList(attendeeList);
    }

    @Override
    public void onVirtualHumanDriveStateChanged(boolean isDriving) {
        // The drive state picks which icon string refreshListenChannel shows, so the channel tip
        // is rebuilt when it changes.
        refreshListenChannel();
    }

    @Override
    public void onSelfHandupChanged(boolean newValue) {
        handleSelfHandsStatus(newValue);
    }

    @Override
    public void onSelfAllowSpeakChanged(boolean selfAllowSpeak) {
        // The allow-speak flag goes unchanged to the strategy's onAudioStateChanged.
        ShareManager.getInstance().getStrategy().onAudioStateChanged(mInMeetingView, selfAllowSpeak);
    }

    @Override
    public void onSpeakerListChanged(SpeakerList speakerList) {
        handleSpeakerList(speakerList);
    }

    /**
     * A null list is treated as empty, which clears the speaker tip instead of leaving the old
     * name on screen.
     */
    public final void handleSpeakerList(SpeakerList speakerList) {
        if (speakerList != null) {
            updateSpeakerTips(speakerList.getSpeakers());
        } else {
            updateSpeakerTips(Collections.emptyList());
        }
    }

    public final void updateSpeakerTips(List<ConfSpeaker> speakers) {
        // Only the first speaker in the list is shown. A null or empty list gives an empty tip.
        String tips = speakers == null || speakers.isEmpty()
                ? "" : AttendeeNameUtil.getDisplayName(speakers.get(0));
        // While a share is being watched the tip is always blank, whatever the speakers are.
        String finalTips = ConfShareUtil.isWatchingShare() ? "" : tips;
        if (mInMeetingView != null) {
            mInMeetingView.updateBottomTips(finalTips, 1, getTipsBottomMargin());
        }
    }

    public final void showHowlingMuteTips() {
        // The howling-mute dialog is dismissed only while the conference UI is on screen.
        if (ConfUIState.getInstance().isConfUiShownNow()) {
            mInMeetingView.dismissDialogByUsage(DialogUsageType.MEETING_HOWLING_MUTE_TIPS);
        }
    }

    public final void handleAudienceSize(ShowAudienceSizeInfo sizeInfo) {
        if (null != mInMeetingView) {
            ShareManager.getInstance().getStrategy().onAudienceSizeChanged(mInMeetingView, sizeInfo);
        }
    }

    public final void handleBroadcastChange(int broadcastUserId, String broadcastName, int watchUserId) {
        // The name passes through RouterUtil.resolveKeyC before it is logged; the user IDs are
        // logged as they are.
        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast" +
                " broadcastUserId: " + broadcastUserId +
                " broadcastName: " + RouterUtil.resolveKeyC(broadcastName) +
                " watchUserId: " + watchUserId);

        if (null == mInMeetingView) {
            HCLog.e(TAG, " handleBroadcastChangeNotify mInMeetingView is null ");
            return;
        }

        // Audience members get no broadcast tip, but the strategy below is still notified for
        // every role.
        if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE) {
            mInMeetingView.updateBottomTips(broadcastName, 5, getTipsBottomMargin());
        }

        ShareManager.getInstance().getStrategy().onAttendeeRemoved(mInMeetingView);
    }

    public final int getTipsBottomMargin() {
        // Window height minus 236 dp converted to pixels. For example, a 2000 px window with a 236
        // dp offset of 708 px gives a margin of 1292.
        return LayoutUtil.getWindowHeight(AppContextHolder.getContext()) - DensityUtil.dpToPx(236.0F);
    }

    public final void handleConfDetail(MeetingInfo confDetial) {
        HCLog.i(TAG, " handleConfDetailNotify ");

        if (null == mInMeetingView) {
            return;
        }

        if (null == confDetial) {
            return;
        }

        String openCustomPara = confDetial.getOpenCustomPara();
        // Only the length of the custom parameter is logged, never its content. An empty or null
        // value is not logged at all.
        if (!TextUtils.isEmpty(openCustomPara)) {
            HCLog.i(TAG, "CustomMsg size : " + openCustomPara.length());
        }

        mInMeetingView.updateMeetingInfo(confDetial);
        // The audio title is set only for audio-only conferences. For other media types the title
        // is left as it was.
        if (confDetial.getMediaType() == ConfMediaType.CONF_MEDIA_AUDIO) {
            mInMeetingView.updateAudioConfTitle(confDetial.getConfSubject());
        }
    }

    /**
     * Re-applies the conference details and lock state that the SDK holds now.
     */
    public final void refreshConfState() {
        // Details are applied before the lock icon. Both values come from the SDK's current state.
        handleConfDetail(NativeSDK.getConfStateApi().getMeetingInfo());
        handleConfLockChanged(NativeSDK.getConfStateApi().getConfIsLocked());
    }

    /**
     * Re-applies the share button and share-lock state that the SDK holds now.
     */
    public final void refreshShareState() {
        refreshShareButton();
        // The share button is reset first. handleShareLockChanged then sets the mask and button
        // from the live sharing state.
        handleShareLockChanged(NativeSDK.getConfStateApi().getConfIsShareLocked());
    }

    /**
     * Re-applies the self role, as a role change does.
     */
    public final void refreshRoleState() {
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        handleSelfRole(confRole);
        handleConfRoleChanged(confRole);
    }

    /**
     * Re-applies the attendee list that the SDK holds now, as a list change does.
     */
    public final void refreshAttendeeState() {
        List<AttendeeInfo> attendees = NativeSDK.getConfStateApi().getAttendeeList();
        // Wraps the SDK list into an AttendeeList whose size equals the list length, so
        // processHostAttendee sees the real attendee count.
        onAttendeeListChanged(new AttendeeList().setAttendeeInfos(attendees).setAttendeeSize(attendees.size()));
    }

    /**
     * Re-applies the local video network quality that the SDK holds now.
     */
    public final void refreshNetworkState() {
        if (mInMeetingView != null) {
            // The view is checked here because this refresh does not go through a handler that
            // guards it.
            mInMeetingView.updateVideoNetQuality(NativeSDK.getConfStateApi().getLocalVideoNetQuality());
        }
    }

    public final void handleConfLockChanged(boolean isLock) {
        HCLog.i(TAG, " handleConfLockStateChanged " + isLock);

        if (mInMeetingView != null) {
            // A locked conference shows the lock indicator; unlocked hides it.
            mInMeetingView.updateLockState(isLock ? View.VISIBLE : View.GONE);
        }
    }

    public final void handleConfRoleChanged(ConfRole confRoleType) {
        if (null == mInMeetingView) {
            HCLog.e(TAG, " handleConfRoleChanged mInMeetingView is null ");
            return;
        }

        HCLog.i(TAG, " handleConfRoleChanged confRole: " + confRoleType);

        // Outside webinars, a role change has no effect here beyond the log line.
        boolean isWebinar = ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR;

        if (isWebinar) {
            // The toolbar is reset first, then every button is rebuilt from live SDK state, so
            // none of them keeps values from the previous role.
            mInMeetingView.resetToolbar();
            mInMeetingView.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
            initCameraButton();
            initAudienceJoinButton();
            initShareButton();
            initChatButton();

            // Meeting info is refreshed only when the SDK reports that self may switch to
            // audience.
            if (NativeSDK.getConfStateApi().getSelfCanSwitchToAudience()) {
                mInMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            }

            // During transcoding, the strategy is told the hand state is false.
            if (ConfUiConfig.getInstance().isTranscoding()) {
                ShareManager.getInstance().getStrategy().onHandStateChanged(mInMeetingView, false);
            }

            // The audience size is re-read so the strategy shows the count that fits the new role.
            ShowAudienceSizeInfo audienceSizeInfo = NativeSDK.getConfStateApi().getAudienceSizeInfo();
            ShareManager.getInstance().getStrategy().onAudienceSizeChanged(mInMeetingView, audienceSizeInfo);
        }
    }

    public final void handleHandupInfo(ConfHandupInfo handupInfo) {
        // Only hosts and co-hosts see hand-up tips. Any other role leaves the tip untouched here;
        // handleSelfRole clears it.
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = confRole == ConfRole.ROLE_COHOST
                || confRole == ConfRole.ROLE_HOST;

        if (!isHost) {
            return;
        }

        updateHandupTips(handupInfo);
    }

    public final void updateHandupTips(ConfHandupInfo handupInfo) {
        // A null info or a zero count clears the tip, with the same second argument, 3, that the
        // show path uses and a margin of 0.
        if (null == handupInfo || handupInfo.getHandupCount() == 0) {
            if (mInMeetingView != null) {
                mInMeetingView.updateBottomTips("", 3, 0);
            }
            HCLog.e(TAG, "handupInfo is null or handupInfo.getHandupCount() is 0");
            return;
        }

        int num = handupInfo.getHandupCount();
        // The hand-up user ID is a string parsed with parseIntDefaultZero before the name lookup.
        String name = AttendeeNameUtil.getNameByUserId(StringUtil.parseIntDefaultZero(handupInfo.getHandupUserId()));

        HCLog.i(TAG, " setHandsUpBottomTips num: " + num + " name: " + RouterUtil.resolveKeyC(name));
        if (null != mInMeetingView) {
            // One raised hand shows that user's name at the normal margin. More than one shows the
            // formatted count with margin -2; for example, 3 hands format the resource string with
            // 3. A negative count gives an empty message.
            String msg = num > 0 ? (num > 1 ? String.format(Locale.ROOT, AppContextHolder.getContext().
                    getString(R.string.hwmconf_hand_up_tips_two), num) : name) : "";
            mInMeetingView.updateBottomTips(msg, 3, num > 1 ? -2 : getTipsBottomMargin());
        }
    }

    public final boolean hasSimulInterpretItem() {
        if (null == mInMeetingView) {
            return false;
        }

        // A new CommonHelperImpl builds the current menu each call. The scan stops at the first
        // item whose ID is the simultaneous-interpretation entry.
        List<PopWindowItem> items = new CommonHelperImpl(mInMeetingView).getMenuItems();
        for (PopWindowItem item : items) {
            if (item.getId() == R.id.hwmconf_inmeeting_simul_interpret) {
                return true;
            }
        }

        return false;
    }

    public final void handleSimuInterpretChanged(boolean newValue) {
        if (null == mInMeetingView) {
            return;
        }

        if (newValue) {
            // On opening, the flag is set. If video was not muted yet, it is marked muted, and the
            // bubble shows only when the menu has the interpretation item. When video was already
            // muted, no bubble is shown.
            ConfUiConfig.getInstance().setSimulInterpretOpened(true);
            if (!ConfUiConfig.getInstance().isVideoMuted()) {
                ConfUiConfig.getInstance().setVideoMuted(true);
                if (hasSimulInterpretItem()) {
                    mInMeetingView.showBubble(AppContextHolder.getContext().getString(R.string.hwmconf_simultaneous_interpretation_in_multiple_language),
                            BubbleUsageType.LANGUAGE_INTERPRETATION);
                }
            }
        } else {
            // On closing, the flag is cleared, the interpreting view is hidden and any pending
            // popup is dismissed.
            ConfUiConfig.getInstance().setSimulInterpretOpened(false);
            mInMeetingView.updateInterpretingViewVisibility(View.GONE);
            mInMeetingView.dismissPendingPopup();
        }
    }

    public final void handleBroadcastAuxPicChanged(BroadcastAuxPicInfo broadcastAuxPicInfo) {
        if (null == broadcastAuxPicInfo) {
            HCLog.e(TAG, " handleOnConfBroadcastAuxPicInfoChanged broadcastAuxPicInfo null ");
            return;
        }

        if (null == mInMeetingView) {
            HCLog.e(TAG, " handleOnConfBroadcastAuxPicInfoChanged mInMeetingView is null ");
            return;
        }

        HCLog.i(TAG, " handleOnConfBroadcastAuxPicInfoChanged userId : "
                + broadcastAuxPicInfo.getBroadcastedAuxPicUserId());

        // Non-audience roles get the aux-picture owner's name as a tip, using the same second
        // argument, 5, as the broadcast tip.
        if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE) {
            mInMeetingView.updateBottomTips(broadcastAuxPicInfo.getBroadcastedAuxPicName(),
                    5, getTipsBottomMargin());
        }

        // The aux sharer is cleared before the strategy is told the attendee is focused.
        ConfUiConfig.getInstance().setAuxSharer(null);
        ShareManager.getInstance().getStrategy().onAttendeeFocused(mInMeetingView);
    }

    public void handleBroadcastInfo(BroadcastInfo broadcastInfo) {
        if (broadcastInfo != null) {
            // The display name is looked up from the broadcast user ID. A null info is only
            // logged.
            String broadcastName = AttendeeNameUtil.getNameByUserId(broadcastInfo.getBroadcastedUserId());
            handleBroadcastChange(broadcastInfo.getBroadcastedUserId(), broadcastName, broadcastInfo.getWatchUserId());
        } else {
            HCLog.i(TAG, "handleOnConfBroadcastInfoChanged broadcastInfo null");
        }
    }

    public void handleRollCallInfo(RollCallInfo rollCallInfo) {
        if (rollCallInfo == null) {
            HCLog.i(TAG, "handleOnConfRollCallInfoChanged rollCallInfo null");
            return;
        }
        // The display name is looked up from the roll-called user ID before handleRollCallChange
        // runs.
        String rollCallName = AttendeeNameUtil.getNameByUserId(rollCallInfo.getRollCalledUserId());
        handleRollCallChange(rollCallInfo.getRollCalledUserId(), rollCallName, rollCallInfo.getWatchUserId());
    }

    public final void handleAttendeeList(AttendeeList attendeeList) {
        // The strategy is always told about the list, even when the view is null.
        ShareManager.getInstance().getStrategy().onAttendeeListChanged(mInMeetingView, attendeeList);
        // The recording flag works one time: after the badge shows the online count, the flag is
        // cleared, so later lists skip this until the flag is set again.
        if (ConfUiConfig.getInstance().isRecording() && mInMeetingView != null) {
            HCLog.i(TAG, " processOnlineAttendee now is Recall ");
            mInMeetingView.updateAttendeeBadgeText(String.valueOf(mInMeetingView.getOnlineAttendeeCount()));
            ConfUiConfig.getInstance().setRecording(false);
        }
    }

    public final void hideShareButton() {
        if (null != mInMeetingView) {
            mInMeetingView.updateScreenShareMaskVisibility(View.GONE);
        }
    }

    /**
     * Nothing changes while a share is in progress. Otherwise the share bar is hidden and the
     * button's state reset to not sharing.
     */
    public final void refreshShareButton() {
        // While a share is in progress nothing changes.
        if (!NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            if (null != mInMeetingView) {
                mInMeetingView.updateScreenShareMaskVisibility(View.GONE);
                mInMeetingView.updateShareBtnState(false, ConfShareUtil.isShareAllowed());
            }
        }
    }

    public final void handleRollCallChange(int rollCallUserId, String rollCallName, int watchUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling" +
                " rollCalledUserId: " + rollCallUserId +
                " rollCalledName: " + RouterUtil.resolveKeyC(rollCallName) +
                " watchUserId: " + watchUserId);

        if (null == mInMeetingView) {
            HCLog.e(TAG, " handleRollCallChangeNotify mInMeetingView is null ");
            return;
        }

        SelfConstantInfo info = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // True only when the SDK's self user ID equals the roll-called ID. A null self info gives
        // false.
        boolean isRollCalling = (info != null && info.getUserId() == rollCallUserId);
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();

        if (confRole != ConfRole.ROLE_AUDIENCE) {
            // Audience members get no roll-call tip; the strategy below is still notified.
            showRollCallTips(confRole, isRollCalling, rollCallName);
        }

        ShareManager.getInstance().getStrategy().onAttendeeVideoOpened(mInMeetingView);
    }

    public final void showRollCallTips(ConfRole confRole, boolean isRollCalling, String rollCallName) {
        // Only other attendees' roll calls show a tip, with the name passed through
        // StringUtil.maskMiddle. When self is the one called, no tip appears.
        if (!isRollCalling) {
            String msg = String.format(AppContextHolder.getContext().
                    getString(R.string.hwmconf_call_by_host), StringUtil.maskMiddle(rollCallName));
            mInMeetingView.updateBottomTips(msg, 7, getTipsBottomMargin());
        }
    }

    public final void handleSelfHandsStatus(boolean isHandsUp) {
        HCLog.i(TAG, " handleSelfHandsStatusChanged " + isHandsUp);

        if (mInMeetingView != null) {
            mInMeetingView.updateHandsUpState(isHandsUp);
        }
    }

    public final void handleShareLockChanged(boolean isLock) {
        HCLog.i(TAG, " handleShareLockStateChanged isLock: " + isLock);

        if (null != mInMeetingView) {
            // Mask and button both follow the live sharing state; the isLock argument itself is
            // used only in the log.
            mInMeetingView.updateScreenShareMaskVisibility(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() ? View.VISIBLE : View.GONE);
            mInMeetingView.updateShareBtnState(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(), ConfShareUtil.isShareAllowed());
            // Connected is only ever set to true here. A connection in any other state leaves the
            // view's earlier value as it was.
            if (ShareConnectStatus.SHARE_CONNECTED_SUCCESS == NativeSDK.getConfShareApi().getShareConnectStatus()) {
                mInMeetingView.setShareConnected(true);
            }
        }
    }

    public final void handleSelfRole(ConfRole confRoleType) {
        if (null == mInMeetingView) {
            HCLog.e(TAG, "handleSelfRoleChanged mInMeetingView is null");
            return;
        }

        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRoleType);

        // Hosts and co-hosts get the current hand-up tip and lose any vote-tips dialog. Every
        // other role has that tip cleared.
        if (confRoleType == ConfRole.ROLE_HOST || confRoleType == ConfRole.ROLE_COHOST) {
            handleHandupInfo(NativeSDK.getConfStateApi().getConfHandupInfo());
            mInMeetingView.dismissDialogByUsage(DialogUsageType.MEETING_VOTE_TIPS);
        } else {
            mInMeetingView.updateBottomTips("", 3, 0);
        }

        CommercialStatusType commercialStatus = NativeSDK.getConfStateApi().getCommercialStatus();
        boolean isWebinar = ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR;
        // In this class, ready is set only at the end of this method, to whether the role was
        // host. So a host who becomes co-host sees the toast when the legacy flag is also set. The
        // toast text depends on whether invite share is supported.
        if (confRoleType != ConfRole.ROLE_HOST) {
            if (ConfUiConfig.getInstance().isReady() && ConfUiConfig.getInstance().isLegacyFlag()) {
                String showStr = NativeSDK.getConfStateApi().getConfSupportInviteShare() ?
                        AppContextHolder.getContext()
                                .getString(R.string.hwmconf_unallow_share_success) :
                        AppContextHolder.getContext()
                                .getString(R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
                mInMeetingView.showToast(showStr, 2000, Gravity.CENTER);
            }

            // A non-host in a webinar with an inactive commercial status gets the commercial
            // dialog.
            if (isWebinar && commercialStatus == CommercialStatusType.COMMERCIAL_STATUS_INACTIVE) {
                mInMeetingView.showCommercialDialog();
            }
        } else {
            // For a webinar host, the commercial state is shown active only for
            // COMMERCIAL_STATUS_ACTIVATE.
            if (isWebinar) {
                mInMeetingView.setCommercialState(
                        commercialStatus == CommercialStatusType.COMMERCIAL_STATUS_ACTIVATE);
            }
        }

        // Records whether this role is host. The next call of this method reads this value in its
        // toast check above.
        ConfUiConfig.getInstance().setReady(confRoleType == ConfRole.ROLE_HOST);

        // The buttons are reset after the role-specific steps, so host-only controls are hidden
        // for every role and then rebuilt.
        resetHostButtons();
        refreshInterpreterButton();
        initShareButton();
    }

    public final void processHostAttendee(AttendeeList attendeeList) {
        // Runs only with a view and a list, and only while no session is active and the
        // share-disabled flag is not yet set.
        if (mInMeetingView != null
                && attendeeList != null
                && !ConfUiConfig.getInstance().isSessionActive()
                && !ConfUiConfig.getInstance().isShareDisabled()) {
            int attendeeSize = attendeeList.getAttendeeSize();
            boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;

            // A host alone in the meeting gets the tip once. Setting share-disabled makes the
            // check above fail on later lists.
            if (attendeeSize == 1 && isHost) {
                HCLog.i(TAG, " processAttendee isHost and attendeeSize is 1");
                mInMeetingView.showHostAloneTips();
                ConfUiConfig.getInstance().setShareDisabled(true);
            }
        }
    }

    public final void resetHostButtons() {
        if (null == mInMeetingView) {
            return;
        }

        // Hides the secondary row, the chat bubble tips and the invite button. Nothing is shown
        // again here.
        mInMeetingView.setSecondaryVisibility(View.GONE);
        mInMeetingView.updateBottomChatTipsShow(false);
        mInMeetingView.updateInviteBtnVisibility(View.GONE);
    }

    public final void resetInMeetingUi() {
        // Called only after onJoinStatusChanged has checked the view for null. Puts the toolbar
        // into waiting state and hides tips, popups and host controls.
        mInMeetingView.hideTips();
        mInMeetingView.setFirstRowVisibility(View.VISIBLE);
        mInMeetingView.setToolbarWaitingState(true);
        mInMeetingView.setHostMenuVisibility(View.GONE);
        mInMeetingView.updateBottomTips("", 0, 0);
        mInMeetingView.setSecondaryVisibility(View.GONE);
        mInMeetingView.updateBulletContainerVisibility(View.GONE);
        mInMeetingView.updateBottomChatTipsShow(false);
        mInMeetingView.updateInviteBtnVisibility(View.GONE);
        mInMeetingView.dismissDialogByUsage(DialogUsageType.MEETING_VOTE_TIPS);
        mInMeetingView.dismissPopupLayout();
    }

    public final void showInMeetingUi() {
        // Called only after onJoinStatusChanged has checked the view for null. The mask and button
        // follow the live sharing state.
        mInMeetingView.setToolbarWaitingState(false);
        mInMeetingView.setHostMenuVisibility(View.VISIBLE);
        mInMeetingView.updateScreenShareMaskVisibility(
                NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() ? View.VISIBLE : View.GONE);
        mInMeetingView.updateShareBtnState(
                NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(), ConfShareUtil.isShareAllowed());
    }

    public void initAudienceJoinButton() {
        HCLog.i(TAG, " initAudienceJoinBtn ");
        if (null != mInMeetingView) {
            boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            boolean isPause = NativeSDK.getConfStateApi().getConfIsPaused();
            // Enabled only when audience join is allowed and the conference is not paused.
            mInMeetingView.setAudienceJoinEnabled(isAllowAudienceJoin && !isPause);
        }
    }

    public void initCameraButton() {
        HCLog.i(TAG, " initCameraBtn ");
        if (null == mInMeetingView) {
            return;
        }
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();

        // A null meeting info is treated as a video conference, so the camera button stays
        // visible.
        boolean isVideoConf = null == meetingInfo
                || (meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        if (isVideoConf) {
            mInMeetingView.updateCameraBtnVisibility(View.VISIBLE);
            boolean isCameraOn = NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
            mInMeetingView.updateCameraState(isCameraOn);
            // The camera button is enabled only when the media limit is 0.
            mInMeetingView.updateCameraBtnEnable(ConfUiConfig.getInstance().getMediaLimit() == 0);
        } else {
            mInMeetingView.updateCameraBtnVisibility(View.GONE);
        }
    }

    public void initChatButton() {
        HCLog.i(TAG, " initChatBtn ");

        if (null != mInMeetingView) {
            mInMeetingView.updateChatBtnEnable(ImChatManager.getInstance().isChatEnabled());
            mInMeetingView.setChatMuted(PrivateChatManager.isSelfInMute());
        }
    }

    public void refreshChatRemind() {
        if (null == mInMeetingView) {
            HCLog.e(TAG, " mInMeetingView is null ");
            return;
        }

        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        HCLog.i(TAG, "isInWaitingRoom joinStatusType : " + joinStatusType);
        // Both the waiting room and audience waiting count as waiting here.
        boolean isInWaitingRoom = joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM
                || joinStatusType == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING;
        // Waiting, chat disabled or an encrypted call hide both remind styles and skip the stored
        // preference.
        if (isInWaitingRoom
                || !ImChatManager.getInstance().isChatEnabled()
                || ConfUiConfig.getInstance().isEncryptCall()) {
            mInMeetingView.updateBulletContainerVisibility(View.GONE);
            mInMeetingView.updateBottomChatTipsShow(false);
            return;
        }

        // The stored remind type defaults to bullet screen when no value has been saved.
        int chatMessageRemindId = PreferenceUtil.getInt("mjet_preferences",
                "chat_message_remind", ChatMessageRemindType.BULLET_SCREEN.getId(),
                AppContextHolder.getContext());
        HCLog.i(TAG, "chatMessageRemindId: " + chatMessageRemindId);

        applyChatRemindType(chatMessageRemindId);
    }

    public final void applyChatRemindType(int chatMessageRemindId) {
        // Bullet screen shows the bullet container; chat bubble shows the bottom chat tips. Any
        // other ID hides both.
        if (chatMessageRemindId == ChatMessageRemindType.BULLET_SCREEN.getId()) {
            mInMeetingView.updateBulletContainerVisibility(View.VISIBLE);
            mInMeetingView.updateBottomChatTipsShow(false);
        } else if (chatMessageRemindId == ChatMessageRemindType.CHAT_BUBBLE.getId()) {
            mInMeetingView.updateBulletContainerVisibility(View.GONE);
            mInMeetingView.updateBottomChatTipsShow(true);
        } else {
            mInMeetingView.updateBulletContainerVisibility(View.GONE);
            mInMeetingView.updateBottomChatTipsShow(false);
        }
    }

    public void initShareButton() {
        HCLog.i(TAG, " initShareBtn ");
        if (null != mInMeetingView) {
            // The share button is always made visible. Mask and state then follow the live sharing
            // info.
            mInMeetingView.updateShareBtnVisibility(View.VISIBLE);
            mInMeetingView.updateScreenShareMaskVisibility(
                    NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() ? View.VISIBLE : View.GONE);
            mInMeetingView.updateShareBtnState(
                    NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(), ConfShareUtil.isShareAllowed());
            if (ShareConnectStatus.SHARE_CONNECTED_SUCCESS == NativeSDK.getConfShareApi().getShareConnectStatus()) {
                mInMeetingView.setShareConnected(true);
            } else {
                HCLog.i(TAG, " initShareBtn run else");
            }
        }
    }

    public final void refreshInterpreterButton() {
        if (null != mInMeetingView) {
            // The toolbar refresh is asynchronous; the listen-channel view is updated right away.
            mInMeetingView.refreshToolbarAsync();
            if (NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
                refreshListenChannel();
            } else {
                mInMeetingView.updateInterpretingViewVisibility(View.GONE);
            }
        }
    }

    public final void refreshListenChannel() {
        if (null == mInMeetingView) {
            HCLog.i(TAG, "mInMeetingView is null");
            return;
        }

        // With no self interpreter info the channel stays as origin, which hides the interpreting
        // view.
        ConfSupportLanguageType languageType = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        InterpreterInfo selfInterpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (selfInterpreterInfo != null) {
            languageType = selfInterpreterInfo.getListenChannel();
        }
        HCLog.i(TAG, "self listen channel: " + languageType);
        if (languageType == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN) {
            mInMeetingView.updateInterpretingViewVisibility(View.GONE);
            return;
        }

        boolean driveState = NativeSDK.getConfStateApi().getVirtualHumanDriveState();
        LanguageChannelInfo languageChannelInfo = InterpreterLanguages.findLanguage(languageType);
        // For a language that findLanguage does not know, the method returns without changing
        // visibility, so the view keeps its earlier state.
        if (languageChannelInfo == null) {
            return;
        }

        // The name is null when the channel has none; the resource ID is passed as well.
        String name = languageChannelInfo.hasName() ? languageChannelInfo.getName() : null;
        int id = languageChannelInfo.getResId();
        int iconId = R.string.hwmconf_interpreting;
        // While the virtual human is driving, the AI interpreting string replaces the default one.
        if (driveState) {
            iconId = R.string.hwmconf_ai_interpret_ing;
        }

        mInMeetingView.showInterpretingTips(name, id, iconId);
        mInMeetingView.updateInterpretingViewVisibility(View.VISIBLE);
    }
}
