/*
 * Turns conference callbacks from the media SDK listener base class into changes to shared state,
 * toasts and numbered UI actions. Each handler reads or changes three singletons:
 * ConferenceDataManager (participants, roles, chat and webinar data), SessionManager (local
 * session flags) and InMeetingMediator (conference object, UI view and media controls). Most
 * outcomes go out through ConfActionDispatcher.dispatch as an integer action code with arguments.
 * Handlers that take a result or error code treat 0 as success. onJoinConf sets up the data and
 * flags that later handlers depend on, and onLeaveConf tears the session down once, guarded by the
 * leaving flag.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.allplatform.HRTCEnums.HRTCOrientationMode;
import com.huawei.cloudservice.mediasdk.capability.bean.ShareStateInfo;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.WhiteboardServiceEvent;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediasdk.conference.UserInfoSiteUtil;
import com.huawei.cloudservice.mediasdk.conference.api.AbstractConferenceListener;
import com.huawei.cloudservice.mediasdk.conference.api.ConfUserInfoCallback;
import com.huawei.cloudservice.mediasdk.conference.api.Conference;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.AudioQuality;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CalleeInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyDataBean;
import com.huawei.cloudservice.mediaserviceui.conference.bean.PushAccount;
import com.huawei.cloudservice.mediaserviceui.conference.constant.DismissSettingEvent;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.cloudservice.mediaserviceui.receiver.HeadsetReceiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * 会议事件处理器
 */
public class ConferenceEventHandler extends AbstractConferenceListener {
    
    /**
     * Log tag for every Logger call in this class; its text is not the class name, so log searches
     * must use this string.
     */
    private static final String TAG = "ConfControllerMsgImpl";
    
    /**
     * Mediator singleton captured at construction; every UI, media and conference call in this
     * class goes through it.
     */
    public final InMeetingMediator inMeetingMediator;
    /**
     * Data singleton that handlers both read and change: participant lists, roles, chat state,
     * webinar state and the local chairman id.
     */
    public final ConferenceDataManager conferenceData;
    
    /**
     * Receives failure notices: onIndexChanged with a raw result code for join and lock failures,
     * onVisibilityChanged with a string resource id for most others. It is a snapshot of the
     * mediator's callback, so refreshErrorNotifier must run after the mediator's callback is
     * replaced. Many handlers check it for null first, but some call it directly.
     */
    public ActionCallback errorNotifier;
    
    /**
     * Set by the state pair (4, 2) and cleared by the pair (3, 1) in onStateChange. It decides
     * whether the reconnect toast appears, so that toast shows only after a loss has been
     * recorded.
     */
    public boolean networkInvalid;
    /**
     * Set by the first onLeaveConf so that later leave callbacks return at once, including the one
     * onUserKickOut triggers. It is volatile so a write made on one thread is visible to a leave
     * callback on another.
     */
    public volatile boolean leaving;
    
    /**
     * Binds both singletons and copies the mediator's current action callback. If the mediator has
     * no callback yet, errorNotifier stays null until refreshErrorNotifier is called.
     */
    public ConferenceEventHandler() {
        this.inMeetingMediator = InMeetingMediator.getInstance();
        this.conferenceData = ConferenceDataManager.getInstance();
        this.errorNotifier = inMeetingMediator.getActionCallback();
    }
    
    /**
     * Re-reads the mediator's action callback so failure notices reach the current receiver.
     */
    public void refreshErrorNotifier() {
        this.errorNotifier = inMeetingMediator.getActionCallback();
    }
    
    /**
     * Ignores every state change until a successful join marks the session active. Pair (4, 2)
     * records the loss, sets SessionManager initialized and shows a long toast. Pair (3, 1) shows
     * the reconnect toast only if a loss was recorded, then clears both flags. Example: (4, 2)
     * followed by (3, 1) gives two toasts, while (3, 1) alone gives none.
     */
    @Override
    public void onStateChange(int stateType, int stateValue) {
        Logger.i(TAG, stateType + " onStateChange " + stateValue);
        if (!SessionManager.getInstance().isConferenceActive()) {
            return;
        }
        if (stateType == 4 && stateValue == 2) {
            networkInvalid = true;
            SessionManager.getInstance().setInitialized(true);
            ToastUtil.showToastResLong(
                    inMeetingMediator.getContext(),
                    StringResourceIds.conf_attendee_net_invalid);
        } else if (stateType == 3 && stateValue == 1) {
            if (networkInvalid) {
                ToastUtil.showToastResLong(
                        inMeetingMediator.getContext(),
                        StringResourceIds.conf_attendee_reconnect);
            }
            networkInvalid = false;
            SessionManager.getInstance().setInitialized(false);
        } else if (stateValue == 9) {
            onTokenError();
        }
    }
    
    /**
     * Copies the conference id from the mediator's current conference. When there is no conference
     * it logs and returns without changing the stored id.
     */
    @Override
    public void hostJoinNotify() {
        if (inMeetingMediator == null
                || inMeetingMediator.getConference() == null) {
            Logger.e(TAG, "hostJoinNotify error at inMeetingMediator != null");
            return;
        }
        
        inMeetingMediator.setConferenceId(inMeetingMediator.getConference().getConferenceId());
    }
    
    /**
     * Logs and dispatches action 29. It is also reached from onStateChange whenever stateValue is
     * 9.
     */
    @Override
    public void onTokenError() {
        Logger.e(TAG, "token error");
        ConfActionDispatcher.dispatch(29);
    }
    
