/*
 * Wraps the native conference-control singleton IHwmConfCtrl in a Java API that turns integer
 * return codes into SDKERR values. Most methods hand the caller's SdkCallback to CallbackManager,
 * keyed by the method's own name, before calling native code. If the native call returns nonzero,
 * they take that callback back out and report the failure at once through onFailed. On a zero
 * return they do nothing more, leaving the outcome to later delivery. A smaller group returns
 * SDKERR directly with no callback, and every native call is timed and logged as an error when it
 * runs over 1000 ms. The constructor gives the native layer wrappers around two listener lists,
 * and the leave/end methods tear down local data-conference, rendering and audio state before they
 * call native code.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.IConfCtrlResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudLiveType;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.ControlBreakoutType;
import com.huawei.hwmsdk.enums.DigitalManState;
import com.huawei.hwmsdk.enums.EndProjectionConfMode;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.enums.SpeakingStatus;
import com.huawei.hwmsdk.enums.SubscribeConfNotifyType;
import com.huawei.hwmsdk.enums.TargetLanguageType;
import com.huawei.hwmsdk.enums.TerminalType;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.jni.IHwmConfCtrl;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlResultCallback;
import com.huawei.hwmsdk.model.param.AddBreakoutSubConfParam;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.CreateBreakoutConfParam;
import com.huawei.hwmsdk.model.param.DeleteBreakoutSubConfParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.param.JoinBreakoutConfByIdParam;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.param.ModifyBreakoutSubConfParam;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.param.ReturnConfParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AnswerHelpResult;
import com.huawei.hwmsdk.model.result.AskHelpResult;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.MoveBeforeBreakoutConfAttendeeList;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeResult;
import com.huawei.hwmsdk.model.result.QueryChatMessageInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.SetCohostResult;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;
import com.huawei.hwmsdk.model.result.VoicePrompts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DynamicModelManager;

/**
 * Builds on SdkApi, which receives the instance handle. The only state kept here is the two
 * listener lists that the native layer reaches through the wrappers registered in the constructor.
 */
public class IConfCtrl extends SdkApi {

    /**
     * Initialised at declaration so that it already exists when the constructor wraps it in
     * IConfCtrlResultCallback. No method in this class adds to or removes from it, so any change
     * happens through this public field.
     */
    public CopyOnWriteArrayList<IHwmConfCtrlResultCallback> mConfCtrlResultCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Holds the notify listeners, added and removed only through the two synchronized methods
     * below. CopyOnWriteArrayList lets the wrapper iterate a snapshot while listeners are added or
     * removed on other threads, at the cost of copying the array on each change.
     */
    public CopyOnWriteArrayList<IHwmConfCtrlNotifyCallback> mConfCtrlNotifyCallbacks;

    /**
     * Wires both listener lists into the native layer; the SdkApi constructor runs first with the
     * given handle.
     */
    public IConfCtrl(long instanceHandle) {
        super(instanceHandle);
        // Wraps the result list in a callback object whose native pointer is then handed to
        // IHwmConfCtrl.
        IConfCtrlResultCallback confCtrlResultCallback =
                new IConfCtrlResultCallback(this.mConfCtrlResultCallbacks);
        // Registers the result wrapper with the process-wide IHwmConfCtrl instance rather than
        // with anything tied to this object's handle.
        IHwmConfCtrl.getInstance().setConfCtrlResultCallback(confCtrlResultCallback.getcPointer());
        // Must be assigned before the notify wrapper is built on the next line, because the
        // wrapper would otherwise receive a null list.
        this.mConfCtrlNotifyCallbacks = new CopyOnWriteArrayList<>();
        IConfCtrlNotifyCallback confCtrlNotifyCallback =
                new IConfCtrlNotifyCallback(this.mConfCtrlNotifyCallbacks);
        // The notify wrapper's native pointer goes to the same singleton, so notifications reach
        // whatever listeners are in mConfCtrlNotifyCallbacks at the time they fire.
        IHwmConfCtrl.getInstance().setConfCtrlNotifyCallback(confCtrlNotifyCallback.getcPointer());
    }

