/*
 * Starts a two-party (P2P) conference and reports the outcome to an optional callback. start()
 * refuses if a conference or call already exists. It then asks for permission on the current
 * activity and, on the main thread, continues only if confirmed. startP2PConf() loads the user's
 * own info, and startConfWithModel() builds a subject and a CreateConfParam from that info plus
 * meetingParam before calling the native SDK. The SDK callback leads to onCreateSuccess(), which
 * opens the conference screen and calls onSuccess, or to handleError(), which reports the failure
 * and calls onFailed. callback may be null, and every use of it checks for that.
 */
package unnamed;

import app.core.conf.data.util.timezone.TimeZoneManager;

import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import android.app.Activity;
import android.text.TextUtils;

import com.huawei.conflogic.HwmP2PAttendeeType;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.CreateConfType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class StartP2PConfAction {
    public static final String TAG = "StartP2PConfAction";
    public CancelableCallback<BookResult> callback;
    public MeetingPermissionInfo meetingParam;

    public StartP2PConfAction(MeetingPermissionInfo meetingParam, CancelableCallback<BookResult> callback) {
        this.meetingParam = meetingParam;
        this.callback = callback;
    }

    /**
     * A null or false confirmation counts as a cancel: it is logged, an interrupt is reported, and
     * onCancel is called instead of onFailed.
     */
    private void startIfConfirmed(Boolean confirmed) throws Throwable {
        if (confirmed == null || !confirmed.booleanValue()) {
            HCLog.info(TAG, "start p2p conf canceled.");
            ThreadManager.getReporter().reportFuncInterrupt("func_interrupt_join_conf", FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_NETWORK_ERROR.getErrorCode(), FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_NETWORK_ERROR.getErrorDesc());
            if (this.callback != null) {
                this.callback.onCancel();
                return;
            }
            return;
        }
        startP2PConf();
    }

    private void onMyInfoLoaded(MyInfoModel model) throws Throwable {
        HCLog.info(TAG, " actionStartP2PConf get my info success ");
        startConfWithModel(model);
    }

    /**
     * Any failure to load the user's info is reported as the not-logged-in error.
     */
    private void onMyInfoError(Throwable throwable) throws Throwable {
        HCLog.error(TAG, " actionStartP2PConf get my info error : " + throwable);
        if (this.callback != null) {
            this.callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
        }
    }

    public void start() {
        // The precondition is checked before any permission prompt. An existing conference or call
        // fails immediately with UISDK_ALREADY_EXIST_CONF_OR_CALL.
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateSdkApi.getCallApi().isInCall()) {
            if (this.callback != null) {
                this.callback.onFailed(SDKERR.UISDK_ALREADY_EXIST_CONF_OR_CALL.getValue(), "conf or call has existed:已存在会议或呼叫");
            }
            ThreadManager.getReporter().reportFuncInterrupt("func_interrupt_join_conf", FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_OR_CALL_EXISTED.getErrorCode(), FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_OR_CALL_EXISTED.getErrorDesc());
            HCLog.info(TAG, "StartP2PConfAction start p2p conf failed since conf or call has existed");
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // observeOn moves the continuation to the Android main thread. An error from the
        // permission check is only logged.
        ConfCreator.getInstance().checkPermission(activity).observeOn(AndroidSchedulers.mainThread()).subscribe(
                confirmed -> startIfConfirmed(confirmed),
                error -> HCLog.error(TAG, "start p2p conf failed: " + error.toString()));
    }

    public final void startP2PConf() {
        HCLog.info(TAG, " enter actionStartP2PConf ");
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
        // The timeout presenter is prepared before the async work; handleError later reports
        // failures to it through onConfEnded.
        JoinConfTimeoutPresenter.getInstance().prepare();
        MyInfoCache.getInstance(AppContextHolder.getApplication()).loadMyInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(
                model -> onMyInfoLoaded(model),
                throwable -> onMyInfoError(throwable));
    }

    public final void startConfWithModel(MyInfoModel myInfoModel) {
        // A null model fails with the not-logged-in error before meetingParam is read.
        if (myInfoModel == null) {
            HCLog.error(TAG, " actionStartP2PConf MyInfoCache is null ");
            if (this.callback != null) {
                this.callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
                return;
            }
            return;
        }
        // The subject names the display name from the conference info, falling back to the user's
        // own name when it is empty. That name is inserted into the format string resource.
        String name = AttendeeNameUtil.getDisplayName(this.meetingParam.getConfInfo());
        if (TextUtils.isEmpty(name)) {
            name = myInfoModel.getName();
        }
        final String subject = String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_p2p_conf_subject), name);
        // subject is final so that the anonymous callback can pass the same text on to
        // onCreateSuccess.
        NativeSDK.getConfMgrApi().startP2PConf(buildCreateParam(subject, myInfoModel), new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult createConfResult) {
                StartP2PConfAction.this.onCreateSuccess(createConfResult, subject);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                StartP2PConfAction.this.handleError(sdkerr);
            }
        });
    }

    /**
     * Builds a video-media request of type CREATE_CONF_P2P. Auto-record and the waiting room are
     * off, while mic and speaker start on. The camera starts on only for a video meeting.
     */
    public final CreateConfParam buildCreateParam(String subject, MyInfoModel myInfoModel) {
        CreateConfParam createConfParam = new CreateConfParam();
        ConfCommonParam confCommonParam = new ConfCommonParam();
        confCommonParam.setConfMediaType(ConfMediaType.CONF_MEDIA_VIDEO);
        confCommonParam.setConfAllowJoinUser(getAllowJoinUserType());
        confCommonParam.setIsGuestJoinConfWithoutPwd(this.meetingParam.isJoinAllowed());
        // Any language code starting with "zh", such as "zh-CN", selects the Chinese prompt; every
        // other code, such as "en" or "fr", selects US English.
        if (LanguageUtil.getLanguage(AppContextHolder.getApplication()).toLowerCase().startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        confCommonParam.setIsAutoRecord(false);
        ConfDeviceConfig confDeviceConfig = new ConfDeviceConfig();
        confDeviceConfig.setIsCamOn(isVideoMeeting());
        confDeviceConfig.setIsMicOn(true);
        confDeviceConfig.setIsSpkOn(true);
        createConfParam.setDevice(confDeviceConfig);
        // Recording is enabled only when the corporate config grants the permission; otherwise it
        // is disabled.
        confCommonParam.setRecordMode(hasRecordPermission() ? ConfRecordMode.CONF_RECORD_RECORD : ConfRecordMode.CONF_RECORD_DISABLE);
        confCommonParam.setTimezone(Timezone.enumOf(TimeZoneManager.getInstance().getTimezoneValue(TimeZoneManager.getInstance().getCurrentTimezoneId())));
        confCommonParam.setSubject(subject);
        confCommonParam.setIsOpenWaitingRoom(false);
        // The attendee count is taken from the built list, so it is 0, 1 or 2 depending on which
        // parts of meetingParam are present.
        List<AttendeeBaseInfo> attendees = buildAttendees(myInfoModel);
        confCommonParam.setAttendees(attendees);
        confCommonParam.setNumOfAttendee(attendees.size());
        createConfParam.setConfCommonParam(confCommonParam);
        createConfParam.setCreateType(CreateConfType.CREATE_CONF_P2P);
        // For an encrypted call, end-to-end encryption is enabled and concurrent participants are
        // capped at 2.
        if (ConfUiConfig.getInstance().isEncryptCall()) {
            confCommonParam.setIsSupportE2E(true);
            confCommonParam.setConcurrentParticipants(2);
        }
        return createConfParam;
    }

    /**
     * Returns up to two entries: the user as host, when getConfInfo() is non-null, then the peer
     * as attendee, when getMeetingInfo() is non-null. Only the peer is auto-invited.
     */
    public final List<AttendeeBaseInfo> buildAttendees(MyInfoModel myInfoModel) {
        List<AttendeeBaseInfo> arrayList = new ArrayList<>();
        CallName callName = this.meetingParam.getConfInfo();
        if (callName != null) {
            AttendeeBaseInfo attendeeBaseInfo = new AttendeeBaseInfo();
            attendeeBaseInfo.setAccountId(myInfoModel.getAccount());
            attendeeBaseInfo.setUserUuid(myInfoModel.getContactId());
            // An empty third-party account id, or the literal text "null" in any case, becomes "".
            attendeeBaseInfo.setThirdAccount((TextUtils.isEmpty(myInfoModel.getThirdAccountId()) || "null".equalsIgnoreCase(myInfoModel.getThirdAccountId())) ? "" : myInfoModel.getThirdAccountId());
            attendeeBaseInfo.setEmail(myInfoModel.getEmail());
            attendeeBaseInfo.setIsMute(false);
            // The conference-info name wins, and the user's own name is the fallback when it is
            // empty.
            attendeeBaseInfo.setName(TextUtils.isEmpty(callName.getName()) ? myInfoModel.getName() : callName.getName());
            attendeeBaseInfo.setAliasEN(callName.getAliasEn());
            attendeeBaseInfo.setAliasCN(callName.getAliasCn());
            attendeeBaseInfo.setNumber(myInfoModel.getBindNum());
            attendeeBaseInfo.setRole(ConfRole.ROLE_HOST);
            attendeeBaseInfo.setSms(TextUtils.isEmpty(myInfoModel.getMobile()) ? "" : myInfoModel.getMobile());
            attendeeBaseInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
            attendeeBaseInfo.setIsSelf(true);
            attendeeBaseInfo.setIsAutoInvite(false);
            attendeeBaseInfo.setExtendedField(callName.getExtendedField());
            arrayList.add(attendeeBaseInfo);
        }
        CallParamBase meetingInfo = this.meetingParam.getMeetingInfo();
        if (meetingInfo != null) {
            AttendeeBaseInfo peerInfo = new AttendeeBaseInfo();
            peerInfo.setThirdAccount(meetingInfo.getThirdAccount());
            peerInfo.setIsMute(false);
            peerInfo.setName(meetingInfo.getName());
            peerInfo.setAliasCN(meetingInfo.getAliasCn());
            peerInfo.setAliasEN(meetingInfo.getAliasEn());
            peerInfo.setNumber(meetingInfo.getNumber());
            peerInfo.setRole(ConfRole.ROLE_ATTENDEE);
            // The peer's SMS field reuses its number.
            peerInfo.setSms(meetingInfo.getNumber());
            peerInfo.setType(getAttendeeType(meetingInfo));
            peerInfo.setIsSelf(false);
            peerInfo.setIsAutoInvite(true);
            // A user UUID is set only when the peer is a CallParam; other subtypes leave it unset.
            if (meetingInfo instanceof CallParam) {
                peerInfo.setUserUuid(((CallParam) meetingInfo).getUserUuid());
            }
            peerInfo.setExtendedField(meetingInfo.getExtendedField());
            arrayList.add(peerInfo);
        }
        return arrayList;
    }

    /**
     * A missing permission, or a code that enumOf does not map, falls back to
     * CONF_ALLOW_JOIN_ANYONE.
     */
    public final ConfAllowJoinUserType getAllowJoinUserType() {
        JoinConfPermissionType joinConfPermission = this.meetingParam.getJoinConfPermission();
        ConfAllowJoinUserType enumOf = joinConfPermission != null ? ConfAllowJoinUserType.enumOf(joinConfPermission.getCallTypeCode()) : null;
        return enumOf == null ? ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE : enumOf;
    }

    /**
     * A null type, or an index that enumOf does not map, falls back to ATTENDEE_TYPE_NORMAL.
     */
    public final AttendeeType getAttendeeType(CallParamBase callParamBase) {
        HwmP2PAttendeeType p2pAttendeeType = callParamBase.getAttendeeType();
        AttendeeType enumOf = p2pAttendeeType != null ? AttendeeType.enumOf(p2pAttendeeType.getIndex()) : null;
        return enumOf == null ? AttendeeType.ATTENDEE_TYPE_NORMAL : enumOf;
    }

    public final void handleError(SDKERR sdkerr) {
        // Reports the failure and passes it to the timeout presenter with the same code 7.
        ThreadManager.getReporter().reportConfFailed("", 7, String.valueOf(sdkerr.getValue()), sdkerr.getDescription());
        JoinConfTimeoutPresenter.getInstance().onConfEnded(7, sdkerr, null);
        // A user-token auth failure also resets the login API before the callback is told.
        if (sdkerr == SDKERR.CMS_USER_TOKEN_AUTH_FAILED) {
            BizApiRegistry.getLoginApi().reset();
        }
        if (this.callback != null) {
            this.callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
        }
    }

    /**
     * A null result is logged and the method returns at once, so neither the conference screen nor
     * the callback is reached.
     */
    public final void onCreateSuccess(final CreateConfResult createConfResult, String subject) {
        String extendedField = "";
        if (createConfResult == null) {
            HCLog.error(TAG, " actionStartP2PConf onSuccess result is null ");
            return;
        }
        // An encrypted call also turns on aux sharing in the shared UI config and reports an
        // event.
        if (ConfUiConfig.getInstance().isEncryptCall()) {
            HCLog.info(TAG, "start encrypt conf success");
            ConfUiConfig.getInstance().setAuxSharing(true);
            ThreadManager.getReporter().reportEvent("ut_event_encrypt_conf", "", "1");
        }
        final BookResult buildMeetingInfo = MeetingInfoConverter.buildMeetingInfo(createConfResult);
        CallParamBase meetingInfo = this.meetingParam.getMeetingInfo();
        String displayName = "";
        // The peer label falls back in order: display name, then number, then third-party account,
        // then "". Example: with an empty display name and empty number but third account "abc",
        // the label is "abc".
        if (meetingInfo != null) {
            displayName = AttendeeNameUtil.getDisplayName(meetingInfo);
            if (TextUtils.isEmpty(displayName)) {
                if (!TextUtils.isEmpty(meetingInfo.getNumber())) {
                    displayName = meetingInfo.getNumber();
                } else {
                    displayName = TextUtils.isEmpty(meetingInfo.getThirdAccount()) ? "" : meetingInfo.getThirdAccount();
                }
            }
        }
        boolean isVideoMeeting = isVideoMeeting();
        String number = meetingInfo == null ? "" : meetingInfo.getNumber();
        // The UUID is read only from a CallParam; otherwise it is "".
        String userUuid = meetingInfo instanceof CallParam ? ((CallParam) meetingInfo).getUserUuid() : "";
        if (meetingInfo != null) {
            extendedField = meetingInfo.getExtendedField();
        }
        // The conference screen is opened before the callback's onSuccess receives the converted
        // meeting info.
        ConfRouter.startP2PConf(isVideoMeeting, subject, displayName, number, userUuid, extendedField);
        if (this.callback != null) {
            this.callback.onSuccess(buildMeetingInfo);
        }
    }

    /**
     * A missing corporate config counts as no recording permission.
     */
    public final boolean hasRecordPermission() {
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean hasRecordPerm = corpConfigInfo != null ? corpConfigInfo.getHasRecordPerm() : false;
        HCLog.info(TAG, " hasRecordPermission : " + hasRecordPerm);
        return hasRecordPerm;
    }

    /**
     * Also false when meetingParam is null.
     */
    public final boolean isVideoMeeting() {
        return this.meetingParam != null && this.meetingParam.getMeetingType() == MeetingType.CONF_VIDEO;
    }

}
