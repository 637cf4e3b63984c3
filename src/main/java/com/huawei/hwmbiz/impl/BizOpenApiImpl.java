/*
 * Turns caller-facing meeting, device, login and messaging requests into native SDK calls, and
 * turns the SDK's SdkCallback results back into the caller's FailureCallback or SdkCallback.
 * Meeting edits go through three steps. A check method rejects bad input, the login state picks
 * the media server type, and doEditConf or doEditCycleConf builds the modify parameter and calls
 * the conference manager. Several methods route SDK failures through the nested CallbackAdapter,
 * which maps failure codes with ErrorCodeMapper. Others pass the raw SDKERR value on. The class's
 * own mutable fields are the external-video push counters, which successive pushExternalVideoFrame
 * calls share and which reset every MAX_LOG_LOOP_TIMES counted pushes.
 */
package com.huawei.hwmbiz.impl;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.model.WatermarkShowLevel;
import com.huawei.hwmbiz.IBizOpenApi;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.model.ImageCheckResult;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmSettingVrbkDefaultImageMode;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.enums.VideoFrameFormat;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderResult;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.DeviceResource;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderResult;
import com.huawei.hwmsdk.model.result.RequestPairInfo;
import com.huawei.hwmsdk.model.result.RequestPairResult;
import com.huawei.hwmsdk.model.result.ServerInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;
import com.huawei.hwmsdk.model.result.VoicePrompts;
import com.huawei.imsdk.ImClient;
import com.huawei.imsdk.msg.chat.GroupChatAck;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import unnamed.AckCallback;
import unnamed.AttendeeComparator;
import unnamed.AttendeeListState;
import unnamed.AttendeeModel;
import unnamed.AppContextHolder;
import unnamed.ActivityTracker;
import unnamed.BaseConfModel;
import unnamed.BizApiRegistry;
import unnamed.BookConfAction;
import unnamed.BookConfParam;
import unnamed.BookResult;
import unnamed.CameraHelper;
import unnamed.CheckSliderParam;
import unnamed.ConfDetailInfo;
import unnamed.ConfDetailModel;
import unnamed.ConfOrientationHelper;
import unnamed.ConfUI;
import unnamed.ConfUiConfig;
import unnamed.ConfUiModeHolder;
import unnamed.CycleConfigHolder;
import unnamed.EditCycleConfParam;
import unnamed.ErrorCodeMapper;
import unnamed.ExternalInviteeUpdatedEvent;
import unnamed.FailureCallback;
import unnamed.CertConfig;
import unnamed.InviteeModel;
import unnamed.LoginStatusCache;
import unnamed.MeetingParamsBuilder;
import unnamed.PrivateSdkApi;
import unnamed.ReportManager;
import unnamed.ApiInstanceCache;
import unnamed.MeetingSdkInitializer;
import unnamed.StringUtil;
import unnamed.TextPair;
import unnamed.TextSpan;
import unnamed.ThreadManager;
import unnamed.TupConfig;
import unnamed.UserProfile;
import unnamed.VideoFrame;
import unnamed.VideoRenderManager;
import unnamed.VmrInfoModel;
import unnamed.VrbkSettingConfig;
import unnamed.CorpWatermarkPolicy;
import unnamed.ConfUtils;

public class BizOpenApiImpl implements IBizOpenApi {

    public static final String TAG = "BizOpenApiImpl";

    /**
     * Largest avatar file accepted by uploadSelfAvatar: 200 * 1024 = 204800 bytes. A file of
     * exactly 204800 bytes passes, and 204801 is rejected.
     */
    public static final int MAX_AVATAR_SIZE = 200 * 1024;
    /**
     * Number of counted pushExternalVideoFrame calls between two failure-ratio log lines. The
     * counters reset each time this count is reached.
     */
    public static final int MAX_LOG_LOOP_TIMES = 500;
    /**
     * Sent as the business value of every controller-slider request built by
     * requestControllerSlider.
     */
    public static final String AP_OFFLINE_BIND = "ap_offlineBind";
    /**
     * Push statistics for pushExternalVideoFrame. They count only calls that got past the
     * callback, frame and video-session checks. pushRrrSet keeps each distinct failure code once
     * per logging window, so repeated failures with the same code add one entry.
     */
    public int pushTimes = 0;
    public int pushFailTimes = 0;
    public Set<SDKERR> pushRrrSet = new HashSet<>();

    public BizOpenApiImpl(Application application) {

    }

    /**
     * Returns the shared instance through ApiInstanceCache, keyed by this class. The method is
     * synchronized, so two threads calling it at once are serialised through this entry point.
     */
    public static synchronized IBizOpenApi getInstance(Application application) {
        return ApiInstanceCache.getInstance()
                .getOrCreate(BizOpenApiImpl.class, application, true);
    }

    /**
     * Edits a single meeting. Validation failures are reported to the callback and end the call.
     * Audio-only meetings go straight to MCU. Other meetings need a login state with a known
     * conference server type, and that type decides between MCU and RTC before doEditConf sends
     * the request.
     */
    @Override
    public void editConf(MeetingParamsBuilder editConfParam, final FailureCallback<Integer>
            hwmCallback) {

        // A true result means the input was rejected and the callback, if present, has already
        // been told.
        if (checkEditParamValid(editConfParam, hwmCallback)) {
            return;
        }

        //会议类型为仅音频时，音视频类型固定为MCU
        if (MeetingType.CONF_AUDIO.equals(editConfParam.getMeetingType())) {
            // Audio-only meetings skip the login-state lookup entirely, so they can be edited even
            // when the server type is unknown.
            ConfDetailInfo editConfInfo = new ConfDetailInfo(editConfParam);
            editConfInfo.setMediaServerType(MediaServerType.AV_TYPE_MCU);
            doEditConf(editConfInfo,
                    new CallbackAdapter<Integer>(hwmCallback));
            return;
        }

        // The server type is read fresh from the login API on every call. Without it the media
        // type cannot be chosen, so the edit is refused with UISDK_COMMON_ERROR.
        LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
        if (loginStateInfo == null || loginStateInfo.getConfServerType() == null) {
            if (hwmCallback != null) {
                hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                        SDKERR.UISDK_COMMON_ERROR.getDescription());
            }
            HCLog.error(TAG,
                    (loginStateInfo == null) ? "loginStateInfo is null" : "loginStateInfo" +
                            ".getConfServerType() is null");
            return;
        }

