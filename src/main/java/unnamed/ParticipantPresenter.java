/*
 * Drives a participant panel during a call or conference. It listens to conference-state and
 * conference-manager callbacks from NativeSDK and to a sticky LoginCorpInfo event on EventBus, and
 * turns them into view updates: the speaker list, roll-call and broadcast toasts, and the
 * visibility of the share and add buttons. It can also turn a point-to-point call into a
 * conference. checkAndCreateConf routes to the attendee picker, createConf resolves the call peer
 * and the user's own profile, and createConfWithHostInfo builds and sends the CreateConfParam.
 * Failures on that path clear InMeetingPresenter.isConfTransferring. The view reference is shared
 * by all handlers and is set to null in release(), so several handlers check it first.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class ParticipantPresenter extends InMeetingBasePresenter {
    public static final String TAG = "ParticipantPresenter";
    /**
     * Copied from LoginCorpInfo.isPublicRegister by the sticky subscriber. When true it hides the
     * download-link share in updateShareButtons and refreshView, and it is passed to
     * showOrHideAlert.
     */
    public boolean isEnterprise;
    public ConfStateNotifyCallback stateCallback = new ConfStateNotifyCallback() {
        public void onBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
            if (broadcastInfo != null) {
                // The display name is resolved here from the broadcast user id, and
                // handleBroadcastChange then shows it as a toast.
                String userName = AttendeeNameUtil.getNameByUserId(broadcastInfo.getBroadcastedUserId());
                ParticipantPresenter.this.handleBroadcastChange(broadcastInfo.getBroadcastedUserId(), userName, broadcastInfo.getWatchUserId());
                return;
            }
            HCLog.info(ParticipantPresenter.TAG, "handleOnConfBroadcastInfoChanged broadcastInfo null");
        }

        public void onRollCallInfoChanged(RollCallInfo rollCallInfo) {
            if (rollCallInfo != null) {
                String userName = AttendeeNameUtil.getNameByUserId(rollCallInfo.getRollCalledUserId());
                ParticipantPresenter.this.handleRollCallChange(rollCallInfo.getRollCalledUserId(), userName, rollCallInfo.getWatchUserId());
                return;
            }
            HCLog.info(ParticipantPresenter.TAG, "handleOnConfRollCallInfoChanged rollCallInfo null");
        }

        @Override
        public void onConfModeTypeChanged(ConfModeType confModeType) {
            HCLog.info(ParticipantPresenter.TAG, "onConfModeTypeChanged " + confModeType);
            if (confModeType == ConfModeType.MODE_TYPE_ROLLCALL) {
                onRollCallInfoChanged(NativeSDK.getConfStateApi().getConfRollCallInfo());
            } else if (confModeType == ConfModeType.MODE_TYPE_BROADCAST) {
                onBroadcastInfoChanged(NativeSDK.getConfStateApi().getConfBroadcastInfo());
            }
        }

        @Override
        public void onSpeakerListChanged(SpeakerList speakerList) {
            // A null list is ignored here. An empty list is passed on, and handleSpeakersList then
            // clears the view's speakers.
            if (speakerList != null) {
                ParticipantPresenter.this.handleSpeakersList(speakerList.getSpeakers());
            }
        }
    };
    public ConfMgrNotifyCallback mgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // The spokesman bar is shown on connect only when a reconnect is pending.
            if (ConfUiConfig.getInstance().isReconnectPending()) {
                ParticipantPresenter.this.showBottomBar();
            }
        }
    };
    public ParticipantView mParticipantView;

    @Override
    public boolean isShareAllowed() {
        return true;
    }

    /**
     * Both callbacks and the EventBus registration are undone in release(), so each presenter must
     * be released once.
     */
    public ParticipantPresenter(ParticipantView view) {
        super(view);
        this.mParticipantView = view;
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(this.stateCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(this.mgrCallback);
        EventBus.getDefault().register(this);
    }

    /**
     * If the picker returns null, or checkPstnAvailable rejects the attendees (it shows its own
     * toast), isConfTransferring is cleared and no conference is created; a picker failure does
     * the same. On these paths simpleCallback is never called.
     */
    public static void checkAndCreateConf(Activity activity, SdkCallback simpleCallback) {
        ConfRouter.routeToAddAttendees(activity, new FailureCallback<List<AttendeeModel>>() {
            @Override
            public void onSuccess(List<AttendeeModel> attendeeModelList) {
                if (attendeeModelList == null || !ParticipantPresenter.checkPstnAvailable(AttendeeModel.toBaseInfoListWithAlias(attendeeModelList))) {
                    InMeetingPresenter.isConfTransferring = false;
                } else {
                    ParticipantPresenter.createConf(attendeeModelList, simpleCallback);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorDesc) {
                InMeetingPresenter.isConfTransferring = false;
            }
        });
    }

    @Deprecated
    public static void createConf(List<AttendeeModel> list, SdkCallback simpleCallback) {
        // Final attendee order: the picked attendees first, then the call peer appended after the
        // contact lookup, then the host inserted at index 0 by createConfWithHostInfo.
        final List arrayList = new ArrayList();
        List toBaseInfoListWithAlias = AttendeeModel.toBaseInfoListWithAlias(list);
        arrayList.addAll(toBaseInfoListWithAlias);
        final AttendeeBaseInfo attendeeBaseInfo = new AttendeeBaseInfo();
        // Without peer info, the peer entry keeps no number or name, but it is still looked up and
        // appended.
        if (PrivateSdkApi.getCallApi().getCallPeerInfo() != null) {
            attendeeBaseInfo.setNumber(PrivateSdkApi.getCallApi().getCallPeerInfo().getNumber());
            attendeeBaseInfo.setName(PrivateSdkApi.getCallApi().getCallPeerInfo().getName());
        }
        NameLabelValue nameLabelValue = new NameLabelValue();
        // The lookup key is read from the peer entry as filled so far; its number becomes the
        // key's value.
        nameLabelValue.setName(attendeeBaseInfo.getAccountId());
        nameLabelValue.setValue(attendeeBaseInfo.getNumber());
        nameLabelValue.setLabel(attendeeBaseInfo.getThirdAccount());
        final SdkCallback sdkCallback = simpleCallback;
        ConfUI.getInstance();
        // The contact lookup fills and appends the peer, then the user's own info is fetched. An
        // error in either step clears isConfTransferring and reaches simpleCallback as a failure.
        ConfUI.getUserDetailProvider().queryUserDetail(nameLabelValue).observeOn(AndroidSchedulers.mainThread()).flatMap(contactInfoModel -> {
            ParticipantPresenter.fillAttendeeInfo(attendeeBaseInfo, contactInfoModel);
            arrayList.add(attendeeBaseInfo);
            return MyInfoCache.getInstance(AppContextHolder.getContext()).loadMyInfo();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                myInfoModel -> ParticipantPresenter.createConfWithHostInfo(sdkCallback, arrayList, myInfoModel),
                throwable -> {
                    HCLog.info(ParticipantPresenter.TAG, " actionCreateConf getMyInfo error ");
                    InMeetingPresenter.isConfTransferring = false;
                    if (sdkCallback != null) {
                        sdkCallback.onFailed(SDKERR.SDKERR_UNKOWN);
                    }
                });
    }

    /**
     * A null contact leaves the entry unchanged. Account, email and name overwrite the entry only
     * when non-empty, so a peer name taken from the call survives an empty contact name. The entry
     * is always set to unmuted, attendee role, normal type, and an empty SMS string when the
     * mobile number is null.
     */
    public static void fillAttendeeInfo(AttendeeBaseInfo attendeeBaseInfo, CorporateContactInfoModel corporateContactInfoModel) {
        if (corporateContactInfoModel != null) {
            // The bound number is masked before it is logged.
            HCLog.info(TAG, "transToConf number: " + StringUtil.maskByLength(corporateContactInfoModel.getBindNum()));
            if (!TextUtils.isEmpty(corporateContactInfoModel.getAccount())) {
                attendeeBaseInfo.setAccountId(corporateContactInfoModel.getAccount());
            }
            if (!TextUtils.isEmpty(corporateContactInfoModel.getEmail())) {
                attendeeBaseInfo.setEmail(corporateContactInfoModel.getEmail());
            }
            attendeeBaseInfo.setIsMute(false);
            if (!TextUtils.isEmpty(corporateContactInfoModel.getName())) {
                attendeeBaseInfo.setName(corporateContactInfoModel.getName());
            }
            attendeeBaseInfo.setRole(ConfRole.ROLE_ATTENDEE);
            attendeeBaseInfo.setSms(corporateContactInfoModel.getMobile() == null ? "" : corporateContactInfoModel.getMobile());
            attendeeBaseInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        }
    }

    /**
     * Builds the host entry from the user's own profile and prepends it to list, then sends one
     * createConfRequest whose callback reports to simpleCallback.
     */
    public static void createConfWithHostInfo(SdkCallback simpleCallback, List<AttendeeBaseInfo> list, MyInfoModel myInfoModel) {
        AttendeeBaseInfo attendeeBaseInfo = new AttendeeBaseInfo();
        attendeeBaseInfo.setAccountId(myInfoModel.getAccount());
        attendeeBaseInfo.setEmail(myInfoModel.getEmail());
        // The host joins muted exactly when the microphone is currently off.
        attendeeBaseInfo.setIsMute(!NativeSDK.getDeviceMgrApi().getMicState());
        attendeeBaseInfo.setName(myInfoModel.getName());
        attendeeBaseInfo.setNumber(myInfoModel.getBindNum());
        attendeeBaseInfo.setRole(ConfRole.ROLE_HOST);
        String str = "";
        attendeeBaseInfo.setSms(myInfoModel.getMobile() == null ? str : myInfoModel.getMobile());
        attendeeBaseInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        // Index 0 places the host ahead of every attendee collected by createConf.
        list.add(0, attendeeBaseInfo);
        CreateConfParam createConfParam = new CreateConfParam();
        ConfCommonParam confCommonParam = new ConfCommonParam();
        confCommonParam.setIsGuestJoinConfWithoutPwd(false);
        confCommonParam.setAttendees(list);
        // The default subject template is filled with the host's name.
        confCommonParam.setSubject(String.format(AppContextHolder.getResources().getString(R.string.hwmconf_default_subject), new Object[]{myInfoModel.getName()}));
        ConfDeviceConfig confDeviceConfig = new ConfDeviceConfig();
        // The camera is on only if the call is a video call and the camera device is on. The same
        // flag chooses video over audio below.
        confDeviceConfig.setIsCamOn(PrivateSdkApi.getCallApi().isVideoCall() && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
        confDeviceConfig.setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        confDeviceConfig.setIsSpkOn(NativeSDK.getDeviceMgrApi().getSpeakState());
        createConfParam.setDevice(confDeviceConfig);
        // Any language string that starts with "zh" after lowercasing, such as "zh_CN" becoming
        // "zh_cn", selects Chinese prompts; everything else gets US English.
        if (LanguageUtil.getLanguage(AppContextHolder.getContext()).toLowerCase().startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        ConfMediaType confMediaType = ConfMediaType.CONF_MEDIA_AUDIO;
        if (PrivateSdkApi.getCallApi().isVideoCall()) {
            confMediaType = ConfMediaType.CONF_MEDIA_VIDEO;
        }
        confCommonParam.setConfMediaType(confMediaType);
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean hasRecordPerm = false;
        if (corpConfigInfo != null) {
            hasRecordPerm = corpConfigInfo.getHasRecordPerm();
        }
        // Recording is allowed only when corporate config exists and grants the permission; a null
        // config counts as no permission. Auto-record is always off.
        confCommonParam.setRecordMode(!hasRecordPerm ? ConfRecordMode.CONF_RECORD_DISABLE : ConfRecordMode.CONF_RECORD_RECORD);
        confCommonParam.setIsAutoRecord(false);
        // The count includes the host; for example, the host plus two picked attendees plus the
        // peer gives 4.
        confCommonParam.setNumOfAttendee(list.size());
        createConfParam.setConfCommonParam(confCommonParam);
        final SdkCallback sdkCallback = simpleCallback;
        SdkCallback<CreateConfResult> createConfCallback = new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult createConfResult) {
                HCLog.info(ParticipantPresenter.TAG, "transToConf onSuccess");
                ToastBuilder.getInstance().setContext(AppContextHolder.getContext()).setText(AppContextHolder.getResources().getString(R.string.hwmconf_call_to_meeting)).setOffset(1).show();
                if (sdkCallback != null) {
                    // Success shows a toast and reports 0; isConfTransferring is not changed on
                    // this path.
                    sdkCallback.onSuccess(Integer.valueOf(0));
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.info(ParticipantPresenter.TAG, "transToConf onFailed retCode" + sdkerr);
                InMeetingPresenter.isConfTransferring = false;
                if (sdkCallback != null) {
                    sdkCallback.onFailed(sdkerr);
                }
            }
        };
        PrivateSdkApi.getCallApi().createConfRequest(createConfParam, createConfCallback);
    }

    public final void handleTransToConfError(SDKERR sdkerr) {
        HCLog.info(TAG, " handleCallTransToConfResult ");
        if (this.mParticipantView != null) {
            String messageForError = ErrorMessageFactory.getMessageForError(sdkerr);
            // A blank message from ErrorMessageFactory falls back to the generic transfer-failure
            // text.
            if (StringUtil.isBlank(messageForError)) {
                messageForError = AppContextHolder.getResources().getString(R.string.hwmconf_error_trans_to_conf_fail);
            }
            this.mParticipantView.showConfirm(messageForError, null);
        }
    }

    /**
     * Returns true when there is no external attendee or the corporation enables PSTN; a null
     * corporate config counts as disabled. For example, one external attendee with no config gives
     * a warning toast and false.
     */
    public static boolean checkPstnAvailable(List<AttendeeBaseInfo> list) {
        boolean pstnEnabled;
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigInfo != null) {
            pstnEnabled = corpConfigInfo.getEnablePstn();
        } else {
            pstnEnabled = false;
        }
        if (!ConfUtils.hasExternalAttendee(list) || pstnEnabled) {
            return true;
        }
        ToastBuilder.getInstance().setContext(AppContextHolder.getContext()).setText(AppContextHolder.getResources().getString(R.string.hwmconf_corp_pstn_warn)).setOffset(3000).show();
        return false;
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE. A non-host sees add and not share. A host with
     * sharing enabled sees share and not add. A host with sharing disabled loses share on an
     * anonymous (non-nonce) join; otherwise add is shown when no call is in progress, and share
     * follows isEnterprise.
     */
    public final void updateShareButtons() {
        ParticipantView participantView = this.mParticipantView;
        if (participantView != null) {
            if (isHostOrCoHost()) {
                if (ConfUI.isSharingEnabled()) {
                    this.mParticipantView.setDownloadLinkShareVisibility(0);
                    this.mParticipantView.setParticipantsAddVisibility(8);
                    HCLog.info(TAG, "isSupportShareInvite true");
                } else {
                    // Anonymous means the pending action is an anonymous join whose extra is not
                    // the nonce-join action.
                    boolean anonymousJoin = ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf) && !ConfRouter.getPendingExtra().equals(ConfRouter.actionNonceJoinConf);
                    if (anonymousJoin) {
                        this.mParticipantView.setDownloadLinkShareVisibility(8);
                    } else {
                        if (!PrivateSdkApi.getCallApi().isInCall()) {
                            this.mParticipantView.setParticipantsAddVisibility(0);
                        }
                        // The invite button is shown only when the call is not in progress. Share is
                        // hidden when isEnterprise is set.
                        this.mParticipantView.setDownloadLinkShareVisibility(this.isEnterprise ? 8 : 0);
                    }
                }
                return;
            }
            participantView.setParticipantsAddVisibility(0);
            this.mParticipantView.setDownloadLinkShareVisibility(8);
        }
    }

    public final void handleSpeakersList(List<ConfSpeaker> list) {
        String tag = TAG;
        // A null list is logged as size 0.
        HCLog.info(tag, " printSpeakers: confSpeakerList size " + (list == null ? 0 : list.size()));
        if (this.mParticipantView == null) {
            HCLog.error(tag, " handleSpeakersListNotify mParticipantView is null ");
        } else if (list == null || list.isEmpty()) {
            // An empty list is passed rather than returning early, so stale speakers are cleared
            // from the view.
            this.mParticipantView.updateSpeakers(Collections.emptyList());
        } else {
            printSpeakers(list);
            this.mParticipantView.updateSpeakers(list);
        }
    }

    /**
     * In a conference, only the speakers and share buttons are refreshed. Outside one, add is
     * hidden when sharing is enabled (set only when no call is in progress), share is hidden only
     * for isEnterprise with sharing disabled, and the spokesman bar is hidden.
     */
    public void refreshView() {
        if (this.mParticipantView != null) {
            boolean hideDownloadLinkShare = false;
            if (NativeSDK.getConfMgrApi().isInConf()) {
                handleSpeakersList(NativeSDK.getConfStateApi().getSpeakerList());
                updateShareButtons();
                return;
            }
            if (!PrivateSdkApi.getCallApi().isInCall()) {
                this.mParticipantView.setParticipantsAddVisibility(ConfUI.isSharingEnabled() ? 8 : 0);
            }
            ParticipantView participantView = this.mParticipantView;
            if (this.isEnterprise && !ConfUI.isSharingEnabled()) {
                hideDownloadLinkShare = true;
            }
            participantView.setDownloadLinkShareVisibility(hideDownloadLinkShare ? 8 : 0);
            this.mParticipantView.setSpokesmanVisibility(8);
        }
    }

    public void dismissView() {
        ParticipantView participantView = this.mParticipantView;
        if (participantView != null) {
            participantView.setVisible(false);
        }
    }

    public void refreshShareInfo() {
        shareMeetingInfo();
    }

    /**
     * There are three paths: the share sheet when sharing is enabled, a call-to-conference
     * transfer when a call is in progress, and the add-attendee dialog otherwise. On the
     * transfer path only a failure is shown.
     */
    public void onShareInviteClick() {
        if (ConfUI.isSharingEnabled()) {
            final BookResult wrap = BookResult.wrap(NativeSDK.getConfStateApi().getMeetingInfo());
            // The role is captured once when the sheet opens, and the listener uses that value
            // rather than re-checking.
            final boolean isHostOrCoHost = isHostOrCoHost();
            this.mParticipantView.showShareItem(wrap, ShareTypeEnum.SHARE_IN_ADDRESS_INVITE, isHostOrCoHost, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ParticipantPresenter.this.onInviteClick(isHostOrCoHost, view);
                }
            });
            HCLog.info(TAG, "isSupportShareInvite true");
        } else if (PrivateSdkApi.getCallApi().isInCall()) {
            checkAndCreateConf(this.mParticipantView.getHostActivity(), new SdkCallback() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    ParticipantPresenter.this.handleTransToConfError(sdkerr);
                }
            });
        } else {
            ParticipantAddHelper.openAddAttendeeDialog(this.mParticipantView.getHostActivity());
        }
    }

    /**
     * Only a host or co-host triggers the alert; the view argument is not used.
     */
    private void onInviteClick(boolean isHost, View view) {
        if (isHost) {
            showOrHideAlert(this.isEnterprise);
        }
    }

    public final void handleRollCallChange(int rollCalledUserId, String rollCalledName, int watchUserId) {
        HCLog.info(TAG, " handleRollCallChangeNotify isRollCalling rollCalledUserId: " + rollCalledUserId + " rollCalledName: " + RouterUtil.resolveKeyC(rollCalledName) + " watchUserId: " + watchUserId);
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // A null self info counts as someone else. For example, self id 12 and roll-called id 12
        // give no toast, while any other id shows the masked name.
        boolean selfRollCalled = selfConstantInfo != null && selfConstantInfo.getUserId() == rollCalledUserId;
        if (!selfRollCalled) {
            this.mParticipantView.showToast(String.format(AppContextHolder.getResources().getString(R.string.hwmconf_call_by_host), new Object[]{StringUtil.maskMiddle(rollCalledName)}), 7, DensityUtil.dpToPx(133.0f));
        }
    }

    /**
     * Builds one log line in which each speaker's name goes through resolveKeyC and each number is
     * masked by length.
     */
    public final void printSpeakers(List<ConfSpeaker> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (ConfSpeaker confSpeaker : list) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(" name: ");
                stringBuilder2.append(RouterUtil.resolveKeyC(AttendeeNameUtil.getDisplayName(confSpeaker)));
                stringBuilder.append(stringBuilder2.toString());
                stringBuilder2 = new StringBuilder();
                stringBuilder2.append(" number: ");
                stringBuilder2.append(StringUtil.maskByLength(confSpeaker.getNumber()));
                stringBuilder.append(stringBuilder2.toString());
            }
            HCLog.info(TAG, " printSpeakers:" + stringBuilder);
        }
    }

    public final void shareMeetingInfo() {
        BookResult wrap = BookResult.wrap(NativeSDK.getConfStateApi().getMeetingInfo());
        ParticipantView participantView = this.mParticipantView;
        // The dialog is shown only when a view is attached and BookResult.wrap returned a value.
        if (participantView != null && wrap != null) {
            participantView.showShareDialog(wrap, ShareTypeEnum.SHARE_IN_CONF);
        }
    }

    @Override
    public void release() {
        // The base release runs first; then both SDK callbacks are removed, the view is dropped
        // and EventBus is unregistered, mirroring the constructor.
        super.release();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(this.stateCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(this.mgrCallback);
        this.mParticipantView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loading is dismissed only when the call is not in progress and no conference is active.
     */
    @Override
    public void onResume() {
        HCLog.info(TAG, "start onResume");
        if (!(PrivateSdkApi.getCallApi().isInCall() || NativeSDK.getConfMgrApi().isInConf())) {
            MeetingView participantView = this.mParticipantView;
            if (participantView != null) {
                participantView.dismissLoading2();
            }
        }
        // The base onResume runs after the loading check, whatever its outcome.
        super.onResume();
    }

    @Override
    public void onPause() {
    }

    public void onShareReleased() {
    }

    /**
     * Being sticky, the last posted LoginCorpInfo is delivered on the main thread as soon as the
     * constructor registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterpriseTypeState(LoginCorpInfo loginCorpInfo) {
        HCLog.info(TAG, "subscriberEnterpriseTypeState. type:" + loginCorpInfo.getCorpType());
        boolean isPublicRegister = loginCorpInfo.isPublicRegister();
        if (this.isEnterprise != isPublicRegister) {
            this.isEnterprise = isPublicRegister;
        }
    }

    public final void handleBroadcastChange(int broadcastUserId, String broadcastName, int watchUserId) {
        HCLog.info(TAG, " handleBroadcastChangeNotify isBroadcast broadcastUserId: " + broadcastUserId + " broadcastName: " + RouterUtil.resolveKeyC(broadcastName) + " watchUserId: " + watchUserId);
        // Unlike the roll-call case, there is no self check, so every participant sees the toast.
        this.mParticipantView.showToast(broadcastName, 5, DensityUtil.dpToPx(133.0f));
    }

    public final void showBottomBar() {
        if (this.mParticipantView != null) {
            this.mParticipantView.setSpokesmanVisibility(0);
        }
    }

    @Override
    public void handleMeetingInfoChanged(MeetingInfo meetingInfo) {
        // updateShareButtons touches views, so it is posted to the main-thread executor instead of
        // running on the callback's thread.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ParticipantPresenter.this.updateShareButtons();
            }
        });
    }

    @Override
    public void handleSelfRoleChanged(ConfRole confRole) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ParticipantPresenter.this.updateShareButtons();
            }
        });
    }
}
