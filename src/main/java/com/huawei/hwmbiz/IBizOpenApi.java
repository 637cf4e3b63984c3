/*
 * Declares the business-side open API for conferences. It covers listing, reading, booking,
 * editing and cancelling single and cycle conferences, attendee lists, VMR information, audio
 * state, video rendering and camera orientation. It also covers pairing, controller sliders,
 * screenshot and watermark settings, and screen-share permission. Most operations are asynchronous
 * and deliver results through FailureCallback or SdkCallback. The setters for audio connection,
 * prompts and guaranteed IP addresses instead return an SDKERR code directly. Other calls return
 * state directly, such as the conference list, attendee lists and the pair code.
 */
package com.huawei.hwmbiz;

import android.app.Activity;

import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.result.CheckControllerSliderResult;
import com.huawei.hwmsdk.model.result.DeviceResource;
import com.huawei.hwmsdk.model.result.RequestControllerSliderResult;
import com.huawei.hwmsdk.model.result.RequestPairResult;
import com.huawei.hwmsdk.model.result.VoicePrompts;

import java.util.List;

import unnamed.AttendeeListState;
import unnamed.EditCycleConfParam;
import unnamed.CheckSliderParam;
import unnamed.VmrInfoModel;
import unnamed.BookConfParam;
import unnamed.CycleConfigHolder;
import unnamed.AttendeeModel;
import unnamed.ConfDetailModel;
import unnamed.BookResult;
import unnamed.FailureCallback;
import unnamed.BaseConfModel;
import unnamed.InviteeModel;
import unnamed.MeetingParamsBuilder;
import unnamed.TextSpan;
import unnamed.VrbkSettingConfig;
import unnamed.VideoFrame;
import unnamed.UserProfile;

public interface IBizOpenApi extends UnClearableApi {
    /**
     * Returns synchronously, unlike getConfDetail, whose result comes through a callback.
     */
    List<BaseConfModel> getConfList();

    void getConfDetail(String confId, FailureCallback<ConfDetailModel> failureCallback);

    /**
     * Marked deprecated; its callback receives a list of VmrInfoModel, whereas getVmrInfoList
     * delivers an AttendeeListState.
     */
    @Deprecated
    void getVmrList(FailureCallback<List<VmrInfoModel>> failureCallback);

    void changeVmrInfo(ModifyVmrParam modifyParam, FailureCallback<Void> failureCallback);

    void getVmrInfoList(FailureCallback<AttendeeListState> failureCallback);

    void cancelConf(String confId, FailureCallback<Integer> failureCallback);

    /**
     * Takes two display modes at once; the callback gets an Integer result.
     */
    void modifyRenderMode(VideoWndDisplayMode mode, VideoWndDisplayMode secondMode, FailureCallback<Integer> failureCallback);

    void bookConf(BookConfParam param, FailureCallback<BookResult> failureCallback);

    void bookCycleConf(CycleConfigHolder data, FailureCallback<BookResult> failureCallback);

    void addAttendee(List<AttendeeModel> list, FailureCallback<Integer> failureCallback);

    /**
     * Takes no callback, so callers get no completion or error signal from it.
     */
    void updateExternalInviteeList(List<InviteeModel> list);

    void uploadSelfAvatar(String filePath, FailureCallback<Void> failureCallback);

    boolean hasBookConfSmsPermission();

    boolean isSelfChairMan();

    List<AttendeeModel> getAttendeeList();

    List<AttendeeModel> getAudienceList();

    void editConf(MeetingParamsBuilder data, FailureCallback<Integer> failureCallback);

    void editCycleConf(EditCycleConfParam param, FailureCallback<Integer> failureCallback);

    void setLocalVideoMirrorType(MirrorType type);

    void setCameraOrient(int appRotation, int screenRotation, boolean isFrontCamera);

    /**
     * Uses SdkCallback rather than FailureCallback, as do requestPair, requestControllerSlider and
     * the two sub-cycle calls.
     */
    void checkControllerSlider(CheckSliderParam data, SdkCallback<CheckControllerSliderResult> sdkCallback);

    /**
     * Annotated HookDisable, as is sendRawMessageToAll; each call pushes one frame.
     */
    @HookDisable
    void pushExternalVideoFrame(VideoFrame videoFrame, FailureCallback<Void> failureCallback);

    /**
     * The payload is a raw byte array addressed to all participants; the callback gets an Integer.
     */
    @HookDisable
    void sendRawMessageToAll(byte[] bytes, FailureCallback<Integer> failureCallback);

    /**
     * Returns an SDKERR code synchronously instead of reporting through a callback.
     */
    SDKERR setAudioConnectState(boolean isConnect);

    AudioState getAudioState();

    SDKERR setDisconnectAudioConfig(boolean autoConnect);

    SDKERR disableVoicePrompts(VoicePrompts voicePrompts);

    /**
     * Maps a numeric error code to its message text.
     */
    String getErrorMessage(int errorCode);

    SDKERR setGuaranteedIpAddresses(String guaranteedIpAddresses);

    void setAllowMeetingUt(boolean allowMeetingUt);

    void cancelCycleConf(String cycleConfId, FailureCallback<Integer> failureCallback);

    /**
     * Looks the Activity up by a name string.
     */
    Activity getActivityByName(String activityName);

    String getPairCode();

    void requestPair(UserProfile userProfile, SdkCallback<RequestPairResult> callback);

    void requestControllerSlider(TextSpan textSpan, SdkCallback<RequestControllerSliderResult> callback);

    /**
     * Takes the conference id and the cycle conference id together.
     */
    void cancelSubCycleConf(String confId, String cycleConfId, SdkCallback<Void> callback);

    void editSubCycleConf(ModifySubCycleConfParam param, SdkCallback<Void> callback);

    void getDeviceResource(FailureCallback<DeviceResource> callback);

    /**
     * Together with getConfWaterMarkEnable, reads the current conference's setting as an enum
     * rather than a boolean.
     */
    ForbiddenScreenShotsEnableType getConfForbiddenScreenShotsEnable();

    WaterMarkEnableType getConfWaterMarkEnable();

    void getSsoAuthInfo(String code, FailureCallback<String> callback);

    void setShareScreenPermission(boolean allowShare);

    void setVirtualBackgroundDefaultImages(VrbkSettingConfig data);
}
