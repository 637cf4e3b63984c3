/*
 * Holds the conference UI state as one shared set of mostly public fields, reached through the
 * lazily created instance from getInstance. The constructor and clearConfUiResource both run
 * resetConfUiConfig, which restores most fields to their start values. Some fields keep their
 * values across resets, such as the integrator's UI switches, selfInfo, chatEnabled and the
 * outgoing numbers. Two subscriptions to UsgConfigImpl fill pstnNumber, callerId and
 * shareLockEnabled asynchronously. Each invite flag pairs a boolean with a timestamp taken when it
 * is set, and reads as true for at most 30 seconds. The virtual background choice is stored per
 * account as JSON in preferences.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.model.DeprecatedSDKHintModel;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.enums.AskHelpType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：vc会中配置类
 */
public class ConfUiConfig {
    public static final String TAG = "ConfUIConfig";
    /**
     * The single instance getInstance creates. It is volatile so other threads see the write,
     * while creation itself is guarded by the synchronized getInstance. Being public, it can also
     * be read or replaced directly.
     */
    public static volatile ConfUiConfig instance;
    /**
     * True only when the lock-share value from subscribeLockShare equals 1. resetConfUiConfig
     * leaves it alone, so it keeps the last emitted value across conferences.
     */
    public boolean shareLockEnabled;
    public PermissionTask sdkInfo;
    public boolean auxSharing;
    public boolean reconnecting;
    public boolean outgoingBusy;
    public boolean guestInviteSupported;
    public boolean switchPending;
    public AuxSharer auxSharer;
    public long joinTime;
    public String clientKey;
    /**
     * Milliseconds from System.currentTimeMillis, stamped by setSharingAllowed; isInviteAllowed is
     * unrelated, isInviteInProgress measures its 30 second window from here. Reset does not clear
     * it, but clearing inviteInProgress is enough to make that check false.
     */
    public long muteTime;
    /**
     * Milliseconds stamped by setShareFlag, the start of the 30 second window that isInviteAllowed
     * checks. Like muteTime, it survives resets.
     */
    public long requestTime;
    /**
     * The list reference given to setAttendees, kept as is. It stays null until set,
     * resetConfUiConfig does not clear it, and getAttendeeSize reads null as 0.
     */
    public List<AttendeeBaseInfo> attendees;
    public boolean unlocked;
    public boolean readOnlyFlag;
    /**
     * Page to restore, set through setRestorePageIndex. Unlike pageIndex, resetConfUiConfig does
     * not zero it.
     */
    public int restorePageIndex;
    public boolean configValid;
    public boolean consentGiven;
    public boolean shareDisabled;
    public boolean cameraOn;
    public boolean speakerMode;
    public int mediaRetries;
    /**
     * The dialog passed to setDialog. dismissDialog dismisses and drops it only while it is
     * showing, and resetConfUiConfig leaves it in place.
     */
    public Dialog dialog;
    public String shareName;
    /**
     * The field starts null and becomes SUPPORT_LANGUAGE_TYPE_ORIGIN through the reset the
     * constructor runs.
     */
    public ConfSupportLanguageType languageType;
    public CallRecordModel confSession;
    public boolean loginChecked;
    public boolean audioOnly;
    public CallInComingInfo callInComingInfo;
    public ConfIncomingInfo confIncomingInfo;
    /**
     * A second copy of the incoming conference info, written by setConfIncomingInfo together with
     * confIncomingInfo. clearCallState clears only confIncomingInfo, so this copy still holds the
     * last incoming info until resetConfUiConfig runs.
     */
    public ConfIncomingInfo lastIncomingInfo;
    public OptionData shareSession;
    public boolean mirrorVideo;
    public int pageSize;
    public int pageIndex;
    public int mediaLimit;
    public boolean autoPlay;
    public boolean shareLocked;
    public boolean mutedByHost;
    /**
     * True while the share view and the video view have swapped places. The presenters toggle it
     * on a user's switch and clear it when a role change or reset puts the views back.
     */
    public boolean webinarMuted;
    @Deprecated
    public volatile boolean legacyFlag;
    /**
     * Volatile, so a write on one thread is seen by readers on another; resetConfUiConfig sets it
     * back to false.
     */
    public volatile boolean ready;
    /**
     * The initializer says false, but the constructor runs resetConfUiConfig, which sets true, so
     * a new instance always starts with needShowTips true.
     */
    public boolean needShowTips = false;
    public boolean chatEnabled = true;
    public boolean sharing = false;
    public boolean encryptCall = false;
    public boolean recording = false;
    /**
     * Set by setViewType from the current fragment and not restored by resetConfUiConfig.
     */
    public Constants.ViewType viewType = Constants.ViewType.VIDEO;
    public boolean sessionActive = false;
    /**
     * pstnNumber and callerId are filled by the outgoing-number subscription and are not restored
     * by resetConfUiConfig.
     */
    public String pstnNumber = "";
    public String callerId = "";
    public ConfType confType = ConfType.NORMAL;
    /**
     * The user id stored by setWatchLockedUserId; resetConfUiConfig puts it back to 0.
     */
    private int watchLockedUserId;
    /**
     * Together with confType, this cached role is what isWebinarAudience reads. setRole and
     * setConfType change it, and the reset returns it to ROLE_ATTENDEE.
     */
    public ConfRole role = ConfRole.ROLE_ATTENDEE;
    public boolean handRaised = false;
    public boolean p2pEnabled = true;
    public boolean micEnabled = true;
    public boolean videoMuted = false;

