/*
 * Holds the current account's login state in memory and sends it to the rest of the app.
 * updateLoginInfoV1 is the entry point for state from the native SDK. It stores that state,
 * refreshes the login setting and the address whitelists, and applies the data to the cached
 * LoginInfoModel while the caller waits up to a second. It then queues a persistence chain on a
 * private HandlerThread that saves login info, checks the private database, saves an encrypted
 * login record, reads the push switch and runs one-shot follow-up work. The Observable getters
 * read the model through getObservable, and when a value is missing they wait for the sticky
 * EventBus events that applyLoginData posts. onClear stops the worker thread and resets the stored
 * server address and port.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmbiz.util.WebViewWhiteUrlUtils;
import com.huawei.hwmfoundation.hook.api.ClearableApi;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AccessAddrType;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.NetWorkModeInfo;
import com.huawei.hwmsdk.model.result.NonceAuthInfo;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cached data source for LoginInfoModel whose models are built from the latest
 * LoginPrivateStateInfo; as a ClearableApi, its onClear tears down the background thread.
 */
public class LoginInfoCache extends CachedDataSource<LoginInfoModel> implements ClearableApi {
    public static final String TAG = "LoginInfoCache";

    /**
     * Bound to handlerThread's looper, so tasks sent by postTask run one at a time in posting
     * order; releaseHandlerThread sets it to null, after which postTask only logs and returns.
     */
    public Handler handler;

    public HandlerThread handlerThread;

    public final Application application;
    /**
     * Volatile because updateLoginInfoV1 writes it and createSource may read it from another
     * thread; createSource must see the newest state.
     */
    public volatile LoginPrivateStateInfo loginPrivateStateInfo;

    /**
     * Set on the first updateDbMicAndCamera call and never reset, so the camera and microphone
     * database update runs at most once per instance.
     */
    public boolean dbConfigUpdated;
    /**
     * Guarded by the synchronized setCrashUserId, so the crash reporter user id is updated only
     * once per instance.
     */
    public boolean crashUserIdSet;
    /**
     * Gates printDebugInfo: tryLock failing makes it skip, and every exit path of the debug-info
     * flow calls lock on it.
     */
    public SyncLock debugInfoPrintLock = new SyncLock("debugInfoPrintLock");

    public LoginInfoCache(Application application) {
        super("loadLoginInfo");
        HCLog.info(TAG, " new LoginInfoCache: " + this);
        this.application = application;
        // The thread is started before getLooper is called, because the Handler needs the looper
        // of a running thread.
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public Observable<LoginInfoModel> createSource() {
        HCLog.info(TAG, "forceLoad");
        // Wraps whatever state was stored last; before the first updateLoginInfoV1 call,
        // loginPrivateStateInfo is still null.
        return Observable.just(LoginInfoModel.fromStateInfo(loginPrivateStateInfo));
    }

    @Override
    public void onDataChanging(LoginInfoModel loginInfoModel) {

    }

    @Override
    public void onClear() {
        HCLog.info(TAG, " enter onClear ");
        // After this, handler is null, so later postTask calls do nothing but log.
        releaseHandlerThread();
    }

    /**
     * 用于同步获取退出登陆的结果
     */
    public boolean getLogoutResult() {
        // Reads the loggedIn flag of the local model, which applyLoginData fills from imDisable;
        // returns false when no model is cached yet.
        LoginInfoModel model = getData(); // 本地

        return model != null && model.isLoggedIn();
    }

    public StringTriple getAccountName() {
        LoginInfoModel model = getData(); // 本地
        // Returns an empty triple when no model exists; otherwise first is the uuid, second is the
        // account and third is the third-party account.
        StringTriple stringTriple = new StringTriple();
        if (model == null) {
            HCLog.error(TAG, "loginInfoModel is null when getLogoutResultSyn");
            return stringTriple;
        }
        stringTriple.setFirst(model.getUuid());

        stringTriple.setSecond(model.getAccount());

        stringTriple.setThird(model.getThirdAccount());
        return stringTriple;
    }

    /**
     * 获取对端服务端地址
     */
    public String getServerPortObservable() {
        LoginInfoModel model = getData(); // 本地
        // Returns the push server URL stored by postPushUrl, or "" when no model is cached.
        return model != null ? model.getPushServerUrl() : "";
    }

    public String getLoginToken() {
        LoginInfoModel model = getData(); // 本地
        // Synchronous read of the cached model; it returns "" rather than waiting when the model
        // or token is missing, unlike getLoginTokenObservable.
        return model != null ? model.getAccessToken() : "";
    }

    public String getUserUuid() {
        LoginInfoModel model = getData();
        return model != null ? model.getUuid() : "";
    }

    public void updateUserName(String userName) {
        // With no cached model yet, the name is set on the model that getObservable later emits;
        // otherwise the cached model is changed directly.
        if (getData() == null) {
            getObservable().subscribe(loginInfo -> loginInfo.setUserName(userName),
                    error -> HCLog.error(TAG, "checkLoadData exception"));
        } else {
            getData().setUserName(userName);
        }
    }

    /**
     * 加载数据后读取是否已登录，未加载到数据时为false
     */
    public Observable<Boolean> getIsUserLoginObservable() {
        return Observable.create(this::emitIsUserLogin);
    }

    public Observable<Integer> getConfServerTypeObservable() {
        // Emits the value of the model's conference server type, or 0 when the emitted model is
        // null.
        return Observable.create(this::emitConfServerType);
    }

    public Observable<Integer> getServerPortObservableValue() {
        // Emits the auth server port right away when it is above 0, otherwise waits for a sticky
        // ServerPortHolder.
        return Observable.create(this::subscribeServerPort);
    }

    /**
     * 对应同步接口getLoginToken
     */
    public Observable<String> getLoginTokenObservable() {
        // Never emits an empty token: when the model has none, it waits for the LoginTokenHolder
        // event.
        return Observable.create(this::subscribeLoginToken);
    }

    public Observable<String> getUserUuidOrEmptyObservable() {
        // Unlike getUserUuidObservable, this never waits: a missing model or uuid emits "".
        return Observable.create(this::emitUserUuidOrEmpty);
    }

    /**
     * 对应同步接口getUserUuid
     */
    public Observable<String> getUserUuidObservable() {
        // Emits the model's uuid, or waits through waitForUserUuid for the first non-empty
        // UserUuidState.
        return Observable.create(this::subscribeUserUuid);
    }

    /**
     * 保存登录的账号信息和登陆结果
     *
     * @param uuid        登录账号uuid
     * @param isFreeUser  是否是免费用户
     * @return 保存结果
     */
    public Observable<Boolean> saveLoginInfoObservable(String uuid, boolean isFreeUser) {
        // An empty uuid gives an Observable that completes without emitting, so subscribers get no
        // true or false result.
        if (TextUtils.isEmpty(uuid)) {
            return Observable.empty();
        }

        // Each subscription reruns saveLoginInfo, so subscribing twice saves twice.
        return Observable.create(emitter -> saveLoginInfo(uuid, isFreeUser, emitter));
    }

    /**
     * The state is stored before anything else so that createSource builds the model from the
     * newest state. LoginStatusHolder is posted even when the uuid is empty.
     */
    public void updateLoginInfoV1(LoginPrivateStateInfo loginState) {
        if (loginState == null) {
            return;
        }
        this.loginPrivateStateInfo = loginState;
        HCLog.info(TAG, " updateLoginInfoV1 " + loginState.getLoginState());
        if (loginState.getLoginState() == null) {
            return;
        }
        // Taken before the LOGINED check so the same ordinal goes into LoginStatusHolder and
        // LoginData.loginStatus.
        int loginStatusOrdinal = loginState.getLoginState().ordinal();
        // Marks the status as success at once for a LOGINED state; applyLoginData later sets it
        // again from the ordinal.
        if (loginState.getLoginState() == LoginState.LOGIN_STATUS_LOGINED) {
            LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.LOGIN_SUCCESS);
        }

        // Runs before the uuid check, so the login setting and whitelists are updated even for
        // states with no uuid.
        updateLoginSetting(loginState.getAuthServerAddr(), loginState.getAuthServerPort());
        updateProxySetting(loginState.getAuthServerAddr());

        String uuid = loginState.getUuid();
        // Sticky, so subscribers that register later still get the latest uuid and status pair.
        EventBus.getDefault().postSticky(new LoginStatusHolder(uuid, loginStatusOrdinal));
        if (TextUtils.isEmpty(uuid)) {
            HCLog.error(TAG, ("uuid is empty"));
            if (null == loginState.getLoginState()) {
                return;
            }
            // Maps LoginState to LoginInfoModel.LoginStatus by ordinal position, so the two enums
            // must list their states in the same order.
            LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.values()[loginState.getLoginState().ordinal()]);
            return;
        }
        HCLog.info(TAG, "<loginstatus>: " + loginStatusOrdinal + ", " + "isCallEnable: " + loginState.getIsCallEnable());