        // Worked cases for the condition below. A login server of MCU gives MCU whatever the
        // caller asked. A login server of RTC with the caller asking MCU gives MCU. A login server
        // of RTC with the caller asking RTC, or with no media type (null equals nothing here),
        // gives RTC.
        MediaServerType mediaServerType = MediaServerType.AV_TYPE_MCU;
        //如果用户携带 音视频类型参数,并且服务类型为RTC，那么会议就以用户指定的为主，
        //服务类型为MCU，用户指定参数和服务类型都不生效
        if (!(loginStateInfo.getConfServerType() == LoginConfServerType
                .LOGIN_CONF_SERVER_TYPE_MCU || mediaServerType.equals(editConfParam
                .getMediaServerType()))) {
            mediaServerType = MediaServerType.AV_TYPE_RTC;
        } else {
            HCLog.debug(TAG, "select mcu");
        }
        ConfDetailInfo editConfInfo = new ConfDetailInfo(editConfParam);
        editConfInfo.setMediaServerType(mediaServerType);
        doEditConf(editConfInfo,
                new CallbackAdapter<Integer>(hwmCallback));
    }

    /**
     * Validation for cycle-meeting edits. It returns true to mean stop. It rejects a null wrapper
     * or a null inner meeting parameter with Common_Api_ArgsError, and a subject over 64 by
     * StringUtil.isWithinByteLength with UISDK_ARGS_LENGTH_OVERRUN.
     */
    public final boolean checkEditCycleParamValid(EditCycleConfParam editConfParam,
                                                  final FailureCallback<Integer> hwmCallback) {
        if (editConfParam == null || editConfParam.getEditConfParam() == null) {
            if (hwmCallback != null) {
                hwmCallback.onFailed(
                        com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(),
                        "editConfParam is null");
            } else {
                HCLog.info(TAG, "editConf hwmCallback is null");
            }
            HCLog.info(TAG, "editConf editConfParam is null");
            return true;
        }

        // Only a non-empty subject is length-checked. An empty or null subject passes this check.
        String meetingSubject = editConfParam.getEditConfParam().getMeetingSubject();
        if (!TextUtils.isEmpty(meetingSubject)
                && !StringUtil.isWithinByteLength(meetingSubject, 64)) {
            HCLog.error(TAG, "custom message length is too long");
            if (hwmCallback != null) {
                hwmCallback.onFailed(SDKERR.UISDK_ARGS_LENGTH_OVERRUN.getValue(),
                        "Args length overrun.:参数长度超限");
            }
            return true;
        }
        return false;
    }

    /**
     * Same checks as checkEditCycleParamValid, but on a plain meeting parameter. Returning true
     * tells editConf to return without sending anything.
     */
    public final boolean checkEditParamValid(MeetingParamsBuilder editConfParam,
                                             final FailureCallback<Integer> hwmCallback) {
        if (editConfParam == null) {
            if (hwmCallback != null) {
                hwmCallback.onFailed(
                        com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(),
                        "editConfParam is null");
            } else {
                HCLog.info(TAG, "editConf hwmCallback is null");
            }
            HCLog.info(TAG, "editConf editConfParam is null");
            return true;
        }

        String meetingSubject = editConfParam.getMeetingSubject();
        if (!TextUtils.isEmpty(meetingSubject)
                && !StringUtil.isWithinByteLength(meetingSubject, 64)) {
            HCLog.error(TAG, "custom message length is too long");
            if (hwmCallback != null) {
                hwmCallback.onFailed(SDKERR.UISDK_ARGS_LENGTH_OVERRUN.getValue(),
                        "Args length overrun.:参数长度超限");
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the corporate watermark policy to the edit, converts it with
     * ConfDetailInfo.toModifyParam, and sends it with modifyConf. Success is reported as 0. The
     * SDKERR failure is handed on unchanged, so the mapping, if any, happens in the passed
     * callback, such as CallbackAdapter.
     */
    public final void doEditConf(ConfDetailInfo editConfDetailInfo, final
    SdkCallback<Integer> hwmReadySdkCallback) {
        // The policy overrides the caller's choice only at the two extreme levels. FORBIDDEN
        // forces the watermark off and FORCE forces it on. Any other level keeps whatever the
        // caller set.
        WatermarkShowLevel showWaterMarkLevel = CorpWatermarkPolicy.getWatermarkShowLevel();
        if (showWaterMarkLevel == WatermarkShowLevel.FORBIDDEN_OPEN_WATERMARK) {
            editConfDetailInfo.setOpenWaterMark(false);
        } else if (showWaterMarkLevel == WatermarkShowLevel.FORCE_OPEN_WATERMARK) {
            editConfDetailInfo.setOpenWaterMark(true);
        }

        // Editability can only be taken away here, never granted. A caller's false is kept even
        // when the policy allows editing.
        if (!CorpWatermarkPolicy.isWaterMarkEditable()) {
            editConfDetailInfo.setWaterMarkEditable(false);
        }

        // The conversion must run after the watermark adjustments above, or the modify parameter
        // would carry the caller's original flags.
        ModifyConfParam editConfParam =
                ConfDetailInfo.toModifyParam(editConfDetailInfo);
        // Null-tolerant bridge from the Void result to the Integer callback. A null
        // hwmReadySdkCallback makes the edit fire-and-forget.
        SdkCallback<Void> sdkCallback = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (hwmReadySdkCallback != null) {
                    hwmReadySdkCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                if (hwmReadySdkCallback != null) {
                    hwmReadySdkCallback.onFailed(error);
                }
            }
        };

        NativeSDK.getConfMgrApi().modifyConf(editConfParam, sdkCallback);
    }

    /**
     * Builds a ModifyCycleConfParam that pairs the caller's recurrence settings with the converted
     * meeting details, then sends it with modifyCycleConf. Success is reported as 0, and failures
     * go to the CallbackAdapter for code mapping.
     */
    public final void doEditCycleConf(EditCycleConfParam editConfParam, ConfDetailInfo editConfDetailInfo,
                                      final CallbackAdapter<Integer> hwmCallback) {

        ModifyConfParam modifyParam = ConfDetailInfo.toModifyParam(editConfDetailInfo);

        // The recurrence part is taken from the original wrapper as is. Only the meeting part
        // passes through ConfDetailInfo.
        CycleConfParam cycleConfParam = editConfParam.getCycleConfParam();
        ModifyCycleConfParam modifyCycleConfParam = new ModifyCycleConfParam();
        modifyCycleConfParam.setCycleParam(cycleConfParam);
        modifyCycleConfParam.setModifyConfParam(modifyParam);

        SdkCallback<Void> sdkCallback = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (hwmCallback != null) {
                    hwmCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                if (hwmCallback != null) {
                    hwmCallback.onFailed(sdkerr);
                }
            }
        };

        NativeSDK.getConfMgrApi().modifyCycleConf(modifyCycleConfParam, sdkCallback);
    }

    /**
     * Cycle-meeting version of editConf. It uses the same validation-then-media-type flow, reads
     * the meeting settings from the wrapper's inner parameter, and finishes in doEditCycleConf.
     */
    @Override
    public void editCycleConf(EditCycleConfParam editConfParam, FailureCallback<Integer>
            hwmCallback) {
        if (checkEditCycleParamValid(editConfParam, hwmCallback)) {
            return;
        }
        MeetingParamsBuilder builderParam = editConfParam.getEditConfParam();
        // builderParam is non-null here, because checkEditCycleParamValid has already rejected a
        // null inner parameter.
        if (MeetingType.CONF_AUDIO.equals(builderParam.getMeetingType())) {
            ConfDetailInfo confDetailInfo = new ConfDetailInfo(builderParam);
            confDetailInfo.setMediaServerType(MediaServerType.AV_TYPE_MCU);
            doEditCycleConf(editConfParam, confDetailInfo,
                    new CallbackAdapter<Integer>(hwmCallback));
            return;
        }
        LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();

        if (loginStateInfo == null || loginStateInfo.getConfServerType() == null) {
            if (hwmCallback != null) {
                hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                        SDKERR.UISDK_COMMON_ERROR.getDescription());
            }
            HCLog.error(TAG,
                    (loginStateInfo == null) ? "loginStateInfo is null" : "loginStateInfo" +
                            ".getConfServerType() is null");
            return;
        }
        // Same MCU/RTC choice as editConf. RTC is chosen only when the login server is not MCU and
        // the caller did not ask for MCU.
        MediaServerType mediaServerType = MediaServerType.AV_TYPE_MCU;
        if (!(loginStateInfo.getConfServerType() == LoginConfServerType
                .LOGIN_CONF_SERVER_TYPE_MCU || mediaServerType.equals(builderParam
                .getMediaServerType()))) {
            mediaServerType = MediaServerType.AV_TYPE_RTC;
        } else {
            HCLog.debug(TAG, "select mcu");
        }
        ConfDetailInfo editConfInfo = new ConfDetailInfo(builderParam);
        editConfInfo.setMediaServerType(mediaServerType);
        doEditCycleConf(editConfParam, editConfInfo,
                new CallbackAdapter<Integer>(hwmCallback));
    }

    /**
     * Snapshot of the current audience from conference state, each entry converted with alias
     * handling, returned as a new LinkedList in SDK order.
     */
    @Override
    public List<AttendeeModel> getAudienceList() {
        List<AttendeeInfo> audienceList = NativeSDK.getConfStateApi().getAudienceList();
        List<AttendeeModel> attendeeModelList = new LinkedList<>();
        int size = audienceList.size();
        for (int i = 0; i < size; i++) {
            AttendeeModel a = AttendeeModel.fromAttendeeInfoWithAlias(audienceList.get(i));
            attendeeModelList.add(a);
        }
        return attendeeModelList;
    }

    /**
     * Looks up the text for a code with ErrorMessageFactory. An empty result is logged and still
     * returned as is, so callers may get an empty or null string.
     */
    @Override
    public String getErrorMessage(int errorCode) {
        String msg = ErrorMessageFactory.getErrorMessage(errorCode);
        if (TextUtils.isEmpty(msg)) {
            HCLog.info(TAG, "getCloudMeetingErrorMessage msg is empty" + ", errCode = " + errorCode);
        }
        return msg;
    }

    /**
     * Adds attendees to the running meeting. The callback is required: without it the call returns
     * before any SDK work.
     */
    @Override
    public void addAttendee(List<AttendeeModel> attendeeModelList, final FailureCallback<Integer>
            hwmCallback) {
        if (hwmCallback == null) {
            HCLog.error(TAG, "addAttendee hwmCallback is null");
            return;
        }

        // Converts to base info with alias handling before the PSTN check, so that check sees the
        // same numbers that will be sent.
        List<AttendeeBaseInfo> attendeeList = AttendeeModel.toBaseInfoListWithAlias(attendeeModelList);
        // The whole list is refused if ConfUtils.isPstnCallable reports a PSTN number that the
        // corporation cannot call. No attendee from the list is added.
        if (!ConfUtils.isPstnCallable(attendeeList)) {
            hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                    "attendee contain PSTN number, but your corp has no PSTN permission!" +
                            ":与会者含有PSTN号码，但是所属企业无PSTN权限");
            return;
        }

        AddAttendeeList addAttendeeList = new AddAttendeeList();
        addAttendeeList.setAttendeeSize(attendeeList.size());
        addAttendeeList.setAttendees(attendeeList);

        // Sorts the list held by addAttendeeList with AttendeeComparator, so the SDK receives
        // attendees in that order rather than the caller's.
        Collections.sort(addAttendeeList.getAttendees(), new AttendeeComparator());

        NativeSDK.getConfCtrlApi().addAttendee(addAttendeeList, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                hwmCallback.onSuccess(0);
                HCLog.info(TAG, "addAttendee " + "onSuccess");
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.info(TAG, "addAttendee " + "onFailed");
                // Failure codes are mapped with ErrorCodeMapper before they reach the caller,
                // while the description stays the SDK's own.
                hwmCallback.onFailed(ErrorCodeMapper.mapCode(error.getValue()), error.getDescription());
            }
        });
    }

    @Override
    public boolean isSelfChairMan() {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
    }

    /**
     * Returns false when the login API has no corporate configuration yet, for example before
     * login has completed.
     */
    @Override
    public boolean hasBookConfSmsPermission() {
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        return null != corpConfigInfo ? corpConfigInfo.getIsSMSEnable() : false;
    }

    /**
     * Booking logic lives in BookConfAction. This method only builds the action and starts it.
     */
    @Override
    public void bookConf(BookConfParam param, FailureCallback<BookResult> cb) {
        new BookConfAction(param, cb).bookConf();
    }

    /**
     * Same as bookConf, but the action also gets the holder's cycle parameters as a third
     * argument.
     */
    @Override
    public void bookCycleConf(CycleConfigHolder holder, FailureCallback<BookResult> hwmCallback) {
        new BookConfAction(holder.getConferenceConfig(), hwmCallback,
                holder.getCycleConfParam()).bookConf();
    }

    /**
     * Cancels one meeting with the force-cancel flag set. Success is reported as 0, failures with
     * mapped codes, and a null cb turns the call into fire-and-forget.
     */
    @Override
    public void cancelConf(String confId, final FailureCallback<Integer> cb) {
        CancelConfParam cancelParam = new CancelConfParam();
        cancelParam.setConfId(confId);
        cancelParam.setIsForceCancel(true);
        SdkCallback<Void> listener = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (cb != null) {
                    cb.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                if (cb != null) {
                    int retCode = ErrorCodeMapper.mapCode(error.getValue());
                    cb.onFailed(retCode, error.getDescription());
                }
            }
        };
        NativeSDK.getConfMgrApi().cancelConf(cancelParam, listener);
    }

    /**
     * Cancels a recurring meeting, with the end-online flag set on the request. Results are
     * reported in the same way as cancelConf.
     */
    @Override
    public void cancelCycleConf(String confID, final FailureCallback<Integer> cb) {
        CancelCycleConfParam cycleConfParam = new CancelCycleConfParam();
        cycleConfParam.setConfId(confID);
        cycleConfParam.setEndOnlineConf(true);
        SdkCallback<Void> listener = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (cb != null) {
                    cb.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                if (cb != null) {
                    int retCode = ErrorCodeMapper.mapCode(error.getValue());
                    cb.onFailed(retCode, error.getDescription());
                }
            }
        };
        NativeSDK.getConfMgrApi().cancelCycleConf(cycleConfParam, listener);
    }

    /**
     * A null mirror type is logged and ignored.
     */
    @Override
    public void setLocalVideoMirrorType(MirrorType mirrorType) {
        if (mirrorType == null) {
            HCLog.error(TAG, "mirrorType is null");
            return;
        }

        HCLog.info(TAG, " setLocalVideoMirrorType mirrorType: " + mirrorType.getDescription());
        // The mirror type is converted by index into CameraMirrorType and applied to the front
        // camera only. The back camera setting is left as it was.
        CameraMirrorType type = CameraMirrorType.enumOf(mirrorType.getIndex());
        NativeSDK.getDeviceMgrApi().setCameraMirrorType(CameraPosition.CAMERA_POSITION_FRONT, type);
    }

    /**
     * Feeds one caller-supplied frame into the video capture input, and keeps failure statistics
     * across calls. A frame is accepted only during a video conference or a video call.
     */
    @Override
    public void pushExternalVideoFrame(VideoFrame videoFrameParam,
                                                      FailureCallback<Void> hwmCallback) {
        // Without a callback nothing is pushed and nothing is counted.
        if (hwmCallback == null) {
            HCLog.error(TAG, "callback is null");
            return;
        }

        if (videoFrameParam == null) {
            HCLog.error(TAG, "videoFrameParam is null");
            hwmCallback.onFailed(SDKERR.SDKERR_UNKOWN.getValue(),
                    " videoFrameParam is null ");
            return;
        }

        // Counts as a video conference only when meeting info exists, the conference manager
        // reports being in a meeting, and the media type is video. An audio-only meeting is not
        // enough.
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean isInVideoConf = meetingInfo != null && (NativeSDK.getConfMgrApi().isInConf() &&
                meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);

        // The call side is checked independently, so a video call outside any meeting also
        // qualifies.
        boolean isInVideoCall = PrivateSdkApi.getCallApi().isInCall() &&
                PrivateSdkApi.getCallApi().isVideoCall();

        SDKERR sdkerr = SDKERR.SDKERR_UNKOWN;
        // A rejected push returns before pushTimes is incremented, so rejections do not dilute the
        // failure ratio.
        if (!isInVideoCall && !isInVideoConf) {
            hwmCallback.onFailed(sdkerr.getValue(),
                    " The current call or conference is not a video call or conference. ");
            HCLog.info(TAG, "no in video conf or call");
            return;
        }

        // Only frames that reach setCaptureInput are counted.
        pushTimes++;
        SDKERR pushRet = setCaptureInput(videoFrameParam);
        // Every push gets exactly one callback result. A failure also records its code in
        // pushRrrSet and increments pushFailTimes.
        if (pushRet != SDKERR.SDKERR_SUCCESS) {
            hwmCallback.onFailed(pushRet.getValue(),
                    pushRet.getDescription());
            pushRrrSet.add(pushRet);
            pushFailTimes++;
        } else {
            hwmCallback.onSuccess(null);
        }

        // Example: after 500 counted pushes with 25 failures, the ratio logged is 25 * 100.0 / 500
        // = 5.0. The line after it lists each distinct failing code once.
        if (pushTimes % MAX_LOG_LOOP_TIMES == 0) {
            // Multiplying by 100.0 first makes the division floating point, so small failure
            // counts do not truncate to 0.
            double pushFailRatio = pushFailTimes * 100.0 / ((double) pushTimes);
            HCLog.info(TAG, " pushExternalVideoFrame fail result ratio: " + pushFailRatio);

            StringBuilder errLog = new StringBuilder();
            errLog.append("pushExternalVideoFrame errors:");
            for (SDKERR error : pushRrrSet) {
                errLog.append(",");
                errLog.append(error.getValue());
            }
            HCLog.info(TAG, errLog.toString());

            // Resetting all three together starts a fresh window of MAX_LOG_LOOP_TIMES pushes.
            pushTimes = 0;
            pushFailTimes = 0;
            pushRrrSet.clear();
        } else {
            HCLog.debug(TAG, "if else check");
        }
    }

    /**
     * Copies width, height, rotation and format from the caller's frame into the SDK's
     * VideoFrameParam. It then hands over the pixel data with its array length and returns the SDK
     * result as is.
     */
    public final SDKERR setCaptureInput(VideoFrame videoFrameParam) {
        VideoFrameParam videoFrameInfo = new VideoFrameParam();
        videoFrameInfo.setWidth(videoFrameParam.getWidth());
        videoFrameInfo.setHeight(videoFrameParam.getHeight());
        // Rotation is passed as the enum's index, and format is converted by value into
        // VideoFrameFormat.
        videoFrameInfo.setRotation(videoFrameParam.getRotation().getIndex());
        videoFrameInfo.setFormat(VideoFrameFormat.enumOf(videoFrameParam.getFormat().getValue()));

        return NativeSDK.getDeviceMgrApi().setVideoCaptureInput(videoFrameInfo,
                videoFrameParam.getData(), videoFrameParam.getData().length);
    }

    /**
     * Uploads the avatar through the head-portrait API and reports the outcome on the Android main
     * thread. Before uploading it checks login data, file extension and file size.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadSelfAvatar(String filePath, final FailureCallback<Void> cb) {

        if (cb != null) {
            // Without cached login data the upload is refused with UISDK_UNLOGIN_ERROR.
            if (!LoginStatusCache.hasLoginData()) {
                SDKERR error = SDKERR.UISDK_UNLOGIN_ERROR;
                cb.onFailed(error.getValue(), error.getDescription());
                return;
            }

            // The extension check is a case-sensitive suffix match on the raw path, so paths
            // ending in ".JPG" or ".jpeg" are rejected.
            if (!filePath.endsWith("png") && !filePath.endsWith("jpg")) {
                SDKERR error = SDKERR.UISDK_FILE_TYPE_ILLEGAL;
                cb.onFailed(error.getValue(), error.getDescription());
                return;
            }

            // Example: a 204800-byte file passes, and a 204801-byte file fails with
            // CMS_FILE_EXCEEDS_MAXIMUM_SIZE.
            long size = FileUtil.getFileSize(filePath);
            if (size > MAX_AVATAR_SIZE) {
                HCLog.info(TAG, "file size too big:" + size);
                SDKERR error = SDKERR.CMS_FILE_EXCEEDS_MAXIMUM_SIZE;
                cb.onFailed(error.getValue(), error.getDescription());
                return;
            }
        }

        // The stream's item value is ignored. Success is reported only from the completion
        // handler, so the callback fires once, after the upload finishes.
        BizApiRegistry.getHeadPortraitApi().uploadHeadPortrait(filePath).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(value -> {
                }, thr -> {
                    if (cb != null) {
                        // Server and business exceptions that carry an error object report that
                        // error's own code and message. Any other throwable is reported as
                        // UISDK_COMMON_ERROR and logged.
                        if (thr instanceof ServerException && ((ServerException) thr).getError() != null) {
                            ServerException e = (ServerException) thr;
                            cb.onFailed(e.getError().getCode(), e.getError().getMessage());
                        } else if (thr instanceof BizException && ((BizException) thr).getError() != null) {
                            BizException ex = (BizException) thr;
                            cb.onFailed(ex.getError().getCode(), ex.getError().getMessage());
                        } else {
                            SDKERR error = SDKERR.UISDK_COMMON_ERROR;
                            cb.onFailed(error.getValue(), error.getDescription());
                            HCLog.error(TAG, "throwable is " + thr.toString());
                        }
                    } else {
                        HCLog.verbose(TAG, "callback is null");
                    }
                }, () -> {
                    if (cb != null) {
                        cb.onSuccess(null);
                    }
                });

    }

    /**
     * Builds a pair request from the caller's profile and forwards it, with sdkCb receiving the
     * SDK result directly. The client type is PAD on tablets and MOBILE otherwise, as judged by
     * LayoutUtil.isTabletDevice.
     */
    @Override
    public void requestPair(UserProfile userProfile, SdkCallback<RequestPairResult> sdkCb) {
        if (sdkCb == null) {
            HCLog.error(TAG, "callback is null");
            return;
        }

        RequestPairInfo requestPairInfo = new RequestPairInfo();
        // With a null profile an empty RequestPairInfo is still sent. Only the field copying is
        // skipped.
        if (userProfile != null) {
            requestPairInfo.setPairCode(userProfile.getUuid())
                    .setBForcePairing(userProfile.isSelf())
                    .setClientType(LayoutUtil.isTabletDevice(AppContextHolder.getContext()) ?
                            LoginClientType.LOGINLOGIC_E_TEMP_PAD :
                            LoginClientType.LOGINLOGIC_E_TEMP_MOBILE)
                    .setToken(userProfile.getAvatarUrl())
                    .setDeviceId(userProfile.getDisplayName())
                    .setVerifyCode(userProfile.getAccountId());
        }

        PrivateSdkApi.getLoginApi().requestPair(requestPairInfo, sdkCb);
    }

    /**
     * Requests a controller slider under the AP_OFFLINE_BIND business value. A null sdkCb stops
     * the call, and a null textSpan fails with SDK_PARAM_ERROR.
     */
    @Override
    public void requestControllerSlider(TextSpan textSpan, SdkCallback<RequestControllerSliderResult>
            sdkCb) {
        if (sdkCb == null) {
            HCLog.error(TAG, "callback is null");
            return;
        }

        if (textSpan == null) {
            sdkCb.onFailed(SDKERR.SDK_PARAM_ERROR);
            return;
        }

        // Fields are copied as written: user key from the span's text, height from its end and
        // width from its start.
        RequestControllerSliderInfo info = new RequestControllerSliderInfo()
                .setBusiness(AP_OFFLINE_BIND)
                .setUserKey(textSpan.getText())
                .setHeight(textSpan.getEnd())
                .setWidth(textSpan.getStart());
        PrivateSdkApi.getLoginApi().requestControllerSlider(info, sdkCb);
    }

    /**
     * Sends the caller's slider result, made of x point, slide time and verification id, for
     * checking. Null input fails with SDK_PARAM_ERROR, and the SDK result goes straight to sdkCb.
     */
    @Override
    public void checkControllerSlider(CheckSliderParam controllerSlider, SdkCallback<CheckControllerSliderResult>
            sdkCb) {
        if (sdkCb == null) {
            HCLog.error(TAG, "callback is null");
            return;
        }

        if (controllerSlider == null) {
            sdkCb.onFailed(SDKERR.SDK_PARAM_ERROR);
            return;
        }

        CheckControllerSliderInfo checkInfo = new CheckControllerSliderInfo()
                .setPointX(controllerSlider.getPointX())
                .setSlideTime(controllerSlider.getSlideTime())
                .setVerificationId(controllerSlider.getVerificationId());
        PrivateSdkApi.getLoginApi().checkControllerSlider(checkInfo, sdkCb);
    }

    /**
     * Changes a VMR through the conference manager. The CallbackAdapter maps failure codes and
     * tolerates a null callback.
     */
    @Override
    public void changeVmrInfo(ModifyVmrParam modifyVmrParam,
                                             final FailureCallback<Void> callback) {
        SdkCallback<Void> listener = new CallbackAdapter<>(
                callback);

        NativeSDK.getConfMgrApi().modifyVmrInfo(modifyVmrParam, listener);
    }

    /**
     * Queries device resources. Failures pass the raw SDK error value to the callback, not a
     * mapped one.
     */
    @Override
    public void getDeviceResource(final FailureCallback<DeviceResource> callback) {
        SdkCallback<DeviceResource> listener = new SdkCallback<DeviceResource>() {
            @Override
            public void onSuccess(DeviceResource response) {
                HCLog.info(TAG, "getDeviceResource " + "onSuccess");
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.error(TAG, "getDeviceResource error : " + error);
                if (callback != null) {
                    callback.onFailed(error.getValue(), error.getDescription());
                }
            }
        };

        PrivateSdkApi.getLoginApi().getDeviceResource(listener);
    }

    /**
     * Queries VMR data and combines the personal VMR with the other VMRs into one
     * AttendeeListState. The state also carries the share-VMR enable flag.
     */
    @Override
    public void getVmrInfoList(final FailureCallback<AttendeeListState> callback) {
        SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList> listener = new
                SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList>() {
                    @Override
                    public void onSuccess(VmrInfo vmrInfo, VmrInfoList vmrInfoList) {
                        // The personal VMR goes first, and only if it converts to a model with a
                        // non-empty id. The list entries follow in SDK order.
                        List<VmrInfoModel> vmrInfos = new ArrayList<>();
                        VmrInfoModel personalVmr = VmrInfoModel.fromPersonalVmr(vmrInfo);
                        if (null != personalVmr && !TextUtils.isEmpty(personalVmr.getVmrId())) {
                            vmrInfos.add(personalVmr);
                        }

                        List<VmrInfoModel> internalVmrInfos =
                                VmrInfoModel.fromVmrInfoList(vmrInfoList);
                        vmrInfos.addAll(internalVmrInfos);

                        AttendeeListState appVmrs = new AttendeeListState();
                        appVmrs.setItems(vmrInfos);
                        // The enabled flag comes from the personal VMR info, not from the list.
                        appVmrs.setEnabled(vmrInfo.getIsEnableShareVmr());

                        if (callback != null) {
                            callback.onSuccess(appVmrs);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        if (callback == null) {
                            HCLog.error(TAG, " onFailed hwmCallback is null ");
                            return;
                        }

                        // A null error code is turned into UISDK_COMMON_ERROR. Other codes are
                        // passed on raw, without ErrorCodeMapper.
                        if (retCode == null) {
                            HCLog.error(TAG, " onFailed retCode is null");
                            callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                                    SDKERR.UISDK_COMMON_ERROR.getDescription());
                            return;
                        }

                        callback.onFailed(
                                retCode.getValue(), retCode.getDescription());
                    }
                };

        NativeSDK.getConfMgrApi().queryVmrInfo(listener);
    }

    /**
     * Same query and merge as getVmrInfoList, but returns only the combined list, without the
     * share flag.
     */
    @Override
    public void getVmrList(final FailureCallback<List<VmrInfoModel>> callback) {
        SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList> listener = new
                SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList>() {
                    @Override
                    public void onSuccess(VmrInfo vmrInfo, VmrInfoList vmrInfoList) {
                        List<VmrInfoModel> vmrInfos = new ArrayList<>();
                        VmrInfoModel personalVmr = VmrInfoModel.fromPersonalVmr(vmrInfo);
                        if (null != personalVmr && !TextUtils.isEmpty(personalVmr.getVmrId())) {
                            vmrInfos.add(personalVmr);
                        }

                        List<VmrInfoModel> internalVmrInfos = VmrInfoModel.fromVmrInfoList(vmrInfoList);
                        vmrInfos.addAll(internalVmrInfos);

                        if (callback != null) {
                            callback.onSuccess(vmrInfos);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        if (callback == null) {
                            HCLog.error(TAG, " onFailed hwmCallback is null ");
                            return;
                        }

                        if (retCode == null) {
                            HCLog.error(TAG, " onFailed retCode is null");
                            callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                                    SDKERR.UISDK_COMMON_ERROR.getDescription());
                            return;
                        }

                        callback.onFailed(
                                retCode.getValue(), retCode.getDescription());
                    }
                };

        NativeSDK.getConfMgrApi().queryVmrInfo(listener);
    }

    @Override
    public String getPairCode() {
        return "";
    }

    /**
     * In main-conference UI mode only the main meeting's attendees are returned. In any other mode
     * the list covers all attendees.
     */
    @Override
    public List<AttendeeModel> getAttendeeList() {
        return transformAttendeeModels(ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_MAIN_CONF ?
                NativeSDK.getConfStateApi().getAttendeeList() :
                NativeSDK.getConfStateApi().getAllAttendeeList());
    }

    /**
     * Converts each entry with alias handling. A null input gives an empty list rather than null.
     */
    public final List<AttendeeModel> transformAttendeeModels(List<AttendeeInfo> attendeeInfos) {
        List<AttendeeModel> attendeeList = new LinkedList<>();
        if (attendeeInfos != null) {
            for (int i = 0; i < attendeeInfos.size(); i++) {
                AttendeeModel a = AttendeeModel.fromAttendeeInfoWithAlias(attendeeInfos.get(i));
                attendeeList.add(a);
            }
        }
        return attendeeList;
    }

    /**
     * Queries one meeting's details. Because the inner callback is wrapped in a CallbackAdapter,
     * failure codes are already mapped when they reach its onFailed.
     */
    @Override
    public void getConfDetail(String confID, FailureCallback<ConfDetailModel> cb) {
        CallbackAdapter<ConfDetail> listener = new CallbackAdapter<>(new FailureCallback<ConfDetail>() {
            @Override
            public void onSuccess(ConfDetail detail) {

                // With a null cb the detail is neither converted nor delivered.
                if (cb != null) {
                    // get conf info success
                    ConfDetailModel confInfo = ConfDetailModel.fromConfDetail(detail);
                    if (BizApiRegistry.getHostConfig() != null) {
                        BizApiRegistry.getHostConfig().getConfLinkHandle();
                    }

                    HCLog.info(TAG, "HWMBizSdk.getBizSdkConfig().getConfLinkHandle() null");
                    cb.onSuccess(confInfo);
                }
            }

            @Override
            public void onFailed(int retCode, String retMsg) {
                if (cb != null) {
                    cb.onFailed(retCode, retMsg);
                }
            }
        });

        // The outer CallbackAdapter is what the SDK calls, and it forwards to the anonymous
        // FailureCallback above.
        NativeSDK.getConfMgrApi().queryConfInfo(confID, listener);
    }

    /**
     * Synchronous snapshot of the meeting list from the conference manager, converted with
     * BaseConfModel.fromConfListInfo.
     */
    @Override
    public List<BaseConfModel> getConfList() {
        return BaseConfModel.fromConfListInfo(NativeSDK.getConfMgrApi().getConfListInfo());
    }

    /**
     * Forwards the modify request unchanged. Result and SDKERR reach the listener without code
     * mapping, and a null listener is tolerated.
     */
    @Override
    public void editSubCycleConf(ModifySubCycleConfParam modifySubCycleConfParam,
                                 final SdkCallback<Void> listener) {
        NativeSDK.getConfMgrApi().modifySubCycleConf(modifySubCycleConfParam, new
                SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        if (null != listener) {
                            listener.onSuccess(unused);
                        }
                    }
                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        if (null != listener) {
                            listener.onFailed(sdkerr);
                        }
                    }
                });
    }

    /**
     * Cancels one occurrence of a recurring meeting, identified by parent id and sub-meeting id,
     * with the end-online flag set. Results are forwarded unmapped.
     */
    @Override
    public void cancelSubCycleConf(String confID, String subConfID,
                                   SdkCallback<Void> listener) {
        final CancelSubCycleConfParam cancelSubCycleConfParam = new CancelSubCycleConfParam();
        cancelSubCycleConfParam.setConfId(confID);
        cancelSubCycleConfParam.setSubConfID(subConfID);
        cancelSubCycleConfParam.setEndOnlineConf(true);
        NativeSDK.getConfMgrApi().cancelSubCycleConf(cancelSubCycleConfParam, new
                SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        if (null != listener) {
                            listener.onSuccess(unused);
                        }
                    }
                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        if (null != listener) {
                            listener.onFailed(sdkerr);
                        }
                    }
                });
    }

    /**
     * Delegates to ActivityTracker, which does the name lookup.
     */
    @Override
    public Activity getActivityByName(String activityName) {
        return ActivityTracker.findActivityByName(activityName);
    }

    /**
     * 设置摄像头的角度
     *
     * @param orientation     角度
     * @param frontCameraType 相机ID
     */
    @Override
    public void setCameraOrient(int orientation, int frontCameraType, boolean isEnable) {
        // The conference handle is updated first with all three values, whatever the branches
        // below do with the local camera state.
        ThreadManager.getConfHandle()
                .setCameraOrient(orientation, frontCameraType, isEnable);

        // A negative orientation only toggles the enabled flag. It leaves the stored orientation,
        // the front camera type and the capture rotation unchanged.
        if (orientation < 0) {
            CameraHelper.getInstance().setOrientEnabled(isEnable);
            return;
        }

        // Example: orientation 90 with isEnable true stores 90, enables it and records the camera
        // type. Orientation 90 with isEnable false only disables it, though the capture rotation
        // below is still set to 90.
        if (isEnable) {
            CameraHelper.getInstance().setOrientation(orientation);
            CameraHelper.getInstance().setOrientEnabled(true);
            CameraHelper.getInstance().setFrontCameraType(frontCameraType);
        } else {
            CameraHelper.getInstance().setOrientEnabled(false);
        }
        // Reached for every non-negative orientation, enabled or not.
        ConfOrientationHelper.setCaptureRotation(orientation);
    }

    /**
     * Records the state under "update_inconf" on the conference handle, then maps true to
     * CONNECTED and false to DISCONNECTED for the device manager. The SDK's result is returned.
     */
    @Override
    public SDKERR setAudioConnectState(boolean isConnected) {
        ThreadManager.getConfHandle()
                .updateConfig("update_inconf", isConnected);
        AudioState state =
                isConnected ? AudioState.AUDIO_STATE_CONNECTED :
                        AudioState.AUDIO_STATE_DISCONNECTED;
        return NativeSDK.getDeviceMgrApi().setAudioConnectState(state);
    }

    @Override
    public SDKERR setDisconnectAudioConfig(boolean isSelfDisconnectAudio) {
        // The conference handle stores the inverse of the argument, while the device manager gets
        // it as is. For example, true stores false under "set_disconnect_audio" and passes true to
        // the SDK.
        ThreadManager.getConfHandle()
                .updateConfig("set_disconnect_audio", !isSelfDisconnectAudio);
        return NativeSDK.getDeviceMgrApi().setDisconnectAudioConfig(isSelfDisconnectAudio);
    }

    @Override
    public AudioState getAudioState() {
        return NativeSDK.getDeviceMgrApi()
                .getAudioState();
    }

    /**
     * Replaces the external invitee list shown in the meeting UI, notifies listeners, and records
     * the count on the conference handle. A null list counts as 0.
     */
    @Override
    public void updateExternalInviteeList(List<InviteeModel> inviteeList) {
        HCLog.info(TAG, "updateExternalInviteeList size: " + (inviteeList != null ? inviteeList
                .size() : 0));
        // The list is stored before the event is posted, so subscribers that read ConfUiConfig see
        // the new list.
        ConfUiConfig.getInstance().setParticipants(inviteeList);
        EventBus.getDefault().post(new ExternalInviteeUpdatedEvent());
        ThreadManager.getConfHandle()
                .setExternalInviteeCount(inviteeList != null ? inviteeList.size() : 0);
    }

    /**
     * Applies one consent flag to four places: usage reporting, automatic log collection, key-log
     * upload and the utils upload switch.
     */
    @Override
    public void setAllowMeetingUt(boolean allowMeetingUt) {
        HCLog.info(TAG, "setAllowMeetingUt allowMeetingUt: " + allowMeetingUt);
        ReportManager.getInstance(AppContextHolder.getContext()).setAllowUT(allowMeetingUt);
        // This step runs asynchronously on the sub-thread scheduler. Its success or failure is
        // only logged, and it may finish after this method returns.
        BizApiRegistry.getSdkHandle().
                setAutoCollectLogUser(allowMeetingUt).subscribeOn(ThreadManager.getThreadHandle()
                .getSubThreadSchedule()).
                subscribe(resultCode -> {
                    HCLog.info(TAG, "setAllowMeetingUt setAutoCollectLogUser: " + allowMeetingUt);
                }, throwable -> {
                    HCLog.error(TAG, "setAllowMeetingUt setAutoCollectLogUser error "
                            + throwable);
                });

        PrivateSdkApi.getConfMgrApi().enableUploadKeyLog(allowMeetingUt);

        UtilsCustomParam utilsCustomParam = new UtilsCustomParam();
        utilsCustomParam.setUploadSwitch(allowMeetingUt);
        PrivateSdkApi.getUtilsApi().configCustomParam(utilsCustomParam);
    }

    /**
     * 将 SDK 回调转为业务回调，失败码经过映射
     */
    public static class CallbackAdapter<T> implements SdkCallback<T> {
        public FailureCallback<T> callback;

        public CallbackAdapter(final FailureCallback<T> cb) {
            callback = cb;
        }

        @Override
        public void onSuccess(T response) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        }

        @Override
        public void onFailed(SDKERR error) {
            if (callback == null) {
                HCLog.error(TAG, " onFailed callback is null ");
                return;
            }

            // A null error still produces a failure report, as UISDK_COMMON_ERROR, so the caller
            // is not left waiting.
            if (error == null) {
                HCLog.error(TAG, " onFailed error is null ");
                callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                        SDKERR.UISDK_COMMON_ERROR.getDescription());
                return;
            }

            // Only the code is mapped. The description passed on is the SDK's original text.
            int errorCode = ErrorCodeMapper.mapCode(error.getValue());
            callback.onFailed(errorCode, error.getDescription());
        }
    }

    /**
     * Before the meeting SDK is ready this returns the BUTT value instead of querying conference
     * state. Callers must treat BUTT as unknown.
     */
    @Override
    public ForbiddenScreenShotsEnableType getConfForbiddenScreenShotsEnable() {
        if (!MeetingSdkInitializer.isReady()) {
            HCLog.error(TAG, "getConfForbiddenScreenShotsEnable error, UISDk has not been initialized");
            return ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_BUTT;
        }

        return NativeSDK.getConfStateApi().getConfForbiddenScreenShotsEnable();
    }

    /**
     * Same readiness guard as the screenshot query, returning WATER_MARK_ENABLE_TYPE_BUTT when the
     * SDK is not ready.
     */
    @Override
    public WaterMarkEnableType getConfWaterMarkEnable() {
        if (!MeetingSdkInitializer.isReady()) {
            HCLog.error(TAG, "getConfWaterMarkEnable error, UISDk has not been initialized");
            return WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_BUTT;
        }

        return NativeSDK.getConfStateApi().getConfWaterMarkEnable();
    }

    /**
     * Passes the address string unchanged to the network API and returns its result.
     */
    @Override
    public SDKERR setGuaranteedIpAddresses(String bypassIpaddresses) {
        HCLog.info(TAG, " setGuaranteedIpAddresses addresses: " + bypassIpaddresses);
        return PrivateSdkApi.getNetworkApi().setGuaranteedIpAddresses(bypassIpaddresses);
    }

    /**
     * Filters the caller's default background images, trims them to the mode's maximum count, and
     * hands the config to ConfUI. The config object is changed in place.
     */
    @Override
    public void setVirtualBackgroundDefaultImages(VrbkSettingConfig config) {
        // config 和内部 items 判空
        if (config == null || config.getVrbkImageMode() == null || config.getItems() == null) {
            HCLog.error(TAG, "setVirtualBackgroundDefaultImages param is null");
            return;
        }
        // Each item's first value is checked with VirtualBackgroundUtils.verifyImage. Failing
        // items are dropped silently, and only an empty result stops the call.
        List<TextPair> verifyItems = new ArrayList<>();
        // 验证 config里面的 image，只保留合规的
        for (TextPair item : config.getItems()) {
            if (VirtualBackgroundUtils.verifyImage(item.getFirst()) == ImageCheckResult.RESULT_OK) {
                verifyItems.add(item);
            }
        }
        if (verifyItems.isEmpty()) {
            HCLog.error(TAG, "setVirtualBackgroundDefaultImages all image is invalid");
            return;
        }
        // Append uses the Append mode's maximum. Any other mode uses the ReplaceAll maximum.
        HwmSettingVrbkDefaultImageMode type = config.getVrbkImageMode();
        // check image count
        if (type == HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeAppend) {
            // Keeps the first items up to the limit. For example, if 5 images passed and the
            // maximum were 3, items 0 to 2 are kept. The stored list is a subList view of
            // verifyItems.
            config.setItems(verifyItems.subList(0,Math.min(verifyItems.size(), HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeAppend.getMaxImageCount())));
        } else {
            config.setItems(verifyItems.subList(0,Math.min(verifyItems.size(), HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeReplaceAll.getMaxImageCount())));
        }
        HCLog.info(TAG, "setVirtualBackgroundDefaultImages success. image list size: " + config.getItems().size() + " mode: " + config.getVrbkImageMode());

        // Called only after the items were verified and trimmed.
        ConfUI.setShareContactProvider(config);
    }

    /**
     * Applies local and remote display modes synchronously. Success is reported as 0, failure with
     * the raw SDK value, and a null listener just drops the result.
     */
    @Override
    public void modifyRenderMode(VideoWndDisplayMode localMode,
                                                VideoWndDisplayMode remoteMode, FailureCallback<Integer> listener) {
        SDKERR error= VideoRenderManager.getInstance().setDisplayMode(localMode,remoteMode);
        if (listener!=null) {
            if (error==SDKERR.SDKERR_SUCCESS) {
                listener.onSuccess(0);
            } else {
                listener.onFailed(error.getValue(),error.getDescription());
            }
        }
    }

    /**
     * Stores the permission on CameraHelper and makes no SDK call.
     */
    @Override
    public void setShareScreenPermission(boolean hasSharePermission) {
        HCLog.info(TAG, "setSharePermission hasPermission: " + hasSharePermission);
        CameraHelper.getInstance().setShareScreenPermission(hasSharePermission);
    }

    /**
     * Passes the prompt settings to the conference control API and returns its result.
     */
    @Override
    public SDKERR disableVoicePrompts(VoicePrompts voicePrompts) {
        return NativeSDK.getConfCtrlApi().disableVoicePrompts(voicePrompts);
    }

    /**
     * Fetches a single-sign-on authorize URL. Before the request it sets the server address, port
     * and certificate verification from the current configuration.
     */
    @Override
    public void getSsoAuthInfo(String ssoAuthorizeparam, final FailureCallback<String>
            hwmCallback) {
        if (hwmCallback == null) {
            HCLog.error(TAG, "getSsoAuthInfo hwmCallback is null");
            return;
        }

        // The server address and port come from MeetingSdkInitializer's config and are re-applied
        // on every call, so a changed config takes effect here.
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(MeetingSdkInitializer.getConfig().getServerAddress());
        serverInfo.setServerPort(MeetingSdkInitializer.getConfig().getServerPortAsInt());
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);

        VerifyParam param = new VerifyParam();
        // Server verification is used when the certificate config is enabled, and none otherwise.
        // A null label becomes an empty cert path.
        VerifyMode mode = CertConfig.getOrCreateConfig().isEnabled() ? VerifyMode.VERIFY_MODE_SERVER :
                VerifyMode.VERIFY_MODE_NONE;
        param.setVerifyMode(mode);
        param.setCertPath(CertConfig.getOrCreateConfig().getLabel() == null ? "" : CertConfig
                .getOrCreateConfig().getLabel());
        PrivateSdkApi.getNetworkApi().setVerifyParam(param);

        SdkCallback<String> sdkCallback = new SdkCallback<String>() {

            @Override
            public void onSuccess(String uri) {
                hwmCallback.onSuccess(uri);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.info(TAG, "getSSOAuthorizeUrl failed " + sdkerr.getValue());
                hwmCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            }
        };

        // Sent only after the address and verification parameters are set, because the request
        // uses them. Failure codes go to the callback unmapped.
        PrivateSdkApi.getLoginApi().getSsoAuthorizeUrl(ssoAuthorizeparam, sdkCallback);
    }

    /**
     * Sends raw bytes to the meeting's group chat. A callback is required, and success is reported
     * as 0.
     */
    @Override
    public void sendRawMessageToAll(byte[] rawMessage, final FailureCallback<Integer> hwmCallback) {
        if (hwmCallback == null) {
            HCLog.error(TAG, "sendRawMessageToAll hwmCallback is null");
            return;
        }

        // The call is refused with the chat-component message when TupConfig.canUseCamera returns
        // false.
        if (!TupConfig.canUseCamera()) {
            hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                    "not load conf chat aar:未加载聊天组件");
            return;
        }

        // The group id defaults to 0 when there is no meeting info or the id does not parse. The 0
        // is then rejected below together with a null message.
        long imGroupId = 0;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (null != meetingInfo) {
            imGroupId = StringUtil.parseLongOrDefault(meetingInfo.getImGroupId(), 0);
        }

        if (rawMessage == null || imGroupId == 0) {
            hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                    "rawMessage is null or imGroupId is 0:二进制消息或群组信息有误");
            return;
        }

        HCLog.info(TAG,
                " sendRawMessageToAll: " + imGroupId + "rawMessage length: " + rawMessage.length);
        // Sent with a timeout argument of 30000. An ack failure reports its code with the tag
        // argument as the message.
        ImClient.getInstance()
                .sendRawMessage(imGroupId, rawMessage, 30000, false, null,
                        new AckCallback<GroupChatAck>() {
                            @Override
                            public void onFailure(String error, int code, String tag) {
                                hwmCallback.onFailed(code, tag);
                            }

                            @Override
                            public void onSuccess(String id, GroupChatAck ack) {
                                hwmCallback.onSuccess(0);
                            }
                        });
    }
}
