/*
 * Listens for screen-share events from the native and data-conference SDKs and turns them into UI
 * reactions. One shared instance lives in a holder class, and its constructor registers both
 * callbacks. When sharing stops, it posts a task that clears the screen-share floating windows
 * and, after a network error, shows a toast. It may then show a return-to-conference notification
 * and dispatch message 100002. When a share starts, it dispatches 100001, stops the foreground
 * service and, if this user was invited to share, answers the invitation with acceptance.
 */
package unnamed;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.model.result.InviteShareResult;

/**
 * 观察共享
 */

public class ShareObserver {

    public final ConfShareNotifyCallback shareNotifyCallback = new ConfShareNotifyCallback() {
       @Override
       public void onSharingStoppedNotify(SharingStopReason reason) {
           // The window cleanup and the toast are posted to the dispatcher's handler rather than
           // run inline in the SDK callback.
           ConfMessageDispatcher.getInstance().getHandler().post(() -> {
               FloatWindowManager.getInstance().removeAllScreenShare(AppContextHolder.getContext());
               if (reason == SharingStopReason.NETWORK_ERROR) {
                   // The network-error toast is posted again from inside the first task, so it is
                   // queued after the window cleanup. It is shown with offset 2000.
                   ConfMessageDispatcher.getInstance().getHandler().post(() -> {
                       ToastBuilder.getInstance()
                           .setContext(AppContextHolder.getContext())
                           .setText(AppContextHolder.getApplicationContext().getString(R.string.hwmconf_poor_network_stop_share_rejoin_conf))
                           .setOffset(2000)
                           .show();
                   });
               }
           });
           // Both conditions must hold. A breakout host, or a client the SDK no longer reports as
           // in a conference, gets neither the notification nor the foreground service restart.
           if (!ConfUIState.getInstance().isBreakoutHost() && NativeSDK.getConfMgrApi().isInConf()) {
               HCLog.debug(getTag(), "returnToConf not isInTransitionConf");
               ConfRouter.showReturnToConfNotification();
               ForegroundServiceHelper.restartForegroundService(AppContextHolder.getContext());
           }
           // Unlike the window cleanup, this dispatch and the screenshot policy call run directly
           // in the callback, not through the posted task.
           ConfMessageDispatcher.getInstance().dispatch(100002, null);
           ConfUI.getScreenShotPolicy().onShow();
       }
   };

    /**
     * 共享私有数据会议回调
     */
    public final PrivateDataConfNotifyCallback privateDataCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onScreenShareStarted() {
            ConfMessageDispatcher.getInstance().dispatch(100001, null);
            ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), false);
            // 接受邀请
            if (NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
                HCLog.info(getTag(), "onScreenShareStarted answerInviteShare isInviteShare true");
                NativeSDK.getConfCtrlApi().answerInviteShare(true, 0, new SdkCallbackWrapper<>(
                new RemindableSdkCallback<InviteShareResult>() {
                    @Override
                    public void onRemind(SDKERR sdkerr) {
                        // The error text is the SDK error's mapped message, or the generic
                        // accept-failure string when that is empty. A timeout replaces either with
                        // the timeout string. The toast uses offset 5000.
                        String error = ErrorMessageFactory.getMessageForError(sdkerr);
                        if (StringUtil.isNullOrEmptyText(error)) {
                            error = AppContextHolder.getApplicationContext().getString(R.string.hwmconf_accept_invited_share_fail_tips);
                        }
                        if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            error = AppContextHolder.getApplicationContext().getString(R.string.hwmconf_accept_invited_share_timeout_tips);
                        }
                        ToastBuilder.getInstance()
                                .setContext(AppContextHolder.getContext())
                                .setText(error)
                                .setOffset(5000)
                                .show();
                    }

                    @Override
                    public void onSuccess(InviteShareResult result) {
                        // isAccept is logged as the literal true because this call only ever sends
                        // acceptance.
                        HCLog.info(getTag(), "answerInviteShare success isAccept: " + true);
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        HCLog.info(getTag(), "answerInviteShare failed isAccept: " + true);
                    }
                }));
            }
        }
    };

    public static final String TAG = "ShareObserver";

    /**
     * Each new ShareObserver adds its own pair of callbacks to the SDKs, so every constructed
     * instance keeps receiving events.
     */
    public ShareObserver() {
        registerCallbacks();
    }

    public final void registerCallbacks() {
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(shareNotifyCallback);
        DataConfSDK.getPrivateDataConfApi().addPrivateDataConfNotifyCallback(privateDataCallback);
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized. The JVM does this once and
         * thread-safely, so callback registration happens on first getInstance.
         */
        public static final ShareObserver instance = new ShareObserver();

        public static ShareObserver getInstance() {
            return instance;
        }

    }

    public static ShareObserver getInstance() {
        // 单例模式，返回instance实例
        return InstanceHolder.getInstance();
    }

    public static String getTag() {
        return TAG;
    }
}