    public boolean simulInterpretOpened = false;
    public boolean speakingLocked = false;
    public boolean recordingActive = false;
    public boolean audioForced = false;
    public boolean shareOnly = false;
    /**
     * Both role-switch fields start at SWITCH_ROLE_BUTT, and the reset puts both back to it in one
     * chained assignment.
     */
    public SwitchRoleStatusType switchRoleStatus = SwitchRoleStatusType.SWITCH_ROLE_BUTT;
    public SwitchRoleStatusType switchRoleTarget = SwitchRoleStatusType.SWITCH_ROLE_BUTT;
    public boolean transcoding = false;
    public boolean speakerLocked = false;
    public boolean layoutLocked = false;
    /**
     * inviteInProgress and inviteAllowed are each half of a timed flag: the boolean says it was
     * set true, and the matching timestamp (muteTime or requestTime) limits it to 30 seconds. Read
     * them through isInviteInProgress and isInviteAllowed rather than directly.
     */
    public boolean inviteInProgress = false;
    public boolean inviteAllowed = false;
    public boolean reservedFlag = false;
    public boolean shareHidden = false;
    public boolean autoLayout = true;
    public boolean cameraMuted = false;
    /**
     * Both invite mic types start null and return to null on reset, so readers must handle null.
     */
    public InviteOpenMicType inviteMicType = null;
    public InviteOpenMicType inviteMicTypeAlt = null;
    public boolean inviteCameraOn = false;
    public InviteOpenCameraReason cameraReason = InviteOpenCameraReason.INVITE_OPEN_CAMERA_COMMOM;
    public boolean inviteMuted = false;
    public boolean unmuteRequested = false;
    public boolean breakoutMode = false;
    public MoveBreakoutConfAttendeeInfo breakoutAttendee = null;
    /**
     * Set by setAskHelp, which never stores a cancel request; the reset clears it to null.
     */
    public AskHelpParam askHelp = null;
    public boolean askHelpShown = false;
    public boolean mediaLocked = false;
    public boolean audioEnabled = true;
    public boolean pinnedView = true;
    public Constants.ViewType pinnedViewType = Constants.ViewType.NONE;
    public boolean extendedMode = false;
    public Constants.P2PConfType p2pConfType = Constants.P2PConfType.NOT_P2P_CONF;
    public boolean waitingP2p = false;
    public boolean acceptingP2p = false;
    public CallParam mediaSession = null;
    public boolean switchingMode = false;
    public boolean reconnectPending = false;
    public int retryCount = 0;
    public DeprecatedSDKHintModel sdkHint = null;
    /**
     * Final, so the list object is never replaced. setParticipants and the reset clear and refill
     * it in place, and a reference taken from getParticipants keeps seeing later changes.
     */
    public final List<InviteeModel> participants = new ArrayList<>();
    public int roleStage = 0;
    public boolean layoutLockedFlag = false;
    public ConfMediaType mediaType = ConfMediaType.CONF_MEDIA_VIDEO;
    public boolean hasBackground = false;
    public boolean voteBubbleShown = false;
    public boolean disconnectAudioGuideShown = false;
    public boolean inviteBubbleShown = false;
    public boolean inMeetingPageShown = false;
    public boolean needShowFloatWindow = false;
    /**
     * UI switches the integrator sets; each stays as set across resetConfUiConfig.
     */
    public boolean confIdHidden = false;
    public boolean bottomTipsHidden = false;
    public boolean tipsInConfTips = false;
    public boolean alternateMicText = false;
    /**
     * The own user's name, number and accounts as the integrator gave them; null until set.
     */
    public StartCallParam selfInfo;

    /**
     * Runs the full reset so every instance starts from the same values. Fields with no
     * initializer, such as cameraOn (set true) and languageType, get their start values here.
     */
    public ConfUiConfig() {
        resetConfUiConfig();
    }

    /**
     * Takes the PSTN number from the corporate config first and falls back to the list only when
     * that number is empty. If the config exists, its number is written to pstnNumber at once,
     * even when empty. A list of exactly two entries then sets pstnNumber to the config number, or
     * to entry 0 if that is empty, and callerId to entry 1. Example: config number "" with list
     * ["A", "B"] gives pstnNumber "A" and callerId "B"; config "C" with the same list gives "C"
     * and "B". A list of any other size leaves callerId unchanged.
     */
    private void onOutgoingShowNumbers(List<String> outgoingShowNumbers) {
        String tempNumber = "";
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam != null) {
            tempNumber = corpConfigParam.getPstnNumber();
            pstnNumber = tempNumber;
        }

