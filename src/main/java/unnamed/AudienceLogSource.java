/*
 * Presents the in-meeting participant list and turns taps on it into conference-control requests.
 * The view is pushed current state in two ways: updateParticipant reads it from the native SDK,
 * and the state and call callbacks registered in onCreate report later changes. Taps on a
 * participant or on the "more" button build pop-up menus from configured menu items. A chosen item
 * is routed by its type string or resource id through a chain of handle* methods, which call the
 * SDK control API with callbacks that turn results into short toasts. The handlers share
 * mGuestView, the click gate mCanClickItem, the mHasOpsAddress flag and the ConfUiConfig
 * singleton, which holds invitees, the watch lock and the share lock. registerListeners must be
 * paired with unregisterListeners, which onCreate and onDestroy do.
 */
package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmconf.sdk.model.conf.entity.OperateExternalInviteeType;
import com.huawei.hwmconf.sdk.util.ParticipantListComparator;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.RenameType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MeetingAttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.SetCohostResult;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view given to the superclass is also kept in mGuestView. Nearly every handler and
 * asynchronous callback returns early or skips its UI step when that field is null, so a presenter
 * built without a view can still send some SDK requests but shows nothing.
 */
public class AudienceLogSource extends ParticipantListPresenter<ConfAttendeeView> {

    /**
     * Log tag for every HCLog call here, also returned by getTag(). Its text differs from the
     * class name, so log searches must use this string.
     */
    public static final String TAG = "GuestPresenter";
    /**
     * Assigned only in the constructor here. It is public, so other code can replace or clear it,
     * which is why callbacks that arrive later check it again instead of relying on the check made
     * when the request was sent.
     */
    public ConfAttendeeView mGuestView;

    /**
     * Click gate for participant items. onParticipantItemClick sets it to false before handling a
     * tap, and each path in clickParticipantItemInConf sets it back to true just before
     * showParticipantMenu. If the user-detail query never emits a value or an error, taps stay
     * blocked.
     */
    public boolean mCanClickItem = true;
    /**
     * Set from the Ops address lookup started in registerListeners. It stays false until that
     * lookup succeeds with a non-empty value. buildParticipantMenuList reads it to decide whether
     * the report item is offered.
     */
    public boolean mHasOpsAddress = false;

    /**
     * The constructor logs the presenter's identity string, so log lines from separate presenter
     * instances can be told apart.
     */
    public AudienceLogSource(ConfAttendeeView view) {
        super(view);
        HCLog.i(TAG, " GuestPresenter " + this);
        mGuestView = view;
    }

