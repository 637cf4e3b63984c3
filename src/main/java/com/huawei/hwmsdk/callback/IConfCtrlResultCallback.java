/*
 * Relays the results of conference-control requests from the native layer to Java listeners. Each
 * onXxxResult method takes a result string, posts a task to the MainThreadExecutor singleton, and
 * in that task passes the string to CallbackManager.doCallbackWithResult under a fixed operation
 * key, with an empty action and null as the last argument. The key is the method name with the
 * leading "on" and trailing "Result" removed and its first letter lower-cased, so onLockConfResult
 * reports under "lockConf". onJoinBreakoutConfSuccess is the only method that differs: its action
 * sets up rendering, pauses DynamicModelManager and resets the audio route, and it reports success
 * under two keys. No method reads the callbacks field or any other instance state, and
 * synchronized on the instance orders only the posting of tasks.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlResultCallback;

import java.util.List;

import unnamed.DynamicModelManager;
import unnamed.MainThreadExecutor;

/**
 * Each method here has the same post-then-dispatch shape and differs from the others only in its
 * key string, so a new result is added by writing another method with that shape and a new key
 * that follows the naming rule.
 */
public class IConfCtrlResultCallback extends BaseCallback {
    /**
     * Holds the list given to the constructor by reference, since Java assignment does not copy
     * it, so later changes the caller makes to that list show through this field; being public and
     * non-final, it can also be replaced from outside.
     */
    public List<IHwmConfCtrlResultCallback> callbacks;

    /**
     * Passes the fixed string "IHwmConfCtrlResultCallback", the simple name of the imported native
     * callback interface, up to BaseCallback, then stores the list as given; a null list is
     * accepted because no check is made here.
     */
    public IConfCtrlResultCallback(List<IHwmConfCtrlResultCallback> aCallbacks) {
        super("IHwmConfCtrlResultCallback");
        callbacks = aCallbacks;
    }