        if (outgoingShowNumbers.size() == 2) {
            pstnNumber = TextUtils.isEmpty(tempNumber) ? outgoingShowNumbers.get(0) : tempNumber;
            callerId = outgoingShowNumbers.get(1);
        }
    }

    /**
     * The constant getInstance.
     *
     * @return ConfUiConfig ConfUiConfig
     */
    public static synchronized ConfUiConfig getInstance() {
        // Synchronized so that two threads calling at once cannot create two instances. Later
        // calls return the same object unless something assigns instance.
        if (instance == null) {
            instance = new ConfUiConfig();
        }
        return instance;
    }

    /**
     * Set encrypt call.
     *
     * @param encryptMode encrypt mode
     */
    public void setEncryptCall(boolean encryptMode) {
        // Only true switches the UI mode to MODE_ENCRYPT_CONF. Passing false clears encryptCall
        // but leaves whatever mode ConfUiModeHolder already holds.
        HCLog.info(TAG, "setEncryptCall " + encryptMode);
        encryptCall = encryptMode;
        if (encryptMode) {
            ConfUiModeHolder.setConfUiMode(ConfUiMode.MODE_ENCRYPT_CONF);
        }
    }

    /**
     * Sets participants.
     *
     * @param participants participants
     */
    public void setParticipants(List<InviteeModel> participants) {
        // Clearing first means a null argument leaves the list empty. The elements are copied into
        // the owned list, so later changes to the caller's list do not show here.
        this.participants.clear();
        if (participants != null) {
            this.participants.addAll(participants);
        }
    }

    /**
     * Sets support guest invite.
     *
     * @param support support
     */
    public void setGuestInviteSupported(boolean support) {
        HCLog.info(TAG, " isSupportGuestInviteAttendee:" + support);
        guestInviteSupported = support;
    }

    /**
     * Set view type.
     *
     * @param fragment fragment
     */
    public void setViewType(Fragment fragment) {
        // instanceof is false for null, so a null fragment gives VIDEO, as does any fragment that
        // is not a DataFragment. Subclasses of DataFragment give DATA.
        if (fragment instanceof DataFragment) {
            viewType = Constants.ViewType.DATA;
        } else {
            viewType = Constants.ViewType.VIDEO;
        }
    }

    /**
     * Set waiting p 2 p conf.
     *
     * @param waitingP2PConf waiting p2p conf
     */
    public void setWaitingP2pConf(boolean waitingP2PConf) {
        HCLog.info(TAG, "setWaitingP2PConf : " + waitingP2PConf);
        waitingP2p = waitingP2PConf;
    }

    /**
     * Set aux sharer.
     *
     * @param auxSharer aux sharer
     */
    public void setAuxSharer(AuxSharer auxSharer) {
        HCLog.info(TAG, " setWatchLockedAuxSharer : " + auxSharer);
        this.auxSharer = auxSharer;
    }

    /**
     * Judge role.
     * 判断当前角色是否webinar 主持人
     *
     * @return boolean boolean
     */
    public boolean isWebinarHost() {
        // Reads the live meeting info and self role from NativeSDK on every call, not the cached
        // confType and role. With no meeting info it returns false.
        boolean isWebinar = false;
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo != null) {
            isWebinar = confBaseInfo.getIsWebinar();
        }
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;

        return isWebinar && isHost;
    }

    /**
     * Judge role.
     * 判断当前角色是否webinar 观众
     *
     * @return boolean boolean
     */
    public boolean isWebinarAudience() {
        // Unlike isWebinarHost, this uses the cached confType and role fields, so it is only as
        // current as the last setConfType and setRole calls.
        boolean isWebinar = confType == ConfType.WEBINAR;
        boolean isAudience = (role == ConfRole.ROLE_AUDIENCE);
        return isWebinar && isAudience;

    }

    /**
     * 订阅外呼设置号码数据
     */
    public void subscribeOutgoingShowNumbers() {
        // Results arrive on the Android main thread, so pstnNumber and callerId are written there.
        // An error is only logged and leaves both fields as they were.
        UsgConfigImpl.getInstance(AppContextHolder.getAppContext()).getOutgoingShowNumberList().observeOn(AndroidSchedulers.mainThread()).subscribe(outgoingShowNumbers -> {
            onOutgoingShowNumbers(outgoingShowNumbers);
        }, error -> {
            HCLog.error(TAG, "getOutgoingShowNumberList error: " + error.toString());
        });
    }

    /**
     * 释放会议资源
     */
    public void clearConfUiResource() {
        HCLog.info(TAG, " clearConfUIResource ");
        // Resets this object's fields first, then the shared ConfUIState.
        resetConfUiConfig();
        ConfUIState.getInstance().resetConfUIState();
        // The float window removal is posted through ConfMessageDispatcher, so it runs after the
        // rest of this method rather than before it returns.
        ConfMessageDispatcher.getInstance().post(() -> {
            FloatWindowManager.getInstance().removeAllFloatWindows(AppContextHolder.getAppContext());
            FloatWindowManager.getInstance().removeAllScreenShare(AppContextHolder.getAppContext());
            FloatWindowManager.getInstance().setInviteOperateVisibility(View.GONE);
        });
        // Chat resources are cleared only when TupConfig.canUseCamera returns true.
        if (TupConfig.canUseCamera()) {
            ImChatManager.getInstance().clearResources();
        }
        VirtualBackgroundUtils.resetInitialized();
        // Drops every sticky event on the default EventBus, not only those of this class, so a
        // later subscriber receives no stale sticky event.
        EventBus.getDefault().removeAllStickyEvents();
        LoginStatusCache.setEnabled(false);
    }

    /**
     * 订阅锁定共享权限
     */
    public void subscribeLockShare() {
        // There is no observeOn here, so onLockShareAllowed runs on whichever thread the source
        // emits on. Errors are only logged and leave shareLockEnabled unchanged.
        UsgConfigImpl
                .getInstance(AppContextHolder.getAppContext())
                .isLockShareAllowed().subscribe(integer -> {
                    onLockShareAllowed(integer);
                }, throwable -> {
                    HCLog.error(TAG, throwable.toString());
                });
    }

    /**
     * Clear call state.
     */
    public void clearCallState() {
        // Clears the incoming call and conference infos and both timed invite flags. It then posts
        // FlagHolder3(false) on the default EventBus, the same event type that setSharingAllowed
        // and setShareFlag post with their new value. lastIncomingInfo is kept.
        callInComingInfo = null;
        confIncomingInfo = null;
        inviteInProgress = false;
        inviteAllowed = false;
        EventBus.getDefault().post(new FlagHolder3(false));
    }

    /**
     * 重置会议界面配置
     */
    public final void resetConfUiConfig() {
        // The method is final because the constructor calls it, and an override in a subclass
        // would run before that subclass's own fields were set. Fields not touched here keep their
        // values across conferences. Among them are shareLockEnabled, pstnNumber, callerId,
        // viewType, chatEnabled, handRaised, attendees, dialog, restorePageIndex, the integrator
        // switches and selfInfo.
        HCLog.info(TAG, " resetConfUIConfig ");
        configValid = true;
        unlocked = false;
        shareName = "";
        cameraOn = true;
        confSession = null;
        pageIndex = 0;
        recording = false;
        callInComingInfo = null;
        confIncomingInfo = null;
        lastIncomingInfo = null;
        mirrorVideo = false;
        encryptCall = false;
        confType = ConfType.NORMAL;
        role = ConfRole.ROLE_ATTENDEE;
        micEnabled = true;
        sharing = false;
        autoPlay = true;
        mutedByHost = false;
        webinarMuted = false;
        shareLocked = false;
        legacyFlag = false;
        ready = false;
        needShowTips = true;
        recordingActive = false;
        videoMuted = false;
        simulInterpretOpened = false;
        switchRoleStatus = switchRoleTarget = SwitchRoleStatusType.SWITCH_ROLE_BUTT;
        transcoding = false;
        joinTime = 0L;
        inviteInProgress = false;
        inviteAllowed = false;
        shareSession = null;
        audioForced = false;
        shareOnly = false;
        speakerLocked = false;
        layoutLocked = false;
        shareHidden = false;
        autoLayout = true;
        consentGiven = false;
        shareDisabled = false;
        speakerMode = false;
        cameraMuted = false;
        mediaRetries = 0;
        languageType = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        inviteMicType = null;
        inviteMicTypeAlt = null;
        inviteCameraOn = false;
        cameraReason = InviteOpenCameraReason.INVITE_OPEN_CAMERA_COMMOM;
        inviteMuted = false;
        unmuteRequested = false;
        breakoutMode = false;
        askHelpShown = false;
        voteBubbleShown = false;
        disconnectAudioGuideShown = false;
        inviteBubbleShown = false;
        needShowFloatWindow = false;
        breakoutAttendee = null;
        askHelp = null;
        mediaLimit = 0;
        pageSize = 0;
        pinnedViewType = Constants.ViewType.NONE;
        mediaLocked = false;
        audioEnabled = true;
        pinnedView = true;
        p2pConfType = Constants.P2PConfType.NOT_P2P_CONF;
        waitingP2p = false;
        acceptingP2p = false;
        mediaSession = null;
        sdkInfo = null;
        reconnectPending = false;
        retryCount = 0;
        sdkHint = null;
        auxSharing = false;
        participants.clear();
        reconnecting = false;
        outgoingBusy = false;
        roleStage = 0;
        layoutLockedFlag = false;
        guestInviteSupported = false;
        switchPending = false;
        mediaType = ConfMediaType.CONF_MEDIA_VIDEO;
        clientKey = "";
        auxSharer = null;
        hasBackground = false;
        watchLockedUserId = 0;
    }

    /**
     * Dismiss dialog.
     */
    public void dismissDialog() {
        // Only a showing dialog is dismissed and dropped. A dialog that is set but not showing
        // stays referenced and is not dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Set accepting p 2 p conf.
     *
     * @param isAccepting is accepting
     */
    public void setAcceptingP2pConf(boolean isAccepting) {
        HCLog.info(TAG, "setAcceptingP2PConf : " + isAccepting);
        acceptingP2p = isAccepting;
    }

    /**
     * Gets account id.
     *
     * @return the account id
     */
    public String getAccountId() {
        HCLog.info(TAG, " getAccountID start. ");
        // Returns "" in two cases: the pending router action is the anonymous join, or the login
        // state info is null. Otherwise it returns the login UUID. Both virtual background methods
        // treat "" as the anonymous account.
        String accountID = "";
        if (!ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf)
                && NativeSDK.getLoginApi().getLoginStateInfo() != null) {
            accountID = NativeSDK.getLoginApi().getLoginStateInfo().getUuid();
        }
        HCLog.info(TAG, " getAccountID account = " + accountID);
        return accountID;
    }

    /**
     * Gets background status.
     *
     * @return the background status
     */
    public VirtualBackgroundItem getVirtualBackground() {
        HCLog.info(TAG, " getBackgroundStatus start.");
        String accountID = getAccountId();

        if (TextUtils.isEmpty(accountID)) {
            HCLog.info(TAG, " getBackgroundStatus accountID = null, so anonymous conf!");
            accountID = "anonymous_account_id";
        }

        // The key is the account id followed by "virtual_background_status" in the
        // "mjet_preferences" file; for example, account "u1" reads "u1virtual_background_status".
        // Every anonymous session uses the "anonymous_account_id" prefix, so they all share one
        // stored value.
        String valueStr = PreferenceUtil.getString("mjet_preferences", accountID + "virtual_background_status",
                "", AppContextHolder.getAppContext());
        // When nothing is stored, or the stored string is empty, the method returns null rather
        // than a default item.
        if (StringUtil.isNullOrEmptyText(valueStr)) {
            HCLog.info(TAG, " getBackgroundStatus is null!");
            return null;
        }
        VirtualBackgroundItem item = JsonUtils.fromJson(valueStr, new TypeToken<VirtualBackgroundItem>() {
        }.getType());
        return item;
    }

    /**
     * Sets background status.
     *
     * @param item the item
     */
    public void setVirtualBackground(VirtualBackgroundItem item) {
        HCLog.info(TAG, " setBackgroundStatus start.");
        // A null item is ignored, so this method can overwrite the stored value but never remove
        // it.
        if (item == null) {
            HCLog.info(TAG, " setBackgroundStatus item == null!");
            return;
        }

        String accountID = getAccountId();
        if (TextUtils.isEmpty(accountID)) {
            HCLog.info(TAG, " setBackgroundStatus accountID = null, so anonymous conf!");
            accountID = "anonymous_account_id";
        }

        // Gson writes the item as JSON, the format getVirtualBackground parses with its TypeToken.
        Gson jsonSerializer = new Gson();
        String valueStr = jsonSerializer.toJson(item);
        PreferenceUtil.putString("mjet_preferences", accountID +
                "virtual_background_status", valueStr, AppContextHolder.getAppContext());
    }

    /**
     * Sets p 2 p conf type.
     *
     * @param p2pConfType the p 2 p conf type
     */
    public void setP2pConfType(Constants.P2PConfType p2pConfType) {
        HCLog.info(TAG, "setP2PConf : " + p2pConfType);
        this.p2pConfType = p2pConfType;
    }

    /**
     * Sets is sharing allowed.
     *
     * @param isSharingAllowed the is sharing allowed
     */
    public void setSharingAllowed(boolean isSharingAllowed) {
        // Sets the flag that isInviteAllowed does not read but isInviteInProgress does, and
        // restarts its 30 second window by stamping muteTime. It then posts FlagHolder3 with the
        // new value on the default EventBus. Calling it again with true extends the window.
        inviteInProgress = isSharingAllowed;
        muteTime = System.currentTimeMillis();
        EventBus.getDefault().post(new FlagHolder3(isSharingAllowed));
    }

    /**
     * Sets ask help.
     *
     * @param askHelpParam the ask help param
     */
    public void setAskHelp(AskHelpParam askHelpParam) {
        // A cancel request never becomes the stored value. It clears askHelp only when
        // BreakOutConfHelper.isSameAskHelpParam matches it to the stored request; otherwise it is
        // dropped and askHelp stays. Any other value, null included, replaces askHelp.
        if (askHelpParam != null && askHelpParam.getAskHelpType() == AskHelpType.ASK_TYPE_CANCEL) {
            if (askHelp != null
                    && BreakOutConfHelper.isSameAskHelpParam(askHelp, askHelpParam)) {
                askHelp = null;
                HCLog.info(TAG, "cancel breakout ask help tips");
            }
            return;
        }
        askHelp = askHelpParam;
    }

    /**
     * Sets invite allowed.
     *
     * @param isInviteAllowed the is invite allowed
     */
    public void setShareFlag(boolean isInviteAllowed) {
        // Follows the pattern of setSharingAllowed, but for inviteAllowed, stamping requestTime
        // for isInviteAllowed.
        inviteAllowed = isInviteAllowed;
        requestTime = System.currentTimeMillis();
        EventBus.getDefault().post(new FlagHolder3(isInviteAllowed));
    }

    /**
     * Sets conf incoming info.
     *
     * @param confIncomingInfo the conf incoming info
     */
    public void setConfIncomingInfo(ConfIncomingInfo confIncomingInfo) {
        // Both fields get the same reference; lastIncomingInfo shows how the two later diverge.
        this.confIncomingInfo = confIncomingInfo;
        this.lastIncomingInfo = confIncomingInfo;
    }

    /**
     * Sets restore page index.
     *
     * @param restorePageIndex the restore page index
     */
    public void setRestorePageIndex(int restorePageIndex) {
        HCLog.info(TAG, " setRestorePageIndex restorePageIndex: " + restorePageIndex);
        this.restorePageIndex = restorePageIndex;
    }

    /**
     * Sets share view name.
     *
     * @param shareName the share name
     */
    public void setShareName(String shareName) {
        // The log line holds the name only after it passes through RouterUtil.resolveKeyC, not as
        // given.
        HCLog.info(TAG, " setShareName : " + RouterUtil.resolveKeyC(shareName));
        this.shareName = shareName;
    }

    private void onLockShareAllowed(Integer allowed) {
        // Unboxes the Integer: 1 gives true, and 0 or any other value gives false.
        shareLockEnabled = allowed == 1;
    }

    public String getPstnNumber() {
        return pstnNumber;
    }

    public boolean isTranscoding() {
        return transcoding;
    }

    public void setAudioForced(boolean audioForced) {
        this.audioForced = audioForced;
    }

    public void setSpeakingLocked(boolean speakingLocked) {
        this.speakingLocked = speakingLocked;
    }

    public String getCallerId() {
        return callerId;
    }

    public boolean isAuxSharing() {
        return auxSharing;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setMediaLocked(boolean mediaLocked) {
        this.mediaLocked = mediaLocked;
    }

    public Constants.P2PConfType getP2pConfType() {
        return p2pConfType;
    }

    public boolean isLoginChecked() {
        return loginChecked;
    }

    public void setRecordingActive(boolean recordingActive) {
        this.recordingActive = recordingActive;
    }

    public OptionData getShareSession() {
        return shareSession;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setExtendedMode(boolean extendedMode) {
        this.extendedMode = extendedMode;
    }

    public PermissionTask getSdkInfo() {
        return sdkInfo;
    }

    public boolean isConfigValid() {
        return configValid;
    }

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public AskHelpParam getAskHelp() {
        return askHelp;
    }

    /** 是否为音频或视频点对点会议 */
    public boolean isP2pConf() {
        // Only AUDIO_P2P_CONF and VIDEO_P2P_CONF count; NOT_P2P_CONF and any other type give
        // false.
        Constants.P2PConfType type = p2pConfType;
        return type == Constants.P2PConfType.AUDIO_P2P_CONF || type == Constants.P2PConfType.VIDEO_P2P_CONF;
    }

    public void setPinnedView(boolean pinnedView) {
        this.pinnedView = pinnedView;
    }

    public MoveBreakoutConfAttendeeInfo getBreakoutAttendee() {
        return breakoutAttendee;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }

    public void setPinnedViewType(Constants.ViewType pinnedViewType) {
        this.pinnedViewType = pinnedViewType;
    }

    public void setSwitchRoleTarget(SwitchRoleStatusType type) {
        switchRoleTarget = type;
    }

    /** 恢复会议页码 */
    public int getRestorePageIndex() {
        return restorePageIndex;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void setSwitchRoleStatus(SwitchRoleStatusType type) {
        switchRoleStatus = type;
    }

    public ConfSupportLanguageType getLanguageType() {
        return languageType;
    }

    public boolean isBreakoutMode() {
        return breakoutMode;
    }

    public void setHandRaised(boolean handRaised) {
        this.handRaised = handRaised;
    }

    public void setRoleStage(int roleStage) {
        this.roleStage = roleStage;
    }

    public String getShareName() {
        return shareName;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public void setConsentGiven(boolean consentGiven) {
        this.consentGiven = consentGiven;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public boolean isUnmuteRequested() {
        return unmuteRequested;
    }

    public void setShareDisabled(boolean shareDisabled) {
        this.shareDisabled = shareDisabled;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public SwitchRoleStatusType getSwitchRoleTarget() {
        return switchRoleTarget;
    }

    @Deprecated
    public boolean isLegacyFlag() {
        return legacyFlag;
    }

    public void setSpeakerMode(boolean speakerMode) {
        this.speakerMode = speakerMode;
    }

    public SwitchRoleStatusType getSwitchRoleStatus() {
        return switchRoleStatus;
    }

    public boolean isLayoutLocked() {
        return layoutLocked;
    }

    public void setLayoutLockedFlag(boolean layoutLockedFlag) {
        this.layoutLockedFlag = layoutLockedFlag;
    }

    public void setPageIndex(int index) {
        // resetConfUiConfig zeroes pageIndex but leaves restorePageIndex.
        pageIndex = index;
    }

    public int getRoleStage() {
        return roleStage;
    }

    public boolean isAutoLayout() {
        return autoLayout;
    }

    public void setOutgoingBusy(boolean outgoingBusy) {
        this.outgoingBusy = outgoingBusy;
    }

    public Constants.ViewType getViewType() {
        return viewType;
    }

    public boolean isSpeakingLocked() {
        return speakingLocked;
    }

    public void setCallInComingInfo(CallInComingInfo callInComingInfo) {
        this.callInComingInfo = callInComingInfo;
    }

    public void setSpeakerLocked(boolean speakerLocked) {
        this.speakerLocked = speakerLocked;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isMediaLocked() {
        return mediaLocked;
    }

    public void setInviteCameraOn(boolean inviteCameraOn) {
        this.inviteCameraOn = inviteCameraOn;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isRecordingActive() {
        return recordingActive;
    }

    public void setCameraReason(InviteOpenCameraReason cameraReason) {
        this.cameraReason = cameraReason;
    }

    public AuxSharer getAuxSharer() {
        return auxSharer;
    }

    public boolean isExtendedMode() {
        return extendedMode;
    }

    public void setAskHelpShown(boolean askHelpShown) {
        this.askHelpShown = askHelpShown;
    }

    public boolean isSpeakerMode() {
        return speakerMode;
    }

    public boolean isGuestInviteSupported() {
        return guestInviteSupported;
    }

    public void setInviteMicType(InviteOpenMicType inviteMicType) {
        this.inviteMicType = inviteMicType;
    }

    public boolean isLayoutLockedFlag() {
        return layoutLockedFlag;
    }

    public boolean isWaitingP2p() {
        return waitingP2p;
    }

    public void setInviteMuted(boolean inviteMuted) {
        this.inviteMuted = inviteMuted;
    }

    public boolean isOutgoingBusy() {
        return outgoingBusy;
    }

    public void setMediaLimit(int mediaLimit) {
        this.mediaLimit = mediaLimit;
    }

    public boolean isAcceptingP2p() {
        return acceptingP2p;
    }

    public boolean isSpeakerLocked() {
        return speakerLocked;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isMutedByHost() {
        return mutedByHost;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    public void setSimulInterpretOpened(boolean simulInterpretOpened) {
        this.simulInterpretOpened = simulInterpretOpened;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setInviteMicTypeAlt(InviteOpenMicType inviteMicTypeAlt) {
        this.inviteMicTypeAlt = inviteMicTypeAlt;
    }

    public void setMirrorVideo(boolean mirrorVideo) {
        this.mirrorVideo = mirrorVideo;
    }

    /** 设置后 30 秒内有效 */
    public boolean isInviteInProgress() {
        // Example: set true at 1,000,000 ms. A check at 1,029,999 gives true, since the gap of
        // 29,999 is below 30,000, and one at 1,030,000 gives false. clearCallState and
        // resetConfUiConfig end the window at once by clearing the boolean.
        return inviteInProgress && System.currentTimeMillis() - muteTime < 30 * 1000L;
    }

    public void setSwitchingMode(boolean switchingMode) {
        this.switchingMode = switchingMode;
    }

    public boolean isReconnectPending() {
        return reconnectPending;
    }

    public void setShareHidden(boolean shareHidden) {
        this.shareHidden = shareHidden;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public void setP2pEnabled(boolean p2pEnabled) {
        this.p2pEnabled = p2pEnabled;
    }

    public boolean hasBackground() {
        return hasBackground;
    }

    public void setSwitchPending(boolean switchPending) {
        this.switchPending = switchPending;
    }

    public boolean isReadOnlyFlag() {
        return readOnlyFlag;
    }

    public void setShareOnly(boolean shareOnly) {
        this.shareOnly = shareOnly;
    }

    public boolean isReady() {
        return ready;
    }

    public void setTranscoding(boolean transcoding) {
        this.transcoding = transcoding;
    }

    public boolean isCameraMuted() {
        return cameraMuted;
    }

    public void setDialog(Dialog dialog) {
        // Replaces the reference without dismissing any earlier dialog; dismissDialog acts only on
        // the dialog stored last.
        this.dialog = dialog;
    }

    public void setAuxSharing(boolean auxSharing) {
        this.auxSharing = auxSharing;
    }

    public int getMediaRetries() {
        return mediaRetries;
    }

    /** 设置后 30 秒内有效 */
    public boolean isInviteAllowed() {
        // Applies the same 30 second rule against requestTime: if set at 5,000 ms, a check at
        // 34,999 is true and one at 35,000 is false. When inviteAllowed is false, the time is not
        // read at all.
        if (inviteAllowed) {
            return System.currentTimeMillis() - requestTime < 30 * 1000L;
        }
        return false;
    }

    public void setMutedByHost(boolean mutedByHost) {
        this.mutedByHost = mutedByHost;
    }

    public void setLoginChecked(boolean loginChecked) {
        this.loginChecked = loginChecked;
    }

    public boolean isShareLocked() {
        return shareLocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public CallInComingInfo getCallInComingInfo() {
        return callInComingInfo;
    }

    public boolean isAudioForced() {
        return audioForced;
    }

    public void setAttendees(List<AttendeeBaseInfo> attendees) {
        // Stores the caller's list itself, so later changes to it show through getAttendeeSize.
        this.attendees = attendees;
    }

    public void setConfigValid(boolean configValid) {
        this.configValid = configValid;
    }

    public CallRecordModel getConfSession() {
        return confSession;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setMediaRetries(int mediaRetries) {
        this.mediaRetries = mediaRetries;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public CallParam getMediaSession() {
        return mediaSession;
    }

    public boolean isEncryptCall() {
        return encryptCall;
    }

    public ConfIncomingInfo getConfIncomingInfo() {
        return confIncomingInfo;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public void setShareSession(OptionData shareSession) {
        this.shareSession = shareSession;
    }

    public ConfIncomingInfo getLastIncomingInfo() {
        return lastIncomingInfo;
    }

    public boolean isPinnedView() {
        return pinnedView;
    }

    public void setConfSession(CallRecordModel confSession) {
        this.confSession = confSession;
    }

    public void setSdkInfo(PermissionTask sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public ConfMediaType getMediaType() {
        return mediaType;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setReconnectPending(boolean reconnectPending) {
        this.reconnectPending = reconnectPending;
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public ConfRole getRole() {
        // The cached role, which can differ from the live NativeSDK self role that isWebinarHost
        // reads.
        return role;
    }

    public boolean isHandRaised() {
        return handRaised;
    }

    public void setMediaSession(CallParam mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * The user id that the local user locked to watch; 0 when none is locked.
     */
    public int getWatchLockedUserId() {
        return watchLockedUserId;
    }

    public void setWatchLockedUserId(int watchLockedUserId) {
        this.watchLockedUserId = watchLockedUserId;
    }

    public ConfType getConfType() {
        return confType;
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public DeprecatedSDKHintModel getSdkHint() {
        return sdkHint;
    }

    public boolean isShareDisabled() {
        return shareDisabled;
    }

    public void setHasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
    }

    public void setBreakoutAttendee(MoveBreakoutConfAttendeeInfo breakoutAttendee) {
        this.breakoutAttendee = breakoutAttendee;
    }

    public List<InviteeModel> getParticipants() {
        // Returns the owned list itself, so a caller's changes go straight into this state.
        return participants;
    }

    public boolean isInviteCameraOn() {
        return inviteCameraOn;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setBreakoutMode(boolean breakoutMode) {
        this.breakoutMode = breakoutMode;
    }

    public Constants.ViewType getPinnedViewType() {
        return pinnedViewType;
    }

    public boolean isInviteMuted() {
        return inviteMuted;
    }

    public void setCameraMuted(boolean cameraMuted) {
        this.cameraMuted = cameraMuted;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public void setUnmuteRequested(boolean unmuteRequested) {
        this.unmuteRequested = unmuteRequested;
    }

    public InviteOpenCameraReason getCameraReason() {
        return cameraReason;
    }

    public boolean isMirrorVideo() {
        return mirrorVideo;
    }

    public InviteOpenMicType getInviteMicType() {
        return inviteMicType;
    }

    public boolean isSwitchingMode() {
        return switchingMode;
    }

    public void setShareLocked(boolean shareLocked) {
        this.shareLocked = shareLocked;
    }

    public void setLanguageType(ConfSupportLanguageType languageType) {
        this.languageType = languageType;
    }

    public int getMediaLimit() {
        return mediaLimit;
    }

    public boolean isShareHidden() {
        return shareHidden;
    }

    /**
     * Sets media type.
     * 修改当前会议媒体类型
     *
     * @param mediaType the media type
     */
    public void setMediaType(ConfMediaType mediaType) {
        // resetConfUiConfig returns this to CONF_MEDIA_VIDEO.
        this.mediaType = mediaType;
    }

    @Deprecated
    public void setLegacyFlag(boolean legacyFlag) {
        this.legacyFlag = legacyFlag;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isP2pEnabled() {
        return p2pEnabled;
    }

    /** 设置会议角色 */
    public void setRole(ConfRole role) {
        // Together with confType, this decides isWebinarAudience, which needs ROLE_AUDIENCE; the
        // reset returns it to ROLE_ATTENDEE.
        this.role = role;
    }

    public InviteOpenMicType getInviteMicTypeAlt() {
        return inviteMicTypeAlt;
    }

    public boolean isWebinarMuted() {
        return webinarMuted;
    }

    public void setWebinarMuted(boolean webinarMuted) {
        this.webinarMuted = webinarMuted;
    }

    public boolean isSwitchPending() {
        return switchPending;
    }

    public void setConfType(ConfType confType) {
        // isWebinarAudience needs WEBINAR here; the reset returns it to NORMAL.
        this.confType = confType;
    }

    public void setLayoutLocked(boolean layoutLocked) {
        this.layoutLocked = layoutLocked;
    }

    public String getClientKey() {
        return clientKey;
    }

    public boolean isShareOnly() {
        return shareOnly;
    }

    public void setSdkHint(DeprecatedSDKHintModel sdkHint) {
        this.sdkHint = sdkHint;
    }

    public void setAutoLayout(boolean autoLayout) {
        this.autoLayout = autoLayout;
    }
    public boolean isNeedShowTips() {
        return needShowTips;
    }

    public void setNeedShowTips(boolean needShowTips) {
        this.needShowTips = needShowTips;
    }

    public boolean isVoteBubbleShown() {
        return voteBubbleShown;
    }

    public void setVoteBubbleShown(boolean voteBubbleShown) {
        this.voteBubbleShown = voteBubbleShown;
    }

    public boolean isDisconnectAudioGuideShown() {
        return disconnectAudioGuideShown;
    }

    public void setDisconnectAudioGuideShown(boolean disconnectAudioGuideShown) {
        this.disconnectAudioGuideShown = disconnectAudioGuideShown;
    }

    public boolean isInviteBubbleShown() {
        return inviteBubbleShown;
    }

    public void setInviteBubbleShown(boolean inviteBubbleShown) {
        this.inviteBubbleShown = inviteBubbleShown;
    }

    public int getAttendeeSize() {
        // A null list counts as 0 attendees.
        return attendees == null ? 0 : attendees.size();
    }

    public void setInMeetingPageShown(boolean inMeetingPageShown) {
        // Unlike needShowFloatWindow, this flag is not cleared by resetConfUiConfig.
        this.inMeetingPageShown = inMeetingPageShown;
    }

    public boolean needShowFloatWindow() {
        return needShowFloatWindow;
    }

    public void setNeedShowFloatWindow(boolean needShowFloatWindow) {
        this.needShowFloatWindow = needShowFloatWindow;
    }

    public boolean isIncomingConf() {
        // True while confIncomingInfo is set. clearCallState and the reset make it false even
        // though lastIncomingInfo may still hold the info.
        return confIncomingInfo != null;
    }

    public boolean isIncomingCall() {
        // True while callInComingInfo is set; clearCallState and resetConfUiConfig both clear it.
        return callInComingInfo != null;
    }

    /**
     * Whether a screen share was asked for, so that a refused capture permission counts as a
     * denial: the sharing flag, which resetConfUiConfig clears.
     */
    public boolean isShareRequested() {
        return sharing;
    }

    public boolean isConfIdHidden() {
        return confIdHidden;
    }

    public void setConfIdHidden(boolean confIdHidden) {
        this.confIdHidden = confIdHidden;
    }

    public boolean isBottomTipsHidden() {
        return bottomTipsHidden;
    }

    public void setBottomTipsHidden(boolean bottomTipsHidden) {
        this.bottomTipsHidden = bottomTipsHidden;
    }

    public boolean isTipsInConfTips() {
        return tipsInConfTips;
    }

    public void setTipsInConfTips(boolean tipsInConfTips) {
        this.tipsInConfTips = tipsInConfTips;
    }

    public boolean useAlternateMicText() {
        return alternateMicText;
    }

    public void setAlternateMicText(boolean alternateMicText) {
        this.alternateMicText = alternateMicText;
    }

    public StartCallParam getSelfInfo() {
        return selfInfo;
    }

    public void setSelfInfo(StartCallParam selfInfo) {
        // Stored as given and kept across resetConfUiConfig.
        this.selfInfo = selfInfo;
    }
}
