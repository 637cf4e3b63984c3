/*
 * Gives a do-nothing implementation of IHwmConfStateNotifyCallback. Each method in the class has
 * an empty body, so a listener can extend it and override only the conference-state notifications
 * it reacts to, while the rest are dropped. The class has no fields, so nothing about the
 * conference is remembered between calls. Any earlier value an override wants to compare against,
 * such as a previous attendee count or host flag, must be kept by the subclass. No method here
 * calls another, so overriding one never changes what the others do.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.MultiShareType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SimultaneousInterpretType;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.AudienceWaitingInfo;
import com.huawei.hwmsdk.model.result.AudioQualityInfo;
import com.huawei.hwmsdk.model.result.BroadcastAuxPicInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.SensitiveWordList;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.TransferChairManResultInfo;

/**
 * The class is not abstract, so it can be created directly as a listener that ignores everything.
 * Because the base bodies are empty, an override has nothing to gain from calling super.
 */
public class ConfStateNotifyCallback implements IHwmConfStateNotifyCallback {
    /**
     * The AttendeeSizeInfo argument is discarded here, and the class keeps no reference to it. A
     * subclass that needs the size after the call returns has to store it itself.
     */
    public void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSizeInfo){}

    public void onConfIsLockedChanged(boolean isLockedChanged){}

    public void onConfCtrlStateNotify(boolean isConfCtrlEnable){}

    public void onConfAllowJoinTypeChanged(ConfAllowJoinUserType confAllowJoinUserType){}

    /**
     * Unlike onConfAttendeeSizeChanged, the audience count arrives as a bare int.
     * onAudienceInfoSizeChanged delivers a ShowAudienceSizeInfo object instead, so an override
     * that tracks audience size may need to handle both.
     */
    public void onConfAudienceSizeChanged(int confAudienceSizeChanged){}

    public void onJoinStatusChanged(JoinStatusType joinStatusType){}

    public void onConfIsAllMutedChanged(boolean isAllMutedChanged){}

    public void onConfIsAllowUnmuteChanged(boolean isAllowUnmuteChanged){}

    public void onConfIsAllowRenameChanged(boolean isAllowRenameChanged){}

    public void onChatPermissionChanged(ChatPermission chatPermission){}

    public void onInterruptSharePermissionChanged(InterruptSharePermission interruptSharePermission){}

    public void onConfIsAutoMuteChanged(boolean isAutoMuteChanged){}

    public void onConfIsHardTerminalAutoMuteChanged(boolean isHardTerminalAutoMuteChanged){}

    /**
     * mediaType is a plain int with no enum type, so an override has to interpret its values on
     * its own.
     */
    public void onConfNoStreamNotify(int mediaType){}

    public void onConfIsPausedChanged(boolean isPausedChanged){}

    public void onMultiShareTypeChanged(MultiShareType multiShareType){}

    public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo){}

    public void onConfModeTypeChanged(ConfModeType confModeType){}

    public void onCommercialStatusChanged(CommercialStatusType commercialStatusType){}

    public void onConfHasHostChanged(boolean hasHost){}

    public void onConfRollCallInfoChanged(RollCallInfo rollCallInfo){}

    public void onConfAudienceVideoLayoutChanged(AudienceLayoutType audienceLayoutType){}

    /**
     * The waiting list, audience list, attendee list and video attendee list all arrive as
     * AttendeeList. An override cannot tell them apart by argument type and must rely on which
     * method was called.
     */
    public void onWaitingListChanged(AttendeeList attendeeList){}

    public void onAudienceListChanged(AttendeeList attendeeList){}

    public void onAudienceListLimitChanged(int audienceLimitSize){}

    public void onAudienceWaitingInfoChanged(AudienceWaitingInfo audienceWaitingInfo){}

    public void onConfIsAllowAudienceJoinChanged(boolean isAllowAudienceJoin){}

    public void onInviteOpenMicChanged(boolean isInviteOpenMic){}

    public void onSelfCanSwitchToAudienceChanged(boolean isSelfCanSwitchToAudience){}

    public void onConfIsOpenWaitingRoomChanged(boolean configEnableForbiddenShare){}

    public void onConfIsShareLockedChanged(boolean isShareLocked){}

    public void onConfSupportWatermarkChanged(boolean isSupportWatermark){}

    public void onConfWaterMarkEnableChanged(WaterMarkEnableType waterMarkEnableType){}

    public void onSimultaneousInterpretationTypeChanged(SimultaneousInterpretType simultaneousInterpretType){}

    public void onEnableOriginVoiceChanged(boolean enableOriginVoice){}

    public void onConfIsSupportSubtitleChanged(boolean isSupportSubtitleChanged){}

    public void onCustomMultiPictureInfoChanged(CustomMultiPicInfo customMultiPicInfo){}

    public void onAudioQualityNotify(AudioQualityInfo sdkConfQoSchangeNotifyInfo){}

    public void onConfVmrMaxDurationChanged(int confVmrMaxDuration){}

    public void onConfSupportWaitingRoomChanged(boolean isSupportWaitingRoom){}

    public void onConfIsSupportCloudVirtualBackgroundChanged(boolean isConfSupportCloudVirtualBackground){}

    public void onGuestWaitingBeforeConfInfoChanged(GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo){}

    public void onSelfNameChanged(SelfNameChangedInfo selfNameChangedInfo){}

    public void onSelfShareStateChanged(boolean isSelfSharing){}

    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {}

    public void onConfHostChanged(int status) {}

    public void onAttendeeListChanged(AttendeeList listData) {}

    public void onSpeakerListChanged(SpeakerList speakerList) {}

    public void onMainVideoUserIdChanged(int userId) {}

    /**
     * The final modifier only stops the parameter from being reassigned inside this body. It does
     * not affect callers, and an overriding method may leave it off.
     */
    public void onVideoAttendeeListChanged(final AttendeeList listData) {}

    public void onConfIsSimuInterpretOpenedChanged(boolean isSimuInterpretOpened) {}

    public void onConfSimuInterpretChanged(SimuInterpretInfo simuInterpretInfo) {}

    public void onConfSupportSimuInterpretChanged(boolean isSupportSimuInterpret) {}

    public void onSelfIsInviteShareChanged(boolean isInviteShare) {}

    public void onConfSupportInviteShareChanged(boolean isSupportInviteShare) {}

    public void onConfOnlyAllowOpenCameraChanged(boolean onlyAllowOpenCamera) {}

    public void onConfForbiddenScreenShotsChanged(boolean forbiddenAttendeeScreenShots) {}

    public void onConfForbiddenScreenShotsEnableChanged(ForbiddenScreenShotsEnableType forbiddenScreenShotsEnableType) {}

    public void onConfBroadcastAuxPicInfoChanged(BroadcastAuxPicInfo broadcastAuxPicInfo) {}

    public void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {}

    /**
     * The flag, mcuId and InviteOpenCameraReason arrive together. onInviteOpenMicNotify takes a
     * similar trio in a different order (flag, type, mcuId), so overrides must not assume matching
     * parameter positions.
     */
    public void onInviteOpenCameraNotify(boolean enable, int mcuId, InviteOpenCameraReason reason) {}

    public void onEnableForceCloseCameraChanged(boolean enable){}

    public void onEnableRequestAnnotationNotify(boolean enableRequestAnnotation) {}

    public void onEnableAnnotatorDynamicBackgroundNotify(boolean enableAnnotatorDynamicBackground){}

    public void onViewShareStateChangedNotify(boolean bBegin) {}

    /**
     * The failure arrives as an SDKERR plus a descriptive string. With this empty default, such
     * errors go unnoticed unless a subclass overrides the method.
     */
    public void onOperateNetworkErrNotify(SDKERR error, String errInfo) {}

    public void onConfCloudLiveChanged(CloudLiveStatus status) {}

    public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {}

    public void onVirtualHumanDriveStateChanged(boolean enabled) {}

    public void onSelfHasCloudLivePermissionChanged(boolean onOff) {}

    public void onSelfHasCloudRecordPermissionChanged(boolean onOff) {}

    /**
     * Like onOperateNetworkErrNotify, this drops both the SDKERR and its text. A subclass that
     * wants cloud-record failures reported must override it.
     */
    public void onConfCloudRecordErrorNotify(SDKERR error, String errInfo) {}

    public void onTransferChairManNotify(TransferChairManResultInfo transferResultInfo) {}

    public void onSupportAnnotationPermissionChanged(boolean onOff) {}

    public void onConfSupportCohostChanged(boolean onOff) {}

    public void onBreakoutConfStateChanged(BreakoutConfStatus status) {}

    public void onOnlyOpenCameraShowStateChanged(OnlyOpenCameraShowState state) {}

    public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {}

    public void onForbiddenMobileViewShareStateChangedNotify(boolean enable) {}

    public void onConfHandupInfoChanged(ConfHandupInfo handupInfo) {}

    public void onInviteOpenMicNotify(boolean confEnable, InviteOpenMicType inviteOpenMicType, int mcuId) {}

    public void onSummaryStateChangedNotify(SummaryState summaryState) {}

    /**
     * Only an mcuId is passed, with no reason or type, unlike onInviteOpenMicNotify.
     */
    public void onRefuseOpenMicNotify(int mcuId) {}

    public void onIsAllowOpenCameraChanged(boolean onoff){}

    public void onEnableAllowOpenCameraChanged(boolean enable){}

    public void onRefuseOpenCameraNotify(int mcuId){}

    public void onSensitiveWordChanged(SensitiveWordList sensitiveWordList) {}

    public void onSelfInterpreterChanged(InterpreterInfo interpreterInfo) {}

    /**
     * Start and stop permission arrive as two independent booleans, so the signature allows all
     * four combinations. For example, canStartRecord can be false while canStopRecord is true, and
     * an override should not infer one from the other.
     */
    public void onSelfHasLocalRecordPermissionChanged(boolean canStartRecord, boolean canStopRecord) {}

    public void onConfEnableCancelShareChanged(boolean enable) {}

    public void onSelfHasRetrieveHostPermissionChanged(boolean hasCohostPermission) {}

    public void onSelfAllowSpeakChanged(boolean allowSpeak) {}

    public void onSelfHandupChanged(boolean isHandup) {}

    public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {}

    public void onSelfLocalRecordStateChanged(LocalRecordState state) {}

    public void onSelfRoleChanged(ConfRole confRole) {}

    public void onSelfAskHelpStatusChange(AskHelpStateType askHelpStateType) {}

    public void onSelfShareModeChanged(ConfShareMode shareMode) {}

    /**
     * The error code and text are ignored by default, like the other SDKERR-carrying notifications
     * in this class.
     */
    public void onParticipantReachMaxNumNotify(SDKERR error, String errInfo){}
}
