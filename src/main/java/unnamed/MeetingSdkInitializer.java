/*
 * Starts the meeting SDK in one of two modes, chosen by the config's debug flag. The full mode
 * sets up logging and reporting, the native engine, UI hooks, observers and server settings. The
 * lite mode saves the config and passes it to HWMSdk.init. init is the synchronized entry point.
 * The full path runs initInternal, then initNativeSdk, then UI and open-API setup, and this order
 * matters because later steps read static state that earlier steps set: application, config,
 * storage, nativeInitDuration and the ConfUI flags. After setup, timing and configuration events
 * go to user tracking on the thread pool.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;

import com.huawei.cloudlink.applicationdi.AppUtReporter;
import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.impl.CloudLinkOpenApiImpl;
import com.huawei.cloudlink.openapi.model.HWMEnableFeatureType;
import com.huawei.cloudlink.smartrooms.uisdk.HWMSdk;
import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;
import com.huawei.hwmbiz.dynamicmodel.enums.USGDynamicModelEnum;
import com.huawei.hwmbiz.IBizOpenApi;
import com.huawei.hwmbiz.impl.BizOpenApiImpl;
import com.huawei.hwmbiz.util.DynamicModelUtils;
import com.huawei.hwmconf.presentation.ApplicationObserver;
import com.huawei.hwmconf.presentation.hms5gkit.Hms5GKitUtil;
import com.huawei.hwmconf.presentation.util.AsrSrcLanguageManager;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.applicationdi.DefaultJavaLoggerHandler;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.NetConnectType;
import com.huawei.hwmsdk.enums.NetworkAccessType;
import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.NetWorkModeInfo;
import com.huawei.hwmsdk.model.result.SupportCapability;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingSdkInitializer {
    /**
     * Both initSdk and initSdkLite set this flag near their start, so a second init call returns
     * at once. If a later step throws, the flag stays true and init will not run again.
     */
    public static boolean initialized = false;
    /**
     * Holds the simple class name of HWMSdk, so every log line from this class carries that tag.
     */
    public static final String TAG = HWMSdk.class.getSimpleName();
    /**
     * Set by either init path before the steps that read it; initNativeSdk and prepareAssets read
     * this field, not their parameter.
     */
    public static Application application;
    /**
     * Holds the config passed to init. Defaults for the close-camera strategy and the kick-out
     * handle are filled into it in place, and getConfig, initUiSdkServerAddress and
     * createCloudLinkApi read it.
     */
    public static MeetingConfig config;

    public static boolean isCalledFromOnCreate() {
        // Walks the current call stack looking for the framework method that dispatches
        // Application.onCreate. Any frame with that method name counts, whatever its class.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        if (stackTraceElements == null || stackTraceElements.length <= 0) {
            // With no trace to inspect, the check passes, so initSdk only skips its warning and
            // never fails because of this.
            HCLog.error(TAG, "failed to getTrace, return true");
            return true;
        }

        for (StackTraceElement element : stackTraceElements) {
            String methodName = element.getMethodName();
            if ("callApplicationOnCreate".equals(methodName)) return true;
        }
        return false;
    }

    public static boolean isReady() {
        return ThreadManager.isSdkInited();
    }

    public static boolean isLoggedIn() {
        // A null state info counts as not logged in, as does any login state other than fully
        // logged in.
        LoginStateInfo currentState = NativeSDK.getLoginApi().getLoginStateInfo();
        return currentState != null && currentState.getLoginState() == LoginState.LOGIN_STATUS_LOGINED;
    }

    /**
     * Set by initNativeSdk to the milliseconds spent in NativeSDK.init. reportInitUt reads it to
     * split the total init time. On the lite path it stays 0.
     */
    public static long nativeInitDuration;

    @SuppressLint("IfLackElseCheck")
    public static synchronized void init(Application application, final MeetingConfig config) {
        if (initialized) {
            return;
        }

        if (config.isDebugEnabled()) {
            initSdkLite(application, config);
        } else {
            initSdk(application, config);
        }
        ThreadManager.setSdkInited(true);
    }

    public static void initInternal(
            Application application,
            final MeetingConfig config,
            long initStartTime) {
        // The start value is uptime-based while the second value is wall-clock time, so the two
        // logged numbers come from different clocks and cannot be subtracted.
        StringBuilder sb = new StringBuilder();
        sb.append("init start: ").append(initStartTime).append("\n");
        sb.append("init ut: ").append(System.currentTimeMillis()).append("\n");

        // A handler from the config wins. Otherwise a default path provider is built from the
        // application, and the default Java logger writes to that provider's log path.
        LogPathProvider logHandle = config.getLoggerHandle() == null ? new DefaultLogPathProvider(application) : config.getLoggerHandle();
        LogPrinter javaLogHandle = config.getJavaLoggerHandler() == null ? new DefaultJavaLoggerHandler(logHandle.getLogPath()) : config.getJavaLoggerHandler();
        // Assigns the shared reporting sink that initOpenApi and the UT reporters use later. When
        // the config has no UT handle, the ReportManager singleton is used.
        storage = config.getUtHandle() == null ? ReportManager.getInstance(application) : config.getUtHandle();

        // The app id and tenant id are only pushed when the built-in ReportManager is in use; a
        // sink from the config is left as given.
        if (storage instanceof ReportManager) {
            ((ReportManager) storage).setAppId(config.getAppId());
            ((ReportManager) storage).setTenantId(config.getUserAgent());
        }

        // Runs before initCoreServices and before initSdk clones the config, so the forced-off
        // values are what the rest of setup and the config report see.
        applyRestrictedMode(config);

        initCoreServices(application, config, logHandle, javaLogHandle);
        HCLog.info(TAG, sb.toString());
    }

    public static void applyRestrictedMode(MeetingConfig config) {
        // Only a config with the hide-title flag set is changed; otherwise this is a no-op.
        if (!config.isHideMeetingTitle()) return;

        config.setNeedConfChat(false);
        config.setNeedScreenShare(false);
        config.setScreenShareFirst(false);
        config.setAudioFirst(false);
        config.setVideoFirst(false);
        config.setChatFirst(false);

        // Breakout and confirm-record are also switched off. initSdk later reads these features
        // through getFeatureFlag when it builds capabilities and ConfUI flags.
        config.setFeatureEnabled(HWMEnableFeatureType.HWM_FEATURE_TYPE_BREAKOUT_CONF, false);
        config.setFeatureEnabled(HWMEnableFeatureType.HWM_FEATURE_TYPE_CONFIRM_RECORD, false);
    }

    public static void initCoreServices(
            Application application,
            MeetingConfig config,
            LogPathProvider logHandle,
            LogPrinter javaLogHandle) {
        // Registers the logging, foundation, file, foreground-service and reporting handlers in
        // one call. Later steps such as initNativeSdk's log path and the thread pool used for UT
        // reports depend on this running first.
        ThreadManager.init(
                null,
                logHandle,
                new DefaultFoundationHandler(),
                null,
                new FileUriResolver(),
                new DefaultFoundationCallback(),
                javaLogHandle,
                ForegroundServiceManager.getInstance(),
                storage);

        setTargetSdkVersion(application);
        ThreadManager.setAppId(config.getAppId());
        ThreadManager.setLogKeepDays(config.getLogKeepDays());
        // Sensitive logging follows the debug flag, so release configs keep it off.
        ThreadManager.setSensitiveLogEnabled(config.isDebugEnabled());
        // Only when the package name matches this exact value, ignoring case, is the installed
        // version name reported. Any other host app reports the fixed string.
        String version = application.getPackageName().equalsIgnoreCase("com.huawei.cloudlink")
                ? AppVersionUtil.getVersionName(application)
                : "100.12.13";
        ThreadManager.setAppVersion(version);
        // Gets -1 here when parsing fails.
        ThreadManager.setPublishTimeStamp(getPublishTimeStamp());
        registerHms5GKitCallback();
    }

    public static long getPublishTimeStamp() {
        String publishTimeStamp = "";
        // The starting value is empty, so this branch always replaces it with the fixed build-time
        // string.
        if (StringUtil.isNullOrEmptyText(publishTimeStamp)) {
            publishTimeStamp = "2025-03-12 14:36:58";
        }
        HCLog.error(TAG, "getTimeStamp publishTimeStamp: " + publishTimeStamp);

        // No time zone is set on the parser, so the result depends on the device's default time
        // zone.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date;
        // Returned unchanged when parsing throws or yields null, so callers see -1 as "unknown".
        long timeStamp = -1;
        try {
            date = sdf.parse(publishTimeStamp);
            if (date != null) {
                timeStamp = date.getTime();
            }
        } catch (ParseException e) {
            HCLog.error(TAG, "getTimeStamp failed: " + publishTimeStamp);
        }
        return timeStamp;
    }

    public static void initOpenApi(Application application, MeetingConfig config) {
        // Option values come from config flags and from reporters that wrap the shared storage
        // sink, so initInternal must have set storage before this runs. The listener is the
        // config's notify handler.
        ClientOptions options = new ClientOptions()
                .setMicEnabled(config.isNeedScreenShare())
                .setRecording(config.isNeedFeedback())
                .setSpeakerOn(config.isNeedConfChat())
                .setAccountInfo(new AppUtReporter(storage))
                .setMediaConfig(new ApiCallbackReporter(storage))
                .setPushApi(config.getPushApi())
                .setRtcConfig(null)
                .setVideoConfig(null)
                .setAutoJoin(config.isSharingEnabled())
                .setLayoutConfig(null)
                .setScreenConfig(null)
                .setTitle("100.12.13")
                .setAudioOnly(config.isResourceDynamicDownload())
                .setShareConfig(null)
                .setListener(config.getNotifyHandler())
                .setMediaParams(null);
        options.setJoinOptions(new ConfTipHandler() {
            @Override
            public void onToastTip(String str) {
                ToastBuilder.getInstance()
                        .setContext(AppContextHolder.getContext())
                        .setText(str)
                        .setGravity(Gravity.CENTER)
                        .show();
            }

            @Override
            public void onConfirmTip(String str) {
                showDialog(str, R.string.hwmconf_dialog_confirm_btn_str);
            }

            @Override
            public void onKnownTip(String str) {
                showDialog(str, R.string.hwmconf_conflict_i_know);
            }
        });
        final IBizOpenApi api = BizOpenApiImpl.getInstance(application);
        // Registers the options together with the business API singleton so that later open-API
        // calls can find both.
        BizApiRegistry.init(application, options, api);
    }

    public static void initSdk(Application application, final MeetingConfig config) {
        // Uptime is used for the duration so that wall-clock changes during init do not skew the
        // reported times.
        final long initStartTime = SystemClock.uptimeMillis();
        initInternal(application, config, initStartTime);
        if (config.isInitOnAppStart()) {
            // The thread check runs only when init-on-start is set, and only after initInternal,
            // so core services are already set up when the exception is thrown off the main
            // thread.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                HCLog.error(TAG, "HWMSdk.init must be called in Main Thread \n " + Log.getStackTraceString(new Throwable()));
                throw new IllegalStateException("HWMSdk.init must be called in Main Thread");
            }

            // Called from somewhere other than onCreate is allowed; it only logs a warning with
            // the stack.
            if (!isCalledFromOnCreate())
                HCLog.warning(TAG, "HWMSdk.init is recommended called in Application's onCreate \n " + Log.getStackTraceString(new Throwable()));
        } else {
            HCLog.info(TAG, "init with no initOnAppStart config");
        }

        initialized = true;
        MeetingSdkInitializer.application = application;
        MeetingSdkInitializer.config = config;
        MeetingConfig openSdkConfigClone = null;
        try {
            // Cloned after applyRestrictedMode and before the defaults below are filled in. The
            // clone is what the delayed config report inspects. If cloning fails, the clone stays
            // null and reportConfigUt logs and skips the report.
            openSdkConfigClone = config.clone();
        } catch (CloneNotSupportedException e) {
            HCLog.error(TAG, "OpenSDKConfig clone failed");
        }
        // The default strategy always returns true.
        if (MeetingSdkInitializer.config.getCloseCameraStrategy() == null) {
            MeetingSdkInitializer.config.setCloseCameraStrategy(() -> true);
        }
        AppContext.getInstance().setApplication(application);

        // A no-op listener stands in when none is given, so later code can call the kick-out
        // handle without a null check.
        if (config.getKickOutHandle() == null) {
            MeetingSdkInitializer.config.setKickOutHandle(new NoOpStateListener());
        }

        TupConfig.setEnabled(config.isNeedScreenShare());
        TupConfig.setCameraAllowed(config.isNeedConfChat());
        // getFeatureFlag falls back to the given default when the switch map is null or lacks the
        // key. For example, with no switches, virtual background is on and waiting room is off.
        TupConfig.setVirtualBackgroundSupported(getFeatureFlag(HWMEnableFeatureType.HWM_ENABLE_FEATURE_TYPE_VIRTUAL_BACKGROUND, config.getFeatureSwitches(), true));

        // 初始化Native SDK
        initNativeSdk(application, config);

        // Must be set before initUiSdkServerAddress, which returns early unless this flag is true.
        // Any app id except the one literal counts as UI SDK mode.
        ConfUI.setUiSdk(!"HUAWEI CLOUD Meeting".equals(config.getAppId()));
        ConfUI.setInCallUi("WeLink Meeting".equals(config.getAppId()));
        ConfUI.setSdkInitialized(config.isHideAttendeeHasLeftConf());
        ConfUI.setConfEnded(config.getWatermarkHandle() != null);
        ConfUI.setPrivateMode(config.isAudioFirst());
        ConfUI.setSharingEnabled(config.isVideoFirst());
        ConfUI.setRecordingEnabled(config.isChatFirst());
        ConfUI.setMultiScreenEnabled(config.isDisableIncomingNotification());
        ConfUI.setWaitingRoomEnabled(getFeatureFlag(HWMEnableFeatureType.HWM_FEATURE_TYPE_CONFIRM_RECORD, config.getFeatureSwitches(), false));
        ConfUI.setMuteOnEntryEnabled(getFeatureFlag(HWMEnableFeatureType.HWM_FEATURE_TYPE_SAVE_NICK_NAME_WHEN_ANONYMOUS_JOIN, config.getFeatureSwitches(), false));
        ConfUI.setAvatarLoadEnabled(getFeatureFlag(HWMEnableFeatureType.HWM_FEATURE_TYPE_CUSTOM_VIRTUALBG_IMAGE, config.getFeatureSwitches(), true));
        ConfUI.setSharePasswordShown(config.isHideMeetingTitle());
        // This feature defaults to off when it is absent from the switch map.
        ConfUI.setRtcMode(getFeatureFlag(HWMEnableFeatureType.HWM_ENABLE_FEATURE_SUPPORT_DISCONNECT_AUDIO, config.getFeatureSwitches(), false));

        ConfUI.setCallStateListener(config.getFloatingWindowHandle());
        ConfUI.setConfStateProvider(config.getConfLeaveConfPopwindowHandle());
        ConfUI.setMeetingShareProvider(config.getUiCustomTextHandler());
        ConfUI.setShareHelper(config.getUiCustomImageHandler());
        ConfUI.setConfMenuHandler(null);
        ConfUI.setExtraDialogProvider(null);

        // Runs after initNativeSdk and after storage is set, because the options wrap storage in
        // reporters.
        initOpenApi(application, config);

        new EventbusHandle().register();
        new FloatWindowHandler().registerEventBus();
        RouterManager.getInstance().init(MeetingSdkInitializer.application);
        // Adds a process-wide lifecycle observer, so foreground and background changes of the
        // whole app reach ApplicationObserver.
        androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(ApplicationObserver.getInstance());

        // Creates the observer singletons and registers the subtitle, ASR language and chat
        // callbacks after the native SDK is up, since they hook into its notify APIs.
        initManagers();

        TupConfig.setCallbackHandler(new ScreenShareNotificationHandler());
        ConfUI.setExtraViewProvider(null);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());

        // Copies the optional UI hooks from the config into ConfUI. A hook that is not set leaves
        // whatever ConfUI already holds, except the share provider.
        applyConfigSettings(config);
        ConfUIState.getInstance().resetConfUIState();
        CertConfig.setApplication(application);
        if (config.getServerCaHandle() != null) {
            CertConfig.setConfig(config.getServerCaHandle());
        }
        // Both calls use the same channel id, title and subtitle, so the notification channel and
        // the session service share one normal-priority channel. AppContextHolder was set up in
        // initNativeSdk.
        ChatNotifier.sendNotification(
                AppContextHolder.getApplication(),
                ConfUI.getNotificationChannelProvider().getTitle(),
                AppContextHolder.getContext().getString(R.string.hwmconf_notification_channel_normal),
                ConfUI.getNotificationChannelProvider().getSubtitle(),
                "cloudlink_channelId_normal");
        ConfServiceProxy.startSession(
                application,
                ConfUI.getNotificationChannelProvider().getTitle(),
                AppContextHolder.getContext().getString(R.string.hwmconf_notification_channel_normal),
                ConfUI.getNotificationChannelProvider().getSubtitle(),
                "cloudlink_channelId_normal");

        // Needs ConfUI's UI-SDK flag and the static config, both set earlier in this method.
        initUiSdkServerAddress(application, config);
        // Touched only to create the toast singleton now rather than at the first tip.
        ToastBuilder.getInstance();
        // Reported on the thread pool after a delay of about one second.
        scheduleConfigUt(openSdkConfigClone);

        long initEndTime = SystemClock.uptimeMillis();
        // The total is in milliseconds. reportInitUt splits it into the native part and the rest.
        long initUiSdkTime = initEndTime - initStartTime;
        HCLog.info(TAG, "init end: " + initUiSdkTime);

        reportInitUt(initStartTime, initEndTime, initUiSdkTime);
    }

    /**
     * This path skips initInternal and initNativeSdk: storage is not assigned here, nothing checks
     * the calling thread, and the config goes to HWMSdk.init.
     */
    public static void initSdkLite(Application application, MeetingConfig config) {
        // Sets the same static state and defaults as the full path, so getConfig and
        // createCloudLinkApi work after either path.
        initialized = true;
        MeetingSdkInitializer.application = application;
        MeetingSdkInitializer.config = config;
        if (MeetingSdkInitializer.config.getCloseCameraStrategy() == null) {
            MeetingSdkInitializer.config.setCloseCameraStrategy(() -> true);
        }
        if (config.getKickOutHandle() == null) {
            MeetingSdkInitializer.config.setKickOutHandle(new NoOpStateListener());
        }

        setTargetSdkVersion(application);
        HWMSdk.init(application, config);
        // Only the conference-ended callback is registered here. The full path also adds login,
        // call, state and record callbacks.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(new ConfEndedCallback());
        // Stores the business API singleton directly, without building ClientOptions as
        // initOpenApi does.
        BizApiRegistry.setBizOpenApi(BizOpenApiImpl.getInstance(application));
    }

    public static void initManagers() {
        // Each getInstance call is made for its side effect of creating and registering the
        // singleton. Nothing keeps the return values.
        ConfInfoObserver.getInstance();
        CallObserver.getInstance();
        ShareObserver.getInstance();
        DeviceObserver.getInstance();
        ConfStateObserver.getInstance();
        ConfMgrObserver.getInstance();
        ConfCtrlObserver.getInstance();
        SubtitlesManager.getInstance().registerCallbacks();
        AsrSrcLanguageManager.getInstance().registerCallbacks();
        ConfChatStateManager.getInstance().registerCallbacks();
    }

    public static void initNativeSdk(Application application, MeetingConfig config) {
        // Must come first: later steps here and in initSdk read the context and application
        // through AppContextHolder.
        AppContextHolder.init(application);
        logSdkInfo(application);
        // The CA file named by the handle's label is copied only when a server CA handle is given.
        if (config.getServerCaHandle() != null) {
            AssetsHelper.copyCertFile(
                    application,
                    config.getServerCaHandle().getLabel(),
                    AssetsHelper.isAssetsAvailable(application));
        }
        AppInfoParam info = new AppInfoParam();
        TupConfig.setScreenShareHandle(false);

        info.setUserDataFolderPath(FileUtil.getUserDataPath(application));
        // Reads the provider that initCoreServices registered, so initInternal has to run before
        // this.
        info.setLogFolderPath(ThreadManager.getLogPathProvider().getLogPath());
        // Rings and the default avatar live under the user data path. prepareAssets copies the
        // bundled files there before the native SDK reads these paths.
        info.setRingFolderPath(FileUtil.getUserDataPath(application) + "/rings");
        info.setDefaultAvatarFilePath(FileUtil.getUserDataPath(application) + "/default_camera.bmp");

        prepareAssets(application, info);

        info.setAppId(config.getAppId());
        String deviceUniqueId = DeviceInfoUtil.getDeviceId(application);
        // When the device id is empty, no GUID is set. Otherwise the UTF-8 bytes of the id are
        // hashed and hex-encoded before they go to the native layer.
        if (!TextUtils.isEmpty(deviceUniqueId)) {
            info.setDeviceGuid(FileUtil.hashToHex(deviceUniqueId.getBytes(StandardCharsets.UTF_8)));
        }

        // Only NativeSDK.init itself is timed, and the result is kept for reportInitUt.
        long nativeInitStart = SystemClock.uptimeMillis();
        NativeSDK.init(application, info);
        nativeInitDuration = SystemClock.uptimeMillis() - nativeInitStart;
        HCLog.info(TAG, "native sdk spent: " + nativeInitDuration);

        // The callbacks are added only after NativeSDK.init, since they attach to its APIs.
        NativeSDK.getLoginApi().addLoginNotifyCallback(new LoginNotifyHandler());
        PrivateSdkApi.getLoginApi().addLoginListener(new GlobalPrivateLoginListener(application));
        PrivateSdkApi.getCallApi().addNotifyCallback(new CallStateListener());
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(new ConfEndedCallback());
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(new ConfStateCallbackImpl());
        PrivateSdkApi.getConfMgrApi().addConfMgrListener(new PrivateConfRecordCallback());

        // Uses the static application field, which initSdk sets before calling this method.
        NativeSDK.getConfMgrApi().setLocalLanguage(LanguageUtil.getSupportedLocaleTag(LanguageUtil.getSavedLocale(MeetingSdkInitializer.application)));

        applySupportCapability(config);
        // Applies the OBS JSON configuration stored in the database to the login API once the
        // native SDK and capabilities are in place.
        NativeSDK.getLoginApi().applyObsJsonConfigFromDB();
    }

    public static void applySupportCapability(MeetingConfig config) {
        // Private chat and waiting-room chat follow the chat flag, which applyRestrictedMode
        // clears when the title is hidden. Breakout defaults to on when the switch is absent, and
        // client local recording is always off.
        SupportCapability capability = new SupportCapability()
                .setIsSupportWaitingRoom(true)
                .setIsSupportSwitchGuestAudience(true)
                .setIsSupportPrivateChat(config.isNeedConfChat())
                .setIsSupportWaitingRoomChat(config.isNeedConfChat())
                .setIsSupportInviteTurnOnMicrophone(true)
                .setIsSupportInviteSharing(true)
                .setIsSupportInviteOpenCamera(true)
                .setIsSupportChairmanCloseCamera(true)
                .setIsSupportCohosts(true)
                .setIsSupportGuestWaiting(true)
                .setIsSupportBreakoutConf(getFeatureFlag(HWMEnableFeatureType.HWM_FEATURE_TYPE_BREAKOUT_CONF, config.getFeatureSwitches(), true))
                .setIsSupportClientLocalRecording(false)
                .setIsSupportIvrPlay(true)
                .setIsSupportMmrInterpret(true)
                .setIsSupportRequestCloudRecord(true)
                .setIsSupportRequestLocalRecordAbility(true)
                .setIsSupportRequestAnnotation(true)
                .setIsSupportForbidScreenShot(true)
                .setIsSupportConfIM(true)
                .setIsSupportForbiddenMobileViewShare(true)
                .setIsSupportAudienceInterpret(true)
                .setIsSupportCustomErrorCode(true)
                .setIsSupportEnableForbidScreenShotInConf(true)
                .setIsSupportEnableWaterMarkInConf(true);

        // The same capability object goes to the native conference manager and to ConfUI, so both
        // layers agree on what the client supports.
        NativeSDK.getConfMgrApi().setClientCapability(capability);
        ConfUI.setSupportCapability(capability);
    }

    public static void setTargetSdkVersion(Application application) {
        // Without ApplicationInfo, the target SDK version is simply not set in ThreadManager.
        if (application.getApplicationInfo() == null) {
            HCLog.error(TAG, "get targetSdkVersion error, ApplicationInfo is null!");
            return;
        }
        ThreadManager.setTargetSdkVersion(application.getApplicationInfo().targetSdkVersion);
    }

    public static void initUiSdkServerAddress(Application application, MeetingConfig config) {
        if (!ConfUI.isUiSdk()) {
            HCLog.info(TAG, " initUiSdkServerAddress not uisdk do nothing ");
            return;
        }

        // Address and port come from the default database config. The same values go to the
        // in-memory config, the login settings cache and the log line.
        String serverAddress = DBConfig.Default.getInstance().getServerAddress();
        String serverPort = DBConfig.Default.getInstance().getServerPort();
        NetworkAccessType proxyType = NetworkAccessType.ACCESS_TYPE_AUTO;

        // 存入LoginSettingCache
        String tag = TAG;
        HCLog.info(tag, " initUiSdkServerAddress serverAddress : " + serverAddress + " , serverPort : " + serverPort
                + " , proxyType : " + proxyType);

        // Writes to the static config through getConfig, so the static config must already be set.
        getConfig().setServerInfo(serverAddress, serverPort);

        try {
            // Builds a list of key/value objects, for example
            // [{"key":"serverAddress","value":A},{"key":"serverPort","value":P}], which is the
            // shape updateLoginSettings receives.
            JSONArray jsArray = new JSONArray();
            JSONObject serverAddrObj = new JSONObject();
            serverAddrObj.put("key", "serverAddress");
            serverAddrObj.put("value", serverAddress);
            jsArray.put(serverAddrObj);

            JSONObject serverPortObj = new JSONObject();
            serverPortObj.put("key", "serverPort");
            serverPortObj.put("value", serverPort);
            jsArray.put(serverPortObj);

            // Fires and forgets: the success result is ignored and any error is only logged on the
            // main thread. init does not wait for the cache to be written.
            LoginSettingCache.getInstance(application).updateLoginSettings(jsArray)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(q -> {
                    }, e -> HCLog.error(tag, " initUiSdkServerAddress error : " + e));
        } catch (JSONException e) {
            HCLog.error(tag, " initUiSdkServerAddress json error : " + e);
        }

        // Set after the cache update even if building the JSON failed, always with automatic
        // access type and automatic connect type.
        NetWorkModeInfo netWorkModeInfo = new NetWorkModeInfo();
        netWorkModeInfo.setAccessType(proxyType);
        netWorkModeInfo.setNetConnectType(NetConnectType.NET_CONNECT_AUTO);
        NativeSDK.getNetworkApi().setNetworkMode(netWorkModeInfo);
    }

    public static void applyConfigSettings(MeetingConfig config) {
        if (config.getToolBarMenuProxy() != null) {
            ConfUI.setMenuProviders(
                    config.getToolBarMenuProxy().getBaseProvider(),
                    config.getToolBarMenuProxy().getGuestProvider(),
                    config.getToolBarMenuProxy().getHostProvider(),
                    config.getToolBarMenuProxy().getWebinarProvider(),
                    config.getToolBarMenuProxy().getRoleProvider());
        }
        // Unlike the hooks around it, this one is set even when the config's share handle is null.
        ConfUI.setShareContentProvider(config.getShareHandle());

        if (config.getConfRouteDifferenceHandle() != null) {
            ConfUI.setOtherActivityRouter(config.getConfRouteDifferenceHandle());
        }
        if (config.getAddAttendeesHandle() != null) {
            ConfUI.setContactPicker(config.getAddAttendeesHandle());
        }
        if (config.getInMeetingDifferenceHandle() != null) {
            ConfUI.setUserDetailProvider(config.getInMeetingDifferenceHandle());
        }
        if (config.getInComingHandle() != null) {
            ConfUI.setIncomingAnswerProvider(config.getInComingHandle());
        }
        if (config.getHideExternalLabelHandle() != null) {
            ConfUI.setFeatureSwitch(config.getHideExternalLabelHandle());
        }
        if (config.getWatermarkHandle() != null) {
            ConfUI.setConferenceMessengerProvider(config.getWatermarkHandle());
        }
        if (config.getAnonymousJoinConfDifferenceHandle() != null) {
            ConfUI.setAutoRegisterProvider(config.getAnonymousJoinConfDifferenceHandle());
        }
        // Continues with the strategy-based hooks, which follow the same rule of setting only when
        // non-null.
        applyExtraConfigSettings(config);
    }

    public static void applyExtraConfigSettings(MeetingConfig config) {
        if (config.getQueryContactInfoStrategy() != null) {
            ConfUI.setAvatarLoader(config.getQueryContactInfoStrategy());
        }
        if (config.getNotificationStrategy() != null) {
            ConfUI.setNotificationIdProvider(config.getNotificationStrategy());
        }
        if (config.getQuickFeedbackDialogStrategy() != null) {
            ConfUI.setFeedbackConfig(config.getQuickFeedbackDialogStrategy());
        }
        if (config.getParticipantMenuStrategy() != null) {
            ConfUI.setUserInfoProvider(config.getParticipantMenuStrategy());
        }
        if (config.getStatusBarMenuStrategy() != null) {
            ConfUI.setMeetingListProvider(config.getStatusBarMenuStrategy());
        }
        if (config.getAudienceMenuStrategy() != null) {
            ConfUI.setWebDelegate(config.getAudienceMenuStrategy());
        }
    }

    public static void prepareAssets(Application application, AppInfoParam info) {
        // Checked once and passed to each copy, so every copy in this method uses the same
        // availability result.
        boolean isAssetsAvailable = AssetsHelper.isAssetsAvailable(application);

        // Moves the old internal folders before copying, so that the user data path holds both
        // migrated and bundled files.
        prepareDirectories(application);

        FileUtil.copyAssetFile(application, "sdkDetectUrl.json", FileUtil.getUserDataPath(application), isAssetsAvailable);
        FileUtil.copyAssetFile(application, "sdkDomainIp.json", FileUtil.getUserDataPath(application), isAssetsAvailable);
        FileUtil.copyAssetFile(application, "sdkMmrAreaDefaultConfig.json", FileUtil.getUserDataPath(application), isAssetsAvailable);
        FileUtil.copyAssetFile(application, "sdkCommonConfig.json", FileUtil.getUserDataPath(application), isAssetsAvailable);
        FileUtil.copyAssetFile(application, "offlineJoinIp.json", FileUtil.getUserDataPath(application), isAssetsAvailable);

        AssetsHelper.copyRingFiles(application, info.getRingFolderPath(), isAssetsAvailable);
        FileUtil.copyAssetFile(application, "default_camera.bmp", FileUtil.getUserDataPath(application), isAssetsAvailable);

        // Every model enum entry is checked against the assets. The virtual background model goes
        // through the versioned overwrite; the others are copied as directories. Entries missing
        // from the assets are only logged.
        for (USGDynamicModelEnum modelItem : USGDynamicModelEnum.values()) {
            if (FileUtil.isAssetExists(application, modelItem.getName())) {
                if (USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName().equals(modelItem.getName())) {
                    updateVirtualBackgroundModel(application, modelItem);
                } else {
                    FileUtil.copyAssetDir(application, modelItem.getName(), FileUtil.getUserDataPath(application), isAssetsAvailable);
                }
            } else {
                HCLog.info(TAG, modelItem.getName() + " model doesn't exist in assets");
            }
        }

        // When the bundled virtualBackground folder exists, it is extracted.
        if (FileUtil.isAssetExists(application, "virtualBackground")) {
            FileUtil.extractAssetDir(application, "virtualBackground");
        }

        // Uses the static application field, which initSdk sets before initNativeSdk calls this
        // method.
        PublicConfigImpl.getInstance(MeetingSdkInitializer.application).setAssetsVersion(1);
    }

    public static void prepareDirectories(Application application) {
        // Each listed subfolder is moved from the internal app data path to the same name under
        // the user data path.
        String internalPath = FileUtil.getAppDataPath(application);
        String externalPath =  FileUtil.getUserDataPath(application);
        String fs = File.separator;

        FileUtil.moveDirectory(internalPath + fs + "download", externalPath + fs + "download");
        FileUtil.moveDirectory(internalPath + fs + "update", externalPath + fs + "update");
        FileUtil.moveDirectory(internalPath + fs + "avatar", externalPath + fs + "avatar");
        FileUtil.moveDirectory(internalPath + fs + "virtualBackground", externalPath + fs + "virtualBackground");
        FileUtil.moveDirectory(internalPath + fs + "privacy", externalPath + fs + "privacy");
        FileUtil.moveDirectory(internalPath + fs + "agreement", externalPath + fs + "agreement");
    }


    public static void updateVirtualBackgroundModel(Application application, USGDynamicModelEnum modelItem) {
        // The preference key is built from the high model level, the model name and a
        // downloaded-version suffix, so it tracks this one model's stored version.
        String encryptedModelKey = DynamicModelUtils.buildModelKey(ModelLevel.HIGH, modelItem.getName(), "_downloaded_model_version");
        final int localVersion = PreferenceUtil.getInt("mjet_preferences", encryptedModelKey, -1, AppContextHolder.getApplication());

        // The stored version defaults to -1, so on first run the bundled copy always overwrites.
        // After the overwrite the constant is stored, so later launches skip it until the constant
        // is higher than the stored value.
        if (100007005 > localVersion) {
            HCLog.info(TAG, "virtual background model version in apk is higher than local version, need update!" +
                    " old version: " + localVersion + " new version: 100007005");
            // Overwrites rather than copies, so an older model already on disk is replaced.
            FileUtil.overwriteAssetDir(application, modelItem.getName(), FileUtil.getUserDataPath(application), true);
            PreferenceUtil.putInt("mjet_preferences", encryptedModelKey, 100007005, AppContextHolder.getApplication());
        }
    }

    public static void logSdkInfo(Application application) {
        // The ABI is the last segment of the native library directory, for example ".../lib/arm64"
        // gives "arm64". A path with fewer than two parts gives an empty string.
        String[] pathParts = application.getApplicationContext().getApplicationInfo().nativeLibraryDir.split("/");
        String abi = pathParts.length > 1 ? pathParts[pathParts.length - 1] : "";

        HCLog.info(TAG, "SDKInfo: {" +
                "buildTime: 2025-03-12 14:36:58" +
                ", uiSDKVersion: 100.12.13" +
                ", abiInUsed: " + abi +
                ", HWMMobileProjectCommitId: 3ab624e" +
                "}");
    }

    public static void showDialog(String str, int resId) {
        showConfirmDialog(str, resId);
    }

    public static MeetingConfig getConfig() {
        return config;
    }

    public static boolean getFeatureFlag(HWMEnableFeatureType feature, Map<HWMEnableFeatureType, Boolean> switches, boolean defaultValue) {
        // A null map or a missing key returns the caller's default, so each feature sets its own
        // default at the call site.
        if (switches == null || !switches.containsKey(feature)) {
            return defaultValue;
        }
        return switches.get(feature);
    }

    public static ICloudLinkOpenApi createCloudLinkApi(Application application) {
        // Reads the static config, so it needs init to have run first. Debug configs get the
        // second implementation, matching the lite init path.
        if (config.isDebugEnabled()) {
            return UiSdkApiFactory.getInstance().getApi(CloudLinkOpenApiImpl2.class, application, true);
        } else {
            return UiSdkApiFactory.getInstance().getApi(CloudLinkOpenApiImpl.class, application, true);
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static void registerHms5GKitCallback() {
        // Registers a handler that ThreadManager calls to start and stop the 5G kit. Both methods
        // return early unless the ROM check passes and the API level is at least Q.
        ThreadManager.setHms5GKitHandler(new Hms5GKitManager() {
            @Override
            public void initHms5GKit(Context context) {
                if (!RomUtils.isHarmonyOs() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    HCLog.info(getTag(), "Hms5GKitUtil initHms5GKit failed, not HarmonyOS 3.0+");
                    return;
                }
                try {
                    Hms5GKitUtil.INSTANCE.initHms5GKit(context);
                } catch (Throwable e) {
                    HCLog.error(getTag(), "Hms5GKitUtil not inited, not found Hms5GKit class");
                }
            }

            @Override
            public void releaseHms5GKit() {
                if (!RomUtils.isHarmonyOs() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    HCLog.info(getTag(), "Hms5GKitUtil releaseHms5GKit failed, not HarmonyOS 3.0+");
                    return;
                }
                try {
                    Hms5GKitUtil.INSTANCE.releaseHms5GKit();
                } catch (Throwable e) {
                    HCLog.error(getTag(), "Hms5GKitUtil not release, not found Hms5GKit class");
                }
            }
        });
    }

    /**
     * Set by initInternal on the full path. The lite path does not set it.
     */
    public static ConfLogReporter storage;

    public static void scheduleConfigUt(MeetingConfig config) {
        ThreadManager.getThreadPool().start(() -> {
            try {
                // An interrupted sleep is only logged, and the report still runs right away.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                HCLog.error(TAG, "Thread.sleep Interrupted");
            }
            reportConfigUt(config);
        });
    }

    public static void reportConfigUt(MeetingConfig config) {
        // A null here means the config clone in initSdk failed.
        if (config == null) {
            HCLog.error(TAG, "doAddOpenSdkConfigUt failed config is null");
            return;
        }
        try {
            // getDeclaredFields covers only the fields declared on the config's own runtime class,
            // not inherited ones. Only fields annotated with ConfigUt are reported.
            Field[] fields = config.getClass().getDeclaredFields();
            StringBuffer stringBuffer = new StringBuffer();
            for (Field field : fields) {
                ConfigUt ut = field.getAnnotation(ConfigUt.class);
                if (ut == null) {
                    continue;
                }
                field.setAccessible(true);
                //获取某个属性的值  获取对象属性的值
                Object object = field.get(config);
                // Primitive fields are boxed and never null, so annotated primitives are always
                // listed. Only reference fields left unset are skipped.
                if (object == null) {
                    //属性对应没有配置或者为null可能,忽略
                    continue;
                }
                // Each entry is "set" plus the annotation name with its first letter upper-cased.
                // For example, names "needChat" and "appId" give "setNeedChat,setAppId,".
                stringBuffer.append("set");
                String name = ut.name();
                if (name.length() < 1) {
                    HCLog.error(TAG, "Invalid filed name:" + name.length());
                    // An empty annotation name stops the whole report, so none of the entries
                    // built so far are sent.
                    return;
                }
                stringBuffer.append(name.substring(0, 1).toUpperCase(Locale.ENGLISH));
                stringBuffer.append(name.substring(1));
                stringBuffer.append(",");
            }
            if (stringBuffer.length() > 0) {
                // Drops the trailing comma. An empty buffer is sent as an empty string.
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            ThreadManager.getUtReporter().addEvent("ut_event_open_sdk_config", null, stringBuffer.toString());

        } catch (IllegalAccessException e) {
            HCLog.error(TAG, "doAddOpenSdkConfigUt fail to get field value");
        }
    }

    public static void reportInitUt(long startTime, long endTime, long initUiSdkTime) {
        // Runs on the thread pool so that reporting never adds to init time.
        ThreadManager.getThreadPool().start(() -> {
            UtilSpecialParam param = new UtilSpecialParam();
            param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
            param.setArg1("ut_event_biz_api");
            param.setArg2("ut_event_common_android_ui_sdk_init");
            JSONObject args = new JSONObject();
            try {
                args.put("startTime", startTime);
                args.put("endTime", endTime);
                args.put("initUiSdk", initUiSdkTime);
                args.put("initNativeSdk", nativeInitDuration);
                // The non-native share of init. For example, a total of 850 with native 600 gives
                // 250.
                args.put("initUiSdkOther", initUiSdkTime - nativeInitDuration);
            } catch (JSONException e) {
                HCLog.error(TAG, "[addUiSdkInitUt] json exception");
            }
            param.setArgs(args.toString());
            PrivateSdkApi.getUtilsApi().addUserTrack(param);

            // The first event is sent even for a total of zero or less. Only the open-API event
            // below is skipped in that case.
            if (initUiSdkTime <= 0) {
                HCLog.warning(TAG, "[addUiSdkInitUt] invalid total time");
                return;
            }
            Api api = new Api("init", initUiSdkTime);
            String api_name = api.getApiName();
            PrivateSdkApi.getUtilsApi().startEvent(api_name);

            UtilSpecialParam apiInfo = new UtilSpecialParam();
            apiInfo.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());
            // Takes the text after the first underscore of the API name. With no underscore,
            // indexOf gives -1, so the whole name is used. An underscore in last position gives an
            // empty string.
            String arg2 = api_name.indexOf("_") + 1 < api_name.length() ?
                    api_name.substring(api_name.indexOf("_") + 1) : "";
            apiInfo.setArg1("ut_event_open_api");
            apiInfo.setArg2(arg2);
            apiInfo.setArg3(String.valueOf(initUiSdkTime));
            JSONObject apiResult = new JSONObject();
            try {
                apiResult.put("errorCode", "0");
                apiResult.put("errorMsg", "success");
            } catch (JSONException e) {
                HCLog.error(TAG, "[addUiSdkInitUt] failed ");
            }
            apiInfo.setArgs(apiResult.toString());
            // Closes the event started above under the same API name, with a fixed success result.
            PrivateSdkApi.getUtilsApi().finishEvent(api_name, apiInfo);
        });
    }

    public static void showConfirmDialog(String msg, int titleResId) {
        // The resource string is passed as the second argument, after the message. Any button
        // press closes the dialog.
        ConfUI.getDialogFactory().createChoiceDialog(msg, AppContextHolder.getContext().getString(titleResId), 17,
                new DialogButtonConfig.ButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Button button, int whichButton) {
                        dialog.dismiss();
                    }
                }, AppContextHolder.getContext()).show();
    }
}