    /**
     * Kept in a field because removeConfStateNotifyCallback needs the same instance that
     * addConfStateNotifyCallback received. Most overrides forward through the static dispatch*
     * helpers to the matching handle* method on this presenter.
     */
    public ConfStateNotifyCallback mConfStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            dispatchSelfRole(AudienceLogSource.this, confRole);
        }

        @Override
        public void onAttendeeListChanged(AttendeeList addAttendeeList) {
            if (addAttendeeList != null) {
                dispatchAttendeeList(AudienceLogSource.this, addAttendeeList.getAttendeeInfos());
            }
        }

        @Override
        public void onConfHasHostChanged(boolean hasHost) {
            dispatchHasHost(AudienceLogSource.this, hasHost);
        }

        @Override
        public void onWaitingListChanged(AttendeeList waitingList) {
            HCLog.i(TAG, " onWaitingListChanged, size =" + waitingList.getAttendeeSize());
            mGuestView.showAttendeeList(waitingList.getAttendeeInfos());
        }

        @Override
        public void onConfIsAllMutedChanged(boolean isAllMuted) {
            if (mGuestView == null) {
                return;
            }
            mGuestView.setMicState(isAllMuted);
        }

        @Override
        public void onSpeakerListChanged(SpeakerList speakerList) {
            if (speakerList != null) {
                dispatchSpeakerList(AudienceLogSource.this, speakerList.getSpeakers());
            }
        }

        @Override
        public void onSelfHandupChanged(boolean isSelfHandup) {
            dispatchSelfHandup(AudienceLogSource.this, isSelfHandup);
        }

        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
            List<AttendeeInfo> allList = NativeSDK.getConfStateApi().getAttendeeList();
            dispatchAttendeeList(AudienceLogSource.this, allList);
        }

        @Override
        public void onSelfHasRetrieveHostPermissionChanged(boolean hasRetrieveHostPermission) {
            HCLog.i(TAG, " onSelfHasRetrieveHostPermissionChanged: " + hasRetrieveHostPermission);
            if (mGuestView == null) {
                return;
            }
            if (!hasRetrieveHostPermission) {
                mGuestView.showToast(AppContextHolder.getResContext().getString(R.string.hwmconf_request_chairman));
            } else {
                mGuestView.showToast(AppContextHolder.getResContext().getString(R.string.hwmconf_retrieve_host));
            }
        }
    };

    /**
     * Fires when a private call is converted into a conference. handleCallTransToConf shows the
     * count and status views again, which updateParticipant hides while not in a conference.
     */
    public PrivateConfCallNotifyCallback mPrivateCallCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onCallTransToConfNotify(ConfConnectedInfo confConnectedInfo) {
            dispatchPrivateCallConnected(AudienceLogSource.this);
        }
    };

    /**
     * Fills the view from scratch. In a conference it reads the attendee list, waiting list, role,
     * host flag, hand state and speakers from the SDK. Outside a conference it shows a two-entry
     * list built from cached self info. Nothing happens without a view.
     */
    public void updateParticipant() {
        if (mGuestView == null) {
            return;
        }

        if (NativeSDK.getConfMgrApi().isInConf()) {
            List<AttendeeInfo> all;
            all = NativeSDK.getConfStateApi().getAttendeeList();
            // The SDK may return null. It is replaced with an empty list so the in-place sort and
            // the view update below have a list to work on.
            if (all == null) {
                all = new ArrayList<>();
            }

            // The merge runs only when ConfUiConfig holds invitees. It returns a new ArrayList
            // keyed by display name and device type, so invitees who have already joined appear
            // once.
            if (!ConfUiConfig.getInstance()
                .getParticipants()
                .isEmpty()) {
                all = mergeAttendeeList(
                    all, ConfUiConfig.getInstance().getParticipants());
            }

            NameFormatter.formatNames(all);
            // Collections.sort sorts in place, so the list passed in must be modifiable. A list
            // returned by the merge is always a fresh ArrayList.
            Collections.sort(all, new ParticipantListComparator());
            mGuestView.updateAttendeeList(all);
            mGuestView.showAttendeeList(NativeSDK.getConfStateApi().getWaitingList());
            // The current role, host presence, hand state and speakers are replayed through the
            // same handlers the callbacks use, so a newly created view matches the conference
            // state without waiting for the next notification.
            ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
            // handleSelfRoleChanged also calls handleHasHostChanged, so the host-presence logic
            // runs twice during a refresh. The second run, on the next line, decides the final
            // page visibility.
            handleSelfRoleChanged(confRole);
            boolean confHasHost = NativeSDK.getConfStateApi().getConfHasHost();
            handleHasHostChanged(confHasHost);
            boolean handup = NativeSDK.getConfStateApi().getSelfHandup();
            handleSelfHandsStatusChanged(handup);
            handleSpeakerList(NativeSDK.getConfStateApi().getSpeakerList());
        } else {
            // Outside a conference the participant count is hidden. handleCallTransToConf shows it
            // again.
            mGuestView.onCountChanged(View.GONE);
            // Cached self info is read asynchronously and observed on the main thread because
            // updateSelfOnlyList touches the view. On error the view keeps whatever list it had,
            // and only a log line is written.
            MyInfoCache.getInstance(AppContextHolder.getAppContext())
                .getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> updateSelfOnlyList(model),
                    e -> HCLog.e(TAG, " updateParticipant error: " + e.toString()));
            // While a private call is active, the status view is hidden as well. Conversion of the
            // call into a conference reverses this.
            if (PrivateSdkApi.getCallApi().isInCall()) {
                if (mGuestView != null) {
                    mGuestView.onStatusUpdated(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        registerListeners();
    }

    @Override
    public void onCreateView() {
        updateParticipant();
    }

    @Override
    public void onDestroy() {
        unregisterListeners();
    }

    public void registerListeners() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateCallback);
        PrivateSdkApi.getCallApi().addCallback(mPrivateCallCallback);
        // The lookup subscribes on a worker scheduler and has no observeOn, so
        // handleGetOpsAddressSuccess runs off the main thread. A failure is only logged, which
        // leaves mHasOpsAddress false.
        UsgConfigImpl.getInstance(AppContextHolder.getAppContext())
            .getOpsAddress()
            .subscribeOn(ThreadManager.getThreadProvider().getSubThreadSchedule())
            .subscribe(url -> handleGetOpsAddressSuccess(url),
                throwable -> HCLog.i(TAG, throwable.toString()));
        EventBus.getDefault().register(this);
    }

    private void handleGetOpsAddressSuccess(String url) throws Throwable {
        // TextUtils.isEmpty treats null and "" the same, so either value leaves the report item
        // subject only to the complaint policy check.
        mHasOpsAddress = !TextUtils.isEmpty(url);
    }

    /**
     * Removes the two SDK callbacks and the EventBus registration. The Ops address lookup is not
     * part of this teardown.
     */
    public void unregisterListeners() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateCallback);
        PrivateSdkApi.getCallApi().removeCallback(mPrivateCallCallback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Taps are ignored while a private call is active, and also while the gate is closed because
     * an earlier tap is still being processed. isHost is passed on as isChairman.
     */
    public void onParticipantItemClick(AttendeeInfo attendeeInfo, boolean isHost) {
        if (mGuestView != null) {
            if (PrivateSdkApi.getCallApi().isInCall()) {
                HCLog.i(TAG, "onParticipantItemClick return since in call");
                return;
            }
            if (mCanClickItem) {
                mCanClickItem = false;
                clickParticipantItemInConf(attendeeInfo, isHost);
            }
        }
    }

    /**
     * Decides whether the participant menu enables the call-other-number item. If corporate PSTN
     * is off or missing, or the pending route action is anonymous join, the menu opens at once
     * without that item. Otherwise the user detail is looked up first, and the result decides
     * whether the item is enabled.
     */
    public final void clickParticipantItemInConf(AttendeeInfo attendeeInfo, boolean isChairman) {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean systemPstn = false;
        if (corpConfigParam != null) {
            systemPstn = corpConfigParam.getEnablePstn();
        } else {
            HCLog.i(TAG, "clickParticipantItemInConf corpConfigParam is null");
        }
        String attendeeNumber = attendeeInfo.getNumber();
        // Missing corporate config counts as PSTN disabled, because systemPstn keeps its false
        // default.
        boolean adminPstn = systemPstn;
        if (!adminPstn || ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf)) {
            mCanClickItem = true;
            showParticipantMenu(attendeeInfo, false, isChairman);
        } else {
            // The lookup key carries the attendee's account id as name, the number as value and
            // the third-party account as label.
            NameLabelValue labelValue = new NameLabelValue();
            labelValue.setName(attendeeInfo.getAccountId());
            labelValue.setValue(attendeeInfo.getNumber());
            labelValue.setLabel(attendeeInfo.getThirdAccount());
            // Both outcomes are observed on the main thread, because each ends in
            // showParticipantMenu, which builds and shows pop-up views.
            ConfUI.getUserDetailProvider()
                .queryUserDetail(labelValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    model -> onUserDetailLoaded(
                        attendeeNumber, isChairman, attendeeInfo, model),
                    e -> onUserDetailLoadFailed(attendeeInfo, isChairman, e));
        }
    }

    /**
     * The call item is enabled only when all four hold: the contact's mobile is non-empty, it
     * differs from the number already in the conference, the hide type is not HIDE_ALL, and the
     * tapper is not the chairman. Example: mobile "A", attendee number "B", hide type not
     * HIDE_ALL, isChairman false gives true. A mobile equal to "B" gives false.
     */
    private void onUserDetailLoaded(String attendeeNumber,
                                    boolean isChairman,
                                    AttendeeInfo attendeeInfo,
                                    CorporateContactInfoModel corpUserInfo)
        throws Throwable {
        String mobile = corpUserInfo.getMobile();
        // The mobile number is masked before it reaches the log.
        HCLog.i(TAG, "clickParticipantItemInConf mobile:" + StringUtil.maskByLength(mobile));

        boolean showCall = !TextUtils.isEmpty(mobile) && !mobile.equals(attendeeNumber)
            && corpUserInfo.getHideType() != NumberHideType.HIDE_ALL
            .getValue() && !isChairman;

        mCanClickItem = true;
        showParticipantMenu(attendeeInfo, showCall, isChairman);
    }

    /**
     * A failed lookup still reopens the click gate and shows the menu, only without the call item,
     * so the tap is never silently lost.
     */
    private void onUserDetailLoadFailed(AttendeeInfo attendeeInfo,
                                        boolean isChairman,
                                        Throwable e)
        throws Throwable {
        HCLog.e(TAG, "clickParticipantItemInConf queryUserDetailByNumber error ");
        mCanClickItem = true;
        showParticipantMenu(attendeeInfo, false, isChairman);
    }

    /**
     * The "more" pop-up is built from getParticipantMoreItemList, which also syncs each item's
     * checked state. A chosen item goes through onMoreMenuItemClick to onMenuItemClick, which
     * dispatches by resource id.
     */
    public void onClickBottomMore(View view) {
        if (mGuestView == null) {
            HCLog.e(TAG, " onClickBottomMore mGuestView is null ");
            return;
        }

        mGuestView.showPopWindow(null,
            getParticipantMoreItemList(),
            AppContextHolder.getResContext()
                .getString(R.string.hwmconf_more),
            (item, index) -> onMoreMenuItemClick(item, index),
            false);
    }

    /**
     * Items are identified by resource id, not by type string. For the host item, its checked
     * state means the user is the host: checked releases the role, and unchecked requests or
     * retrieves it, depending on the retrieve-host permission.
     */
    public final void onMenuItemClick(PopWindowItem item) {
        int id = item.getId();
        if (id == R.id.hwmconf_participant_release_host) {
            if (item.isChecked()) {
                handleReleaseHost();
            } else {
                if (!NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()) {
                    handleRequestChairman();
                } else {
                    showRetrieveHostDialog();
                }
            }
        } else if (id == R.id.hwmconf_participant_allow_unmute_self) {
            // getParticipantMoreItemList sets the checked state from the current conference flag,
            // so passing the inverse requests the opposite state. Example: allow-unmute currently
            // on, so the item is checked and false is sent.
            handleAllowUnmute(!item.isChecked());
        } else if (id == R.id.hwmconf_participant_lock_meeting) {
            handleLockConf(!item.isChecked());
        } else {
            BookResult.fromMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            ConfUI.getConfMenuHandler();
            HCLog.i(TAG, "onMenuItemClick unknown menu id: " +
                item.getItemName() + " " + item.getId());
        }
    }

    private void onMoreMenuItemClick(PopWindowItem item, int index) {
        onMenuItemClick(item);
    }

    /**
     * Nothing is sent without a view. Success goes to handleLockSuccess and reminders go to
     * handleLockError, both through static dispatch helpers. onFailed does nothing, so only
     * reminder-class errors reach the user.
     */
    public final void handleLockConf(final boolean isApplyLock) {
        if (mGuestView == null) {
            return;
        }
        NativeSDK.getConfCtrlApi().lockConf(isApplyLock, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                dispatchLockSuccess(AudienceLogSource.this, isApplyLock);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
            }

            @Override
            public void onRemind(SDKERR sdkerr) {
                dispatchLockError(AudienceLogSource.this, sdkerr, isApplyLock);
            }
        }));
    }

    /**
     * Messages are picked in priority order: a timeout gets the try-again template naming the
     * operation; CMS_CONF_EXCEPTION gets the frequent-operations text; any other code uses the
     * error factory's text when it is non-empty and otherwise a generic lock-failed or
     * unlock-failed text. Each is shown for 2000 centred.
     */
    public final void handleLockError(SDKERR retCode, boolean isApplyLock) {
        if (mGuestView == null) {
            return;
        }

        String retCodeMsg = ErrorMessageFactory.getMessageForError(retCode);
        String errMsg = null;
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            // Example: locking times out, so isApplyLock is true, the lock string fills the
            // template's placeholder, and the method returns without trying the other cases.
            String operation = isApplyLock ? AppContextHolder.getResContext()
                .getString(R.string.hwmconf_lock) : AppContextHolder.getResContext()
                .getString(R.string.hwmconf_unlock);
            errMsg = String.format(AppContextHolder.getResContext()
                    .getString(
                        R.string.hwmconf_operation_time_out_try_again),
                operation);
            mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
            return;
        }
        if (retCode == SDKERR.CMS_CONF_EXCEPTION) {
            errMsg = AppContextHolder.getResContext()
                .getString(R.string.hwmconf_conf_frequent_operations);
            mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
            return;
        }
        // retCodeMsg is computed before the special cases but is used only here, after both early
        // returns.
        if (!TextUtils.isEmpty(retCodeMsg)) {
            errMsg = retCodeMsg;
            mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
        } else {
            errMsg = (isApplyLock) ? AppContextHolder.getResContext()
                .getString(R.string.hwmconf_lock_failed) : AppContextHolder.getResContext()
                .getString(R.string.hwmconf_unlock_failed);
            mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
        }
    }

    /**
     * The unlock success text depends on whether this user is host or co-host at the time the
     * callback runs. The lock text is fixed.
     */
    public final void handleLockSuccess(final boolean isApplyLock) {
        if (mGuestView == null) {
            return;
        }

        String successApplyUnLockstr = AppContextHolder.getResContext()
            .getString(ConfRoleUtil.isSelfHostOrCohost() ? R.string.hwmconf_been_unlock_success
                : R.string.hwmconf_unlock_success);
        String errMsg = isApplyLock ? AppContextHolder.getResContext()
            .getString(R.string.hwmconf_lock_success) : successApplyUnLockstr;

        mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
        // Only a successful call updates the stored share-locked flag. getParticipantMoreItemList
        // reads this flag for the lock item, so a failure leaves that item showing the previous
        // state.
        ConfUiConfig.getInstance().setShareLocked(isApplyLock);
    }

    /**
     * Opens the mute-all confirmation with an allow-unmute checkbox that starts at the
     * conference's current allow-unmute setting.
     */
    public final void muteConf() {
        if (mGuestView == null) {
            HCLog.e(TAG, " muteConf mGuestView is null ");
            return;
        }

        mGuestView.showConfirmDialog(AppContextHolder.getResContext()
                .getString(R.string.hwmconf_all_mute_tip_title), AppContextHolder.getResContext()
                .getString(R.string.hwmconf_all_mute_tip),
            AppContextHolder.getResContext()
                .getString(R.string.hwmconf_allow_unmute),
            NativeSDK.getConfStateApi()
                .getConfIsAllowUnmute(),
            (dialog, view, radioButtonCheck) -> onMuteAllConfirm(dialog, view, radioButtonCheck));
    }

    /**
     * The dialog must be a CheckBoxDialog, or the cast throws. The checkbox state goes to the SDK
     * as the second argument of muteAllAttendee, next to mute set to true. The dialog is closed
     * after the request is sent, not after it completes.
     */
    private void onMuteAllConfirm(Dialog dialog, Button button, int value) {
        boolean hasSelectCheck = ((CheckBoxDialog) dialog).isChecked();
        NativeSDK.getConfCtrlApi()
            .muteAllAttendee(true, hasSelectCheck,
                new SdkCallbackWrapper<>(new MuteAllCallback(this)));
        dialog.dismiss();
    }

    /**
     * Asks for confirmation before unmuting everyone. The dialog has only a confirm action.
     */
    public final void cancelMuteConf() {
        if (mGuestView == null) {
            HCLog.e(TAG, " cancelMuteConf mGuestView is null ");
            return;
        }

        mGuestView.showInputDialog(AppContextHolder.getResContext()
                .getString(R.string.hwmconf_all_unmute_tip_title), AppContextHolder.getResContext()
                .getString(
                    R.string.hwmconf_dialog_confirm_btn_str),
            (dialog, view, radioButtonCheck) -> onUnmuteAllConfirm(dialog, view, radioButtonCheck));
    }

    /**
     * The second argument, which the mute-all path takes from the allow-unmute checkbox, is fixed
     * to true when unmuting all.
     */
    private void onUnmuteAllConfirm(Dialog dialog, Button button, int value) {
        NativeSDK.getConfCtrlApi()
            .muteAllAttendee(false, true, new SdkCallbackWrapper<>(new UnmuteAllCallback(this)));
        dialog.dismiss();
    }

    public final void handleSelfCamera(boolean isCheck) {
        if (isCheck) {
            openSelfCamera();
        } else {
            closeSelfCamera();
        }
    }

    /**
     * Mutes or unmutes one participant. When unmuting, a caller without host or co-host role in a
     * conference that disallows self-unmute gets a raise-hand dialog instead. Muting another
     * confirmed interpreter needs a second confirmation. The user's own mic is switched locally,
     * and anyone else is muted through the control API.
     */
    public final void handleMuteAttendee(int userId, boolean needMute, AttendeeInfo attendeeInfo) {
        if (mGuestView != null && attendeeInfo != null) {
            // The status is reported before any check, so it is recorded even when the request is
            // later blocked or cancelled.
            reportParticipantStatus(AppContextHolder.getAppContext().getResources().getResourceEntryName(
                R.id.hwmconf_participant_item_mute_unmute), needMute);
            SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
            // When self info is missing, the self id falls back to 0, so an attendee whose id is
            // also 0 is treated as the user themself below.
            int selfUid = selfConstantInfo != null ? selfConstantInfo.getUserId() : 0;
            if (!needMute) {
                ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
                // This check does not compare userId with the user's own id, so it applies to
                // every unmute request from a caller without host or co-host role.
                boolean hasHostPermission =
                    confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
                if (!hasHostPermission && !NativeSDK.getConfStateApi().getConfIsAllowUnmute()) {
                    // 自己开麦并且自己没有权限，提示
                    NativeSDK.getDeviceMgrApi().muteSpeaker(false);
                    ConfUIState.getInstance().setConfUiShown(false);
                    // The hand state picks both the button text and its action: with the hand
                    // raised the button lowers it, otherwise it raises it, because
                    // selfHandsOperation passes the inverse.
                    boolean handup = NativeSDK.getConfStateApi().getSelfHandup();
                    String rightButtonText =
                        AppContextHolder.getResContext().getString(handup ? R.string.hwmconf_put_hands_down :
                            R.string.hwmconf_handup);
                    mGuestView.showInputDialog(AppContextHolder.getResContext()
                            .getString(R.string.hwmconf_not_allow_unmute_tip), rightButtonText,
                        (dialog, view, checked) -> selfHandsOperation(selfUid, handup, dialog, view, checked));
                    return;
                }
            }

            // A participant counts as an interpreter only when interpretation info exists and
            // reports a confirmed assignment.
            boolean isInterpreter = (attendeeInfo.getInterpreInfo() != null)
                ? attendeeInfo.getInterpreInfo().getHasConfirm() : false;
            boolean isSelf = selfUid == userId;
            // The device category is compared with the literal 1001. The result only matters in
            // muteAttendee's success callback, where it is one of the conditions for the
            // invite-to-open-mic hint.
            boolean isSpecialDevice =
                1001 == DeviceTypeUtil.getDeviceCategory(attendeeInfo.getClientDeviceType());
            boolean hasInviteOpenMicCapability = attendeeInfo.getHasInviteOpenMicCapability();
            String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
            // The extra confirmation applies only to muting someone else who is a confirmed
            // interpreter. Unmuting an interpreter, or muting yourself, skips it. Cancel only
            // closes the dialog.
            if (!isSelf && needMute && isInterpreter) {
                mGuestView.showDoubleConfirm(String.format(
                        AppContextHolder.getResContext()
                        .getString(R.string.hwmconf_mute_interpreter_tips), name),
                    AppContextHolder.getResContext()
                            .getString(R.string.hwmconf_app_cancel),
                        (dialog, view, checked) -> {
                            dialog.dismiss();
                        },
                    AppContextHolder.getResContext()
                            .getString(R.string.hwmconf_confirm),
                        (dialog, view, checked) -> onMuteInterpreterConfirm(userId, isSpecialDevice,
                            hasInviteOpenMicCapability, dialog, view, checked));
                return;
            }
            if (isSelf) {
                // While media is locked, the user's own mic cannot be switched. A toast explains
                // this, and nothing is sent to the device manager.
                if (ConfUiConfig.getInstance().isMediaLocked()) {
                    HCLog.w(TAG, " onClickMic now is in sim call ");
                    String text = AppContextHolder.getResContext()
                        .getString(R.string.hwmconf_microphone_enable_oncall);
                    ToastBuilder.getInstance()
                        .setContext(AppContextHolder.getAppContext())
                        .setText(text)
                        .setOffset(2000)
                        .show();
                    return;
                }

                // The user's own mic is switched on the local device, not through a control
                // request, so no reminder or timeout messages apply to this path.
                NativeSDK.getDeviceMgrApi().muteMicrophone(needMute);
            } else {
                // Other participants go through the control request. isJumpRegionInput is false
                // here, so the unmute hint in the success callback stays possible.
                muteAttendee(false, userId, needMute, isSpecialDevice, hasInviteOpenMicCapability);
            }
            return;
        }
        // Reached only when the view or attendeeInfo is null. Every other path returns earlier.
        HCLog.e(TAG, " handleMuteAttendee mGuestView or attendeeInfo is null ");
    }

    /**
     * raised is the hand state when the dialog was built, so the action is its inverse. Example:
     * raised true sends a lower-hand request.
     */
    private void selfHandsOperation(int userId, boolean raised, Dialog dialog, Button button,
                                    int value) {
        raiseOrLowerHand(userId, !raised);
        dialog.dismiss();
    }

    /**
     * The interpreter confirmation always mutes, so isCheck is true and the unmute hint in
     * muteAttendee can never show from here.
     */
    private void onMuteInterpreterConfirm(int userId, boolean isSpecialDevice,
                                          boolean hasInviteOpenMicCapability, Dialog dialog1,
                                          Button button1, int value1) {
        dialog1.dismiss();
        muteAttendee(false, userId, true, isSpecialDevice, hasInviteOpenMicCapability);
    }

    /**
     * isCheck is the mute flag: true mutes, false unmutes. Only reminders and success produce UI.
     * onFailed does nothing.
     */
    public final void muteAttendee(boolean isJumpRegionInput, int userId, boolean isCheck,
                                   boolean isSpecialDevice, boolean hasInviteOpenMicCapability) {
        NativeSDK.getConfCtrlApi()
            .muteAttendee(userId, isCheck, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                @Override
                public void onRemind(SDKERR retCode) {
                    // A timeout shows the try-again template with the mute or unmute word. HTTP
                    // 429 shows the join-error toast. Any other reminder code is silent.
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        String text = String.format(AppContextHolder.getResContext()
                                .getString(
                                    R.string.hwmconf_operation_time_out_try_again),
                            isCheck ? AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_mute) : AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_unmute));
                        if (mGuestView != null) {
                            mGuestView.showProgress(text, 2000, Gravity.CENTER);
                        }
                    } else if (ServerException.isHttpError429(retCode)) {
                        ToastBuilder.getInstance().showJoinErrorAsync();
                    }
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    // The invite-to-open-mic hint needs every check to pass: the call did not come
                    // from jump-region input, the request was an unmute, the target's device
                    // category matched, the target can be invited to open the mic, the conference
                    // has invite-open-mic on and supports it, and a view exists. Example: unmuting
                    // such a device with both conference flags on shows the hint for 2000.
                    if (isJumpRegionInput) {
                        return;
                    }

                    if (isCheck) {
                        return;
                    }

                    if (!isSpecialDevice) {
                        return;
                    }

                    if (!hasInviteOpenMicCapability) {
                        return;
                    }

                    if (NativeSDK.getConfStateApi().getIsInviteOpenMic()
                        && NativeSDK.getConfStateApi().getSupportInviteMic() && mGuestView != null) {
                        mGuestView.showProgress(AppContextHolder.getResContext()
                            .getString(R.string.hwmconf_unmute_require_sendout), 2000, Gravity.CENTER);
                    }
                }

                @Override
                public void onFailed(SDKERR retCode) {
                }
            }));
    }

    /**
     * Builds the pre-conference list: one entry from the cached user info, with mute taken from
     * the local mic state, and one for the callee that the UI config holds as its media session. The list is sorted only when
     * invitees are merged in. Otherwise it stays in insertion order.
     */
    private void updateSelfOnlyList(MyInfoModel model) throws Throwable {
        List<AttendeeInfo> list = new ArrayList<>();
        AttendeeInfo attendeeInfo;
        attendeeInfo = new AttendeeInfo();
        attendeeInfo.setNumber(model.getBindNum());
        attendeeInfo.setName(model.getName());
        // Muted is the inverse of the local mic state. Example: the mic is on, so getMicState is
        // true and the entry shows as not muted.
        attendeeInfo.setIsMute(!NativeSDK.getDeviceMgrApi().getMicState());
        list.add(attendeeInfo);

        attendeeInfo = new AttendeeInfo();
        // The second entry assumes getMediaSession() returns a session. A null session would throw
        // before the view is updated.
        attendeeInfo.setNumber(ConfUiConfig.getInstance().getMediaSession().getNumber());
        attendeeInfo.setName(ConfUiConfig.getInstance().getMediaSession().getName());
        list.add(attendeeInfo);

        if (!ConfUiConfig.getInstance()
            .getParticipants()
            .isEmpty()) {
            list = mergeAttendeeList(list, ConfUiConfig.getInstance().getParticipants());
            NameFormatter.formatNames(list);
            Collections.sort(list, new ParticipantListComparator());
        }

        // The view is checked again because this runs later, from the cache subscription, after
        // the view may have gone away.
        if (mGuestView != null) {
            mGuestView.updateAttendeeList(list);
        }
    }

    /**
     * Returns false, and shows a 3000 toast, only when the list has an external attendee and
     * corporate PSTN is off. Missing corporate config counts as off. Example: one external
     * attendee with PSTN off gives false; the same list with PSTN on gives true.
     */
    public static boolean checkPstnEnabled(List<AttendeeBaseInfo> list) {
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean enablePstn = corpConfigInfo != null ? corpConfigInfo.getEnablePstn() : false;
        if (ConfUtils.hasExternalAttendee(list) && !enablePstn) {
            ToastBuilder.getInstance()
                .setContext(AppContextHolder.getAppContext())
                .setText(AppContextHolder.getResContext().getString(R.string.hwmconf_corp_pstn_warn))
                .setOffset(3000)
                .show();
            return false;
        }
        return true;
    }

    /**
     * When the conference already has a host, the user gets a toast and no password prompt.
     * Otherwise the password dialog's confirm action sends the host request.
     */
    public final void handleRequestChairman() {
        if (mGuestView == null) {
            return;
        }

        if (hasHost()) {
            mGuestView.showProgress(AppContextHolder.getResContext()
                .getString(R.string.hwmconf_request_chairman_fail_already_has_one),
                2000, Gravity.CENTER);
            return;
        }
        mGuestView.promptInput(AppContextHolder.getResContext()
            .getString(R.string.hwmconf_request_chairman_pwd_title), AppContextHolder.getResContext()
            .getString(R.string.hwmconf_request_chairman_pwd_hint),
            (dialog, view, radioButtonCheck) -> onRequestChairmanPwdConfirm(dialog, view, radioButtonCheck));
    }

    /**
     * Releasing host always asks for confirmation first. The confirm action calls releaseHostRole
     * and then closes the dialog.
     */
    public final void handleReleaseHost() {
        if (mGuestView == null) {
            return;
        }
        mGuestView.showInputDialog(AppContextHolder.getResContext()
                .getString(
                    R.string.hwmconf_release_chairman_tip), AppContextHolder.getResContext()
                .getString(
                    R.string.hwmconf_dialog_confirm_btn_str),
            (dialog, view, radioButtonCheck) -> onReleaseHostConfirm(dialog, view, radioButtonCheck));
    }

    /**
     * With no self info, userId 0 is sent. raiseOrLowerHand's failure log records that case.
     */
    public void lowerSelfHand() {
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        raiseOrLowerHand(selfConstantInfo != null ? selfConstantInfo.getUserId() : 0, false);
    }

    public final void raiseSelfHand() {
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        raiseOrLowerHand(selfConstantInfo != null ? selfConstantInfo.getUserId() : 0, true);
    }

    /**
     * Complaints take one of two routes. If the complaint policy allows the attendee, the
     * cbgreport route gets the URI-encoded display name and uuid and an event is reported.
     * Otherwise the report route gets the name, account and conference id. Example: a name "A B"
     * is encoded as "A%20B".
     */
    public final void processAttendeeComplain(AttendeeInfo attendeeInfo) {
        String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
        if (ComplaintPolicy.isComplaintAllowed(attendeeInfo)) {
            ActivityRouter.navigate(String.format("cloudlink://hwmeeting/cbgreport?%s=%s&%s=%s",
                "NAME_KEY",
                Uri.encode(name),
                "UUID_KEY",
                Uri.encode(attendeeInfo.getUserUuid())));
            ThreadManager.getReporter().reportEvent("Participant", "complain_open_h5", (JSONObject) null);
            return;
        }

        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // The conference id falls back to "" when there is no meeting info. Unlike the name and
        // account, it is inserted without encoding.
        String confId = meetingInfo != null ? meetingInfo.getConfId() : "";
        ActivityRouter.navigate(String.format("cloudlink://hwmeeting/report?%s=%s&%s=%s&%s=%s",
            "name",
            Uri.encode(name),
            "account",
            Uri.encode(attendeeInfo.getAccountId()),
            "confId",
            confId));
    }

    /**
     * With the waiting room already open, the move is sent at once, even without a view. Otherwise
     * the user is asked to open the room first. Confirming opens it, and the move follows only
     * after that succeeds.
     */
    public final void handleMoveToWaitingRoom(final int userId, AttendeeInfo item) {
        if (NativeSDK.getConfStateApi().getConfIsOpenWaitingRoom()) {
            moveToWaitingRoom(userId);
            return;
        }
        if (mGuestView == null) {
            HCLog.i(TAG, "handleMoveToWaitingRoom mGuestView is null");
            return;
        }
        mGuestView.showInputDialog(AppContextHolder.getResContext()
                .getString(R.string.hwmconf_waiting_room_not_enabled_to_open),
            AppContextHolder.getResContext().getString(R.string.hwmconf_open),
            (dialog, view, checked) -> onOpenWaitingRoomConfirm(userId, dialog, view, checked));
    }

    private void onOpenWaitingRoomConfirm(int userId, Dialog dialog, Button button, int value) {
        openWaitingRoomAndMove(userId);
        dialog.dismiss();
    }

    /**
     * An existing co-host goes straight to setCohostRight, which revokes the role, with no
     * confirmation. Anyone else gets a confirmation naming them first.
     */
    public final void handleSetCohost(AttendeeInfo attendeeInfo) {
        if (mGuestView == null) {
            return;
        }

        if ((ConfRole.ROLE_COHOST == attendeeInfo.getRole())) {
            setCohostRight(attendeeInfo);
        } else {
            String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
            String content = String.format(AppContextHolder.getResContext()
                .getString(R.string.hwmconf_sure_to_set_co_host), name);
            mGuestView.showInputDialog(content, AppContextHolder.getResContext()
                    .getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, view, radioButtonCheck) -> onSetCohostConfirm(attendeeInfo, dialog, view,
                    radioButtonCheck));
        }
    }

    /**
     * Mode 1 starts watching the given user and mode 0 cancels. Any other mode is only logged.
     * handleAttendeeMenuClickItem builds both models with these two values.
     */
    public final void handleWatch(WatchInfoModel watchInfoModel) {
        if (watchInfoModel == null) {
            HCLog.e(TAG, " handleWatch watchInfoModel is null ");
            return;
        }

        int operate = watchInfoModel.getMode();
        int watchUserId = watchInfoModel.getUserId();
        HCLog.i(TAG, " handleWatch mode: " + operate);
        if (operate == 1) {
            startWatch(watchUserId);
        } else if (operate == 0) {
            cancelWatch();
        } else {
            HCLog.i(TAG, " handleWatch run else");
        }
    }

    /**
     * The watched user id is stored in ConfUiConfig even when there is no view. The toast and
     * recording state are updated only when a view exists.
     */
    public final void startWatch(int userId) {
        ConfUiConfig.getInstance().setWatchLockedUserId(userId);
        if (mGuestView != null) {
            mGuestView.showProgress(AppContextHolder.getResContext().getString(R.string.hwmconf_watch_tip),
                2000, Gravity.CENTER);
            mGuestView.setRecordingState(true);
        }
    }

    public final void cancelWatch() {
        // A stored id of 0 means nothing is watched, so a cancel with no active watch changes
        // nothing and shows no toast.
        if (ConfUiConfig.getInstance().getWatchLockedUserId() != 0) {
            ConfUiConfig.getInstance().setWatchLockedUserId(0);
            if (mGuestView != null) {
                mGuestView.showProgress(AppContextHolder.getResContext().getString(R.string.hwmconf_cancel_watch_tip),
                    2000, Gravity.CENTER);
                mGuestView.setRecordingState(false);
            }
        }
    }

    /**
     * The confirmation names the target. The transfer itself happens in grantHostRole after the
     * user confirms.
     */
    public final void handleTransferChairman(AttendeeInfo attendeeInfo) {
        if (mGuestView == null) {
            return;
        }
        String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
        String content = String.format(AppContextHolder.getResContext()
            .getString(R.string.hwmconf_trans_chairman_tip), name);
        mGuestView.showInputDialog(content, AppContextHolder.getResContext()
                .getString(
                    R.string.hwmconf_dialog_confirm_btn_str),
            (dialog, view, radioButtonCheck) -> onTransferHostConfirm(attendeeInfo, dialog, view,
                radioButtonCheck));
    }

    /**
     * Without the retrieve permission this asks for the host role by password. With it, a retrieve
     * confirmation appears. onMenuItemClick and handleChairmanClick branch the same way.
     */
    public void handleRetrieveHostPermission() {
        boolean hasRetrieveHostPermission =
            NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission();
        if (!hasRetrieveHostPermission) {
            handleRequestChairman();
        } else {
            showRetrieveHostDialog();
        }
    }

    /**
     * The dialog comes from the ConfUI dialog factory and is attached to the top activity rather
     * than to mGuestView, so it can appear even when this presenter has no view. Confirming sends
     * retrieveHostRole.
     */
    public final void showRetrieveHostDialog() {
        ConfUI.getDialogFactory()
            .createConfirmDialog("", AppContextHolder.getResContext()
                    .getString(R.string.hwmconf_retrieve_host_permissions),
                AppContextHolder.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                (dialog, button, value) -> {
                    dialog.dismiss();
                    HCLog.i(TAG, "RetrieveHost canceled");
                },
                AppContextHolder.getResContext()
                    .getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, value) -> onRetrieveHostConfirm(dialog, button, value),
                ActivityTracker.getInstance().getTopActivity()).show();
    }

    /**
     * The name is logged only through RouterUtil.resolveKeyC. The attendee is handed to ConfRouter
     * after the custom event is reported.
     */
    public final void handleCheckAttendeeProfile(AttendeeInfo attendeeInfo) {
        String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
        HCLog.i(TAG, " handleCheckAttendeeProfile: " + RouterUtil.resolveKeyC(name));
        ThreadManager.getReporter().reportCustomEvent("ut_event_conf_view_profile", null);
        ConfRouter.addAttendee(attendeeInfo);
    }

    /**
     * Matches on user uuid against the invitees held in ConfUiConfig. The first match wins. Null
     * input or no match returns null. The attendee's uuid is dereferenced, so it must be non-null
     * whenever the invitee list is not empty.
     */
    public final InviteeModel findInvitee(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return null;
        }
        List<InviteeModel> inviteeList = ConfUiConfig.getInstance().getParticipants();
        for (InviteeModel entry : inviteeList) {
            if (attendeeInfo.getUserUuid().equals(entry.getUserUuid())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Sets page visibility from the retrieve-host permission and the user's role. Without the
     * permission, the page shows only when the conference has no host and the user is not co-host.
     * With it, an attendee sees the page and a retrieve toast, a co-host or audience member has it
     * hidden, and any other role leaves it unchanged.
     */
    public final void handleHasHostChanged(boolean hasHost) {
        if (mGuestView == null) {
            return;
        }

        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        HCLog.i(TAG, " handleHasHostChanged hasHost: " + hasHost + " confRole: " + role);
        mGuestView.showToast(AppContextHolder.getResContext().getString(R.string.hwmconf_request_chairman));
        HCLog.i(TAG, "getSelfHasRetrieveHostPermission: " + NativeSDK.getConfStateApi()
            .getSelfHasRetrieveHostPermission());
        if (!NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()) {
            // Example: no retrieve permission, hasHost false and role ROLE_ATTENDEE make the page
            // visible. The same values with ROLE_COHOST hide it.
            if (!hasHost && role != ConfRole.ROLE_COHOST) {
                mGuestView.onPageChanged(View.VISIBLE);
            } else {
                mGuestView.onPageChanged(View.GONE);
            }
        } else if (role == ConfRole.ROLE_ATTENDEE) {
            mGuestView.onPageChanged(View.VISIBLE);
            mGuestView.showToast(AppContextHolder.getResContext().getString(R.string.hwmconf_retrieve_host));
        } else if (role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_AUDIENCE) {
            mGuestView.onPageChanged(View.GONE);
        }
    }

    public final void handleSpeakerList(List<ConfSpeaker> speakerInfos) {
        // The speaker list goes to the view as given, with no null check. A null list reaches
        // showSpeakers unchanged.
        if (mGuestView != null) {
            mGuestView.showSpeakers(speakerInfos);
        }
    }

    /**
     * Hosts and co-hosts are skipped, because handleSelfRoleChanged already hides both hand
     * controls for them. For others, the hand-status control and the layout control always have
     * opposite visibility.
     */
    public final void handleSelfHandsStatusChanged(boolean handup) {
        if (mGuestView == null) {
            return;
        }

        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean hasPermission = role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
        if (hasPermission) {
            return;
        }

        HCLog.i(TAG, " handleSelfHandsStatusChanged " + handup);
        if (handup) {
            mGuestView.onHandStatusChanged(View.GONE);
            mGuestView.onLayoutChanged(View.VISIBLE);
        } else {
            mGuestView.onHandStatusChanged(View.VISIBLE);
            mGuestView.onLayoutChanged(View.GONE);
        }
    }

    /**
     * Reverses the two GONE settings that updateParticipant applies outside a conference, once a
     * call becomes a conference.
     */
    public final void handleCallTransToConf() {
        if (mGuestView != null) {
            mGuestView.onCountChanged(View.VISIBLE);
            mGuestView.onStatusUpdated(View.VISIBLE);
        }
    }

    /**
     * Host and co-host get the role, speaker and volume controls and have the page, hand and
     * layout controls hidden. Everyone else has those three controls hidden and the hand control
     * shown only while the hand is down. For others, the layout control is left unchanged here.
     */
    public final void handleSelfRoleChanged(ConfRole confRole) {
        if (mGuestView == null) {
            return;
        }

        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        if (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST) {
            mGuestView.onRoleChanged(View.VISIBLE);
            mGuestView.onSpeakerChanged(View.VISIBLE);
            mGuestView.onVolumeChanged(View.VISIBLE);
            mGuestView.onPageChanged(View.GONE);
            mGuestView.onHandStatusChanged(View.GONE);
            mGuestView.onLayoutChanged(View.GONE);
        } else {
            mGuestView.onRoleChanged(View.GONE);
            mGuestView.onSpeakerChanged(View.GONE);
            mGuestView.onVolumeChanged(View.GONE);
            boolean handup = NativeSDK.getConfStateApi().getSelfHandup();
            if (handup) {
                mGuestView.onHandStatusChanged(View.GONE);
            } else {
                mGuestView.onHandStatusChanged(View.VISIBLE);
            }
        }

        // Runs after the role settings above, so its decision on page visibility overrides the
        // GONE set for host and co-host.
        boolean hasHost = NativeSDK.getConfStateApi().getConfHasHost();
        handleHasHostChanged(hasHost);
    }

    /**
     * The dialog is closed before the request is sent. The result goes to RetrieveHostCallback
     * with this presenter.
     */
    private void onRetrieveHostConfirm(Dialog dialog, Button button, int value) {
        dialog.dismiss();
        NativeSDK.getConfCtrlApi()
            .retrieveHostRole(new SdkCallbackWrapper<>(new RetrieveHostCallback(this)));
    }

    /**
     * Retrying reopens the password prompt through handleRequestChairman. If a host appeared in
     * the meantime, a toast shows instead.
     */
    private void onRequestChairmanRetry(Dialog dialog1, Button button1, int value1) {
        handleRequestChairman();
        dialog1.dismiss();
    }

    /**
     * The dialog must be an EditDialog, or the cast throws. The password is sent exactly as typed,
     * and an empty one is not rejected here.
     */
    private void onRequestChairmanPwdConfirm(Dialog dialog, Button button, int value) {
        String password = ((EditDialog) dialog).getInputText();
        NativeSDK.getConfCtrlApi()
            .requestHostRole(password, new SdkCallbackWrapper<>(new RequestChairmanCallback(this)));
        dialog.dismiss();
    }

    private void onReleaseHostConfirm(Dialog dialog, Button button, int value) {
        releaseHostRole();
        dialog.dismiss();
    }

    /**
     * Taps within 1000 of the previous one are dropped. The handlers are tried in order, and the
     * first one that returns true ends the chain. All three return true for a null attendee, so a
     * null attendee stops at the first handler.
     */
    private void onParticipantMenuItemClick(AttendeeInfo attendeeInfo, boolean isChairman,
                                            PopWindowItem item, int index) {
        HCLog.i(TAG, " onItemClicked type: " + item.getPopWindowItemType());
        if (ClickThrottle.isRepeatWithin(1000)) {
            HCLog.i(TAG, " onItemClicked isFastClick");
            return;
        }
        if (!handleChairmanClick(item, attendeeInfo, isChairman)
            && !handleAttendeeMenuClickItem(item, attendeeInfo)
            && !handleWaitingRoomMenuClickItem(item, attendeeInfo)) {
            BookResult.fromMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            ConfUI.getConfMenuHandler();
        }
    }

    /**
     * Handles host, hand and broadcast types, and passes every other type to
     * handleAttendeeOperation, returning its answer. isChairman is forwarded as that method's
     * fourth argument, which picks the waiting-room rename type there.
     */
    public final boolean handleChairmanClick(PopWindowItem item, AttendeeInfo attendeeInfo,
                                             boolean isChairman) {
        if (attendeeInfo == null) {
            return true;
        }
        int userId = attendeeInfo.getUserId();
        String type = item.getPopWindowItemType();
        if ("CONF_CONTROL_REQUEST_CHAIRMAN".equals(type)) {
            boolean hasRetrieveHostPermission =
                NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission();
            if (!hasRetrieveHostPermission) {
                handleRequestChairman();
            } else {
                showRetrieveHostDialog();
            }
        } else if ("CONF_CONTROL_RELEASE_CHAIRMAN".equals(type)) {
            handleReleaseHost();
        } else if ("CONF_CONTROL_TRANSFER_CHAIRMAN".equals(type)) {
            handleTransferChairman(attendeeInfo);
        } else if ("CONF_CONTROL_SET_ATTENDEE".equals(type)) {
            setAttendeeAsAudience(attendeeInfo);
        } else if ("CONF_CONTROL_RAISE_HANDS".equals(type)
            || "CONF_CONTROL_PUT_DOWN_HANDS".equals(type)) {
            // One branch covers both hand types. Example: CONF_CONTROL_PUT_DOWN_HANDS makes
            // handsUp false.
            raiseOrLowerHand(userId, "CONF_CONTROL_RAISE_HANDS".equals(type));
        } else if ("CONF_CONTROL_BROADCAST".equals(type) ||
            "CONF_CONTROL_CANCEL_BROADCAST".equals(type)) {
            // Both broadcast types share a branch. Only CONF_CONTROL_BROADCAST starts the
            // broadcast, and the cancel type sends isOpen false.
            handleBroadcastAttendee(userId, "CONF_CONTROL_BROADCAST".equals(type));
        } else if ("CONF_CONTROL_BROADCAST_SHARING".equals(type) ||
            "CONF_CONTROL_CANCEL_BROADCAST_SHARING".equals(type)) {
            handleBroadcastAttendeeSharing(userId, "CONF_CONTROL_BROADCAST_SHARING".equals(type));
        } else {
            return handleAttendeeOperation(type, userId, attendeeInfo, isChairman);
        }
        return true;
    }

    /**
     * Nothing is sent without a view. On success the view's recording state is set to true for
     * both directions. Reminders show the join-error toast for HTTP 429, and otherwise the error
     * factory's text when it is non-empty.
     */
    public final void handleBroadcastAttendee(final int userId, final boolean isOpen) {
        if (mGuestView == null) {
            return;
        }
        NativeSDK.getConfCtrlApi()
            .broadcastAttendee(userId, isOpen, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (mGuestView != null) {
                        mGuestView.setRecordingState(true);
                    }
                    HCLog.i(TAG, " handleBroadcastAttendee onSuccess ");
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    if (ServerException.isHttpError429(retCode)) {
                        ToastBuilder.getInstance().showJoinErrorAsync();
                    } else {
                        String errMsg = ErrorMessageFactory.getMessageForError(retCode);
                        if (!TextUtils.isEmpty(errMsg) && mGuestView != null) {
                            mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
                        }
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.i(TAG, " handleBroadcastAttendee onFailed retCode: " + sdkerr);
                }
            }));
    }

    /**
     * Sent even when there is no view. Only the toasts need one. On success the toast matches the
     * direction. On a reminder, a timeout gets the try-again template with the hand-up or put-down
     * word, and any other code gets the direction's failure text. onFailed logs whether the id was
     * the 0 fallback.
     */
    public final void raiseOrLowerHand(int userId, boolean handsUp) {
        NativeSDK.getConfCtrlApi().attendeeHandsup(userId, handsUp,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (mGuestView != null) {
                        if (handsUp) {
                            mGuestView.showProgress(
                                AppContextHolder.getResContext().getString(R.string.hwmconf_hands_up_tips),
                                2000, Gravity.CENTER);
                        } else {
                            mGuestView.showProgress(
                                AppContextHolder.getResContext().getString(R.string.hwmconf_hands_down_tips),
                                2000, Gravity.CENTER);
                        }
                    }
                }

                @Override
                public void onRemind(SDKERR sdkerr) {
                    if (mGuestView != null) {
                        String handupFailedMsg = handsUp
                            ? AppContextHolder.getResContext().getString(R.string.hwmconf_hands_up_fail)
                            : AppContextHolder.getResContext().getString(R.string.hwmconf_hands_down_fail);

                        String errMsg = sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT
                            ? String.format(AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_operation_time_out_try_again),
                            handsUp ? AppContextHolder.getResContext().getString(R.string.hwmconf_handup)
                                : AppContextHolder.getResContext().getString(R.string.hwmconf_put_hands_down))
                            : handupFailedMsg;

                        mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.e(TAG,
                        "attendeeHandsup failed: " + sdkerr + ", isRaise: " + handsUp + ", userId is 0? "
                            + (userId == 0));
                }
            }));
    }

    /**
     * Broadcasts or stops broadcasting the participant's shared content. On success the recording
     * state is set to true. Only HTTP 429 reminders reach the user.
     */
    public final void handleBroadcastAttendeeSharing(final int userId, final boolean isOpen) {
        if (mGuestView == null) {
            return;
        }
        HCLog.i(TAG, " handleBroadcastAttendeeSharing userId : " + userId + " , isBroadcast : "
            + isOpen);
        NativeSDK.getConfCtrlApi().broadcastAuxPic(userId, isOpen,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (mGuestView != null) {
                        mGuestView.setRecordingState(true);
                    }
                    HCLog.i(TAG, " handleBroadcastAttendeeSharing onSuccess ");
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    if (ServerException.isHttpError429(retCode)) {
                        ToastBuilder.getInstance().showJoinErrorAsync();
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.i(TAG,
                        " handleBroadcastAttendeeSharing onFailed error: " + sdkerr);
                }
            }));
    }

    /**
     * ADMIT and AUTO_ADMIT differ only in the isAutoAdmit flag. Any other type returns false, so
     * the caller's chain moves on.
     */
    public final boolean handleWaitingRoomMenuClickItem(PopWindowItem item, AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return true;
        }
        int userId = attendeeInfo.getUserId();
        String type = item.getPopWindowItemType();

        if ("CONF_CONTROL_WAITING_ROOM_ADMIT".equals(type)) {
            allowWaitingEnter(userId, false);
        } else if ("CONF_CONTROL_WAITING_ROOM_AUTO_ADMIT".equals(type)) {
            allowWaitingEnter(userId, true);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Last handler in handleAttendeeMenuClickItem's fallback chain. It returns false for unknown
     * types, which lets onParticipantMenuItemClick reach its own fallback.
     */
    public final boolean handleOtherMenuClickItem(int userId, String type, AttendeeInfo attendeeInfo) {
        if ("CONF_CONTROL_MOVE_TO_WAITING_ROOM".equals(type)) {
            handleMoveToWaitingRoom(userId, attendeeInfo);
            ThreadManager.getReporter().reportEvent("Participant", "item_move_to_waiting_room",
                (JSONObject) null);
        } else if ("CONF_REPORT".equals(type)) {
            processAttendeeComplain(attendeeInfo);
        } else if ("CONF_CONTROL_PRIVATE_CHAT".equals(type)) {
            handlePrivateChat(attendeeInfo);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Removes a participant in one of three ways. An external invitee in the current list is
     * removed through ExternalInviteeOperator, with the invitee found by uuid, which may be null.
     * A participant in the waiting room gets the waiting-room dialog. Anyone else is removed from
     * the conference after a confirmation naming them.
     */
    public final void handleRemoveAttendee(AttendeeInfo item) {
        if (mGuestView == null) {
            return;
        }
        if (AttendeeUtils.isInCurrentList(item)) {
            ExternalInviteeService.getInstance().refresh();
            new ExternalInviteeOperator().withInvitee(findInvitee(item))
                .execute(OperateExternalInviteeType.OPERATE_EXTERNAL_INVITEE_REMOVE);
            return;
        }
        if (item.getRole() == ConfRole.ROLE_WAITING) {
            handleRemoveWaitingAttendee(item);
            return;
        }
        String removeStr = AttendeeNameUtil.getDisplayName(item);
        String tipStr = String.format(AppContextHolder.getResContext()
            .getString(R.string.hwmconf_remove_participants_enter), removeStr);
        mGuestView.showInputDialog(tipStr,
            AppContextHolder.getResContext().getString(R.string.hwmconf_permission_dialog_confirm_string),
            (dialog, view, radioButtonCheck) -> onRemoveAttendeeConfirm(item, removeStr, dialog, view,
                radioButtonCheck));
    }

    /**
     * The display name is passed to the callback so its messages can name who was removed.
     */
    private void onRemoveAttendeeConfirm(AttendeeInfo item, String removeStr, Dialog dialog,
                                         Button button, int value) {
        NativeSDK.getConfCtrlApi().removeAttendee(item.getUserId(),
            new SdkCallbackWrapper<>(new GuestRemoveAttendeeCallback(this, removeStr)));
        dialog.dismiss();
    }

    /**
     * Separate events are reported when the dialog opens, when it is cancelled and when removal is
     * confirmed.
     */
    public final void handleRemoveWaitingAttendee(AttendeeInfo item) {
        String name = AttendeeNameUtil.getDisplayName(item);
        ThreadManager.getReporter().reportEvent("Participant", "item_remove", (JSONObject) null);
        String content =
            (AppContextHolder.getResContext().getString(R.string.hwmconf_waiting_room_remove_placeholder_from_waiting_room));

        mGuestView.showDoubleConfirm(String.format(content, name),
            AppContextHolder.getResContext().getString(R.string.hwmconf_waiting_room_no),
            (dialog, view, radioButtonCheck) -> {
                dialog.dismiss();
                ThreadManager.getReporter().reportEvent("Participant", "item_remove_cancel", (JSONObject) null);
            },
            AppContextHolder.getResContext().getString(R.string.hwmconf_waiting_room_remove_dialog_yes),
            (dialog, view, radioButtonCheck) -> onRemoveWaitingConfirm(item, dialog, view, radioButtonCheck));
    }

    /**
     * The dialog is closed before the removal request is sent. The confirm event is reported after
     * the request is sent, whatever its result.
     */
    private void onRemoveWaitingConfirm(AttendeeInfo attendeeInfo, Dialog dialog1,
                                        Button button1, int value1) {
        dialog1.dismiss();
        removeOneFromWaitingRoom(attendeeInfo.getUserId());
        ThreadManager.getReporter().reportEvent("Participant", "item_remove_confirm", (JSONObject) null);
    }

    /**
     * A permitted target becomes the private chat target and the view is told through
     * onAttendeeRemoved. A refused target gets the manager's reason text, with duration 0, and no
     * toast when that text is empty.
     */
    public final void handlePrivateChat(AttendeeInfo attendeeInfo) {
        if (mGuestView != null) {
            PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
            if (privateChatManager.isValidityTargetInPermission(attendeeInfo)) {
                privateChatManager.setPrivateChatTarget(attendeeInfo);
                mGuestView.onAttendeeRemoved(attendeeInfo);
            } else {
                String errTip = privateChatManager.getNoPermissionPrivateChatDesc(attendeeInfo);
                if (mGuestView != null && !TextUtils.isEmpty(errTip)) {
                    mGuestView.showProgress(errTip, 0, Gravity.CENTER);
                }
            }
        }
    }

    /**
     * Only reminders produce UI: a timeout gets the try-again template with the allow or disallow
     * wording, and HTTP 429 gets the join-error toast. Success and onFailed are silent.
     */
    public final void handleAllowUnmute(boolean isAllowUnmute) {
        NativeSDK.getConfCtrlApi()
            .allowAttendeeUnMute(isAllowUnmute,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                    @Override
                    public void onRemind(SDKERR retCode) {
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String operationStr =
                                isAllowUnmute
                                    ? AppContextHolder.getResContext().getString(R.string.hwmconf_allow_unmute_fixed)
                                    : AppContextHolder.getResContext().getString(R.string.hwmconf_not_allow_unmute);

                            String errMsg = String.format(AppContextHolder.getResContext()
                                .getString(
                                    R.string.hwmconf_operation_time_out_try_again),
                                operationStr);

                            if (mGuestView != null) {
                                mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
                            }
                        } else if (ServerException.isHttpError429(retCode)) {
                            ToastBuilder.getInstance().showJoinErrorAsync();
                        }
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                    }
                }));
    }

    /**
     * Used by callAttendee's failure path. A timeout gets the try-again template with the
     * call-another-number wording, HTTP 429 gets the join-error toast, and any other code shows
     * the error factory's text when it is non-empty.
     */
    public final void handleAddAttendeeError(SDKERR retCode) {
        HCLog.i(TAG, "addAttendee onFailed: " + retCode);
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String operation = AppContextHolder.getResContext().getString(R.string.hwmconf_call_another_number_fixed);
            String text = String.format(AppContextHolder.getResContext()
                .getString(
                    R.string.hwmconf_operation_time_out_try_again), operation);
            if (mGuestView != null) {
                mGuestView.showProgress(text, 2000, Gravity.CENTER);
            }
        } else if (ServerException.isHttpError429(retCode)) {
            ToastBuilder.getInstance().showJoinErrorAsync();
        } else {
            String errMsg = ErrorMessageFactory.getMessageForError(retCode);
            if (!TextUtils.isEmpty(errMsg)) {
                mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
            }
        }
    }

    /**
     * The event name depends on the direction: invite-confirm when sharing is being requested,
     * cancel-confirm when it is being stopped. The request is sent before the dialog closes.
     */
    private void onShareDialogConfirm(boolean isShare,
                                      int userId, String name,
                                      Dialog dia,
                                      Button button, int value) {
        reportShareClick(isShare,
            "item_invite_screen_share_confirm",
            "item_cancel_screen_share_confirm");
        inviteShare(userId, name, isShare);
        dia.dismiss();
    }

    /**
     * Cancelling only reports the direction's cancel event and closes the dialog. No request is
     * sent.
     */
    private void onShareDialogCancel(boolean isShare, Dialog dia, Button button, int value) {
        reportShareClick(isShare,
            "item_invite_screen_share_cancel",
            "item_cancel_screen_share_cancel");
        dia.dismiss();
    }

    /**
     * Decides whether an invite or stop request needs confirmation first. Stopping while someone
     * shares asks for confirmation. Stopping when nobody shares sends at once. Inviting asks only
     * when a data share is active that blocks direct invite or switch. The event at the start is
     * reported for both directions.
     */
    public final void handleInviteOrStopShare(final int userId, final String name,
                                              final boolean isShare) {
        String content = null;
        if (mGuestView == null) {
            HCLog.i(TAG, "handleInviteOrStopShare mGuestView is null");
            return;
        }

        ThreadManager.getReporter().reportEvent("Participant", "item_invite_screen_share", (JSONObject) null);

        MeetingAttendeeBaseInfo info = NativeSDK.getConfShareApi().getSharingUserInfo();
        // Sharing counts as active when a sharing user id is set or the share info says sharing.
        // Either one is enough.
        boolean isSharing = info.getUserId() != 0 || NativeSDK.getConfShareApi()
            .getSharingInfo()
            .getIsSharing();
        if (!isShare) {
            if (isSharing) {
                content =
                    String.format((AppContextHolder.getResContext().getString(R.string.hwmconf_stop_sharing)), name);
            } else {
                inviteShare(userId, name, false);
                return;
            }
        } else {
            boolean canInviteDirectly = DataConfSDK.getPrivateDataConfApi().canInviteDirectly();
            boolean canSwitchShareDirectly = DataConfSDK.getPrivateDataConfApi().canSwitchShareDirectly();
            // True when either direct invite or direct switch is unavailable. Example:
            // canInviteDirectly true and canSwitchShareDirectly false make it true.
            boolean isAnyDataSharing = !canInviteDirectly || !canSwitchShareDirectly;
            // With sharing active and blocked, the text depends on the share policy: if sharing is
            // allowed it names the current sharer and the invitee; if not, it names only the
            // invitee.
            if (isAnyDataSharing && isSharing && ConfShareUtil.isShareAllowed()) {
                String sharingName = AttendeeNameUtil.getDisplayName(info);
                content = String.format(
                    (AppContextHolder.getResContext().getString(R.string.hwmconf_stop_sharing_and_invite_share)),
                    sharingName, name);
            } else if (isAnyDataSharing && isSharing && !ConfShareUtil.isShareAllowed()) {
                content = String.format(
                    (AppContextHolder.getResContext().getString(R.string.hwmconf_stop_your_sharing_and_invite_share)),
                    name);
            } else {
                inviteShare(userId, name, true);
                return;
            }
        }
        mGuestView.showDoubleConfirm(content, AppContextHolder.getResContext()
                .getString(
                    R.string.hwmconf_app_cancel),
            (dialog, view, checked) -> {
                onShareDialogCancel(isShare, dialog, view, checked);
            }, AppContextHolder.getResContext()
                .getString(
                    R.string.hwmconf_dialog_confirm_btn_str),
            (dialog, view, checked) -> {
                onShareDialogConfirm(isShare, userId, name, dialog, view, checked);
            });
    }

    /**
     * Admits everyone waiting. Success and failure are only logged, and reminders go to
     * showWaitingRoomError with the admit-all failure text.
     */
    public void allowAllWaitingEnter() {
        HCLog.i(TAG, "allowAllWaitingEnter start.");
        NativeSDK.getConfCtrlApi()
            .allowAllWaitingAttendeeEnter(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HCLog.i(TAG, "allowAllWaitingEnter onSuccess.");
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, "allowAllWaitingEnter onFailed. retCode = " + sdkerr);
            }

            @Override
            public void onRemind(SDKERR retCode) {
                showWaitingRoomErrorStatic(AudienceLogSource.this, retCode,
                    R.string.hwmconf_waiting_room_fail_to_admit_all_guests);
            }
        }));
    }

    /**
     * Taps within 1000 of the last are dropped before any event is reported. Auto-admit and plain
     * admit report different events and send different flags.
     */
    public void allowWaitingEnter(int userId, boolean isAutoAdmit) {
        if (ClickThrottle.isRepeatWithin(1000)) {
            HCLog.i(TAG, "allowWaitingEnter click so fast");
            return;
        }
        if (isAutoAdmit) {
            ThreadManager.getReporter().reportEvent("Participant", "item_auto_admit", (JSONObject) null);
        } else {
            ThreadManager.getReporter().reportEvent("Participant", "item_admit", (JSONObject) null);
        }
        HCLog.i(TAG, "allowWaitingEnter start. userId = " + userId);
        NativeSDK.getConfCtrlApi()
            .allowWaitingAttendeeEnter(userId, isAutoAdmit, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, "allowWaitingEnter onSuccess.");
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.i(TAG, "allowWaitingEnter onFailed. retCode = " + sdkerr);
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    showWaitingRoomErrorStatic(AudienceLogSource.this, retCode,
                        R.string.hwmconf_waiting_room_fail_to_admit_guest);
                }
            }));
    }

    /**
     * index is the position in the number pop-up, which has one row per entry of numberItems in
     * the same order. For an invitee, numbers was split from the same string that built
     * numberItems, so numbers[index] is the chosen row. Otherwise a one-attendee list is built
     * from the contact detail, checked for PSTN and sent.
     */
    private void onOtherNumberSelected(InviteeModel model, String[] numbers,
                                       List<CallNumberItem> numberItems,
                                       String name,
                                       CorporateContactInfoModel userDetailInfo,
                                       String cnName, String enName, PopWindowItem popitem, int index) {
        if (model != null) {
            // The chosen number replaces the invitee's number before the other-number operation
            // runs, so the invitee keeps the new number.
            model.setNumber(numbers[index]);
            ExternalInviteeService.getInstance().refresh();
            new ExternalInviteeOperator().withInvitee(model)
                .execute(OperateExternalInviteeType.OPERATE_EXTERNAL_INVITEE_OTHER_NUMBER);
            return;
        }
        String callNumber = numberItems.get(index).getNumber();
        // The name passed in is preferred. The contact detail's name is used only when it is
        // empty.
        String callName = TextUtils.isEmpty(name) ? userDetailInfo.getName() : name;
        AttendeeBaseInfo info = new AttendeeBaseInfo();
        info.setSms(userDetailInfo.getMobile());
        info.setNumber(callNumber);
        info.setRole(ConfRole.ROLE_ATTENDEE);
        info.setEmail(userDetailInfo.getEmail());
        info.setName(callName);
        info.setAliasCN(cnName);
        info.setAliasEN(enName);
        info.setUserUuid(userDetailInfo.getAccount());
        info.setIsSelf(false);
        HCLog.i(TAG, "number: " + StringUtil.maskByLength(callNumber));
        info.setAccountId(userDetailInfo.getAccount());

        List<AttendeeBaseInfo> list = new ArrayList<>();
        list.add(info);
        AddAttendeeList addAttendeeList = new AddAttendeeList();
        addAttendeeList.setAttendeeSize(1);
        addAttendeeList.setAttendees(list);
        // When an external attendee is in the list and corporate PSTN is off, the add stops here
        // after checkPstnEnabled shows its toast.
        if (!checkPstnEnabled(list)) {
            return;
        }
        Collections.sort(addAttendeeList.getAttendees(), new AttendeeComparator());
        NativeSDK.getConfCtrlApi().addAttendee(addAttendeeList, new ConfErrorCallback(this));
    }

    /**
     * The transfer request is sent before the dialog closes. Its result is handled in
     * grantHostRole.
     */
    private void onTransferHostConfirm(AttendeeInfo attendeeInfo, Dialog dialog1,
                                       Button button1, int value1) {
        grantHostRole(attendeeInfo);
        dialog1.dismiss();
    }

    private void onSetCohostConfirm(AttendeeInfo attendeeInfo, Dialog dialog1,
                                    Button button1, int value1) {
        setCohostRight(attendeeInfo);
        dialog1.dismiss();
    }

    /**
     * Reports a retrieve-host event with status "success" or "fail". It is reached through
     * dispatchRetrieveHostResult. A JSONException is only logged, and no event is reported.
     */
    public final void addUTRetrieveHost(boolean isSuccess) {
        try {
            JSONObject param = new JSONObject().put("status", isSuccess ? "success" : "fail");
            ThreadManager.getReporter().reportEvent("Participant", "retrieve_host", param);
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTRetrieveHost failed, JSONException");
        }
    }

    /**
     * 设置或取消联席主持人
     */
    public final void setCohostRight(AttendeeInfo item) {
        // The role is flipped: a current co-host sends false, which revokes the role, and anyone
        // else sends true.
        boolean isSetHost = true;
        if (item.getRole() == ConfRole.ROLE_COHOST) {
            isSetHost = false;
        }
        // Despite its name, this holds the same value as isSetHost, so true means the request sets
        // co-host. Example: a co-host target makes it false, so a timeout names the rescind
        // operation.
        final boolean isCancelCoHostRight = isSetHost;
        NativeSDK.getConfCtrlApi().setCohostRight(item.getUserId(), isSetHost,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<SetCohostResult>() {
                @Override
                public void onSuccess(SetCohostResult setCohostResult) {
                    if (mGuestView == null || setCohostResult == null) {
                        HCLog.w(TAG,
                            " setCohostRight onSuccess mGuestView or setCohostResult is null ");
                        return;
                    }
                    String name = AttendeeNameUtil.getDisplayName(item);
                    String content;
                    // The success text follows the flag returned in the result, not the value that
                    // was requested.
                    if (setCohostResult.getIsSetCoHost()) {
                        content = String.format(AppContextHolder.getResContext()
                            .getString(
                                R.string.hwmconf_is_co_host), name);
                    } else {
                        content = String.format(AppContextHolder.getResContext()
                            .getString(
                                R.string.hwmconf_you_have_rescinded_co_host), name);
                    }

                    mGuestView.showProgress(content, 2000, Gravity.CENTER);
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    if (mGuestView == null) {
                        HCLog.w(TAG,
                            " setCohostRight onSuccess mGuestView is null ");
                        return;
                    }
                    // A timeout gets the try-again template with the set or rescind wording. Other
                    // codes use the error factory's text, falling back to the set-failed or
                    // rescind-failed text when that is empty.
                    String errMsg = null;
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        int id = isCancelCoHostRight ? R.string.hwmconf_set_co_host
                            : R.string.hwmconf_rescinded_co_host;
                        String operation = AppContextHolder.getResContext().getString(id);
                        errMsg = String.format(AppContextHolder.getResContext()
                            .getString(
                                R.string.hwmconf_operation_time_out_try_again),
                            operation);
                    } else {
                        errMsg = ErrorMessageFactory.getMessageForError(retCode);
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = isCancelCoHostRight
                                ? AppContextHolder.getResContext().getString(R.string.hwmconf_set_co_host_failed)
                                : AppContextHolder.getResContext()
                                    .getString(
                                        R.string.hwmconf_rescinded_co_host_failed);
                        }
                    }

                    mGuestView.showProgress(errMsg, 1, Gravity.CENTER);
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                }
            }));
    }

    /**
     * A timeout shows the try-again template. A no-permission code, or a conference that now has a
     * host, shows the already-has-host text. A breakout-room failure has its own text. Anything
     * else offers a retry dialog that reopens the password prompt.
     */
    public final void handleRequestChairmanError(SDKERR retCode) {
        if (mGuestView == null) {
            return;
        }
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String operation =
                AppContextHolder.getResContext().getString(R.string.hwmconf_request_chairman);
            String text = String.format(AppContextHolder.getResContext()
                .getString(
                    R.string.hwmconf_operation_time_out_try_again), operation);

            mGuestView.showProgress(text, 2000, Gravity.CENTER);
            return;
        }

        // hasHost() is read at the time of the callback, so any error code shows the
        // already-has-host text once a host exists.
        if (retCode == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION || hasHost()) {
            mGuestView.showProgress(AppContextHolder.getResContext()
                .getString(R.string.hwmconf_request_chairman_fail_already_has_one),
                2000, Gravity.CENTER);
        } else if (retCode == SDKERR.CMS_BREAKOUT_CONF_APPLY_CHAIR_FAILED) {
            mGuestView.showProgress(
                AppContextHolder.getResContext().getString(R.string.hwmconf_breakoutrooms_apply_to_be_host_failed),
                2000, Gravity.CENTER);
        } else {
            mGuestView.showInputDialog(AppContextHolder.getResContext()
                    .getString(R.string.hwmconf_request_chairman_fail_tip),
                AppContextHolder.getResContext()
                    .getString(
                        R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, view, radioButtonCheck) -> onRequestChairmanRetry(dialog, view, radioButtonCheck));
        }
    }

    /**
     * Only the exact type CONF_CONTROL_MUTE means mute, and any other value unmutes. The user's
     * own row goes through the audio permission check, and other rows go straight to
     * handleMuteAttendee.
     */
    public final void handleMuteOperation(String operate, int userId,
                                          AttendeeInfo attendeeInfo) {
        boolean isNeedMute = "CONF_CONTROL_MUTE".equals(operate);
        if (attendeeInfo.getIsSelf()) {
            checkAudioPermissionAndMute(userId, attendeeInfo, isNeedMute);
        } else {
            handleMuteAttendee(userId, isNeedMute, attendeeInfo);
        }
    }

    /**
     * Maps rename reminders to text. A timeout uses the operationId string as it is, not
     * formatted. Three server codes get their own texts, and every other code falls back to errId.
     * The text is shown only when a view exists.
     */
    public final void handleRenameError(SDKERR retCode,
                                        int operationId, int errId) {
        String errMsg = null;
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            errMsg = AppContextHolder.getResContext().getString(operationId);
        } else if (retCode == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
            errMsg = AppContextHolder.getResContext()
                .getString(R.string.hwmconf_not_allow_participant_rename);
        } else if (retCode == SDKERR.CMS_RENAME_CONTAINS_SENSITIVEWORDS) {
            errMsg =
                AppContextHolder.getResContext().getString(R.string.hwmconf_contain_sensitive_word);
        } else if (retCode == SDKERR.CMS_REQUEST_INCLUDE_SPECIAL_CHARACTER) {
            errMsg = AppContextHolder.getResContext()
                .getString(R.string.hwmconf_name_contains_invalid_char);
        } else {
            errMsg = AppContextHolder.getResContext().getString(errId);
        }

        if (mGuestView != null) {
            mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
        }
    }

    /**
     * Muting needs no permission and continues at once. Unmuting first requests audio permission
     * from the top activity. A grant continues through dispatchMuteAttendee, and a denial is only
     * logged, so the unmute is dropped.
     */
    public final void checkAudioPermissionAndMute(final int userId, final AttendeeInfo attendeeInfo,
                                                  final boolean needMute) {
        if (needMute) {
            handleMuteAttendee(userId, needMute, attendeeInfo);
            return;
        }

        PermissionUtil.checkAndRequestPermissionSimple(
            ActivityTracker.getInstance().getTopActivity(), "AUDIO_PERMISSION",
            new PermissionCallback() {
                @Override
                public void onDeny() {
                    HCLog.e(TAG, "checkAndRequestPermission AUDIO onDeny");
                }

                @Override
                public void onGrant() {
                    dispatchMuteAttendee(AudienceLogSource.this, userId, needMute, attendeeInfo);
                }
            });
    }

    /**
     * EventBus delivers this on the main thread. The event's contents are ignored, and the SDK's
     * current list is refreshed, which merges the changed invitees in again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeUpdateExternalInviteeState(ExternalInviteeUpdatedEvent externalInviteeUpdatedEvent) {
        refreshAttendeeList(NativeSDK.getConfStateApi().getAttendeeList());
    }

    /**
     * Merges first, then checks for null. The merge always returns a list, so the empty update
     * happens only when there are no invitees and the input is null. Example: null input with two
     * invitees shows those two invitees. Null input with none shows an empty list.
     */
    public final void refreshAttendeeList(List<AttendeeInfo> list) {
        if (mGuestView == null) {
            return;
        }
        if (!ConfUiConfig.getInstance()
            .getParticipants()
            .isEmpty()) {
            list = mergeAttendeeList(list, ConfUiConfig.getInstance().getParticipants());
        }
        if (list == null) {
            mGuestView.updateAttendeeList(Collections.emptyList());
            return;
        }
        NameFormatter.formatNames(list);
        Collections.sort(list, new ParticipantListComparator());
        mGuestView.updateAttendeeList(list);
    }

    /**
     * On success, granting names the attendee as allowed to record and revoking names them as
     * forbidden. On a reminder, a timeout gets the try-again template, an unsupported terminal
     * gets its own text, and anything else gets the generic record-failed text.
     */
    public final void handleLocalRecordGrant(int watchUserId, String attendeeName,
                                             boolean isLocalRecord) {
        NativeSDK.getConfCtrlApi()
            .localRecordGrantAttendee(watchUserId, isLocalRecord,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<GrantAttendRecordResult>() {
                    @Override
                    public void onSuccess(GrantAttendRecordResult grantAttendRecordResult) {
                        if (mGuestView != null) {
                            String success = String.format(
                                AppContextHolder.getResContext().getString(R.string.hwmconf_record_user_allow),
                                attendeeName);
                            String message = isLocalRecord ? success : String.format(AppContextHolder.getResContext()
                                .getString(
                                    R.string.hwmconf_record_forbidden_user), attendeeName);
                            mGuestView.showProgress(message, 2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        String message;
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String operation = AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_release_chairman);
                            message = String.format(AppContextHolder.getResContext()
                                .getString(
                                    R.string.hwmconf_operation_time_out_try_again), operation);
                        } else if (retCode == SDKERR.CMS_TERMINAL_NOT_SUPPORT_LOCAL_RECORD) {
                            message = AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_terminal_not_support_invite_share);
                        } else {
                            message = AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_allow_record_failed);
                        }

                        if (mGuestView != null) {
                            mGuestView.showProgress(message, 2000, Gravity.CENTER);
                        }
                    }
                }));
    }

    /**
     * Reminder text: the error factory's message is used unless the code is a timeout or the
     * message is empty. In that case the generic move-failed text is shown. CMS_CLIENT_NOT_SUPPORT
     * gets its own text, but only when its mapped message is non-empty.
     */
    public void moveToWaitingRoom(int userId) {
        HCLog.i(TAG, "moveToWaitingRoom start. userId = " + userId);
        NativeSDK.getConfCtrlApi().moveToWaitingRoom(userId,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, "moveToWaitingRoom onSuccess.");
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    String errMsg = ErrorMessageFactory.getMessageForError(retCode);
                    String message;
                    // Example: CMS_CLIENT_NOT_SUPPORT with an empty mapped message takes the else
                    // branch and shows the generic move-failed text, not the client-not-supported
                    // text.
                    if (retCode != SDKERR.SDK_CONFCTRL_TIMEOUT && !TextUtils.isEmpty(errMsg)) {
                        if (retCode == SDKERR.CMS_CLIENT_NOT_SUPPORT) {
                            message = AppContextHolder.getResContext().getString(R.string.hwmconf_client_not_support);
                        } else {
                            message = errMsg;
                        }
                    } else {
                        message = AppContextHolder.getResContext()
                            .getString(R.string.hwmconf_waiting_room_fail_to_move_participant_to_waiting_room);
                    }

                    if (mGuestView != null) {
                        mGuestView.showProgress(message, 2000, Gravity.CENTER);
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.i(TAG, "moveToWaitingRoom onFailed. retCode = " + sdkerr);
                }
            }));
    }

    /**
     * Opens the waiting room and, only after that succeeds, moves the user in. If opening fails,
     * no move is sent, and the error factory's text is shown, or the enable-failed text on a
     * timeout or empty message.
     */
    public final void openWaitingRoomAndMove(int userId) {
        HCLog.i(TAG, "open and move attendee to waiting room.");
        NativeSDK.getConfCtrlApi().openWaitingRoom(true,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    HCLog.i(TAG, "openWaitingRoom Success.");
                    if (mGuestView != null) {
                        mGuestView.showProgress((String) AppContextHolder.getResContext()
                            .getText(R.string.hwmconf_enable_waiting_room_toast), 2000, Gravity.CENTER);
                    }
                    moveToWaitingRoom(userId);
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    HCLog.i(TAG, "openWaitingRoom onRemind,  retCode = " + retCode);
                    String errMsg = ErrorMessageFactory.getMessageForError(retCode);
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(errMsg)) {
                        errMsg = AppContextHolder.getResContext()
                            .getString(R.string.hwmconf_waiting_room_fail_to_enable_waiting_room);
                    }
                    if (mGuestView != null) {
                        mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.i(TAG, "openWaitingRoom Failed, retCode = " + sdkerr);
                }
            }));
    }

    /**
     * The action follows the hand state captured when the dialog was built: a lowered hand is
     * raised and a raised hand is lowered. The event is reported before the request is sent.
     */
    private void onNotAllowCameraConfirm(boolean isSelfHandup, Dialog dialog,
                                         Button button, int value) {
        ThreadManager.getReporter().reportEvent("Participant", "unallow_open_camera_confirm", (JSONObject) null);
        if (!isSelfHandup) {
            raiseSelfHand();
        } else {
            lowerSelfHand();
        }
        dialog.dismiss();
    }

    /**
     * 上报邀请共享相关的ut消息
     *
     * @param isInvite 是否为邀请共享
     * @param inviteMsg 邀请共享时上报的消息
     * @param cancelMsg 取消共享时上报的消息
     */
    public final void reportShareClick(boolean isInvite, String inviteMsg, String cancelMsg) {
        if (isInvite) {
            ThreadManager.getReporter().reportEvent("Participant", inviteMsg, (JSONObject) null);
        } else {
            ThreadManager.getReporter().reportEvent("Participant", cancelMsg, (JSONObject) null);
        }
    }

    /**
     * 发送ut消息
     *
     * @param btnId 按钮消息
     * @param target 操作对象
     * @param isHostOrCoHost 是否为主持人或联席主持人
     * @param value 值
     */
    public final void addUTUiUserClick(String btnId, int target,
                                       boolean isHostOrCoHost, int value) {
        // The conference id falls back to "". The role is reported as 1 for host or co-host and 0
        // for anyone else. A JSONException stops the report, and only a log line is written.
        ConfBaseInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        String confId = info != null ? info.getConfId() : "";
        JSONObject params = null;
        try {
            params = new JSONObject().put("role", isHostOrCoHost ? 1 : 0)
                .put("confId", confId)
                .put("target", target)
                .put("status", value);
            ThreadManager.getReporter().reportEvent("Participant", btnId, params);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUiUserClick]");
        }
    }

    /**
     * Builds one participant menu row from a configured item. The steps run in order, and later
     * type checks override earlier ones: a ConferenceModule resets the text colour, even after the
     * red set for remove or hang-up. Only AttendeeMenuItem sets the type string that click
     * dispatch reads, so other rows carry no type, and every type check in the dispatch chain
     * fails for them.
     */
    public final PopWindowItem buildParticipantMenuItem(ConfMenuItem com,
                                                        AttendeeInfo item,
                                                        ClientDeviceType clientDeviceType) {
        PopWindowItem popitem = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getResContext()
                .getString(com.getTextRes()));
        popitem.setId(com.getId());
        // The profile item shows participant details and a title instead of the item's own image.
        if (com instanceof AttendeeProfileMenuItem) {
            bindParticipant(item, popitem, clientDeviceType);
            popitem.setShowTitle(true);
        } else {
            popitem.setItemImageRes(com.getImage());
        }
        popitem.setItemCheckedName(AppContextHolder.getResContext()
            .getString(com.getCheckedText()));
        popitem.setItemUnCheckedName(AppContextHolder.getResContext()
            .getString(com.getUnCheckedText()));
        popitem.setHasItemIcon(true);
        popitem.setTextColor(R.color.hwmconf_popupwindow_item_dark_bg_normal);
        popitem.setHasRightMark(false);
        popitem.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);
        if (com instanceof RemoveParticipantOption
            || com instanceof HangUpPopupItem) {
            popitem.setTextColor(R.color.hwmconf_popupwindow_item_text_red);
        }

        if (com instanceof ConferenceModule) {
            ConferenceModule conferenceModule = (ConferenceModule) com;
            // For a ConferenceModule, visible means enabled: normal text and the rename icon.
            // Otherwise the row gets grey text and the forbidden icon.
            popitem.setTextColor(conferenceModule.isVisible(item)
                ? R.color.hwmconf_popupwindow_item_dark_bg_normal : R.color.hwmconf_custom_dial_bg_gray);
            popitem.setItemImageRes(conferenceModule.isVisible(item)
                ? R.drawable.hwmconf_participant_popup_rename
                    : R.drawable.hwmconf_participant_popup_rename_forbid);
        }

        if (com instanceof PrivateChatMenuItem) {
            PrivateChatMenuItem privateChatMenuItem = (PrivateChatMenuItem) com;
            // For private chat the mapping is inverted compared with ConferenceModule: isVisible
            // true gives grey text and the disabled chat icon.
            popitem.setTextColor(privateChatMenuItem.isVisible(item)
                ? R.color.hwmconf_custom_dial_bg_gray
                : R.color.hwmconf_popupwindow_item_dark_bg_normal);
            popitem.setItemImageRes(privateChatMenuItem.isVisible(item)
                ? R.drawable.hwmconf_chat_private_disabled_menu
                : R.drawable.hwmconf_chat_private_menu);
        }

        if (com instanceof ChairmanControlItem) {
            this.updateChairmanItemText(popitem);
        }
        // The source menu item is stored as the row's tag so the row can be traced back to it.
        popitem.setTag(com);
        if (com instanceof AttendeeMenuItem) {
            AttendeeMenuItem attendeeMenuItem = (AttendeeMenuItem) com;
            // For attendee menu items, isVisible sets the checked state, and getSubtitle gives the
            // type string that onParticipantMenuItemClick dispatches on.
            popitem.setChecked(attendeeMenuItem.isVisible(item));
            popitem.setPopWindowItemType(attendeeMenuItem.getSubtitle(item));
        }
        return popitem;
    }

    /**
     * The iterator must be the one currently positioned on hostItem1, because removal goes through
     * it. Without the retrieve permission, a co-host in a conference that has a host loses the
     * row. With the permission, a co-host sees retrieve text on both states, any other role except
     * host loses the row, and a host keeps the release and request texts.
     */
    public final void updateHostMenuItem(PopWindowItem hostItem1,
                                         Iterator<PopWindowItem> iterator) {
        hostItem1.setItemCheckedName(AppContextHolder.getResContext().getString(R.string.hwmconf_release_chairman));
        hostItem1.setItemUnCheckedName(AppContextHolder.getResContext().getString(R.string.hwmconf_request_chairman));
        hostItem1.setChecked(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST);
        if (!NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()) {
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST && hasHost()) {
                iterator.remove();
            }
        } else {
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST) {
                hostItem1.setItemCheckedName(AppContextHolder.getResContext()
                    .getString(R.string.hwmconf_retrieve_host));
                hostItem1.setItemUnCheckedName(AppContextHolder.getResContext()
                    .getString(R.string.hwmconf_retrieve_host));
            } else if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
                iterator.remove();
            }
        }
    }

    /**
     * Retrieve wording is used only with the permission and a role other than host or co-host.
     * This differs from updateHostMenuItem, which uses it for co-hosts.
     */
    public final void updateChairmanItemText(PopWindowItem item) {
        item.setItemCheckedName(AppContextHolder.getResContext().getString(R.string.hwmconf_release_chairman));
        item.setItemUnCheckedName(AppContextHolder.getResContext().getString(R.string.hwmconf_request_chairman));
        if (NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()
            && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST
            && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_COHOST) {
            item.setItemCheckedName(AppContextHolder.getResContext().getString(R.string.hwmconf_retrieve_host));
            item.setItemUnCheckedName(AppContextHolder.getResContext().getString(R.string.hwmconf_retrieve_host));
        }
    }

    /**
     * The empty check reads getMobile(), but the numbers come from getMobiles(). Multiple numbers
     * are split on "/". Empty parts and the number already in the conference are skipped. Example:
     * mobiles "A/B/" with attendee number "B" gives one item, "A".
     */
    public final List<CallNumberItem> buildCallNumberItems(CorporateContactInfoModel model,
                                                           String confAttendeeNumber,
                                                           boolean isSelf) {
        List<CallNumberItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(model.getMobile())) {
            if (!model.getMobiles().contains("/")) {
                if (!model.getMobiles().equals(confAttendeeNumber)) {
                    items.add(new CallNumberItem(model.getMobiles(), 0,
                        NumberHideType.enumOf(model.getHideType()), isSelf));
                }
            } else {
                String[] nums = model.getMobiles().split("/");
                for (String mobile : nums) {
                    if (!TextUtils.isEmpty(mobile)) {
                        if (!mobile.equals(confAttendeeNumber)) {
                            items.add(new CallNumberItem(mobile, 0,
                                NumberHideType.enumOf(model.getHideType()), isSelf));
                        }
                    }
                }
            }
        }

        return items;
    }

    /**
     * Builds the "more" menu from the user-info provider's getFailedList. It returns an empty list
     * when the provider or that list is null. It then syncs the lock, allow-unmute and host rows
     * with the current state. The explicit iterator lets updateHostMenuItem remove the host row
     * during the loop.
     */
    public final List<PopWindowItem> getParticipantMoreItemList() {
        List<PopWindowItem> list = new ArrayList<>();
        if (ConfUI.getUserInfoProvider() == null) {
            return list;
        }
        List<ConfMenuItem> moreLayer =
            ConfUI.getUserInfoProvider().getFailedList();
        if (moreLayer == null) {
            return list;
        }
        for (ConfMenuItem com : moreLayer) {
            PopWindowItem popitem = buildMoreMenuItem(com);
            list.add(popitem);
        }
        Iterator<PopWindowItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            PopWindowItem item = iterator.next();
            if (item.getId() == R.id.hwmconf_participant_lock_meeting) {
                // 同步下锁定会议的状态
                item.setChecked(ConfUiConfig.getInstance().isShareLocked());
            } else if (item.getId() == R.id.hwmconf_participant_allow_unmute_self) {
                // 同步下允许与会者自我开麦的状态
                item.setChecked(NativeSDK.getConfStateApi().getConfIsAllowUnmute());
            } else if (item.getId() == R.id.hwmconf_participant_release_host) {
                updateHostMenuItem(item, iterator);
            } else {
                HCLog.i(TAG, "getParticipantMoreItemList run else");
            }
        }
        return list;
    }

    /**
     * Rows built here have no icon and no type string, so onMenuItemClick dispatches them by
     * resource id.
     */
    public final PopWindowItem buildMoreMenuItem(ConfMenuItem com) {
        PopWindowItem popitem = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getResContext()
                .getString(com.getTextRes()));
        popitem.setId(com.getId());
        popitem.setItemImageRes(com.getImage());
        popitem.setItemCheckedName(AppContextHolder.getResContext()
            .getString(com.getCheckedText()));
        popitem.setItemUnCheckedName(AppContextHolder.getResContext()
            .getString(com.getUnCheckedText()));
        popitem.setTextColor(R.color.hwmconf_popupwindow_item_dark_bg_normal);
        popitem.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);
        popitem.setHasItemIcon(false);
        if (com instanceof RemoveParticipantOption
            || com instanceof HangUpPopupItem) {
            popitem.setTextColor(R.color.hwmconf_popupwindow_item_text_red);
        }
        popitem.setTag(com);
        return popitem;
    }

    /**
     * Builds the number picker. For an external invitee, the attendee number string is split on
     * "/" into SHOW_ALL rows, with empty parts kept so positions still match the split array. For
     * anyone else, numbers come from the contact detail with the current one removed. The pop-up
     * is shown even with no rows.
     */
    public final void processOtherNumber(CorporateContactInfoModel userDetailInfo, String confAttendeeNumber,
                                         String name, String cnName,
                                         String enName, boolean isSelf, InviteeModel model) {
        if (userDetailInfo == null) {
            HCLog.e(TAG, "processOtherNumber error corporateContactInfoModel is null");
            return;
        }

        if (mGuestView == null) {
            HCLog.e(TAG, "processOtherNumber error mGuestView is null");
            return;
        }

        // Stays an empty array in the contact-detail path. onOtherNumberSelected reads it only
        // when an invitee model is present.
        String[] confAttendeeNumbers = new String[0];
        List<CallNumberItem> fixedPhoneItems;
        if (model != null) {
            fixedPhoneItems = new ArrayList<>();
            if (!TextUtils.isEmpty(confAttendeeNumber)) {
                confAttendeeNumbers = confAttendeeNumber.split("/");
                for (String num : confAttendeeNumbers) {
                    fixedPhoneItems.add(new CallNumberItem(num, 0,
                        NumberHideType.SHOW_ALL, false));
                }
            }
        } else {
            fixedPhoneItems = buildCallNumberItems(userDetailInfo, confAttendeeNumber, isSelf);
        }

        List<PopWindowItem> popitems = new ArrayList<>();
        for (CallNumberItem item : fixedPhoneItems) {
            PopWindowItem popitem = new PopWindowItem(AppContextHolder.getAppContext(), item.getDisplayText());
            popitem.setTextColor(R.color.hwmconf_popupwindow_item_dark_bg_normal);
            popitem.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);
            popitem.setHasItemIcon(false);
            popitems.add(popitem);
        }

        // Both locals are assigned in more than one place above, so they are copied into final
        // locals that the lambda can capture.
        String[] finalConfAttendeeNumbers = confAttendeeNumbers;
        List<CallNumberItem> finalFixedPhoneItems = fixedPhoneItems;
        mGuestView.showPopWindow(null,
            popitems,
            AppContextHolder.getResContext()
                .getString(R.string.hwmconf_call_another_number_fixed),
            (item, index) -> onOtherNumberSelected(model, finalConfAttendeeNumbers, finalFixedPhoneItems, name,
                userDetailInfo, cnName, enName, item, index),
            false);
    }

    /**
     * Passes a null invitee model, so processOtherNumber takes the contact-detail path. The
     * account reaches the log only through RouterUtil.resolveTarget.
     */
    private void onCallOtherNumberDetailLoaded(AttendeeInfo attendeeInfo,
                                               CorporateContactInfoModel corporateContactInfoModel)
        throws Throwable {
        HCLog.i(TAG,
            " handleCallOtherNumber corporateContactInfoModel " + RouterUtil.resolveTarget(
                corporateContactInfoModel.getAccount()));
        processOtherNumber(corporateContactInfoModel, attendeeInfo.getNumber(),
            attendeeInfo.getName(), attendeeInfo.getAliasCN(),
            attendeeInfo.getAliasEN(), attendeeInfo.getIsSelf(), null);
    }

    /**
     * An external invitee in the current list skips the lookup: an empty contact model and an
     * InviteeModel built from the attendee are used. Others are looked up asynchronously, and a
     * failed lookup is only logged, with no menu shown.
     */
    public final void handleCallOtherNumber(AttendeeInfo attendeeInfo) {
        if (AttendeeUtils.isInCurrentList(attendeeInfo)) {
            HCLog.i(TAG, "handleCallOtherNumber external invitee");
            processOtherNumber(new CorporateContactInfoModel(), attendeeInfo.getNumber(), attendeeInfo.getName(),
                attendeeInfo.getAliasCN(), attendeeInfo.getAliasEN(), false, new InviteeModel(attendeeInfo));
            return;
        }
        NameLabelValue labelValue = new NameLabelValue();
        labelValue.setName(attendeeInfo.getAccountId());
        labelValue.setValue(attendeeInfo.getNumber());
        labelValue.setLabel(attendeeInfo.getThirdAccount());
        ConfUI.getUserDetailProvider()
            .queryUserDetail(labelValue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(model -> onCallOtherNumberDetailLoaded(attendeeInfo, model),
                e -> HCLog.e(TAG, " handleCallOtherNumber queryUserDetailByNumber error "));
    }

    /**
     * A name that is blank after trimming closes the dialog with a toast and sends nothing.
     * canRename actually receives handleSelfRename's isAnonymous value, so it chooses the
     * anonymous nickname record and is passed on to renameSelf as isAnonymous. The dialog must be
     * an EditDialog.
     */
    private void onRenameSelfConfirm(boolean canRename, boolean isHostOrCoHost,
                                     int userId, Dialog dialog, Button button,
                                     int checked) {
        EditDialog inputDialog = (EditDialog) dialog;
        String nickName = inputDialog.getInputText();
        if (TextUtils.isEmpty(nickName.trim())) {
            mGuestView.showProgress(AppContextHolder.getResContext()
                    .getString(
                        R.string.hwmconf_nick_name_cannot_be_empty),
                2000, Gravity.CENTER);
            inputDialog.dismiss();
            return;
        }

        if (canRename) {
            NickNameUtil.saveNickNameRecordAnonymous(nickName);
        } else {
            NickNameUtil.saveNickNameRecord(nickName);
        }

        // The dialog's checkbox is read before dismissal and decides, together with the anonymous
        // flag, whether renameSelf also saves the nickname in the system config.
        boolean isChecked = inputDialog.isChecked();
        addUTUiUserClick("item_rename_confirm", 0,
            isHostOrCoHost, 1);
        renameSelf(userId, nickName, isChecked, canRename);
        inputDialog.dismiss();
    }

    /**
     * Renaming is allowed when the conference permits it or the caller is host or co-host. A
     * refusal reports status 0 and shows a toast. An allowed rename reports status 1 and opens the
     * name dialog, with the anonymous mode taken from the pending route action.
     */
    public final void handleSelfRename(int userId, boolean isHostOrCoHost,
                                       String attendeeName) {
        if (mGuestView == null) {
            return;
        }

        boolean canRename =
            NativeSDK.getConfStateApi().getConfIsAllowRename() || isHostOrCoHost;

        if (!canRename) {
            addUTUiUserClick("item_rename", 0, isHostOrCoHost, 0);
            mGuestView.showProgress(AppContextHolder.getResContext()
                    .getString(
                        R.string.hwmconf_not_allow_participant_rename),
                2000, Gravity.CENTER);
            HCLog.e(TAG, " You've been banned from changing your name. ");
            return;
        }

        addUTUiUserClick("item_rename", 0, isHostOrCoHost, 1);
        boolean isAnonymous =
            ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf);
        mGuestView.showPermissionDialog((dialog, view, checked) -> {
            onRenameSelfConfirm(isAnonymous, isHostOrCoHost, userId, dialog, view, checked);
        }, isAnonymous, attendeeName, true);
    }

    /**
     * The event is reported before the view check, so it is recorded even when no dialog can be
     * shown.
     */
    public final void handleChangeOtherNickName(final int userId,
                                                final String name, final boolean isInWaitingRoom) {
        addUTUiUserClick("item_rename", 0,
            true, 1);
        if (mGuestView == null) {
            return;
        }
        mGuestView.showPermissionDialog((dialog, view, checked) -> {
            onRenameOtherConfirm(userId, isInWaitingRoom, dialog, view, checked);
        }, false, name, false);
    }

    /**
     * Same blank-name rule as self rename. A valid name goes to chairmanRenameAttendeeNick,
     * keeping the waiting-room flag chosen when the dialog opened.
     */
    private void onRenameOtherConfirm(final int userId,
                                      final boolean isInWaitingRoom, Dialog dialog, Button button,
                                      int checked) {
        EditDialog inputDialog = (EditDialog) dialog;
        String newName = inputDialog.getInputText();
        if (TextUtils.isEmpty(newName.trim())) {
            mGuestView.showProgress(AppContextHolder.getResContext()
                    .getString(
                        R.string.hwmconf_nick_name_cannot_be_empty),
                2000, Gravity.CENTER);
            inputDialog.dismiss();
            return;
        }
        addUTUiUserClick("item_rename_confirm", 0,
            true, 1);
        chairmanRenameAttendeeNick(userId, newName, isInWaitingRoom);
        inputDialog.dismiss();
    }

    /**
     * On success, the current nickname is updated and a toast shown. The nickname is also saved in
     * the system config, but only when both the checkbox and the anonymous flag are true.
     * Reminders go to handleRenameError with the timed-out and failed text ids.
     */
    public final void renameSelf(int userId, String newName, boolean isChecked, boolean isAnonymous) {
        RenameParam param = new RenameParam();
        param.setUserId(userId);
        param.setNewName(newName);
        param.setRenameType(RenameType.RENAME_TYPE_IN_CONF);
        NativeSDK.getConfCtrlApi().rename(param, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HCLog.i(TAG, " handleChangeAttendeeNickName onSuccess ");
                NickNameUtil.setCurrentNickName(newName);
                String text = AppContextHolder.getResContext()
                    .getString(R.string.hwmconf_change_other_nick_name_success);
                if (mGuestView != null) {
                    mGuestView.showProgress(text, 2000, Gravity.CENTER);
                }
                if (isChecked && isAnonymous) {
                    SysConfigDaoImpl.getInstance(AppContextHolder.getApplication())
                        .saveNickName(newName)
                        .subscribe(result -> HCLog.d(TAG, "saveNickName result1:" + result),
                            e -> HCLog.e(TAG, e.toString()));
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.e(TAG, " handleChangeAttendeeNickName onFailed retCode: " + sdkerr);
            }

            @Override
            public void onRemind(SDKERR retCode) {
                dispatchRenameError(AudienceLogSource.this, retCode, R.string.hwmconf_change_nick_name_timed_out,
                    R.string.hwmconf_change_nick_name_failed);
            }
        }));
    }

    /**
     * An empty name is rejected before any request. The waiting-room flag picks the rename type,
     * so a participant still waiting is renamed there rather than in the conference.
     */
    public final void chairmanRenameAttendeeNick(int userId, String newName, boolean isInWaitingRoom) {
        if (TextUtils.isEmpty(newName)) {
            HCLog.e(TAG, " processChangeOtherAttendNickName nickName is null! ");
            return;
        }
        RenameParam param = new RenameParam();
        param.setUserId(userId);
        param.setNewName(newName);
        param.setRenameType(isInWaitingRoom ? RenameType.RENAME_TYPE_IN_WAITING_ROOM : RenameType.RENAME_TYPE_IN_CONF);
        NativeSDK.getConfCtrlApi().rename(param, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HCLog.i(TAG, " chairmanRename onSuccess ");
                String text = AppContextHolder.getResContext()
                    .getString(R.string.hwmconf_change_other_nick_name_success);
                if (mGuestView != null) {
                    mGuestView.showProgress(text, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, " chairmanRename onFailed retCode: " + sdkerr);
            }

            @Override
            public void onRemind(SDKERR retCode) {
                dispatchRenameError(AudienceLogSource.this, retCode, R.string.hwmconf_change_nick_name_timed_out,
                    R.string.hwmconf_change_nick_name_failed);
            }
        }));
    }

    /**
     * Merges invitees and attendees into one list keyed by display name plus device type name.
     * Attendees are inserted second, so they replace invitees with the same key. Entries that are
     * null or lack a device type are dropped. HashMap order is not stable, so callers sort the
     * result. Example: invitee "Ann" and attendee "Ann" with the same type give one entry, the
     * attendee.
     */
    public final List<AttendeeInfo> mergeAttendeeList(List<AttendeeInfo> attendeeInfos,
                                                      List<InviteeModel> participants) {
        Map<String, AttendeeInfo> map = new HashMap<>();
        for (InviteeModel data : participants) {
            if (data == null || data.getClientDeviceType() == null) {
                continue;
            }
            map.put(AttendeeNameUtil.getDisplayName(data)
                + data.getClientDeviceType().name(), data.toConfAttendee());
        }

        if (attendeeInfos != null) {
            for (AttendeeInfo data : attendeeInfos) {
                if (data == null || data.getClientDeviceType() == null) {
                    continue;
                }
                map.put(AttendeeNameUtil.getDisplayName(data)
                    + data.getClientDeviceType().name(), data);
            }
        }
        return new ArrayList<>(map.values());
    }

    /**
     * External invitees in the current list are offered only these five item kinds.
     * buildParticipantMenuList skips every other kind for them.
     */
    public final boolean isSupportedMenuItem(ConfMenuItem com) {
        return com instanceof HangUpPopupItem || com instanceof RemoveParticipantOption
            || com instanceof RecallMenuItem || com instanceof CallOtherNumberItem
            || com instanceof AttendeeProfileMenuItem;
    }

    /**
     * Handles call, watch, co-host, unmute, lock, remove and profile types. Unknown types go on to
     * handleOtherMenuClickItem, and its answer is returned. A null attendee returns true without
     * doing anything.
     */
    public final boolean handleAttendeeMenuClickItem(PopWindowItem selectItem, AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return true;
        }
        int userId = attendeeInfo.getUserId();
        String type = selectItem.getPopWindowItemType();

        if ("CONF_CONTROL_HANG_UP".equals(type)) {
            hangupAttendee(attendeeInfo, userId);
        } else if ("CONF_CONTROL_RECALL".equals(type)) {
            callAttendee(attendeeInfo);
        } else if ("CONF_CONTROL_WATCH".equals(type)) {
            handleWatch(new WatchInfoModel(userId, 1));
        } else if ("CONF_CONTROL_SET_OR_CANCLE_COHOST".equals(type)) {
            handleSetCohost(attendeeInfo);
        } else if ("CONF_CONTROL_CANCEL_WATCH".equals(type)) {
            handleWatch(new WatchInfoModel(userId, 0));
        } else if ("CONF_CONTROL_FORBID_ATTENDEE_UNMUTE".equals(type)) {
            handleAllowUnmute(false);
        } else if ("CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE".equals(type)) {
            handleAllowUnmute(true);
        } else if ("CONF_CONTROL_LOCK".equals(type)) {
            handleLockConf(true);
        } else if ("CONF_CONTROL_UNLOCK".equals(type)) {
            handleLockConf(false);
        } else if ("CONF_CONTROL_REMOVE_PARTICIPANT".equals(type)) {
            handleRemoveAttendee(attendeeInfo);
        } else if ("CONF_CONTROL_ATTENDEE_PROFILE".equals(type)) {
            handleCheckAttendeeProfile(attendeeInfo);
        } else {
            return handleOtherMenuClickItem(userId, type, attendeeInfo);
        }
        return true;
    }

    /**
     * External invitees are called again through ExternalInviteeOperator. A blank number shows a
     * toast and sends nothing. Otherwise one unmuted attendee is added with the number, names and
     * aliases copied from the item. Failures go through handleAddAttendeeErrorStatic.
     */
    public final void callAttendee(AttendeeInfo item) {
        if (AttendeeUtils.isInCurrentList(item)) {
            ExternalInviteeService.getInstance().refresh();
            new ExternalInviteeOperator().withInvitee(findInvitee(item))
                .execute(OperateExternalInviteeType.OPERATE_EXTERNAL_INVITEE_CALL);
            return;
        }

        if (StringUtil.isBlank(item.getNumber())) {
            String errMsg = AppContextHolder.getResContext().getString(R.string.hwmconf_cannot_call_blank_number);
            if (mGuestView != null) {
                mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
            }
            HCLog.i(TAG, "callAttendee number: is " + item.getNumber());
            return;
        }

        AttendeeBaseInfo attendeeInfo = new AttendeeBaseInfo();
        attendeeInfo.setName(item.getName());
        attendeeInfo.setAliasCN(item.getAliasCN());
        attendeeInfo.setAliasEN(item.getAliasEN());
        attendeeInfo.setRole(ConfRole.ROLE_ATTENDEE);
        attendeeInfo.setNumber(item.getNumber());
        attendeeInfo.setIsSelf(false);
        HCLog.i(TAG, "callAttendee number: " + StringUtil.maskByLength(item.getNumber()));
        attendeeInfo.setIsMute(false);
        List<AttendeeBaseInfo> list = new ArrayList<>();
        list.add(attendeeInfo);
        AddAttendeeList addAttendeeList = new AddAttendeeList();
        addAttendeeList.setAttendeeSize(1);
        addAttendeeList.setAttendees(list);
        Collections.sort(addAttendeeList.getAttendees(), new AttendeeComparator());
        NativeSDK.getConfCtrlApi().addAttendee(addAttendeeList, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HCLog.i(TAG, "addAttendee onSuccess");
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                handleAddAttendeeErrorStatic(AudienceLogSource.this, sdkerr);
            }
        });
    }

    /**
     * External invitees are hung up through ExternalInviteeOperator. Others are hung up by
     * hangUpId. Only reminders produce UI: a timeout gets the try-again template with the hang-up
     * wording, and HTTP 429 gets the join-error toast.
     */
    public final void hangupAttendee(AttendeeInfo attendeeInfo, int hangUpId) {
        if (AttendeeUtils.isInCurrentList(attendeeInfo)) {
            ExternalInviteeService.getInstance().refresh();
            new ExternalInviteeOperator().withInvitee(findInvitee(attendeeInfo))
                .execute(OperateExternalInviteeType.OPERATE_EXTERNAL_INVITEE_HANGUP);
            return;
        }

        NativeSDK.getConfCtrlApi()
            .hangupAttendee(hangUpId, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onSuccess(Void aBoolean) {
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        String operation = AppContextHolder.getResContext().getString(R.string.hwmconf_hang_up);
                        String text = String.format(AppContextHolder.getResContext()
                            .getString(
                                R.string.hwmconf_operation_time_out_try_again), operation);
                        if (mGuestView != null) {
                            mGuestView.showProgress(text, 2000, Gravity.CENTER);
                        }
                    } else if (ServerException.isHttpError429(retCode)) {
                        ToastBuilder.getInstance().showJoinErrorAsync();
                    }
                }

                @Override
                public void onFailed(SDKERR retCode) {
                }
            }));
    }

    /**
     * An empty menu is not shown at all. The click gate was already reopened by the caller, so the
     * next tap works. The title is the participant's display name.
     */
    public final void showParticipantMenu(AttendeeInfo item, boolean showCallItem, boolean isChairman) {
        List<PopWindowItem> popWindowItemList = buildParticipantMenuList(item, showCallItem);
        if (popWindowItemList.isEmpty()) {
            return;
        }
        if (mGuestView != null) {
            String name = AttendeeNameUtil.getDisplayName(item);
            mGuestView.showPopWindow(item, popWindowItemList, name,
                (v, index) -> onParticipantMenuItemClick(item, isChairman, v, index), false);
        }
    }

    /**
     * Filters the strategy's merged item list for one participant. The call-other-number item's
     * enabled flag is set from callItem on the shared item object. The report item is skipped when
     * the complaint policy refuses and no Ops address was found. External invitees keep only
     * supported kinds. Attendee items are kept only when isHostRole accepts this participant.
     */
    public final List<PopWindowItem> buildParticipantMenuList(AttendeeInfo item, boolean callItem) {
        List<PopWindowItem> popWindowItemList = new ArrayList<>();
        ClientDeviceType clientDeviceType = item.getClientDeviceType();
        List<ConfMenuItem> menuItemList = ConfUiStrategyFactory.getStrategy()
            .mergeParticipants(ConfUI.getUserInfoProvider().getInviteList());
        if (menuItemList == null || menuItemList.isEmpty()) {
            return popWindowItemList;
        }
        for (ConfMenuItem item2 : menuItemList) {
            if (item2 instanceof CallOtherNumberItem) {
                ((CallOtherNumberItem) item2).withEnabled(callItem);
            }
            if (item2 instanceof AttendeeReportItem && !ComplaintPolicy.isComplaintAllowed(item) && !mHasOpsAddress) {
                HCLog.i(TAG, "Ops address is empty and CBGReport is disable, don't show report menu");
                continue;
            }
            if (AttendeeUtils.isInCurrentList(item) && !isSupportedMenuItem(item2)) {
                continue;
            }
            if (item2 instanceof AttendeeMenuItem) {
                if (((AttendeeMenuItem) item2).isHostRole(item)) {
                    popWindowItemList.add(buildParticipantMenuItem(item2, item, clientDeviceType));
                }
            } else {
                popWindowItemList.add(buildParticipantMenuItem(item2, item, clientDeviceType));
            }
        }

        return popWindowItemList;
    }

    /**
     * Handles camera, local-record, mute, call-other-number, rename and share-invite types, and
     * returns false for anything else. The display name is computed once and passed to the
     * handlers that need it.
     */
    public final boolean handleAttendeeOperation(String operate, int userId, AttendeeInfo attendeeInfo,
                                                 boolean isInWaitingRoom) {
        String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
        if ("CONF_CONTROL_OPEN_CAMERA".equals(operate)) {
            handlerCameraOperation(attendeeInfo, userId, true);
        } else if ("CONF_CONTROL_CLOSE_CAMERA".equals(operate)) {
            handlerCameraOperation(attendeeInfo, userId, false);
        } else if ("CONF_CONTROL_LOCAL_RECORD_GRANT".equals(operate)
            || "CONF_CONTROL_LOCAL_RECORD_CANCEL".equals(operate)) {
            handleLocalRecordGrant(userId, name, "CONF_CONTROL_LOCAL_RECORD_GRANT".equals(operate));
        } else if ("CONF_CONTROL_MUTE".equals(operate) || "CONF_CONTROL_UNMUTE".equals(operate)) {
            handleMuteOperation(operate, userId, attendeeInfo);
        } else if ("CONF_CONTROL_CALL_OTHER_NUMBER".equals(operate)) {
            // 呼叫其他号码
            handleCallOtherNumber(attendeeInfo);
        } else if ("CONF_CONTROL_CHANGE_NICK_NAME".equals(operate)) {
            // 修改昵称
            ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
            // Host or co-host renaming someone else opens the rename-other dialog. Every other
            // case, including a host renaming themself, goes through the self-rename permission
            // check.
            boolean hasConferenceRole = confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
            if (hasConferenceRole && !attendeeInfo.getIsSelf()) {
                handleChangeOtherNickName(userId, name, isInWaitingRoom);
            } else {
                handleSelfRename(userId, hasConferenceRole, name);
            }
        } else if ("CONF_CONTROL_INVITE_SHARE".equals(operate)
            || "CONF_CONTROL_CANCLE_INVITE_SHARE".equals(operate)) {
            // 邀请共享屏幕or取消邀请共享屏幕
            handleInviteOrStopShare(userId, name, "CONF_CONTROL_INVITE_SHARE".equals(operate));
        } else {
            return false;
        }
        return true;
    }

    /**
     * The button status is reported with the inverse of isOpenCamera before branching. The user's
     * own camera is switched locally, and other participants get an invite request.
     */
    public final void handlerCameraOperation(AttendeeInfo attendeeInfo, int userId, boolean isOpenCamera) {
        if (attendeeInfo == null) {
            HCLog.e(TAG, " handlerCameraOperation attendeeInfo is null");
            return;
        }
        // 更新界面item状态
        reportParticipantStatus(AppContextHolder.getAppContext().getResources().getResourceEntryName(
            R.id.hwmconf_inmeeting_video_btn), !isOpenCamera);

        if (attendeeInfo.getIsSelf()) {
            handleSelfCamera(isOpenCamera);
        } else {
            handleCameraRequest(attendeeInfo, userId, isOpenCamera);
        }
    }

    public final void handleCameraRequest(AttendeeInfo item, final int userId, final boolean isOpenCamera) {
        // Participants without the invite-open-camera capability get a not-supported toast, and no
        // event is reported.
        if (!item.getHasInviteOpenCamCapability()) { // item对方是否有邀请开启摄像头功能
            HCLog.w(TAG, "Do not has invite open Camera capability");
            if (mGuestView != null) {
                mGuestView.showProgress(
                        AppContextHolder.getResContext().getString(R.string.hwmconf_client_not_support),
                        2000, Gravity.CENTER);
            }
            return;
        }
        try {
            // The status is 1 for a close request and 0 for an open request. A JSONException skips
            // only the report, and the request is still sent.
            JSONObject param = new JSONObject().put("status", !isOpenCamera ? 1 : 0);
            ThreadManager.getReporter().reportEvent("Participant", "item_open_camera", param);
        } catch (JSONException e) {
            HCLog.e(TAG, "[handleCameraRequest]");
        }
        NativeSDK.getConfCtrlApi().inviteOpenCamera(userId, isOpenCamera,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        HCLog.i(TAG, "inviteOpenCamera onSuccess");
                        // Only an open request shows the "request sent" toast on success. A close
                        // request succeeds silently.
                        if (mGuestView != null && isOpenCamera) {
                            mGuestView.showProgress(
                                    AppContextHolder.getResContext().getString(R.string.hwmconf_open_video_require_sendout),
                                    2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String errMsg = isOpenCamera ? AppContextHolder.getResContext()
                                .getString(
                                    R.string.hwmconf_open_video_timeout) : AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_close_video_timeout);
                            mGuestView.showProgress(errMsg, 1, Gravity.CENTER);
                        } else if (ServerException.isHttpError429(retCode)) {
                            ToastBuilder.getInstance().showJoinErrorAsync();
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        HCLog.e(TAG, "inviteOpenCamera onFailed " + retCode);
                    }
                }));
    }

    /**
     * Closing your own camera is refused when the conference forces cameras on and you are neither
     * host nor co-host. Hosts and co-hosts can always close it.
     */
    public final void closeSelfCamera() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        if (NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE
            && selfRole != ConfRole.ROLE_HOST && selfRole != ConfRole.ROLE_COHOST) {
            mGuestView.showProgress(AppContextHolder.getResContext()
                .getString(R.string.hwmconf_require_all_attendees_to_open_camera), 2000, Gravity.CENTER);
            return;
        }
        NativeSDK.getDeviceMgrApi().openCamera(false);
    }

    /**
     * Without a view nothing happens. When the host disallows cameras and the user is neither host
     * nor co-host, a dialog offers a hand action instead. Otherwise front-camera permission is
     * requested, and the camera opens only on grant.
     */
    public final void openSelfCamera() {
        if (mGuestView == null) {
            return;
        }
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        if (!NativeSDK.getConfStateApi().getIsAllowOpenCamera() && selfRole != ConfRole.ROLE_COHOST
            && selfRole != ConfRole.ROLE_HOST) {
            boolean selfHandup = NativeSDK.getConfStateApi().getSelfHandup();
            String rightButtonText = AppContextHolder.getResContext()
                .getString(selfHandup ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
            mGuestView.showDoubleConfirm(AppContextHolder.getResContext()
                    .getString(R.string.hwmconf_host_not_allow_open_video),
                AppContextHolder.getResContext().getString(R.string.hwmconf_cancel_text),
                (dialog, button, value) -> {
                    ThreadManager.getReporter().reportEvent("Participant", "unallow_open_camera_cancel", (JSONObject) null);
                    dialog.dismiss();
                }, rightButtonText,
                (dialog, button, value) -> onNotAllowCameraConfirm(selfHandup, dialog, button, value));
            return;
        }
        PermissionUtil.checkAndRequestPermissionSimple(
                ActivityTracker.getInstance().getTopActivity(),
                "FRONT_CAMERA_PERMISSION",
                new PermissionCallback() {
                    @Override
                    public void onDeny() {
                        HCLog.e(TAG, "checkAndRequestPermission onDeny");
                    }

                    @Override
                    public void onGrant() {
                        NativeSDK.getDeviceMgrApi().openCamera(true);
                    }
                });
    }

    /**
     * Asks the SDK to switch the participant to audience. The event is reported right after the
     * request is sent, whatever its result. On a reminder, timeout, capacity and switch-disabled
     * codes get their own texts, and any other code uses the error factory's text, with a generic
     * fallback when that is empty.
     */
    public final void setAttendeeAsAudience(AttendeeInfo item) {
        NativeSDK.getConfCtrlApi()
            .switchRoleByHost(item.getUserId(), ConfRole.ROLE_AUDIENCE,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<SwitchRoleResult>() {
                    @Override
                    public void onSuccess(SwitchRoleResult switchRoleResult) {
                        String name = AttendeeNameUtil.getDisplayName(item);
                        String message =
                            AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_webinar_degrade_attendee_someone, name);
                        if (mGuestView != null) {
                            mGuestView.showProgress(message, 2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        String message;
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            message =
                                AppContextHolder.getResContext().getString(R.string.hwmconf_webinar_set_attendee_timeout);
                        } else if (retCode == SDKERR.CMS_AUDIENCE_VMR_LOGIC_RESOURCE_NOT_ENOUGH) {
                            message =
                                AppContextHolder.getResContext().getString(R.string.hwmconf_webinar_max_attendee);
                        } else if (retCode == SDKERR.CMS_DISABLE_ROLE_SWITCH_OVER) {
                            message =
                                AppContextHolder.getResContext().getString(R.string.hwmconf_client_not_support);
                        } else {
                            message = ErrorMessageFactory.getMessageForError(retCode);
                        }
                        if (TextUtils.isEmpty(message)) {
                            message =
                                AppContextHolder.getResContext().getString(R.string.hwmconf_webinar_set_attendee_failed);
                        }
                        if (mGuestView != null) {
                            mGuestView.showProgress(message, 2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                    }
                }));
        try {
            JSONObject param = new JSONObject().put("role", ConfRole.ROLE_AUDIENCE.getValue()).put("is_webinar", 1);
            ThreadManager.getReporter().reportEvent("Participant", "item_set_audience", param);
        } catch (JSONException e) {
            HCLog.e(TAG, "[switchRoleTrack]");
        }
    }

    /**
     * Removes one waiting participant. Reminders go to showWaitingRoomError with the remove-guest
     * failure text.
     */
    public void removeOneFromWaitingRoom(int userId) {
        HCLog.i(TAG, "removeOneFromWaitingRoom start. userId = " + userId);
        NativeSDK.getConfCtrlApi().removeWaitingAttendee(userId,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        HCLog.i(TAG, "removeOneFromWaitingRoom onSuccess.");
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        HCLog.i(TAG, "removeOneFromWaitingRoom onFailed. retCode = " + sdkerr);
                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        showWaitingRoomErrorStatic(AudienceLogSource.this, retCode,
                                R.string.hwmconf_waiting_room_fail_to_remove_guest);
                    }
                }));
    }

    /**
     * Removes every waiting participant. Reminders go to showWaitingRoomError with the remove-all
     * failure text.
     */
    public void removeAllFromWaitingRoom() {
        HCLog.i(TAG, "removeAllFromWaitingRoom start.");
        NativeSDK.getConfCtrlApi().removeAllWaitingAttendee(
            new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, "removeAllFromWaitingRoom onSuccess.");
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.i(TAG, "removeAllFromWaitingRoom onFailed. retCode = " + sdkerr);
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    showWaitingRoomErrorStatic(AudienceLogSource.this, retCode,
                            R.string.hwmconf_waiting_room_fail_to_remove_all_guest);
                }
            }));
    }

    /**
     * The checks run in order, and later matches replace earlier text. The error factory's message
     * is used, falling back to errId on a timeout or empty message. Then user-left, user-joined
     * and no-permission codes each replace it with a fixed text. Example:
     * CMS_GUEST_NO_PERMISSION_OPERATION always ends as the permissions-revoked text.
     */
    public final void showWaitingRoomError(SDKERR retCode,
                                           int errId) {
        String errMsg = ErrorMessageFactory.getMessageForError(retCode);
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(errMsg)) {
            errMsg = AppContextHolder.getResContext().getString(errId);
        }

        if (retCode == SDKERR.CMS_WAITING_ROOM_USER_LEAVE
            || retCode == SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST) {
            errMsg = AppContextHolder.getResContext().getString(R.string.hwmconf_waiting_room_user_leave);
        }

        if (retCode == SDKERR.CMS_WAITING_ROOM_USER_JOIN) {
            errMsg = AppContextHolder.getResContext().getString(R.string.hwmconf_waiting_room_user_joined);
        }

        if (retCode == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
            errMsg = AppContextHolder.getResContext().getString(R.string.hwmconf_permissions_revoked);
        }

        if (mGuestView != null) {
            mGuestView.showProgress(errMsg, 2000, Gravity.CENTER);
        }
    }

    /**
     * On success the text follows the direction: invitation sent or sharing stopped. Reminders use
     * direction-specific timeout texts, then the error factory's message, falling back to
     * direction-specific failure texts.
     */
    public final void inviteShare(int userId, String name, boolean isInvite) {
        NativeSDK.getConfCtrlApi()
            .inviteShare(userId, isInvite, new SdkCallbackWrapper<>(new RemindableSdkCallback<InviteShareResult>() {
                @Override
                public void onSuccess(InviteShareResult result) {
                    if (mGuestView == null) {
                        return;
                    }
                    String text = isInvite
                        ? AppContextHolder.getResContext().getString(R.string.hwmconf_sharing_invitation_sent)
                        : AppContextHolder.getResContext().getString(R.string.hwmconf_sharing_stopped);
                    mGuestView.showProgress(text, 2000, Gravity.CENTER);
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    if (mGuestView == null) {
                        HCLog.e(TAG, "mGuestView is null.");
                        return;
                    }
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        String text = isInvite
                            ? AppContextHolder.getResContext().getString(R.string.hwmconf_invited_share_timeout_tips)
                            : AppContextHolder.getResContext().getString(R.string.hwmconf_stop_sharing_timeout_tips);
                        mGuestView.showProgress(text, 1, Gravity.CENTER);
                        return;
                    }
                    String errMsg = ErrorMessageFactory.getMessageForError(retCode);
                    if (TextUtils.isEmpty(errMsg)) {
                        if (isInvite) {
                            errMsg = AppContextHolder.getResContext().getString(R.string.hwmconf_invited_share_fail_tips);
                        } else {
                            errMsg = AppContextHolder.getResContext().getString(R.string.hwmconf_stop_sharing_fail_tips);
                        }
                    }
                    mGuestView.showProgress(errMsg, 1, Gravity.CENTER);
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.i(TAG, "inviteShare failed, reCode: " + sdkerr);
                }
            }));
    }

    /**
     * Success shows the release-success text. A reminder shows the try-again template on a timeout
     * and a fixed release-failed text for any other code.
     */
    public final void releaseHostRole() {
        NativeSDK.getConfCtrlApi().releaseHostRole(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (mGuestView != null) {
                    mGuestView.showProgress(AppContextHolder.getResContext()
                        .getString(R.string.hwmconf_release_chairman_success), 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onRemind(SDKERR retCode) {
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String text = String.format(AppContextHolder.getResContext()
                            .getString(R.string.hwmconf_operation_time_out_try_again),
                        AppContextHolder.getResContext().getString(R.string.hwmconf_release_chairman));
                    if (mGuestView != null) {
                        mGuestView.showProgress(text, 2000, Gravity.CENTER);
                    }
                    return;
                }
                if (mGuestView != null) {
                    mGuestView.showProgress(AppContextHolder.getResContext()
                        .getString(R.string.hwmconf_release_chairman_fail), 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
            }
        }));
    }

    /**
     * Success is only logged, since no toast is shown here. Reminders distinguish a timeout, an
     * audience member who cannot become host, and a generic transfer failure.
     */
    public final void grantHostRole(AttendeeInfo attendeeInfo) {
        NativeSDK.getConfCtrlApi()
            .grantHostRole(attendeeInfo.getUserId(), new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onRemind(SDKERR retCode) {
                    if (mGuestView != null) {
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String text = String.format(AppContextHolder.getResContext()
                                    .getString(R.string.hwmconf_operation_time_out_try_again),
                                AppContextHolder.getResContext().getString(R.string.hwmconf_set_chairman));
                            mGuestView.showProgress(text, 2000, Gravity.CENTER);
                        } else if (retCode == SDKERR.CMS_AUDIENCE_CANNOT_BE_CHAIRMAN) {
                            mGuestView.showProgress(AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_webner_attendee_change_host_fail), 2000, Gravity.CENTER);
                        } else {
                            mGuestView.showProgress(AppContextHolder.getResContext()
                                .getString(R.string.hwmconf_trans_chairman_failed), 2000, Gravity.CENTER);
                        }
                    }
                }

                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, "TransferChairman onSuccess");
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                }
            }));
    }

    /**
     * Reads the SDK's current host flag on every call. No value is cached.
     */
    public final boolean hasHost() {
        return NativeSDK.getConfStateApi().getConfHasHost();
    }

    public void onMuteAllClick() {
        // View-facing entry point that opens the mute-all confirmation.
        muteConf();
    }

    /**
     * Null items are ignored. Others go to callAttendee, which handles external invitees and blank
     * numbers itself.
     */
    public void onCallClick(AttendeeInfo item) {
        if (item != null) {
            callAttendee(item);
        }
    }

    public void onCancelMuteAllClick() {
        cancelMuteConf();
    }

    /**
     * Lowers the user's own hand, falling back to user id 0 when self info is missing.
     */
    public void onLowerHandClick() {
        lowerSelfHand();
    }

    public void onRaiseHandClick() {
        raiseSelfHand();
    }

    /**
     * The item's own user id is the hang-up target. External invitees are handled inside
     * hangupAttendee.
     */
    public void onHangupClick(AttendeeInfo item) {
        if (item != null) {
            hangupAttendee(item, item.getUserId());
        }
    }

    public void onRemoveClick(AttendeeInfo item) {
        if (item != null) {
            handleRemoveAttendee(item);
        }
    }

    /**
     * The static helpers below take the presenter explicitly and forward to one instance method
     * each. The anonymous callbacks above, and callback classes given this presenter, reach the
     * handlers through them.
     */
    public static void dispatchSelfHandup(AudienceLogSource presenter, boolean isSelfHandup) {
        presenter.handleSelfHandsStatusChanged(isSelfHandup);
    }

    public static void dispatchSelfRole(AudienceLogSource presenter, ConfRole confRole) {
        presenter.handleSelfRoleChanged(confRole);
    }

    public static void dispatchLockError(AudienceLogSource presenter, SDKERR sdkerr, boolean isApplyLock) {
        presenter.handleLockError(sdkerr, isApplyLock);
    }

    public static void dispatchLockSuccess(AudienceLogSource presenter, boolean isApplyLock) {
        presenter.handleLockSuccess(isApplyLock);
    }

    public static void dispatchRenameError(AudienceLogSource presenter, SDKERR sdkerr, int operationId,
                                           int errId) {
        presenter.handleRenameError(sdkerr, operationId, errId);
    }

    public static void handleAddAttendeeErrorStatic(AudienceLogSource presenter, SDKERR sdkerr) {
        presenter.handleAddAttendeeError(sdkerr);
    }

    public static void dispatchRequestChairmanError(AudienceLogSource presenter, SDKERR sdkerr) {
        presenter.handleRequestChairmanError(sdkerr);
    }

    /**
     * Only reports the retrieve-host event through addUTRetrieveHost. The view is not touched.
     */
    public static void dispatchRetrieveHostResult(AudienceLogSource presenter, boolean isSuccess) {
        presenter.addUTRetrieveHost(isSuccess);
    }

    public static void dispatchAttendeeList(AudienceLogSource presenter, List<AttendeeInfo> list) {
        presenter.refreshAttendeeList(list);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the presenter's current view field, which can be null.
     */
    public static ConfAttendeeView getGuestView(AudienceLogSource presenter) {
        return presenter.mGuestView;
    }

    public static void dispatchHasHost(AudienceLogSource presenter, boolean hasHost) {
        presenter.handleHasHostChanged(hasHost);
    }

    public static void dispatchSpeakerList(AudienceLogSource presenter, List<ConfSpeaker> list) {
        presenter.handleSpeakerList(list);
    }

    public static void dispatchPrivateCallConnected(AudienceLogSource presenter) {
        presenter.handleCallTransToConf();
    }

    /**
     * Shared by the waiting-room admit and remove callbacks, each passing its own fallback text
     * id.
     */
    public static void showWaitingRoomErrorStatic(AudienceLogSource presenter, SDKERR sdkerr, int errId) {
        presenter.showWaitingRoomError(sdkerr, errId);
    }

    /**
     * Used after audio permission is granted, so the unmute continues through the same checks as a
     * direct mute request.
     */
    public static void dispatchMuteAttendee(AudienceLogSource presenter, int userId, boolean needMute,
                                            AttendeeInfo attendeeInfo) {
        presenter.handleMuteAttendee(userId, needMute, attendeeInfo);
    }
}