    /**
     * Template for the asynchronous wrappers below: register the callback, call native code, time
     * it, and report failure on a nonzero code. Here the attendee list is passed to native code
     * unchanged, with no checks in this layer. The Void type argument means success carries no
     * payload.
     */
    public void addAttendee(AddAttendeeList attendeeList, SdkCallback<Void> callback) {
        // Registration comes before the native call so the callback is already in place for any
        // result delivered during or after that call. The string key must stay identical to the
        // one passed to removeCallback below.
        CallbackManager.getInstance().putCallback("addAttendee", callback);

        // Wall-clock milliseconds bracket only the native call, so the logged figure excludes the
        // CallbackManager work done above.
        final long beginTime = System.currentTimeMillis();
        // A zero return means the request was accepted and the result will come later. Any other
        // value is an error code handled below.
        final int result = IHwmConfCtrl.getInstance().addAttendee(attendeeList);
        // Example: beginTime 10000 and end 11500 give costSpent 1500, which is logged as
        // "addAttendee spent 1500". A duration of exactly 1000 is not logged because the check is
        // strictly greater.
        final long costSpent = System.currentTimeMillis() - beginTime;

        // The slow-call log is written whether or not the call succeeded, and it never changes the
        // outcome.
        if (costSpent > 1000) {
            HCLog.e("SDK", "addAttendee spent " + costSpent);
        }
        // Only a nonzero code leads to a synchronous reply. On zero this method returns without
        // touching the callback.
        if (result != 0) {
            // Unregisters this exact callback under the same key, so a rejected call leaves
            // nothing waiting in CallbackManager.
            CallbackManager.getInstance().removeCallback(callback, "addAttendee");
            // A null callback was still passed to putCallback and removeCallback above. This guard
            // only prevents the onFailed call, so with a null callback the failure code is
            // dropped.
            if (callback != null) {
                // SDKERR.enumOf maps the raw native code to the enum the caller sees. No other
                // failure detail is available at this point.
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Passes the sub-conference parameter object to native code unchanged. A Void payload is
     * expected on success, and synchronous failures follow the same register/remove pattern as
     * addAttendee.
     */
    public void addBreakoutSubConf(AddBreakoutSubConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("addBreakoutSubConf", callback);

        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().addBreakoutSubConf(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "addBreakoutSubConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "addBreakoutSubConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Synchronized so that the contains check and the add act as one step. Without it, two threads
     * adding the same listener could both pass the check and register it twice.
     */
    public synchronized void addConfCtrlNotifyCallback(IHwmConfCtrlNotifyCallback callback) {
        // Null is ignored, and a listener already present is not added again. Duplicates are
        // judged by equals, so adding the same instance twice leaves one entry.
        if (callback != null && !this.mConfCtrlNotifyCallbacks.contains(callback)) {
            this.mConfCtrlNotifyCallbacks.add(callback);
        }
    }

    /**
     * Takes no arguments other than the callback. A Void payload is expected, and a nonzero native
     * code is reported through onFailed after the callback is unregistered.
     */
    public void allowAllWaitingAttendeeEnter(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("allowAllWaitingAttendeeEnter", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().allowAllWaitingAttendeeEnter();
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "allowAllWaitingAttendeeEnter spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "allowAllWaitingAttendeeEnter");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The allow flag goes straight to native code. The Void type argument means a later success
     * carries no data, and this wrapper itself only ever calls onFailed.
     */
    public void allowAttendeeOpenCamera(boolean allow, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("allowAttendeeOpenCamera", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().allowAttendeeOpenCamera(allow);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "allowAttendeeOpenCamera spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "allowAttendeeOpenCamera");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Forwards isAllow with a Boolean-typed callback. The Boolean payload arrives only through the
     * asynchronous result path, never from this method.
     */
    public void allowAttendeeRename(boolean isAllow, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("allowAttendeeRename", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().allowAttendeeRename(isAllow);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "allowAttendeeRename spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "allowAttendeeRename");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Same shape as allowAttendeeRename, differing only in the native entry point and the key
     * "allowAttendeeUnMute" used for registration and removal.
     */
    public void allowAttendeeUnMute(boolean allow, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("allowAttendeeUnMute", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().allowAttendeeUnMute(allow);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "allowAttendeeUnMute spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "allowAttendeeUnMute");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Forwards bAllow unchanged. Registration and removal both use the key "allowAudienceJoin",
     * and any mismatch in that string would leave a stale callback behind on failure.
     */
    public void allowAudienceJoin(boolean bAllow, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("allowAudienceJoin", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().allowAudienceJoin(bAllow);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "allowAudienceJoin spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "allowAudienceJoin");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Argument order is deviceId then allow. Both go to native code in that order with no
     * validation of deviceId here.
     */
    public void allowAudienceSpeak(int deviceId, boolean allow, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("allowAudienceSpeak", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().allowAudienceSpeak(deviceId, allow);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "allowAudienceSpeak spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "allowAudienceSpeak");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * bySerialId selects the attendee and enter carries the decision. A nonzero native code
     * removes the Void callback and reports the mapped SDKERR.
     */
    public void allowWaitingAttendeeEnter(int bySerialId, boolean enter, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("allowWaitingAttendeeEnter", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().allowWaitingAttendeeEnter(bySerialId, enter);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "allowWaitingAttendeeEnter spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "allowWaitingAttendeeEnter");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The parameter object is passed through as is. Success is typed to deliver an
     * AnswerHelpResult, while synchronous rejection reaches the caller only as an SDKERR.
     */
    public void answerHelp(AnswerHelpParam param, SdkCallback<AnswerHelpResult> callback) {
        CallbackManager.getInstance().putCallback("answerHelp", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().answerHelp(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "answerHelp spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "answerHelp");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Argument order is accept then attendeeId, which is the reverse of inviteShare's attendeeId
     * then enable. Callers must not swap them by analogy. Success is typed as InviteShareResult.
     */
    public void answerInviteShare(boolean accept, int attendeeId, SdkCallback<InviteShareResult> callback) {
        CallbackManager.getInstance().putCallback("answerInviteShare", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().answerInviteShare(accept, attendeeId);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "answerInviteShare spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "answerInviteShare");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Synchronous variant: no callback is registered, and the mapped native code is the whole
     * result. The caller must inspect the returned SDKERR itself.
     */
    public SDKERR answerLocalRecordPermissionRequest(AnswerParam answerParam) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().answerLocalRecordPermissionRequest(answerParam);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "answerLocalRecordPermissionRequest spent " + costSpent);
        }
        // Converts the code even on success, so a zero return also comes back as an SDKERR value
        // rather than a separate success signal.
        return SDKERR.enumOf(result);
    }

    /**
     * Same direct-return shape as answerLocalRecordPermissionRequest: the AnswerParam goes to
     * native code, and its mapped return code is returned with no callback involved.
     */
    public SDKERR answerStartCloudRecordRequest(AnswerParam answerParam) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().answerStartCloudRecordRequest(answerParam);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "answerStartCloudRecordRequest spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * Forwards the help-request parameter. Success is typed to deliver AskHelpResult, and a
     * rejected call fails synchronously through onFailed.
     */
    public void askHelp(AskHelpParam param, SdkCallback<AskHelpResult> callback) {
        CallbackManager.getInstance().putCallback("askHelp", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().askHelp(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "askHelp spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "askHelp");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * nodeId and on are forwarded in that order. A Boolean payload is the success type, and only
     * rejection is reported from here.
     */
    public void attendeeHandsup(int nodeId, boolean on, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("attendeeHandsup", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().attendeeHandsup(nodeId, on);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "attendeeHandsup spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "attendeeHandsup");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * bySerialId and enable are passed unchanged. On a nonzero code the callback keyed
     * "broadcastAttendee" is removed before onFailed runs.
     */
    public void broadcastAttendee(int bySerialId, boolean enable, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("broadcastAttendee", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().broadcastAttendee(bySerialId, enable);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "broadcastAttendee spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "broadcastAttendee");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * attendeeId then broadcast are forwarded to native code. A Boolean success payload is
     * declared, and synchronous failures are reported as mapped SDKERR values.
     */
    public void broadcastAuxPic(int attendeeId, boolean broadcast, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("broadcastAuxPic", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().broadcastAuxPic(attendeeId, broadcast);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "broadcastAuxPic spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "broadcastAuxPic");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The ControlBreakoutType is both the argument and the declared success payload type. Any
     * echoing of the value back arrives only through the asynchronous path.
     */
    public void controlBreakoutConf(ControlBreakoutType ctrlType, SdkCallback<ControlBreakoutType> callback) {
        CallbackManager.getInstance().putCallback("controlBreakoutConf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().controlBreakoutConf(ctrlType);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "controlBreakoutConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "controlBreakoutConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Passes the creation parameters through unchanged. A nonzero code unregisters the Void
     * callback keyed "createBreakoutConf" and reports the error.
     */
    public void createBreakoutConf(CreateBreakoutConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("createBreakoutConf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().createBreakoutConf(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "createBreakoutConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "createBreakoutConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Mirror of addBreakoutSubConf for deletion, using its own key. No local state is touched
     * before the native call.
     */
    public void deleteBreakoutSubConf(DeleteBreakoutSubConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("deleteBreakoutSubConf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().deleteBreakoutSubConf(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "deleteBreakoutSubConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "deleteBreakoutSubConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Synchronous: the VoicePrompts object goes to native code, and the mapped code is returned
     * directly with no callback registration.
     */
    public SDKERR disableVoicePrompts(VoicePrompts voicePrompts) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().disableVoicePrompts(voicePrompts);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "disableVoicePrompts spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * Unlike most wrappers, this one changes local state before the native call. It leaves the
     * data conference, uninitialises rendering, resumes DynamicModelManager and switches audio
     * routing, and all of this happens whatever code the native call then returns.
     */
    public void endConf(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("endConf", callback);


        // Runs after the callback is registered and before any native conference call. A nonzero
        // result below does not undo it.
        DataConfHelper.leaveDataConf();

        //清理数据会议资源
        RenderHelper.unInit();
        // Called as part of the same teardown sequence as leaveConf and endProjectionConf, in the
        // same order.
        DynamicModelManager.getInstance().resume();
        // The audio route is switched before native code is told to end the conference, so routing
        // changes even if that call is rejected.
        AudioRouteHelper.setOutCall();
        // The timer starts after the teardown steps, so slow local cleanup is not counted in the
        // logged duration.
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().endConf();
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "endConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "endConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Same teardown sequence as endConf. The only differences are the EndProjectionConfMode passed
     * to native code and the "endProjectionConf" key.
     */
    public void endProjectionConf(EndProjectionConfMode mode, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("endProjectionConf", callback);


        // The local teardown below completes before native code learns the mode, and it stays done
        // even if the native code returns an error.
        DataConfHelper.leaveDataConf();

        //清理数据会议资源
        RenderHelper.unInit();
        DynamicModelManager.getInstance().resume();
        AudioRouteHelper.setOutCall();
        final long beginTime = System.currentTimeMillis();
        // Only this call is timed. A nonzero code removes the Void callback and reports the mapped
        // SDKERR.
        final int result = IHwmConfCtrl.getInstance().endProjectionConf(mode);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "endProjectionConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "endProjectionConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }


    /**
     * Synchronous: converts the caller's extended watch items and returns the mapped native code.
     * No callback is involved.
     */
    public SDKERR generalWatch(List<GeneralWatchItemParamEx> items) {


        // RenderHelper.processHandle turns each GeneralWatchItemParamEx into the plain
        // GeneralWatchItemParam list that native code accepts. Behaviour on a null or empty list
        // is decided there.
        List<GeneralWatchItemParam> watchItems = RenderHelper.processHandle(items);

        // Timing begins after the conversion, so only the native call counts toward the 1000 ms
        // threshold.
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().generalWatch(watchItems);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "generalWatch spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * attendeeId is forwarded, and a Void payload is declared. Rejection removes the
     * "grantHostRole" callback and calls onFailed.
     */
    public void grantHostRole(int attendeeId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("grantHostRole", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().grantHostRole(attendeeId);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "grantHostRole spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "grantHostRole");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * iSerialId is forwarded unchanged. A nonzero code is reported synchronously, while a zero
     * code leaves the callback registered for the later result.
     */
    public void hangupAttendee(int iSerialId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("hangupAttendee", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().hangupAttendee(iSerialId);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "hangupAttendee spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "hangupAttendee");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The confirm flag is the only argument. A rejected call unregisters the Void callback before
     * reporting the mapped error.
     */
    public void interpreterConfirm(boolean confirm, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("interpreterConfirm", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().interpreterConfirm(confirm);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "interpreterConfirm spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "interpreterConfirm");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * attendeeId then enable are forwarded. This has the same argument order as inviteShare, but a
     * Void payload instead of InviteShareResult.
     */
    public void inviteOpenCamera(int attendeeId, boolean enable, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("inviteOpenCamera", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().inviteOpenCamera(attendeeId, enable);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "inviteOpenCamera spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "inviteOpenCamera");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * attendeeId then enable, with InviteShareResult declared as the success payload. Compare
     * answerInviteShare, whose arguments come in the opposite order.
     */
    public void inviteShare(int attendeeId, boolean enable, SdkCallback<InviteShareResult> callback) {
        CallbackManager.getInstance().putCallback("inviteShare", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().inviteShare(attendeeId, enable);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "inviteShare spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "inviteShare");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Uses SdkCallbackWithErrorData, whose onFailed takes a second failure-detail argument. The
     * same registration, timing and removal pattern applies.
     */
    public void joinBreakoutConfById(JoinBreakoutConfByIdParam param,
                                     SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("joinBreakoutConfById", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().joinBreakoutConfById(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "joinBreakoutConfById spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "joinBreakoutConfById");
            if (callback != null) {
                // A synchronous rejection has no JoinConfFailedInfo to offer, so null is passed.
                // Callbacks must handle a null detail object.
                callback.onFailed(SDKERR.enumOf(result), null);
            }
        }
    }

    /**
     * //离开会议
     */
    public void leaveConf(SdkCallback<Void> callback) {
        // Leaves the current conference with the same local teardown as endConf. Setting the
        // callback is the first step, so registration is in place before any cleanup or native
        // work starts.
        CallbackManager.getInstance().putCallback("leaveConf", callback);


        // Local data-conference teardown happens before the native leave request and is not
        // reversed if that request fails.
        DataConfHelper.leaveDataConf();

        //清理数据会议资源
        RenderHelper.unInit();

        // Same teardown order as endConf and endProjectionConf: data conference, rendering,
        // DynamicModelManager, then audio route.
        DynamicModelManager.getInstance().resume();
        AudioRouteHelper.setOutCall();

        final long beginTime = System.currentTimeMillis();
        // Only this native call is timed. Its nonzero code unregisters the callback and reaches
        // the caller through onFailed.
        final int result = IHwmConfCtrl.getInstance().leaveConf();
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "leaveConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "leaveConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * hdsNodeId and isGrant are forwarded. Success is typed as GrantAttendRecordResult, and
     * synchronous rejection is reported only as an SDKERR.
     */
    public void localRecordGrantAttendee(int hdsNodeId, boolean isGrant, SdkCallback<GrantAttendRecordResult> callback) {
        CallbackManager.getInstance().putCallback("localRecordGrantAttendee", callback);
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().localRecordGrantAttendee(hdsNodeId, isGrant);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "localRecordGrantAttendee spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "localRecordGrantAttendee");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The lock flag goes straight to native code. A Void payload is declared, and rejection
     * removes the "lockConf" callback.
     */
    public void lockConf(boolean lock, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("lockConf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().lockConf(lock);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "lockConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "lockConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Callback-based share lock with a Boolean payload. Compare lockShareEx, which takes an extra
     * flag and returns its code directly.
     */
    public void lockShare(boolean lock, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("lockShare", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().lockShare(lock);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "lockShare spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "lockShare");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Synchronous: lock and allowHandupShare are forwarded in that order, and the mapped native
     * code is returned with no callback.
     */
    public SDKERR lockShareEx(boolean lock, boolean allowHandupShare) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().lockShareEx(lock, allowHandupShare);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "lockShareEx spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * Forwards the modification parameters unchanged, with the same handling as addBreakoutSubConf
     * and deleteBreakoutSubConf under its own key.
     */
    public void modifyBreakoutSubConf(ModifyBreakoutSubConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("modifyBreakoutSubConf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().modifyBreakoutSubConf(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "modifyBreakoutSubConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "modifyBreakoutSubConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The InterruptSharePermission value is both the argument and the declared success type.
     * Rejection is reported synchronously after unregistering the callback.
     */
    public void modifyInterruptSharePermission(InterruptSharePermission permission,
                                               SdkCallback<InterruptSharePermission> callback) {
        CallbackManager.getInstance().putCallback("modifyInterruptSharePermission", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().modifyInterruptSharePermission(permission);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "modifyInterruptSharePermission spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "modifyInterruptSharePermission");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Passes the attendee list through as is. A Void payload is declared, and the key
     * "moveAttendeeBeforeBreakoutConf" must match in both CallbackManager calls.
     */
    public void moveAttendeeBeforeBreakoutConf(MoveBeforeBreakoutConfAttendeeList param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("moveAttendeeBeforeBreakoutConf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().moveAttendeeBeforeBreakoutConf(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "moveAttendeeBeforeBreakoutConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "moveAttendeeBeforeBreakoutConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Forwards the move info object. Success is typed to deliver MoveBreakoutConfAttendeeResult,
     * and rejection is reported as a mapped SDKERR.
     */
    public void moveAttendeeInBreakoutConf(MoveBreakoutConfAttendeeInfo info,
                                           SdkCallback<MoveBreakoutConfAttendeeResult> callback) {
        CallbackManager.getInstance().putCallback("moveAttendeeInBreakoutConf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().moveAttendeeInBreakoutConf(info);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "moveAttendeeInBreakoutConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "moveAttendeeInBreakoutConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * attendeeId is the only argument. A nonzero native code unregisters the Void callback and
     * calls onFailed.
     */
    public void moveToWaitingRoom(int attendeeId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("moveToWaitingRoom", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().moveToWaitingRoom(attendeeId);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "moveToWaitingRoom spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "moveToWaitingRoom");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Argument order is allowSelfUnmute then mute; swapping the two booleans would still compile.
     * Success is typed as Integer.
     */
    public void muteAllAttendee(boolean allowSelfUnmute, boolean mute, SdkCallback<Integer> callback) {
        CallbackManager.getInstance().putCallback("muteAllAttendee", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().muteAllAttendee(allowSelfUnmute, mute);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "muteAllAttendee spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "muteAllAttendee");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * iSerialId then bMute are forwarded. A Boolean payload is declared, and rejection removes the
     * "muteAttendee" callback.
     */
    public void muteAttendee(int iSerialId, boolean bMute, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("muteAttendee", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().muteAttendee(iSerialId, bMute);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "muteAttendee spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "muteAttendee");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The open flag is forwarded with a Boolean-typed callback, and a nonzero code is reported
     * synchronously.
     */
    public void openSubtitle(boolean open, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("openSubtitle", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().openSubtitle(open);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "openSubtitle spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "openSubtitle");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * isOpen goes to native code unchanged. Rejection unregisters the Boolean callback under
     * "openWaitingRoom" and reports the mapped error.
     */
    public void openWaitingRoom(boolean isOpen, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("openWaitingRoom", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().openWaitingRoom(isOpen);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "openWaitingRoom spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "openWaitingRoom");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The CloudLiveType argument, named opreateType, doubles as the declared success payload type.
     * Failures are reported synchronously as SDKERR.
     */
    public void operateCloudLive(CloudLiveType opreateType, SdkCallback<CloudLiveType> callback) {
        CallbackManager.getInstance().putCallback("operateCloudLive", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().operateCloudLive(opreateType);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "operateCloudLive spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "operateCloudLive");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * type then enable are forwarded. The declared success payload is a CloudRecordType, not the
     * enable flag.
     */
    public void operateCloudRecord(CloudRecordType type, boolean enable, SdkCallback<CloudRecordType> callback) {
        CallbackManager.getInstance().putCallback("operateCloudRecord", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().operateCloudRecord(type, enable);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "operateCloudRecord spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "operateCloudRecord");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The pause flag is forwarded with a Boolean callback. A nonzero native code removes the
     * callback and reports the error.
     */
    public void pauseConf(boolean pause, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("pauseConf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().pauseConf(pause);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "pauseConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "pauseConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Passes the query description through unchanged. Success is typed as
     * QueryChatMessageResultInfo, and the messages themselves can only arrive asynchronously.
     */
    public void queryChatMessage(QueryChatMessageInfo chatMessageInfo, SdkCallback<QueryChatMessageResultInfo> callback) {
        CallbackManager.getInstance().putCallback("queryChatMessage", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().queryChatMessage(chatMessageInfo);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "queryChatMessage spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "queryChatMessage");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * serialId is forwarded. A Void payload is declared, and rejection follows the standard
     * unregister-then-onFailed order.
     */
    public void refuseOpenCamera(int serialId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("refuseOpenCamera", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().refuseOpenCamera(serialId);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "refuseOpenCamera spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "refuseOpenCamera");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Same shape as refuseOpenCamera, but calls the native refuseOpenMic and uses the key
     * "refuseOpenMic".
     */
    public void refuseOpenMic(int serialId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("refuseOpenMic", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().refuseOpenMic(serialId);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "refuseOpenMic spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "refuseOpenMic");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Takes only the callback. A nonzero native code removes the Void callback and reports the
     * mapped SDKERR.
     */
    public void releaseHostRole(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("releaseHostRole", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().releaseHostRole();
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "releaseHostRole spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "releaseHostRole");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * No arguments besides the callback. Rejection is reported at once, and a zero code leaves the
     * callback waiting for the later result.
     */
    public void removeAllWaitingAttendee(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("removeAllWaitingAttendee", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().removeAllWaitingAttendee();
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "removeAllWaitingAttendee spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "removeAllWaitingAttendee");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * iSerialId is forwarded unchanged. A Void payload is declared, and the failure path
     * unregisters under "removeAttendee".
     */
    public void removeAttendee(int iSerialId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("removeAttendee", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().removeAttendee(iSerialId);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "removeAttendee spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "removeAttendee");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Synchronized like the add method so that changes to the list stay ordered. Removing a
     * listener that is absent, or null, leaves the list unchanged.
     */
    public synchronized void removeConfCtrlNotifyCallback(IHwmConfCtrlNotifyCallback callback) {
        this.mConfCtrlNotifyCallbacks.remove(callback);
    }

    /**
     * iSerialId is forwarded. This is the single-attendee counterpart of removeAllWaitingAttendee,
     * with the same failure handling.
     */
    public void removeWaitingAttendee(int iSerialId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("removeWaitingAttendee", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().removeWaitingAttendee(iSerialId);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "removeWaitingAttendee spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "removeWaitingAttendee");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Forwards the RenameParam as is. A Void payload is declared, and rejection removes the
     * "rename" callback and reports the code.
     */
    public void rename(RenameParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("rename", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().rename(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "rename spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "rename");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * serial_id is forwarded and success is typed as Integer. A synchronous failure reaches the
     * caller only through onFailed.
     */
    public void requestAnnotation(int serial_id, SdkCallback<Integer> callback) {
        CallbackManager.getInstance().putCallback("requestAnnotation", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().requestAnnotation(serial_id);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "requestAnnotation spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "requestAnnotation");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The password string goes to native code unchanged. This wrapper's own logging records only
     * the method name and duration, never the argument.
     */
    public void requestHostRole(String password, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("requestHostRole", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().requestHostRole(password);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "requestHostRole spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "requestHostRole");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * No arguments besides the callback. A nonzero code unregisters the Void callback and reports
     * the mapped error.
     */
    public void requestLocalRecordPermission(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("requestLocalRecordPermission", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().requestLocalRecordPermission();
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "requestLocalRecordPermission spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "requestLocalRecordPermission");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Same argument-less shape as requestLocalRecordPermission, using the native
     * requestStartCloudRecord and its own key.
     */
    public void requestStartCloudRecord(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("requestStartCloudRecord", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().requestStartCloudRecord();
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "requestStartCloudRecord spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "requestStartCloudRecord");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Takes only the callback. Rejection follows the standard path, and acceptance leaves the
     * callback registered.
     */
    public void retrieveHostRole(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("retrieveHostRole", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().retrieveHostRole();
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "retrieveHostRole spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "retrieveHostRole");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Like joinBreakoutConfById, this uses SdkCallbackWithErrorData with JoinConfResultInfo for
     * success and JoinConfFailedInfo for failure detail.
     */
    public void returnMainconf(ReturnConfParam param, SdkCallbackWithErrorData<JoinConfResultInfo,
            JoinConfFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("returnMainconf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().returnMainconf(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "returnMainconf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "returnMainconf");
            if (callback != null) {
                // No failure detail exists for a synchronous rejection, so the second argument is
                // null.
                callback.onFailed(SDKERR.enumOf(result), null);
            }
        }
    }

    /**
     * Forwards the outgoing message object. Success is typed as SendChatMessageResultInfo, and
     * rejection is reported as a mapped SDKERR.
     */
    public void sendChatMessage(SendChatMessageInfo chatMessageInfo, SdkCallback<SendChatMessageResultInfo> callback) {
        CallbackManager.getInstance().putCallback("sendChatMessage", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().sendChatMessage(chatMessageInfo);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "sendChatMessage spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "sendChatMessage");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Synchronous: the language value goes to native code, and its mapped return code is returned
     * directly.
     */
    public SDKERR setAsrSrcLanguage(ConfSupportLanguageType asrSetLang) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setAsrSrcLanguage(asrSetLang);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setAsrSrcLanguage spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * terminalType then autoMute are forwarded. A Void payload is declared, and rejection removes
     * the "setAutoMute" callback.
     */
    public void setAutoMute(TerminalType terminalType, boolean autoMute, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("setAutoMute", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setAutoMute(terminalType, autoMute);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setAutoMute spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setAutoMute");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Passes the settings object through unchanged, with the standard register, call, and
     * unregister-on-failure sequence.
     */
    public void setBreakoutConfBasicSetting(BreakoutConfBasicSetting param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("setBreakoutConfBasicSetting", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setBreakoutConfBasicSetting(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setBreakoutConfBasicSetting spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setBreakoutConfBasicSetting");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The OnlyOpenCameraPermission value is both the argument and the declared success type.
     * Rejection is reported synchronously.
     */
    public void setCameraPermission(OnlyOpenCameraPermission param, SdkCallback<OnlyOpenCameraPermission> callback) {
        CallbackManager.getInstance().putCallback("setCameraPermission", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setCameraPermission(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setCameraPermission spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setCameraPermission");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * hdsNodeId then setCohost are forwarded. Success is typed as SetCohostResult, and a nonzero
     * code unregisters the callback first.
     */
    public void setCohostRight(int hdsNodeId, boolean setCohost, SdkCallback<SetCohostResult> callback) {
        CallbackManager.getInstance().putCallback("setCohostRight", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setCohostRight(hdsNodeId, setCohost);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setCohostRight spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setCohostRight");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The ForbiddenScreenShotsEnableType is forwarded. A Void payload is declared, and failures
     * use the "setForbiddenScreenShotsEnable" key.
     */
    public void setForbiddenScreenShotsEnable(ForbiddenScreenShotsEnableType type, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("setForbiddenScreenShotsEnable", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setForbiddenScreenShotsEnable(type);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setForbiddenScreenShotsEnable spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setForbiddenScreenShotsEnable");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Passes the channel parameters through. The declared success payload is a
     * SetLanguageChannelType, and rejection is reported as SDKERR.
     */
    public void setLanguageChannel(LanguageChannelParam param, SdkCallback<SetLanguageChannelType> callback) {
        CallbackManager.getInstance().putCallback("setLanguageChannel", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setLanguageChannel(param);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setLanguageChannel spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setLanguageChannel");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The ClientRecordMode is both the argument and the declared success type. A nonzero code
     * removes the callback and calls onFailed.
     */
    public void setLocalRecordMode(ClientRecordMode mode, SdkCallback<ClientRecordMode> callback) {
        CallbackManager.getInstance().putCallback("setLocalRecordMode", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setLocalRecordMode(mode);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setLocalRecordMode spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setLocalRecordMode");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Synchronous: the three ints are passed in bitrate, frame rate, resolution order with no
     * range checking here, and the mapped code is returned.
     */
    public SDKERR setShareQosInfo(int shareBitRate, int shareFrameRate, int shareResolution) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setShareQosInfo(shareBitRate, shareFrameRate, shareResolution);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setShareQosInfo spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * Synchronous: forwards the DigitalManState and returns the mapped native code without any
     * callback.
     */
    public SDKERR setShowDigitalMan(DigitalManState state) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setShowDigitalMan(state);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setShowDigitalMan spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * Synchronous: forwards the SpeakingStatus and returns SDKERR.enumOf of the native code.
     */
    public SDKERR setSpeakingState(SpeakingStatus speakingStatus) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setSpeakingState(speakingStatus);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setSpeakingState spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }


    /**
     * The WaterMarkEnableType is forwarded. A Void payload is declared, and rejection unregisters
     * the callback before onFailed.
     */
    public void setWaterMarkEnable(WaterMarkEnableType type, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("setWaterMarkEnable", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().setWaterMarkEnable(type);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "setWaterMarkEnable spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setWaterMarkEnable");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * type then subscribed are forwarded. A nonzero code is reported at once, while acceptance
     * leaves the Void callback registered.
     */
    public void subscribeConfNotifys(SubscribeConfNotifyType type, boolean subscribed, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("subscribeConfNotifys", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().subscribeConfNotifys(type, subscribed);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "subscribeConfNotifys spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "subscribeConfNotifys");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Synchronous: the target language goes to native code, and its mapped return code is returned
     * directly.
     */
    public SDKERR subscribeSubtitleLang(TargetLanguageType subtitleLang) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().subscribeSubtitleLang(subtitleLang);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "subscribeSubtitleLang spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * Synchronous: the isSupport flag is forwarded, and the caller receives the mapped code with
     * no callback involved.
     */
    public SDKERR supportMaxStream(boolean isSupport) {
        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().supportMaxStream(isSupport);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "supportMaxStream spent " + costSpent);
        }
        return SDKERR.enumOf(result);
    }


    /**
     * Unlike the leave and end methods, this performs no local teardown before its native call. It
     * only registers the callback, calls native code and handles rejection.
     */
    public void switchProjectionToConf(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("switchProjectionToConf", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().switchProjectionToConf();
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "switchProjectionToConf spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "switchProjectionToConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * attendeeId then role are forwarded. Success is typed as SwitchRoleResult, and a nonzero code
     * unregisters the callback and reports the error.
     */
    public void switchRoleByHost(int attendeeId, ConfRole role, SdkCallback<SwitchRoleResult> callback) {
        CallbackManager.getInstance().putCallback("switchRoleByHost", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().switchRoleByHost(attendeeId, role);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "switchRoleByHost spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "switchRoleByHost");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * The ConfAllowJoinUserType is both the argument and the declared success payload type.
     * Rejection follows the same unregister-then-onFailed path as the other wrappers.
     */
    public void updateAllowJoinUserType(ConfAllowJoinUserType allowType, SdkCallback<ConfAllowJoinUserType> callback) {
        CallbackManager.getInstance().putCallback("updateAllowJoinUserType", callback);


        final long beginTime = System.currentTimeMillis();
        final int result = IHwmConfCtrl.getInstance().updateAllowJoinUserType(allowType);
        final long costSpent = System.currentTimeMillis() - beginTime;

        if (costSpent > 1000) {
            HCLog.e("SDK", "updateAllowJoinUserType spent " + costSpent);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "updateAllowJoinUserType");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }
}
