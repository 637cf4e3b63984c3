/*
 * Forwards app-wide EventBus events to the in-meeting presenter and to the floating window,
 * incoming view, vote and SDK managers. The instance registers itself on construction and stays
 * registered until unregister is called. Sticky handlers also receive the last event of their type
 * that was posted before registration; four of the six remove that event so it is handled only
 * once. The deprecated-SDK hint path runs on a background thread: it builds a model from the
 * native login API, caches it in SdkManager, then uses an Rx chain to decide from a stored
 * timestamp whether to show the hint again.
 */
package com.huawei.hwmconf.presentation.subscriber

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.Button
import app.meeting.biz.event.AudioRouterRequestPermissionEvent
import app.meeting.biz.event.ConfShareState
import app.meeting.biz.event.CorpTypeState
import app.meeting.biz.event.JoinVmrState
import app.meeting.biz.event.ReconnectDataConfState
import app.meeting.biz.event.TokenInvalidState
import app.meeting.biz.login.api.LoginStateInteractor
import app.meeting.biz.storage.config.impl.GuestConfigStorage
import app.meeting.biz.storage.config.impl.LoginConfigStorage
import app.meeting.conf.common.context.AppContext
import app.meeting.conf.common.model.vote.VoteStatus
import app.meeting.conf.core.SdkManager
import app.meeting.conf.core.VoteManager
import app.meeting.conf.core.event.DeprecatedSdkHintNotifyEvent
import app.meeting.conf.core.event.HideInMeetingTopDialogEvent
import app.meeting.conf.core.event.InMeetingMuteMicEvent
import app.meeting.conf.core.event.IncomingStateEvent
import app.meeting.conf.core.event.InviteShareStateEvent
import app.meeting.conf.core.event.NsdkEvent
import app.meeting.conf.core.event.PermissionCancelEvent
import app.meeting.conf.core.event.RotateScreenEvent
import app.meeting.conf.core.event.VisionToMobileContinuationDoneEvent
import app.meeting.conf.core.event.breakout.BreakoutConfShowListEvent
import app.meeting.conf.core.presenter.InMeetingPresenter
import app.meeting.conf.core.presenter.JoinVmrFailedHandler
import app.meeting.conf.core.util.ConfStateUtil
import app.meeting.conf.core.util.IncomingViewManager
import app.meeting.conf.core.view.ConfActivity
import app.meeting.conf.core.view.floating.FloatingWindowManager
import app.meeting.foundation.EventTracker
import app.meeting.foundation.lifecycle.activity.ActivityStackManager
import app.meeting.res.R
import app.meeting.ui.widget.popup.dialog.model.CommonDialog
import app.meeting.ui.widget.popup.dialog.model.DialogButtonInfo
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType
import com.huawei.hwmconf.presentation.model.DeprecatedSDKHintModel
import com.huawei.hwmconf.sdk.model.conf.entity.VoteState
import com.huawei.hwmfoundation.eventbus.ApplicationState
import com.huawei.hwmfoundation.utils.LayoutUtil
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmsdk.NativeSDK
import com.huawei.hwmsdk.enums.AudioRouteType
import com.huawei.hwmsdk.enums.ConfRole
import com.huawei.hwmsdk.enums.DeprecatedSDKPolicy
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Every UI-facing action taken by the handlers goes through mInMeetingPresenter; this class holds
 * no other state.
 */
class InMeetingSubscriber (private val mInMeetingPresenter: InMeetingPresenter) {

    companion object {
        private val TAG: String = InMeetingSubscriber::class.java.simpleName
    }

