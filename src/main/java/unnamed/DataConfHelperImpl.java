/*
 * Ties a meeting view to incoming screen sharing: it listens to share-related SDK callbacks,
 * EventBus events and a dispatcher message, switches the view between share and normal layouts,
 * and warns the user when shared data does not arrive. start registers every listener and stop
 * removes them; destroy drops the view and cancels the reminder timer, after which most view work
 * returns early. The constructor and onSharingUserInfoChanged start a repeating 70-second timer
 * when someone is sharing but the client is not yet receiving, and any START or STOP share state
 * cancels it. Share start and stop are wrapped in AspectJ join points, described as executions of
 * handleStartData and handleStopData, and handed to UiHook.monitorMethodTime.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class DataConfHelperImpl implements ContentController, EventCallback {
    public static final String TAG = DataConfHelperImpl.class.getSimpleName();

    /**
     * Reminder delay and period in milliseconds: the first toast comes after 70 seconds, then one
     * every 70 seconds until cancelled.
     */
    private static final int TIME_OUT = 70000;

    /**
     * Cleared by destroy; most UI paths check it for null first, though the share strategy calls
     * receive it as it is.
     */
    public ConfMeetingView view;

    public CircleTimer remindTimer = null;

    /**
     * Set by a data-conf reconnect event and cleared after the next leave-while-receiving check,
     * so one such dialog is skipped per reconnect.
     */
    public boolean reconnecting = false;

    /**
     * Keeps the receive-screen-share state to one report per timer run; reset whenever the timer
     * is restarted.
     */
    public boolean receiveShareReported = false;

    public final PrivateDataConfNotifyCallback privateDataConfCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onSharerListSizeChanged(List<AuxSharer> auxSharers) {
            if (view == null) {
                return;
            }
            // Only a null or empty sharer list matters here; any remaining sharer means sharing
            // goes on.
            if (auxSharers != null && !auxSharers.isEmpty()) {
                return;
            }
            /**
             * auxSharers 空的也是要停止下的
             */
            boolean isDataFragmentAdded = false;
            // Sharing is stopped only if one of the view's pages is a DataFragment.
            int count = view.getPageCount();
            for (int i = 0; i < count; i++) {
                if (view.getFragment(i) instanceof DataFragment) {
                    isDataFragmentAdded = true;
                    break;
                }
            }
            HCLog.info(TAG, " onSharerListSizeChanged empty auxSharers isDataFragmentAdded : " + isDataFragmentAdded);
            if (isDataFragmentAdded) {
                stopDataSharing();
            }
        }
    };

    public final IHwmConfShareNotifyCallback confShareCallback = new ConfShareNotifyCallback() {
        @Override
        public void onSharingUserInfoChanged(AttendeeInfo attendeeInfo) {
            String sharingUserName = AttendeeNameUtil.getDisplayName(attendeeInfo);
            // No sharer means a null info, or user id 0 together with an empty display name; the
            // reminder is then cancelled.
            if (attendeeInfo == null || (attendeeInfo.getUserId() == 0 && TextUtils.isEmpty(sharingUserName))) {
                HCLog.info(TAG, " onShareUserChanged no user is sharing ");
                stopReceiveShareRemindTimer();
                return;
            }

            // When the meeting forbids mobile clients from viewing shares, no reminder is
            // scheduled.
            if (NativeSDK.getConfStateApi().getForbiddenMobileViewShareState()) {
                HCLog.info(TAG, "onSharingUserInfoChanged, but meeting don't support mobile share ");
                return;
            }

            ShareWatchingStatus watchingShareStatus = NativeSDK.getConfShareApi().getWatchingShareStatus();
            HCLog.info(TAG, "onSharingUserInfoChanged ShareWatchingStatus: " + watchingShareStatus.getDescription());
            // The timer starts only when the client is not already receiving, and starting it
            // replaces any timer already running.
            if (watchingShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
                startReceiveShareRemindTimer();
            }

        }
    };

    @Override
    public void stop() {
        HCLog.info(TAG, " removeListener " + this);
        EventBus.getDefault().unregister(this);
        DataConfSDK.getPrivateDataConfApi().removePrivateDataConfNotifyCallback(privateDataConfCallback);
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(confShareCallback);
        unregisterListenerService();
    }

    @Override
    public void start() {
        HCLog.info(TAG, " addListener " + this);
        EventBus.getDefault().register(this);
        DataConfSDK.getPrivateDataConfApi().addPrivateDataConfNotifyCallback(privateDataConfCallback);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(confShareCallback);
        registerListenerService();
    }

    @Override
    public void destroy() {
        // Listeners stay registered; stop must be called separately for callbacks to cease.
        view = null;
        stopReceiveShareRemindTimer();
    }

    public DataConfHelperImpl(ConfMeetingView view) {
        this.view = view;
        // Reads the share state at construction, so a share already under way when the view is
        // created still gets the reminder.
        AttendeeInfo sharingUserInfo = NativeSDK.getConfShareApi().getSharingUserInfo();
        int sharingUserId = sharingUserInfo.getUserId();
        ShareWatchingStatus watchingShareStatus = NativeSDK.getConfShareApi().getWatchingShareStatus();
        HCLog.info(TAG, "DataConfHelperImpl sharingUserId: " + sharingUserId
            + ", ShareWatchingStatus: " + watchingShareStatus.getDescription()
            + ", ForbiddenMobileViewShareState: "
            + NativeSDK.getConfStateApi().getForbiddenMobileViewShareState()
        );

        // Same conditions as in onSharingUserInfoChanged, except that a nonzero user id alone
        // counts as someone sharing.
        if (sharingUserId != 0 && watchingShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV
            && !NativeSDK.getConfStateApi().getForbiddenMobileViewShareState()) {
            startReceiveShareRemindTimer();
        }
    }

    public final void reportReceiveScreenShare() {
        // Only the first timeout after a timer restart reports; confId stays empty when no meeting
        // info is available.
        if (!receiveShareReported) {
            receiveShareReported = true;

            String confId = "";
            ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                confId = meetingInfo.getConfId();
            }
            ThreadManager.getInstance().reportState(confId,
                DataConfConstant.DataConfStateType.HWM_RECEIVE_SCREEN_SHARE.getTypeCode(), 1, -1);
        }
    }

    /**
     * Share layout for non-video meetings: hides the audio page, both video views and the tips,
     * and switches the audio page mode.
     */
    public final void showShareView() {
        if (view != null) {
            view.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            view.updateAudioPageVisibility(View.GONE);
            view.setSmallVideoVisibility(View.INVISIBLE);
            view.setVideoViewVisibility(View.INVISIBLE);
            view.updateAudioPageMode(true);
            view.setTipsVisibility(View.GONE);
        }
    }

    /**
     * Partly reverses showShareView: the video view and audio page become visible again and the
     * layout is refreshed, while the small video and tips keep their state.
     */
    public final void hideShareView() {
        if (view != null) {
            view.setVideoViewVisibility(View.VISIBLE);
            view.updateAudioPageVisibility(View.VISIBLE);
            view.refreshLayout();
        }
    }

    /**
     * Only a paused conference seen by a webinar audience member counts as paused; for anyone else
     * a pause does not stop the reminder.
     */
    public final boolean isDataSharePaused() {
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isWebinarAttendee = ConfUiConfig.getInstance().isWebinarAudience();
        return isConfPaused && isWebinarAttendee;
    }

    public final void handleComponentLoaded() {
        HCLog.info(TAG, " handleAsComponentLoaded ");
        if (view != null) {
            view.setShareConnected(true);
        }
    }

    public static JoinPoint.StaticPart startDataJoinPoint;
    public static JoinPoint.StaticPart stopDataJoinPoint;

    /**
     * The static descriptors are built once in the static initializer, so each start or stop call
     * only creates the per-call JoinPoint.
     */
    public static void initJoinPoints() {
        Factory aspectFactory = new Factory("DataConfHelperImpl.java", DataConfHelperImpl.class);
        startDataJoinPoint = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("2", "handleStartData",
                "com.huawei.hwmconf.presentation.interactor.DataConfHelperImpl", "", "",
                "", "void"), 122);
        stopDataJoinPoint = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("2", "handleStopData",
                "com.huawei.hwmconf.presentation.interactor.DataConfHelperImpl", "", "",
                "", "void"), 156);
    }

    static {
        initJoinPoints();
    }

    @TimeConsume(limit = 500)
    public final void startDataSharing() throws Throwable {
        // The helper is both the this and the target of the join point; the helper and join point
        // are packed into the wrapper's argument array.
        JoinPoint joinPoint = Factory.makeJP(startDataJoinPoint, this, this);
        UiHook aspect = UiHook.getInstance();
        Object[] args = {this, joinPoint};
        aspect.monitorMethodTime(new StartDataJoinPointWrapper(args).linkClosureAndJoinPoint(69648));
    }

    @TimeConsume(limit = 200)
    public final void stopDataSharing() {
        // Unlike startDataSharing this declares no checked exceptions, so any Throwable is passed
        // on unchanged through rethrow, which lets the sharer-list callback call it directly.
        try {
            JoinPoint joinPoint = Factory.makeJP(stopDataJoinPoint, this, this);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            aspect.monitorMethodTime(new StopDataJoinPointWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final void handleStopData(DataConfHelperImpl helper, JoinPoint joinPoint) {
        HCLog.info(TAG, " enter handleStopData ");
        // In the waiting room the layout is left untouched.
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            HCLog.warning(TAG, " handleStopData now is in waiting room do nothing ");
            return;
        }
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Non-video meetings restore the view directly; video meetings, and the case with no
        // meeting info, hand the view to the share strategy.
        boolean needSmallWindow = meetingInfo != null
            && meetingInfo.getMediaType() != ConfMediaType.CONF_MEDIA_VIDEO;
        if (needSmallWindow) {
            helper.hideShareView();
        } else {
            ShareManager.getInstance().getStrategy().onAttendeeVideoClosed(helper.view);
        }
    }

    public static final void handleStartData(DataConfHelperImpl helper, JoinPoint joinPoint) {
        HCLog.info(TAG, " enter handleStartData ");
        // The advice toast appears once: consent is recorded only when a view exists to show it,
        // so without a view the toast is tried again on the next start.
        if (!ConfUiConfig.getInstance().isConsentGiven()) {
            if (helper.view != null) {
                String adviceText = AppContextHolder.getResources().getString(R.string.hwmconf_share_advice);
                helper.view.showToast(adviceText, 2000, Gravity.CENTER);
                ConfUiConfig.getInstance().setConsentGiven(true);
            }
        }
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean needSmallWindow = meetingInfo != null
            && meetingInfo.getMediaType() != ConfMediaType.CONF_MEDIA_VIDEO;
        if (needSmallWindow) {
            helper.showShareView();
        } else {
            ShareManager.getInstance().getStrategy().onAttendeeUpdated(helper.view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState state) throws Throwable {
        // Any share state event cancels the reminder first, so a real start or stop ends the
        // cannot-receive toasts.
        stopReceiveShareRemindTimer();
        if (state.getState() == DataShareState.State.START) {
            startDataSharing();
        } else if (state.getState() == DataShareState.State.STOP) {
            stopDataSharing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataconfLeaveWhenRecvingEvent(ShareErrorEvent event) {
        Handler handler = ConfMessageDispatcher.getInstance().getHandler();
        if (handler != null) {
            // Delayed 3 seconds, so a reconnect event arriving within that time sets reconnecting
            // and suppresses the dialog.
            handler.postDelayed(this::showLeaveWhileReceivingDialog, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberReconnectDataConf(DataConfReconnectHolder reconnectState) {
        // Suppresses the next leave-while-receiving dialog
        HCLog.info(TAG, "reconnectDataConfState");
        reconnecting = true;
    }

    @Override
    public void onEvent(int type, Object data) {
        switch (type) {
            // component loaded notification
            case 200009: {
                handleComponentLoaded();
                break;
            }
            default:
                HCLog.debug(TAG, "receive other msg,indKey:" + type);
                break;
        }
    }

    public void registerListenerService() {
        HCLog.info(TAG, " registerListenerService " + this);
        ConfMessageDispatcher.getInstance().addListener(200009, this);
    }

    public void unregisterListenerService() {
        HCLog.info(TAG, " unRegisterListenService " + this);
        ConfMessageDispatcher.getInstance().removeListener(this);
    }

    public final void startReceiveShareRemindTimer() {
        HCLog.info(TAG, " startReceiveShareRemindTimer ");
        // Cancelling first keeps at most one reminder timer per helper.
        stopReceiveShareRemindTimer();
        receiveShareReported = false;

        remindTimer = new CircleTimer(" receive_share_remind_timer");
        remindTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                /**
                 * 如果超时时，已暂停，则取消定时器
                 */
                if (isDataSharePaused()) {
                    // This cancels only the TimerTask; the CircleTimer stays referenced until
                    // stopReceiveShareRemindTimer runs.
                    cancel();
                    return;
                }
                reportReceiveScreenShare();

                // The toast is posted to the dispatcher's handler rather than shown from run;
                // without a handler it is skipped, though the state is still reported.
                Handler handler = ConfMessageDispatcher.getInstance().getHandler();
                if (handler != null) {
                    HCLog.info(TAG, "Receive shared data timed out, show toast");
                    handler.post(() -> ToastBuilder.getInstance().setContext(AppContextHolder.getContext())
                        .setText(AppContextHolder.getResources().getString(R.string.hwmconf_can_not_recive_share_data))
                        .setOffset(2000).show());
                }
            }
        }, TIME_OUT, TIME_OUT);
    }

    private void showLeaveWhileReceivingDialog() {
        // Shown only while connected, not reconnecting and with a view; reconnecting is cleared in
        // every case, so it suppresses just one dialog.
        if (NativeSDK.getConfStateApi().getConfIsConnected() && !reconnecting && view != null) {

            String message = AppContextHolder.getResources().getString(R.string.hwmconf_cannot_recving_on_conf_leave);
            DialogButtonConfig.ButtonClickListener dialogAction = (dialog, which, startTime) -> dialog.dismiss();

            view.showConfirm(
                message,
                dialogAction
            );
        }
        reconnecting = false;
    }

    public final void stopReceiveShareRemindTimer() {
        HCLog.info(TAG, " stopReceiveShareRemindTimer ");
        if (remindTimer != null) {
            // Cancel and purge stop further runs and drop cancelled tasks; nulling the field makes
            // repeated stops harmless and lets the next start build a fresh timer.
            remindTimer.cancel();
            remindTimer.purge();
            remindTimer = null;
        }
    }

    /**
     * Casting to the type parameter makes the compiler treat a checked Throwable as unchecked; the
     * cast is erased, so the original exception propagates unchanged. The RuntimeException return
     * type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
