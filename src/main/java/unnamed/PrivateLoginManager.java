/*
 * Drives login through the private login API: account, app-id, SSO and token logins, logout,
 * one-time SDK setup, and a blocking auto login from stored records. Each login entry point takes
 * the instance lock, runs prepareLogin, then hands the request to the API with a wrapped callback.
 * Login-state notifications arrive through loginStateCallback and are ignored while the auto-login
 * flag is set; logout2 sets that flag and prepareLogin clears it. Auto login runs isSsoEnabled,
 * then runAutoLoginCheck, awaitAutoLogin, subscribeLoginRecords and loginWithLastRecord, and
 * results travel back through emitters and a wait/notify on syncLock.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.DeviceInfoForGetCpu;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PrivateLoginManager implements LoginApi {
    public static final String LOG_TAG = "LoginApiImpl";
    /**
     * Monitor used only by the auto-login wait: awaitAutoLogin waits on it, and onAutoLoginResult
     * and onAutoLoginError notify it.
     */
    public final Object syncLock = new Object();
    /**
     * This is the instance itself, so synchronizing on it serializes the login, logout and
     * state-notification paths with one another.
     */
    public final Object stateLock = this;
    /**
     * Set by the first reset call, so later calls skip setup and the notify callback is registered
     * only once.
     */
    public boolean initialized = false;
    public Application appContext;
    /**
     * Registered with the login API in reset. Under stateLock it copies the reported state into
     * the caches, and when the server's privacy version differs from the locally signed one it
     * records that version and posts PrivacyNotSignedEvent.
     */
    public PrivateLoginNotifyCallback loginStateCallback = new PrivateLoginNotifyCallback() {
        @Override
        public void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo loginStateInfo) {
            if (loginStateInfo != null) {
                HCLog.i(PrivateLoginManager.LOG_TAG, "onLoginPrivateStateInfoChanged: " + loginStateInfo.getImDisable());
                synchronized(PrivateLoginManager.this.stateLock) {
                    // While the auto-login flag is set (after logout2 and before the next
                    // prepareLogin), the whole notification is dropped, including the privacy
                    // check.
                    if (LoginStatusCache.isAutoLogin()) {
                        return;
                    }

                    LoginInfoCache.getInstance(PrivateLoginManager.this.appContext).updateLoginInfoV1(loginStateInfo);
                    LoginStatusCache.setEnabled(loginStateInfo.getIsAnonymousConfLogin());
                    //判断是否签署隐私政策
                    String privacyVerCurrent = PreferenceUtil.getString("mjet_preferences",
                            "privacy_version",
                            "",
                            PrivateLoginManager.this.appContext);
                    // An empty version from the server gives nothing to compare, so no event is
                    // posted. When no signed version is stored, the default is read back, and any
                    // non-empty reported version differs from it.
                    if (!TextUtils.isEmpty(loginStateInfo.getPrivacyVersion())) {
                        HCLog.i(PrivateLoginManager.LOG_TAG, "latest privacy version:" + loginStateInfo.getPrivacyVersion() +
                                " signed privacy version: " + privacyVerCurrent);
                        // Example: the server reports "3" and the stored signed version is "2", so
                        // "3" is saved as the unsigned version and the event fires. If both are
                        // "3", nothing happens.
                        if (!loginStateInfo.getPrivacyVersion().equals(privacyVerCurrent)) {
                            PreferenceUtil.putString("mjet_preferences",
                                    "privacy_not_sign_version",
                                    loginStateInfo.getPrivacyVersion(), PrivateLoginManager.this.appContext);
                            EventBus.getDefault().post(new PrivacyNotSignedEvent());
                        }
                    }
                }
            }
        }
    };

    public PrivateLoginManager(Application context) {
        this.appContext = context;
    }

    /**
     * Queries every stored login record on the sub-thread scheduler and passes the list to
     * loginWithLastRecord. A query error reaches the emitter as onError, which awaitAutoLogin
     * turns into false.
     */
    private void subscribeLoginRecords(final ObservableEmitter<Object> emitter) throws Throwable {
        ApiRepository.getInstance(this.appContext).queryAllLoginRecord().subscribeOn(ThreadManager.getSchedulerProvider().getSubThreadSchedule())
                .subscribe(new Consumer<List<LoginRecord>>() {
                    public void accept(List<LoginRecord> list) throws Throwable {
                        PrivateLoginManager.this.onLoginRecords(emitter, list);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Throwable {
                        emitter.onError(throwable);
                    }
                });
    }

    /**
     * Stores the boolean emitted for the record login and wakes the thread blocked in
     * awaitAutoLogin. Notifying requires syncLock, so this can only run once that thread has
     * released the lock inside wait.
     */
    private void onAutoLoginResult(boolean[] result, Object value) throws Throwable {
        result[0] = (Boolean)value;
        synchronized(this.syncLock) {
            this.syncLock.notifyAll();
        }
    }

    /**
     * The error counterpart: it forces false, wakes the waiter and then logs the throwable.
     */
    private void onAutoLoginError(boolean[] result, Throwable throwable) throws Throwable {
        result[0] = false;
        synchronized(this.syncLock) {
            this.syncLock.notifyAll();
        }

        HCLog.e(LOG_TAG, throwable.toString());
    }

    /**
     * For the smart-rooms client type, only the product type is sent, as the device name. For
     * other clients, CPU frequency (the reported value divided by 1000) and memory are sent, and
     * the device name stays unset.
     */
    public final DeviceInfoForGetCpu buildDeviceInfo(Application app) {
        DeviceInfoForGetCpu deviceInfo = new DeviceInfoForGetCpu();
        if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS) {
            deviceInfo.setDeviceName(SdkPreInit.getInstance().getProductType());
        } else {
            deviceInfo.setCpuFrequency(String.valueOf(DeviceUtil2.getCpuFrequency() / 1000));
            // Total memory divided by 1.048576E9 and rounded up: 4,000,000,000 gives about 3.81,
            // which is sent as 4.
            deviceInfo.setMemory((int)Math.ceil(DeviceUtil2.getTotalMemory(app) / 1.048576E09));
        }

        HCLog.i(LOG_TAG, "buildDeviceInfo cpuFrequency:" + deviceInfo.getCpuFrequency() + " memory:" + deviceInfo.getMemory() + " productType:" + deviceInfo.getDeviceName());
        return deviceInfo;
    }

    /**
     * Returns true only when a token login was started; the emitter then gets the real outcome
     * later from the SDK callback. A null or empty list, or an empty refresh token, emits false at
     * once.
     */
    public final Boolean loginWithLastRecord(@NonNull List<LoginRecord> loginRecordList, final ObservableEmitter<Object> emitter) {
        LoginRecord lastRecord = null;
        if (loginRecordList != null && loginRecordList.size() > 0) {
            // Takes the first record flagged for auto login, otherwise the last one. Example:
            // flags [false, true, true] pick the second record, and [false, false] picks the last.
            for(int index = 0; index < loginRecordList.size(); ++index) {
                if (loginRecordList.get(index).isAutoLogin()) {
                    lastRecord = loginRecordList.get(index);
                    break;
                }
            }

            if (lastRecord == null) {
                lastRecord = loginRecordList.get(loginRecordList.size() - 1);
            }
        }

        if (lastRecord == null) {
            HCLog.e(LOG_TAG, "loginRecord is null");
            emitter.onNext(false);
            return false;
        } else {
            String refreshToken = lastRecord.getRefreshToken();
            if (TextUtils.isEmpty(refreshToken)) {
                emitter.onNext(false);
                return false;
            } else {
                UsgTokenAuthInfo authInfo = new UsgTokenAuthInfo();
                authInfo.setUsgToken(refreshToken);
                // The refresh token is sent as a token login. loginWithUsgToken runs prepareLogin,
                // so this also clears the auto-login flag and triggers first-time setup.
                this.loginWithUsgToken(authInfo, new SdkCallback<LoginPrivateResultInfo>() {
                    @Override
                    public void onSuccess(LoginPrivateResultInfo result) {
                        emitter.onNext(true);
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        HCLog.e(PrivateLoginManager.LOG_TAG, " onFailed " + error);
                        emitter.onNext(false);
                    }
                });
                return true;
            }
        }
    }

    /**
     * Opens the installed package file as a zip and reports whether the rtc_sdk library is packed
     * for either ARM ABI. An IOException is logged and counts as absent, and try-with-resources
     * closes the zip on both paths.
     */
    public final boolean hasRtcSdkLibrary(Application app) {
        ApplicationInfo info = app.getApplicationInfo();

        try (ZipFile zipFile = new ZipFile(info.sourceDir)) {
            ZipEntry armeabiLibEntry = zipFile.getEntry("lib/armeabi-v7a/librtc_sdk.so");
            ZipEntry arm64LibEntry = zipFile.getEntry("lib/arm64-v8a/librtc_sdk.so");
            return armeabiLibEntry == null && arm64LibEntry == null ? false : true;
        } catch (IOException e) {
            HCLog.e(LOG_TAG, "IOException");
        }

        return false;
    }

    /**
     * Loads the native library only when RTC is enabled and the package contains it. A link
     * failure is logged and swallowed, so setup continues without the library.
     */
    public final void loadRtcLibrary() {
        if (ThreadManager.isRtcEnabled() && this.hasRtcSdkLibrary(this.appContext)) {
            try {
                System.loadLibrary("rtc_sdk");
            } catch (UnsatisfiedLinkError e) {
                HCLog.i(LOG_TAG, "UnsatisfiedLink rtc_sdk lib");
            }
        }
    }

    @Override
    @SuppressLint("RxjavaEmitterDetector")
    public boolean isSsoEnabled() {
        // Runs the stored-record auto login on the sub-thread scheduler and waits for its first
        // result. An error is logged and counts as false.
        final boolean[] result = new boolean[1];
        // The outer chain runs runAutoLoginCheck on the sub-thread scheduler. That call blocks in
        // awaitAutoLogin until the stored-record login reports, then emits its boolean, which
        // blockingFirst returns here. If the stream completes with no item, the default false is
        // returned.
        result[0] = (Boolean) Observable.create(new ObservableOnSubscribe<Object>() {
            public void subscribe(ObservableEmitter<Object> emitter) throws Throwable {
                PrivateLoginManager.this.runAutoLoginCheck(emitter);
            }
        }).subscribeOn(ThreadManager.getSchedulerProvider().getSubThreadSchedule())
                .doOnError(new Consumer<Throwable>() {
                            public void accept(Throwable throwable) throws Throwable {
                                HCLog.e(PrivateLoginManager.LOG_TAG, throwable.toString());
                            }
                        })
                .onErrorReturnItem(false)
                .blockingFirst(false);
        return result[0];
    }

    /**
     * Same flow as the other login methods, but the caller's callback type also carries error
     * data.
     */
    @Override
    public void loginBySso(SSOAuthInfo authInfo, SdkCallbackWithErrorData<LoginPrivateResultInfo, LoginPrivateResultInfo> callback) {
        synchronized(this.stateLock) {
            if (!this.prepareLogin(authInfo, AuthTypePrivate.AUTH_SSO_PRIVATE)) {
                return;
            }

            PrivateSdkApi.getLoginApi().loginBySso(authInfo, new LoginCallbackWrapper(this.appContext, callback));
        }
    }

    /**
     * Ensures first-time setup has run and marks the session as auto-login, so later state
     * notifications are ignored. It then clears cached login data and state and asks the SDK to
     * log out.
     */
    @Override
    public void logout2(SdkCallback<Void> callBack) {
        synchronized(this.stateLock) {
            this.reset();
            LoginStatusCache.setAutoLogin(true);
            LoginStatusCache.setWeworkLogin(false);
            LoginStatusCache.setLoginData(null);
            LoginStatusCache.resetLoginState();
            String token = LoginInfoCache.getInstance(this.appContext).getLoginToken();
            String userUuid = LoginInfoCache.getInstance(this.appContext).getUserUuid();
            String pushUrl = LoginInfoCache.getInstance(this.appContext).getServerPortObservable();
            // Push unregistration is attempted only when token, user id and push address are all
            // non-empty. Its outcome is only logged, and the logout call below runs either way.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userUuid) && !TextUtils.isEmpty(pushUrl)) {
                HCLog.i(PrivateLoginManager.LOG_TAG, " token and userUuid and pushUrl is not null do unregisterPush ");
                LogoutUtil.unregisterPush().subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean result) throws Throwable {
                        HCLog.i(PrivateLoginManager.LOG_TAG, " logout unregisterPush result " + result);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Throwable {
                        HCLog.e(PrivateLoginManager.LOG_TAG, " logout unregisterPush failed " + throwable);
                    }
                });
            }

            NativeSDK.getLoginApi().logout(new LogoutCallbackWrapper(this.appContext, callBack));
        }
    }

    /**
     * Performs one-time setup on the first call: it registers the notify callback, sets up network
     * and audio, initializes services, loads the RTC library and sends device info. Later calls do
     * nothing. Every caller in this class holds stateLock when calling it.
     */
    @Override
    public void reset() {
        if (!this.initialized) {
            this.initialized = true;
            PrivateSdkApi.getLoginApi().addNotifyCallback(this.loginStateCallback);
            LocalIpUtils.INSTANCE.setLocalIpAndRegisterNetworkObserver(this.appContext);
            SdkPreInit.getInstance().initAudioManager(this.appContext);
            ThreadManager.getServiceInitializer().initialize();
            this.loadRtcLibrary();
            this.setupDeviceInfo();
        }
    }

    @Override
    public void loginByAppId(AppIdAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized(this.stateLock) {
            if (!this.prepareLogin(authInfo, AuthTypePrivate.AUTH_APPID_PRIVATE)) {
                return;
            }
            HCLog.i(LOG_TAG, "login app id " + authInfo.getThirdClientType());

            PrivateSdkApi.getLoginApi().loginByAppId(authInfo, new LoginCallbackWrapper(this.appContext, callback));
        }
    }

    /**
     * The shared first step of every login. Null auth data or type returns false, and the caller
     * then returns without ever invoking its callback. Otherwise it stores the auth data, logs,
     * runs reset and clears the auto-login flag, so state notifications are processed again.
     */
    public final boolean prepareLogin(Object authInfo, AuthTypePrivate authType) {
        if (authInfo != null && authType != null) {
            // Called only for its effect; the returned instance is not used.
            MyInfoCache.getInstance(this.appContext);
            LoginStatusCache.setLoginData(authInfo);
            HCLog.i(LOG_TAG, " login auth type: " + authType);
            HCLog.i(LOG_TAG, " login ClientType : " + SdkPreInit.getInstance().getClientType());
            HCLog.i(LOG_TAG, " login isWeLink : " + (authType == AuthTypePrivate.AUTH_MIDDLE_TOKEN_PRIVATE));
            this.reset();
            LoginStatusCache.setAutoLogin(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Blocks the calling thread until the stored-record login reports a result. syncLock is held
     * while subscribing, and the notify needs the same lock, so a result cannot be signalled
     * before wait starts and then be missed.
     */
    public final boolean awaitAutoLogin() {
        synchronized(this.syncLock) {
            final boolean[] result = new boolean[1];
            Observable.create(new ObservableOnSubscribe<Object>() {
                public void subscribe(ObservableEmitter<Object> emitter) throws Throwable {
                    PrivateLoginManager.this.subscribeLoginRecords(emitter);
                }
            }).subscribeOn(ThreadManager.getSchedulerProvider().getSubThreadSchedule()).subscribe(new Consumer<Object>() {
                public void accept(Object value) throws Throwable {
                    PrivateLoginManager.this.onAutoLoginResult(result, value);
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Throwable {
                    PrivateLoginManager.this.onAutoLoginError(result, throwable);
                }
            });
            try {
                // If interrupted, the error is logged and the current result is returned, which is
                // false unless a result was already stored.
                this.syncLock.wait();
            } catch (InterruptedException e) {
                HCLog.e(LOG_TAG, e.toString());
            }

            return result[0];
        }
    }

    /**
     * Sends the built device info to the device manager, logs the CPU level it reports back and
     * starts the dynamic model manager.
     */
    public final void setupDeviceInfo() {
        NativeSDK.getDeviceMgrApi().setDeviceInfo(this.buildDeviceInfo(this.appContext));
        HCLog.i(LOG_TAG, "judge device level: " + NativeSDK.getDeviceMgrApi().getCpuLevel());
        DynamicModelManager.getInstance().start();
    }

    /**
     * Token login entry point, also used by loginWithLastRecord for auto login with a stored
     * refresh token.
     */
    public void loginWithUsgToken(UsgTokenAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized(this.stateLock) {
            if (!this.prepareLogin(authInfo, AuthTypePrivate.AUTH_USG_TOKEN_PRIVATE)) {
                return;
            }

            PrivateSdkApi.getLoginApi().loginByUsgToken(authInfo, new LoginCallbackWrapper(this.appContext, callback));
        }
    }

    @Override
    public void loginByAccount(AccountAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized(this.stateLock) {
            if (!this.prepareLogin(authInfo, AuthTypePrivate.AUTH_ACCOUNT_PRIVATE)) {
                return;
            }

            PrivateSdkApi.getLoginApi().loginByAccount(authInfo, new LoginCallbackWrapper(this.appContext, callback));
        }
    }

    /**
     * Bridge for isSsoEnabled: it emits the blocking auto-login result onto the outer stream.
     */
    private void runAutoLoginCheck(ObservableEmitter emitter) throws Throwable {
        emitter.onNext(this.awaitAutoLogin());
    }

    /**
     * The boolean returned by loginWithLastRecord is dropped here; results arrive only through the
     * emitter.
     */
    private void onLoginRecords(ObservableEmitter emitter, List loginRecords) throws Throwable {
        this.loginWithLastRecord(loginRecords, emitter);
    }
}