    init {
        // Registering in init means sticky events are delivered as soon as construction finishes,
        // so the presenter must already be usable; without a matching unregister the bus keeps
        // this instance and its presenter reachable.
        EventBus.getDefault().register(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscriberVmrState(joinVmrState: JoinVmrState) {
        HCLog.i(TAG, "join vmr failed since the meeting already started")
        // The sticky event is removed before the failure is handled, so a subscriber registered
        // later does not replay the same join failure.
        EventBus.getDefault().removeStickyEvent(joinVmrState)
        JoinVmrFailedHandler.handle(joinVmrState.getResult())
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeVisionToMobileContinuationDone(event: VisionToMobileContinuationDoneEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // The speaker counts as on only for the loudspeaker route; any other route leaves the
        // presenter's speaker state untouched.
        val isSpeakerOn: Boolean =
            NativeSDK.getDeviceMgrApi().audioRoute == AudioRouteType.AUDIO_ROUTE_SPEAK
        val isMicOn = NativeSDK.getDeviceMgrApi().micState
        HCLog.i(
            TAG, " subscribeVisionToMobileContinuationDone isSpeakerOn : "
                    + isSpeakerOn + " , isMicOn : " + isMicOn
        )
        // Device states are only ever switched on here, never off, so a mic or speaker already on
        // in the presenter stays on.
        if (isSpeakerOn) {
            mInMeetingPresenter.openSpeaker()
        }
        if (isMicOn) {
            mInMeetingPresenter.openMic()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeInviteTokenState(tokenInvalidState: TokenInvalidState) {
        // Only this reason string triggers handling. The sticky event is not removed, so any
        // instance registered later handles it again.
        if ("tokenCreateByOtherSite" == tokenInvalidState.getReason()) {
            mInMeetingPresenter.handleTokenCreatedByOtherSite()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeEnterpriseTypeState(corpTypeState: CorpTypeState) {
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + corpTypeState.getType())
        // The log prints getType while the presenter receives getCorpType.
        mInMeetingPresenter.updateCorpType(corpTypeState.getCorpType())
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeInviteShareState(inviteShareState: InviteShareStateEvent) {
        EventBus.getDefault().removeStickyEvent(inviteShareState)
        mInMeetingPresenter.handleInviteShareState(inviteShareState)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    fun subscribeDeprecatedSDKHintNotify(notify: DeprecatedSdkHintNotifyEvent) {
        // This runs on a background thread. parseDeprecatedSdkHint is synchronized, so a
        // concurrent call waits rather than building a second model.
        EventBus.getDefault().removeStickyEvent(notify)
        parseDeprecatedSdkHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscriberInMeetingMuteMicEvent(event: InMeetingMuteMicEvent) {
        HCLog.i(TAG, "handle subscriberInMeetingMuteMicEvent " + event.getSource())
        mInMeetingPresenter.muteMic(event.isMute())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeIncomingState(incomingState: IncomingStateEvent) {
        // Only the end of an incoming state (isIncoming false) acts. The presenter's view is
        // removed first, then the shared IncomingViewManager view is dismissed.
        if (!incomingState.isIncoming()) {
            HCLog.i(TAG, "remove incoming view")
            mInMeetingPresenter.removeIncomingView()
            dismissIncomingView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribePermissionCancel(permissionCancel: PermissionCancelEvent) {
        HCLog.i(TAG, "subscribePermissionCancel ：" + permissionCancel.isGranted())
        // Only a denied result carrying request code 102 hides the incoming dialog; granted
        // results and other codes are only logged.
        if (!permissionCancel.isGranted() && permissionCancel.getRequestCode() == 102) {
            hideIncomingDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscriberNsdkEvent(nsdkEvent: NsdkEvent) {
        HCLog.i(TAG, "EncryptCall subscriberNsdkEvent " + nsdkEvent.getCode())
        // Only code 0 marks both the call and the conference as encrypted and records the tracking
        // event; any other code is just logged.
        if (nsdkEvent.getCode() == 0) {
            SdkManager.getInstance().setEncryptCall(true)
            SdkManager.getInstance().setEncryptConf(true)
            mInMeetingPresenter.onEncryptConfSucceed()
            EventTracker.getInstance().trackEvent("ut_event_encrypt_conf", "", "0")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeApplicationState(applicationState: ApplicationState) {
        // Only a move to BACKGROUND acts, and only while a ConfActivity is on top of the activity
        // stack.
        if (applicationState.getState() == ApplicationState.State.BACKGROUND) {
            if (ActivityStackManager.getInstance().getTopActivity() is ConfActivity) {
                // isKeyguardLocked2 also calls prepareForBackground, so that preparation runs even
                // when the screen is locked and no floating window follows.
                val isKeyguardLocked = isKeyguardLocked2()
                HCLog.i(TAG, "subscribeApplicationState isKeyguardLocked = $isKeyguardLocked")
                if (!isKeyguardLocked) {
                    showFloatingWindow() // 屏幕没锁，则弹出悬浮窗
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeShareState(confShareState: ConfShareState) {
        HCLog.i(TAG, "handle share state")
        mInMeetingPresenter.refreshShareState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeVoteState(voteStatus: VoteStatus) {
        HCLog.i(TAG, "Im notify received")
        val voteState = voteStatus.getVoteState()
        HCLog.i(TAG, "vote state:$voteState")
        // Only BEGIN and PUBLICIZE are handled; every other vote state is logged and ignored.
        if (voteState == VoteState.BEGIN || voteState == VoteState.PUBLICIZE) {
            when (NativeSDK.getConfStateApi().selfRole) {
                // Host, cohost and attendee may vote. Audience members are barred from voting and
                // the presenter is told.
                ConfRole.ROLE_HOST, ConfRole.ROLE_COHOST, ConfRole.ROLE_ATTENDEE -> {
                    VoteManager.getInstance().setCanVote(true)
                }
                ConfRole.ROLE_AUDIENCE -> {
                    VoteManager.getInstance().setCanVote(false)
                    mInMeetingPresenter.handleAudienceVote()
                }
                else -> {
                    // An unrecognised role leaves the VoteManager flag as it was, but the dialog
                    // and bubble below are still shown.
                    HCLog.e(TAG, "Invalid role")
                }
            }
            showVoteDialog(voteState)
            // 投票气泡展示
            showVoteBubble()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeRotateScreenEvent(rotateScreenEvent: RotateScreenEvent) {
        // Orientation maps to 0 for portrait and 1 for landscape; any other value, such as
        // undefined, leaves the presenter unchanged.
        val orientation = getScreenOrientation()
        HCLog.i(TAG, "handle RotateScreenEvent: orientation = $orientation")
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mInMeetingPresenter.setScreenOrientation(0)
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mInMeetingPresenter.setScreenOrientation(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeReconnectDataConf(reconnectDataConfState: ReconnectDataConfState) {
        HCLog.i(TAG, "reconnectDataConfState:" + reconnectDataConfState.isReconnect())
        // A false reconnect flag is only logged.
        if (reconnectDataConfState.isReconnect()) {
            mInMeetingPresenter.reconnectDataConf()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeBreakoutConfShowListEvent(event: BreakoutConfShowListEvent) {
        HCLog.i(TAG, "handle BreakoutConfShowListEvent")
        mInMeetingPresenter.showBreakoutConfList(event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeHideInMeetingTopDialogEvent(event: HideInMeetingTopDialogEvent) {
        HCLog.i(TAG, "handle HideInMeetingTopDialogEvent")
        mInMeetingPresenter.hideTopDialog(event.getDialogType())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeAudioRouterRequestPermissionEvent(event: AudioRouterRequestPermissionEvent) {
        HCLog.i(TAG, "got AudioRouterRequestPermissionEvent")
        mInMeetingPresenter.requestAudioRouterPermission(event)
    }

    /**
     * Must be called when the meeting screen goes away, because registration happens in init and
     * nothing else removes it.
     */
    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns null when the native SDK has no check result or its policy is no-prompt;
     * parseDeprecatedSdkHint treats null as nothing to do.
     */
    fun buildDeprecatedSdkModel(): DeprecatedSDKHintModel? {
        val sdkCheckInfo: DeprecatedSDKCheckResult? =
            NativeSDK.getLoginApi().deprecatedSDKCheckInfo
        if (sdkCheckInfo == null) {
            HCLog.i(TAG, "DeprecatedSDKCheckResult is null.")
            return null
        }
        if (sdkCheckInfo.policy == DeprecatedSDKPolicy.DEPRECATED_SDK_POLICY_NO_PROMPT) {
            HCLog.i(TAG, "DeprecatedSDKPolicy is DEPRECATED_SDK_POLICY_NO_PROMPT.")
            return null
        }
        return DeprecatedSDKHintModel(sdkCheckInfo)
    }

    @Synchronized
    fun parseDeprecatedSdkHint() {
        // Once SdkManager holds a model, later notifications only refresh the presenter's hint
        // instead of rebuilding the model.
        if (isDeprecatedSdkHintParsed()) return
        val deprecatedSDKHintModel = buildDeprecatedSdkModel()
        if (deprecatedSDKHintModel == null) {
            HCLog.i(TAG, "no need to parse DeprecatedSDKHintModel.")
            return
        }
        // The model is cached inside handleDeprecatedSdkModel. The method returns true only when
        // the initial state is neither HIDE_HINT nor SHOW_HINT, and only then does the time-based
        // check run.
        if (!handleDeprecatedSdkModel(deprecatedSDKHintModel)) {
            return
        }
        refreshDeprecatedSdkHintNotify(deprecatedSDKHintModel)
    }

    @SuppressLint("CheckResult")
    fun refreshDeprecatedSdkHintNotify(model: DeprecatedSDKHintModel) {
        // A one-element array lets the first flatMap record the login state for the last step,
        // which must write to the same storage it read from.
        val isLogin = BooleanArray(1)
        // An empty stored time becomes 0, so the hint shows the first time; a non-numeric string
        // makes toLong throw, which reaches the error consumer. Otherwise the hint shows once
        // lastTime + days × 86,400,000 ms is earlier than now. For example, 7 days after
        // 1,000,000,000,000 gives a threshold of 1,000,604,800,000.
        val observable = LoginStateInteractor.getInstance(AppContext.getApplication()).getLoginState()
            .flatMap { isLogined: Boolean ->
                isLogin[0] = isLogined
                if (isLogined) {
                    // Logged-in users and guests keep separate last-shown times, so showing the
                    // hint to one does not reset the interval for the other.
                    LoginConfigStorage.getInstance(AppContext.getApplication()).lastTimeShowDeprecatedHint
                } else {
                    GuestConfigStorage.getInstance(AppContext.getApplication()).lastTimeShowDeprecatedHint
                }
            }
            .flatMap { lastTime: String ->
                Observable.just(
                    if (TextUtils.isEmpty(lastTime)) 0L else lastTime.toLong()
                )
            }
            .flatMap { lastTimeShow: Long ->
                Observable.just(
                    lastTimeShow + model.getHintIntervalDays() * 24 * 3600 * 1000L < Date().time
                )
            }
            .flatMap { needShow: Boolean ->
                model.setHintState(
                    if (needShow) DeprecatedSDKHintModel.DeprecatedHintState.SHOW_HINT
                    else DeprecatedSDKHintModel.DeprecatedHintState.HIDE_HINT
                )
                // The hint state is set before the presenter refreshes, so the presenter reads the
                // decided state whichever way it went.
                mInMeetingPresenter.refreshDeprecatedSdkHint()
                if (needShow) {
                    EventTracker.getInstance().trackAction("deprecated_sdk_hint", "show", null)
                    if (isLogin[0]) {
                        // The last-shown time is updated only when the hint is actually shown,
                        // which restarts the interval from now.
                        LoginConfigStorage.getInstance(AppContext.getApplication()).setLastTimeShowDeprecatedHint()
                    } else {
                        GuestConfigStorage.getInstance(AppContext.getApplication()).setLastTimeShowDeprecatedHint()
                    }
                } else {
                    // When the hint is hidden the chain still emits a value, so the success
                    // consumer is reached.
                    Observable.just(false)
                }
            }
        // The returned Disposable is not kept. Success and failure are only logged, and nothing is
        // retried on error.
        observable.subscribe(
            Consumer { onDeprecatedSDKHintNotify: Boolean? -> HCLog.i(TAG, "onDeprecatedSDKHintNotify succeed.") },
            Consumer { throwable: Throwable -> HCLog.e(TAG, "onDeprecatedSDKHintNotify failed: $throwable") })
    }

    /**
     * This check also refreshes the presenter's hint when it returns true, so it is not free of
     * side effects.
     */
    fun isDeprecatedSdkHintParsed(): Boolean {
        if (SdkManager.getInstance().getDeprecatedSdkHintModel() != null) {
            HCLog.i(TAG, "DeprecatedSDKHintNotify already parsed.")
            mInMeetingPresenter.refreshDeprecatedSdkHint()
            return true
        }
        return false
    }

    fun handleDeprecatedSdkModel(deprecatedSDKHintModel: DeprecatedSDKHintModel): Boolean {
        // The model is stored before its state is checked, so HIDE_HINT and SHOW_HINT models also
        // count as parsed for isDeprecatedSdkHintParsed.
        SdkManager.getInstance().setDeprecatedSdkHintModel(deprecatedSDKHintModel)
        HCLog.i(
            TAG, "no need to parse DeprecatedSDKHintModel InitializeState: "
                    + deprecatedSDKHintModel.getHintState().id
        )
        // A fixed HIDE_HINT or SHOW_HINT state sets the visibility directly and skips the
        // stored-time check.
        if (deprecatedSDKHintModel.getHintState() == DeprecatedSDKHintModel.DeprecatedHintState.HIDE_HINT) {
            mInMeetingPresenter.setDeprecatedHintVisibility(View.GONE)
            return false
        }
        if (deprecatedSDKHintModel.getHintState() == DeprecatedSDKHintModel.DeprecatedHintState.SHOW_HINT) {
            mInMeetingPresenter.setDeprecatedHintVisibility(View.VISIBLE)
            return false
        }
        // Any other initial state means the interval check decides visibility.
        return true
    }

    fun getScreenOrientation(): Int {
        // The top activity's orientation is preferred; the application configuration is the
        // fallback when no activity is on the stack.
        val activity: Activity? = ActivityStackManager.getInstance().getTopActivity()
        return if (activity != null) {
            LayoutUtil.getOrientation(activity)
        } else {
            AppContext.getApplication().resources.configuration.orientation
        }
    }

    fun showFloatingWindow() {
        FloatingWindowManager.getInstance().showFloatingWindow()
    }

    fun dismissIncomingView() {
        IncomingViewManager.getInstance().dismissIncomingView()
    }

    fun hideIncomingDialog() {
        IncomingViewManager.getInstance().hideIncomingView()
    }


    fun isKeyguardLocked2(): Boolean {

        // Called before the keyguard query on every call, so each caller also triggers the
        // presenter's background preparation.
        mInMeetingPresenter.prepareForBackground()
        val ctx = AppContext.getContext()
        val keyguardManager = ctx
            .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }

    fun showVoteDialog(voteState: VoteState) {

        // The vote dialog is only shown while in a conference.
        if(!ConfStateUtil.isInConf()) {
            HCLog.e(TAG, "stop show vote dialog since waiting in webinar")
            return
        }

        val stringRes: Int
        val btRes: Int
        // BEGIN and PUBLICIZE select different message and button texts; any other state logs and
        // returns without building a dialog.
        when (voteState) {
            VoteState.BEGIN -> {
                stringRes = R.string.hwmconf_vote_guest_newvote
                btRes = R.string.hwmconf_vote_guest_newvote_go
            }
            VoteState.PUBLICIZE -> {
                stringRes = R.string.hwmconf_vote_newshare
                btRes = R.string.hwmconf_vote_newshare_go
            }
            else -> {
                HCLog.e(TAG, "invalid vote state:$voteState")
                return
            }
        }
        // The close button only dismisses and tracks. The go button notifies the presenter,
        // dismisses, then tracks "go_to_vote" for BEGIN and "go_to_check" for PUBLICIZE.
        val dialog = CommonDialog.Builder()
            .setMessage(AppContext.getContext().getString(stringRes))
            .setUsageType(DialogUsageType.MEETING_VOTE_TIPS)
            .addButton(DialogButtonInfo(
                AppContext.getContext().getString(R.string.hwmconf_feedback_close),
                { dialog: Dialog, w: Button?, p: Int ->
                    dialog.dismiss()
                    EventTracker.getInstance().trackAction("InMeeting", "btn_close", null)
                })
            )
            .addButton(DialogButtonInfo(
                AppContext.getContext().getString(btRes),
                { dialog: Dialog, w: Button?, p: Int ->
                    mInMeetingPresenter.onGoToVoteClicked()
                    dialog.dismiss()
                    EventTracker.getInstance().trackAction(
                        "InMeeting",
                        if (voteState == VoteState.BEGIN) "go_to_vote" else "go_to_check",
                        null
                    )
                })
            ).build()
        // The dialog is handed to the presenter for display rather than shown here.
        mInMeetingPresenter.showDialog(dialog)
    }

    fun showVoteBubble() {
        // Same in-conference guard as showVoteDialog, so the bubble and the dialog are skipped
        // together.
        if(!ConfStateUtil.isInConf()) {
            HCLog.e(TAG, "stop show vote bubble since not in conf")
            return
        }
        mInMeetingPresenter.showVoteBubble()
    }
}