        // Copies the state into a plain snapshot so that the synchronous apply and the queued
        // persistence both work on the same values.
        LoginData loginData = new LoginData();
        loginData.uuid = uuid;
        loginData.loginStatus = loginStatusOrdinal;
        loginData.isFreeUser = loginState.getIsFreeUser();
        loginData.accessToken = loginState.getAccessToken();
        loginData.pushServerUrl = loginState.getPushServerUrl();
        loginData.isCallEnable = loginState.getIsCallEnable();
        loginData.authServerAddr = loginState.getAuthServerAddr();
        loginData.authServerPort = loginState.getAuthServerPort();
        loginData.sipNumber = loginState.getSipNumber();
        loginData.isBindPhone = loginState.getIsBindPhone();
        loginData.maaUri = loginState.getMaaUri();
        loginData.confServerType = loginState.getConfServerType();
        loginData.isGrayUser = loginState.getIsGrayUser();
        loginData.corpType = loginState.getCorpType();
        loginData.refreshToken = loginState.getRefreshToken();
        loginData.isAnonymousConfLogin = loginState.getIsAnonymousConfLogin();
        loginData.isNonceConfLogin = loginState.getIsNonceConfLogin();
        loginData.account = loginState.getAccount();
        loginData.thirdAccount = loginState.getThirdAccount();
        loginData.ctdServerUrl = loginState.getCtdServerUrl();
        loginData.imDisable = loginState.getImDisable();
        // Applied synchronously first so the in-memory model and sticky events are current before
        // the slower database work is queued.
        updateInfoDataSync(loginData);
        postTask(loginData);
        // The MyInfoCache load starts only once the state is LOGINED.
        if (loginState.getLoginState() == LoginState.LOGIN_STATUS_LOGINED) {
            initMyInfoCache();
        }
    }

    public final void initMyInfoCache() {
        // Loads MyInfoCache on a sub thread only when nothing is cached yet; the result is only
        // logged.
        if (MyInfoCache.getInstance(AppContextHolder.getAppContext()).getMyInfoCached() == null) {
            MyInfoCache.getInstance(AppContextHolder.getAppContext()).getObservable()
                    .subscribeOn(ThreadManager.getThreadHandle().getSubThreadSchedule())
                    .subscribe(data -> {
                        HCLog.info(TAG, "initMyInfoCache end");
                    }, throwable -> HCLog.error(TAG, "initMyInfoCache failed " + throwable.getMessage()));
        }
    }


    /**
     * 更新登录设置中登录服务器地址和端口号，保证注销的时候能够从数据库中查到roles信息。
     */
    public final void updateLoginSetting(String serverAddress, int serverPort) {
        // Changes the cached LoginSetting object in place; if no setting is cached, nothing is
        // updated.
        LoginSetting loginSetting = LoginSettingCache.getInstance(application).getCachedSetting();
        if (loginSetting == null) {
            HCLog.warning(TAG, "updateLoginSetting, loginSetting is null.");
            return;
        }
        HCLog.info(TAG, " updateLoginInfoV1 " + "address:" + serverAddress + "  port:" + serverPort);
        loginSetting.setServerAddress(serverAddress);
        // A port of 0 or less is stored as an empty string; for example, releaseHandlerThread
        // passes 0 and gets "".
        loginSetting.setServerPort(serverPort > 0 ? String.valueOf(serverPort) : "");
    }


    /**
     * 更新maa proxy相关设置,当前proxy的代理地址为null，将默认登录地址进行代理
     */
    public final void updateProxySetting(String serverAddress) {
        AccessAddrType[] accessAddrTypes = AccessAddrType.values();
        // Asks the native network API about every access address type; each non-empty address is
        // added to both the thread and WebView whitelists.
        for (AccessAddrType type : accessAddrTypes) {

            NetWorkModeInfo modeInfo = NativeSDK.getNetworkApi().getNetworkModeInfo(type);
            if (modeInfo != null && !TextUtils.isEmpty(modeInfo.getAccessAddr())) {
                String address = modeInfo.getAccessAddr();
                HCLog.info(TAG, " updateProxySetting " + "address : " + RouterUtil.resolveKeyB(address) + " , type : " + type + " , " + "accessType : " + modeInfo.getAccessType());
                ThreadManager.addWhiteAddress(address);
                WebViewWhiteUrlUtils.addWhiteUrl(address);
            }
        }
        // The auth server address is whitelisted and injected as a proxy domain on every call,
        // whatever the loop found.
        ThreadManager.addWhiteAddress(serverAddress);
        WebViewWhiteUrlUtils.addWhiteUrl(serverAddress);
        ProxyDomainHelper.injectCustomServerAddress(serverAddress);
    }

    public final Observable<Boolean> createUpdateObservable(LoginData loginData) {
        // Deferred: updateInfoData runs only when postTask's queued task subscribes.
        return Observable.create(emitter -> updateInfoData(loginData, emitter));
    }

    public final JSONArray buildLoginJsonData(LoginData loginData) {
        // Address and port are added only when set. For example, with an empty address and port 0,
        // the array holds just the conf_server_type and isBindPhone entries.
        JSONArray loginJson = new JSONArray();
        try {
            if (!TextUtils.isEmpty(loginData.authServerAddr)) {
                loginJson.put(new JSONObject().put("key", "serverUri").put("value", loginData.authServerAddr));
            }
            if (loginData.authServerPort > 0) {
                loginJson.put(new JSONObject().put("key", "serverPort").put("value", loginData.authServerPort));
            }
            loginJson.put(new JSONObject().put("key", "conf_server_type").put("value", loginData.confServerType));
            loginJson.put(new JSONObject().put("key", "isBindPhone").put("value", loginData.isBindPhone));
        } catch (JSONException e) {
            HCLog.error(TAG, "buildJsonDataFromLoginData json exception " + e.getMessage());
        }
        return loginJson;
    }

    /**
     * Synchronized so concurrent callers get the one instance held by ApiInstanceCache.
     */
    public static synchronized LoginInfoCache getInstance(Application application) {
        return ApiInstanceCache.getInstance().getService(LoginInfoCache.class, application);
    }

    /**
     * 登录状态中需要写入缓存、事件总线和数据库的数据
     */
    public class LoginData {
        public String uuid;
        /**
         * Ordinal of the native LoginState; applyLoginData indexes
         * LoginInfoModel.LoginStatus.values() with it and compares it with 2 when working out call
         * enablement.
         */
        public int loginStatus;
        public boolean isFreeUser;
        public String accessToken;
        public String pushServerUrl;
        public boolean isCallEnable;
        public String authServerAddr;
        public int authServerPort;
        public String sipNumber;
        public boolean isBindPhone;
        public String maaUri;
        /**
         * Any type other than MCU enables calls on its own once loginStatus is 2.
         */
        public LoginConfServerType confServerType;
        public boolean isGrayUser;
        public LoginCorpType corpType;
        public String refreshToken;
        public boolean isAnonymousConfLogin;
        public boolean isNonceConfLogin;
        public String account;
        public String thirdAccount;
        public String ctdServerUrl;
        public boolean imDisable;
    }

    public final void updateInfoDataSync(LoginData loginData) {
        HCLog.info(TAG, " updateInfoDataSync checkLoadData start");
        // The latch lets this method wait for applyLoginData, which runs in the getObservable
        // callback, possibly on another thread.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        getObservable()
                .subscribe(s -> checkLoadDataAndCountDown(loginData, countDownLatch, s), error -> HCLog.error(TAG, error.getMessage()));
        try {
            // Waits at most 1000 ms; if the model arrives later, applyLoginData still runs then,
            // but the caller has already moved on to postTask.
            countDownLatch.await(1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            HCLog.error(TAG, "update login cache data failed");
        }
        HCLog.info(TAG, " updateInfoDataSync end");
    }

    private void checkLoadDataAndCountDown(LoginData loginData, CountDownLatch countDownLatch, LoginInfoModel loginInfo) throws Throwable {
        // The emitted model is not used; applyLoginData works on getData(), which holds the model
        // at this point.
        applyLoginData(loginData);
        countDownLatch.countDown();
        HCLog.info(TAG, " updateInfoDataSync checkLoadData end");
    }

    /**
     * Synchronized with releaseHandlerThread, so the handler cannot be nulled between the check
     * and the post.
     */
    public final synchronized void postTask(LoginData loginData) {
        if (handler == null) {
            HCLog.error(TAG, "postTask, handler is null");
            return;
        }
        Observable<Boolean> task = createUpdateObservable(loginData);
        // Drops queued tasks that have not started yet, so only the newest LoginData is persisted;
        // a task already running is not stopped.
        handler.removeCallbacksAndMessages(null);
        HCLog.info(TAG, "post updateInfoData task " + task);
        handler.post(() -> {
            HCLog.info(TAG, "execute updateInfoData task " + task);
            // After 10 seconds the fallback source calls onComplete, so a stalled chain ends with
            // completion instead of a TimeoutException.
            task.timeout(10000, TimeUnit.MILLISECONDS, Observer::onComplete)
                    .subscribe(o -> {
                        HCLog.info(TAG, "execute updateInfoData task finished :");
                    }, error -> {
                        HCLog.info(TAG, "execute updateInfoData task " + ", exception: " + error.toString());
                    }, () -> {
                        HCLog.info(TAG, "execute updateInfoData task onComplete");
                    });
        });
    }

    private void updateInfoData(LoginData loginData, ObservableEmitter<Boolean> emitter) throws Throwable {
        HCLog.info(TAG, " updateInfoData enter. isAnonymousConfLogin:" + loginData.isAnonymousConfLogin + " " + "isNonceConfLogin:" + loginData.isNonceConfLogin);
        // Steps run in order: save login info, check the private database, save the login record,
        // read the push switch, then finishUpdateInfo. Only the push switch value is used by the
        // next step.
        LoginInfoImpl.getInstance(application).saveLoginInfo(loginData.uuid, buildLoginJsonData(loginData))
                .flatMap(result -> checkPrivateDbInit(loginData, result))
                .flatMap(result -> startSaveLoginRecord(loginData, result))
                .flatMap(d -> {
                    HCLog.info(TAG, " updateInfoData saveLoginRecord finished");
                    return PrivateConfigApiImpl.getInstance(application).isEnablePush();
                })
                .map(result -> finishUpdateInfo(loginData, result))
                .subscribe(result -> {
                    HCLog.info(TAG, " updateInfoData total finished");
                    // Signals true and completes when the first result reaches the end of the
                    // chain; an error from any step reaches the emitter instead.
                    emitter.onNext(true);
                    emitter.onComplete();
                }, error -> {
                    HCLog.error(TAG, " updateInfoData total failed " + error.toString());
                    emitter.onError(error);
                }, () -> {
                    HCLog.error(TAG, " updateInfoData total comlete ");
                });
    }

    private ObservableSource<?> startSaveLoginRecord(LoginData loginData, Boolean e) throws Throwable {
        HCLog.info(TAG, " updateInfoData saveLoginInfo finished");
        return saveLoginRecordObservable(loginData);
    }

    private String finishUpdateInfo(LoginData loginData, Boolean isEnablePush) throws Throwable {
        HCLog.info(TAG, " updateInfoData isEnablePush finished. isEnablePush: " + isEnablePush);
        // The flag makes the microphone and camera update a one-time action; later logins only
        // log.
        if (!dbConfigUpdated) {
            updateDbMicAndCamera();
        } else {
            HCLog.debug(TAG, "dbConfigUpdated no needUpdate");
        }

        updatePushRegistration(loginData, isEnablePush);
        HCLog.info(TAG, " updateInfoData initPush finished");
        // setCrashUserId, printDebugInfo and the CallEnabledHolder post run on every successful
        // pass, but the first two guard themselves against repeats.
        setCrashUserId(loginData.uuid);
        HCLog.info(TAG, " updateInfoData setCrashUserId finished");

        printDebugInfo(loginData.uuid);
        HCLog.info(TAG, " updateInfoData debugInfoPrint finished");
        // Only a true value is posted; when calls are disabled, no CallEnabledHolder is sent here.
        if (loginData.isCallEnable) {
            EventBus.getDefault().postSticky(new CallEnabledHolder(true));
        }
        // map cannot emit null in RxJava, so an empty string stands as the result.
        return "";
    }

    /**
     * 推送平台就绪时，登录成功后按开关注册或注销推送；否则先获取推送平台
     */
    public static void updatePushRegistration(LoginData loginData, Boolean isEnablePush) {
        // Does nothing beyond a log when there is no push API or it is not supported.
        if (CertConfig.getPushApi() != null && CertConfig.getPushApi().isSupport()) {
            if (!CertConfig.getPushApi().hasPushPlatform()) {
                HCLog.info(TAG, "push platform is null, get regId first!");
                // When no push platform exists yet, only platform registration happens; the push
                // switch is not applied on this pass.
                CertConfig.getPushApi().register();
            } else {
                // Compares the raw ordinal with LOGIN_SUCCESS, so registration or unregistration
                // happens only for a successful login; other statuses change nothing.
                boolean isLoginSuccess = loginData.loginStatus == LoginInfoModel.LoginStatus.LOGIN_SUCCESS.ordinal();
                HCLog.info(TAG, "isLoginSuccess: " + isLoginSuccess + " isEnablePush: " + isEnablePush);
                if (isLoginSuccess) {
                    if (isEnablePush) {
                        CertConfig.getPushApi().registerPush()
                                .subscribe(result -> HCLog.info(TAG, " registerPush result: " + result),
                                        error -> HCLog.info(TAG, " registerPush error: " + error));
                    } else {
                        CertConfig.getPushApi().unRegisterPush()
                                .subscribe(result -> HCLog.info(TAG, " unRegisterPush result: " + result),
                                        error -> HCLog.info(TAG, " unRegisterPush error: " + error));
                    }
                }
            }
        } else {
            HCLog.info(TAG, "not support push");
        }
    }

    private ObservableSource<Boolean> checkPrivateDbInit(LoginData loginData, Boolean aBoolean) throws Throwable {
        HCLog.info(TAG, " updateInfoData checkinitPrivateDb finished");
        // The passed boolean is ignored; the next step receives the private database init result.
        return PrivateDbClient.create(application, loginData.uuid).isPrivateDBInit();
    }

    private ObservableSource<List<LoginRecord>> loadLoginRecordsIfLoggedIn(Boolean isUserLogin) throws Throwable {
        HCLog.info(TAG, " debugInfoPrint isUserLogin: " + isUserLogin);
        // When not logged in, the lock is taken and an empty Observable is returned. This makes
        // the zip in printDebugInfo complete without writing.
        if (!isUserLogin) {
            HCLog.error(TAG, "print debugInfo isUserLogin: " + isUserLogin);
            debugInfoPrintLock.lock();
            return Observable.empty();
        }
        // Queries every stored login record; printDebugInfo takes the display account of the first
        // one.
        return ApiRepository.getInstance(application).queryAllLoginRecord();
    }

    private void writeDebugInfo(String uuid, String displayAccount) throws Throwable {
        // Writes the display account and uuid to the debug file, then takes the lock so later
        // calls skip.
        FileUtil.writeDebugInfo(application, displayAccount, uuid);
        debugInfoPrintLock.lock();
    }

    public final void printDebugInfo(String uuid) {
        // A failed tryLock means an earlier run has already taken the lock, so this run skips the
        // write.
        if (!debugInfoPrintLock.tryLock()) {
            HCLog.info(TAG, "debugInfoPrint has done");
            debugInfoPrintLock.lock();
            return;
        }
        // Zip waits for both the record list and the nickname; it writes one value, or completes
        // with none when the login branch is empty.
        Observable.zip(getIsUserLoginObservable().flatMap(this::loadLoginRecordsIfLoggedIn),
                SysConfigDaoImpl.getInstance(AppContextHolder.getAppContext()).getNickName(), new BiFunction<List<LoginRecord>, String, String>() {
                    @Override
                    @NonNull

                    public String apply(@NonNull List<LoginRecord> recordList, @NonNull String nickName) throws Exception {
                        // With no stored records, the debug file gets the nickname passed through
                        // RouterUtil.resolveKeyC instead of a display account.
                        if (recordList.isEmpty()) {
                            HCLog.error(TAG, "loginRecords isEmpty");
                            return RouterUtil.resolveKeyC(nickName);
                        }
                        return recordList.get(0).getDisplayAccount();
                    }
                })
                .subscribe(displayAccount -> writeDebugInfo(uuid, displayAccount),
                        error -> onDebugInfoError(error),
                        () -> onDebugInfoCompleted());
    }

    private void onDebugInfoCompleted() throws Throwable {
        HCLog.info(TAG, "print debugInfo completed");
        debugInfoPrintLock.lock();
    }

    private void onDebugInfoError(Throwable error) throws Throwable {
        HCLog.error(TAG, "print debugInfo failed: " +
                error.toString());
        debugInfoPrintLock.lock();
    }

    /**
     * Builds the record JSON from the current model's user name and the encrypted refresh token.
     * getData() must be non-null here, and JSON errors go to the caller.
     */
    public final JSONObject createRecordInfo(LoginData loginData, EncryptResult encryptResult) throws JSONException {
        JSONObject object = new JSONObject();
        HCLog.info(TAG, "[createRecordInfo] display name:" + StringUtil.maskAccount(getData().getUserName()));
        // Only the cipher text of the refresh token is stored, with its random and IV values; the
        // display account falls back to "" for a null user name, and timestamp is the current time
        // in milliseconds as a string.
        return object.put("displayaccount", getData().getUserName() == null ? "" : getData().getUserName()).
                put("account", loginData.uuid).put("tenantcn", "").put("tenanten", "").put("thirdaccount", "")
                .put("tenantid", "").put("thirdcertype", false).put("userpwd", "")
                .put("isrememberpwd", true).put("isautologin", true)
                .put("userrandom", encryptResult.getRandom()).put("isMaxhubWorkplace", false)
                .put("timestamp", String.valueOf(System.currentTimeMillis()))
                .put("maxhubMiddleEndAddress", "").put("setPasswordToken", "")
                .put("useriv", encryptResult.getIv()).put("refreshToken", encryptResult.getCipherText());
    }

    public final ObservableSource<? extends Boolean> saveLoginRecordObservable(LoginData loginData) {
        return Observable.create(emitter -> saveLoginRecord(loginData, emitter));
    }

    private void saveLoginRecord(LoginData loginData, ObservableEmitter<Boolean> emitter) throws Throwable {
        HCLog.info(TAG, "[saveLoginRecord] uuid:" + StringUtil.maskAccount(loginData.uuid) + " " +
                "refreshToken:" + StringUtil.maskLongText(loginData.refreshToken));
        // A nonce-auth login is never recorded.
        if (LoginStatusCache.getLoginData() instanceof NonceAuthInfo) {
            HCLog.info(TAG, "[saveLoginRecord] not save record");
            emitter.onNext(false);
            return;
        }
        // When login is disabled in CertConfig, no record is saved; the result is false and the
        // stream completes.
        if (!CertConfig.isLoginEnabled()) {
            HCLog.info(TAG, "do not save login record.");
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }
        // Anonymous or nonce conference logins, and an empty uuid or refresh token, skip the save
        // and emit false.
        if (loginData.isAnonymousConfLogin || loginData.isNonceConfLogin
                || TextUtils.isEmpty(loginData.uuid) || TextUtils.isEmpty(loginData.refreshToken)) {
            HCLog.info(TAG, "[saveLoginRecord] not save record");
            emitter.onNext(false);
        } else {
            // Both failure paths emit false instead of an error, so the updateInfoData chain
            // carries on to the push step.
            KmcManager.getInstance(AppContextHolder.getAppContext()).encryptPassword(loginData.refreshToken).
                    subscribe((encryptRes) -> saveRecordAndEmit(loginData, emitter, encryptRes),
                            (e) -> emitter.onNext(false));
        }
    }

    private void saveRecordAndEmit(LoginData loginData, ObservableEmitter<Boolean> emitter,
        EncryptResult encryptResult) throws Throwable {
        // The saved record's result is emitted; a save error also turns into false.
        ApiRepository.getInstance(application).saveLoginRecord(createRecordInfo(loginData, encryptResult)).
                subscribe((b) -> emitter.onNext(b), (ex) -> emitter.onNext(false));
    }

    public final void updateDbMicAndCamera() {
        HCLog.info(TAG, "enter updateDbMicAndCamera");
        // Set before the requests start, so a failed update is not retried on later logins.
        dbConfigUpdated = true;
        // The camera and microphone updates run independently, and their results are only logged.
        PublicConfigImpl.getInstance(application).updateDbCamera().
                subscribe(v -> HCLog.info(TAG, "[updateDbCamera] success." +
                        "updated : " + v), error -> HCLog.error(TAG,
                        "[updateDbCamera] failed: " + error.toString()));
        PublicConfigImpl.getInstance(application).updateDbMic().
                subscribe(v -> HCLog.info(TAG, "[updateDbMic] success. " +
                        "updated : " + v), error -> HCLog.error(TAG,
                        "[updateDbMic] failed: " + error.toString()));
    }

    /**
     * Posts sticky events only for set values: an empty uuid or address, or a port of 0 or less,
     * sends nothing for that field.
     */
    public final void postLoginEvents(LoginData loginData) {
        HCLog.info(TAG, "post uuid: " + StringUtil.maskAccount(loginData.uuid) + "");
        if (!TextUtils.isEmpty(loginData.uuid)) {
            EventBus.getDefault().postSticky(new UserUuidState(loginData.uuid));
        }

        if (!TextUtils.isEmpty(loginData.authServerAddr)) {
            EventBus.getDefault().postSticky(new AuthServerAddressHolder(loginData.authServerAddr));
        } else {
            HCLog.info(TAG, "serverUri empty" + loginData.authServerAddr);
        }
        // waitForServerPort depends on this post; with no port above 0, its subscriber keeps
        // waiting.
        if (loginData.authServerPort > 0) {
            EventBus.getDefault().postSticky(new ServerPortHolder(loginData.authServerPort));
        } else {
            HCLog.info(TAG, "serverPort empty" + loginData.authServerPort);
        }
    }

    public final void updateCacheFromLoginData(LoginData loginData) throws JSONException {
        HCLog.info(TAG, "update cache getLoginToken: " + StringUtil.maskLongText(loginData.accessToken) + "");
        // An empty new token never replaces a stored one; a different non-empty token is logged as
        // a refresh before it overwrites the old value.
        if (!TextUtils.isEmpty(loginData.accessToken)) {
            String oldAccessToken = getData().getAccessToken();
            if (!TextUtils.isEmpty(oldAccessToken) && !oldAccessToken.equals(loginData.accessToken)) {
                HCLog.info(TAG, "token Refreshed. old token:" + StringUtil.maskLongText(oldAccessToken));
            }
            getData().setAccessToken(loginData.accessToken);
        }
        if (!TextUtils.isEmpty(loginData.uuid)) {
            getData().setUuid(loginData.uuid);
        }
        if (!TextUtils.isEmpty(loginData.sipNumber)) {
            getData().setSipNumber(loginData.sipNumber);
        }

        // The CTD server URL goes out only as a sticky TextHolder; it is not stored on the model.
        if (!TextUtils.isEmpty(loginData.ctdServerUrl)) {
            EventBus.getDefault().postSticky(new TextHolder(loginData.ctdServerUrl));
        }

    }

    public final void postPushUrl(LoginData loginData) {
        // Stores the URL on the model, which getServerPortObservable reads, and posts it as a
        // sticky PushUrlEvent.
        if (!TextUtils.isEmpty(loginData.pushServerUrl)) {
            HCLog.info(TAG, "event post sticky pushUrl: " + StringUtil.maskAccount(loginData.pushServerUrl));
            getData().setPushServerUrl(loginData.pushServerUrl);
            EventBus.getDefault().postSticky(new PushUrlEvent(loginData.pushServerUrl));
        }
    }

    public final void postLoginToken(LoginData loginData) {
        HCLog.info(TAG, "post change getLoginToken: " + StringUtil.maskLongText(loginData.accessToken) + "");
        // emitLoginToken's waiting subscriber is released only by this post, which needs a
        // non-empty token.
        if (!TextUtils.isEmpty(loginData.accessToken)) {
            EventBus.getDefault().postSticky(new LoginTokenHolder(loginData.accessToken));
        }
    }

    public final synchronized void setCrashUserId(String uuid) {
        // Synchronized so two concurrent update chains cannot both pass the check.
        if (!crashUserIdSet) {
            ThreadManager.updateCrashReporterUserId();
            HCLog.info(TAG, "after login set CrashReporter user id: " + StringUtil.maskAccount(uuid));
            crashUserIdSet = true;
        } else {
            HCLog.info(TAG, "crash user id has been set.");
        }
    }

    public final void applyLoginData(LoginData loginData) throws JSONException {
        // The status is set first, from loginStatus by ordinal, so event subscribers that read
        // LoginStatusCache see the new value.
        LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.values()[loginData.loginStatus]);
        postLoginToken(loginData);
        postPushUrl(loginData);
        postLoginEvents(loginData);
        HCLog.info(TAG, "corpType:" + loginData.corpType);
        EventBus.getDefault().postSticky(new LoginCorpInfo(loginData.corpType));
        // The personal-user preference is true only for LOGIN_CORP_TYPE_PUBLIC_REGISTER and is
        // rewritten on every apply.
        PreferenceUtil.putBoolean("mjet_preferences", "is_personal_user",
                loginData.corpType == LoginCorpType.LOGIN_CORP_TYPE_PUBLIC_REGISTER, AppContextHolder.getAppContext());
        updateCacheFromLoginData(loginData);
        HCLog.info(TAG, "check in getLoginToken: " + StringUtil.maskLongText(loginData.accessToken) + "");
        if (!TextUtils.isEmpty(loginData.accessToken)) {
            String oldAccessToken = getData().getAccessToken();
            if (!TextUtils.isEmpty(oldAccessToken) && !oldAccessToken.equals(loginData.accessToken)) {
                HCLog.info(TAG, "token Refreshed. old token:" + StringUtil.maskLongText(oldAccessToken));
            }
            getData().setAccessToken(loginData.accessToken);
        }
        if (!TextUtils.isEmpty(loginData.uuid)) {
            getData().setUuid(loginData.uuid);
        }
        if (!TextUtils.isEmpty(loginData.sipNumber)) {
            getData().setSipNumber(loginData.sipNumber);
        }
        // Calls are enabled only at loginStatus 2, and then either by isCallEnable or by any
        // non-MCU server type. For example, status 2 with MCU and isCallEnable false gives false,
        // and status 2 with a non-MCU type gives true.
        boolean callEnable = loginData.loginStatus == 2 &&
                (loginData.isCallEnable ||
                        loginData.confServerType != LoginConfServerType.LOGIN_CONF_SERVER_TYPE_MCU);
        getData().setCallEnable(callEnable);
        EventBus.getDefault().postSticky(new EnabledState(callEnable));
        EventBus.getDefault().postSticky(new UsgStateHolder(loginData.loginStatus == 2));
        HCLog.info(TAG, " updateLoginInfo isCallEnable\uff1a " + loginData.isCallEnable +
                "; confServerType:" + loginData.confServerType + "; loginStatus:" + loginData.loginStatus);
        if (!TextUtils.isEmpty(loginData.authServerAddr)) {
            getData().setAuthServerAddr(loginData.authServerAddr);
        }
        if (loginData.authServerPort > 0) {
            getData().setAuthServerPort(loginData.authServerPort);
        }
        getData().setConfServerType(loginData.confServerType);
        getData().setBindPhone(loginData.isBindPhone);
        // Account and third account are copied even when null, unlike the guarded fields above.
        getData().setAccount(loginData.account);
        getData().setThirdAccount(loginData.thirdAccount);
        // The model's loggedIn holds the IM-disabled flag: getLogoutResult is read by TupConfig.canUseCamera,
        // which turns the conference chat off.
        getData().setLoggedIn(loginData.imDisable);
    }

    /**
     * Synchronized with postTask; pending tasks are removed before the looper quits, and both
     * fields are nulled so later calls are safe no-ops.
     */
    public final synchronized void releaseHandlerThread() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        // Clears the server address and sets the port to "" in the cached login setting.
        updateLoginSetting("", 0);//重置authServerAddr/authServerPort
    }

    /**
     * The subscription is sticky, so a UserUuidState already posted is delivered right after
     * register. Events with an empty name are ignored and leave the subscriber registered. The
     * first non-empty name unregisters it. The emitter is never completed.
     */
    public final void waitForUserUuid(ObservableEmitter<String> emitter) {
        final Object subscriber = new Object() {
            // EventBus MAIN mode delivers the event on the Android main thread, so onNext is
            // called from there.
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberUserUuid(UserUuidState state) {
                if (state != null && !TextUtils.isEmpty(state.getName())) {
                    HCLog.info(TAG, " subscriberUserUuid isTempUuid : " + state.isChecked());
                    try {
                        emitter.onNext(state.getName());
                    } catch (Exception e) {
                        HCLog.error(TAG, "getUserUuidBlock, not valid userUuid");
                    } finally {
                        // In a finally block, so the subscriber is removed even when onNext
                        // throws.
                        EventBus.getDefault().unregister(this);
                    }
                }
            }
        };
        EventBus.getDefault().register(subscriber);
    }

    /**
     * Any non-null ServerPortHolder is forwarded, and the subscriber is removed after the first
     * one; being sticky, an earlier port event is delivered at once.
     */
    public final void waitForServerPort(ObservableEmitter<Integer> emitter) {
        final Object subscriber = new Object() {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberServerPortState(ServerPortHolder state) {
                HCLog.info(TAG, "subscriberServerPortState");
                if (state != null) {
                    try {
                        emitter.onNext(state.value);
                    } catch (Exception e) {
                        HCLog.error(TAG, "getServerPort, not valide port");
                    } finally {
                        EventBus.getDefault().unregister(this);
                    }
                }
            }
        };
        EventBus.getDefault().register(subscriber);
    }

    private void subscribeServerPort(ObservableEmitter<Integer> emitter) throws Throwable {
        // Errors from getObservable are only logged; the returned Observable then never emits.
        getObservable().subscribe(loginInfo -> emitServerPort(emitter, loginInfo),
                error -> HCLog.error(TAG, "getServerPortBlock failed:" + error.toString()));
    }

    private void emitServerPort(ObservableEmitter<Integer> emitter, LoginInfoModel loginInfo)
            throws Throwable {
        // A port of 0 or less counts as unset and starts the wait on ServerPortHolder.
        if (loginInfo.getAuthServerPort() > 0) {
            emitter.onNext(loginInfo.getAuthServerPort());
        } else {
            waitForServerPort(emitter);
        }
    }

    private void subscribeLoginToken(ObservableEmitter<String> emitter) throws Throwable {
        getObservable().subscribe(loginInfo -> emitLoginToken(emitter, loginInfo),
                error -> HCLog.error(TAG, "getTokenBlock failed:" + error.toString()));
    }

    /**
     * If the token is still empty, this waits for the sticky LoginTokenHolder. postLoginToken posts
     * that only with a non-empty token.
     */
    private void emitLoginToken(ObservableEmitter<String> emitter, LoginInfoModel loginInfo) throws Throwable {
        if (!TextUtils.isEmpty(loginInfo.getAccessToken())) {
            emitter.onNext(loginInfo.getAccessToken());
        } else {
            final Object subscriber = new Object() {
                @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                public void subscriberTokenState(LoginTokenHolder state) {
                    HCLog.info(TAG, "subscriberTokenState");
                    if (state != null) {
                        // Emits the holder's value, then unregisters so only the first token event
                        // is forwarded.
                        emitter.onNext(state.getValue());
                        EventBus.getDefault().unregister(this);
                    }
                }
            };
            EventBus.getDefault().register(subscriber);
        }
    }

    private void subscribeUserUuid(ObservableEmitter<String> emitter) throws Throwable {
        getObservable().subscribe(loginInfo -> emitUserUuid(emitter, loginInfo),
                error -> HCLog.error(TAG, "getUserUuidBlock failed:" + error.toString()));
    }

    private void emitUserUuid(ObservableEmitter<String> emitter, LoginInfoModel loginInfo) throws Throwable {
        // An empty uuid falls through to the sticky UserUuidState wait.
        if (!TextUtils.isEmpty(loginInfo.getUuid())) {
            emitter.onNext(loginInfo.getUuid());
        } else {
            waitForUserUuid(emitter);
        }
    }

    private void emitUserUuidOrEmpty(ObservableEmitter<String> emitter) throws Throwable {
        getObservable().subscribe(loginInfo -> {
            // A null model or empty uuid emits "" instead of waiting.
            if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUuid())) {
                emitter.onNext(loginInfo.getUuid());
            } else {
                emitter.onNext("");
            }
        }, error -> HCLog.error(TAG, error.toString()));
    }

    private void emitIsUserLogin(ObservableEmitter<Boolean> emitter) throws Throwable {
        getObservable().subscribe(loginInfo -> {
            // Login is read from LoginStatusCache, not from the model's loggedIn flag; only a null
            // model gives false.
            if (loginInfo == null) {
                emitter.onNext(false);
            } else {
                emitter.onNext(LoginStatusCache.isLoggedIn());
            }
        }, error -> HCLog.error(TAG, error.toString()));
    }

    private void emitConfServerType(ObservableEmitter<Integer> emitter) throws Throwable {
        getObservable().subscribe(loginInfo -> {
            if (loginInfo != null) {
                // Emits the value of the conference server type enum.
                emitter.onNext(loginInfo.getConfServerType().getValue());
            } else {
                emitter.onNext(0);
            }
        }, error -> HCLog.error(TAG, "getConfServerType onError"));
    }

    private void saveLoginInfo(String uuid, boolean isFreeUser, ObservableEmitter<Boolean> emitter) throws Throwable {
        // The model is used only for its side effects; the array passed on is empty, so
        // saveLoginInfo gets no key-value entries from this path.
        getObservable().map(loginInfo -> updateLoginCompletedResult(uuid, isFreeUser, loginInfo))
                .flatMap(loginData -> saveLoginInfoWithArray(uuid, loginData))
                .subscribe(value -> {
                    HCLog.info(TAG, "saveLoginInfo success" + String.valueOf(value));
                    emitter.onNext(value);
                }, error -> {
                    HCLog.info(TAG, "updateLoginCompletedResult failed: " + error.toString());
                    emitter.onError(error);
                });
    }

    private ObservableSource<Boolean> saveLoginInfoWithArray(String uuid, JSONArray loginData) throws Throwable {
        return LoginInfoImpl.getInstance(application).saveLoginInfo(uuid, loginData);
    }

    private JSONArray updateLoginCompletedResult(String uuid, boolean isFreeUser,
        LoginInfoModel loginInfo) throws Throwable {
        JSONArray loginData = new JSONArray();
        HCLog.info(TAG, "[updateLoginCompletedResult]  uuid : " + StringUtil.maskAccount(uuid));
        // Posts the uuid as a sticky UserUuidState, which also releases any waitForUserUuid
        // subscriber, and stores it on the model; the free-user flag is set either way.
        if (!TextUtils.isEmpty(uuid)) {
            EventBus.getDefault().postSticky(new UserUuidState(uuid));
            getData().setUuid(uuid);
        }
        getData().setFreeUser(isFreeUser);
        return loginData;
    }
}