    /**
     * The lambda captures message, which is final, so the same string is still available when the
     * posted task runs after this method has returned.
     */
    public synchronized void onSendChatMessageResult(final String message) {
        //Interfaces whose return values are String:sendChatMessage
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            // The action ignores its data argument and does nothing, so the result string reaches
            // doCallbackWithResult unchanged and no Java-side state is updated first; every result
            // method below uses the same empty action.
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("sendChatMessage", message, runnable, null);
        });
    }

    /**
     * The key must be spelled exactly as passed here, case included, because it is the only thing
     * that sets this result apart from its neighbours, which pass the same kind of string with the
     * same empty action.
     */
    public synchronized void onUpdateAllowJoinUserTypeResult(final String message) {
        //Interfaces whose return values are String:updateAllowJoinUserType
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("updateAllowJoinUserType", message, runnable, null);
        });
    }

    /**
     * synchronized locks this instance only while the task is posted, so two results that arrive
     * at the same moment are posted one after the other, in the order they took the lock; the task
     * body does not rely on the lock.
     */
    public synchronized void onAllowAudienceJoinResult(final String message) {
        //Interfaces whose return values are String:allowAudienceJoin
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("allowAudienceJoin", message, runnable, null);
        });
    }

    /**
     * Shows the naming rule: drop "on" and "Result" from onAddAttendeeResult and lower-case the
     * first letter to get "addAttendee"; keeping that rule lets anyone read a key off its method
     * name.
     */
    public synchronized void onAddAttendeeResult(final String message) {
        //Interfaces whose return values are String:addAttendee
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("addAttendee", message, runnable, null);
        });
    }

    /**
     * message is not checked for null or empty, so whatever the native side sends, including an
     * empty string, is passed to doCallbackWithResult as is.
     */
    public synchronized void onRemoveAttendeeResult(final String message) {
        //Interfaces whose return values are String:removeAttendee
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("removeAttendee", message, runnable, null);
        });
    }

    /**
     * The string is neither parsed nor copied on the Java side; the posted task keeps a reference
     * to it until it runs.
     */
    public synchronized void onRenameResult(final String message) {
        //Interfaces whose return values are String:rename
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("rename", message, runnable, null);
        });
    }

    /**
     * Differs from onMuteAllAttendeeResult only in its key, so swapping the two strings would
     * report a single-attendee mute result under the mute-all key.
     */
    public synchronized void onMuteAttendeeResult(final String message) {
        //Interfaces whose return values are String:muteAttendee
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("muteAttendee", message, runnable, null);
        });
    }

    /**
     * Same post, empty action and null-last-argument dispatch as every other result method; only
     * the key ties this result to its operation.
     */
    public synchronized void onHangupAttendeeResult(final String message) {
        //Interfaces whose return values are String:hangupAttendee
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("hangupAttendee", message, runnable, null);
        });
    }

    /**
     * Worked example of the key rule: onLockConfResult minus "on" and "Result" is "LockConfResult"
     * to "LockConf", lower-cased to "lockConf", matching the string passed below.
     */
    public synchronized void onLockConfResult(final String message) {
        //Interfaces whose return values are String:lockConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("lockConf", message, runnable, null);
        });
    }

    /**
     * The empty action means this method clears no conference state on the Java side when the end
     * result arrives; it only forwards the string.
     */
    public synchronized void onEndConfResult(final String message) {
        //Interfaces whose return values are String:endConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("endConf", message, runnable, null);
        });
    }

    /**
     * Pairs with onMuteAttendeeResult above; each needs its own key, because doCallbackWithResult
     * receives nothing else that tells the two apart.
     */
    public synchronized void onMuteAllAttendeeResult(final String message) {
        //Interfaces whose return values are String:muteAllAttendee
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("muteAllAttendee", message, runnable, null);
        });
    }

    /**
     * Forwards the auto-mute result string; no mute flag is stored here, since the action does
     * nothing with data.
     */
    public synchronized void onSetAutoMuteResult(final String message) {
        //Interfaces whose return values are String:setAutoMute
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("setAutoMute", message, runnable, null);
        });
    }

    /**
     * Leaving the conference changes nothing in this object: no field is touched before or after
     * the dispatch.
     */
    public synchronized void onLeaveConfResult(final String message) {
        //Interfaces whose return values are String:leaveConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("leaveConf", message, runnable, null);
        });
    }

    /**
     * Lock-share and invite-share results are separate methods with separate keys, even though the
     * code in each is identical apart from that string.
     */
    public synchronized void onLockShareResult(final String message) {
        //Interfaces whose return values are String:lockShare
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("lockShare", message, runnable, null);
        });
    }

    /**
     * The string is forwarded unchanged; this method does not read it to decide anything about
     * roles.
     */
    public synchronized void onSwitchRoleByHostResult(final String message) {
        //Interfaces whose return values are String:switchRoleByHost
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("switchRoleByHost", message, runnable, null);
        });
    }

    /**
     * Distinct from onAnswerInviteShareResult further down: this key covers the inviting side,
     * that one the answer, and the two strings must not be swapped.
     */
    public synchronized void onInviteShareResult(final String message) {
        //Interfaces whose return values are String:inviteShare
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("inviteShare", message, runnable, null);
        });
    }

    /**
     * One of five host-role result methods (release, grant, request, retrieve, switch); each
     * forwards under its own key and none keeps a record of the current role.
     */
    public synchronized void onReleaseHostRoleResult(final String message) {
        //Interfaces whose return values are String:releaseHostRole
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("releaseHostRole", message, runnable, null);
        });
    }

    /**
     * Posting rather than calling CallbackManager directly means the dispatch happens inside the
     * executor's task, not on the thread that called this method.
     */
    public synchronized void onPauseConfResult(final String message) {
        //Interfaces whose return values are String:pauseConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("pauseConf", message, runnable, null);
        });
    }

    /**
     * Grant and request host-role results travel through the same code path and are told apart
     * only by their key strings.
     */
    public synchronized void onGrantHostRoleResult(final String message) {
        //Interfaces whose return values are String:grantHostRole
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("grantHostRole", message, runnable, null);
        });
    }

    /**
     * Nothing is checked or cached here; the result string goes straight into the posted task.
     */
    public synchronized void onRequestHostRoleResult(final String message) {
        //Interfaces whose return values are String:requestHostRole
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("requestHostRole", message, runnable, null);
        });
    }

    /**
     * Same forwarding as the other host-role methods; retrieving the role updates no field in this
     * class.
     */
    public synchronized void onRetrieveHostRoleResult(final String message) {
        //Interfaces whose return values are String:retrieveHostRole
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("retrieveHostRole", message, runnable, null);
        });
    }

    /**
     * The key "broadcastAttendee" differs from "broadcastAuxPic" further down, and each result
     * must use its own so the two broadcasts are not confused.
     */
    public synchronized void onBroadcastAttendeeResult(final String message) {
        //Interfaces whose return values are String:broadcastAttendee
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("broadcastAttendee", message, runnable, null);
        });
    }

    /**
     * The key keeps a capital M in "allowAttendeeUnMute"; since the match is on the exact string,
     * changing the case would make it a different key.
     */
    public synchronized void onAllowAttendeeUnMuteResult(final String message) {
        //Interfaces whose return values are String:allowAttendeeUnMute
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("allowAttendeeUnMute", message, runnable, null);
        });
    }

    /**
     * The key is spelled "attendeeHandsup" with a lower-case s, exactly matching the method name
     * after the naming rule is applied.
     */
    public synchronized void onAttendeeHandsupResult(final String message) {
        //Interfaces whose return values are String:attendeeHandsup
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("attendeeHandsup", message, runnable, null);
        });
    }

    /**
     * Camera permission results are split across several methods (allow, invite, refuse, set) with
     * identical bodies and different keys.
     */
    public synchronized void onAllowAttendeeOpenCameraResult(final String message) {
        //Interfaces whose return values are String:allowAttendeeOpenCamera
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("allowAttendeeOpenCamera", message, runnable, null);
        });
    }

    /**
     * Forwards the invite-to-open-camera result as received; the empty action keeps no camera
     * state.
     */
    public synchronized void onInviteOpenCameraResult(final String message) {
        //Interfaces whose return values are String:inviteOpenCamera
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("inviteOpenCamera", message, runnable, null);
        });
    }

    /**
     * Paired with onRefuseOpenMicResult below; the two differ only in the camera or mic word
     * inside the key.
     */
    public synchronized void onRefuseOpenCameraResult(final String message) {
        //Interfaces whose return values are String:refuseOpenCamera
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("refuseOpenCamera", message, runnable, null);
        });
    }

    /**
     * The mic refusal result is handled exactly like the camera one above; only the key string
     * differs.
     */
    public synchronized void onRefuseOpenMicResult(final String message) {
        //Interfaces whose return values are String:refuseOpenMic
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("refuseOpenMic", message, runnable, null);
        });
    }

    /**
     * Answer side of the share invitation; see onInviteShareResult for the inviting side's key.
     */
    public synchronized void onAnswerInviteShareResult(final String message) {
        //Interfaces whose return values are String:answerInviteShare
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("answerInviteShare", message, runnable, null);
        });
    }

    /**
     * The key for admitting every waiting attendee differs from the single-attendee key only by
     * "All", so the two strings are easy to mix up when editing.
     */
    public synchronized void onAllowAllWaitingAttendeeEnterResult(final String message) {
        //Interfaces whose return values are String:allowAllWaitingAttendeeEnter
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("allowAllWaitingAttendeeEnter", message, runnable, null);
        });
    }

    /**
     * Single-attendee counterpart of onAllowAllWaitingAttendeeEnterResult; the code is identical
     * except for the key.
     */
    public synchronized void onAllowWaitingAttendeeEnterResult(final String message) {
        //Interfaces whose return values are String:allowWaitingAttendeeEnter
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("allowWaitingAttendeeEnter", message, runnable, null);
        });
    }

    /**
     * Forwards the audience-speak result; like all the result methods, this one returns before the
     * posted task runs.
     */
    public synchronized void onAllowAudienceSpeakResult(final String message) {
        //Interfaces whose return values are String:allowAudienceSpeak
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("allowAudienceSpeak", message, runnable, null);
        });
    }

    /**
     * The key "broadcastAuxPic" is kept as written; the naming rule applies to the abbreviated
     * method name without expanding it.
     */
    public synchronized void onBroadcastAuxPicResult(final String message) {
        //Interfaces whose return values are String:broadcastAuxPic
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("broadcastAuxPic", message, runnable, null);
        });
    }

    /**
     * Even for a query, the result comes through as a single string; nothing here turns it into
     * chat message objects.
     */
    public synchronized void onQueryChatMessageResult(final String message) {
        //Interfaces whose return values are String:queryChatMessage
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("queryChatMessage", message, runnable, null);
        });
    }

    /**
     * Single removal counterpart of onRemoveAllWaitingAttendeeResult; the keys differ only by
     * "All".
     */
    public synchronized void onRemoveWaitingAttendeeResult(final String message) {
        //Interfaces whose return values are String:removeWaitingAttendee
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("removeWaitingAttendee", message, runnable, null);
        });
    }

    /**
     * Bulk removal result; handled with the same empty action, so no waiting-room list is kept in
     * this class.
     */
    public synchronized void onRemoveAllWaitingAttendeeResult(final String message) {
        //Interfaces whose return values are String:removeAllWaitingAttendee
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("removeAllWaitingAttendee", message, runnable, null);
        });
    }

    /**
     * The string is passed on without being looked at; permission to rename is not recorded here.
     */
    public synchronized void onAllowAttendeeRenameResult(final String message) {
        //Interfaces whose return values are String:allowAttendeeRename
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("allowAttendeeRename", message, runnable, null);
        });
    }

    /**
     * First of the local-record methods; requesting permission, setting the mode and granting an
     * attendee each report under their own key.
     */
    public synchronized void onRequestLocalRecordPermissionResult(final String message) {
        //Interfaces whose return values are String:requestLocalRecordPermission
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("requestLocalRecordPermission", message, runnable, null);
        });
    }

    /**
     * Mode changes are not stored locally; the action does nothing with data, so only the listener
     * sees the result.
     */
    public synchronized void onSetLocalRecordModeResult(final String message) {
        //Interfaces whose return values are String:setLocalRecordMode
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("setLocalRecordMode", message, runnable, null);
        });
    }

    /**
     * Follows the naming rule even though the key starts with "localRecord" rather than a verb:
     * onLocalRecordGrantAttendeeResult gives "localRecordGrantAttendee".
     */
    public synchronized void onLocalRecordGrantAttendeeResult(final String message) {
        //Interfaces whose return values are String:localRecordGrantAttendee
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("localRecordGrantAttendee", message, runnable, null);
        });
    }

    /**
     * Cloud-record start requests have their own key, separate from the general
     * "operateCloudRecord" key in the next method.
     */
    public synchronized void onRequestStartCloudRecordResult(final String message) {
        //Interfaces whose return values are String:requestStartCloudRecord
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("requestStartCloudRecord", message, runnable, null);
        });
    }

    /**
     * Shares the "operateCloud" prefix with onOperateCloudLiveResult; only the final word of the
     * key tells recording from live results.
     */
    public synchronized void onOperateCloudRecordResult(final String message) {
        //Interfaces whose return values are String:operateCloudRecord
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("operateCloudRecord", message, runnable, null);
        });
    }

    /**
     * Live-stream counterpart of onOperateCloudRecordResult; identical apart from the key string.
     */
    public synchronized void onOperateCloudLiveResult(final String message) {
        //Interfaces whose return values are String:operateCloudLive
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("operateCloudLive", message, runnable, null);
        });
    }

    /**
     * Moving someone to the waiting room is reported through the same path as admitting or
     * removing waiting attendees, each with its own key.
     */
    public synchronized void onMoveToWaitingRoomResult(final String message) {
        //Interfaces whose return values are String:moveToWaitingRoom
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("moveToWaitingRoom", message, runnable, null);
        });
    }

    /**
     * The key keeps the capital M in "setWaterMarkEnable"; the exact spelling, case included, has
     * to stay as written.
     */
    public synchronized void onSetWaterMarkEnableResult(final String message) {
        //Interfaces whose return values are String:setWaterMarkEnable
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("setWaterMarkEnable", message, runnable, null);
        });
    }

    /**
     * Opening the waiting room is reported as a plain string like every other result; this method
     * does not check whether it succeeded.
     */
    public synchronized void onOpenWaitingRoomResult(final String message) {
        //Interfaces whose return values are String:openWaitingRoom
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("openWaitingRoom", message, runnable, null);
        });
    }

    /**
     * The key is spelled "subscribeConfNotifys", exactly as the method name gives it, and must
     * stay that way.
     */
    public synchronized void onSubscribeConfNotifysResult(final String message) {
        //Interfaces whose return values are String:subscribeConfNotifys
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("subscribeConfNotifys", message, runnable, null);
        });
    }

    /**
     * Forwards the language-channel result; no channel selection is held in this object.
     */
    public synchronized void onSetLanguageChannelResult(final String message) {
        //Interfaces whose return values are String:setLanguageChannel
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("setLanguageChannel", message, runnable, null);
        });
    }

    /**
     * Key "setForbiddenScreenShotsEnable" matches the method name after the rule; nothing here
     * changes screenshot behaviour itself.
     */
    public synchronized void onSetForbiddenScreenShotsEnableResult(final String message) {
        //Interfaces whose return values are String:setForbiddenScreenShotsEnable
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("setForbiddenScreenShotsEnable", message, runnable, null);
        });
    }

    /**
     * Interpreter confirmation results take the same route as every other result: post, empty
     * action, keyed dispatch.
     */
    public synchronized void onInterpreterConfirmResult(final String message) {
        //Interfaces whose return values are String:interpreterConfirm
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("interpreterConfirm", message, runnable, null);
        });
    }

    /**
     * message is not declared final but is never reassigned, so Java still lets the lambda capture
     * it; reassigning it in this method would stop that code from compiling.
     */
    public synchronized void onSetCameraPermissionResult(String message) {
        //Interfaces whose return values are String:setCameraPermission
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("setCameraPermission", message, runnable, null);
        });
    }

    /**
     * The parameter is called conferenceId, yet it fills the same argument slot that message fills
     * elsewhere and is handled no differently.
     */
    public synchronized void onCreateBreakoutConfResult(final String conferenceId) {
        //Interfaces whose return values are String:createBreakoutConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("createBreakoutConf", conferenceId, runnable, null);
        });
    }

    /**
     * Breakout control results are forwarded unchanged; this class keeps no breakout room state.
     */
    public synchronized void onControlBreakoutConfResult(final String conferenceId) {
        //Interfaces whose return values are String:controlBreakoutConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("controlBreakoutConf", conferenceId, runnable, null);
        });
    }

    /**
     * Modify, delete and add for breakout sub-conferences are three methods that differ only in
     * the key string.
     */
    public synchronized void onModifyBreakoutSubConfResult(String conferenceId) {
        //Interfaces whose return values are String:modifyBreakoutSubConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("modifyBreakoutSubConf", conferenceId, runnable, null);
        });
    }

    /**
     * The basic-setting result goes out through the same empty action, so no breakout settings are
     * cached here.
     */
    public synchronized void onSetBreakoutConfBasicSettingResult(String conferenceId) {
        //Interfaces whose return values are String:setBreakoutConfBasicSetting
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("setBreakoutConfBasicSetting", conferenceId, runnable, null);
        });
    }

    /**
     * Deleting a sub-conference removes nothing on the Java side; the string is only forwarded.
     */
    public synchronized void onDeleteBreakoutSubConfResult(String conferenceId) {
        //Interfaces whose return values are String:deleteBreakoutSubConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("deleteBreakoutSubConf", conferenceId, runnable,  null);
        });
    }

    /**
     * Counterpart of onDeleteBreakoutSubConfResult; the same code runs with the
     * "addBreakoutSubConf" key.
     */
    public synchronized void onAddBreakoutSubConfResult(String conferenceId) {
        //Interfaces whose return values are String:addBreakoutSubConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("addBreakoutSubConf", conferenceId, runnable,  null);
        });
    }

    /**
     * Keys for moving attendees before and during breakout differ by "Before" and "In"; keep each
     * one with its own method.
     */
    public synchronized void onMoveAttendeeBeforeBreakoutConfResult(String conferenceId) {
        //Interfaces whose return values are String:moveAttendeeBeforeBreakoutConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("moveAttendeeBeforeBreakoutConf", conferenceId, runnable, null);
        });
    }

    /**
     * Same dispatch as the "before" variant; only the key string marks this as a move during
     * breakout.
     */
    public synchronized void onMoveAttendeeInBreakoutConfResult(String conferenceId) {
        //Interfaces whose return values are String:moveAttendeeInBreakoutConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("moveAttendeeInBreakoutConf", conferenceId, runnable,  null);
        });
    }

    /**
     * Uses the conferenceId parameter name like the breakout methods, but the value is passed to
     * doCallbackWithResult exactly as message is elsewhere.
     */
    public synchronized void onOpenSubtitleResult(String conferenceId) {
        //Interfaces whose return values are String:openSubtitle
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("openSubtitle", conferenceId, runnable,  null);
        });
    }

    /**
     * Ending a projection conference is reported like any other result; no teardown happens in
     * this method.
     */
    public synchronized void onEndProjectionConfResult(String conferenceId) {
        //Interfaces whose return values are String:endProjectionConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("endProjectionConf", conferenceId, runnable, null);
        });
    }

    /**
     * Switching projection to a conference changes no field here; the result string is forwarded
     * unchanged.
     */
    public synchronized void onSwitchProjectionToConfResult(String conferenceId) {
        //Interfaces whose return values are String:switchProjectionToConf
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("switchProjectionToConf", conferenceId, runnable, null);
        });
    }

    /**
     * The audience layout result is forwarded as received; no layout is stored in this class.
     */
    public synchronized void onSetAudienceVideoLayoutResult(String conferenceId) {
        //Interfaces whose return values are String:setAudienceVideoLayout
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("setAudienceVideoLayout", conferenceId, runnable, null);
        });
    }

    /**
     * Interrupt-share permission results use the parameter name message again and the same empty
     * action.
     */
    public synchronized void onModifyInterruptSharePermissionResult(final String message) {
        //Interfaces whose return values are String:modifyInterruptSharePermission
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("modifyInterruptSharePermission", message, runnable, null);
        });
    }

    /**
     * Ask-help and answer-help are separate keys; the two bodies are otherwise the same.
     */
    public synchronized void onAskHelpResult(final String message) {
        //Interfaces whose return values are String:askHelp
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("askHelp", message, runnable, null);
        });
    }

    /**
     * Answer side of the help request; it is forwarded with no check of which request it answers.
     */
    public synchronized void onAnswerHelpResult(final String message) {
        //Interfaces whose return values are String:answerHelp
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("answerHelp", message, runnable, null);
        });
    }

    /**
     * Last of the result methods; co-host rights are not recorded locally, only reported under
     * this key.
     */
    public synchronized void onSetCohostRightResult(final String message) {
        //Interfaces whose return values are String:setCohostRight
        //异步更新Java数据并通知UI
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable runnable = data -> {
            };
            //通知UI回调
            CallbackManager.getInstance().doCallbackWithResult("setCohostRight", message, runnable, null);
        });
    }

    /**
     * Unlike every method above, this one reports success through doCallbackSuccess rather than
     * doCallbackWithResult, and makes two calls in one posted task, joinBreakoutConfById first and
     * returnMainconf second, each given the same conferenceId and the same action object.
     */
    public synchronized void onJoinBreakoutConfSuccess(final String conferenceId) {
        //Callback whose return value is String:joinBreakoutConfById
        MainThreadExecutor.getInstance().post(() -> {
            // The only action in this class that uses data: the same value is passed to
            // RenderHelper.init and to AudioRouteHelper.resetAudioRoute, so whatever value the
            // action is run with has to suit both calls.
            ActionRunnable runnable = data -> {
                // Render setup runs first in the action, before the model pause and the audio
                // calls.
                RenderHelper.init(data);
                // The DynamicModelManager singleton is paused after render init and before any
                // audio call; the action runs its steps strictly in the order written.
                DynamicModelManager.getInstance().pause();
                //音频恢复路由
                AudioRouteHelper.setInCall();
                // Comes after setInCall, so the route is reset with the in-call setting already
                // applied within this same action; keep the two audio calls in this order when
                // editing.
                AudioRouteHelper.resetAudioRoute(data);
            };
            //Callback whose return value is String:joinBreakoutConfById
            CallbackManager.getInstance().doCallbackSuccess("joinBreakoutConfById", conferenceId, runnable, null);
            //Callback whose return value is String:returnMainconf
            CallbackManager.getInstance().doCallbackSuccess("returnMainconf", conferenceId, runnable, null);
        });
    }
}
