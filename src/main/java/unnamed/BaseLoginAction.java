/*
 * Reports a login to the listener only once two things have happened on the main thread: the login
 * result is stored and an enabled UsgStateHolder event has arrived. The two can come in either
 * order. loginCallback stores the result and either reports success or starts a 10-second wait
 * using message 1001 on mainHandler. The subscriber sets usgReady, cancels that wait and reports a
 * stored result. If the wait expires, startWaiting reports a timeout, unregisters the subscriber
 * and logs out. A failed login cancels the wait and reports the SDK error.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLoginAction {
    public static final String TAG = "BaseLoginAction";

    public final FailureCallback<LoginResultInfo> listener;
    /**
     * Set only by the subscriber. It is read when the login result arrives, to choose between
     * reporting success at once and starting the wait.
     */
    public volatile boolean usgReady = false;
    /**
     * Stays null until a login success is handled. The subscriber reports success only when this
     * is non-null.
     */
    public LoginResultInfo loginInfo;
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 1001: the USG state did not arrive in time after login
            if (msg.what == 1001) {
                BaseLoginAction.this.startWaiting();
            }
            super.handleMessage(msg);
        }
    };

    private void handleTimeout() {
        mainHandler.removeMessages(1001);
        listener.onFailed(SDKERR.UISDK_TIMEOUT.getValue(), SDKERR.UISDK_TIMEOUT.getDescription());
    }

    /**
     * Posts the timeout report, unregisters the subscriber, then logs out; the logout
     * result is ignored either way.
     */
    public final void startWaiting() {
        // The failure is posted rather than called, so the listener runs in a later main-thread
        // message.
        mainHandler.post(this::handleTimeout);
        // Unregistering here keeps a late USG event from reporting success after the timeout has
        // already been reported.
        EventBus.getDefault().unregister(subscriber);
        NativeSDK.getLoginApi().logout(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailed(SDKERR reason) {
            }
        });
    }

    public final Object subscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void subscriberUsgState(UsgStateHolder ev) {
            if (ev.getEnabled()) {
                usgReady = true;
                HCLog.info(TAG, "subscriberUsgState onSuccess ");
                mainHandler.removeMessages(1001);
                // Unregisters itself, so the sticky event is not delivered to it again.
                EventBus.getDefault().unregister(this);
                // If login has not finished yet, success is reported later by loginCallback, which
                // will then find usgReady true.
                if (loginInfo != null) {
                    mainHandler.post(() -> listener.onSuccess(loginInfo));
                }
            }
        }
    };

    public SdkCallback<LoginPrivateResultInfo> loginCallback = new SdkCallback<LoginPrivateResultInfo>() {
        @Override
        public void onSuccess(LoginPrivateResultInfo result) {
            HCLog.info(TAG, "LoginApi login onSuccess");

            // Handled on the main thread, where the USG state is also delivered.
            getMainHandler().post(() -> {
                setLoginInfo(new LoginResultInfo(result));
                if (!isUsgReady()) {
                    // If the enabled USG state arrives within these 10000 ms, the subscriber
                    // removes message 1001 and reports success. Otherwise the message triggers
                    // startWaiting.
                    getMainHandler().sendEmptyMessageDelayed(1001, 10000);
                } else {
                    getListener().onSuccess(loginInfo);
                }
            });
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            // Cancels any pending wait so a failed login never also produces a timeout report.
            getMainHandler().removeMessages(1001);
            EventBus.getDefault().unregister(getSubscriber());
            getMainHandler().post(() -> notifyFailed(sdkerr));
        }

        private void notifyFailed(SDKERR sdkerr) {
            getListener().onFailed(sdkerr.getValue(), sdkerr.getDescription());
        }
    };

    public FailureCallback<LoginResultInfo> getListener() {
        return listener;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public SdkCallback<LoginPrivateResultInfo> getLoginCallback() {
        return loginCallback;
    }

    public Object getSubscriber() {
        return subscriber;
    }

    public boolean isUsgReady() {
        return usgReady;
    }

    public BaseLoginAction(FailureCallback<LoginResultInfo> callback) {
        this.listener = callback;
    }

    public void setLoginInfo(LoginResultInfo loginInfo) {
        this.loginInfo = loginInfo;
    }
}
