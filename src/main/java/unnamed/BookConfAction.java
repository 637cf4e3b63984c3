/*
 * Books a one-off or recurring meeting through the native SDK and reports the outcome to a
 * FailureCallback. bookConf checks the custom meeting number's length, checkLoginStatus requires a
 * logged-in session, and subscribeMyInfo fetches the current user. doBookConf then adds that user
 * as host to dataSource's attendee list and converts the settings through SettingsCopy and
 * buildBookConfParam. cycleParam decides whether bookCycleConf or bookConf is called. On success,
 * createConfCallback queries the new conference's details and passes a BookResult to callback;
 * each failure path ends in callback.onFailed when a callback is set.
 */
package unnamed;

import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.model.WatermarkShowLevel;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BookConfAction {
    public static final String TAG = "BookConfAction";

    /**
     * Meeting settings supplied by the caller. doBookConf adds the host to its attendee list, so
     * this object is changed in place.
     */
    public unnamed.BookConfParam dataSource;

    /**
     * May be null; every report to it is guarded.
     */
    public FailureCallback<BookResult> callback;

    /**
     * Null for a one-off meeting; when set, doBookConf books a recurring series with it.
     */
    public CycleConfParam cycleParam;

    public BookConfAction(unnamed.BookConfParam dataSource, FailureCallback<BookResult> callback) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.cycleParam = null;
    }

    public BookConfAction(unnamed.BookConfParam dataSource, FailureCallback<BookResult> callback, CycleConfParam cycleParam) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.cycleParam = cycleParam;
    }

    /**
     * 将Settings转换成BookConfParam发送给sdk
     * @param dataOfSdkSetting 会议设置
     * @return 预约会议参数
     */
    public final BookConfParam buildBookConfParam(SettingsCopy dataOfSdkSetting) {
        // Maps the settings onto SDK types. Watermark support and screenshot blocking can be
        // overridden by corporate policy whatever the settings say.
        BookConfParam param = new BookConfParam();

        ConfCommonParam commonParam = new ConfCommonParam();
        commonParam.setSubject(dataOfSdkSetting.getSubject());
        commonParam.setAttendees(AttendeeModel.toBaseInfoList(dataOfSdkSetting.getAttendees()));
        Timezone timeZone = Timezone.enumOf(dataOfSdkSetting.getTimeZone());
        commonParam.setTimezone(timeZone);
        // The attendee list must be non-null here; doBookConf ensures this by adding the host
        // first.
        commonParam.setNumOfAttendee(dataOfSdkSetting.getAttendees().size());
        // 构建ConfAllowJoinUserType参数
        ConfAllowJoinUserType allowJoinUserType =
                ConfAllowJoinUserType.enumOf(dataOfSdkSetting.getJoinRestriction().getCallTypeCode());
        commonParam.setConfAllowJoinUser(allowJoinUserType);
        // 构建ConfMediaType参数
        ConfMediaType mediaType = dataOfSdkSetting.getConfType() == MeetingType.CONF_AUDIO ? ConfMediaType.CONF_MEDIA_AUDIO : ConfMediaType.CONF_MEDIA_VIDEO;
        commonParam.setConfMediaType(mediaType);
        // Auto-record, like recording being switched on, also makes the record mode below
        // CONF_RECORD_RECORD.
        commonParam.setIsAutoRecord(dataOfSdkSetting.isAutoRecord());
        // Guests may join without the password exactly when the settings do not require one.
        commonParam.setIsGuestJoinConfWithoutPwd(!dataOfSdkSetting.isNeedConfPwd());
        // 构建 ConfPromptLanguageType 参数
        String language = LanguageUtil.getLanguage(AppContextHolder.getContext());
        // Any language code starting with zh, such as zh-CN, selects Chinese prompts; all others
        // get English.
        if (language.toLowerCase().startsWith("zh")) {
            commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        // 构建setRecordMode参数
        commonParam.setRecordMode(
                dataOfSdkSetting.isAutoRecord() || dataOfSdkSetting.isRecordOn() ? ConfRecordMode.CONF_RECORD_RECORD
                        : ConfRecordMode.CONF_RECORD_DISABLE);
        // 构建setIsSendEmail参数
        commonParam.setIsSendEmail(dataOfSdkSetting.isMailOn());
        // 构建短信通知
        commonParam.setIsSendSms(dataOfSdkSetting.isSmsOn());
        // 构建会议密码
        commonParam.setGuestPwd(dataOfSdkSetting.getPassword());
        // 构建自选会议号
        if (dataOfSdkSetting.isVmrIdFlag()) {
            // The meeting-number fields are set only when the settings ask for a custom number;
            // otherwise they are left unset.
            commonParam.setVmrFlag(true);
            commonParam.setVmrId(dataOfSdkSetting.getMeetingNumber());
            // 构建会议号类型参数 默认为随机类型
            VmrIdType vmrIdType = VmrIdType.enumOf(dataOfSdkSetting.getVmrIdType().getVmrIdType());
            // If enumOf yields null, RANDOM_ID is used.
            vmrIdType = vmrIdType == null ? VmrIdType.RANDOM_ID : vmrIdType;
            commonParam.setVmrIdType(vmrIdType);
        }
        commonParam.setConfResType(dataOfSdkSetting.getConfResType());

        // 进入会议自动闭麦
        commonParam.setAutoMuteMode(dataOfSdkSetting.getAutoMuteMode());

        // 硬件终端进入会议自动闭麦
        commonParam.setHardTerminalAutoMuteMode(dataOfSdkSetting.getHardTerminalAutoMuteMode());
        // 同发路数
        commonParam.setConcurrentParticipants(dataOfSdkSetting.getConcurrentParticipants());
        // 设置是否开启等候室
        commonParam.setIsOpenWaitingRoom(dataOfSdkSetting.isWaitingRoomOpen());

        // 设置是否支持会议开启水印
        WatermarkShowLevel watermarkShowLevel = CorpWatermarkPolicy.getShowLevel();
        // Corporate policy comes first: the forbidden and forced watermark levels ignore the
        // user's choice, and any other level uses the setting.
        if (watermarkShowLevel == WatermarkShowLevel.FORBIDDEN_OPEN_WATERMARK) {
            commonParam.setSupportWatermark(false);
        } else if (watermarkShowLevel == WatermarkShowLevel.FORCE_OPEN_WATERMARK) {
            commonParam.setSupportWatermark(true);
        } else {
            commonParam.setSupportWatermark(dataOfSdkSetting.isSupportWatermark());
        }

        param.setConfCommonParam(commonParam);
        param.setConfLen(dataOfSdkSetting.getDuration());
        param.setStartTime(dataOfSdkSetting.getStartTime());
        param.setIsSendCalendarNotify(dataOfSdkSetting.isReminderOn());
        param.setAllowGuestStartConf(dataOfSdkSetting.isAllowGuestStart());
        param.setAllowGuestStartConfTime(dataOfSdkSetting.getGuestStartTime());
        param.setOpenCustomPara(dataOfSdkSetting.getOpenCustomPara());
        // 安全设置中的是否开启防截屏
        param.setForbiddenScreenShots(dataOfSdkSetting.isForbiddenScreenShots());
        // Screenshot blocking is cleared whenever corporate watermarking is disabled, even if the
        // settings turn it on.
        if (!CorpWatermarkPolicy.isWatermarkEnabled()) {
            param.setForbiddenScreenShots(false);
        }
        return param;
    }

    public void bookConf() {
        String meetingNumber = dataSource.getMeetingNumber();
        // Only a non-empty custom meeting number is checked. Its byte length must be at most 64;
        // otherwise booking stops before any login check.
        if (!TextUtils.isEmpty(meetingNumber) && !StringUtil.isWithinByteLength(meetingNumber, 64)) {
            HCLog.error(TAG, "custom message length is too long");
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_ARGS_LENGTH_OVERRUN.getValue(),
                        "Args length overrun.:\u53c2\u6570\u957f\u5ea6\u8d85\u9650");
            }
            return;
        }
        // 登录状态检查
        checkLoginStatus(callback);
    }

    public final void checkLoginStatus(final FailureCallback<BookResult> callback) {
        HCLog.info(TAG, " checkLoginStatus ");
        // The callback argument is used only for the not-logged-in case, which is reported through
        // the conf log reporter and the callback with no SDK call. Later steps use the field
        // instead.
        if (LoginStatusCache.isLoggedIn()) {
            subscribeMyInfo();
        } else {
            ThreadManager.getConfLogReporter()
                    .report("func_interrupt_join_conf",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.BOOK_CONF_NOT_LOGIN.getErrorCode(),
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.BOOK_CONF_NOT_LOGIN.getErrorDesc());
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(),
                        SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
            }
        }
    }

    /**
     * Booking continues asynchronously in onMyInfoReceived when the cache observable emits; each
     * emission starts one booking.
     */
    public final void subscribeMyInfo() {
        // An error from the observable is logged and reported to the callback as a common error.
        MyInfoCache.getInstance(AppContextHolder.getContext())
                .getObservable()
                .subscribe((MyInfoModel myInfoModel) -> onMyInfoReceived(myInfoModel),
                        (Throwable throwable) -> {
                            HCLog.error(TAG, throwable.toString());
                            if (callback != null) {
                                callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                                        SDKERR.UISDK_COMMON_ERROR.getDescription());
                            }
                        });
    }

    private void onMyInfoReceived(MyInfoModel myInfo) {
        doBookConf(myInfo);
    }

    public final void doBookConf(@NonNull MyInfoModel myInfo) {
        HCLog.info(TAG, " doBookConf get myInfo success ");
        // Builds the current user as the host attendee, auto-invited and unmuted; a missing mobile
        // number is stored as an empty string.
        AttendeeModel attendeeModel = new AttendeeModel();
        attendeeModel.setAccountId(myInfo.getAccount());
        attendeeModel.setEmail(myInfo.getEmail());
        attendeeModel.setAutoInvite(true);
        attendeeModel.setMute(false);
        attendeeModel.setName(myInfo.getName());
        attendeeModel.setNumber(myInfo.getBindNum());
        attendeeModel.setRole(ConfRole.HOST);
        String mobile = myInfo.getMobile();
        attendeeModel.setSms(TextUtils.isEmpty(mobile) ? "" : mobile);
        attendeeModel.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        attendeeModel.setSelf(true);
        // AppId认证登录时补充第三方账号信息
        if (LoginStatusCache.getLoginData() instanceof AppIdAuthInfo) {
            AppIdAuthInfo loginInfo = (AppIdAuthInfo)LoginStatusCache.getLoginData();
            attendeeModel.setUniqueId(ThreadManager.getUniqueId());
            attendeeModel.setThirdAccount(loginInfo.getThirdUserId());
        }

        // 预约会议时，参会人信息中需添加主持人本人
        if (dataSource.getAttendees() != null) {
            HCLog.info(TAG, " doBookConf attendees is not null ");
            // The duplicate check relies on AttendeeModel equality; the host is appended to the
            // caller's own list only when no equal entry exists.
            if (!dataSource.getAttendees().contains(attendeeModel)) {
                dataSource.getAttendees().add(attendeeModel);
            }
        } else {
            HCLog.info(TAG, " doBookConf attendees is null ");
            // A null list is replaced with a new one that holds just the host.
            List<AttendeeModel> tmpAttendeeList = new ArrayList<>();
            tmpAttendeeList.add(attendeeModel);
            dataSource.setAttendees(tmpAttendeeList);
        }

        // Built after the host is added, so the host appears in the attendee list and count sent
        // to the SDK.
        SettingsCopy settings = new SettingsCopy(dataSource);
        // 周期会议预约
        if (cycleParam != null) {
            BookCycleConfParam bookCycleConfParam = new BookCycleConfParam();
            bookCycleConfParam.setBookConfParam(buildBookConfParam(settings));
            bookCycleConfParam.setCycleParam(cycleParam);
            NativeSDK.getConfMgrApi().bookCycleConf(bookCycleConfParam, createConfCallback);
        } else {
            BookConfParam bookConfParam = buildBookConfParam(settings);
            NativeSDK.getConfMgrApi().bookConf(bookConfParam, createConfCallback);
        }
    }

    /**
     * Booking success takes two steps: the returned conference id is used to query full details,
     * and only that query's success reaches callback.onSuccess. A null result queries with an
     * empty id.
     */
    public SdkCallback<CreateConfResult> createConfCallback = new SdkCallback<CreateConfResult>() {
        @Override
        public void onSuccess(CreateConfResult createConfResult) {
            NativeSDK.getConfMgrApi()
                    .queryConfInfo(createConfResult != null ? createConfResult.getConfId() : "",
                            new SdkCallback<ConfDetail>() {
                                @Override
                                public void onSuccess(ConfDetail confDetail) {
                                    if (callback != null) {
                                        callback.onSuccess(BookResult.fromConfDetail(confDetail));
                                    }
                                }

                                @Override
                                public void onFailed(SDKERR sdkerr) {
                                    if (callback != null) {
                                        // SDK error codes go through ErrorCodeMapper before
                                        // reaching the callback, both here and when booking itself
                                        // fails.
                                        callback.onFailed(ErrorCodeMapper.mapCode(sdkerr.getValue()),
                                                sdkerr.getDescription());
                                    }
                                }
                            });
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            if (callback != null) {
                callback.onFailed(ErrorCodeMapper.mapCode(sdkerr.getValue()), sdkerr.getDescription());
            }
        }
    };
}
