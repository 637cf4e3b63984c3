/*
 * Creates a conference from a ConfParams request and reports the outcome to a CancelableCallback.
 * startCreate rejects the request when a conference or call is already active or the password is
 * over 64 bytes, then asks ConfCreator for permission. A true answer leads to createConfFlow,
 * which reads the server type from LoginInfoCache, stores it in the serverType field and then
 * loads the user's MyInfoModel on the main thread. From there buildCreateConfParam maps the
 * request and the user into a CreateConfParam, and createCommonConf submits it to the native SDK.
 * The SDK callback ends in handleCreateSuccess or handleCreateFailure, each of which logs a report
 * and notifies the callback.
 */
package unnamed;

import app.core.conf.data.util.timezone.TimeZoneManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.cloudlink.openapi.model.WatermarkShowLevel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class CreateConfAction {
    public static final String TAG = "CreateConfAction";

    /**
     * Read by every build step; its getters are mapped field by field onto SDK parameters in
     * buildCreateConfParam.
     */
    public ConfParams bookRequest;
    public CancelableCallback<BookResult> callback;
    /**
     * Null until resolveServerType runs; onMyInfoLoaded reads it later in the same chain.
     */
    public ConfServerType serverType;

    public CreateConfAction(ConfParams bookRequest, CancelableCallback<BookResult> callback) {
        this.bookRequest = bookRequest;
        this.callback = callback;
    }

    /**
     * Both branches return the same MyInfo observable; they differ only in what they leave in
     * serverType. It stays MCU when the cached value equals MCU's value or the request's media
     * server type is AV_TYPE_MCU, so a request marked AV_TYPE_MCU keeps MCU whatever the cache
     * reports. Otherwise the value goes through ConfServerType.enumOf.
     */
    private ObservableSource<MyInfoModel> resolveServerType(ConfParams request, Integer serverValue) throws Throwable {
        serverType = ConfServerType.MCU;
        if (serverValue == serverType.getValue() || MediaServerType.AV_TYPE_MCU.equals(
            request.getMediaServerType())) {
            return MyInfoCache.getInstance(AppContextHolder.getContext()).getObservable();
        } else {
            serverType = ConfServerType.enumOf(serverValue);
            return MyInfoCache.getInstance(AppContextHolder.getContext()).getObservable();
        }
    }

    /**
     * A null or false permission result counts as a cancel: it reports an interrupt with the
     * CREATE_CONF_NETWORK_ERROR code and calls onCancel, not onFailed. Only true continues, using
     * the stored request and callback.
     */
    private void onConfirmResult(Boolean flag) throws Throwable {
        if (flag == null || !flag) {
            HCLog.i(TAG, "create conf canceled.");
            ThreadManager.getConfLogReporter()
                .reportInterrupt("func_interrupt_join_conf",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_NETWORK_ERROR
                        .getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_NETWORK_ERROR
                        .getErrorDesc());
            callback.onCancel();
            return;
        }
        createConfFlow(bookRequest, callback);
    }

    /**
     * An error anywhere in the chain, including the MyInfo load, takes the error branch. It
     * reports the MYINFO_CACHE_FAILED interrupt and posts onFailed with UISDK_COMMON_ERROR through
     * MainThreadExecutor.
     */
    @SuppressLint("CheckResult")
    public final void createConfFlow(ConfParams request, CancelableCallback<BookResult> callback) {
        LoginInfoCache.getInstance(AppContextHolder.getContext())
            .getConfServerTypeObservable()
            .flatMap(attendeeType -> resolveServerType(request, attendeeType))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onMyInfoLoaded, throwable -> {
                ThreadManager.getConfLogReporter()
                    .reportInterrupt("func_interrupt_join_conf",
                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_MYINFO_CACHE_FAILED
                            .getErrorCode(),
                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_MYINFO_CACHE_FAILED
                            .getErrorDesc());
                MainThreadExecutor.getInstance().post(() -> callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                    SDKERR.UISDK_COMMON_ERROR.getDescription()));
                HCLog.e(TAG, "getConfServerType onError");
            });
    }

    /**
     * Each failed check returns before any permission prompt. The first two failures call the
     * callback only when one is set, and still log when it is null.
     */
    public void startCreate() {
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateSdkApi.getCallApi().isInCall()) {
            if (this.callback != null) {
                this.callback.onFailed(SDKERR.UISDK_ALREADY_EXIST_CONF_OR_CALL.getValue(),
                    "conf or call has existed:\u5df2\u5b58\u5728\u4f1a\u8bae\u6216\u547c\u53eb");
            }
            ThreadManager.getConfLogReporter()
                .reportInterrupt("func_interrupt_join_conf",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_OR_CALL_EXISTED
                        .getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_OR_CALL_EXISTED
                        .getErrorDesc());
            HCLog.i(TAG, "CreateConfAction create conf failed since conf or call has existed");
            return;
        }
        // A null or empty password skips the length check; a non-empty one must fit in 64 bytes as
        // measured by StringUtil.isWithinByteLength.
        if (!TextUtils.isEmpty(bookRequest.getPassword())
            && !StringUtil.isWithinByteLength(bookRequest.getPassword(), 64)) {
            HCLog.e(TAG, "custom message length is too long");
            if (this.callback != null) {
                this.callback.onFailed(SDKERR.UISDK_ARGS_LENGTH_OVERRUN.getValue(),
                    "Args length overrun.:\u53c2\u6570\u957f\u5ea6\u8d85\u9650");
            }
            return;
        }
        // The permission check uses whichever activity is currently resumed, and its result
        // reaches onConfirmResult on the main thread.
        Activity resumeActivity = ActivityTracker.getInstance().getResumeActivity();
        ConfCreator.getInstance()
            .checkPermission(resumeActivity)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onConfirmResult, throwable -> {
                HCLog.e(TAG, "create conf failed: " + throwable.toString());
                callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), SDKERR.UISDK_COMMON_ERROR.getDescription());
            });
    }

    public final CreateConfParam buildCreateConfParam(MyInfoModel myInfo, @NonNull ConfServerType serverType) {
        boolean videoConf;
        // Only CONF_VIDEO and CONF_VIDEO_AND_DATA count as video; any other type, null included,
        // gives an audio conference.
        videoConf = bookRequest.getConfType() == ConfType.CONF_VIDEO
            || bookRequest.getConfType() == ConfType.CONF_VIDEO_AND_DATA;
        CreateConfParam confParam = new CreateConfParam();
        ConfCommonParam commonParam = new ConfCommonParam();
        if (videoConf) {
            commonParam.setConfMediaType(ConfMediaType.CONF_MEDIA_VIDEO);
        } else {
            commonParam.setConfMediaType(ConfMediaType.CONF_MEDIA_AUDIO);
        }
        commonParam.setConfAllowJoinUser(ConfAllowJoinUserType.enumOf(bookRequest.getJoinPermissionType()
            .getCallTypeCode()));
        // Guest join without password is the inverse of isMuted: isMuted true means guests need a
        // password.
        commonParam.setIsGuestJoinConfWithoutPwd(!bookRequest.isMuted());
        String currentLang = LanguageUtil.getLanguage(AppContextHolder.getContext());

        // Any language code starting with zh, in any case, selects the Chinese prompt; every other
        // code, for example en or fr, gets US English.
        if (currentLang.toLowerCase().startsWith("zh")) {
            commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        // Auto record follows isLocked, which also forces the record mode below to RECORD.
        commonParam.setIsAutoRecord(bookRequest.isLocked());
        // 设备
        ConfDeviceConfig device = new ConfDeviceConfig();
        // 视频开启
        device.setIsCamOn(videoConf && bookRequest.isAutoStart());
        // The camera set just above is on only for a video conference with isAutoStart set, so
        // CONF_VIDEO with isAutoStart true gives true while an audio type stays off. The
        // microphone follows isRecording and the speaker is always on.
        device.setIsMicOn(bookRequest.isRecording());
        // 扬声器
        device.setIsSpkOn(true);
        confParam.setDevice(device);
        // Recording is enabled when isLocked or isVideoEnabled is true, and disabled only when
        // both are false.
        if (bookRequest.isLocked() || bookRequest.isVideoEnabled()) {
            commonParam.setRecordMode(ConfRecordMode.CONF_RECORD_RECORD);
        } else {
            commonParam.setRecordMode(ConfRecordMode.CONF_RECORD_DISABLE);
        }
        // The timezone enum comes from TimeZoneManager's value for the current timezone id.
        commonParam.setTimezone(Timezone.enumOf(
            TimeZoneManager.getInstance().getTimezoneValue(TimeZoneManager.getInstance().getCurrentTimezoneId())));
        // The subject takes the request's conf id, and the waiting room follows isSharing.
        commonParam.setSubject(bookRequest.getConfId());
        commonParam.setIsOpenWaitingRoom(bookRequest.isSharing());

        // A watermark policy that forbids or forces the watermark overrides the request; any other
        // level leaves the choice to isChatEnabled.
        WatermarkShowLevel watermarkShowLevel = CorpWatermarkPolicy.getWatermarkShowLevel();
        if (watermarkShowLevel == WatermarkShowLevel.FORBIDDEN_OPEN_WATERMARK) {
            commonParam.setSupportWatermark(false);
        } else if (watermarkShowLevel == WatermarkShowLevel.FORCE_OPEN_WATERMARK) {
            commonParam.setSupportWatermark(true);
        } else {
            commonParam.setSupportWatermark(bookRequest.isChatEnabled());
        }
        // The guest password is taken from getHostName.
        commonParam.setGuestPwd(bookRequest.getHostName());

        // Only the first attendee flagged as self has auto-invite turned off; the loop stops
        // there. The attendee count is the final list size, self entry included.
        List<AttendeeBaseInfo> attendees = buildAttendees(myInfo);
        for (AttendeeBaseInfo info : attendees) {
            if (info.getIsSelf()) {
                info.setIsAutoInvite(false);
                break;
            }
        }
        commonParam.setAttendees(attendees);
        commonParam.setNumOfAttendee(attendees.size());
        // vmr
        if (!TextUtils.isEmpty(bookRequest.getSubject())) {
            // A non-empty getSubject turns on the VMR flag and uses that value as the VMR id, with
            // the id type converted through its numeric code. An empty subject leaves the VMR
            // fields unset.
            commonParam.setVmrFlag(true);
            commonParam.setVmrId(bookRequest.getSubject());
            commonParam.setVmrIdType(VmrIdType.enumOf(bookRequest.getVmrIdType().getVmrIdType()));
        }
        //并发
        commonParam.setConcurrentParticipants(bookRequest.getCount());
        //会议资源类型
        commonParam.setConfResType(bookRequest.getResType());
        // 自动静音类型
        commonParam.setAutoMuteMode(bookRequest.getAutoMuteType());
        // 硬件会议自动静音类型
        commonParam.setHardTerminalAutoMuteMode(bookRequest.getDefaultAutoMuteType());
        // The password startCreate limited to 64 bytes travels here as the open custom parameter.
        confParam.setOpenCustomPara(bookRequest.getPassword());
        confParam.setConfCommonParam(commonParam);
        return confParam;
    }

    /**
     * The timing event and the join timeout presenter are set up before the asynchronous SDK call,
     * and the speaker setting is applied from isAudioEnabled first. On failure, the timeout
     * presenter is told the conference ended, with the same 7 the report calls use, before the
     * callback hears of it.
     */
    public final void createCommonConf(CreateConfParam param) {
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
        JoinConfTimeoutPresenter.getInstance().prepare();
        TupConfig.setSpeakerOff(bookRequest.isAudioEnabled());
        HCLog.i(TAG, " enter createCommonConf ");
        NativeSDK.getConfMgrApi().createConf(param, new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult createConfResult) {
                BookResult bookResult = MeetingInfoConverter.buildMeetingInfo(createConfResult);
                handleCreateSuccess(bookResult);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                JoinConfTimeoutPresenter.getInstance().onConfEnded(7, sdkerr, null);
                handleCreateFailure(sdkerr);
            }
        });
    }

    /**
     * Runs once MyInfo is loaded: it builds the param and then submits it.
     */
    public final void createConfFor(@NonNull MyInfoModel myInfo, @NonNull ConfServerType serverType) {
        CreateConfParam confParam = buildCreateConfParam(myInfo, serverType);
        createCommonConf(confParam);
    }

    /**
     * Each non-null participant list clears what came before, so when both are set only
     * getParticipants entries remain; entries that map to null are dropped. The user's own host
     * entry is appended last unless findMatchingAttendee already finds it. For example,
     * participants A and B give two entries when B matches the user, otherwise three with the user
     * last.
     */
    @SuppressLint("IfLackElseCheck")
    public final List<AttendeeBaseInfo> buildAttendees(MyInfoModel myInfo) {

        List<AttendeeBaseInfo> attendees = new ArrayList<>();

        AttendeeMapper mapper = new AttendeeMapper();

        if (bookRequest.getLegacyParticipants() != null) {
            attendees.clear();
            for (LegacyAttendeeInfo attendee : bookRequest.getLegacyParticipants()) {
                AttendeeBaseInfo cnfAttendeeBaseInfo = mapper.map(attendee);
                if (cnfAttendeeBaseInfo != null) {
                    attendees.add(cnfAttendeeBaseInfo);
                }
            }
        }

        if (bookRequest.getParticipants() != null) {
            attendees.clear();
            for (AttendeeModel attendee : bookRequest.getParticipants()) {
                // toBaseInfo runs twice per attendee, once for the null test and once for the
                // added value.
                if (AttendeeModel.toBaseInfo(attendee) != null) {
                    attendees.add(AttendeeModel.toBaseInfo(attendee));
                }
            }
        }
        AttendeeBaseInfo baseInfo = buildMyAttendee(myInfo);
        // With app-id login data, the self entry also carries the third-party user id before the
        // matching step.
        if (LoginStatusCache.getLoginData() instanceof AppIdAuthInfo) {
            baseInfo.setThirdAccount(((AppIdAuthInfo) LoginStatusCache.getLoginData()).getThirdUserId());
        }
        AttendeeBaseInfo existBaseInfo = AttendeeModel.findMatchingAttendee(attendees, baseInfo);
        if (existBaseInfo == null) {
            attendees.add(baseInfo);
        } else {
            HCLog.i(TAG, "has myInfo in attendees");
        }
        return attendees;
    }

    /**
     * Always builds an unmuted normal host marked as self; a null mobile becomes an empty SMS
     * number.
     */
    public final AttendeeBaseInfo buildMyAttendee(CorporateContactInfoModel myInfo) {
        AttendeeBaseInfo info = new AttendeeBaseInfo();
        info.setAccountId(myInfo.getAccount());
        info.setEmail(myInfo.getEmail());
        info.setIsMute(false);
        info.setName(myInfo.getName());
        info.setNumber(myInfo.getBindNum());
        info.setRole(ConfRole.ROLE_HOST);
        info.setSms(myInfo.getMobile() == null ? "" : myInfo.getMobile());
        info.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        info.setIsSelf(true);
        return info;
    }

    /**
     * Reports the numeric code and description, resets login state when the token failed
     * authentication, and only then calls onFailed.
     */
    @SuppressLint("IfLackElseCheck")
    public final void handleCreateFailure(SDKERR retCode) {
        HCLog.i(TAG, " handleCreateConfFailed retCode: " + retCode);
        ThreadManager.getConfLogReporter()
            .reportCreate("", 7, String.valueOf(retCode.getValue()), retCode.getDescription());
        if (retCode == SDKERR.CMS_USER_TOKEN_AUTH_FAILED) {
            BizApiRegistry.getLoginApi().reset();
        }
        callback.onFailed(retCode.getValue(), retCode.getDescription());
    }

    /**
     * A null result returns silently, so the callback gets neither success nor failure. Otherwise
     * ConfRouter.startConf gets the request's conf id, video flag, isAutoStart and isRecording
     * before onSuccess is delivered.
     */
    public final void handleCreateSuccess(BookResult confInfo) {
        if (confInfo == null) {
            return;
        }
        boolean videoConf;
        videoConf = bookRequest.getConfType() == ConfType.CONF_VIDEO
            || bookRequest.getConfType() == ConfType.CONF_VIDEO_AND_DATA;
        ThreadManager.getConfLogReporter().reportCreate(confInfo.getConfId(), 7, "0", "");
        ConfRouter.startConf(bookRequest.getConfId(), videoConf, bookRequest.isAutoStart(),
            bookRequest.isRecording());
        callback.onSuccess(confInfo);
    }

    /**
     * Reads the serverType field that resolveServerType set earlier in the same chain.
     */
    private void onMyInfoLoaded(MyInfoModel myInfo) throws Throwable {
        createConfFor(myInfo, serverType);
    }
}
