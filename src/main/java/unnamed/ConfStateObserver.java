/*
 * Listens to conference-state, conference-control and private-state notifications from the native
 * SDK and turns them into stored UI state, toasts, dialogs, float-window refreshes and EventBus
 * events. One lazily created instance registers all three callbacks in its constructor, so nothing
 * is registered until the first getInstance call. Most handlers write into the ConfUiConfig and
 * ConfUIState singletons and read current values back from NativeSDK, so a flag stored by one
 * handler is read by another. An example is the legacy flag stored on share-lock changes, which a
 * later role change reads to decide whether to stop sharing. The breakout tip logic is reached
 * from role changes, breakout-state changes and sub-conference list updates. The one field the
 * handlers update is the last conference mode type, which the next mode change compares against to
 * undo a roll-call mic invite.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.TransferChairManResultInfo;
import com.huawei.hwmsdk.model.result.VoteInfo;
import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：获取会议状态
 */
public class ConfStateObserver extends ConfStateNotifyCallback {
    private static final String TAG = ConfStateObserver.class.getSimpleName();

    /**
     * Last mode type passed to onConfModeTypeChanged, starting as free mode, so the first change
     * can never count as leaving roll call.
     */
    private ConfModeType confModeType = ConfModeType.MODE_TYPE_FREE;
    /**
     * When a breakout's sub-conference list arrives, the list is stored first, and then the tip
     * logic runs with a breakout state read fresh from the SDK, so it sees the new list.
     */
    private final ConfCtrlNotifyCallback confCtrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onSubConfListInBreakoutConfNotify(ConfInfoInBreakoutConf conf) {
            ConfUIState.getInstance().setConfInfoInBreakout(conf);
            handleBreakoutConfStateChanged(NativeSDK.getConfStateApi().getBreakoutConfState());
        }
    };
    /**
     * Handles two private notifications: a chip-encryption mismatch opens the dialog whose button
     * ends the conference, and vote info is only stored.
     */
    private PrivateConfStateNotifyCallback confStateCallback = new PrivateConfStateNotifyCallback() {
        @Override
        public void onChipEncryptInconsistentNotify() {
            HCLog.info(TAG, "onChipEncryptInconsistentNotify");
            showOldVersionDialog();
        }

        @Override
        public void onVoteInfoNotify(VoteInfo voteInfo) {
            HCLog.info(TAG, "onVoteInfoNotify in confStateObserver");
            ConfUIState.getInstance().setVoteInfo(voteInfo);
        }
    };

    /**
     * Private so the holder below is the only creator, which means the three callbacks are
     * registered exactly once.
     */
    private ConfStateObserver() {
        registerCallbacks();
    }

    /**
     * The JVM initialises this holder class, and so builds the instance, on first access, and it
     * serialises class initialisation, so concurrent first calls still produce one instance.
     */
    private static class InstanceHolder {
        private static final ConfStateObserver INSTANCE = new ConfStateObserver();

        public static ConfStateObserver getInstance() {
            return INSTANCE;
        }
    }

    public static ConfStateObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Lets the dialog listener classes log under this class's tag.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Keeps the recording-active flag set only while the current major-video user is in the
     * audience list, has not left and may speak. Otherwise it clears the flag and posts
     * SpeakerStateEvent(false). Example: the major-video user is 42 and entry 42 has state LEAVED,
     * so the flag is cleared. Once the flag is false, later calls return at the first check, so
     * the event is not posted again.
     */
    @Override
    public void onAudienceListChanged(AttendeeList attendeeList) {
        if (!ConfUiConfig.getInstance().isRecordingActive()) {
            return;
        }

        // A null or empty list falls through to the clear below, the same as a list with no
        // matching entry.
        if (attendeeList != null && attendeeList.getAttendeeInfos() != null
                && !attendeeList.getAttendeeInfos().isEmpty()) {
            int curSpeakerId = NativeSDK.getConfStateApi().getMajorVideoUserId();
            for (AttendeeInfo element : attendeeList.getAttendeeInfos()) {
                if (element != null && element.getUserId() == curSpeakerId
                        && element.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                        && element.getAllowSpeaking()) {
                    HCLog.info(TAG, "Audience list updated, current speaker is audience!");
                    return;
                }
            }
        }

        ConfUiConfig.getInstance().setRecordingActive(false);
        EventBus.getDefault().post(new SpeakerStateEvent(false));
    }

    /**
     * 角色变化回调
     *
     * @param confRole 角色
     */
    @Override
    public void onSelfRoleChanged(ConfRole confRole) {
        // The old role must be read before it is overwritten, because every branch below compares
        // it with the new role.
        ConfRole lastRole = ConfUiConfig.getInstance().getRole();
        ConfUiConfig.getInstance().setRole(confRole);

        // While waiting for a P2P call, the role is stored, but no toast, share stop, transcoding
        // reset or breakout update happens.
        if (ConfUiConfig.getInstance().isWaitingP2p()) {
            HCLog.info(TAG, " onSelfRoleChanged isWaitingP2PConf ");
            return;
        }

        // The host or co-host toast appears only on a real change, so repeated notifications of
        // the same role stay silent. The co-host text replaces the default host text.
        if (confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST) {
            if (lastRole != confRole) {
                String toastText = AppContextHolder.getContext().getString(R.string.hwmconf_role_change_host);
                if (confRole == ConfRole.ROLE_COHOST) {
                    toastText = AppContextHolder.getContext().getString(R.string.hwmconf_you_are_co_host);
                }
                final String finalToastText = toastText;
                // Posted to the main thread with a 1000 ms delay. The text is captured in a final
                // local so the lambda can use it.
                MainThreadExecutor.getInstance().postDelayed(() -> showRoleChangeToast(finalToastText), 1000L);
            }
        } else {
            // The legacy flag is written by onConfIsShareLockedChanged. When it is set, dropping
            // below co-host stops any share that is running.
            if (ConfUiConfig.getInstance().isLegacyFlag()) {
                // 如果是传统模式则停止共享
                if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                    NativeSDK.getConfShareApi().stopShare();
                }
            }

            if (lastRole == ConfRole.ROLE_COHOST) {
                // 如果原来的角色是共同主持人现在角色变更为了非共同主持人或主持人则可能是共同主持人被撤销
                showToast(AppContextHolder.getContext().getString(R.string.hwmconf_host_have_rescinded_co_host), 5000);
            }
        }

        // Any move into or out of the audience role sets transcoding and clears the webinar-muted
        // and speaking-locked flags, for example ROLE_AUDIENCE to ROLE_ATTENDEE. Other changes,
        // such as ROLE_ATTENDEE to ROLE_HOST, only clear transcoding.
        boolean webinarTranscoding = lastRole == ConfRole.ROLE_AUDIENCE || confRole == ConfRole.ROLE_AUDIENCE;
        if (webinarTranscoding) {
            ConfUiConfig.getInstance().setTranscoding(true);
            ConfUiConfig.getInstance().setWebinarMuted(false);
            ConfUiConfig.getInstance().setSpeakingLocked(false);
            HCLog.info(TAG, "reset ShareWindowSwitched while change role");
        } else {
            ConfUiConfig.getInstance().setTranscoding(false);
        }

        // The conference type comes from onMeetingInfoChanged. In a webinar, everyone except the
        // host gets the camera-muted flag, and that includes co-hosts.
        boolean isWebinar = ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR;
        if (isWebinar) {
            ConfUiConfig.getInstance().setCameraMuted(confRole != ConfRole.ROLE_HOST);
        }

        // A role change can change which breakout tip applies, so the tip is recomputed here.
        updateBreakoutTipMode();
    }

    /**
     * Target of the delayed post above. It passes 1 as showToast's second argument.
     */
    private void showRoleChangeToast(String finalToastText) {
        showToast(finalToastText, 1);
    }

    /**
     * Runs from a delayed post, so the tip mode is computed from role and breakout settings at run
     * time, not when the post was scheduled.
     */
    private void publishBreakoutTipMode() {
        publishMainConfBreakoutTipMode(getBreakoutMainConfTipMode());
    }

    @Override
    public void onVideoAttendeeListChanged(AttendeeList videoAttendeeList) {
        printVideoAttendeeList(videoAttendeeList);
    }

    /**
     * Logs at most 20 non-null attendees. For example, 25 attendees log 20 entries followed by
     * "...". Each name goes through RouterUtil.resolveKeyC before it is appended.
     */
    private void printVideoAttendeeList(AttendeeList videoAttendeeList) {
        // 打印日志
        if (videoAttendeeList != null && videoAttendeeList.getAttendeeInfos() != null
                && !videoAttendeeList.getAttendeeInfos().isEmpty()) {
            StringBuilder attendeeInfoBuilder = new StringBuilder();
            attendeeInfoBuilder.append(" onVideoAttendeeListChanged size: ");
            attendeeInfoBuilder.append(videoAttendeeList.getAttendeeSize()).append(" ");
            int i = 0;
            for (AttendeeInfo attendee : videoAttendeeList.getAttendeeInfos()) {
                if (attendee == null) {
                    continue;
                }

                // The counter only advances for non-null entries, so null entries neither print
                // nor count toward the cap.
                i++;
                if (i > 20) {
                    attendeeInfoBuilder.append("...");
                    break;
                }

                String name = AttendeeNameUtil.getDisplayName(attendee);
                attendeeInfoBuilder.append("[").append("name: ")
                        .append(RouterUtil.resolveKeyC(name)).append(" ")
                        .append("userId: ").append(attendee.getUserId())
                        .append("]");
            }
            HCLog.info(TAG, attendeeInfoBuilder.toString());
        } else {
            HCLog.warning(TAG, " printVideoAttendeeList attendeeSet is empty ");
        }
    }

    @Override
    public void onAttendeeListChanged(AttendeeList attendeeList) {
        // Stores the attendee count through setMediaRetries. A null list keeps the previous value.
        if (attendeeList != null) {
            ConfUiConfig.getInstance().setMediaRetries(attendeeList.getAttendeeSize());
        }
    }

    @Override
    public void onBreakoutConfStateChanged(BreakoutConfStatus status) {
        // Takes the same path as the sub-conference list callback, so both sources share one set
        // of tip rules.
        handleBreakoutConfStateChanged(status);
    }

    /**
     * 与会者用户自己的麦克风权限变化提示
     */
    @Override
    public void onSelfAllowSpeakChanged(boolean isSelfAllowSpeak) {
        // A toast appears only when speaking is revoked. Regaining permission is silent.
        if (!isSelfAllowSpeak) {
            showToast(AppContextHolder.getContext().getString(R.string.hwmconf_webinar_disabled_mic_prompt), 5000);
        }
    }

    /**
     * Any status other than BC_STATUS_IN forgets the joined sub-conference ids. After that, tips
     * are handled only when the meeting enables breakout and breakout is supported.
     */
    private void handleBreakoutConfStateChanged(BreakoutConfStatus status) {
        HCLog.info(TAG, "onBreakoutConfStateChanged " + status);

        if (status != BreakoutConfStatus.BC_STATUS_IN) {
            ConfUIState.getInstance().clearJoinedSubConfIds();
            HCLog.info(TAG, "resetBreakoutTipSet");
        }

        if (ConfUIState.getInstance().isBreakoutEnabled() && BreakOutConfHelper.isBreakoutSupported()) {
            HCLog.debug(TAG, "isSupportBreakoutConf");
            if (BreakOutConfHelper.isInBreakoutStatus(status)) {
                // A breakout that is stopping for attendees clears the tip. A breakout that is
                // still running publishes one only when no main tip is set and the UI is in
                // main-conference mode.
                if (BreakOutConfHelper.isStoppingForAttendee(status)) {
                    clearBreakoutTipMode();
                } else {
                    if (isBreakoutTipModeUnset() && ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_MAIN_CONF) {
                        // The 200 ms delayed post picks the tip mode when it runs.
                        MainThreadExecutor.getInstance().postDelayed(this::publishBreakoutTipMode, 200L);
                    }
                }
            } else {
                // Outside breakout status, the tip for the current UI mode is reset to unknown.
                clearBreakoutTipMode();
            }
        } else {
            HCLog.error(TAG, "not SupportBreakoutConf");
        }
    }

    /**
     * Every toast uses the application context. The second argument goes to setOffset; callers
     * pass 1, 2000, 3000 or 5000.
     */
    private void showToast(String content, int duration) {
        ToastBuilder.getInstance()
                .setContext(AppContextHolder.getAppContext())
                .setText(content)
                .setOffset(duration)
                .show();
    }

    /**
     * Skips null and any mode equal to the one stored in ConfUIState, so repeated notifications do
     * not post the same tip again. For example, a stored MODE_UNKNOWN and a requested MODE_UNKNOWN
     * only log.
     */
    private void publishMainConfBreakoutTipMode(final BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode tipMode) {
        if (tipMode == null || ConfUIState.getInstance().getMainConfTipMode() == tipMode) {
            HCLog.info(TAG, "publishMainConfBreakoutTipMode same tipMode " + tipMode);
        } else {
            BreakOutConfHelper.postMainConfTip(tipMode);
        }
    }

    /**
     * Same equality guard as the main-conference version, applied to the sub-conference tip stored
     * in ConfUIState.
     */
    private void publishBreakoutSubConfTipMode(final BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode tipMode) {
        if (tipMode == null || ConfUIState.getInstance().getSubConfTipMode() == tipMode) {
            HCLog.info(TAG, "publishBreakoutSubConfTipMode same tipMode " + tipMode);
        } else {
            BreakOutConfHelper.postSubConfTip(tipMode);
        }
    }

    /**
     * Checks in order: host or co-host, then free access, then whether a breakout id exists.
     * Example: an attendee without free access and without an id gets
     * MODE_ATTENDEE_SHOW_DIALOG_TO_WAIT_ASSIGNED. Every path returns a mode, never null.
     */
    private BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode getBreakoutMainConfTipMode() {
        if (ConfRoleUtil.isSelfHostOrCohost()) {
            return BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_HOST_JOIN_SUB_CONF;
        } else {
            if (BreakOutConfHelper.isFreeAccess()) {
                return BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF;
            } else {
                HCLog.info(TAG, "breakout setting not FREE_ACCESS_ALLOWED");
                if (BreakOutConfHelper.hasBreakoutId()) {
                    return BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF;
                } else {
                    return BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_WAIT_ASSIGNED;
                }
            }
        }
    }

    /**
     * Resets only the tip that matches the current UI mode, and goes through the publish guard, so
     * a tip that is already unknown is not posted again. Other UI modes are left alone.
     */
    private void clearBreakoutTipMode() {
        if (ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_MAIN_CONF) {
            publishMainConfBreakoutTipMode(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN);
        } else if (ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF) {
            publishBreakoutSubConfTipMode(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_UNKNOWN);
        }
    }

    /**
     * Only activation acts. It sets the camera-muted flag, and for a webinar host it also shows a
     * toggle dialog. Other statuses are only logged.
     */
    @Override
    public void onCommercialStatusChanged(CommercialStatusType commercialStatus) {
        HCLog.info(TAG, " onCommercialStatusChanged statusType:" + commercialStatus);

        boolean isActivate = commercialStatus == CommercialStatusType.COMMERCIAL_STATUS_ACTIVATE;
        if (isActivate) {
            ConfUiConfig.getInstance().setCameraMuted(true);
        }

        if (isActivate && ConfUiConfig.getInstance().isWebinarHost()) {
            ConfUI.getDialogFactory().createToggleDialog(AppContextHolder.getContext().getString(R.string.hwmconf_activated_webinar),
                    false, null, AppContextHolder.getContext()).show();
        }
    }

    @Override
    public void onConfIsAllowAudienceJoinChanged(boolean isAllowAudienceJoin) {
        boolean isPause = NativeSDK.getConfStateApi().getConfIsPaused();
        // The start text is chosen only when audience joining is allowed and the conference is not
        // paused. For example, allowed but paused gives the pause text.
        String message = (isAllowAudienceJoin && !isPause) ? AppContextHolder.getContext().getString(R.string.hwmconf_webinar_attendee_view_start)
                : AppContextHolder.getContext().getString(R.string.hwmconf_webinar_pause_attendee_view);
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Missing meeting info counts as not a webinar, so no toast is shown.
        boolean isWebinar = confInfo != null && confInfo.getIsWebinar();
        // 本端非观众才显示
        if (isWebinar && !isAudience) {
            showToast(message, 5000);
        }
    }

    @Override
    public void onTransferChairManNotify(TransferChairManResultInfo transferChairManResultInfo) {
        HCLog.info(TAG, "onConfHostChanged, hostUserId: " + transferChairManResultInfo.getNewChairUserId());
        // A new chair id of 0 means there is no host to report, so the handler returns before
        // reading self info.
        if (0 == transferChairManResultInfo.getNewChairUserId()) {
            HCLog.info(TAG, "empty hostUserId, return");
            return;
        }
        SelfConstantInfo selfInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // Self id falls back to 0 when the SDK has no self info.
        int selfUserId = selfInfo != null ? selfInfo.getUserId() : 0;
        boolean selfIsHostNow = selfUserId == transferChairManResultInfo.getNewChairUserId();
        boolean selfWasHost = selfUserId == transferChairManResultInfo.getOldChairUserId();
        // The toast appears only when this user lost the host role. For example, self 7, old chair
        // 7 and new chair 9 give a toast. An empty name from getTransferChairManName suppresses
        // it.
        boolean needNotifyWhenRetrieveHost = !selfIsHostNow && selfWasHost;

        String name = AttendeeNameUtil.getTransferChairManName(transferChairManResultInfo);
        if (!TextUtils.isEmpty(name) && needNotifyWhenRetrieveHost) {
            showToast(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_retrieve_host_notify_name), name), 2000);
        }
    }

    /**
     * Removes every screen-share float window. Called when returning to the main conference and
     * when entering a breakout sub-conference.
     */
    private void resetMeetingUi() {
        FloatWindowManager.getInstance().removeAllScreenShare(AppContextHolder.getAppContext());
    }

    /**
     * 等候室成员列表变化回调
     *
     * @param waitingList 等候室列表信息
     */
    @Override
    public void onWaitingListChanged(AttendeeList waitingList) {
        // A null list or a null info collection does nothing. Any other list, even an empty one,
        // is logged with names passed through RouterUtil.resolveKeyC and sets the share-only flag.
        if (waitingList != null && waitingList.getAttendeeInfos() != null) {
            StringBuilder printstring = new StringBuilder();
            for (AttendeeInfo info : waitingList.getAttendeeInfos()) {
                String name = AttendeeNameUtil.getDisplayName(info);
                printstring.append(RouterUtil.resolveKeyC(name) + " ");
            }
            HCLog.info(TAG, "onWaitingListChanged " + printstring.toString());
            ConfUiConfig.getInstance().setShareOnly(true);
        }
    }

    @Override
    public void onViewShareStateChangedNotify(boolean needStartShare) {
        HCLog.info(TAG, " onViewShareStateChangedNotify state：" + needStartShare);
        // Only false opens the dialog. Its button, CloseShareWindowOnClickListener, dismisses it
        // and reports the click. True is only logged.
        if (!needStartShare) {
            ConfUI.getDialogFactory().createChoiceDialog(AppContextHolder.getContext()
                            .getString(R.string.hwmconf_not_share_use_desktop_client),
                    AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know),
                    Gravity.START, new CloseShareWindowOnClickListener(this), AppContextHolder.getContext()).show();
        }
    }

    @Override
    public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
        // Only the running state refreshes; other cloud-record states are ignored.
        if (cloudRecordInfo.getCloudRecordState() == CloudRecordState.CLOUD_RECORD_RUNNING) {
            refreshOnRecordChanged();
        }
    }

    @Override
    public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
        // Only the running state refreshes, mirroring the cloud-record handler.
        if (localRecordInfo.getLocalRecordState() == LocalRecordState.LOCAL_RECORD_RUNNING) {
            refreshOnRecordChanged();
        }
    }

    private void refreshOnRecordChanged() {
        // The refresh is skipped only when aux sharing is active on a capable device. If either
        // condition fails, the breakout-mode flag is set and float visibility is refreshed.
        if (!ConfUiConfig.getInstance().isAuxSharing() || !DeviceInfoUtil.isDeviceCapable(AppContextHolder.getAppContext())) {
            // 录制状态变化刷新悬浮窗，保证展示"录制中"
            HCLog.info(TAG, " onConfRecordChanged refreshInviteOperateImageVisibility ");
            ConfUiConfig.getInstance().setBreakoutMode(true);
            FloatWindowManager.getInstance().refreshFloatVisibility();
        }
    }

    /**
     * 共享锁定状态变化回调
     */
    @Override
    public void onConfIsShareLockedChanged(boolean confIsShareLocked) {
        HCLog.info(TAG, " onConfIsShareLockedChanged isLocked: " + confIsShareLocked);
        // A webinar audience member only records the lock state and never stops a share.
        if (ConfUiConfig.getInstance().isWebinarAudience()) {
            HCLog.info(TAG, " onConfIsShareLockedChanged audience not deal ");
            ConfUiConfig.getInstance().setLegacyFlag(confIsShareLocked);
            return;
        }
        boolean getConfSupportInviteShare = NativeSDK.getConfStateApi().getConfSupportInviteShare();
        boolean shouldStopShare = false;
        // When the conference supports invite-share, sharing is never stopped here. Otherwise, a
        // participant who is neither host nor co-host and is sharing stops when the lock turns on.
        if (getConfSupportInviteShare) {
            HCLog.info(TAG, " onConfIsShareLockedChanged getConfSupportInviteShare is true ");
        } else {
            HCLog.info(TAG, " onConfIsShareLockedChanged getConfSupportInviteShare is false ");
            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHost = selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST;

            if (!isHost && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() && confIsShareLocked) {
                shouldStopShare = true;
            }
            if (shouldStopShare) {
                // 会议模式切换到传统会议后，如果当前有共享，需要主动停止当前共享
                NativeSDK.getConfShareApi().stopShare();
            }
        }

        // 共享锁定状态变化
        ConfUiConfig.getInstance().setLegacyFlag(confIsShareLocked);
    }

    @Override
    public void onInterruptSharePermissionChanged(InterruptSharePermission interruptSharePermission) {
        // Only logs the new permission and the current aux-share lock state.
        HCLog.info(TAG, "onInterruptSharePermissionChanged, interruptSharePermission = " + interruptSharePermission
                + " confIsShareLocked:" + ConfShareUtil.isAuxShareLocked());
    }

    @Override
    public void onConfIsAllowRenameChanged(boolean isAllowRename) {
        HCLog.info(TAG, "onConfIsAllowRenameChanged isAllow : " + isAllowRename);

        boolean isInMeetingPage = ActivityTracker.getInstance().getResumeActivity() instanceof InMeetingBaseActivity;
        // An AllowRenameEvent(false) is posted through the dispatcher handler after 500 ms only
        // when renaming is disallowed and the resumed activity is not an in-meeting page. Every
        // other case only logs.
        if (!isInMeetingPage && !isAllowRename) {
            final boolean isAllowRenameFinal = isAllowRename;
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new AllowRenameEvent(isAllowRenameFinal));
                }
            }, 500);
        }
    }

    @Override
    public void onConfIsLockedChanged(boolean isSpeakLocked) {
        HCLog.info(TAG, " onConfIsLockedChanged isLocked: " + isSpeakLocked);
        // The speak-lock state is stored through setShareLocked.
        ConfUiConfig.getInstance().setShareLocked(isSpeakLocked);
    }

    @Override
    public void onSelfInterpreterChanged(InterpreterInfo interpreterInfo) {
        // Ignored while simultaneous interpretation is closed or when the info is null.
        if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened() || interpreterInfo == null) {
            return;
        }
        LanguageChannelInfo languageChannelInfo = InterpreterLanguages.findLanguage(interpreterInfo.getListenChannel());
        // A toast appears only for a known channel that differs from the stored one. The channel
        // is stored either way, so stored 0 and new 2 toast once, and a repeat of 2 stays silent.
        if (languageChannelInfo != null && ConfUiConfig.getInstance().getLanguageType() != interpreterInfo.getListenChannel()) {
            showToast(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_set_listen_channel),
                    languageChannelInfo.getName()), 2000);
        }
        ConfUiConfig.getInstance().setLanguageType(interpreterInfo.getListenChannel());
    }

    /**
     * 拒绝开启麦克风请求响应
     */
    @Override
    public void onRefuseOpenMicNotify(int userId) {
        // The name comes from getAttendeeName, which falls back to the remote-participant label
        // for unknown ids.
        showToast(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_reject_unmute_require),
                getAttendeeName(userId)), 2000);
    }

    /**
     * 拒绝开启摄像头请求响应
     */
    @Override
    public void onRefuseOpenCameraNotify(int userId) {
        // Uses the same name lookup and fallback as the refused-mic toast.
        showToast(String.format(AppContextHolder.getContext()
                .getString(R.string.hwmconf_reject_open_video_require), getAttendeeName(userId)), 2000);
    }

    /**
     * 全场静音状态变化回调
     *
     * @param allMutedStatus 状态
     */
    @Override
    public void onConfIsAllMutedChanged(boolean allMutedStatus) {
        // The toast appears only for an attendee with audio connected, and only more than 1000 ms
        // after the stored join time. This class refreshes that time when entering or leaving the
        // waiting room, so a state that arrives right then stays silent.
        if (System.currentTimeMillis() - ConfUiConfig.getInstance().getJoinTime() > 1000L
                && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE
                && NativeSDK.getDeviceMgrApi().getAudioState() == AudioState.AUDIO_STATE_CONNECTED) {
            boolean webinarAllowUnmute = NativeSDK.getConfStateApi().getConfIsAllowUnmute();
            // Muted with unmute allowed selects the can-unmute text, muted without it selects the
            // cannot-unmute text, and unmuted selects the unmute text.
            int resId = allMutedStatus ? (webinarAllowUnmute
                    ? R.string.hwmconf_all_mute_participant_can_unmute_toast
                    : R.string.hwmconf_all_mute_participant_can_not_unmute_toast)
                    : R.string.hwmconf_all_unmute_participant_toast;
            showToast(AppContextHolder.getContext().getString(resId), 2000);
        }

        // Whether or not a toast was shown, muting everyone dismisses the meeting dialog and
        // clears any pending mic invite.
        if (allMutedStatus) {
            resetInviteAndActivity();
        }
    }

    /**
     * Shared reset for all-mute, a roll call that skips this user, and leaving a roll-call invite.
     * It dismisses the top in-meeting dialog, and when an audio or video float window shows, it
     * clears the invite mic type and refreshes visibility.
     */
    private void resetInviteAndActivity() {
        Activity curActivity = ActivityTracker.getInstance().getTopActivity();
        if (curActivity instanceof InMeetingBaseActivity) {
            InMeetingBaseActivity inMeetingBaseActivity = (InMeetingBaseActivity) curActivity;
            if (inMeetingBaseActivity.isConfDialogShowing()) {
                inMeetingBaseActivity.dismissConfDialog();
            }
        }

        if (FloatWindowManager.getInstance().isAudioFloatWindowShowing() || FloatWindowManager.getInstance().isVideoWindowShowing()) {
            ConfUiConfig.getInstance().setInviteMicType(null);
            FloatWindowManager.getInstance().refreshFloatVisibility();
        }
    }

    /**
     * 暂停变化回调
     *
     * @param isPause 是否暂停
     */
    @Override
    public void onConfIsPausedChanged(boolean isPause) {
        // Same webinar and non-audience rule as the audience-join handler, but the text depends
        // only on the pause state.
        String message = !isPause ? AppContextHolder.getContext()
                .getString(R.string.hwmconf_webinar_attendee_view_start)
                : AppContextHolder.getContext().getString(R.string.hwmconf_webinar_pause_attendee_view);
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        HCLog.info(TAG, " onConfIsPausedChanged isPaused: " + isPause + " isAudience: " + isAudience);
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean isWebinar = confInfo != null && confInfo.getIsWebinar();
        // 本端非观众才显示
        if (isWebinar && !isAudience) {
            showToast(message, 5000);
        }
    }

    /**
     * 指定主讲人变化回调
     *
     * @param userId 指定主讲人用户Id
     */
    @Override
    public void onMainVideoUserIdChanged(int userId) {
        HCLog.info(TAG, " OnMainVideoUserIdChanged userId: " + userId);
        // The stored page index is compared with the user id. For example, index 3 with user 3 is
        // kept, and user 5 resets it to 0.
        if (ConfUiConfig.getInstance().getPageIndex() != userId) {
            ConfUiConfig.getInstance().setPageIndex(0);
        }

        AttendeeBaseInfo info = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        // Recording-active becomes true only when the new major-video user is in the audience. An
        // unknown user clears it. onAudienceListChanged clears it later once that user no longer
        // qualifies.
        ConfUiConfig.getInstance().setRecordingActive(info != null && info.getRole() == ConfRole.ROLE_AUDIENCE);
    }

    /**
     * 会议信息变化回调
     *
     * @param meetingInfo 会议信息
     */
    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        // Server time minus local time. For example, a server value of 1000500 against a local
        // 1000000 stores 500, which is positive when the server is ahead.
        ConfUIState.getInstance().setBreakoutDiffTime(meetingInfo.getServerCurrentTime() - System.currentTimeMillis());
        // handleBreakoutConfStateChanged and updateBreakoutTipMode read this flag before doing any
        // tip work.
        ConfUIState.getInstance().setBreakoutEnabled(meetingInfo.getSupportBreakoutConf());
        ConfUiConfig.getInstance().setConfType(meetingInfo.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL);
        HCLog.info(TAG, "onMeetingInfoChanged getIsChipEncryptCall " + meetingInfo.getIsChipEncryptCall());
        ConfUiConfig.getInstance().setEncryptCall(meetingInfo.getIsChipEncryptCall());
        ConfUiConfig.getInstance().setGuestInviteSupported(meetingInfo.getSupportGuestInviteAttendee());
        ConfUiConfig.getInstance().setMediaType(meetingInfo.getMediaType());
        // The organisation id is stored through setClientKey.
        ConfUiConfig.getInstance().setClientKey(meetingInfo.getOrgId());
    }

    /**
     * 会议模式变化回调
     *
     * @param modeType 模式
     */
    @Override
    public void onConfModeTypeChanged(ConfModeType modeType) {
        HCLog.info(TAG, "onConfModeTypeChanged " + modeType);
        // Roll call and broadcast fetch their current info from the SDK right away. Other modes
        // only take the transition check below.
        if (modeType == ConfModeType.MODE_TYPE_ROLLCALL) {
            handleRollCallInfo(NativeSDK.getConfStateApi().getConfRollCallInfo());
        } else if (modeType == ConfModeType.MODE_TYPE_BROADCAST) {
            handleBroadcastInfo(NativeSDK.getConfStateApi().getConfBroadcastInfo());
        }

        // Leaving roll call resets the invite only if the last mic invite was a roll-call invite.
        // Example: ROLLCALL, then FREE with OPEN_MIC_ROLLCALL stored, triggers a reset.
        if (modeType != null && modeType != ConfModeType.MODE_TYPE_ROLLCALL
                && confModeType == ConfModeType.MODE_TYPE_ROLLCALL
                && ConfUiConfig.getInstance().getInviteMicTypeAlt() == InviteOpenMicType.OPEN_MIC_ROLLCALL) {
            resetInviteAndActivity();
        }

        // Null is stored too, so a later change after a null is never treated as leaving roll
        // call.
        confModeType = modeType;
    }

    /**
     * A non-null roll call resets the page index and then checks whether this user was called.
     * Null is only logged.
     */
    public void handleRollCallInfo(RollCallInfo rollCallInfo) {
        if (rollCallInfo != null) {
            ConfUiConfig.getInstance().setPageIndex(0);
            handleRollCallChange(rollCallInfo.getRollCalledUserId());
        } else {
            HCLog.info(TAG, "handleOnConfRollCallInfoChanged rollCallInfo null");
        }
    }

    private void handleRollCallChange(int rollCalledUserId) {
        HCLog.info(TAG, " handleRollCallChangeNotify isRollCalling "
                + " rollCalledUserId: " + rollCalledUserId);
        SelfConstantInfo selfInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        boolean isSelfRollCalled = false;
        // This user counts as roll-called only when self info exists and its id matches.
        if (selfInfo != null && selfInfo.getUserId() == rollCalledUserId) {
            isSelfRollCalled = true;
        }
        ConfRole curRole = NativeSDK.getConfStateApi().getSelfRole();
        // Audience members get no floor toast, but they still take the invite reset below when
        // another user is called.
        if (curRole != ConfRole.ROLE_AUDIENCE) {
            showFloorTip(curRole, isSelfRollCalled);
        }

        if (!isSelfRollCalled) {
            resetInviteAndActivity();
        }
    }

    /**
     * This user called with the mic on gives the call text. Called with the mic off shows the
     * unmute text only to the host. Another user called shows the give-floor text only to the
     * host. Every other case leaves the string empty and shows no toast.
     */
    private void showFloorTip(ConfRole currRole, boolean isCurrCall) {
        boolean isMicEnabled = NativeSDK.getDeviceMgrApi().getMicState();
        boolean isHost = currRole == ConfRole.ROLE_HOST;
        String floorTip = "";
        if (isCurrCall) {
            if (isMicEnabled) {
                floorTip = AppContextHolder.getContext().getString(R.string.hwmconf_call_inform);
            } else if (isHost) {
                floorTip = AppContextHolder.getContext()
                        .getString(R.string.hwmconf_participant_receive_given_floor_and_unmute);
            }

        } else {
            if (isHost) {
                floorTip = AppContextHolder.getContext()
                        .getString(R.string.hwmconf_host_give_floor_to_participant);
            }
        }
        if (!TextUtils.isEmpty(floorTip)) {
            showToast(floorTip, 3000);
        }
    }

    /**
     * Only resets the page index. Null info is logged.
     */
    public void handleBroadcastInfo(BroadcastInfo broadcastInfo) {
        if (broadcastInfo != null) {
            ConfUiConfig.getInstance().setPageIndex(0);
        } else {
            HCLog.info(TAG, "handleOnConfBroadcastInfoChanged broadcastInfo null");
        }
    }

    /**
     * When the SDK knows no attendee with that id, the remote-participant label replaces the
     * display name.
     */
    public String getAttendeeName(int userId) {
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
        if (attendeeInfo == null) {
            name = AppContextHolder.getContext().getString(R.string.hwmconf_remote_participant);
        }
        return name;
    }

    /**
     * 被邀请打开麦克风状态变化
     *
     * @param isOpenMic         状态
     * @param inviteOpenMicType 打开麦克风类型
     * @param operatorId        操作者Id
     */
    @Override
    public void onInviteOpenMicNotify(boolean isOpenMic, InviteOpenMicType inviteOpenMicType, int operatorId) {
        HCLog.info(TAG, "onInviteOpenMicNotify isOpen : " + isOpenMic
                + " inviteOpenMicType : " + inviteOpenMicType + " inviterUserId : " + operatorId);

        // Ignored unless the SDK reports that invite-open-mic is enabled.
        if (!NativeSDK.getConfStateApi().getIsInviteOpenMic()) {
            HCLog.info(TAG, "onInviteOpenMicNotify get Is not Invite Open Mic");
            return;
        }

        // Stored before branching, so onConfModeTypeChanged can later tell whether the pending
        // invite came from a roll call.
        ConfUiConfig.getInstance().setInviteMicTypeAlt(inviteOpenMicType);
        if (isOpenMic) {
            // 邀请打开麦 自动解除静音并显示浮窗
            if (inviteOpenMicType != InviteOpenMicType.OPEN_MIC_MUTE_ALL
                    && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
                NativeSDK.getDeviceMgrApi().muteMicrophone(false);
            } else if (isOpenMic && (FloatWindowManager.getInstance().isAudioFloatWindowShowing() || FloatWindowManager.getInstance().isVideoWindowShowing())) {
                // A pending invite is not overwritten by a common invite. For example, a second
                // OPEN_MIC_COMMON while one is pending only logs.
                if (ConfUiConfig.getInstance().getInviteMicType() != null
                        && inviteOpenMicType == InviteOpenMicType.OPEN_MIC_COMMON) {
                    HCLog.warning(TAG, "Do not refresh InviteOpenMicType");
                    return;
                }
                // The operator id is stored through setPageSize before the invite controls are
                // shown.
                ConfUiConfig.getInstance().setPageSize(operatorId);
                ConfUiConfig.getInstance().setInviteMicType(inviteOpenMicType);
                FloatWindowManager.getInstance().setInviteOperateVisibility(View.VISIBLE);
            }
        } else {
            // A close request always mutes the microphone.
            NativeSDK.getDeviceMgrApi().muteMicrophone(true);
        }
    }

    /**
     * 被邀请打开摄像头状态变化
     *
     * @param needOpenCamera      状态
     * @param operatorId          操作者Id
     * @param inviteOpenCameraReason 邀请打开摄像头原因
     */
    @Override
    public void onInviteOpenCameraNotify(boolean needOpenCamera, int operatorId, InviteOpenCameraReason inviteOpenCameraReason) {
        HCLog.info(TAG, "onInviteOpenCameraNotify isOpen : " + needOpenCamera + " inviterUserId : " + operatorId);

        // The request state is stored through setAskHelpShown before branching.
        ConfUiConfig.getInstance().setAskHelpShown(needOpenCamera);
        // A close request turns the camera off and shows a toast.
        if (!needOpenCamera) {
            // 主持人关闭请求
            NativeSDK.getDeviceMgrApi().openCamera(false);
            showToast(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_host_close_video)), 2000);
        } else {
            // 邀请打开视频
            if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_OFF
                    && (FloatWindowManager.getInstance().isAudioFloatWindowShowing() ||
                    FloatWindowManager.getInstance().isVideoWindowShowing())) {
                ConfUiConfig.getInstance().setMediaLimit(operatorId);
                ConfUiConfig.getInstance().setInviteCameraOn(true);
                ConfUiConfig.getInstance().setCameraReason(inviteOpenCameraReason);
                FloatWindowManager.getInstance().setInviteOperateVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onConfCloudRecordErrorNotify(SDKERR sdkerr, String reasonDesc) {
        // Only hosts and co-hosts see cloud-record errors.
        if (ConfRoleUtil.isSelfHostOrCohost()) {
            showToast(ErrorMessageFactory.getMessageForError(sdkerr), 2000);
        }
    }

    @Override
    public void onOperateNetworkErrNotify(SDKERR sdkerr, String reasonDesc) {
        HCLog.warning(TAG, "onOperateNetworkErrNotify result:" + sdkerr + " reasonDesc:" + reasonDesc);
        // Of the network errors, only the restart-share error gets a toast; the rest are only
        // logged.
        if (sdkerr == SDKERR.CMS_CONF_NETWORK_ERR_NEED_RESTART_SHARE) {
            showToast(ErrorMessageFactory.getMessageForError(sdkerr), 1);
        }
    }

    @Override
    public void onJoinStatusChanged(JoinStatusType type) {
        if (type == null) {
            HCLog.error(TAG, " onJoinStatusChanged joinStatus is null! ");
            return;
        }
        HCLog.info(TAG, " onJoinStatusChanged joinStatus: " + type.getDescription());
        // The switch runs before the new status is stored, because the helpers compare against the
        // previous one: leaving the waiting room needs WAITINGROOM, and the waiting-room toast
        // needs a previous status other than NOT_INCONF.
        switch (type) {
            case JOIN_STATUS_INCONF:
                handleBreakoutSubConfExit();
                break;
            case JOIN_STATUS_AUDIENCE_PAUSE_INCONF:
                SubtitlesManager.getInstance().setSubtitleOpen(false);
                break;
            case JOIN_STATUS_WAITINGROOM:
                handleMoveToWaitingRoom();
                SubtitlesManager.getInstance().setSubtitleOpen(false);
                break;
            case JOIN_STATUS_RETURN_TO_MAIN_CONF:
                resetMeetingUi();
                break;
            case JOIN_STATUS_BREAKOUT_SUB_CONF:
                resetMeetingUi();
                SubtitlesManager.getInstance().setSubtitleOpen(false);
                break;
            default:
                break;
        }
        ConfUIState.getInstance().setJoinStatus(type);
    }

    @Override
    public void onSelfShareModeChanged(ConfShareMode confShareMode) {
        HCLog.info(TAG, "onSelfShareModeChanged " + confShareMode);
        // Acts only when the share mode becomes MODE_NOT_SUPPORT_SHARE while a share is running.
        // The share is always stopped, but the warning dialog and its reported event appear only
        // when the top activity is alive.
        if (confShareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
            if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                HCLog.info(TAG, "Stop sharing cause share mode changed to MODE_NOT_SUPPORT_SHARE");
                NativeSDK.getConfShareApi().stopShare();
                Activity curAct = ActivityTracker.getInstance().getTopActivity();
                if (ActivityTracker.getInstance().isActivityAlive(curAct)) {
                    ConfUI.getDialogFactory().createInputDialog(
                            AppContextHolder.getContext().getString(R.string.hwmconf_swindle_warn),
                            AppContextHolder.getContext().getString(R.string.hwmconf_shared_alarms),
                            AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know),
                            new SwindleWarnOnClickListener(this),
                            curAct).show();
                    ThreadManager.getReporter().reportEvent("swindle_tip", "");
                }
            }
        }
    }

    @Override
    public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {
        // The superclass runs first. A null info then only logs.
        super.onServerMultiPicChanged(serverMultiPicInfo);

        if (serverMultiPicInfo == null) {
            HCLog.error(TAG, "serverMultiPicInfo is null");
            return;
        }

        // Only the start state resets the page index.
        if (serverMultiPicInfo.getServerMultiPicState() == ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
            ConfUiConfig.getInstance().setPageIndex(0);
        }
    }

    @Override
    public void onConfIsSimuInterpretOpenedChanged(boolean isOpened) {
        // Both opening and ending interpretation show a toast.
        showToast(isOpened ? AppContextHolder.getContext().getString(R.string.hwmconf_simultaneous_interpretation_enabled)
                : AppContextHolder.getContext().getString(R.string.hwmconf_host_end_interpretation), 2000);
    }

    /**
     * Called once from the private constructor. It adds this object for state notifications, plus
     * the two inner callbacks.
     */
    private void registerCallbacks() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(this);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlCallback);
        PrivateSdkApi.getConfStateApi().addPrivateJsonCallback(confStateCallback);
    }

    /**
     * Null and MODE_UNKNOWN both count as unset, so either lets the delayed publish be scheduled.
     */
    private boolean isBreakoutTipModeUnset() {
        return ConfUIState.getInstance().getMainConfTipMode() == null ||
                ConfUIState.getInstance().getMainConfTipMode() == BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN;
    }

    /**
     * Does nothing unless breakout is enabled and supported. Otherwise it always dismisses the
     * countdown dialog, and in BC_STATUS_IN it posts the main tip directly, bypassing the equality
     * guard, so a role change can post the same mode again.
     */
    private void updateBreakoutTipMode() {
        if (!ConfUIState.getInstance().isBreakoutEnabled()
                || !BreakOutConfHelper.isBreakoutSupported()) {
            HCLog.debug(TAG, "not SupportBreakoutCapability");
            return;
        }

        BreakOutConfHelper.dismissCountdownDialog();
        if (NativeSDK.getConfStateApi().getBreakoutConfState() != BreakoutConfStatus.BC_STATUS_IN) {
            return;
        }

        BreakOutConfHelper.postMainConfTip(getBreakoutMainConfTipMode());
    }

    /**
     * Entering the waiting room shows the toast unless the previous status was NOT_INCONF. It
     * refreshes the join time, which mutes all-mute toasts for a second, and disables breakout
     * through an event.
     */
    private void handleMoveToWaitingRoom() {
        if (ConfUIState.getInstance().getJoinStatus() != JoinStatusType.JOIN_STATUS_NOT_INCONF) {
            showToast(AppContextHolder.getContext().getString(R.string.hwmconf_waiting_room_you_move_to_waiting_room_by_host),
                    2000);
        }
        ConfUiConfig.getInstance().setJoinTime(System.currentTimeMillis());
        EventBus.getDefault().post(new BreakoutConfDisabledHolder(true));
        HCLog.info(TAG, "post BreakoutConfDisabledEvent");
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        // The top in-meeting activity loses its tip dialog, and any in-meeting page other than
        // InMeetingActivity itself is finished.
        if (activity instanceof InMeetingBaseActivity) {
            ((InMeetingBaseActivity) activity).dismissTipDialog();
            if (!(activity instanceof InMeetingActivity)) {
                HCLog.info(TAG, "JOIN_STATUS_WAITINGROOM getCurActivity is not InMeetingActivity");
                activity.finish();
            }
        }
        FloatWindowManager.getInstance().removeAllScreenShare(AppContextHolder.getAppContext());
        ConfRouter.showReturnToConfNotification();
    }

    /**
     * Acts only when the previous status was the waiting room. It refreshes the join time, closes
     * a chat activity on top, re-enables breakout, and redraws the local video window in crop
     * mode, passing 1 as the first argument.
     */
    private void handleBreakoutSubConfExit() {
        if (ConfUIState.getInstance().getJoinStatus() != JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            return;
        }
        ConfUiConfig.getInstance().setJoinTime(System.currentTimeMillis());
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity instanceof ConfMsgActivity) {
            HCLog.info(TAG, "JOIN_STATUS_INCONF finish CurActivity : " + activity.getClass().getSimpleName());
            activity.finish();
        }
        EventBus.getDefault().post(new BreakoutConfDisabledHolder(false));
        HCLog.info(TAG, "post cancel BreakoutConfDisabledEvent");
        int focusIndex = VideoRenderManager.getInstance().getLocalIndex();
        VideoRenderManager.getInstance().updateVideoWindow(1,
                focusIndex, VideoRenderManager.getInstance().getSurfaceView(focusIndex), VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP);
    }

    /**
     * The button of this dialog, EndConfOnClickListener, ends the conference.
     */
    private void showOldVersionDialog() {
        ConfUI.getDialogFactory().createChoiceDialog(AppContextHolder.getContext()
                        .getString(R.string.hwmconf_old_version_cannot_confidential_call),
                AppContextHolder.getContext()
                        .getString(R.string.hwmconf_conflict_i_know),
                Gravity.START, new EndConfOnClickListener(this),
                AppContextHolder.getContext()).show();
    }
}
