/*
 * Keeps an IM client logged in as its login info changes. Callers hand new info, errors, clears
 * and relogin requests to a one-thread executor, so login and logout calls run one at a time in
 * submission order. Each task checks the stored loginInfo and calls the ImClient login, logout or
 * token refresh. Login errors schedule a retry through a 15-second Timer whose task posts back
 * onto that executor, and reLoginCount limits how many retries get scheduled. The listener from
 * the constructor is passed to every login call.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.imsdk.ImClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatLoginLogic {
    private static final String TAG = ChatLoginLogic.class.getSimpleName();

    private ChatMessageListener listener;
    /**
     * Holds at most one pending retry timer. It is only replaced or cleared inside synchronized
     * methods.
     */
    private volatile Timer reLoginTimer = null;
    /**
     * Read and written only by tasks running on loginExecutor, so the executor's ordering keeps it
     * consistent.
     */
    private LoginInfo loginInfo;
    private String loginExtra = "";
    /**
     * Counts retries scheduled since the last reset by new info, a cancel or restartReLogin.
     */
    private final AtomicInteger reLoginCount = new AtomicInteger(0);
    /**
     * Core size 0 and maximum 1 give at most one worker thread, so queued tasks run strictly in
     * order, and the thread ends after 30 s idle. The queue holds 20 tasks; beyond that the
     * default rejection policy throws RejectedExecutionException to the caller of execute.
     */
    private ThreadPoolExecutor loginExecutor = new ThreadPoolExecutor(0, 1, 30L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(20), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            if (r == null) {
                return null;
            }
            return new Thread(r, "ChatLoginLogic-thread");
        }
    });

    public ChatLoginLogic(ChatMessageListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the timer first so a pending retry cannot log in again. Nulling loginInfo then makes
     * later doReLogin or reLoginDelayed tasks find it invalid and do nothing.
     */
    private void clearLoginInfoTask() {
        stopReLoginTimer();
        logout();
        loginInfo = null;
    }

    private void doReLogin() {
        stopReLoginTimer();
        if (isLoginInfoValid(loginInfo)) {
            logout();
            login(loginInfo);
        }
    }

    private void login(LoginInfo imLoginInfo) {
        HCLog.info(TAG, " start login ");
        // For example, "host:443" splits into ["host", "443"]. Only the first two parts are used,
        // so any further colon-separated parts are ignored.
        String[] mmaData = imLoginInfo.getMaaUri().split(":");
        if (mmaData == null || mmaData.length < 2) {
            HCLog.error(TAG, " login error mma is not valid ");
            return;
        }
        ConfItem loginParams = new ConfItem(mmaData[0], StringUtil.stringToInt(
                mmaData[1], 27443), getCertPathPattern());
        // The extra string is read from DBConfig only when the info asks for it. Otherwise it is
        // empty.
        loginParams.setExtra(imLoginInfo.useDbConfigExtra() ? DBConfig.Default.getInstance().getExtraInfo() : "");
        // A stored preference value takes priority over the system's secure android_id, which is
        // only the fallback argument. With no usable id, login is abandoned and an event is
        // reported instead.
        String deviceId = PreferenceUtil.getString("mjet_preferences", "android_id",
                Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), "android_id"),
                AppContextHolder.getContext());
        if (TextUtils.isEmpty(deviceId)) {
            ThreadManager.getInstance().reportEvent("ut_event_device_id_empty", null);
            return;
        }
        // Only a hex hash of the device id is sent, never the raw value.
        String encodedDeviceId = FileUtil.hashToHex(deviceId.getBytes(StandardCharsets.UTF_8));
        String lang = LanguageUtil.getSavedLanguage(AppContext.getInstance().getApplication())
                .toLowerCase();
        String systemVersion = Build.MODEL;
        // The final byte is 3 on a tablet layout and 1 otherwise. loginExtra is whatever
        // setLoginExtra last stored.
        LoginCredentials credentials = new LoginCredentials(imLoginInfo.getAccount(), loginExtra, imLoginInfo.getToken(), "2", encodedDeviceId, lang, systemVersion,
                (byte) (LayoutUtil.isTabletDevice(AppContextHolder.getContext()) ? 3 : 1));
        ImClient.getInstance().setResendWaitTime(150000L);
        ImClient.getInstance().login(loginParams, credentials, 30000L, listener);
    }

    /**
     * Hands the change to the executor, so login and logout run in order with the other queued
     * tasks.
     */
    public void onLoginInfoChanged(LoginInfo newImLoginInfo) {
        loginExecutor.execute(() -> handleLoginInfoChanged(newImLoginInfo));
    }

    /**
     * Decides by whether the old and new info are each valid: valid to invalid logs out, invalid
     * to valid logs in, and both valid refreshes or relogs in. Both invalid does nothing.
     */
    private void handleLoginInfoChanged(LoginInfo newImLoginInfo) {
        HCLog.info(TAG, " loginInfoChanged: " + describeLoginInfo(newImLoginInfo));
        // New info gets a full retry budget again.
        reLoginCount.set(0);

        LoginInfo oldImLoginInfo = loginInfo;
        loginInfo = newImLoginInfo;
        boolean oldFlag = isLoginInfoValid(oldImLoginInfo);
        boolean newFlag = isLoginInfoValid(newImLoginInfo);
        HCLog.info(TAG, " loginInfoChanged oldCanLogin: " + oldFlag + " newCanLogin: " + newFlag);
        if (oldFlag && !newFlag) {
            HCLog.info(TAG, " logout ");
            stopReLoginTimer();
            logout();
        } else if (!oldFlag && newFlag) {
            stopReLoginTimer();
            login(newImLoginInfo);
        } else if (oldFlag && newFlag) {
            HCLog.info(TAG, " login status: " + ImClient.getInstance().getLoginStatus());
            // In client status 3 or 6, a new token alone is applied by refreshing it in place. A
            // change of account, address or extra flag still forces logout and login.
            if (ImClient.getInstance().getLoginStatus() == 3
                    || ImClient.getInstance().getLoginStatus() == 6) {
                stopReLoginTimer();
                if (isMmaOrAccountChanged(oldImLoginInfo, newImLoginInfo)) {
                    HCLog.info(TAG, " mma or account is changed. need relogin ");
                    logout();
                    login(newImLoginInfo);
                } else {
                    HCLog.info(TAG, " no need relogin refrash token ");
                    ImClient.getInstance().refreshLoginToken(newImLoginInfo.getToken());
                }
            } else if (!isLoginInfoSame(oldImLoginInfo, newImLoginInfo)) {
                HCLog.info(TAG, " login info is not same need relogin ");
                stopReLoginTimer();
                logout();
                login(newImLoginInfo);
            } else {
                HCLog.info(TAG, " login info is same ");
            }
        } else {
            HCLog.warning(TAG, " old and new info not support login, do nothing.");
        }
    }

    private void logout() {
        HCLog.info(TAG, " start logout ");
        ImClient.getInstance().logout();
    }

    /**
     * Worked trace: the counter goes 0, 1, 2, 3, 4 over the first four retryable errors, each
     * scheduling a retry. The fifth sees 4 > 3 and reports failure instead.
     */
    public synchronized void onLoginError(int errorCode, String errorMsg) {
        HCLog.info(TAG, " onLoginError errorId: " + errorCode + " desc: " + errorMsg);
        if (reLoginCount.get() > 3) {
            HCLog.warning(TAG, " re-login times exceeds the maximum!");
            ThreadManager.getInstance().reportFailure("fail", Integer.toString(errorCode),
                    "re-login exceeds max retry!");
            return;
        }

        // these error codes do not trigger a retry
        if (errorCode != 1102
                && errorCode != 1110) {
            // The timer is started on the executor thread, but the count rises immediately on the
            // calling thread.
            loginExecutor.execute(this::scheduleReLoginTimer);
            reLoginCount.incrementAndGet();
        }
    }

    private void scheduleReLoginTimer() {
        startReLoginTimer(15);
    }

    /**
     * Stops any pending retry in queue order and restores the full retry budget.
     */
    public void cancelPendingLogin() {
        loginExecutor.execute(this::stopReLoginTimerSafely);
        reLoginCount.set(0);
    }

    public void cancelPendingRelogin() {
        loginExecutor.execute(this::stopReLoginTimerQuietly);
        reLoginCount.set(0);
    }

    private void stopReLoginTimerSafely() {
        stopReLoginTimer();
    }

    private void stopReLoginTimerQuietly() {
        stopReLoginTimer();
    }

    public void clearLogin() {
        clearLoginInfoAsync();
    }

    private synchronized void clearLoginInfoAsync() {
        HCLog.info(TAG, " clearLoginInfo ");
        loginExecutor.execute(this::clearLoginInfoTask);
    }

    /**
     * Null or unchanged values are ignored. A new value only takes effect on the next login call.
     */
    public void setLoginExtra(String loginExtra) {
        if (loginExtra != null && !loginExtra.equals(this.loginExtra)) {
            this.loginExtra = loginExtra;
        }
    }

    /**
     * Resets the retry budget, then queues a logout and login with the current info.
     */
    public void restartReLogin() {
        reLoginCount.set(0);
        startReLogin();
    }

    private synchronized void startReLogin() {
        HCLog.info(TAG, " startReLogin ");
        loginExecutor.execute(this::doReLogin);
    }

    /**
     * Stopping the previous timer first keeps at most one retry pending. The delay is in seconds,
     * so 15 becomes 15000 ms.
     */
    private synchronized void startReLoginTimer(int interval) {
        HCLog.info(TAG, " startReLoginTimer ");
        stopReLoginTimer();
        reLoginTimer = new Timer("im_chat_relogin_timer");
        reLoginTimer.schedule(new TimerTask() {
            private void reLoginDelayed() {
                HCLog.info(TAG, " relogin delayed ");
                if (isLoginInfoValid(loginInfo)) {
                    logout();
                    login(loginInfo);
                }
            }

            @Override
            public void run() {
                // Runs on the Timer's own thread, so the relogin is posted back to the executor to
                // stay ordered with the other login tasks.
                loginExecutor.execute(this::reLoginDelayed);
            }
        }, interval * 1000);
    }

    private synchronized void stopReLoginTimer() {
        HCLog.info(TAG, " enter stopReLoginTimer ");
        if (reLoginTimer != null) {
            // Cancelling the Timer also ends its background thread. Nulling the field lets a later
            // start create a fresh one.
            reLoginTimer.purge();
            reLoginTimer.cancel();
            reLoginTimer = null;
        }
    }

    private String getCertPathPattern() {
        String certPathStr = CertConfig.getOrCreateConfig().getLabel();
        return !TextUtils.isEmpty(certPathStr) ? certPathStr + File.separator + "*.pem" : "";
    }

    private boolean isLoginInfoValid(LoginInfo LoginInfo) {
        return LoginInfo != null && !TextUtils.isEmpty(LoginInfo.getAccount())
                && !TextUtils.isEmpty(LoginInfo.getMaaUri()) && !TextUtils.isEmpty(LoginInfo.getToken());
    }

    /**
     * Called only when both infos passed isLoginInfoValid, so the account and address are
     * non-empty and the equals calls cannot hit null.
     */
    private boolean isMmaOrAccountChanged(LoginInfo LoginInfo1, LoginInfo LoginInfo2) {
        return !LoginInfo1.getAccount().equals(LoginInfo2.getAccount()) || !LoginInfo1.getMaaUri().equals(LoginInfo2.getMaaUri())
                || LoginInfo1.useDbConfigExtra() != LoginInfo2.useDbConfigExtra();
    }

    private boolean isLoginInfoSame(LoginInfo LoginInfo1, LoginInfo LoginInfo2) {
        return LoginInfo1.getAccount().equals(LoginInfo2.getAccount()) && LoginInfo1.getMaaUri().equals(LoginInfo2.getMaaUri())
                && LoginInfo1.getToken().equals(LoginInfo2.getToken()) && LoginInfo1.useDbConfigExtra() == LoginInfo2.useDbConfigExtra();
    }

    /**
     * Account and token are masked before logging, while the address is logged as is.
     */
    private String describeLoginInfo(LoginInfo LoginInfo) {
        if (LoginInfo == null) {
            return " imLoginInfo is null ";
        } else {
            return " account: " + StringUtil.maskByLength(LoginInfo.getAccount()) + " token: " + StringUtil.maskLongText(
                    LoginInfo.getToken()) + " maaUri: " + LoginInfo.getMaaUri();
        }
    }
}