    /**
     * Success path (result 0): sets up the shared data and session flags, applies media defaults,
     * shows role toasts and notifies listeners. Failure path: marks the session inactive and
     * reports the code. Both paths then clear the hands-up flag and pass the raw result to the
     * external callback.
     */
    @Override
    public void onJoinConf(int result, ConfUserInfo confUser,
                           ConferenceStateInfo conferenceStateInfo) {
        // confUser's role is read before result is checked, so confUser must be non-null on
        // failure too.
        Logger.i(TAG, "onJoinConf result= %d role:%d", result, confUser.getRole());
        if (result == 0) {
            // For an ad hoc conference while a call is in progress, the callee is sent an invite
            // before self is added to the data; see sendInviteToCallee.
            if (conferenceData.isAdHocConference() && CallManager.getInstance().isInCall()) {
                sendInviteToCallee();
            }
            conferenceData.addUser(confUser, true);
            // From here on, onStateChange and onUserJoined stop ignoring events, because both
            // return early while the session is inactive.
            SessionManager.getInstance().setConferenceActive(true);
            Conference conference = inMeetingMediator.getConference();
            conferenceData.setConference(conference);
            // Clears the hand-up and pinned flags for the new session; setHandsUp is cleared
            // separately at the end of the method for both outcomes.
            SessionManager.getInstance().setHandUp(false);
            SessionManager.getInstance().setPinned(false);
            // Outside a headset, when isInRoomTipNeeded holds, the speakerphone is switched off
            // and a short toast with the room name is shown.
            if (isInRoomTipNeeded(conferenceStateInfo)) {
                inMeetingMediator.setSpeakerphone(false);
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                    inMeetingMediator.getContext(), ResourceHelper.getFormattedString(
                        StringResourceIds.is_in_room, conferenceData.getRoomName())).show();
            }
            inMeetingMediator.setState(1);
            inMeetingMediator.updateViewState(conferenceData.isWebinarPaused());
            // isHandsUp is read here, before the end of the method clears it, so this restore step
            // sees the value from before the join. It is skipped in webinars.
            if (!conferenceData.isWebinarConference() && SessionManager.getInstance().isHandsUp()) {
                // Unmute runs only when isShareContent and isMicAllowedByConf are both true.
                // Opening the camera runs only when isMuteAll and isCameraAllowedByConf are both
                // true.
                if (SessionManager.getInstance().isShareContent()
                        && SessionManager.getInstance().isMicAllowedByConf()) {
                    inMeetingMediator.executeOptionWithSelf(AttendeeOptions.CANCEL_MUTE);
                }
                if (SessionManager.getInstance().isMuteAll()
                        && SessionManager.getInstance().isCameraAllowedByConf()) {
                    inMeetingMediator.executeOptionWithSelf(AttendeeOptions.OPEN_CAMERA);
                }
            }
            // The video padding image is applied only when canCancelJoin holds; see setZeroImage
            // for the file check and the async unzip.
            if (conferenceData.canCancelJoin()) {
                setZeroImage();
            }
            conferenceData.updateImRoleState();
            // Stored as the string "1" or "0", the same form handleAnonymousChatConfig compares
            // with incoming "im_anonymous" values to detect a change.
            conferenceData.setImAnonymousFlag(conferenceData.isImAnonymous() ? "1" : "0");
            // Join tracking, the cloud record name and the meeting history entry are all skipped
            // when the service registry is not initialized.
            if (ServiceRegistry.getInstance().isInitialized()) {
                TrackingManager.getInstance().reportJoinSucceeded(conferenceStateInfo);
                conferenceData.setCloudRecordName(conferenceStateInfo.getConferenceId());
                saveMeetingHistory(conferenceStateInfo.getConferenceId(),
                    conferenceStateInfo.getTopic());
            }
            // A toast appears when the role changed from a known original role (-1 means none) to
            // 2. Example: original 1 and current 2 shows conf_overrun_tips; original -1 and
            // current 2 shows nothing.
            int curRole = conferenceStateInfo.getRole();
            int preRole = conferenceStateInfo.getOriginalRole();
            if (curRole != preRole && preRole != -1 && curRole == 2) {
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                        inMeetingMediator.getContext(), ResourceHelper.getString(
                        StringResourceIds.conf_overrun_tips)).show();
            }
            // A separate toast is shown for role 1 when a subscribed flag value is present; both
            // toasts can appear in one join.
            if (curRole == 1 && conferenceData.hasSubscribedFlagValue()) {
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                        inMeetingMediator.getContext(), ResourceHelper.getString(
                        StringResourceIds.attendee_over_tips)).show();
            }
            // Local audio is enabled only for non-audience users whose mic is enabled in the data
            // manager.
            if (!conferenceData.isSelfAudience() && conferenceData.isMicEnabled()) {
                inMeetingMediator.enableLocalAudio(true);
            }
            // The sort index holds the self role. onUserUpdate compares incoming self roles
            // against it to detect promotion or demotion.
            conferenceData.setSortIndex(curRole);
            // For role 1, self's combined id also becomes the local combined id, which
            // onUpdateChairman and onReleaseChairman read as the current chairman's id.
            if (curRole == 1) {
                conferenceData.setLocalCombinedId(conferenceData.getSelfCombinedId());
            }
            // Action 1 is dispatched only after the session flags and data above are set, so
            // listeners see the joined state.
            ConfActionDispatcher.dispatch(1);
            notifyConfInfo();
            conference.getVideoOperator().setLayoutDirect(
                    HRTCOrientationMode.HRTC_ORIENTATION_MODE_EXTERN);
            // Only self is queried. notifyUsersRefresh dispatches action 23 whatever the query
            // result, and for role 1 self is also pushed to CDN as both the first and the second
            // id.
            ConfUserInfo selfInfo = conferenceData.getSelfConfUserInfo();
            if (selfInfo != null) {
                List<ConfUserInfo> userInfoList = new ArrayList<>();
                userInfoList.add(selfInfo);
                UserInfoSiteUtil.queryAccessedUserInfo(userInfoList,
                        (operType, queryResult, infoList) -> notifyUsersRefresh(operType,
                                queryResult, infoList));
                Logger.i(TAG, "query self sns");
                if (selfInfo.getRole() == 1) {
                    inMeetingMediator.updateCdnPush(
                            selfInfo.getCombinedId(), false,
                            selfInfo.getCombinedId(), false, true);
                }
            }
            // The camera follows the common service's video-join setting; both branches pass true
            // as the second argument.
            if (ServiceRegistry.getInstance().getCommonService().isVideoJoinEnabled()) {
                inMeetingMediator.setCameraState(true, true);
            } else {
                inMeetingMediator.setCameraState(false, true);
            }
            // True when the webinar is paused or not yet started. Example: started and not paused
            // gives false, so the view is told it is not paused.
            boolean pause = conferenceData.isWebinarPaused()
                || !conferenceData.isWebinarStarted();
            if (inMeetingMediator.getConfUiView() != null) {
                inMeetingMediator.getConfUiView().onWebinarPauseChanged(pause);
            }
            conferenceData.updateVideoDimensions();
        } else {
            // Failure path: the errorNotifier gets the raw result. Tracking uses the stored
            // conference id, or an empty id when no ConferenceInfo exists.
            SessionManager.getInstance().setConferenceActive(false);
            if (errorNotifier != null) {
                errorNotifier.onIndexChanged(result);
            }
            if (ServiceRegistry.getInstance().isInitialized()) {
                ConferenceInfo conferenceInfo = conferenceData.getConferenceInfo();
                String conferenceId = conferenceInfo != null ? conferenceInfo.getConferenceId() : "";
                TrackingManager.getInstance().reportJoinFailed(conferenceId, result);
            }
        }
        // Runs for both outcomes. The external callback then receives the raw result together with
        // whatever ConferenceInfo is stored.
        SessionManager.getInstance().setHandsUp(false);
        if (ServiceRegistry.getInstance().getExternalCallback() != null) {
            ServiceRegistry.getInstance().getExternalCallback().onJoinResult(
                    result, conferenceData.getConferenceInfo());
        }
    }
    
    /**
     * Runs at most once per instance because of the leaving flag. An ad hoc state with no call in
     * progress dispatches 48 and returns before leave tracking. Otherwise the reason selects the
     * action: 0 gives 48 for ad hoc or 18 with conf_over; 1, 2 and 3 give 18 with their own
     * strings; 4 gives 19; anything else gives 18 with the inner-error tip. Example: onUserKickOut
     * passes 4, which dispatches 19.
     */
    @Override
    public void onLeaveConf(int leaveReason) {
        Logger.i(TAG, " onLeaveConf reason:%d leave:%b", leaveReason, leaving);
        if (leaving) {
            return;
        }
        // Set before any other work, so a nested or repeated leave during the dispatches below
        // returns at once.
        leaving = true;
        SessionManager.getInstance().setConferenceActive(false);
        if (conferenceData.isAdHocConferenceState()
                && !CallManager.getInstance().isInCall()) {
            ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
            return;
        }
        if (ServiceRegistry.getInstance().isInitialized()) {
            TrackingManager.getInstance().reportLeaveMeeting(leaveReason);
        }
        switch (leaveReason) {
            case 0:
                // The early return above already handled the ad hoc case with no call, so reaching
                // here in ad hoc state means a call is still in progress.
                if (conferenceData.isAdHocConferenceState()) {
                    ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
                } else {
                    ConfActionDispatcher.dispatch(18, StringResourceIds.conf_over);
                }
                break;
            case 1:
                ConfActionDispatcher.dispatch(
                    18, StringResourceIds.conf_joined_meeting_interrupted);
                break;
            case 2:
                ConfActionDispatcher.dispatch(18, StringResourceIds.conf_is_ended);
                break;
            case 3:
                ConfActionDispatcher.dispatch(18, StringResourceIds.mediasdk_net_error);
                break;
            case 4:
                ConfActionDispatcher.dispatch(19);
                break;
            default:
                ConfActionDispatcher.dispatch(18, StringResourceIds.conf_inner_error_tip);
        }
    }
    
    /**
     * The lock value is only logged; setting-menu item 1 is refreshed for either value when a view
     * exists.
     */
    @Override
    public void onLockConf(boolean confLock) {
        Logger.i(TAG, "onLockConf lock：%s", confLock);
        if (inMeetingMediator.getConfUiView() != null) {
            inMeetingMediator.getConfUiView().refreshSettingMenu(1);
        }
    }
    
    /**
     * open true: a loading indicator appears only when the mic is not allowed, self media is on
     * and self is not audience. open false: for non-audience users with the mic allowed, the
     * camera is closed and a toast follows unless on the first page. onMuteAllCamera also calls
     * this with the inverted mute flag.
     */
    @Override
    public void onConferenceOpenCamera(boolean open) {
        Logger.i(TAG, " onConferenceOpenCamera  open " + open);
        if (open) {
            if (!SessionManager.getInstance().isMicAllowed()
                    && conferenceData.isSelfMediaOn() && !conferenceData.isSelfAudience()) {
                inMeetingMediator.getConfUiCallback().showLoading();
            }
        } else {
            if (SessionManager.getInstance().isMicAllowed() && !conferenceData.isSelfAudience()) {
                inMeetingMediator.executeOption(AttendeeOptions.CLOSE_CAMERA);
                // On the first page the camera is still closed; only the toast is skipped.
                if (SessionManager.getInstance().isOnFirstPage()) {
                    return;
                }
                ToastUtil.showToastRes(inMeetingMediator.getContext(),
                        StringResourceIds.conf_been_close_camera);
            }
        }
    }
    
    /**
     * Forwards the cloud-record flag as the argument of action 81.
     */
    @Override
    public void onConferenceOpenCloudRecord(boolean open) {
        Logger.i(TAG, "onConferenceOpenCloudRecord:" + open);
        ConfActionDispatcher.dispatch(81, open);
    }
    
    /**
     * The mute option is sent only while audio is on. The silenced toast still appears when audio
     * was already off, unless on the first page.
     */
    @Override
    public void onMute() {
        super.onMute();
        Logger.i(TAG, "onMute");
        if (SessionManager.getInstance().isAudioOn()) {
            inMeetingMediator.executeOption(AttendeeOptions.MUTE);
        }
        if (SessionManager.getInstance().isOnFirstPage()) {
            return;
        }
        ToastUtil.showToastResGravity(inMeetingMediator.getContext(),
                StringResourceIds.conf_been_silenced, Gravity.CENTER);
    }
    
    /**
     * The mute-all flag is stored before the presenter/co-host check, so SessionManager stays in
     * step for every role, but those roles get no UI. isHostMediaOn (non-audience, or audience
     * with media on) gates both toasts. On unmute, a user with audio off and self media on is
     * unmuted automatically when isHandsFree is set (onOperRaiseHand sets it from its raise
     * argument); otherwise setRecording(false) is called, except for audience in a paused webinar.
     * On mute, the UI mutes all, then audio is muted or only its flags are synced.
     */
    @Override
    public void onMuteAll(boolean mute) {
        super.onMuteAll(mute);
        Logger.i(TAG, "onMuteAll:%b", mute);
        SessionManager.getInstance().setLocalMuted(mute);
        if (conferenceData.isPresentingOrCoHost()) {
            Logger.i(TAG, "current user is final host");
            return;
        }
        boolean isHostMediaOn = !conferenceData.isSelfAudience()
            || conferenceData.isSelfMediaOn();
        if (!mute) {
            if (inMeetingMediator.getConfUiView() != null && isHostMediaOn) {
                inMeetingMediator.getConfUiView().showToast(ResourceHelper.getString(StringResourceIds.conf_all_mute_cancelled));
            }
            if (!conferenceData.isPresentingOrCoHost()
                    && !SessionManager.getInstance().isAudioOn()
                    && conferenceData.isSelfMediaOn()) {
                if (SessionManager.getInstance().isHandsFree()) {
                    // Same three steps as the permission-granted path in onInviteUnmute: set the
                    // screen-share flag, unmute, then withdraw the raised hand.
                    SessionManager.getInstance().setScreenShare(true);
                    inMeetingMediator.executeOption(AttendeeOptions.CANCEL_MUTE);
                    inMeetingMediator.executeOption(AttendeeOptions.CANCEL_RAISE_HAND);
                } else {
                    if (conferenceData.isSelfAudience() && conferenceData.isWebinarPaused()) {
                        return;
                    }
                    inMeetingMediator.getConfUiCallback().setRecording(false);
                }
            }
        } else {
            if (conferenceData.isPresentingOrCoHost()) {
                return;
            }
            inMeetingMediator.getConfUiCallback().muteAll();
            if (SessionManager.getInstance().isAudioOn()) {
                inMeetingMediator.executeOption(AttendeeOptions.MUTE);
            } else {
                // Audio is already off, so no mute option is sent; only the session flag and the
                // view's audio control are brought in line.
                SessionManager.getInstance().setAudioOn(false);
                if (inMeetingMediator.getConfUiView() != null) {
                    inMeetingMediator.getConfUiView().setAudioEnabled(false);
                }
            }
            if (SessionManager.getInstance().isOnFirstPage()) {
                return;
            }
            if (inMeetingMediator.getConfUiView() != null && isHostMediaOn) {
                inMeetingMediator.getConfUiView().showToast(ResourceHelper.getString(StringResourceIds.conf_all_mute));
            }
        }
    }
    
    /**
     * The toast appears only on success and only for presenters and co-hosts; extendLength is only
     * logged.
     */
    @Override
    public void onExtendConference(int result, int extendLength) {
        Logger.i(TAG, "onExtendConference " + extendLength + " " + result);
        if (result == 0 && conferenceData.isPresentingOrCoHost()) {
            ToastUtil.showToastRes(inMeetingMediator.getContext(),
                    StringResourceIds.conf_extend_time);
        }
    }
    
    /**
     * Passes the flag straight to the mediator's view-state update, the same call webinar pause
     * handling uses.
     */
    @Override
    public void onShowSmallVideoScreen(boolean enable) {
        Logger.i(TAG, " onShowSmallVideoScreen ");
        inMeetingMediator.updateViewState(enable);
    }
    
    /**
     * Returns when audio is already on. Branch order matters: audience with media on only calls
     * setRecording(false); otherwise a raised hand (isHandsFree) requests RECORD_AUDIO and unmutes
     * on grant; otherwise a user with media on calls setRecording(false). A user with none of
     * these conditions gets no action.
     */
    @Override
    public void onInviteUnmute() {
        super.onInviteUnmute();
        Logger.i(TAG, " onInviteUnmute");
        if (SessionManager.getInstance().isAudioOn()) {
            Logger.e(TAG, "already unmute");
            return;
        }
        if (conferenceData.isSelfAudience() && conferenceData.isSelfMediaOn()) {
            inMeetingMediator.getConfUiCallback().setRecording(false);
        } else if (SessionManager.getInstance().isHandsFree()) {
            inMeetingMediator.requestPermissions(
                    new String[] {Manifest.permission.RECORD_AUDIO},
                            new PermissionRequestCallback() {
                                @Override
                                public void onGranted() {
                                    SessionManager.getInstance().setScreenShare(true);
                                    inMeetingMediator.executeOption(AttendeeOptions.CANCEL_MUTE);
                                    inMeetingMediator.executeOption(
                                            AttendeeOptions.CANCEL_RAISE_HAND);
                                }

                                @Override
                                public void onDenied(List<String> deniedList) {
                                    // A denied permission only shows the rationale dialog; the
                                    // hand stays raised and audio stays off.
                                    ConferenceDialogManager.getInstance().showPermissionRationale(
                                            deniedList);
                                }
                            }
            );
        } else if (conferenceData.isSelfMediaOn()) {
            inMeetingMediator.getConfUiCallback().setRecording(false);
        }
    }
    
    /**
     * The list must be non-null because its size is logged; it is forwarded whole as the argument
     * of action 24.
     */
    @Override
    public void onUserHandsUp(List<ConfUserInfo> userEnableMics) {
        Logger.i(TAG, "onUserHandsUp " + userEnableMics.size());
        ConfActionDispatcher.dispatch(24, userEnableMics);
    }

    /**
     * Any non-empty list ends this session; the list is only checked for being non-empty. The
     * joiner is told the conference ended, then onLeaveConf(4) runs, which dispatches 19 unless a
     * leave is already in progress or the ad hoc no-call exit applies.
     */
    @Override
    public void onUserKickOut(List<ConfUserInfo> kickOutUserList) {
        Logger.i(TAG, " onUserKickOut " + (kickOutUserList == null ? 0 : kickOutUserList.size()));
        if (kickOutUserList != null && !kickOutUserList.isEmpty()) {
            ConferenceJoiner.getInstance().notifyConfEnd();
            onLeaveConf(4);
        }
    }
    
    /**
     * The allow toast appears only when allowing and only for users with isHostMediaOn. Presenters
     * and co-hosts get setting-menu item 3 refreshed for both values.
     */
    @Override
    public void onAllowOpenMic(boolean allow) {
        Logger.i(TAG, "onAllowOpenMic:%b", allow);
        boolean isHostMediaOn = !conferenceData.isSelfAudience()
            || conferenceData.isSelfMediaOn();
        if (allow) {
            if (inMeetingMediator.getConfUiView() != null && isHostMediaOn) {
                inMeetingMediator.getConfUiView().showToast(ResourceHelper.getString(StringResourceIds.conf_already_allow_unmute));
            }
        }
        if (conferenceData.isPresentingOrCoHost()
                && inMeetingMediator.getConfUiView() != null) {
            inMeetingMediator.getConfUiView().refreshSettingMenu(3);
        }
    }
    
    /**
     * Only logs after the base class handling.
     */
    @Override
    public void onAllowOpenCamera(boolean allow) {
        super.onAllowOpenCamera(allow);
        Logger.i(TAG, "onAllowOpenCamera:%b", allow);
    }
    
    /**
     * The open-share value 1 or 0 is written to the conference info before the toast. Action 30
     * receives the same boolean that onUpdateConf and onOperAllShare send, so its listeners always
     * get a boolean.
     */
    @Override
    public void onAllShareEnable(boolean enable) {
        inMeetingMediator.getConference().getConferenceInfo().setOpenShare(enable ? 1 : 0);
        if (inMeetingMediator.getConfUiView() != null) {
            inMeetingMediator.getConfUiView().showToast(ResourceHelper.getString(enable
                    ? StringResourceIds.conf_unlock_sharing_tips
                    : StringResourceIds.conf_lock_sharing_tips));
        }
        ConfActionDispatcher.dispatch(30, enable);
    }
    
    /**
     * Presenters and co-hosts are not affected. For others, a mute first hides all video views,
     * then onConferenceOpenCamera(!mute) runs, so mute true takes its camera-closing branch.
     */
    @Override
    public void onMuteAllCamera(boolean mute) {
        super.onMuteAllCamera(mute);
        Logger.i(TAG, "onMuteAllCamera:%b", mute);
        if (conferenceData.isPresentingOrCoHost()) {
            Logger.i(TAG, "current user is final host");
            return;
        }
        if (mute) {
            inMeetingMediator.getConfUiCallback().hideAll();
        }
        onConferenceOpenCamera(!mute);
    }
    
    /**
     * A user whose role is not 2 and who has no local canvas triggers a UI refresh. When the user
     * is self, action 77 carries the chairman flag, then the conference info is refreshed on
     * promotion or action 93 is dispatched on demotion. Action 23 always receives a one-element
     * list with the user.
     */
    @Override
    public void onChairmanConvertRole(ConfUserInfo user, boolean isChairman) {
        Logger.i(TAG, "onChairmanConvertRole " + isChairman);
        if (user.getRole() != 2) {
            if (!conferenceData.getLocalCanvasMap().containsKey(user.getCombinedId())) {
                if (inMeetingMediator != null) {
                    inMeetingMediator.refreshUi();
                }
            }
        }

        if (conferenceData.isSelf(user.getCombinedId())) {
            ConfActionDispatcher.dispatch(77, isChairman);
            if (isChairman) {
                ConferenceJoiner.getInstance().updateConferenceInfo();
            } else {
                ConfActionDispatcher.dispatch(93);
            }
        }
        List<ConfUserInfo> list = new ArrayList<>();
        list.add(user);
        ConfActionDispatcher.dispatch(23, list);
    }
    
    /**
     * Approval sets the join-approved flag. Refusal exits the conference through the mediator with
     * both flags true.
     */
    @Override
    public void onApprovedJoinConf(boolean allow) {
        if (allow) {
            SessionManager.getInstance().setJoinApproved(true);
            Logger.i(TAG, "host agree to join conf");
        } else {
            inMeetingMediator.exitConf(true, true);
        }
    }
    
    /**
     * Self gets action 78 first. Every user is dispatched in a one-element list under 23, then
     * handleMediaRightChange adjusts the CDN push for the new right.
     */
    @Override
    public void onAudienceMediaRightChanged(ConfUserInfo user, int audienceMediaRight) {
        Logger.i(TAG, "onAudienceMediaRightChanged " + audienceMediaRight);
        if (conferenceData.isSelf(user.getCombinedId())) {
            ConfActionDispatcher.dispatch(78);
        }
        List<ConfUserInfo> userInfoList = new ArrayList<>();
        userInfoList.add(user);
        ConfActionDispatcher.dispatch(23, userInfoList);
        handleMediaRightChange(user, audienceMediaRight);
    }
    
    /**
     * Moves the broadcast lock. The previously locked user is unlocked and passed to
     * removeUserIfPresent before the new user's lock flag is set and passed there too. On lock,
     * self gets a toast, while another known user gets action 9 with TRUE and a toast. On unlock,
     * a toast is shown and action 9 is dispatched with FALSE, even when the user lookup returned
     * null.
     */
    @Override
    public void onBroadcastUserVideo(boolean on, String combinedId) {
        Logger.i(TAG, " onBroadcastUserVideo  lock " + on);
        // Audience in a webinar session count as paused here; for them the toasts about other
        // users (and, on unlock, about self) are suppressed, but the dispatches still run.
        boolean webinarPaused = conferenceData.isSelfAudience()
                && conferenceData.isInWebinarSession();
        ConfUserInfo userInfo = conferenceData.getConfUserInfo(combinedId);
        Context context = inMeetingMediator.getContext();
        String lockedUserId = conferenceData.getLockedCombinedId();
        if (!TextUtils.isEmpty(lockedUserId)) {
            ConfUserInfo lockedUser = conferenceData.getConfUserInfo(lockedUserId);
            if (lockedUser != null) {
                lockedUser.setLocked(false);
            }
            conferenceData.removeUserIfPresent(lockedUser);
        }
        if (userInfo != null) {
            userInfo.setLocked(on);
        }
        conferenceData.removeUserIfPresent(userInfo);
        if (on) {
            if (conferenceData.isSelf(combinedId)) {
                ToastUtil.showToastRes(context, StringResourceIds.conf_been_broadcast);
            } else if (userInfo != null) {
                ConfActionDispatcher.dispatch(9, Boolean.TRUE, userInfo);
                String userName = userInfo.getDisplayName();
                Logger.d(TAG, "webinarPaused: %s, userName：%s", webinarPaused, userName);
                if (!webinarPaused && !TextUtils.isEmpty(userName)) {
                    ToastUtil.showFormattedToast(context,
                            StringResourceIds.conf_other_been_broadcast, userName);
                }
            }
        } else {
            if (!webinarPaused) {
                if (conferenceData.isSelf(combinedId)) {
                    ToastUtil.showToastRes(context, StringResourceIds.conf_been_cancel_broadcast);
                } else if (userInfo != null) {
                    ToastUtil.showFormattedToast(context,
                            StringResourceIds.conf_other_been_cancel_broadcast,
                            userInfo.getDisplayName());
                }
            }
            ConfActionDispatcher.dispatch(9, Boolean.FALSE, userInfo);
        }
    }
    
    // 通知设置昵称是否允许修改
    @Override
    public void onEnableUpdateNicknameChange(boolean enableUpdateNickname) {
        // The toast chooses the allow or not-allow tip from the flag, and action 84 carries the
        // same flag to listeners.
        Logger.i(TAG, "onEnableUpdateNicknameChange enableUpdateNickname:%s ",
            enableUpdateNickname);
        ServiceRegistry.getInstance().getToastFactory().makeShortToast(inMeetingMediator.getContext(),
            ResourceHelper.getString(enableUpdateNickname
            ? StringResourceIds.allow_change_name_tips :
                StringResourceIds.not_allow_change_name_tips)).show();
        ConfActionDispatcher.dispatch(84, enableUpdateNickname);
    }
    
    // 本地录屏权限变更通知
    @Override
    public void onConfLocalRecordRightChange(int localRecordRight) {
        Logger.i(TAG, "onConfLocalRecordRightChange localRecordRight：%s",
            localRecordRight);
        // Checks the view but calls the UI callback, so the recording tip is shown only while a
        // view exists.
        if (inMeetingMediator.getConfUiView() != null) {
            inMeetingMediator.getConfUiCallback().showRecordingTip();
        }
        // Only rights 0 and 1 show a tip here; other values, such as 2, show none.
        // onOperSetConfLocalRecordRight shows the tip for 2 to the user who set it.
        if (localRecordRight == 0) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(inMeetingMediator.getContext(),
                ResourceHelper.getString(
                StringResourceIds.wise_local_record_host_only_tip)).show();
        } else if (localRecordRight == 1) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(inMeetingMediator.getContext(),
                ResourceHelper.getString(
                StringResourceIds.wise_local_record_all_participants_tip)).show();
        }
    }

    // 入会者全部抢占共享变更通知
    @Override
    public void onGrabShareChange(boolean grabMode) {
        // grabMode true selects the host-only tip and false the all-attendee tip; action 85
        // carries the flag.
        Logger.i(TAG, "onGrabShareChange lockGrab:%s ",
            grabMode);
        ServiceRegistry.getInstance().getToastFactory().makeShortToast(inMeetingMediator.getContext(),
            ResourceHelper.getString(
            grabMode ? StringResourceIds.preempt_share_only_host_tips
            : StringResourceIds.preempt_share_all_attendee_tips)).show();
        ConfActionDispatcher.dispatch(85, grabMode);
    }
    
    /**
     * Only alarm 1 dispatches action 28; every value is logged.
     */
    @Override
    public void onNotify(int alarm) {
        if (alarm == 1) {
            ConfActionDispatcher.dispatch(28);
        }
        Logger.i(TAG, " onNotify " + alarm);
    }
    
    /**
     * Quality is forwarded as action 27 only for self; a null user is ignored.
     */
    @Override
    public void onNetworkQuality(ConfUserInfo user, int upQuality, int downQuality) {
        if (user != null && conferenceData.isSelf(user.getCombinedId())) {
            ConfActionDispatcher.dispatch(27, upQuality, downQuality);
        }
    }
    
    /**
     * Stores the new total, then refreshUserCount runs, which only hides the message view.
     */
    @Override
    public void onConfAudienceNumberChanged(int audienceNumber) {
        Logger.i(TAG, "onConfAudienceNumberChanged:" + audienceNumber);
        conferenceData.setTotalParticipantCount(audienceNumber);
        refreshUserCount();
    }
    
    // 修改他人昵称操作回掉通知
    @Override
    public void onOperModifyOtherNickname(int result, String combineId, String nickname) {
        // Only the result picks the toast; the combined id and nickname are only logged.
        Logger.i(TAG, "onOperModifyOtherNickname errorCode:%s ,combineId:%s,nickname:%s ",
            result, combineId, nickname);
        Context context = inMeetingMediator.getContext();
        if (result == 0) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                context,
                ResourceHelper.getString(
                StringResourceIds.wise_modify_name_success)).show();
        } else {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                    context,
                    ResourceHelper.getString(
                    StringResourceIds.wise_modify_name_failed)).show();
        }
    }

    // 设置昵称是否允许对方修改操作回掉通知
    @Override
    public void onSetAllowRename(int resultCode, boolean enableRename) {
        // Only failures produce UI, through errorNotifier; success is logged only.
        Logger.i(TAG, "onSetAllowRename errorCode:%s ,enableRename:%s ",
            resultCode, enableRename);
        if (resultCode != 0) {
            if (errorNotifier != null) {
                errorNotifier.onVisibilityChanged(StringResourceIds.
                    uconference_operation_failure);
            }
        }
    }

    /**
     * Only logs; payload handling is in onAppData.
     */
    @Override
    public void onNotifyAppData(String appData) {
        Logger.i(TAG, " onNotifyAppData ");
    }

    /**
     * Parses appData into NotifyDataBean and uses the result right away. Type "inviteRaiseHand"
     * has three commands, each tied to a role: "host_invite" for audience with media off, and
     * "audience_accept" and "audience_no_mic" for presenters and co-hosts. Type "localrecordright"
     * with the apply command goes to the local user outside the webinar shared flag. Any other
     * combination is ignored.
     */
    @Override
    public void onAppData(String appData) {
        NotifyDataBean notifyDataBean = JsonUtil.fromJson(appData, NotifyDataBean.class);
        Logger.i(TAG, "onAppData :"
                + notifyDataBean.getType());
        if (TextUtils.equals(notifyDataBean.getType(), "inviteRaiseHand")) {
            if (TextUtils.equals(notifyDataBean.getCmd(), "host_invite")
                    && conferenceData.isSelfAudience()
                    && !conferenceData.isSelfMediaOn()) {
                // 主持人邀请与会者打开麦克风时显示操作提示
                inMeetingMediator.getConfUiView().showAudienceTips(true);
                // hideInviteTip is scheduled 5000 ms later under the current conference id, so the
                // tip stays visible for about five seconds.
                TokenTaskScheduler.getInstance().postTask(
                    this::hideInviteTip,
                    ConferenceJoiner.getInstance().getCurrentConferenceId(), 5000L);
            } else if (TextUtils.equals(notifyDataBean.getCmd(), "audience_accept")
                    && conferenceData.isPresentingOrCoHost()) {
                String name = conferenceData.getDisplayNameByCombinedId(
                        notifyDataBean.getCombinedId());
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(inMeetingMediator.getContext(),
                    ResourceHelper.getFormattedString(
                    StringResourceIds.audience_accept_tips, name)).show();
            } else if (TextUtils.equals(notifyDataBean.getCmd(), "audience_no_mic")
                    && conferenceData.isPresentingOrCoHost()) {
                // The server supplies both message texts; the Chinese one is shown only in a
                // Chinese locale, the English one otherwise.
                String message = ServiceRegistry.getInstance().getLocaleInfo().isChineseLocale()
                    ? notifyDataBean.getMsg() : notifyDataBean.getMsgEn();
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                        inMeetingMediator.getContext(), message).show();
            }
        } else if (TextUtils.equals(notifyDataBean.getType(), "localrecordright")
                && TextUtils.equals(notifyDataBean.getCmd(),
                        "attendee_apply_localrecordright")
                && conferenceData.isLocalUser() && !conferenceData.isWebinarSharedFlag()) {
            // The applying user is looked up by combined id and passed to the UI callback's
            // onUserJoin, even if the lookup returned null.
            String combinedId = notifyDataBean.getCombinedId();
            ConfUserInfo confUserInfo = conferenceData.getConfUserInfo(combinedId);
            inMeetingMediator.getConfUiCallback().onUserJoin(confUserInfo);
        }
    }
    // 修改等候室昵称操作回掉通知
    @Override
    public void onUpdateWaitingRoomSelfName(int resultCode, String newName) {
        // On success with a non-empty name, the auto-layout flag is cleared, action 92 carries the
        // new name and a toast confirms it. Success with an empty name does nothing. Failures go
        // to errorNotifier when it is set.
        Logger.i(TAG, "onUpdateWaitingRoomSelfName errorCode:%s ,nickname:%s",
            resultCode, newName);
        if (resultCode == 0) {
            if (!TextUtils.isEmpty(newName)) {
                conferenceData.setLayoutAuto(false);
                ConfActionDispatcher.dispatch(92, newName);
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                        inMeetingMediator.getContext(),
                        ResourceHelper.getString(StringResourceIds.change_success)).show();
            }
        } else {
            if (errorNotifier != null) {
                errorNotifier.onVisibilityChanged(
                        StringResourceIds.uconference_operation_failure);
            }
        }
    }
    // 修改等候室中他人昵称操作回掉通知
    @Override
    public void onUpdateWaitingRoomOtherName(int resultCode, String combinedId,
                                             String otherName) {
        // Only the result code picks the success or failed toast; the id and name are only logged.
        Logger.i(TAG, "onUpdateWaitingRoomOtherName errorCode:%s ,combineId:%s ,nickname:%s",
            resultCode, combinedId, otherName);
        Context context = inMeetingMediator.getContext();
        if (resultCode == 0) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                context, ResourceHelper.getString(
                StringResourceIds.wise_modify_name_success)).show();
        } else {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                    context, ResourceHelper.getString(
                    StringResourceIds.wise_modify_name_failed)).show();
        }
    }
    // 将会议中的成员移动到会前等候室操作回掉通知
    @Override
    public void onOperMoveToWaitingRoom(int result, String combinedId) {
        // Only a nonzero result produces a toast; success is silent.
        Logger.i(TAG, "onOperMoveToWaitingRoom error：%s", result);
        if (result != 0) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                inMeetingMediator.getContext(),
                ResourceHelper.getString(
                StringResourceIds.uconference_operation_failure)).show();
        }
    }
    // 等候室开关变化操作回掉通知
    @Override
    public void onOperSwitchWaitingRoomState(int resultCode, int state) {
        // On success, state 1 shows the opened tip and any other state shows the closed tip.
        // Failures are only logged.
        super.onOperSwitchWaitingRoomState(resultCode, state);
        if (resultCode == 0) {
            Logger.e(TAG, "onOperSwitchWaitingRoomState success");
            if (state == 1) {
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                    inMeetingMediator.getContext(), ResourceHelper.getString(
                    StringResourceIds.wise_open_waiting_room_tip)).show();
            } else {
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                    inMeetingMediator.getContext(), ResourceHelper.getString(
                    StringResourceIds.wise_close_waiting_room_tip)).show();
            }
        } else {
            Logger.e(TAG, "onOperSwitchWaitingRoomState err:" + resultCode);
        }
    }

    /**
     * The user was moved out of the meeting. Own screen sharing is stopped, and every
     * participant's share view is removed; each removal also releases the share view and mutes
     * remote share. Then action 94 is dispatched, all video released, the session marked inactive
     * (onStateChange and onUserJoined then ignore events) and the waiting room shown.
     */
    @Override
    public void onMoveToWaitingRoom() {
        if (SessionManager.getInstance().isScreenSharing()) {
            Logger.i(TAG, "stop share screen");
            inMeetingMediator.getConference().getShareOperator().stopShare();
        }
        List<ConfUserInfo> participants = conferenceData.getParticipantList();
        for (ConfUserInfo tmp : participants) {
            if (conferenceData.removeShareView(tmp.getCombinedId())) {
                conferenceData.releaseShareView();
                ConferenceDataManager.getInstance().muteRemoteShare(true);
            }
        }
        ConfActionDispatcher.dispatch(94);
        conferenceData.releaseAllVideo();
        SessionManager.getInstance().setConferenceActive(false);
        if (inMeetingMediator.getConfUiView() != null) {
            inMeetingMediator.getConfUiView().showWaitingRoom();
        }
        ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                inMeetingMediator.getContext(),
                ResourceHelper.getString(
                StringResourceIds.wise_move_to_waiting_room_tip)).show();
    }

    // 升为/降为联席主持人操作回掉通知
    @Override
    public void onOperSetCoChairman(int errCode, String combinedId, boolean setToCoChairman) {
        // Only error codes 2082, 2009 and 2065 have toasts. Success and any other code show
        // nothing here beyond the log.
        super.onOperSetCoChairman(errCode, combinedId, setToCoChairman);
        Logger.i(TAG, "onOperSetCoChairman errCode:%s ,combineId:%s,enable:%s ",
            errCode, combinedId, setToCoChairman);
        Context context = inMeetingMediator.getContext();
        if (errCode == 2082) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(context,
                ResourceHelper.getString(
                StringResourceIds.un_support_co_chairman_tips)).show();
        } else if (errCode == 2009) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(context,
                ResourceHelper.getString(
                StringResourceIds.co_chairman_over_limit_tips)).show();
        } else if (errCode == 2065) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(context,
                ResourceHelper.getString(
                StringResourceIds.oper_is_not_host)).show();
        }
    }

    @Override
    public void onOperShareBaseRsp(int resultCode) {
        // Only failures dispatch action 7, with the raw result code.
        Logger.i(TAG, "onOperSetShareState " + resultCode);
        if (resultCode != 0) {
            ConfActionDispatcher.dispatch(7, resultCode);
        }
    }

    @Override
    public void onOperAllGrabShare(int result, int grabMode) {
        // Only a failure with a notifier set produces UI.
        Logger.i(TAG, "onOperAllGrabShare errorCode：%s, lockGrab:%s ",
            result, grabMode);
        if (result != 0 && errorNotifier != null) {
            errorNotifier.onVisibilityChanged(
                    StringResourceIds.uconference_operation_failure);
        }
    }

    // 等候室用户变更操作回掉通知
    @Override
    public void onReplyWaitingUsers(int resultCode) {
        // Success only reads the pending list and logs when it is null; failure shows the failure
        // toast.
        if (resultCode == 0) {
            List<ConfUserInfo> waitingList = conferenceData.getPendingLeaveUsers();
            if (null == waitingList) {
                Logger.i(TAG, "local waiting room user is null ");
            }
        } else {
            ToastUtil.showToastRes(inMeetingMediator.getContext(),
                    StringResourceIds.uconference_operation_failure);
        }
    }

    @Override
    public void onOperConvertAudienceRole(int resultCode, String combinedId) {
        // On success, a user with role 0 gets media role 1 and state 1 and is added to the CDN
        // push as the second id. Any other role gets media role 2 and state 0 and is removed with
        // type 3. The user is then dispatched under 23. An unknown id returns silently, and
        // failure goes to errorNotifier.
        Logger.i(TAG, "onOperConvertAudienceRole " + combinedId + " " + resultCode);
        if (resultCode == 0) {
            ConfUserInfo userInfo = conferenceData.getConfUserInfo(combinedId);
            if (userInfo == null) {
                return;
            }
            if (userInfo.getRole() == 0) {
                userInfo.setMediaRole(1);
                userInfo.setMediaState(1);
                inMeetingMediator.updateCdnPush("", false, userInfo.getCombinedId(), false,
                        false);
            } else {
                userInfo.setMediaRole(2);
                userInfo.setMediaState(0);
                inMeetingMediator.removeCdnPush(userInfo.getCombinedId(),
                        3, userInfo.getCombinedId());
            }

            List<ConfUserInfo> userInfoList = new ArrayList<>();
            userInfoList.add(userInfo);
            ConfActionDispatcher.dispatch(23, userInfoList);
        } else {
            errorNotifier.onVisibilityChanged(StringResourceIds.uconference_operation_failure);
        }
    }
    
    /**
     * Only role 0 users change the CDN push, with an empty first id; onUserJoined calls this for
     * each joined user before adding them.
     */
    public final void enableAttendeeMic(ConfUserInfo user) {
        if (user.getRole() == 0) {
            inMeetingMediator.updateCdnPush(
                    "", false, user.getCombinedId(), false, false);
        }
    }
    
    /**
     * Builds two ids for the removal: curSpeaker is the id when isSecondSpeaker holds, waitingUser
     * is the id when isSpeaker holds, and each is otherwise empty. Example: an id that is only a
     * speaker calls removeCdnPush("", 3, id).
     */
    public final void updateWaitingUser(String combinedId) {
        String curSpeaker = conferenceData.isSecondSpeaker(combinedId) ? combinedId : "";
        String waitingUser = conferenceData.isSpeaker(combinedId) ? combinedId : "";
        inMeetingMediator.removeCdnPush(curSpeaker, 3, waitingUser);
    }
    
    /**
     * Presenters and co-hosts refresh the UI, switch to grid view and dispatch 73 with pause set
     * when the waiting room state is 1; they clear the pending list only when not paused. Every
     * user then gets action 30 with the open-share flag when conference state info exists.
     */
    @Override
    public void onUpdateConf() {
        Logger.i(TAG, " onUpdateConf ");
        if (conferenceData.isPresentingOrCoHost()) {
            inMeetingMediator.refreshUi();
            SessionManager.getInstance().setGridView(true);
            // getWaitingRoomState returns a boxed Integer and is unboxed here, so it must be
            // non-null.
            boolean pause = conferenceData.getWaitingRoomState().intValue() == 1;
            ConfActionDispatcher.dispatch(73, pause);
            inMeetingMediator.getConfUiView().refreshSettingMenu(2);
            if (!pause) {
                conferenceData.clearPendingLeaveUsers();
            }
        }
        ConferenceStateInfo conferenceStateInfo = conferenceData.getConferenceStateInfo();
        if (conferenceStateInfo != null) {
            ConfActionDispatcher.dispatch(30,
                    conferenceStateInfo.getOpenShare().intValue() == 1);
        }
    }
    
    /**
     * The local combined id is treated as the previous chairman's id. If self is the new chairman,
     * the info is refreshed, plus action 78 in a webinar. A known new chairman who differs from
     * the previous one demotes the previous one to role 0. The new chairman gets role 1 and
     * becomes the local id. Local users then get media, speaker and CDN updates, and other users
     * get the participant list. Action 14 finally carries the new chairman, who may be null.
     */
    @Override
    public void onUpdateChairman(String combinedId) {
        boolean isSelfChairman = conferenceData.isSelf(combinedId);
        if (isSelfChairman) {
            ConferenceJoiner.getInstance().updateConferenceInfo();
            Logger.i(TAG, " onUpdateChairman self");
            if (conferenceData.isWebinarConference()) {
                ConfActionDispatcher.dispatch(78);
            }
        }
        Logger.i(TAG, "onUpdateChairman " + combinedId);
        ConfUserInfo newChairman = conferenceData.getConfUserInfo(combinedId);
        if (newChairman != null
                && !TextUtils.equals(newChairman.getCombinedId(), conferenceData.getLocalCombinedId())) {
            ConfUserInfo oldChairman = conferenceData.getConfUserInfo(
                    conferenceData.getLocalCombinedId());
            if (oldChairman != null) {
                oldChairman.setRole(0);
                if (conferenceData.isSelf(oldChairman.getCombinedId())) {
                    // The sort index tracks only self's role, so it changes only when the demoted
                    // chairman is self.
                    conferenceData.setSortIndex(oldChairman.getRole());
                }
            }
            conferenceData.removeUser(oldChairman);
        }
        // Runs before setLocalCombinedId below, so the second test still checks the previous
        // chairman's id; action 93 fires when self gains or loses the chair.
        if (isSelfChairman || conferenceData.isSelf(conferenceData.getLocalCombinedId())) {
            ConfActionDispatcher.dispatch(93);
        }
        if (newChairman != null) {
            newChairman.setRole(1);
            conferenceData.removeUser(newChairman);
            // From here on, getLocalCombinedId returns the new chairman, and the next
            // onUpdateChairman or onReleaseChairman works from this id.
            conferenceData.setLocalCombinedId(newChairman.getCombinedId());
            if (conferenceData.isSelf(newChairman.getCombinedId())) {
                conferenceData.setSortIndex(newChairman.getRole());
            }
        }
        if (conferenceData.isLocalUser()) {
            inMeetingMediator.setMediaState(1);
            if (SessionManager.getInstance().isHandsFree()) {
                inMeetingMediator.executeOptionWithSelf(AttendeeOptions.CANCEL_RAISE_HAND);
            }
            conferenceData.refreshSpeakerSelection();
            inMeetingMediator.updateCdnPush(combinedId, false, combinedId, false, true);
            inMeetingMediator.refreshUi();
        } else {
            inMeetingMediator.getConfUiCallback().showParticipants();
            conferenceData.clearPendingLeaveUsers();
        }
        ConfActionDispatcher.dispatch(14, newChairman);
    }
    
    /**
     * Only mediaType 0 is handled, and operType is stored as self media state. Value 0 mutes (with
     * a toast) when audio is on and disables local audio. Any other value enables audio and sets
     * the mic state. In a video conference, 0 also closes the camera when the mic is allowed and
     * disables local video; 1 enables video. Other values leave video as it was.
     */
    @Override
    public void onChangeMediaState(int mediaType, int operType) {
        Logger.i(TAG, "onChangeMediaState mediaState=" + operType);
        if (mediaType == 0) {
            conferenceData.setSelfMediaState(operType);
            if (operType == 0) {
                if (SessionManager.getInstance().isAudioOn()) {
                    ToastUtil.showToastResGravity(inMeetingMediator.getContext(),
                            StringResourceIds.conf_been_silenced, Gravity.CENTER);
                    inMeetingMediator.executeOption(AttendeeOptions.MUTE);
                }
                inMeetingMediator.enableLocalAudio(false);
            } else {
                inMeetingMediator.enableLocalAudio(true);
                inMeetingMediator.setMicState(true, true);
            }
            if (conferenceData.isVideoConference()) {
                if (operType == 0) {
                    if (SessionManager.getInstance().isMicAllowed()) {
                        ToastUtil.showToastRes(inMeetingMediator.getContext(),
                                StringResourceIds.conf_been_close_camera);
                        inMeetingMediator.executeOption(AttendeeOptions.CLOSE_CAMERA);
                    }
                    inMeetingMediator.enableLocalVideo(false);
                } else if (operType == 1) {
                    inMeetingMediator.enableLocalVideo(true);
                    inMeetingMediator.setCameraState(true, false);
                }
            }
        }
    }
    
    /**
     * Matches the target id against the pending off and on users in SessionManager. A successful
     * off step cancels the broadcast if the target is the locked user, clears the pending off id
     * and then applies the pending on user. A successful on step clears that id, dispatches 13 and
     * shows a toast with the user's name. Any other success shows the same name toast. Failure
     * shows the failure toast.
     */
    @Override
    public void onOperChangeMediaState(int result, String combinedId, int mediaState) {
        Logger.i(TAG, "onOperChangeMediaState " + result);
        if (result == 0) {
            boolean isMediaOffTarget = TextUtils.equals(combinedId,
                    SessionManager.getInstance().getPendingMediaOffUser());
            String displayName = null;
            if (isMediaOffTarget && mediaState == 0) {
                Logger.i(TAG, "turn off media permissions success");
                if (TextUtils.equals(combinedId, conferenceData.getLockedCombinedId())) {
                    inMeetingMediator.executeOption(AttendeeOptions.CANCEL_BROADCAST,
                            conferenceData.getConfUserInfo(combinedId));
                }
                SessionManager.getInstance().setPendingMediaOffUser(null);
                // The on user is passed to setRemoteMedia only after the off step has succeeded,
                // so the two changes happen one after the other.
                inMeetingMediator.setRemoteMedia(SessionManager.getInstance().getPendingMediaOnUser());
            } else if (TextUtils.equals(combinedId, SessionManager.getInstance().getPendingMediaOnUser())
                    && mediaState == 1) {
                Logger.i(TAG, "turn on media permissions success");
                SessionManager.getInstance().setPendingMediaOnUser(null);
                ConfActionDispatcher.dispatch(13);
                ConfUserInfo userInfo = conferenceData.getConfUserInfo(combinedId);
                if (userInfo != null) {
                    displayName = userInfo.getDisplayName();
                }
                // Falls back to the generic success toast when the user is unknown or has no
                // display name.
                if (TextUtils.isEmpty(displayName)) {
                    ToastUtil.showToastRes(inMeetingMediator.getContext(),
                            StringResourceIds.uconference_operation_success);
                } else {
                    ToastUtil.showFormattedToast(inMeetingMediator.getContext(),
                            StringResourceIds.conf_have_voice, displayName);
                }
            } else {
                ConfUserInfo userInfo = conferenceData.getConfUserInfo(combinedId);
                if (userInfo != null) {
                    displayName = userInfo.getDisplayName();
                }
                if (TextUtils.isEmpty(displayName)) {
                    ToastUtil.showToastRes(inMeetingMediator.getContext(),
                            StringResourceIds.uconference_operation_success);
                } else {
                    ToastUtil.showFormattedToast(inMeetingMediator.getContext(),
                            StringResourceIds.conf_have_voice, displayName);
                }
            }
        } else {
            ToastUtil.showToastRes(inMeetingMediator.getContext(),
                    StringResourceIds.uconference_operation_failure);
        }
    }
    
    /**
     * On success, a lock goes through handleBroadcastUser and an unlock dispatches 9 with FALSE,
     * even for an unknown user. Failures are ignored.
     */
    @Override
    public void onOperBroadcastUserVideo(int result, boolean lock, String combinedId) {
        Logger.i(TAG, "onOperBroadcastUserVideo " + lock + " " + result);
        if (result == 0) {
            ConfUserInfo userInfo = conferenceData.getConfUserInfo(combinedId);
            if (lock) {
                handleBroadcastUser(combinedId, userInfo);
            } else {
                ConfActionDispatcher.dispatch(9, Boolean.FALSE, userInfo);
            }
        }
    }
    
    /**
     * Action 16 is dispatched only when self is invited and not already sharing the screen.
     */
    @Override
    public void onShareInvited(String combinedId) {
        Logger.i(TAG, " onShareInvited ");
        if (conferenceData.isSelf(combinedId) && !SessionManager.getInstance().isScreenSharing()) {
            ConfActionDispatcher.dispatch(16, combinedId);
        }
    }
    
    /**
     * Only a request aimed at self dispatches 17, with self's user info.
     */
    @Override
    public void onStopShareApply(String combinedId) {
        Logger.i(TAG, " onStopShareApply ");
        if (conferenceData.isSelf(combinedId)) {
            ConfActionDispatcher.dispatch(17,
                    conferenceData.getConfUserInfo(combinedId));
        }
    }
    
    /**
     * State 1 starts showing the share, pushes the sharer to CDN with both share flags true, sets
     * the lock flag from the picture-in-picture state "1" and dispatches 20. State 0 dispatches
     * 21, removes the sharer with type 2 and clears the lock flag. Any other state is ignored.
     */
    @Override
    public void onShareState(ShareStateInfo shareStateInfo) {
        if (shareStateInfo == null) {
            Logger.i(TAG, "shareStateInfo is null");
            return;
        }
        Logger.i(TAG, "onShareState:" + shareStateInfo.getState());
        String combinedId = shareStateInfo.getCombineId();
        int shareState = shareStateInfo.getState();
        if (shareState == 1) {
            startShareState(combinedId);
            inMeetingMediator.updateCdnPush(combinedId, true,
                    combinedId, true, true);
            String eventData = conferenceData.getPictureInPictureState(combinedId);
            conferenceData.setConfLocked(TextUtils.equals(eventData, "1"));
            ConfActionDispatcher.dispatch(20, combinedId);
        } else if (shareState == 0) {
            ConfActionDispatcher.dispatch(21, combinedId);
            inMeetingMediator.removeCdnPush(shareStateInfo.getCombineId(), 2, "");
            conferenceData.setConfLocked(false);
        }
    }
    
    /**
     * Returns when the sharer already has a share canvas, so a repeated start is ignored. When not
     * on the first page, existing share canvases are cleared and own screen sharing is stopped so
     * the incoming share takes its place. Then the share view is refreshed, remote share is
     * unmuted and syncWebinarMode runs.
     */
    public final void startShareState(String combinedId) {
        Logger.i(TAG, "onShareStateStart:%s", combinedId);
        if (conferenceData.getShareCanvasMap().containsKey(combinedId)) {
            Logger.i(TAG, "share list has contained this info already");
            return;
        }
        if (!SessionManager.getInstance().isOnFirstPage()) {
            conferenceData.clearShareCanvases();
            if (SessionManager.getInstance().isScreenSharing()) {
                Logger.i(TAG, "stop share screen ");
                InMeetingMediator.getInstance().getConference().getShareOperator()
                        .stopShare();
            }
        }
        InMeetingMediator.getInstance().refreshShareView();
        conferenceData.muteRemoteShare(false);
        syncWebinarMode();
    }
    
    /**
     * Presenters and co-hosts with a view get setting-menu item 2 refreshed; the state itself is
     * only logged.
     */
    @Override
    public void onWaitingRoomStateChange(int state) {
        Logger.i(TAG, "onWaitingRoomStateChange:%d", state);
        if (conferenceData.isPresentingOrCoHost()) {
            if (inMeetingMediator.getConfUiView() != null) {
                inMeetingMediator.getConfUiView().refreshSettingMenu(2);
            }
        }
    }
    
    /**
     * Presenters and co-hosts store the users and dispatch 31. Others look only for their own
     * entry: if its nickname differs from the joiner's stored name while auto layout is off, a
     * host-renamed toast is shown. Action 92 then carries the nickname and the loop stops at that
     * first self entry.
     */
    @Override
    public void onWaitingRoomUserUpdate(List<ConfUserInfo> userList) {
        Logger.i(TAG, "onWaitingRoomUserUpdate userList:%d", userList.size());
        if (conferenceData.isPresentingOrCoHost()) {
            conferenceData.addWaitingUsers(userList);
            ConfActionDispatcher.dispatch(31, userList);
        } else {
            for (ConfUserInfo confUserInfo : userList) {
                if (conferenceData.isSelf(confUserInfo.getCombinedId())) {
                    boolean isWaitingUserNameNoEquals =
                        !TextUtils.equals(confUserInfo.getNickName(),
                            ConferenceJoiner.getInstance().getUserName());
                    if (isWaitingUserNameNoEquals && !conferenceData.isLayoutAuto()) {
                        conferenceData.setLayoutAuto(false);
                        ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                            inMeetingMediator.getContext(),
                            inMeetingMediator.getContext().getString(
                                StringResourceIds.wise_host_change_nick_name_toast)).show();
                    }
                    ConfActionDispatcher.dispatch(92, confUserInfo.getNickName());
                    break;
                }
            }
        }
    }
    
    /**
     * preparationMode is only logged. The view state comes from isWebinarStarted instead: not
     * started gives a paused view, and a started webinar shows a toast to users who are not the
     * local user.
     */
    @Override
    public void onWebinarPreparationModeChange(int preparationMode) {
        boolean isWebPrepared = conferenceData.isWebinarStarted();
        Logger.i(TAG, "onWebinarPreparationModeChange:"
                + preparationMode + " " + isWebPrepared);
        inMeetingMediator.updateViewState(!isWebPrepared);
        if (isWebPrepared && !conferenceData.isLocalUser()) {
            ToastUtil.showToastRes(inMeetingMediator.getContext(),
                    StringResourceIds.wise_webiner_waitting_mode_tip_close);
        }
    }
    
    /**
     * Ignores null or empty lists and any list received while the session is inactive. Sizes taken
     * before the loop let refreshUserCount run only when the participant or audience list size
     * changed. Each user gets a CDN check and is added; for others, the audio quality map gains an
     * entry when the mic is enabled and loses it otherwise. Action 2 then carries the list, and
     * the names are queried under action 23.
     */
    @Override
    public void onUserJoined(List<ConfUserInfo> userInfoList, boolean isAll) {
        if (userInfoList != null && !userInfoList.isEmpty()) {
            if (!SessionManager.getInstance().isConferenceActive()) {
                Logger.e(TAG, "onUserJoined not join:%b user:%s:", isAll, userInfoList);
                return;
            }
            int participantCount = conferenceData.getParticipantList().size();
            int wholeAudienceSize = conferenceData.getAudienceList().size();
            for (ConfUserInfo user : userInfoList) {
                enableAttendeeMic(user);
                conferenceData.addUser(user, true);
                if (!conferenceData.isSelf(user.getCombinedId())) {
                    Map<String, AudioQuality> audioQualityMap = inMeetingMediator.getAudioQualityMap();
                    if (audioQualityMap != null) {
                        if (user.isEnableMic()) {
                            audioQualityMap.put(user.getCombinedId(), new AudioQuality());
                        } else {
                            audioQualityMap.remove(user.getCombinedId());
                        }
                    }
                }
            }
            Logger.i(TAG, isAll + " onUserJoined size=" + userInfoList.size());
            ConfActionDispatcher.dispatch(2, userInfoList, isAll);
            queryUserInfos(userInfoList, 23);
            // Example: 5 participants before and 7 after means a refresh; if adding left both
            // sizes unchanged, the refresh is skipped.
            if (participantCount != conferenceData.getParticipantList().size()
                    || wholeAudienceSize != conferenceData.getAudienceList().size()) {
                refreshUserCount();
            }
        } else {
            Logger.e(TAG, "onUserJoined userList is null or empty");
        }
    }
    
    /**
     * Ignores empty lists. Each user is removed from the lists, marked state 2 and dropped from
     * both quality maps, and updateWaitingUser removes them from the CDN push. Action 25 then
     * carries the list, and, as in onUserJoined, refreshUserCount runs only when a list size
     * changed.
     */
    @Override
    public void onUserLeave(List<ConfUserInfo> userInfoList) {
        if (ListUtils.isEmpty(userInfoList)) {
            Logger.i(TAG, " onUserLeave userList null");
            return;
        }
        Logger.e(TAG, "onUserLeave size=" + userInfoList.size());
        int participantCount = conferenceData.getParticipantList().size();
        int wholeAudienceSize = conferenceData.getAudienceList().size();
        for (ConfUserInfo user : userInfoList) {
            conferenceData.removeUserFromLists(user, true);
            user.setState(2);
            String combinedId = user.getCombinedId();
            inMeetingMediator.getAudioQualityMap().remove(combinedId);
            inMeetingMediator.getVideoQualityMap().remove(combinedId);
            // A leaving user with share state 1 causes an end-service whiteboard event with target
            // role 2 to be posted on the default EventBus.
            if (user.getShareState() == 1) {
                WhiteboardServiceEvent event = new WhiteboardServiceEvent();
                event.setEndService(true);
                event.setTargetRole(2);
                EventBus.getDefault().post(event);
            }
            updateWaitingUser(combinedId);
        }
        ConfActionDispatcher.dispatch(25, userInfoList);
        if (participantCount != conferenceData.getParticipantList().size()
                || wholeAudienceSize != conferenceData.getAudienceList().size()) {
            refreshUserCount();
        }
    }
    
    /**
     * Computes no count; it only hides the message view when one exists.
     */
    public final void refreshUserCount() {
        PrivateChatView messageView = conferenceData.getMessageView();
        if (messageView != null) {
            messageView.hide();
        }
    }
    
    /**
     * Only users with hasScreenSharingRight are affected. The incoming value is stored even when
     * the key is absent (null). Every value except "-1" refreshes the IM role state. A toast, a
     * chat permission refresh and closing an open settings dialog follow only for a non-null value
     * that differs from the previous one. Example: previous "0" and incoming "1" shows a toast; an
     * absent key stores null without a toast.
     */
    public final void handleAnonymousChatConfig(Map<String, String> properties) {
        if (!conferenceData.hasScreenSharingRight()) {
            return;
        }
        String anonymous = properties.get("im_anonymous");
        String previousAnonymous = conferenceData.getImAnonymousFlag();
        conferenceData.setImAnonymousFlag(anonymous);
        if (!TextUtils.equals(anonymous, "-1")) {
            conferenceData.updateImRoleState();
        }
        if (anonymous != null && !TextUtils.equals(anonymous, previousAnonymous)) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(inMeetingMediator.getContext(),
                conferenceData.isImAnonymous()
                ? ResourceHelper.getString(StringResourceIds.wise_allow_anonymous_chat_tips)
                : ResourceHelper.getString(StringResourceIds.wise_fob_anonymous_chat_tips)).show();
            if (inMeetingMediator.getConfUiView() == null) {
                return;
            }
            inMeetingMediator.getConfUiView().refreshChatPermission();
            ShowableDialog dialog = inMeetingMediator.getConfUiView().getMessageSettingDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.close();
            }
        }
    }
    
    /**
     * "-1" leaves chat enablement unchanged. Any other value enables chat unless it is "0", so an
     * absent key (null) enables it. Private IM and the chairman chat view change only for users
     * with hasScreenSharingRight, only when the IM role state actually changed, and private IM
     * only when imPrivate is not "-1".
     */
    public final void handleChatConfig(Map<String, String> properties) {
        String imEnable = properties.get("im_enable");
        String imPrivate = properties.get("im_private");
        Logger.i(TAG, "onChatStateChanged: imEnable:%S,imPrivate:%S", imEnable, imPrivate);
        if (!"-1".equals(imEnable)) {
            inMeetingMediator.setChatEnabled(!"0".equals(imEnable));
        }
        // The IM role state is read before updateImRoleState, so showChatDisabledTips and the
        // check below can compare old and new and act only on a change.
        String webinarState = conferenceData.getImRoleState();
        conferenceData.updateImRoleState();
        showChatDisabledTips(webinarState);
        if (inMeetingMediator.getConfUiView() != null) {
            inMeetingMediator.getConfUiView().refreshChatPermission();
        }
        if (conferenceData.hasScreenSharingRight()
                && !TextUtils.equals(webinarState, conferenceData.getImRoleState())) {
            if (!"-1".equals(imPrivate)) {
                conferenceData.setPrivateIm(imEnable, imPrivate);
            }
            if (inMeetingMediator.getConfUiView() != null) {
                inMeetingMediator.getConfUiView().refreshChatChairman();
                ShowableDialog dialog = inMeetingMediator.getConfUiView().getMessageSettingDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.close();
                }
            }
        }
    }
    
    public final void showChatDisabledTips(String oldState) {
        // No tip when the IM role state is unchanged. Otherwise the first matching state wins.
        if (TextUtils.equals(oldState, conferenceData.getImRoleState())) {
            return;
        }
        // The checks run in this order: live webinar, broadcasting, share-only, fully closed. In
        // the middle two, the tip text depends on hasScreenSharingRight. A state that matches none
        // of them shows no tip.
        if (conferenceData.isLiveWebinar()) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                inMeetingMediator.getContext(),
                ResourceHelper.getString(StringResourceIds.free_chat_tips)).show();
        } else if (conferenceData.isWebinarBroadcasting()) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                inMeetingMediator.getContext(),
                ResourceHelper.getString(conferenceData.hasScreenSharingRight() ?
                    StringResourceIds.only_public_chat_tips : StringResourceIds.free_chat_tips))
                    .show();
        } else if (conferenceData.isWebinarShareOnly()) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                inMeetingMediator.getContext(),
                ResourceHelper.getString(conferenceData.hasScreenSharingRight() ?
                    StringResourceIds.only_msg_host : StringResourceIds.wise_disable_chat)).show();
        } else if (conferenceData.isImFullyClosed()) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                inMeetingMediator.getContext(),
                ResourceHelper.getString(StringResourceIds.wise_disable_chat)).show();
        }
    }

    /**
     * A null map is ignored. Each handler reads its own keys from the same map, in this order:
     * webinar pause, chat, anonymous chat.
     */
    @Override
    public void onConfExtensionsChange(Map<String, String> properties) {
        if (properties == null) {
            return;
        }
        handleWebinarPause(properties);
        handleChatConfig(properties);
        handleAnonymousChatConfig(properties);
    }
    
    /**
     * Only webinars react. "1" sets the paused view, "0" clears it, and anything else, including
     * an absent key, leaves the view as it was.
     */
    public final void handleWebinarPause(Map<String, String> properties) {
        if (!conferenceData.isWebinarConference()) {
            return;
        }
        String webinarPause = properties.get("webinar_pause");
        Logger.i(TAG, "onWebinarStateChanged:%s", webinarPause);
        if ("1".equals(webinarPause)) {
            inMeetingMediator.updateViewState(true);
        }
        if ("0".equals(webinarPause)) {
            inMeetingMediator.updateViewState(false);
        }
    }
    
    /**
     * Only an ad hoc conference seen by the local user refreshes the ongoing conference data;
     * startShareState calls this last.
     */
    public final void syncWebinarMode() {
        if (conferenceData.isAdHocConference() && conferenceData.isLocalUser()) {
            conferenceData.updateOngoingConference();
        }
    }
    
    /**
     * New waiting users go into both the pending list and the waiting list, then their info is
     * queried under action 31.
     */
    @Override
    public void onUserJoinWaitingRoom(List<ConfUserInfo> lstUserInfo) {
        Logger.w(TAG, "onUserJoinWaitingRoom: ");
        conferenceData.addPendingLeaveUsers(lstUserInfo);
        conferenceData.addWaitingUsers(lstUserInfo);
        queryUserInfos(lstUserInfo, 31);
    }
    
    /**
     * After removal, the count is the size of the pending list, or 0 when it is null. Action 32
     * carries that list. Non-webinar views get the count, and every view refreshes its user list.
     */
    @Override
    public void onUserLeaveWaitingRoom(List<ConfUserInfo> lstUserInfo) {
        conferenceData.removeFromWaitingList(lstUserInfo);
        int nWaitingCount = 0;
        List<ConfUserInfo> waitingUsers = conferenceData.getPendingLeaveUsers();
        if (waitingUsers != null) {
            nWaitingCount = waitingUsers.size();
        }
        ConfActionDispatcher.dispatch(32, conferenceData.getPendingLeaveUsers());
        if (inMeetingMediator.getConfUiView() != null) {
            if (!conferenceData.isWebinarConference()) {
                inMeetingMediator.getConfUiView().onWaitingRoomChanged(nWaitingCount);
            }
            inMeetingMediator.getConfUiView().refreshUserList();
        }
    }
    
    /**
     * On success, the pending list's contents are replaced with buf through clear and addAll.
     * Action 31 carries buf, action 56 carries whether buf is non-empty, and names are queried
     * under 31. Failures are only logged.
     */
    @Override
    public void onQueryWaitingUserList(int result, List<ConfUserInfo> buf) {
        if (result == 0) {
            List<ConfUserInfo> waitingUsers = conferenceData.getPendingLeaveUsers();
            if (null != waitingUsers) {
                waitingUsers.clear();
                waitingUsers.addAll(buf);
                inMeetingMediator.getConfUiView().refreshUserList();
            }
            ConfActionDispatcher.dispatch(31, buf);
            ConfActionDispatcher.dispatch(56, !ListUtils.isEmpty(buf));
            queryUserInfos(buf, 31);
        } else {
            Logger.w(TAG, "onQueryWaitingUserList: " + result);
        }
    }
    
    /**
     * Marks the conference as a presentation conference before dispatching 82.
     */
    @Override
    public void onUpgradeP2PToConf() {
        Logger.i(TAG, "onUpgradeP2PToConf");
        conferenceData.markAsPresentationConference();
        ConfActionDispatcher.dispatch(82);
    }
    
    /**
     * Success with a non-empty nickname dispatches 6; the confirmation toast is shown only to
     * audience. Success with an empty nickname does nothing.
     */
    @Override
    public void onOperSetNickname(int errorCode, String nickname) {
        Logger.i(TAG, "onOperSetNickname:%d nickname:%s", errorCode, nickname);
        if (errorCode == 0) {
            if (!TextUtils.isEmpty(nickname)) {
                ConfActionDispatcher.dispatch(6, nickname);
                if (conferenceData.isSelfAudience()) {
                    ToastUtil.showToastRes(inMeetingMediator.getContext(),
                        StringResourceIds.change_success);
                }
            }
        } else {
            if (errorNotifier != null) {
                errorNotifier.onVisibilityChanged(
                    StringResourceIds.uconference_operation_failure);
            }
        }
    }

    @Override
    public void onOperSetState(int errorCode, Integer state) {
        Logger.i(TAG, "onOperSetState " + state + " " + errorCode);
    }
    
    @Override
    public void onUserPutDown() {
        Logger.i(TAG, " onUserPutDown ");
    }
    
    /**
     * Re-queries the changed users against the site info; results go to handleUserNameQuery, which
     * feeds them through onUserUpdate.
     */
    @Override
    public void onUserNameChange(List<ConfUserInfo> lstUserInfo) {
        if (!ListUtils.isEmpty(lstUserInfo)) {
            Logger.i(TAG, "onUserNameChange size=" + lstUserInfo.size());
            UserInfoSiteUtil.query(inMeetingMediator.getConference().getConferenceInfo(), lstUserInfo,
                    (operType, queryResult, infoList) ->
                        handleUserNameQuery(operType, queryResult, infoList));
        }
    }
    
    /**
     * Each user is marked state 1. Self gets a rename toast and the stored name updated; for
     * others the audio quality entry follows the mic flag. A self role that differs from the sort
     * index changes the UI, posts DismissSettingEvent and stores the new role. Actions 23 and 22
     * follow the loop.
     */
    @Override
    public void onUserUpdate(List<ConfUserInfo> userInfoList) {
        Logger.i(TAG, "onUpdateUsers size=" + userInfoList.size());
        for (ConfUserInfo user : userInfoList) {
            user.setState(1);
            // In low bandwidth, a join toast is shown for users not yet in the data;
            // handleUserNameQuery can show a second join toast for the same user.
            if (SessionManager.getInstance().isLowBandwidth() && conferenceData.getConfUserInfo(user.getCombinedId()) == null) {
                ToastUtil.showFormattedToast(inMeetingMediator.getContext(),
                        StringResourceIds.conf_attendee_join_conf, user.getDisplayName());
            }
            if (user.isEnableMic() && !conferenceData.isSpeaker(user.getCombinedId())) {
                inMeetingMediator.updateCdnPush("", false, user.getCombinedId(), true, true);
            }
            if (ConferenceDataManager.getInstance().isSelf(user.getCombinedId())) {
                if (!TextUtils.equals(user.getDisplayName(), conferenceData.getSelfDisplayName())) {
                    String displayName = user.getDisplayName();
                    // The display name is read for its length, so it must be non-null whenever
                    // self's name differs from the stored one.
                    int length = displayName.length();
                    // 过长的昵称只保留首尾各两个字符
                    if (length > 10) {
                        // Example: a 12-character name "abcdefghijkl" becomes "ab...kl"; names of
                        // 10 characters or fewer are shown whole.
                        displayName = displayName.substring(0, 2) + "..."
                                + displayName.substring(length - 2, length);
                    }
                    ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                            inMeetingMediator.getContext(),
                            inMeetingMediator.getContext().getString(
                                    StringResourceIds.wise_modify_name_toast, displayName)).show();
                }
                conferenceData.setSelfDisplayName(user.getDisplayName());
                ConferenceJoiner.getInstance().setUserName(user.getDisplayName());
            } else {
                Map<String, AudioQuality> audioQualityMap = inMeetingMediator.getAudioQualityMap();
                if (audioQualityMap != null) {
                    if (user.isEnableMic()) {
                        audioQualityMap.put(user.getCombinedId(), new AudioQuality());
                    } else {
                        audioQualityMap.remove(user.getCombinedId());
                    }
                }
            }
            // The role check uses getSelfCombinedId, separate from the isSelf test above.
            if (TextUtils.equals(user.getCombinedId(), conferenceData.getSelfCombinedId())) {
                if (user.getRole() == conferenceData.getSortIndex()) {
                    Logger.i(TAG, "cur role has no change");
                    // continue skips only the remaining role steps for this user; the dispatches
                    // after the loop still run.
                    continue;
                }
                conferenceData.getSelfConfUserInfo().setRole(user.getRole());
                // Moving from role 0 to 4 shows the co-chairman tip and refreshes menus and
                // settings; moving from 4 to 0 shows the release tip, shows participants and
                // clears the pending list. Other role moves only post the event and store the
                // role.
                if (user.getRole() == 4 && conferenceData.getSortIndex() == 0) {
                    ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                            inMeetingMediator.getContext(),
                            ResourceHelper.getString(StringResourceIds.set_co_chairman_tips)).show();
                    if (inMeetingMediator.getConfUiView() != null) {
                        inMeetingMediator.getConfUiView().hideSettings();
                        inMeetingMediator.getConfUiView().refreshMenus();
                        inMeetingMediator.getConfUiView().refreshSettings();
                    }
                } else if (user.getRole() == 0 && conferenceData.getSortIndex() == 4) {
                    ServiceRegistry.getInstance().getToastFactory().makeShortToast(
                            inMeetingMediator.getContext(),
                            ResourceHelper.getString(StringResourceIds.release_co_chairman_tips)).show();
                    if (inMeetingMediator.getConfUiView() != null) {
                        inMeetingMediator.getConfUiView().hideSettings();
                        inMeetingMediator.getConfUiView().refreshMenus();
                    }
                    inMeetingMediator.getConfUiCallback().showParticipants();
                    conferenceData.clearPendingLeaveUsers();
                }
                EventBus.getDefault().post(DismissSettingEvent.OK);
                conferenceData.setSortIndex(user.getRole());
                Logger.i(TAG, "cur role is: %s", conferenceData.getSortIndex());
            }
        }
        ConfActionDispatcher.dispatch(23, userInfoList);
        ConfActionDispatcher.dispatch(22);
    }
    
    /**
     * Failure goes to errorNotifier. Success with right 2 shows the specific-participants tip to
     * the user who set it; rights 0 and 1 are announced through onConfLocalRecordRightChange.
     */
    @Override
    public void onOperSetConfLocalRecordRight(int result, int localRecordRight) {
        Logger.i(TAG, "onOperSetConfLocalRecordRight errorCode：%s, localRecordRight:%s ",
                result, localRecordRight);
        if (result != 0 && errorNotifier != null) {
            errorNotifier.onVisibilityChanged(
                    StringResourceIds.uconference_operation_failure);
        }
        if (result == 0 && localRecordRight == 2) {
            ServiceRegistry.getInstance().getToastFactory().makeShortToast(inMeetingMediator.getContext(),
                    ResourceHelper.getString(
                            StringResourceIds.wise_local_record_specific_participants_tip)
            ).show();
        }
    }
    
    /**
     * Only a failure with a notifier set produces UI.
     */
    @Override
    public void onOperEnableUserLocalRecordRight(int result, String combinedId,
                                                 boolean localRecordRight) {
        Logger.i(TAG, "onOperEnableUserLocalRecordRight errorCode：%s, combineId:%s, "
                + "enableLocalRecord:%s ", result, combinedId, localRecordRight);
        if (result != 0 && errorNotifier != null) {
            errorNotifier.onVisibilityChanged(
                    StringResourceIds.uconference_operation_failure);
        }
    }
    
    /**
     * Each user whose local record right changed is passed to removeUser; an empty or null list
     * returns at once.
     */
    @Override
    public void onUserLocalRecordRightChanged(List<ConfUserInfo> confUserInfos) {
        if (CollectionUtil.isEmpty(confUserInfos)) {
            return;
        }
        for (int i = 0; i < confUserInfos.size(); i++) {
            conferenceData.removeUser(confUserInfos.get(i));
        }
    }
    
    /**
     * Failure is ignored. On success, the pending list is cleared, self takes the given media
     * state, the new chairman (when known) gets state 1 and the mediator takes the given state.
     * Action 11 carries both users, either of which may be null.
     */
    @Override
    public void onOperTransferChairman(int resultCode, String combinedId, int mediaState) {
        Logger.i(TAG, resultCode + " onOperTransferChairman " + mediaState + " ");
        if (resultCode != 0) {
            return;
        }
        ConfUserInfo localUser = conferenceData.getSelfConfUserInfo();
        List<ConfUserInfo> waitingUsers = conferenceData.getPendingLeaveUsers();
        if (waitingUsers != null) {
            waitingUsers.clear();
        }
        ConfUserInfo newChairman = conferenceData.getConfUserInfo(combinedId);
        if (localUser != null) {
            localUser.setMediaState(mediaState);
        }
        if (newChairman != null) {
            newChairman.setMediaState(1);
        }
        
        if (inMeetingMediator != null) {
            inMeetingMediator.setMediaState(mediaState);
        }
        ConfActionDispatcher.dispatch(11, localUser, newChairman);
    }
    
    /**
     * Only failures show the failure toast.
     */
    @Override
    public void onOperUnhandsParticipant(int resultCode, String combinedId) {
        Logger.i(TAG, "onOperUnhandsParticipant " + resultCode);
        if (resultCode != 0) {
            ToastUtil.showToastRes(inMeetingMediator.getContext(),
                    StringResourceIds.uconference_operation_failure);
        }
    }
    
    /**
     * Only a failure with a notifier set produces UI.
     */
    @Override
    public void onOperAllowUserCamera(int result, boolean allowOpen, String combinedId) {
        Logger.i(TAG, "onAllowOpenUserCamera " + allowOpen + " " + result);
        if (result != 0 && errorNotifier != null) {
            errorNotifier.onVisibilityChanged(
                    StringResourceIds.uconference_operation_failure);
        }
    }
    
    @Override
    public void onOperOpenCamera(int errorCode, boolean open) {
        Logger.i(TAG, "onOperOpenCamera " + open + " " + errorCode);
    }
    
    @Override
    public void onOperAllowOpenMic(int errorCode, boolean allow) {
        super.onOperAllowOpenMic(errorCode, allow);
        Logger.i(TAG, "onOperAllowOpenMic:%d allowOpen:%b", errorCode, allow);
    }
    
    @Override
    public void onOperSetShareState(int errorCode, Integer state) {
        Logger.i(TAG, "onOperSetShareState " + state + " " + errorCode);
    }
    
    @Override
    public void onOperOpenUserCamera(int result, boolean open, boolean b, String combinedId) {
        Logger.i(TAG, "onOperOpenUserCamera " + open + " " + result);
    }
    
    @Override
    public void onOperOpenUserCamera(int result, boolean open, String combinedId,
                                     ConfUserInfo userInfo) {
        Logger.i(TAG, "onOperOpenUserCamera " + open + " " + result);
        if (result != 0 && errorNotifier != null) {
            errorNotifier.onVisibilityChanged(
                    StringResourceIds.uconference_operation_failure);
        }
    }
    
    /**
     * On success, the share state is written to the conference info and action 30 gets shareState
     * == 1. Example: shareState 2 sends false.
     */
    @Override
    public void onOperAllShare(int result, int shareState) {
        if (result == 0) {
            inMeetingMediator.getConference().getConferenceInfo().setOpenShare(shareState);
            ConfActionDispatcher.dispatch(30, shareState == 1);
        } else {
            ToastUtil.showToastRes(inMeetingMediator.getContext(),
                    StringResourceIds.uconference_operation_failure);
        }
    }
    
    @Override
    public void onOperMuteVoice(int errorCode, boolean mute) {
        Logger.i(TAG, "onOperMuteVoice " + mute + " " + errorCode);
    }
    
    @Override
    public void onOperMute(int resultCode, boolean mute, ConfUserInfo userInfo) {
        Logger.i(TAG, "onOperMute " + mute + " " + resultCode);
        if (resultCode != 0) {
            if (errorNotifier != null) {
                errorNotifier.onVisibilityChanged(
                        StringResourceIds.uconference_operation_failure);
            }
        }
    }
    
    /**
     * Success stores the flag the same way onMuteAll does; failure goes to errorNotifier when set.
     */
    @Override
    public void onOperMuteAll(int errorCode, boolean mute) {
        Logger.i(TAG, "onOperMuteAll " + mute + " " + errorCode);
        if (errorCode == 0) {
            SessionManager.getInstance().setLocalMuted(mute);
        } else {
            if (errorNotifier != null) {
                errorNotifier.onVisibilityChanged(
                        StringResourceIds.uconference_operation_failure);
            }
        }
    }
    
    /**
     * Success removes the attendee's stored info before dispatching 12, so listeners see the
     * reduced data.
     */
    @Override
    public void onOperKickoffParticipant(int resultCode, String combinedId) {
        Logger.i(TAG, "onOperKickoffParticipant " + resultCode);
        if (resultCode == 0) {
            conferenceData.removeAttendeeUserInfo(combinedId);
            ConfActionDispatcher.dispatch(12);
        } else {
            if (errorNotifier != null) {
                errorNotifier.onVisibilityChanged(
                        StringResourceIds.uconference_operation_failure);
            }
        }
    }
    
    /**
     * Success dispatches 3 with the lock flag; failure passes the raw code to onIndexChanged.
     */
    @Override
    public void onOperLockConference(int resultCode, boolean lock) {
        Logger.i(TAG, "onOperLockConference " + lock + " " + resultCode);
        if (resultCode == 0) {
            ConfActionDispatcher.dispatch(3, lock);
        } else {
            errorNotifier.onIndexChanged(resultCode);
        }
    }
    
    /**
     * Success updates self's raise flag and the isHandsFree flag that onMuteAll and onInviteUnmute
     * read when deciding to unmute automatically, then dispatches 5.
     */
    @Override
    public void onOperRaiseHand(int resultCode, boolean raise) {
        Logger.i(TAG, "onOperRaiseHand " + raise + " " + resultCode);
        if (resultCode == 0) {
            ConfUserInfo confUserInfo = conferenceData.getSelfConfUserInfo();
            if (confUserInfo != null) {
                confUserInfo.setRaiseHanded(raise);
            }
            SessionManager.getInstance().setHandsFree(raise);
            ConfActionDispatcher.dispatch(5, raise);
        } else {
            errorNotifier.onVisibilityChanged(
                    StringResourceIds.uconference_operation_failure);
        }
    }
    
    /**
     * Success sets the mediator's media state to 1 and dispatches 4; failure reports the
     * apply-chairman failed string.
     */
    @Override
    public void onOperApplyChairman(int resultCode, int curRole) {
        Logger.i(TAG, "onOperApplyChairman " + curRole + " " + resultCode);
        if (resultCode == 0) {
            inMeetingMediator.setMediaState(1);
            ConfActionDispatcher.dispatch(4);
        } else {
            errorNotifier.onVisibilityChanged(StringResourceIds.conf_apply_chairman_failed);
        }
    }
    
    /**
     * combinedId is only logged. The previous chairman is found through the local combined id and
     * set to role 0, then the local id is cleared, so a later onUpdateChairman finds no previous
     * chairman to demote. The pending list is cleared only for the local user.
     */
    @Override
    public void onReleaseChairman(String combinedId) {
        Logger.i(TAG, " onReleaseChairman:%s", combinedId);
        if (conferenceData.isLocalUser()) {
            conferenceData.clearPendingLeaveUsers();
        }
        ConfUserInfo oldChairman = conferenceData.getConfUserInfo(
                conferenceData.getLocalCombinedId());
        if (oldChairman != null) {
            oldChairman.setRole(0);
        }
        conferenceData.setLocalCombinedId(null);
        ConfActionDispatcher.dispatch(10);
    }
    
    /**
     * Only a failure with a notifier set reports the release failure.
     */
    @Override
    public void onOperReleaseChairman(int resultCode) {
        Logger.i(TAG, "onOperReleaseChairman errorCode：%s", resultCode);
        if (resultCode != 0 && errorNotifier != null) {
            errorNotifier.onVisibilityChanged(
                    StringResourceIds.wise_release_chairman_failed);
        }
    }
    
    /**
     * Same pattern as onOperConvertAudienceRole but keyed on the right value, and the CDN push is
     * not touched. Right 1 gives media role 1 and state 1; anything else gives 2 and 0.
     * audienceMediaRight is unboxed, so it must be non-null on success.
     */
    @Override
    public void onOperSetAudienceMediaRight(int result, String combinedId,
                                            Integer audienceMediaRight) {
        Logger.i(TAG, "onOperSetAudienceMediaRight " + combinedId + " " + audienceMediaRight);
        if (result == 0) {
            ConfUserInfo userInfo = conferenceData.getConfUserInfo(combinedId);
            if (userInfo == null) {
                return;
            }
            if (audienceMediaRight.intValue() == 1) {
                userInfo.setMediaRole(1);
                userInfo.setMediaState(1);
            } else {
                userInfo.setMediaRole(2);
                userInfo.setMediaState(0);
            }
            List<ConfUserInfo> userInfoList = new ArrayList<>();
            userInfoList.add(userInfo);
            ConfActionDispatcher.dispatch(23, userInfoList);
        } else {
            errorNotifier.onVisibilityChanged(StringResourceIds.uconference_operation_failure);
        }
    }
    
    /**
     * Only a nonzero result reports the failure string.
     */
    @Override
    public void onOperStartCloudRecord(int resultCode) {
        Logger.i(TAG, "onOperStartCloudRecord errorCode:%s ", resultCode);
        if (resultCode != 0) {
            errorNotifier.onVisibilityChanged(
                    StringResourceIds.uconference_operation_failure);
        }
    }
    
    /**
     * Only a nonzero result reports the failure string.
     */
    @Override
    public void onOperStopCloudRecord(int resultCode) {
        Logger.i(TAG, "onOperStopCloudRecord errorCode:%s ", resultCode);
        if (resultCode != 0) {
            errorNotifier.onVisibilityChanged(
                    StringResourceIds.uconference_operation_failure);
        }
    }
    
    /**
     * Four error ids map to string resources; any other id, or a null notifier, produces no UI.
     */
    @Override
    public void onWhiteboardInternalError(int errorId) {
        super.onWhiteboardInternalError(errorId);
        if (errorNotifier != null) {
            switch (errorId) {
                case 2118:
                    errorNotifier.onVisibilityChanged(
                            StringResourceIds.conf_annotation_internal_error);
                    break;
                case 2119:
                    errorNotifier.onVisibilityChanged(
                            StringResourceIds.conf_annotation_start_fail);
                    break;
                case 2122:
                    errorNotifier.onVisibilityChanged(
                            StringResourceIds.conf_annotation_end_fail);
                    break;
                case 11005:
                    errorNotifier.onVisibilityChanged(StringResourceIds.conf_no_network);
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Success with a view refreshes the user list; failure is only logged.
     */
    @Override
    public void onOperClosePreparationMode(int errorCode) {
        Logger.i(TAG, "onOperClosePreparationMode " + errorCode);
        if (errorCode == 0
                && inMeetingMediator.getConfUiView() != null) {
            inMeetingMediator.getConfUiView().refreshUserList();
        }
    }
    
    /**
     * On success, invited users are mapped by combined id, with a later duplicate replacing an
     * earlier one. Action 12 is dispatched before the share info is copied, so it fires even if
     * the copy throws. The copied info carries the invite map to the launcher callback. A missing
     * callback, any thrown exception or a nonzero code shows the invite-failed toast.
     */
    @Override
    public void onOperInviteParticipant(int errorCode, List<ConfUserInfo> users) {
        Logger.i(TAG, "onOperInviteParticipant:" + errorCode);
        if (errorCode == 0) {
            if (conferenceData.getConferenceInfo() == null || users == null) {
                return;
            }
            Map<String, ConfUserInfo> inviteUser = new HashMap<>();
            for (ConfUserInfo confUserInfo : users) {
                inviteUser.put(confUserInfo.getCombinedId(), confUserInfo);
            }
            try {
                ConfActionDispatcher.dispatch(12);
                ConferenceInfo shareInfo = conferenceData.getConferenceInfo().copyShareInfo();
                shareInfo.setAttendeeUserInfoMap(inviteUser);
                if (ConferenceLauncher.getInstance().getCallback() != null) {
                    ConferenceLauncher.getInstance().getCallback().launchConference(shareInfo,
                            inMeetingMediator.getContext().getApplicationContext());
                    Logger.i(TAG, "invite user copy share");
                    ToastUtil.showToastRes(inMeetingMediator.getContext(),
                            StringResourceIds.conf_invite_user_success);
                } else {
                    Logger.e(TAG, "invite user getUserProvider is null");
                    ToastUtil.showToastRes(inMeetingMediator.getContext(),
                            StringResourceIds.conf_invite_user_fail);
                }
            } catch (Exception e) {
                Logger.e(TAG, "mConferenceInfo deep clone error");
                ToastUtil.showToastRes(inMeetingMediator.getContext(),
                        StringResourceIds.conf_invite_user_fail);
            }
        } else {
            ToastUtil.showToastRes(inMeetingMediator.getContext(),
                    StringResourceIds.conf_invite_user_fail);
        }
    }
    
    /**
     * A conference message with the id and topic is added only when a message view and
     * ConferenceInfo exist and the conference is a video conference.
     */
    public final void notifyConfInfo() {
        PrivateChatView view = conferenceData.getMessageView();
        if (view != null && conferenceData.getConferenceInfo() != null
                && conferenceData.isVideoConference()) {
            view.addMessage(conferenceData.getConferenceInfo().getConferenceId(),
                                conferenceData.getConferenceInfo().getTopic(), false);
        }
    }
    
    /**
     * The meeting id is appended as given, while the topic goes through UrlUtils.encode; the
     * finished URI is opened through ConferenceJoiner.openResource.
     */
    public final void saveMeetingHistory(String conferenceId, String topic) {
        String historyUri = "method://welink.videomeeting/saveMeetingHistory?meetingId=" + conferenceId
                + "&topic=" + UrlUtils.encode(topic) + "&pwd=" + UrlUtils.encode("")
                + "&url=" + UrlUtils.encode("");
        ConferenceJoiner.getInstance().openResource(historyUri);
    }
    
    /**
     * Returns false whenever a wired or Bluetooth headset is connected. Otherwise it returns true
     * only when the chairman code is "1" and the host site id equals the conference id. Example:
     * no headset, code "1" and ids equal gives true, so the speakerphone is switched off.
     */
    public final boolean isInRoomTipNeeded(ConferenceStateInfo conferenceStateInfo) {
        if (HeadsetReceiver.isWiredHeadsetConnected(inMeetingMediator.getContext())) {
            return false;
        }
        if (HeadsetReceiver.isBluetoothHeadsetConnected(inMeetingMediator.getContext())) {
            return false;
        }
        return TextUtils.equals(conferenceData.getChairmanCode(), "1")
                && TextUtils.equals(conferenceData.getHostSiteId(),
                                    conferenceStateInfo.getConferenceId());
    }
    
    /**
     * Sends a single push invite to the callee's contacts id through ImCallManager; with no callee
     * it logs and returns.
     */
    public final void sendInviteToCallee() {
        CalleeInfo calleeInfo = CallManager.getInstance().getCallee();
        if (calleeInfo == null) {
            Logger.e("WiseP2pActivity", "sendInvite calleeInfo == null");
            return;
        }
        List<PushAccount> callees = Collections.singletonList(new PushAccount(calleeInfo.getContactsId()));
        ImCallManager.getInstance().pushInviteAsync(callees, "invite", true);
    }
    
    /**
     * Users with an empty display name are queried against the site conference info, and the rest
     * through queryAccessedUserInfo. Both queries share one callback that dispatches actionType
     * only on a successful result. Example: three users, one without a name, give one query of one
     * user and one of two.
     */
    public final void queryUserInfos(List<ConfUserInfo> lstUserInfo, final int actionType) {
        if (!ListUtils.isEmpty(lstUserInfo)) {
            final List<ConfUserInfo> userInfoList = new ArrayList<>();
            final List<ConfUserInfo> accessedUsers = new ArrayList<>();
            for (ConfUserInfo userInfo : lstUserInfo) {
                if (TextUtils.isEmpty(userInfo.getDisplayName())) {
                    userInfoList.add(userInfo);
                } else {
                    accessedUsers.add(userInfo);
                }
            }
            ConfUserInfoCallback callback = (operType, queryResult, infoList) -> {
                notifyQueriedUsers(actionType, operType, queryResult, infoList);
            };
            if (!ListUtils.isEmpty(userInfoList)) {
                UserInfoSiteUtil.query(inMeetingMediator.getConference().getConferenceInfo(), userInfoList, callback);
            }
            if (!ListUtils.isEmpty(accessedUsers)) {
                UserInfoSiteUtil.queryAccessedUserInfo(accessedUsers, callback);
            }
        }
    }
    /**
     * Dispatches action 23 with the returned list whatever operType or queryResult is.
     */
    public static void notifyUsersRefresh(int operType, boolean queryResult,
                                          List<ConfUserInfo> infoList) {
        ConfActionDispatcher.dispatch(23, infoList);
    }
    /**
     * Forwards the results under the caller's action code only when the query succeeded.
     */
    public static void notifyQueriedUsers(int actionType, int operType,
                                           boolean queryResult, List<ConfUserInfo> infoList) {
        if (queryResult) {
            ConfActionDispatcher.dispatch(actionType, infoList);
        }
    }
    
    /**
     * onUserUpdate runs on the results even when the query failed. Join toasts follow only for a
     * successful query with operType 1 in low bandwidth.
     */
    private void handleUserNameQuery(int operType, boolean queryResult,
                                     List<ConfUserInfo> infoList) {
        onUserUpdate(infoList);
        if (queryResult && operType == 1 && SessionManager.getInstance().isLowBandwidth()) {
            for (ConfUserInfo userInfo : infoList) {
                ToastUtil.showFormattedToast(inMeetingMediator.getContext(),
                        StringResourceIds.conf_attendee_join_conf, userInfo.getDisplayName());
            }
        }
    }
    
    /**
     * Failure reports through errorNotifier and returns. Success passes the matches and the total
     * count to the view when one exists.
     */
    @Override
    public void onOperQueryNickNameLikeUserInfos(int resultCode, List<ConfUserInfo> userInfos,
                                                 int queryCount) {
        Logger.i(TAG, "onOperQueryNickNameLikeUserInfos errorCode：%s", resultCode);
        if (resultCode != 0) {
            if (errorNotifier != null) {
                errorNotifier.onVisibilityChanged(
                        StringResourceIds.uconference_operation_failure);
            }
            return;
        }
        if (inMeetingMediator.getConfUiView() != null) {
            inMeetingMediator.getConfUiView().onUserListResult(userInfos, queryCount);
        }
    }
    
    /**
     * Runs from the 5000 ms task scheduled in onAppData to hide the audience invite tip.
     */
    private void hideInviteTip() {
        inMeetingMediator.getConfUiView().showAudienceTips(false);
    }
    
    /**
     * When test.bmp already exists in the helper's image directory, the padding image is set on
     * the calling thread with mode 11. Otherwise the archive is unpacked in the background first,
     * and an IOException is only logged.
     */
    public final void setZeroImage() {
        Logger.d(TAG, "setVideoPaddingImage");
        try {
            String zeroImageDir = ServiceRegistry.getInstance().getPaddingImageHelper().getImageDir();
            if (new File(zeroImageDir + File.separator + "test.bmp").exists()) {
                String zeroImagePath = ServiceRegistry.getInstance().getPaddingImageHelper().getImagePath();
                Logger.i(TAG, "setZeroImageRes: " + inMeetingMediator.getConference().
                        getVideoOperator().setVideoPaddingImage(zeroImagePath, 11));
            } else {
                setPaddingImageAsync(zeroImageDir);
            }
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
    }
    
    /**
     * Moves the unzip and image setup onto the registry's second task executor so the join
     * callback does not wait for it.
     */
    public final void setPaddingImageAsync(final String zeroImageDir) {
        ServiceRegistry.getInstance().getTaskExecutor2().execute(() -> setPaddingImage(zeroImageDir));
    }
    
    /**
     * Unpacks test.zip into the directory, then sets the padding image with mode 11; any exception
     * is logged and the image stays unset.
     */
    private void setPaddingImage(String zeroImageDir) {
        try {
            ServiceRegistry.getInstance().getPaddingImageHelper().unzip("test.zip", zeroImageDir);
            String path = ServiceRegistry.getInstance().getPaddingImageHelper().getImagePath();
            Logger.i(TAG, "setVideoPaddingImage: " + inMeetingMediator.getConference().
                    getVideoOperator().setVideoPaddingImage(path, 11));
        } catch (Exception e) {
            Logger.e(TAG, e.getLocalizedMessage());
        }
    }
    
    /**
     * Right 1 pushes the user to CDN as the second id. Any other right removes the user with type
     * 0, but only when the user is currently a speaker.
     */
    public final void handleMediaRightChange(ConfUserInfo user, int audienceMediaRight) {
        if (audienceMediaRight == 1) {
            inMeetingMediator.updateCdnPush(
                "", false, user.getCombinedId(),
                    true, true);
        } else {
            if (conferenceData.isSpeaker(user.getCombinedId())) {
                inMeetingMediator.removeCdnPush(
                    "", 0, user.getCombinedId());
            }
        }
    }
    
    /**
     * For other users, an unknown user or one with no display name returns before any change;
     * otherwise action 9 is dispatched with TRUE. Self skips that dispatch. Both cases then push
     * the id to CDN as both the first and the second id.
     */
    public final void handleBroadcastUser(String combinedId, ConfUserInfo user) {
        if (!conferenceData.isSelf(combinedId)) {
            if (user == null || TextUtils.isEmpty(user.getDisplayName())) {
                return;
            }
            ConfActionDispatcher.dispatch(9, Boolean.TRUE, user);
        }
        inMeetingMediator.updateCdnPush(combinedId, false,
                combinedId, true, true);
    }
}
